/*
 * Adapts one Denali headset to the app's DenaliDevice interface. Ambience, ANC, prompts, battery
 * and codec are all read and written directly on the cast device through the base class's
 * tryGetter and trySetter. USB charging alone goes through a module, which is handed the shared
 * listener set on every register and remove. Device events come in on a callback object that setup
 * registers and cleanup removes; they are converted to app types and fanned out to every listener.
 */
package com.galrera.listening.devices2.model.implementation.devices

import com.galrera.interfaces.DenaliDeviceListener
import com.galrera.interfaces.HwEqController
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logcat
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.implementation.common.ShureBtDeviceImpl
import com.galrera.listening.devices2.model.implementation.modules.USBChargingModuleImpl
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.DenaliDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume

private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/model-50-release-notes"

/**
 * Constructing this with a device that is not of the Denali device type throws ClassCastException
 * at the cast below, before any module is created.
 */
class DenaliDeviceImpl(listeningDevice: ShureListeningDevice) : ShureBtDeviceImpl(listeningDevice), DenaliDevice {

    /**
     * This is the only listener collection. The USB charging module is pointed at this same object
     * rather than given a copy.
     */
    internal val listeners = ListenerHandler<ShureBtDevice.Listener>()
    private val device: ShureDenaliDevice = listeningDevice as ShureDenaliDevice
    /**
     * Built before init and log, and given the already-cast device and this wrapper.
     */
    private val usbChargingModule = USBChargingModuleImpl(this, device)

    /**
     * Configures the logger factory with a Logcat instance before log below is created. The order
     * of these declarations decides that.
     */
    init {
        LoggerFactory.setProtoLogger(Logcat())
    }

    internal val log: Logger = LoggerFactory.createLogger(this.javaClass.simpleName)

    /**
     * The fields above are initialized before this object, so its callbacks can use listeners and
     * log. None of it runs until setup registers it.
     */
    private val denaliDeviceListener = object : DenaliDeviceListener {

        // The ready flag is set before listeners are notified, so it is already true when they
        // hear of readiness.
        override fun onDeviceReady(shureDenaliDevice: ShureDenaliDevice) {
            log.d("onDeviceReady:")
            setReady(true)
            listeners.notify { it.onDeviceReady(this@DenaliDeviceImpl) }
        }

        // Only logged. Listeners are not told and the ready flag is unchanged.
        override fun onDeviceDiscoveryCommandFailure(commandId: Int, featureId: Int, responseCode: Int) {
            log.e("Failed to discover device")
        }

        override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE) {
        }

        override fun onTonePromptEnabled() {
            listeners.notify { it.onPromptModeChanged(this@DenaliDeviceImpl, PromptMode.TONE) }
        }

        override fun onVoicePromptEnabled() {
            listeners.notify { it.onPromptModeChanged(this@DenaliDeviceImpl, PromptMode.VOICE) }
        }

        // All off sends two separate passes: every listener gets onAncOff before any listener gets
        // onAmbienceOff. Modes other than the three listed produce no event.
        override fun onPlaybackModeChange(playbackMode: ShureHeadsetDevice.PLAYBACK_MODES) {
            log.d("onPlaybackModeChange:$playbackMode")
            when (playbackMode) {
                ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE -> {
                    listeners.notify { it.onAmbienceOn(this@DenaliDeviceImpl) }
                }

                ShureHeadsetDevice.PLAYBACK_MODES.eANC -> {
                    listeners.notify { it.onAncOn(this@DenaliDeviceImpl) }
                }

                ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF -> {
                    listeners.notify { it.onAncOff(this@DenaliDeviceImpl) }
                    listeners.notify { it.onAmbienceOff(this@DenaliDeviceImpl) }
                }

                else -> {
                    /* do nothing */
                }
            }
        }

        // Uses the same apiToAppAncLevel converter as getAncLevel, so events and reads agree.
        override fun onAncLevelChange(value: Int) {
            log.d("onAncLevelChange:$value")
            listeners.notify { it.onAncLevelChange(this@DenaliDeviceImpl, apiToAppAncLevel(value)) }
        }

        override fun onAmbienceLevelChange(value: Int) {
            log.d("onAmbienceLevelChange:$value")
            listeners.notify { it.onAmbienceLevelChange(this@DenaliDeviceImpl, value) }
        }

