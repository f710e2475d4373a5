package com.galrera.listening.devices2.model.nullclasses.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume

/**
 * Null TwsAudioPromptModule. Getters return OFF, ENGLISH or NEVER_PROMPT, and the collections are
 * empty. The tone, low-battery, language and volume callbacks are ignored.
 */
class NullAudioPromptModule : TwsAudioPromptModule {


    override var promptMode: PromptMode
        get() = PromptMode.OFF
        set(soundPromptMode) {
            TODO("Not yet implemented")
        }
    override var promptVolume: PromptVolume
        get() = PromptVolume.OFF
        set(voicePromptVolumeLevel) {
            TODO("Not yet implemented")
        }
    /**
     * ENGLISH is returned even though supportedLanguages is empty, so the current value is not a
     * member of that list.
     */
    override var promptLanguage: PromptLanguage
        get() = PromptLanguage.ENGLISH
        set(language) {
            TODO("Not yet implemented")
        }
    override var promptLowBattFreq: PromptLowBattFreq
        get() = PromptLowBattFreq.NEVER_PROMPT
        set(promptLowBattFreq) {
            TODO("Not yet implemented")
        }

    override fun handleTonePromptEnabled() {
    }

    override fun handleVoicePromptEnabled() {
        TODO("Not yet implemented")
    }

    override fun handleLowBatteryPromptChange(lowBatteryPrompt: PromptLowBattFreq) {
    }

    override fun handleVoicePromptLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
    }

    override fun handleVoicePromptVolumelevelChange(voicePromptLevel: PromptVolume) {

    }

    override fun handleConfigurableSoundSettingChange(
        sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
        soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?,
    ) {
        TODO("Not yet implemented")
    }

    override val supportedLanguages: List<PromptLanguage> = listOf()

    /**
     * Returns OFF for every sound, consistent with allConfigurableSoundSettings having no entries.
     */
    override fun getConfigurableSoundSetting(configurableSound: ConfigurableSound): ConfigurableSoundSetting {
        return ConfigurableSoundSetting.OFF
    }

    /**
     * The setting is discarded, so a later get still yields OFF for that sound.
     */
    override fun setConfigurableSoundSetting(configurableSound: ConfigurableSound, soundSetting: ConfigurableSoundSetting) {
    }

    override val allConfigurableSoundSettings: Map<ConfigurableSound, ConfigurableSoundSetting> = mapOf()

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        TODO("Not yet implemented")
    }
}
