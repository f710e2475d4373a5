/*
 * Answers TwsAudioPromptModule queries with fixed off-state values: prompt mode and volume OFF,
 * language ENGLISH, low-battery frequency NEVER_PROMPT and every configurable sound OFF. Several
 * device-event handlers and setConfigurableSoundSetting discard their arguments, so the getters
 * never reflect what callers pass in.
 */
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

class NullAudioPromptModule : TwsAudioPromptModule {


    override fun getPromptMode(): PromptMode = PromptMode.OFF
    override fun setPromptMode(soundPromptMode: PromptMode) {
            TODO("Not yet implemented")
    }
    override fun getPromptVolume(): PromptVolume = PromptVolume.OFF
    override fun setPromptVolume(voicePromptVolumeLevel: PromptVolume) {
            TODO("Not yet implemented")
    }
    /**
     * ENGLISH is returned as a concrete language while getSupportedLanguages is empty, so code
     * that checks for the current language in that list will not find it.
     */
    override fun getPromptLanguage(): PromptLanguage = PromptLanguage.ENGLISH
    override fun setPromptLanguage(language: PromptLanguage) {
            TODO("Not yet implemented")
    }
    override fun getPromptLowBattFreq(): PromptLowBattFreq = PromptLowBattFreq.NEVER_PROMPT
    override fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq) {
            TODO("Not yet implemented")
    }

    /**
     * A tone-prompt event changes nothing here, so getPromptMode keeps returning OFF.
     */
    override fun handleTonePromptEnabled() {
    }

    override fun handleVoicePromptEnabled() {
        TODO("Not yet implemented")
    }

    /**
     * The new frequency is discarded, and getPromptLowBattFreq still returns NEVER_PROMPT.
     */
    override fun handleLowBatteryPromptChange(lowBatteryPrompt: PromptLowBattFreq) {
    }

    /**
     * A null language is accepted without effect, since the argument is never read.
     */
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

    /**
     * An empty list, so callers that iterate the supported languages do nothing.
     */
    override fun getSupportedLanguages(): List<PromptLanguage> = listOf()

    /**
     * Returns OFF for every sound, whatever configurableSound is passed.
     */
    override fun getConfigurableSoundSetting(configurableSound: ConfigurableSound): ConfigurableSoundSetting {
        return ConfigurableSoundSetting.OFF
    }

    /**
     * Settings are dropped, so getConfigurableSoundSetting keeps returning OFF and
     * getAllConfigurableSoundSettings stays empty.
     */
    override fun setConfigurableSoundSetting(configurableSound: ConfigurableSound, soundSetting: ConfigurableSoundSetting) {
    }

    /**
     * An empty map rather than one entry per sound, so a lookup in it returns null for any sound,
     * while getConfigurableSoundSetting returns OFF for the same sound.
     */
    override fun getAllConfigurableSoundSettings(): Map<ConfigurableSound, ConfigurableSoundSetting> = mapOf()

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        TODO("Not yet implemented")
    }
}
