/*
 * Maps each sound setting to an integer code and converts from a code or a PromptMode.
 */
package com.galrera.listening.devices2.types

enum class ConfigurableSoundSetting(val setting: Int) {
    INVALID(-1),
    OFF(0),
    VOICE(1),
    TONE(2);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has the code, e.g. 3.
         */
        fun getConfigSoundSetting(value: Int) = values().first { it.setting == value }
        fun convertToConfigSoundSetting(mode: PromptMode) =
            when (mode) {
                PromptMode.OFF -> OFF
                PromptMode.VOICE -> VOICE
                // PromptMode.INVALID falls to the else branch and also becomes TONE.
                PromptMode.TONE -> TONE
                else -> TONE
            }
    }
}
