/*
 * Declares the callbacks through which device-side prompt changes reach a module. Some take app
 * types and some take raw device enums, which may be null.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.interfaces.ShureListeningDevice.AUDIO_PROMPT_LANGUAGE
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptVolume

interface TwsAudioPromptModuleHandler: ModuleHandler {

    fun handleLowBatteryPromptChange(lowBatteryPrompt: PromptLowBattFreq)

    fun handleVoicePromptVolumelevelChange(voicePromptLevel: PromptVolume)

    fun handleTonePromptEnabled()

    fun handleVoicePromptEnabled()

    /**
     * Both arguments are nullable, but toConfigurableSound and toConfigurableSoundSetting take
     * non-null values. An implementer must check for null before converting.
     */
    fun handleConfigurableSoundSettingChange(sound: CONFIGURABLE_SOUNDS?, soundSetting: CONFIGURABLE_SOUND_SETTING?)

    /**
     * The language is nullable, while toPromptLanguage takes a non-null AUDIO_PROMPT_LANGUAGE, so
     * a null must be handled before conversion.
     */
    fun handleVoicePromptLanguageChange(language: AUDIO_PROMPT_LANGUAGE?)
}
