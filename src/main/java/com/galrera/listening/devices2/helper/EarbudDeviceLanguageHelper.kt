package com.galrera.listening.devices2.helper

import android.content.res.Resources
import com.galrera.listening.R
import com.galrera.listening.devices2.types.PromptLanguage
import java.util.Locale

/**
 * Utility class for earbud device logic for [PromptLanguage]s
 */
enum class EarbudDeviceLanguageHelper(val index: Int) {
    /**
     * Lookups go by these index values, not by ordinal, so entries may be reordered but each
     * number must stay unique.
     */
    ENGLISH(0),
    ENGLISH_MALE(1),
    CHINESE(2),
    JAPANESE(3),
    KOREAN(4),
    SPANISH(5),
    FRENCH(6),
    GERMAN(7),
    ITALIAN(8),
    PORTUGUESE(9),
    DUTCH(10),
    RUSSIAN(11);

    companion object {
        /**
         * Finds the language with matching index.
         *
         * @param value index of the language
         * @return[EarbudDeviceLanguageHelper] that has the index
         * @throws NoSuchElementException if no matching language found
         */
        fun fromIndex(value: Int): EarbudDeviceLanguageHelper = values().first {
            it.index == value
        }

        /**
         * Converts from the UI mapping of [EarbudDeviceLanguageHelper] to [PromptLanguage].
         *
         * @param deviceLanguage UI [EarbudDeviceLanguageHelper]
         * @return matching [PromptLanguage]
         */
        fun convertToDeviceLanguage(deviceLanguage: EarbudDeviceLanguageHelper) = when (deviceLanguage) {
            CHINESE -> PromptLanguage.CHINESE
            DUTCH -> PromptLanguage.DUTCH
            ENGLISH -> PromptLanguage.ENGLISH
            FRENCH -> PromptLanguage.FRENCH
            GERMAN -> PromptLanguage.GERMAN
            ITALIAN -> PromptLanguage.ITALIAN
            JAPANESE -> PromptLanguage.JAPANESE
            KOREAN -> PromptLanguage.KOREAN
            PORTUGUESE -> PromptLanguage.PORTUGUESE
            RUSSIAN -> PromptLanguage.RUSSIAN
            SPANISH -> PromptLanguage.SPANISH
            ENGLISH_MALE -> PromptLanguage.ENGLISH_MALE
        }

        /**
         * Converts from [PromptLanguage] to the UI mapping of [EarbudDeviceLanguageHelper].
         *
         * @param deviceLanguage device [PromptLanguage]
         * @return matching [EarbudDeviceLanguageHelper] or `ENGLISH` for `UNKNOWN`
         */
        fun convertDeviceLanguageToUiMapping(deviceLanguage: PromptLanguage) = when (deviceLanguage) {
            PromptLanguage.CHINESE -> CHINESE
            PromptLanguage.DUTCH -> DUTCH
            PromptLanguage.ENGLISH -> ENGLISH
            PromptLanguage.FRENCH -> FRENCH
            PromptLanguage.GERMAN -> GERMAN
            PromptLanguage.ITALIAN -> ITALIAN
            PromptLanguage.JAPANESE -> JAPANESE
            PromptLanguage.KOREAN -> KOREAN
            PromptLanguage.PORTUGUESE -> PORTUGUESE
            PromptLanguage.RUSSIAN -> RUSSIAN
            PromptLanguage.SPANISH -> SPANISH
            PromptLanguage.ENGLISH_MALE -> ENGLISH_MALE

            //Default
            PromptLanguage.UNKNOWN -> ENGLISH
        }

        /**
         * Converts index and String to the language name in UI.
         *
         * @param resources  Resources object
         * @param language PromptLanguage object
         * @return matching Pair<index, language name string>
         */
        fun toUiMapping(resources: Resources, language: PromptLanguage): Pair<Int, String> {
            val label = when (language) {
                PromptLanguage.ENGLISH -> R.string.device_settings_voice_prompt_lang_en
                PromptLanguage.ENGLISH_MALE -> R.string.device_settings_voice_prompt_lang_en_male
                PromptLanguage.CHINESE -> R.string.device_settings_voice_prompt_lang_zh
                PromptLanguage.JAPANESE -> R.string.device_settings_voice_prompt_lang_jp
                PromptLanguage.KOREAN -> R.string.device_settings_voice_prompt_lang_ko
                PromptLanguage.SPANISH -> R.string.device_settings_voice_prompt_lang_es
                PromptLanguage.FRENCH -> R.string.device_settings_voice_prompt_lang_fr
                PromptLanguage.GERMAN -> R.string.device_settings_voice_prompt_lang_de
                PromptLanguage.ITALIAN -> R.string.device_settings_voice_prompt_lang_it
                PromptLanguage.PORTUGUESE -> R.string.device_settings_voice_prompt_lang_pt
                PromptLanguage.DUTCH -> R.string.device_settings_voice_prompt_lang_nl
                PromptLanguage.RUSSIAN -> R.string.device_settings_voice_prompt_lang_ru

                //Default
                PromptLanguage.UNKNOWN -> R.string.device_settings_voice_prompt_lang_en
            }
            // The index goes through convertDeviceLanguageToUiMapping, so UNKNOWN yields index 0
            // with the English label.
            return Pair(convertDeviceLanguageToUiMapping(language).index, resources.getString(label))
        }

        /**
         * Only underscored names are reworded: "english_male" gives "English Male", while
         * "english" comes back unchanged and in lower case.
         */
        fun getCapitalizeLanguage(language: String) =
            if (language.contains("_")) {
                capitalizeLanguage(language.replace("_", " "))
            } else {
                language
            }

        private fun capitalizeLanguage(str: String): String {
            var result = ""
            // Splits on single whitespace characters; two adjacent separators or a trailing one
            // leave an empty piece, and substring(0, 1) then throws.
            for (s in str.split("\\s".toRegex())) {
                result += s.substring(0, 1).uppercase(Locale.ROOT) + s.substring(1) + " "
            }
            // Drops the space appended after the last word.
            return result.trim { it <= ' ' }
        }
    }

    override fun toString(): String {
        // Keeps the first letter and lowercases the rest, underscores included: ENGLISH_MALE
        // prints as English_male.
        return name.substring(0, 1) + name.substring(1).lowercase(Locale.ROOT)
    }
}
