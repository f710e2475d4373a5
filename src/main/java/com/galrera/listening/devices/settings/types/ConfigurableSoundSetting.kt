/*
 * Maps integer sound-setting codes to enum constants and on to the library's
 * CONFIGURABLE_SOUND_SETTING enum, where INVALID and OFF both become eOFF.
 */
package com.galrera.listening.devices.settings.types

import com.galrera.interfaces.ShureListeningDevice

enum class ConfigurableSoundSetting(val setting: Int) {
    INVALID(-1),
    OFF(0),
    VOICE(1),
    TONE(2);

    companion object {
        /**
         * first throws NoSuchElementException for any code outside -1..2, for example 3.
         */
        fun getConfigSoundSetting(value: Int) : ConfigurableSoundSetting = ConfigurableSoundSetting.values().first {
            it.setting == value
        }

        fun convertToLibraryEnum(configurableSoundSetting : ConfigurableSoundSetting): ShureListeningDevice.CONFIGURABLE_SOUND_SETTING {
            return when(configurableSoundSetting)  {
                TONE -> ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eTONE
                VOICE -> ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eVOICE
                else -> ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eOFF
            }
        }
    }
}
