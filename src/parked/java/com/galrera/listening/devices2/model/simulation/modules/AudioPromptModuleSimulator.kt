/*
 * Keeps audio prompt settings in memory: prompt mode, volume, language, low-battery frequency and
 * a setting for each configurable sound. Reads and writes of the prompt mode are logged through a
 * logger, as are changes to the sound map. The low-battery and volume handlers ignore their input,
 * so those values change only through their property setters.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume

internal class AudioPromptModuleSimulator : TwsAudioPromptModule {

    /**
     * The initializer writes the backing field without running the setter, so nothing is logged
     * before logger, declared further down, exists; after construction every read and write of
     * promptMode emits a debug line.
     */
    override var promptMode: PromptMode = PromptMode.TONE
        set(soundPromptMode) {
            field = soundPromptMode
            logger.d("setPromptMode() called with: soundPromptMode = $soundPromptMode, this:$this")
        }
        get() {
            logger.d("getPromptMode() called with: soundPromptMode = $field, this:$this")
            return field
        }

    override var promptVolume: PromptVolume = PromptVolume.MEDIUM

    override var promptLanguage: PromptLanguage = PromptLanguage.ENGLISH

    override var promptLowBattFreq: PromptLowBattFreq = PromptLowBattFreq.NEVER_PROMPT

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }

    /**
     * Lists every PromptLanguage constant in declaration order, with no filtering.
     */
    override fun getSupportedLanguages(): List<PromptLanguage> {
        return PromptLanguage.values().asList()
    }

    private var logger: Logger = LoggerFactory.createLogger("AudioPromptModule")

    /**
     * Five sounds start at TONE; setConfigurableSoundSetting replaces or adds entries, and
     * getAllConfigurableSoundSettings returns this same map, so results obtained earlier see later
     * changes.
     */
    private var configurableSoundMap: HashMap<ConfigurableSound, ConfigurableSoundSetting> =
        hashMapOf(
            ConfigurableSound.POWER_ON to ConfigurableSoundSetting.TONE,
            ConfigurableSound.POWER_OFF to ConfigurableSoundSetting.TONE,
            ConfigurableSound.LOW_BATTERY to ConfigurableSoundSetting.TONE,
            ConfigurableSound.ANC_AMBIENCE_TOGGLE to ConfigurableSoundSetting.TONE,
            ConfigurableSound.DISCONNECTED to ConfigurableSoundSetting.TONE
        )
    override fun getAllConfigurableSoundSettings(): Map<ConfigurableSound, ConfigurableSoundSetting> {
        return configurableSoundMap
    }

    override fun setConfigurableSoundSetting(
        configurableSound: ConfigurableSound,
        soundSetting: ConfigurableSoundSetting
    ) {
        // Overwrites the setting for an existing key or adds a new one; the log line then prints
        // the whole updated map.
        configurableSoundMap[configurableSound] = soundSetting
        logger.d(
            "setConfigurableSoundSetting called with configurableSound:$configurableSound, " +
                    "sound:$soundSetting, map:$configurableSoundMap"
        )
    }

    /**
     * A sound that was never set and is not among the five defaults yields OFF instead of null;
     * HashMap.getOrDefault needs Java 8 or Android API 24.
     */
    override fun getConfigurableSoundSetting(configurableSound: ConfigurableSound): ConfigurableSoundSetting {
        return configurableSoundMap.getOrDefault(
            configurableSound,
            ConfigurableSoundSetting.OFF
        )
    }

    override fun handleVoicePromptLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
        TODO("Not yet implemented")
    }

    override fun handleTonePromptEnabled() {
        TODO("Not yet implemented")
    }

    override fun handleVoicePromptEnabled() {
        TODO("Not yet implemented")
    }

    override fun handleConfigurableSoundSettingChange(
        sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
        soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Ignores the reported frequency, so promptLowBattFreq keeps its value.
     */
    override fun handleLowBatteryPromptChange(lowBatteryPrompt: PromptLowBattFreq) {
    }

    /**
     * Ignores the reported level, so promptVolume keeps its value.
     */
    override fun handleVoicePromptVolumelevelChange(voicePromptLevel: PromptVolume) {
    }
}
