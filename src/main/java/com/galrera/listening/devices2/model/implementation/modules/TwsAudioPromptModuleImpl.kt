/*
 * Adapts a true-wireless earphone device object to the audio prompt module interface. Each getter
 * reads one or two device values inside tryGetter and converts device enums to app enums, and each
 * setter converts back and writes inside trySetter. The device keeps prompt on/off and prompt type
 * apart, so prompt mode is read from the volume level plus the prompt type, and it is written by
 * setting the level first. The handle methods take device-side change events and forward them,
 * converted, to whichever ListenerHandler setListeners installed last.
 */
package com.galrera.listening.devices2.model.implementation.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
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

import java.util.HashMap
import java.util.LinkedHashSet

class TwsAudioPromptModuleImpl(btDevice: ShureBtDevice, ld : ShureListeningDevice) : ModuleBase(btDevice), TwsAudioPromptModule {

    private val twLdcDevice: ShureTruewirelessDevice

    /**
     * Replaced wholesale by setListeners, so every handle method notifies the handler installed
     * most recently, not one captured at construction.
     */
    internal var listeners = ListenerHandler<ShureBtDevice.Listener>()
    private val log : Logger = LoggerFactory.createLogger(this::class.java.name)

    init {
        // The cast makes construction throw ClassCastException unless the listening device is the
        // true-wireless kind, and every method below relies on this narrowed reference.
        twLdcDevice = ld as ShureTruewirelessDevice
    }