        override fun onLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) {
            log.d("onLanguageChange:$language")
            listeners.notify { it.onPromptLanguageChanged(this@DenaliDeviceImpl, toPromptLanguage(language)) }
        }

        // A level that converts to OFF is reported as a prompt-mode change to OFF, matching how
        // setPromptMode turns prompts off. Any other level is reported as a volume change.
        override fun onVoicePromptVolumelevelChange(voicePromptLevel: ShureHeadsetDevice.AUDIO_PROMPT_LEVEL) {
            log.d("onVoicePromptVolumelevelChange:$voicePromptLevel")
            listeners.notify {
                val volume = toPromptVolume(voicePromptLevel)
                if (volume == PromptVolume.OFF) {
                    it.onPromptModeChanged(this@DenaliDeviceImpl, PromptMode.OFF)

                } else {
                    it.onPromptVolumeChanged(this@DenaliDeviceImpl, volume)
                }
            }
        }

        // The frequency is converted once, outside the lock. Listeners are then notified while
        // holding the monitor of the listener set, so other code synchronized on that object waits
        // until the pass ends.
        override fun onLowBatteryPromptChange(lowBatteryPrompt: ShureHeadsetDevice.LOW_BATTERY_PROMPT) {
            log.d("onLowBatteryPromptChange:$lowBatteryPrompt")
            val freq = toPromptLowBattFreq(lowBatteryPrompt)
            synchronized(listeners) {
                listeners.notify {
                    it.onPromptLowBattFreqChanged(this@DenaliDeviceImpl, freq)
                }
            }
        }

        override fun onChargerStatusChange(status: Boolean) {
            log.d("onChargerStatusChange:$status")
            listeners.notify { it.onChargerStatusChange(this@DenaliDeviceImpl, status) }
        }

        override fun onFuelGaugeChange(percentage: Int) {
            log.d("onFuelGaugeChange:$percentage")
            listeners.notify { it.onBatteryLevelChange(this@DenaliDeviceImpl, percentage) }
        }

        override fun onAudioCodecChanged(audioCodec: ShureListeningDevice.AudioCodec) {
            log.d("onAudioCodecChanged:$audioCodec")
            listeners.notify { it.onAudioCodecChanged(this@DenaliDeviceImpl, toCodec(audioCodec)) }
        }

        // The listener method receives only the flag, not this device.
        override fun onUsbChargingStatusChange(enabled: Boolean) {
            listeners.notify { it.onUsbChargingStatusChange(enabled) }
        }

        override fun onAutoPowerOffDisabled() {
        }

        override fun onAutoPowerOffEnabled() {
        }

        override fun onHardwareEqDisabled() {
            TODO("Not yet implemented")
        }

        override fun onHardwareEqEnabled() {
            TODO("Not yet implemented")
        }

        override fun onDeviceConnectFailure() {
        }

        override fun onDeviceNotReadyForHardwareEq() {
            TODO("Not yet implemented")
        }

        fun onEqBankNoChange(eq_bank_no: HwEqController.EQ_BANK_NO) {
        }

        override fun onRSSILevelChange(rssi: Int) {
        }
    }

    /**
     * Until this runs, no device event reaches listeners. cleanup removes the same callback
     * object.
     */
    override fun setup() {
        device.RegisterListener(denaliDeviceListener)
    }

    override fun cleanup() {
        device.RemoveListener(denaliDeviceListener)
    }

    /**
     * The set is passed by reference, so the USB module sees listeners added after this call as
     * well.
     */
    override fun registerListener(listener: DenaliDevice.Listener) {
        listeners.add(listener)
        usbChargingModule.setListeners(listeners)
    }

    override fun removeListener(listener: DenaliDevice.Listener) {
        listeners.remove(listener)
        usbChargingModule.setListeners(listeners)
    }

    /**
     * Expression bodies return whatever tryGetter or trySetter returns. For getters, the first
     * argument is the default handed to tryGetter.
     */
    override fun isAmbienceEnabled(): Boolean = tryGetter(false) {
        device.GetPlaybackMode() == ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE
    }

    override fun setAmbienceLevel(level: Int) = trySetter {
        device.SetAmbienceLevel(level)
    }

    override fun getAmbienceLevel(): Int = tryGetter(0) {
        device.GetAmbienceLevel()
    }

    override fun isAncOn(): Boolean = tryGetter(false) {
        device.GetPlaybackMode() == ShureHeadsetDevice.PLAYBACK_MODES.eANC
    }

    /**
     * AncLevel.INVALID is the default. The integer read is mapped by apiToAppAncLevel.
     */
    override fun getAncLevel(): AncLevel = tryGetter(AncLevel.INVALID) {
        apiToAppAncLevel(device.GetANCLevel())
    }

    override fun setAncLevel(level: AncLevel) = trySetter {
        device.SetANCLevel(appToApiAncLevel(level))
    }

    override fun enableUsbCharging() {
        usbChargingModule.enableUsbCharging()
    }

    override fun disableUsbCharging() {
        usbChargingModule.disableUsbCharging()
    }

    override fun isUsbChargingEnabled(): Boolean =
        usbChargingModule.isUsbChargingEnabled()

    override fun getUsbChargingModule(): USBChargingModule = usbChargingModule

    override fun isCharging(): Boolean = tryGetter(false) {
        device.IsCharging()
    }

    /**
     * -1 is the default handed to tryGetter, not a battery reading.
     */
    override fun getBatteryPercent(): Int = tryGetter(-1) {
        device.GetFuelGaugeBatteryLevel()
    }

    /**
     * Both the prompt type and the volume level are needed because OFF is stored as a volume
     * level, not as a prompt type.
     */
    override fun getPromptMode(): PromptMode = tryGetter(PromptMode.INVALID) {
        val prompt = device.GetAudioPrompt()
        val level = device.GetAudioPromptVolumeLevel()
        toPromptMode(prompt, level)
    }

    /**
     * OFF only zeroes the volume level. Any other mode first sets medium volume and then the
     * prompt type, so a previously chosen volume is replaced by medium.
     */
    override fun setPromptMode(soundPromptMode: PromptMode) = trySetter {
        if (soundPromptMode == PromptMode.OFF) {
            device.SetAudioPromptVolumeLevel(ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF)
        } else {
            device.SetAudioPromptVolumeLevel(ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME)
            device.SetAudioPrompt(toPromptMode(soundPromptMode))
        }
    }

    override fun setPromptLanguage(language: PromptLanguage) = trySetter {
        device.SetAudioPromptLanguage(toPromptLanguage(language))
    }

    override fun getPromptLanguage(): PromptLanguage = tryGetter(PromptLanguage.UNKNOWN) {
        toPromptLanguage(device.GetAudioPromptLanguage())
    }

    /**
     * OFF doubles as the default, so a failed read looks like prompts switched off.
     */
    override fun getPromptVolume(): PromptVolume = tryGetter(PromptVolume.OFF) {
        toPromptVolume(device.GetAudioPromptVolumeLevel())
    }

    override fun setPromptVolume(voicePromptVolumeLevel: PromptVolume) = trySetter {
        device.SetAudioPromptVolumeLevel(toPromptVolume(voicePromptVolumeLevel))
    }

    override fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq) = trySetter {
        device.SetLowBatteryPromptMode(toPromptLowBattFreq(promptLowBattFreq))
    }

    override fun getPromptLowBattFreq(): PromptLowBattFreq = tryGetter(PromptLowBattFreq.INVALID) {
        toPromptLowBattFreq(device.GetLowBatteryPromptMode())
    }

    /**
     * A constant; no device call.
     */
    override fun getDeviceType(): DeviceModel = DeviceModel.DENALI

    override fun getAudioCodec(): Codec = tryGetter(Codec.UNKNOWN) {
        toCodec(device.GetAudioCodec())
    }

    override fun clearPdl() = trySetter {
        device.clearPDL()
    }

    override fun restoreDefaultSettings() = trySetter {
        device.resetToFactoryDefaults()
    }

    override fun getReleaseNoteLink(): String = LINK_RELEASE_NOTES
    /**
     * Only listeners are told. The ready flag and the device callback are left for cleanup.
     */
    override fun notifyDisconnected() {
        listeners.notify {
            it.onDeviceDisconnected(this@DenaliDeviceImpl)
        }
    }
}
