/*
 * Contract for the audio prompt and tone screens: prompt volume, language and mode, on/off
 * switches for each configurable sound, and which option rows are visible. The UI reports choices
 * through the FROM UI methods. Business logic pushes back the supported languages, the current
 * values and which rows to show.
 */
package com.galrera.listening.devices2.view.interfaces

import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume

interface DevCtrlPromptsUi {

    /*** FROM UI ***/

    fun onAudioPromptVolumeChange(vol: PromptVolume)

    fun onAudioPromptLangChange(lang: PromptLanguage)

    fun onAudioPromptModeChange(mode: PromptMode)

    fun onPrompLangTap()

    fun onPromptModeTap()

    fun onPromptVolumeTap()

    fun onPromptsCancelTap()

    fun onPromptsBackTap()

    /**
     * Carries the chosen setting together with the current on/off state of each configurable
     * sound, keyed by sound, so the map holds one state per sound.
     */
    fun onConfigurableSoundSettingChange(soundSetting: ConfigurableSoundSetting, configSoundSwitchStateMap: Map<ConfigurableSound, Boolean>)

    fun onConfigurableSoundChanged(configurableSound: ConfigurableSound, state: Boolean)

    /*** TO UI (from business logic) ***/

    fun setSupportedLanguages(supportedLanguages: List<PromptLanguage>)

    fun setAudioPromptVolume(volume: PromptVolume)

    fun setAudioPromptLanguage(language: PromptLanguage)

    fun setAudioPromptMode(mode: PromptMode)

    fun setAudioPromptLanguageVisibility(visible: Boolean)

    fun setAudioPromptVolumeVisibility(visible: Boolean)

    /**
     * Maps each configurable sound to its setting; setConfigSoundState then sets the switch state
     * of a single sound.
     */
    fun setConfigurableSound(configurableSoundSettings: Map<ConfigurableSound, ConfigurableSoundSetting>)

    fun setConfigSoundState(configurableSound: ConfigurableSound, state: Boolean)

    fun setLowBatteryConfigVisibility(visible: Boolean)

    fun setLowBatteryConfigState(state: Boolean)

    fun setPowerConfigSoundVisibility(visible: Boolean)

    fun setEnvModeConfigVisibility(visible: Boolean)

    fun setBtDisconnectConfigVisibility(visible: Boolean)

    // listener

    interface Listener : DeviceControlUi.TapListener {
        // Repeats eight of the ten UI methods with identical signatures. The prompts cancel and
        // back taps have no entry with the same name here, but TapListener supplies onCancelTap
        // and onBackTap.
        fun onPrompLangTap()
        fun onPromptModeTap()
        fun onAudioPromptLangChange(lang: PromptLanguage)
        fun onAudioPromptModeChange(mode: PromptMode)
        fun onPromptVolumeTap()
        fun onConfigurableSoundChanged(configurableSound: ConfigurableSound, state: Boolean)
        fun onConfigurableSoundSettingChange(soundSetting: ConfigurableSoundSetting, configSoundSwitchStateMap: Map<ConfigurableSound, Boolean>)
        fun onAudioPromptVolumeChange(vol: PromptVolume)
    }

    fun registerListener(listener: Listener)

    fun removeListener()
}
