package com.galrera.feedbackformlib.privateimpl.presenter

import java.util.Locale

/**
 * Enum class representing various language codes supported by the feedback form.
 *
 * Each language code includes the following properties:
 * - [deviceLanguage]: The language code used in device configurations.
 * - [language]: The language code used for constructing feedback form URLs.
 * - [region]: The region code used for specifying regional variants of the language.
 *
 * The class also provides a utility method [fromLocale] to determine the
 * corresponding [LanguageCode] based on a given [Locale].
 *
 * If the device's language doesn't match any supported languages, the method
 * will fallback to the default English language code.
 */
@Suppress("unused")
enum class LanguageCode(val deviceLanguage: String, val language: String, val region: String) {
    /**
     * Languages without their own form reuse the English values. KOREAN keeps en_US but sends
     * region "apac".
     */
    ARABIC("ar", "en_US", "en-US"),
    DUTCH("nl", "nl_NL", "nl"),
    ENGLISH("en", "en_US", "en-US"),
    FRENCH("fr", "fr", "fr-BE"),
    GERMAN("de", "de", "de-DE"),
    ITALIAN("it", "en_US", "en-US"),
    JAPANESE("ja", "ja", "ja-JP"),
    KOREAN("ko", "en_US", "apac"),
    PORTUGUESE("pt", "pt_BR", "pt-BR"),
    RUSSIAN("ru", "en_US", "en-US"),
    SIMPLIFIED_CHINESE("zh_CN", "zh_CN", "zh-CN"),
    SIMPLIFIED_CHINESE_ZH("zh", "zh_CN", "zh-CN"),
    SPANISH("es", "es", "es"),
    TRADITIONAL_CHINESE("zh_TW", "zh_TW", "zh-TW");

    companion object {
        /**
         * Returns the corresponding [LanguageCode] based on the given [locale].
         *
         * @param locale The [Locale] to match with a supported language code.
         * @return The [LanguageCode] that matches the device's language, or the
         *         default [ENGLISH] if no match is found.
         */
        fun fromLocale(locale: Locale): LanguageCode {
            // The language and country are compared first, then the language alone.
            val deviceLanguage = locale.language
            val languageWithCountry = "${deviceLanguage}_${locale.country}"
            return entries.firstOrNull {
                // Exact matches only. "zh_TW" matches TRADITIONAL_CHINESE, "zh_CN" matches
                // SIMPLIFIED_CHINESE, and an empty language matches no entry.
                it.deviceLanguage == languageWithCountry
            } ?: entries.firstOrNull {
                it.deviceLanguage == deviceLanguage
            } ?: ENGLISH
        }
    }
}
