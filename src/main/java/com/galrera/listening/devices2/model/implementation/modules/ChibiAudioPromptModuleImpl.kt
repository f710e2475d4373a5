/*
 * Adapts a ShureChibiDevice to the TwsAudioPromptModule interface by translating between the app's
 * prompt enums and the device's enums through paired private toX overloads. Every read goes
 * through tryGetter with a default value, and every write goes through trySetter from ModuleBase.
 * The handleX methods carry device-side change events back out as callbacks on whatever listener
 * handler is currently stored. Prompt mode is not a single device value: it is derived from the
 * prompt type together with the prompt volume level, and an off level takes precedence, so mode
 * and volume writes affect each other.
 */
package com.galrera.listening.devices2.model.implementation.modules

import com.galrera.interfaces.ShureChibiDevice
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.implementation.ModuleBase
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume

class ChibiAudioPromptModuleImpl(
        btDevice: ShureBtDevice,
        ld: ShureListeningDevice) : TwsAudioPromptModule, ModuleBase(btDevice) {

    /**
     * Kept as a var because setListeners swaps in a whole new handler, and all later notifications
     * go to the handler set most recently.
     */
    private var listeners = ListenerHandler<ShureBtDevice.Listener>()
    /**
     * The cast runs at construction, so passing any ShureListeningDevice that is not a
     * ShureChibiDevice throws ClassCastException before the module can be used.
     */
    private val twLdcDevice = (ld as ShureChibiDevice)

    private val log: Logger = LoggerFactory.createLogger(this::class.java.name)

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    /**
     * Reads two device values, and a volume level of eOFF overrides the prompt type; for example,
     * a tone prompt at eOFF level reports PromptMode.OFF.
     */
    override fun getPromptMode(): PromptMode {
            return tryGetter(PromptMode.INVALID) {
                val audioPrompt = twLdcDevice.GetAudioPrompt()
                val audioPromptLevel = twLdcDevice.GetAudioPromptVolumeLevel()
                toPromptMode(audioPrompt, audioPromptLevel)
            }
    }
    override fun setPromptMode(value: PromptMode) {
            trySetter {
                log.d("setPromptMode() called:" + value)
                // OFF is written only as a volume level of eOFF, and the device prompt type is
                // left as it was.
                if (value == PromptMode.OFF) {
                    twLdcDevice
                            .SetAudioPromptVolumeLevel(ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF)
                } else {
                    // Enabling a mode always resets the level to medium, so a prompt volume of
                    // HIGH becomes MEDIUM after setPromptMode(TONE). The level is written before
                    // the type.
                    twLdcDevice
                            .SetAudioPromptVolumeLevel(ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME)
                    twLdcDevice.SetAudioPrompt(toPromptMode(value))
                }
            }
    }

    override fun getPromptLanguage(): PromptLanguage = tryGetter(
                PromptLanguage.UNKNOWN) {
            toPromptLanguage(twLdcDevice.GetAudioPromptLanguage())
        }
    override fun setPromptLanguage(value: PromptLanguage) {
            trySetter { twLdcDevice.SetAudioPromptLanguage(toPromptLanguage(value)) }
        }

    /**
     * OFF is also the default when the read fails, so a failed read looks the same as prompts
     * being silenced.
     */
    override fun getPromptVolume(): PromptVolume = tryGetter(PromptVolume.OFF) {
            toPromptVolume(twLdcDevice.GetAudioPromptVolumeLevel())
        }
    override fun setPromptVolume(value: PromptVolume) {
            trySetter {
                twLdcDevice.SetAudioPromptVolumeLevel(toPromptVolume(value))
            }
        }

    override fun getPromptLowBattFreq(): PromptLowBattFreq = tryGetter(PromptLowBattFreq.INVALID) {
            toPromptLowBattFreq(twLdcDevice.GetLowBatteryPromptMode())
        }
    override fun setPromptLowBattFreq(value: PromptLowBattFreq) {
            trySetter { twLdcDevice.SetLowBatteryPromptMode(toPromptLowBattFreq(value)) }
        }

    /**
     * Only logs the change and forwards the value unchanged to every listener.
     */
    override fun handleLowBatteryPromptChange(lowBatteryPrompt: PromptLowBattFreq) {
        log.i("onLowBatteryPromptChange:" + lowBatteryPrompt)
        listeners.notify {
            it.onPromptLowBattFreqChanged(btDevice, lowBatteryPrompt)
        }
    }

    /**
     * An OFF volume is reported as a mode change to OFF rather than as a volume change, which
     * matches how getPromptMode treats an eOFF level.
     */
    override fun handleVoicePromptVolumelevelChange(voicePromptLevel: PromptVolume) {
        listeners.notify {
            if (voicePromptLevel == PromptVolume.OFF) {
                it.onPromptModeChanged(btDevice, PromptMode.OFF)
            } else {
                it.onPromptVolumeChanged(btDevice, voicePromptLevel)
            }
        }
    }

    /**
     * A null language produces no callback at all; a non-null one is converted to a PromptLanguage
     * before listeners see it.
     */
    override fun handleVoicePromptLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
        with(language) {
            if (language != null) {
                listeners.notify {
                    it.onPromptLanguageChanged(btDevice, toPromptLanguage(language))
                }
            }
        }
    }

    /**
     * Tone and voice enable events report only the mode and carry no volume, so listeners learn
     * the volume only from separate volume events.
     */
    override fun handleTonePromptEnabled() {
        listeners.notify {
            it.onPromptModeChanged(btDevice, PromptMode.TONE)
        }
    }

    override fun handleVoicePromptEnabled() {
        listeners.notify {
            it.onPromptModeChanged(btDevice, PromptMode.VOICE)
        }
    }

    /**
     * Each listener is cast to TwsAudioPromptModule.Listener, so every listener registered here
     * must implement that interface. When either argument is null, listeners are still iterated
     * but none is called.
     */
    override fun handleConfigurableSoundSettingChange(
            sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
            soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?) {
        listeners.notify {
            if (sound != null && soundSetting != null) {
                (it as TwsAudioPromptModule.Listener).onConfigurableSoundSettingChange(
                        toConfigurableSound(sound),
                        toConfigurableSoundSetting(soundSetting))
            }
        }
    }

    /**
     * Keeps only languages whose flag is exactly true, so both null and false are dropped. For
     * example, {A:true, B:null, C:false} yields [A]. The toSet after mapping removes duplicates
     * when several device languages convert to the same PromptLanguage.
     */
    override fun getSupportedLanguages(): List<PromptLanguage> {
        return tryGetter(
                emptyList()) {
            val supportedAudioPromptLanguages: Map<ShureListeningDevice.AUDIO_PROMPT_LANGUAGE, Boolean?> = twLdcDevice.GetSupportedLanguages()
            supportedAudioPromptLanguages.filterValues {
                it == true
            }.keys.toList()
                    .map { toPromptLanguage(it) }
                    .toSet()
                    .toList()
        }
    }

    override fun getAllConfigurableSoundSettings(): Map<ConfigurableSound, ConfigurableSoundSetting> {
        return tryGetter(
                emptyMap()) {
            val configurableSoundSettings: Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> = twLdcDevice.GetAllConfigurableSoundSettings()
            // The result is collected into a HashMap, so if two device sounds converted to the
            // same ConfigurableSound, the later pair would overwrite the earlier one.
            configurableSoundSettings.map { c -> Pair(toConfigurableSound(c.key), toConfigurableSoundSetting(c.value)) }.toMap(HashMap())
        }
    }

    /**
     * OFF is returned when the read fails.
     */
    override fun getConfigurableSoundSetting(configurableSound: ConfigurableSound): ConfigurableSoundSetting {
        return tryGetter(
                ConfigurableSoundSetting.OFF) {
            toConfigurableSoundSetting(twLdcDevice.GetConfigurableSoundSetting(toConfigurableSound(configurableSound)))
        }
    }

    override fun setConfigurableSoundSetting(
            configurableSound: ConfigurableSound,
            soundSetting: ConfigurableSoundSetting) {
        trySetter {
            log.d("setConfigurableSoundSetting() called with configurableSound:" + configurableSound + ", soundSetting:" + soundSetting)
            twLdcDevice.SetConfigurableSoundSetting(
                    toConfigurableSound(configurableSound),
                    toConfigurableSoundSetting(soundSetting))
            // Any change to the LOW_BATTERY sound also forces the low-battery prompt frequency to
            // repeat every 15 minutes, replacing whatever setPromptLowBattFreq last stored.
            if (configurableSound == ConfigurableSound.LOW_BATTERY) {
                twLdcDevice.SetLowBatteryPromptMode(ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS)
            }
        }
    }

    private fun toPromptVolume(devicePromptVolume: PromptVolume): ShureHeadsetDevice.AUDIO_PROMPT_LEVEL {
        return when (devicePromptVolume) {
            PromptVolume.LOW -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
            PromptVolume.MEDIUM -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
            PromptVolume.HIGH -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
            PromptVolume.OFF -> ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF
        }
    }

    /**
     * Device levels outside the four listed map to OFF, so unknown levels read as silenced.
     */
    private fun toPromptVolume(voicePromptVolumeLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL): PromptVolume {
        return when (voicePromptVolumeLevel) {
            ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME -> PromptVolume.LOW
            ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME -> PromptVolume.MEDIUM
            ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME -> PromptVolume.HIGH
            ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF -> PromptVolume.OFF
            else -> PromptVolume.OFF
        }
    }

    private fun toPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq): ShureHeadsetDevice.LOW_BATTERY_PROMPT {
        return when (promptLowBattFreq) {
            PromptLowBattFreq.PROMPT_15_MINS -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
            PromptLowBattFreq.PROMPT_ONCE -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
            PromptLowBattFreq.NEVER_PROMPT -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
            PromptLowBattFreq.INVALID -> ShureHeadsetDevice.LOW_BATTERY_PROMPT.eINVALID
        }
    }

    /**
     * Every other device value, including eINVALID, maps to PROMPT_ONCE. As a result, writing
     * INVALID through setPromptLowBattFreq reads back as PROMPT_ONCE, not INVALID.
     */
    private fun toPromptLowBattFreq(promptLowBatt: ShureHeadsetDevice.LOW_BATTERY_PROMPT): PromptLowBattFreq {
        return when (promptLowBatt) {
            ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> PromptLowBattFreq.PROMPT_15_MINS
            ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> PromptLowBattFreq.PROMPT_ONCE
            ShureHeadsetDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT -> PromptLowBattFreq.NEVER_PROMPT
            else -> PromptLowBattFreq.PROMPT_ONCE
        }
    }

    /**
     * Any mode other than TONE, OFF included, becomes a voice prompt. setPromptMode never passes
     * OFF here because it handles OFF through the volume level.
     */
    private fun toPromptMode(deviceSoundPromptMode: PromptMode): ShureHeadsetDevice.AudioPrompt {
        return when (deviceSoundPromptMode) {
            PromptMode.VOICE -> ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
            PromptMode.TONE -> ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE
            else -> ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
        }
    }

    /**
     * The level is checked first, so the prompt type only matters when the level is not eOFF. The
     * when lists both AudioPrompt values, so it has no else branch.
     */
    private fun toPromptMode(
            audioPrompt: ShureHeadsetDevice.AudioPrompt,
            audioPromptVolumeLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL): PromptMode {
        if (audioPromptVolumeLevel == ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF) {
            return PromptMode.OFF
        }
        return when (audioPrompt) {
            ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE -> PromptMode.VOICE
            ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE -> PromptMode.TONE
        }
    }
}
