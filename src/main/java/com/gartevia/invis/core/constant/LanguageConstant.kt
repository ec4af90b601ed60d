/*
 * Lists the languages offered for Google Translate, each built from a language code and an English
 * name, with its native name taken from the platform locale data. The list runs in order of
 * English name, and english is one shared entry exposed alone and also included in that list.
 */
package com.gartevia.invis.core.constant

import com.gartevia.invis.core.data.vo.LanguageVO
import java.util.Locale

object LanguageConstant {

    /**
     * A language by its Google Translate code and English name; nameInCountry is its name in
     * itself, as the system locale data gives it.
     */
    private fun lang(code: String, name: String): LanguageVO {
        // forLanguageTag reads BCP 47 tags, so "zh-TW" becomes language zh with region TW, and its
        // display name carries the region too.
        val locale = Locale.forLanguageTag(code)
        // Naming the locale in itself gives e.g. "Deutsch" for "de" and "français" for "fr";
        // without such a name getDisplayName falls back on an English name or, last, the code
        // itself. The names are computed once, when LanguageConstant is first used, from the
        // device's locale data.
        return LanguageVO(name = name, code = code, nameInCountry = locale.getDisplayName(locale))
    }

    /**
     * Built once, so the same instance appears in googleLanguage and matches that entry by
     * identity.
     */
    val english = lang("en", "English")

    /**
     * The target languages of Google Translate, by English name.
     */
    val googleLanguage: List<LanguageVO> = listOf(
        lang("af", "Afrikaans"), lang("sq", "Albanian"), lang("am", "Amharic"), lang("ar", "Arabic"),
        lang("hy", "Armenian"), lang("az", "Azerbaijani"), lang("eu", "Basque"), lang("be", "Belarusian"),
        lang("bn", "Bengali"), lang("bs", "Bosnian"), lang("bg", "Bulgarian"), lang("ca", "Catalan"),
        lang("ceb", "Cebuano"), lang("ny", "Chichewa"), lang("zh", "Chinese (Simplified)"),
        lang("zh-TW", "Chinese (Traditional)"), lang("co", "Corsican"), lang("hr", "Croatian"),
        lang("cs", "Czech"), lang("da", "Danish"), lang("nl", "Dutch"), english, lang("eo", "Esperanto"),
        lang("et", "Estonian"), lang("tl", "Filipino"), lang("fi", "Finnish"), lang("fr", "French"),
        lang("fy", "Frisian"), lang("gl", "Galician"), lang("ka", "Georgian"), lang("de", "German"),
        lang("el", "Greek"), lang("gu", "Gujarati"), lang("ht", "Haitian Creole"), lang("ha", "Hausa"),
        lang("haw", "Hawaiian"), lang("iw", "Hebrew"), lang("hi", "Hindi"), lang("hmn", "Hmong"),
        lang("hu", "Hungarian"), lang("is", "Icelandic"), lang("ig", "Igbo"), lang("id", "Indonesian"),
        lang("ga", "Irish"), lang("it", "Italian"), lang("ja", "Japanese"), lang("jw", "Javanese"),
        lang("kn", "Kannada"), lang("kk", "Kazakh"), lang("km", "Khmer"), lang("ko", "Korean"),
        lang("ku", "Kurdish (Kurmanji)"), lang("ky", "Kyrgyz"), lang("lo", "Lao"), lang("la", "Latin"),
        lang("lv", "Latvian"), lang("lt", "Lithuanian"), lang("lb", "Luxembourgish"),
        lang("mk", "Macedonian"), lang("mg", "Malagasy"), lang("ms", "Malay"), lang("ml", "Malayalam"),
        lang("mt", "Maltese"), lang("mi", "Maori"), lang("mr", "Marathi"), lang("mn", "Mongolian"),
        lang("my", "Myanmar (Burmese)"), lang("ne", "Nepali"), lang("no", "Norwegian"),
        lang("ps", "Pashto"), lang("fa", "Persian"), lang("pl", "Polish"), lang("pt", "Portuguese"),
        lang("pa", "Punjabi"), lang("ro", "Romanian"), lang("ru", "Russian"), lang("sm", "Samoan"),
        lang("gd", "Scots Gaelic"), lang("sr", "Serbian"), lang("st", "Sesotho"), lang("sn", "Shona"),
        lang("sd", "Sindhi"), lang("si", "Sinhala"), lang("sk", "Slovak"), lang("sl", "Slovenian"),
        lang("so", "Somali"), lang("es", "Spanish"), lang("su", "Sundanese"), lang("sw", "Swahili"),
        lang("sv", "Swedish"), lang("tg", "Tajik"), lang("ta", "Tamil"), lang("te", "Telugu"),
        lang("th", "Thai"), lang("tr", "Turkish"), lang("uk", "Ukrainian"), lang("ur", "Urdu"),
        lang("uz", "Uzbek"), lang("vi", "Vietnamese"), lang("cy", "Welsh"), lang("xh", "Xhosa"),
        lang("yi", "Yiddish"), lang("yo", "Yoruba"), lang("zu", "Zulu"),
    )
}
