/*
 * Bridges the earbud voice-prompt language between this UI enum, DeviceManager.DeviceLanguage and
 * localized labels. Each constant carries an index from 0 to 11 that serves as its numeric key,
 * and fromIndex turns an index back into a constant. The two when-based converters map constants
 * one to one by name, and convertLanguageToUiMapping pairs a language's index with its string
 * resource text. The reverse lookup from a label runs every constant through those converters and
 * compares labels resolved with the given Context. The capitalization helpers only reformat
 * strings and share no state with the rest.
 */
package com.galrera.listening.devices.settings.types

import android.content.Context
import com.galrera.listening.R
import com.galrera.listening.devices.main.model.DeviceManager

enum class EarbudDeviceLanguage(val index: Int) {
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

    /**
     * Keeps the first letter and lowercases the rest without touching underscores, so ENGLISH_MALE
     * prints as English_male.
     */
    override fun toString(): String = "${name.substring(0, 1)}${name.substring(1).lowercase()}"

    companion object {
        /**
         * first throws NoSuchElementException when no constant has the given index, for example 12
         * or -1.
         */
        fun fromIndex(value: Int): EarbudDeviceLanguage = EarbudDeviceLanguage.values().first() {
            it.index == value
        }

        /**
         * The when has no else branch, so a new DeviceLanguage constant stops this from compiling
         * until it is mapped here; the same holds for the converter below.
         */
        fun convertDeviceLanguageToUiMapping(deviceLanguage: DeviceManager.DeviceLanguage) : EarbudDeviceLanguage {
            return when(deviceLanguage) {
                DeviceManager.DeviceLanguage.ENGLISH -> ENGLISH
                DeviceManager.DeviceLanguage.ENGLISH_MALE -> ENGLISH_MALE
                DeviceManager.DeviceLanguage.CHINESE -> CHINESE
                DeviceManager.DeviceLanguage.JAPANESE -> JAPANESE
                DeviceManager.DeviceLanguage.KOREAN -> KOREAN
                DeviceManager.DeviceLanguage.SPANISH -> SPANISH
                DeviceManager.DeviceLanguage.FRENCH -> FRENCH
                DeviceManager.DeviceLanguage.GERMAN -> GERMAN
                DeviceManager.DeviceLanguage.ITALIAN -> ITALIAN
                DeviceManager.DeviceLanguage.PORTUGUESE -> PORTUGUESE
                DeviceManager.DeviceLanguage.DUTCH -> DUTCH
                DeviceManager.DeviceLanguage.RUSSIAN -> RUSSIAN
            }
        }

        fun convertToDeviceLanguage(deviceLanguage: EarbudDeviceLanguage) : DeviceManager.DeviceLanguage {
            return when(deviceLanguage) {
                EarbudDeviceLanguage.ENGLISH -> DeviceManager.DeviceLanguage.ENGLISH
                EarbudDeviceLanguage.ENGLISH_MALE -> DeviceManager.DeviceLanguage.ENGLISH_MALE
                EarbudDeviceLanguage.CHINESE -> DeviceManager.DeviceLanguage.CHINESE
                EarbudDeviceLanguage.JAPANESE -> DeviceManager.DeviceLanguage.JAPANESE
                EarbudDeviceLanguage.KOREAN -> DeviceManager.DeviceLanguage.KOREAN
                EarbudDeviceLanguage.SPANISH -> DeviceManager.DeviceLanguage.SPANISH
                EarbudDeviceLanguage.FRENCH -> DeviceManager.DeviceLanguage.FRENCH
                EarbudDeviceLanguage.GERMAN -> DeviceManager.DeviceLanguage.GERMAN
                EarbudDeviceLanguage.ITALIAN -> DeviceManager.DeviceLanguage.ITALIAN
                EarbudDeviceLanguage.PORTUGUESE -> DeviceManager.DeviceLanguage.PORTUGUESE
                EarbudDeviceLanguage.DUTCH -> DeviceManager.DeviceLanguage.DUTCH
                EarbudDeviceLanguage.RUSSIAN -> DeviceManager.DeviceLanguage.RUSSIAN
            }
        }

        /**
         * Returns the UI index with the label, for example FRENCH gives 6 paired with the text of
         * device_settings_voice_prompt_lang_fr.
         */
        fun convertLanguageToUiMapping(context: Context, language : DeviceManager.DeviceLanguage) : Pair<Int, String> {
            val resourceId = when(language) {
                DeviceManager.DeviceLanguage.ENGLISH -> R.string.device_settings_voice_prompt_lang_en
                DeviceManager.DeviceLanguage.ENGLISH_MALE -> R.string.device_settings_voice_prompt_lang_en_male
                DeviceManager.DeviceLanguage.CHINESE -> R.string.device_settings_voice_prompt_lang_zh
                DeviceManager.DeviceLanguage.JAPANESE -> R.string.device_settings_voice_prompt_lang_jp
                DeviceManager.DeviceLanguage.KOREAN -> R.string.device_settings_voice_prompt_lang_ko
                DeviceManager.DeviceLanguage.SPANISH -> R.string.device_settings_voice_prompt_lang_es
                DeviceManager.DeviceLanguage.FRENCH -> R.string.device_settings_voice_prompt_lang_fr
                DeviceManager.DeviceLanguage.GERMAN -> R.string.device_settings_voice_prompt_lang_de
                DeviceManager.DeviceLanguage.ITALIAN -> R.string.device_settings_voice_prompt_lang_it
                DeviceManager.DeviceLanguage.PORTUGUESE -> R.string.device_settings_voice_prompt_lang_pt
                DeviceManager.DeviceLanguage.DUTCH -> R.string.device_settings_voice_prompt_lang_nl
                DeviceManager.DeviceLanguage.RUSSIAN -> R.string.device_settings_voice_prompt_lang_ru
            }
            // The first value is the UI enum's index rather than the resource id, so callers can
            // pass it to fromIndex.
            return Pair(convertDeviceLanguageToUiMapping(language).index,context.getString(resourceId))
        }

        /**
         * The language whose UI label (convertLanguageToUiMapping) equals [language], or null
         * when no label matches.
         */
        fun convertAppLanguageToDeviceLanguage(language: String, context: Context): EarbudDeviceLanguage? =
            values().firstOrNull { convertLanguageToUiMapping(context, convertToDeviceLanguage(it)).second == language }

        /**
         * Input without an underscore comes back unchanged even if it is lowercase. "english_male"
         * becomes "english male" and then "English Male". Only first letters are raised, so
         * "ENGLISH_MALE" yields "ENGLISH MALE".
         */
        fun getCapitalizeLanguage(language: String): String {
            //Replaces underscores with spaces and capitalizes each word
            return if(language.contains("_")) capitalizeLanguage(
                language.replace("_", " ")
            ) else language

        }

        /**
         * Each whitespace-separated word must be non-empty. Leading, trailing or doubled
         * separators produce an empty token, and substring(0, 1) then throws
         * StringIndexOutOfBoundsException.
         */
        private fun capitalizeLanguage(str: String): String {
            var capitalizeLanguage = ""
            // Each word gets its first character uppercased, the rest kept as is, and a trailing
            // space appended.
            for (i in str.split("\\s".toRegex()).toTypedArray()) capitalizeLanguage += i.substring(
                0,
                1
            ).uppercase() + i.substring(1) + " "
            // Removes the space left after the last word, along with any leading or trailing
            // characters at or below ' '.
            return capitalizeLanguage.trim { it <= ' ' }
        }
    }
}
