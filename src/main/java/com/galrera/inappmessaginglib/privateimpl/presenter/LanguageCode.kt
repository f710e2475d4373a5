/*
 * Maps each supported language to the short code appended to translated message URLs, converting
 * in both directions.
 */
package com.galrera.inappmessaginglib.privateimpl.presenter

internal enum class LanguageCode(val languageCode: String) {
    ENGLISH("en"),
    SPANISH("es"),
    FRENCH("fr"),
    GERMAN("de"),
    ITALIAN("it"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    CHINESE_SIMPLIFIED("zhs"),
    CHINESE_TRADITIONAL("zht"),
    JAPANESE("ja"),
    KOREAN("ko"),
    DUTCH("nl"),
    ARABIC("ar"),
    INDONESIAN("in");

    companion object {
        /**
         * Matching is exact and case-sensitive, so any unknown code, such as "EN" or "zh", falls
         * back to ENGLISH.
         */
        fun fromLanguageCode(code: String): LanguageCode = LanguageCode.entries.find { it.languageCode == code } ?: ENGLISH
        fun toLanguageCode(language: LanguageCode): String = language.languageCode
    }
}
