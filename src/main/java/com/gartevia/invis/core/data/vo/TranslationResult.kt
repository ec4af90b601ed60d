/*
 * Pairs source text with its translation and both language values.
 */
package com.gartevia.invis.core.data.vo

data class TranslationResult(
    val original: String,
    val translation: String,
    val from: String,
    val to: String
)
