package com.gartevia.invis.utils

object TranslateUtils {
    private const val SEED = 406644L

    /**
     * The translate API's `tk` token for [text]: "a.b", where a is a 32-bit hash of the text's
     * UTF-8 bytes, reduced below 1,000,000, and b is a xor a fixed seed. The same text always
     * gives the same token.
     */
    fun calculateToken(text: String): String {
        var hash = SEED
        text.toByteArray(Charsets.UTF_8).forEach { byte ->
            hash = (hash * 31 + (byte.toInt() and 0xFF)) and 0xFFFFFFFFL
        }
        val a = hash % 1_000_000
        return "$a.${a xor SEED}"
    }
}
