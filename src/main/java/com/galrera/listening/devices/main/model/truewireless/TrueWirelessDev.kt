/*
 * Adapts a true wireless device object to the app's Device model. Most members are default
 * interface members that read or write through wirelessDevice inside tryGetter or trySetter.
 * Getters turn the device library's enums into DeviceManager enums, and setters turn them back, so
 * each prompt, battery and ambience property maps between the two enum families. The device stores
 * sound prompts as two parts, a prompt type and a prompt level, and the mode getter and setter
 * join or split them, with the eOFF level standing for OFF. Button, HFP mute, volume ramp and
 * power-off settings are left abstract for implementers, while the busy light and pause-plus
 * defaults return false or do nothing.
 */
package com.galrera.listening.devices.main.model.truewireless

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.main.model.Device
import com.galrera.listening.devices.main.model.DeviceManager

interface TrueWirelessDev : Device {
    /**
     * Every device call made by the default members below goes through this object, and each such
     * call sits inside tryGetter or trySetter.
     */
    val wirelessDevice: ShureTruewirelessDevice
    val activeMicModule: ShureTruewirelessDevice.ACTIVE_MIC_MODULE
    /**
     * eLEFT is passed to tryGetter as its first argument, and any module type other than eLEFT or
     * eRIGHT maps to eRIGHT, so an unrecognised value reported by the device reads as eRIGHT.
     */
    val twsModuleType: DeviceManager.TwsModuleType
        get() {
            val moduleType = tryGetter(ShureTruewirelessDevice.TWS_MODULE_TYPE.eLEFT
            ) { wirelessDevice.GetTwsModuleType() }
            return when (moduleType) {
                ShureTruewirelessDevice.TWS_MODULE_TYPE.eLEFT -> DeviceManager.TwsModuleType.eLEFT
                ShureTruewirelessDevice.TWS_MODULE_TYPE.eRIGHT -> DeviceManager.TwsModuleType.eRIGHT
                else -> DeviceManager.TwsModuleType.eRIGHT
            }
        }
    fun getHFPButtonPressConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE): ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    fun setHFPButtonConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?)
    fun getButtonPressConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE): ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    fun setA2DPButtonConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?)
    fun resetAllCustomButtonConfig()
    val supportedLanguages: List<DeviceManager.DeviceLanguage>
    /**
     * Reads the connection state from the device on each access, with eINVALID as tryGetter's
     * first argument; nothing is cached here.
     */
    val classicDeviceState: ShureListeningDevice.CLASSIC_DEVICE_STATE get() = tryGetter(ShureListeningDevice.CLASSIC_DEVICE_STATE.eINVALID, {
        wirelessDevice.classicDeviceState
    }
    )
    fun isClassicDeviceStateChanged(currentState: ShureListeningDevice.CLASSIC_DEVICE_STATE): Boolean
    val primFwVersion: String get() = tryGetter("", { wirelessDevice.GetFirmwareVersion() })
    /**
     * The left and right charge levels come from two separate device calls, one per side, each
     * with 0 as tryGetter's first argument.
     */
    val leftBatteryPercent: Int get() = tryGetter(0, { wirelessDevice.GetLeftFuelGaugePercentageLevel() })
    val peerFwVersion: String get() = tryGetter("", { wirelessDevice.GetPeerFirmwareVersion() })
    val rightBatteryPercent: Int get() = tryGetter(0, { wirelessDevice.GetRightFuelGaugePercentageLevel() })

    fun getAutoPowerOffTime(): ShureListeningDevice.AUTO_POWER_OFF_TIME?
    val isAutoPowerEnabled: Boolean
        get() = tryGetter(false, { wirelessDevice.IsAutoPowerEnabled() })
    /**
     * Combines two device reads. The level is checked first and decides OFF, and only a level
     * other than eOFF lets the prompt type choose VOICE or TONE. The !! on each result throws
     * NullPointerException if tryGetter yields null.
     */
    override val deviceSoundPromptMode: DeviceManager.DeviceSoundPromptMode
        get() {
            val audioPrompt = tryGetter(ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
            ) { wirelessDevice.GetAudioPrompt() }
            val voicePromptVolumeLevel = tryGetter(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
            ) { wirelessDevice.GetAudioPromptVolumeLevel() }
            return convertToAudioPromptInternalEnum(audioPrompt!!, voicePromptVolumeLevel!!)
        }

    /**
     * OFF is written as the eOFF prompt level, since the prompt type has no off value. Voice or
     * tone writes the prompt type, and first brings an eOFF level back to medium.
     */
    override fun setVoicePromptSoundMode(soundPromptMode: DeviceManager.DeviceSoundPromptMode) {
        trySetter {
            if (soundPromptMode == DeviceManager.DeviceSoundPromptMode.OFF) {
                wirelessDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF)
            } else {
                if (wirelessDevice.GetAudioPromptVolumeLevel() == ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF)
                    wirelessDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME)
                wirelessDevice.SetAudioPrompt(convertToAudioPromptExternalEnum(soundPromptMode))
            }
        }
    }
    /**
     * Unknown device values read as PROMPT_ONCE, which is also tryGetter's first argument. The
     * setter's when has no else, so a value added to DeviceLowBatteryPrompt will not compile until
     * it is mapped here.
     */
    override var lowBatteryPromptMode: DeviceManager.DeviceLowBatteryPrompt
        get() {
            val prompt = tryGetter(ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
            ) { wirelessDevice.GetLowBatteryPromptMode() }
            return when(prompt!!) {
                ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS
                ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
                ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT -> DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT
                else -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
            }
        }
        set(lowBatteryPrompt) {
            trySetter {
                wirelessDevice.SetLowBatteryPromptMode(
                    when (lowBatteryPrompt) {
                        DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
                        DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
                        DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
                    }
                )
            }
        }
    val isHFPMuteOptionEnabled: Boolean
    fun enableHFPMuteOption()
    fun disableHFPMuteOption()
    /**
     * Reading maps eOFF, and any other unmapped level, to MEDIUM. For example, after
     * setVoicePromptSoundMode(OFF) this property reports MEDIUM while deviceSoundPromptMode
     * reports OFF. Writing LOW, MEDIUM or HIGH replaces an eOFF level, which also turns prompts
     * back on as seen by deviceSoundPromptMode.
     */
    override var voicePromptVolumeLevel: DeviceManager.DeviceVolumeLevel
        get() {
            val voicePromptVolumeLevel = tryGetter(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
            ) { wirelessDevice.GetAudioPromptVolumeLevel() }
            return convertToVolInternalEnum(voicePromptVolumeLevel!!)
        }
        set(voicePromptVolumeLevel) {
        trySetter {
            wirelessDevice.SetAudioPromptVolumeLevel(
                when (voicePromptVolumeLevel) {
                    DeviceManager.DeviceVolumeLevel.LOW -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
                    DeviceManager.DeviceVolumeLevel.MEDIUM -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    DeviceManager.DeviceVolumeLevel.HIGH -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
                }
            )
        }
    }

    /**
     * The level wins over the type: eOFF with eAUDIO_PROMPT_TONE gives OFF, while eLOW_VOLUME with
     * eAUDIO_PROMPT_TONE gives TONE. The inner when compiles without an else only because its two
     * branches cover every AudioPrompt value.
     */
    fun convertToAudioPromptInternalEnum(audioPrompt: ShureTruewirelessDevice.AudioPrompt, audioPromptLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL): DeviceManager.DeviceSoundPromptMode {
        return when (audioPromptLevel){
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF -> DeviceManager.DeviceSoundPromptMode.OFF
            else -> {
                return when(audioPrompt) {
                    ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE -> DeviceManager.DeviceSoundPromptMode.VOICE
                    ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_TONE -> DeviceManager.DeviceSoundPromptMode.TONE
                }
            }
        }
    }

    /**
     * OFF, and any other mode not listed, falls to eAUDIO_PROMPT_VOICE. setVoicePromptSoundMode
     * never sends OFF here, because it handles OFF through the level instead.
     */
    fun convertToAudioPromptExternalEnum(deviceSoundPromptMode: DeviceManager.DeviceSoundPromptMode): ShureTruewirelessDevice.AudioPrompt {
        return when(deviceSoundPromptMode) {
            DeviceManager.DeviceSoundPromptMode.VOICE -> ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
            DeviceManager.DeviceSoundPromptMode.TONE -> ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_TONE
            else -> ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
        }
    }

    fun convertToVolInternalEnum(voicePromptVolumeLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL): DeviceManager.DeviceVolumeLevel {
        return when(voicePromptVolumeLevel) {
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME -> DeviceManager.DeviceVolumeLevel.LOW
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME -> DeviceManager.DeviceVolumeLevel.MEDIUM
            ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME -> DeviceManager.DeviceVolumeLevel.HIGH
            else -> DeviceManager.DeviceVolumeLevel.MEDIUM
        }
    }

    override fun clearPDL() {
        trySetter { wirelessDevice.clearPDL() }
    }

    /**
     * The Int goes to the device unchanged, with no range check in this interface; on read, 0 is
     * tryGetter's first argument.
     */
    override var ambienceLevel: Int
        get() = tryGetter(0, { wirelessDevice.GetAmbienceLevel() })
        set(value) {
            trySetter { wirelessDevice.SetAmbienceLevel(value) }
        }

    fun getConfigurableSoundSetting(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS): ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
    fun setConfigurableSoundSetting(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS, soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING)

    val allConfigurableSoundSettings: Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>
    override val isAmbienceEnabled: Boolean
        get() = tryGetter(false, { wirelessDevice.IsAmbienceEnabled() })

    fun disableVolumeRamp()
    /**
     * Enabling and disabling ambience are separate device calls. isAmbienceEnabled reads the state
     * back from the device, with false as tryGetter's first argument.
     */
    fun turnOnAmbience() {
        trySetter { wirelessDevice.EnableAmbience() }
    }
    fun turnOffAmbience() {
        trySetter { wirelessDevice.DisableAmbience() }
    }

    /**
     * The flag picks one of two device calls rather than being passed through. The power-off time
     * is a separate setting, handled by setAutoPowerOffTime in implementers.
     */
    fun setAutoPowerStatus(enabled: Boolean) {
        trySetter { if (enabled) wirelessDevice.EnableAutoPower() else wirelessDevice.DisableAutoPower() }
    }
    val isVolumeRampEnabled: Boolean

    fun setAutoPowerOffTime(turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?)
    fun enableVolumeRamp()
    val isPeerDisconnected: Boolean

    /**
     * Issues a factory reset on wirelessDevice inside trySetter, so the getters here then read
     * whatever the device reports after the reset.
     */
    override fun restoreDefaultSettings(shureListeningDevice: ShureListeningDevice) {
        trySetter { wirelessDevice.resetToFactoryDefaults() }
    }

    /**
     * The busy light defaults report false and ignore enable and disable calls, so implementers
     * without the feature need not override them.
     */
    fun enableBusyLight() {
        // Default does nothing
    }
    fun isBusyLightEnabled(): Boolean {
            // Default does nothing
            return false
        }

    fun disableBusyLight() {
        // Default does nothing
    }
    /**
     * The pause-plus defaults also do nothing, and both isPausePlusEnabled and isPausePlusActive
     * report false until an implementer overrides them.
     */
    fun enablePausePlus() {
        // Default does nothing
    }
    fun disablePausePlus() {
        // Default does nothing
    }
    fun isPausePlusEnabled(): Boolean {
            // Default does nothing
            return false
        }

    fun onClassicDeviceStateChanged(classicDeviceState: ShureListeningDevice.CLASSIC_DEVICE_STATE)

    val isPausePlusActive: Boolean
        get() {
            // Default does nothing
            return false
        }
}