    /**
     * Needs two device reads: the level alone decides OFF, and the prompt type matters only when
     * the level is not off.
     */
    override fun getPromptMode(): PromptMode = tryGetter(PromptMode.INVALID) {
            toPromptMode(twLdcDevice.GetAudioPrompt(), twLdcDevice.GetAudioPromptVolumeLevel())
        }
    override fun setPromptMode(soundPromptMode: PromptMode) = trySetter {
            log.d("setPromptMode() called:" + soundPromptMode)
            // OFF writes only the off level and leaves the stored prompt type alone, so a later
            // non-off level brings the old type back on reads.
            if (soundPromptMode == PromptMode.OFF) {
                twLdcDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF)
            } else {
                // Turning prompts on always resets the level to medium, overwriting any volume
                // chosen before; the level goes first, then the type. Example: setPromptMode(TONE)
                // writes eMEDIUM_VOLUME then eAUDIO_PROMPT_TONE, and getPromptMode then returns
                // TONE.
                twLdcDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME)
                twLdcDevice.SetAudioPrompt(toPromptMode(soundPromptMode))
            }
        }

    override fun getPromptLanguage(): PromptLanguage = tryGetter(PromptLanguage.UNKNOWN) { toPromptLanguage(twLdcDevice.GetAudioPromptLanguage()) }
    override fun setPromptLanguage(language: PromptLanguage) { trySetter { twLdcDevice.SetAudioPromptLanguage(toPromptLanguage(language)) } }

    override fun getSupportedLanguages(): List<PromptLanguage> = tryGetter(listOf()) {
                // Only entries whose value is exactly true count, so false or null entries are
                // dropped. The LinkedHashSet removes duplicates when two device languages convert
                // to the same PromptLanguage and keeps the device map's iteration order. A map
                // with no true entries gives an empty list.
                twLdcDevice.GetSupportedLanguages().filter { it.value == true }.keys.toList().mapTo(LinkedHashSet()) { toPromptLanguage(it) }.toList()
            }

    override fun getPromptVolume(): PromptVolume = tryGetter(PromptVolume.OFF) { toPromptVolume(twLdcDevice.GetAudioPromptVolumeLevel()) }
    override fun setPromptVolume(value: PromptVolume) { trySetter { twLdcDevice.SetAudioPromptVolumeLevel(toPromptVolume(value)) } }

    /**
     * Any device value outside the three known modes, eINVALID included, converts to PROMPT_ONCE
     * below, so the conversion itself never yields INVALID.
     */
    override fun getPromptLowBattFreq(): PromptLowBattFreq = tryGetter(PromptLowBattFreq.INVALID) { toPromptLowBattFreq(twLdcDevice.GetLowBatteryPromptMode()) }
    override fun setPromptLowBattFreq(value: PromptLowBattFreq) { trySetter { twLdcDevice.SetLowBatteryPromptMode(toPromptLowBattFreq(value)) } }

    override fun getAllConfigurableSoundSettings(): Map<ConfigurableSound, ConfigurableSoundSetting> = tryGetter(mapOf()) {
            // Each device entry is cast to the expected enum types, and a mismatched entry throws
            // inside the tryGetter block. The result is a HashMap, so its order does not follow
            // the device map, and if two keys convert to the same ConfigurableSound the later one
            // wins.
            twLdcDevice.GetAllConfigurableSoundSettings().entries.associateTo(HashMap()) { (key, value) ->
                Pair(
                    toConfigurableSound(key as ShureListeningDevice.CONFIGURABLE_SOUNDS),
                    toConfigurableSoundSetting(value as ShureListeningDevice.CONFIGURABLE_SOUND_SETTING)
                )
            }
        }

    override fun getConfigurableSoundSetting(configurableSound: ConfigurableSound): ConfigurableSoundSetting {
        return tryGetter(ConfigurableSoundSetting.OFF) {
            toConfigurableSoundSetting(
                twLdcDevice.GetConfigurableSoundSetting(
                    toConfigurableSound(
                        configurableSound
                    )
                )
            )
        }
    }

    override fun setConfigurableSoundSetting(
        configurableSound: ConfigurableSound,
        soundSetting: ConfigurableSoundSetting
    ) = trySetter {

        log.d("setConfigurableSoundSetting() called with configurableSound:" + configurableSound + ", soundSetting:" + soundSetting)

        // The sound setting is written before the low battery mode, so the mode write below
        // happens only after this call has returned.
        twLdcDevice.SetConfigurableSoundSetting(
                toConfigurableSound(configurableSound),
                toConfigurableSoundSetting(soundSetting)
            )
        // Setting the 'Low Battery' sound also sets its prompt to repeat every 15 minutes
        if (configurableSound == ConfigurableSound.LOW_BATTERY) {
            // This runs for any setting of LOW_BATTERY, OFF included, and replaces whatever
            // frequency setPromptLowBattFreq stored earlier.
            twLdcDevice.SetLowBatteryPromptMode(ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS)
        }
    }

    override fun handleLowBatteryPromptChange(lowBatteryPrompt: PromptLowBattFreq) {
        log.i("onLowBatteryPromptChange:" + lowBatteryPrompt)
        // Forwards the already converted frequency unchanged to each listener in the current
        // handler.
        listeners.notify { it.onPromptLowBattFreqChanged(btDevice, lowBatteryPrompt) }
    }

    override fun handleVoicePromptVolumelevelChange(voicePromptLevel: PromptVolume) {
        listeners.notify {
            // An off level is reported as a mode change to OFF rather than a volume change, which
            // matches how getPromptMode treats an off level. Listeners therefore never get
            // onPromptVolumeChanged with OFF.
            if (voicePromptLevel == PromptVolume.OFF) {
                it.onPromptModeChanged(btDevice, PromptMode.OFF)
            } else {
                it.onPromptVolumeChanged(btDevice, voicePromptLevel)
            }
        }
    }

    override fun handleVoicePromptLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
        // A null language is dropped without notifying anyone.
        if (language != null) {
            listeners.notify { it.onPromptLanguageChanged(btDevice, toPromptLanguage(language)) }
        }
    }

    override fun handleTonePromptEnabled() {
        listeners.notify { it.onPromptModeChanged(btDevice, PromptMode.TONE) }
    }

    override fun handleVoicePromptEnabled() {
        listeners.notify { it.onPromptModeChanged(btDevice, PromptMode.VOICE) }
    }

    override fun handleConfigurableSoundSettingChange(sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?, soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?) {
        listeners.notify {
            // The null check sits inside the notify lambda, so with a null argument each listener
            // is still visited but nothing is called. Each listener is cast to the module's own
            // Listener type, and one that is not of that type throws ClassCastException.
            if (sound != null && soundSetting != null) {
                (it as TwsAudioPromptModule.Listener).onConfigurableSoundSettingChange(toConfigurableSound(sound), toConfigurableSoundSetting(soundSetting))
            }
        }
    }

    /****************************************************************************/
    //region ENUM <--> ENUM
    /****************************************************************************/
    private fun toPromptVolume(devicePromptVolume: PromptVolume): ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL {
        // Exhaustive over the four volumes with no else branch, so a new PromptVolume value needs
        // a new arm here before this compiles.
        return when (devicePromptVolume) {
            PromptVolume.LOW -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
            PromptVolume.MEDIUM -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
            PromptVolume.HIGH -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
            PromptVolume.OFF -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF
        }
    }

    private fun toPromptVolume(voicePromptVolumeLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL): PromptVolume {
        return when (voicePromptVolumeLevel) {
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME -> PromptVolume.LOW
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME -> PromptVolume.MEDIUM
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME -> PromptVolume.HIGH
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF -> PromptVolume.OFF
            else -> {
                // Any level not listed above reads as OFF, so getPromptVolume reports an unknown
                // level as prompts off.
                PromptVolume.OFF
            }
        }
    }

    private fun toPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq): ShureTruewirelessDevice.LOW_BATTERY_PROMPT {
        // INVALID is passed through as the device's eINVALID rather than being rejected here.
        return when (promptLowBattFreq) {
            PromptLowBattFreq.PROMPT_15_MINS -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
            PromptLowBattFreq.PROMPT_ONCE -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
            PromptLowBattFreq.NEVER_PROMPT -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
            PromptLowBattFreq.INVALID -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eINVALID
        }
    }

    private fun toPromptLowBattFreq(batteryPrompt: ShureTruewirelessDevice.LOW_BATTERY_PROMPT): PromptLowBattFreq {
        // eINVALID and any other unlisted value map to PROMPT_ONCE. As a result, INVALID sent
        // through both converters comes back as PROMPT_ONCE.
        return when (batteryPrompt) {
            ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> PromptLowBattFreq.PROMPT_15_MINS
            ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> PromptLowBattFreq.PROMPT_ONCE
            ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT -> PromptLowBattFreq.NEVER_PROMPT
            else -> PromptLowBattFreq.PROMPT_ONCE
        }
    }

    /**
     * The device API manages on/off and the prompt type as separate values.
     * This makes our code easier to read
     */
    private fun toPromptMode(deviceSoundPromptMode: PromptMode): ShureTruewirelessDevice.AudioPrompt {
        // OFF and INVALID fall through to voice. setPromptMode never passes OFF here, because in
        // that case it writes only the level.
        return when (deviceSoundPromptMode) {
            PromptMode.VOICE -> ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
            PromptMode.TONE -> ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_TONE
            else -> ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
        }
    }

    private fun toPromptMode(audioPrompt: ShureTruewirelessDevice.AudioPrompt, audioPromptLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL): PromptMode {

        // An off level means prompts are off, whatever the prompt type
        if (audioPromptLevel == ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF) {
            return PromptMode.OFF
        }

        // Exhaustive over the two prompt types with no else, and reached only when the level is
        // not off. Example: eAUDIO_PROMPT_TONE with eLOW_VOLUME gives TONE.
        return when (audioPrompt) {
            ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE -> PromptMode.VOICE
            ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_TONE -> PromptMode.TONE
        }

    }

    /****************************************************************************/
    //endregion
    /****************************************************************************/

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        // From here on, notifications go only to this handler, not to the one it replaces.
        listeners = listener
    }
}
