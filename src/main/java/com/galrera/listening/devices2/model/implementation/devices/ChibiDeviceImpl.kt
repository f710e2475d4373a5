/*
 * Adapts one Chibi headset, reached through the listening-device object passed in, to the app's
 * ChibiDevice interface. Most getters and setters call the device directly through the base
 * class's tryGetter and trySetter. Pause-plus and USB charging go to module objects, and so do
 * sound-setting events, which the audio prompt module handles. Device events arrive on the
 * anonymous callback object, which setup registers and cleanup removes. Most events are converted
 * to app types and fanned out to the shared listener set; the rest are passed to a module.
 * registerListener and removeListener hand that same set to every module, so module events reach
 * the same listeners.
 */
package com.galrera.listening.devices2.model.implementation.devices

import com.galrera.interfaces.ChibiDeviceListener
import com.galrera.interfaces.HwEqController
import com.galrera.interfaces.ShureChibiDevice
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL
import com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logcat
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.implementation.common.ShureBtDeviceImpl
import com.galrera.listening.devices2.model.implementation.modules.ChibiAudioPromptModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.ChibiPausePlusModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.USBChargingModuleImpl
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.ChibiDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume

private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/model-40-release-notes"

/**
 * Fields initialize top to bottom during construction, so the cast device, the callback object and
 * the modules all exist before init runs. The init block configures the logger factory before log
 * is created. Constructing this with a device that is not of the Chibi device type throws
 * ClassCastException at the cast below.
 */
class ChibiDeviceImpl(listeningDevice: ShureListeningDevice) : ShureBtDeviceImpl(listeningDevice), ChibiDevice {

    // Listeners
    internal val listeners = ListenerHandler<ShureBtDevice.Listener>()

    // Api device
    private val device = listeningDevice as ShureChibiDevice

    // Api devices listener
    private val chibiDeviceListener = object : ChibiDeviceListener {
        // Discovery failures are only logged: no listener is told, and the ready flag is left as
        // it was.
        override fun onDeviceDiscoveryCommandFailure(commandId: Int, featureId: Int, responseCode: Int) {
            log.e("Failed to discover device")
        }

        override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE) {
        }

        // The ready flag is set through the base class before any listener is notified, so it is
        // already true when listeners hear of readiness.
        override fun onDeviceReady(shureChibiDevice: ShureChibiDevice) {
            log.d("onDeviceReady:${listeners}")
            setReady(true)
            listeners.notify { it.onDeviceReady(this@ChibiDeviceImpl) }
        }

        override fun onTonePromptEnabled() {
            listeners.notify { it.onPromptModeChanged(this@ChibiDeviceImpl, PromptMode.TONE) }
        }

        override fun onVoicePromptEnabled() {
            listeners.notify { it.onPromptModeChanged(this@ChibiDeviceImpl, PromptMode.VOICE) }
        }

        override fun onA2DPBtnConfigChange(btnPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?, btnAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
            TODO("Not yet implemented")
        }

        override fun onHFPBtnConfigChange(btnPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?, btnAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
            TODO("Not yet implemented")
        }

        override fun onHwEqBtnCfgChanged(isEnabled: Boolean) {
            TODO("Not yet implemented")
        }

        override fun onMicMuteBtnCfgChanged(isEnabled: Boolean) {
            TODO("Not yet implemented")
        }

        // Each of the three handled modes maps to on/off events. All off sends two separate
        // passes, so every listener gets onAncOff before any listener gets onAmbienceOff. Any
        // other mode value is dropped without a log beyond the one above.
        override fun onPlaybackModeChange(playbackMode: ShureHeadsetDevice.PLAYBACK_MODES) {
            log.d("onPlaybackModeChange:${playbackMode}")
            when (playbackMode) {
                PLAYBACK_MODES.eAMBIENCE -> listeners.notify { it.onAmbienceOn(this@ChibiDeviceImpl) }
                PLAYBACK_MODES.eANC -> listeners.notify { it.onAncOn(this@ChibiDeviceImpl) }
                PLAYBACK_MODES.eALL_OFF -> {
                    listeners.notify { it.onAncOff(this@ChibiDeviceImpl) }
                    listeners.notify { it.onAmbienceOff(this@ChibiDeviceImpl) }
                }
                else -> {}
            }
        }

        // The raw integer goes through apiToAppAncLevel, the same converter getAncLevel uses, so
        // events and reads agree on the level.
        override fun onAncLevelChange(value: Int) {
            log.d("onAncLevelChange:${value}")
            listeners.notify { it.onAncLevelChange(this@ChibiDeviceImpl, apiToAppAncLevel(value)) }
        }

        // The callback reads audioPromptModule when it runs, not when this object is built. The
        // module being declared further down therefore does not matter once setup has registered
        // the callback.
        override fun onConfigurableSoundSettingChange(
            sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
            soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?
        ) {
            audioPromptModule.handleConfigurableSoundSettingChange(
                sound,
                soundSetting
            )
        }

        override fun onHardwareEqDisabled() {
            TODO("Not yet implemented")
        }

        override fun onAmbienceLevelChange(value: Int) {
            log.d("onAmbienceLevelChange:${value}")
            listeners.notify { it.onAmbienceLevelChange(this@ChibiDeviceImpl, value) }
        }

        override fun onLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE) {
            log.d("onLanguageChange:${language}")
            listeners.notify { it.onPromptLanguageChanged(this@ChibiDeviceImpl, toPromptLanguage(language)) }
        }

        override fun onDeviceNotReadyForHardwareEq() {
            TODO("Not yet implemented")
        }

        // A level that converts to OFF is reported as a prompt-mode change to OFF rather than as a
        // volume change. This matches setPromptMode, which turns prompts off by setting the volume
        // level to off. Any other level is reported as a volume. The conversion runs inside the
        // lambda, once per listener.
        override fun onVoicePromptVolumelevelChange(voicePromptLevel: AUDIO_PROMPT_LEVEL) {
            log.d("onVoicePromptVolumelevelChange:${voicePromptLevel}")
            listeners.notify {
                toPromptVolume(voicePromptLevel).let { volume ->
                    if (volume == PromptVolume.OFF) {
                        it.onPromptModeChanged(this@ChibiDeviceImpl, PromptMode.OFF)
                    } else {
                        it.onPromptVolumeChanged(this@ChibiDeviceImpl, volume)
                    }
                }
            }
        }



        // The level is converted once. Then every listener is notified while this thread holds the
        // monitor of the listener set, so other code synchronized on that same object waits until
        // the pass ends.
        override fun onLowBatteryPromptChange(lowBatteryPrompt: LOW_BATTERY_PROMPT) {
            log.d("onLowBatteryPromptChange:${lowBatteryPrompt}")
            toPromptLowBattFreq(lowBatteryPrompt).also { freq ->
                synchronized(listeners) {
                    listeners.notify { it.onPromptLowBattFreqChanged(this@ChibiDeviceImpl, freq) }
                }
            }
        }

        // A null flag is ignored. Otherwise the pause-plus module does the notifying through the
        // listener set it was given.
        override fun onPausePlusModeChanged(enabled: Boolean?) {
            enabled?.also { pausePlusModule.handlePausePlusModeChange(enabled) }
        }

        override fun onHardwareEqEnabled() {
            TODO("Not yet implemented")
        }

        override fun onChargerStatusChange(status: Boolean) {
            log.d("onChargerStatusChange:${status}")
            listeners.notify { it.onChargerStatusChange(this@ChibiDeviceImpl, status) }
        }

        override fun onFuelGaugeChange(percentage: Int) {
            log.d("onFuelGaugeChange:${percentage}")
            listeners.notify { it.onBatteryLevelChange(this@ChibiDeviceImpl, percentage) }
        }

        override fun onAudioCodecChanged(audioCodec: ShureListeningDevice.AudioCodec) {
            log.d("onAudioCodecChanged:${audioCodec}")
            listeners.notify { it.onAudioCodecChanged(this@ChibiDeviceImpl, toCodec(audioCodec)) }
        }

        // Unlike the other callbacks, the listener method receives only the flag, not this device.
        override fun onUsbChargingStatusChange(enabled: Boolean) {
            listeners.notify { it.onUsbChargingStatusChange(enabled) }
        }

        // Auto power, classic state, sound restore, colour, connect failure and RSSI events are
        // received but produce no listener events.
        override fun onAutoPowerOffDisabled() {}

        override fun onAutoPowerOffEnabled() {}

        override fun onClassicDeviceStateChanged(state: ShureListeningDevice.CLASSIC_DEVICE_STATE?) {}

        override fun onConfigurableSoundRestored() {}

        override fun onDeviceColorChange(color: ShureListeningDevice.DEVICE_COLOR?) {}

        override fun onDeviceConnectFailure() {}

        fun onEqBankNoChange(eqBankNo: HwEqController.EQ_BANK_NO) {}

        override fun onRSSILevelChange(level: Int) {}
    }

    // Modules
    internal val audioPromptModule = ChibiAudioPromptModuleImpl(this, device)
    /**
     * The pause-plus module passes this wrapper back as the device argument of its events. It
     * starts with its own empty listener set until registerListener hands it the shared one.
     */
    internal val pausePlusModule = ChibiPausePlusModuleImpl(this, device)
    private val usbChargingModule = USBChargingModuleImpl(this, device)

    /**
     * Runs after every field above and before log below, so the logger is created only after the
     * factory has been given a Logcat instance. Moving log above this block would create it before
     * that setup.
     */
    init {
        LoggerFactory.setProtoLogger(Logcat())
    }

    internal val log: Logger = LoggerFactory.createLogger(this.javaClass.simpleName)

    /**
     * No device event reaches listeners until this registration. cleanup must remove the same
     * callback object.
     */
    override fun setup() {
        device.RegisterListener(chibiDeviceListener)
    }

    override fun cleanup() {
        device.RemoveListener(chibiDeviceListener)
    }

    /**
     * The listener set is passed by reference, so after this call this class and all three modules
     * notify one shared collection. That includes listeners added later.
     */
    override fun registerListener(listener: ChibiDevice.Listener) {
        listeners.add(listener)
        audioPromptModule.setListeners(listeners)
        pausePlusModule.setListeners(listeners)
        usbChargingModule.setListeners(listeners)
    }

    /**
     * The modules already hold this same set, so passing it again only keeps them pointed at the
     * object this class uses.
     */
    override fun removeListener(listener: ChibiDevice.Listener) {
        listeners.remove(listener)
        audioPromptModule.setListeners(listeners)
        pausePlusModule.setListeners(listeners)
        usbChargingModule.setListeners(listeners)
    }

    /**
     * True only while the playback mode is ambience. ANC and all off both give false, as does the
     * default handed to tryGetter.
     */
    override fun isAmbienceEnabled(): Boolean {
        return tryGetter(false) { device.GetPlaybackMode() ==  PLAYBACK_MODES.eAMBIENCE }
    }

    override fun getAmbienceLevel(): Int {
        return tryGetter(0) { device.GetAmbienceLevel() }
    }

    override fun setAmbienceLevel(level: Int) {
        trySetter { device.SetAmbienceLevel(level) }
    }

    /**
     * True only while the playback mode is ANC. Ambience and all off both give false.
     */
    override fun isAncOn(): Boolean {
        return tryGetter(false) { device.GetPlaybackMode() ==  PLAYBACK_MODES.eANC }
    }

    /**
     * Converts the device's integer level with apiToAppAncLevel. AncLevel.INVALID is the default
     * handed to tryGetter.
     */
    override fun getAncLevel(): AncLevel {
        return tryGetter(AncLevel.INVALID) { apiToAppAncLevel(device.GetANCLevel()) }
    }

    /**
     * The app level is turned back into the device's integer form with appToApiAncLevel before it
     * is written.
     */
    override fun setAncLevel(level: AncLevel) {
        trySetter { device.SetANCLevel(appToApiAncLevel(level)) }
    }

    override fun getAudioPromptModule(): TwsAudioPromptModule {
        return audioPromptModule
    }

    override fun enableUsbCharging() {
        usbChargingModule.enableUsbCharging()
    }

    override fun disableUsbCharging() {
        usbChargingModule.disableUsbCharging()
    }

    override fun isUsbChargingEnabled(): Boolean {
        return usbChargingModule.isUsbChargingEnabled()
    }

    override fun getUsbChargingModule(): USBChargingModule {
        return usbChargingModule
    }

    override fun isCharging(): Boolean {
        return tryGetter(false) { device.IsCharging() }
    }

    /**
     * A result of -1 is the default handed to tryGetter, not a battery reading.
     */
    override fun getBatteryPercent(): Int {
        return tryGetter(-1) { device.GetFuelGaugeBatteryLevel() }
    }

    /**
     * Both the prompt type and the volume level are read because an OFF prompt mode is stored as a
     * volume level (see setPromptMode), not as a prompt type.
     */
    override fun getPromptMode(): PromptMode {
        return tryGetter(PromptMode.INVALID) {
            val prompt = device.GetAudioPrompt()
            val level = device.GetAudioPromptVolumeLevel()
            toPromptMode(prompt, level)
        }
    }

    /**
     * Turning prompts off only sets the volume level to off. Any other mode first sets the volume
     * to medium and then the prompt type, so leaving OFF makes prompts audible again. A volume
     * chosen earlier is replaced by medium.
     */
    override fun setPromptMode(soundPromptMode: PromptMode) {
        trySetter {
            if (soundPromptMode == PromptMode.OFF) {
                device.SetAudioPromptVolumeLevel(AUDIO_PROMPT_LEVEL.eOFF)
            } else {
                device.SetAudioPromptVolumeLevel(AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME)
                device.SetAudioPrompt(toPromptMode(soundPromptMode))
            }
        }
    }

    override fun getPromptLanguage(): PromptLanguage {
        return tryGetter(PromptLanguage.UNKNOWN) { toPromptLanguage(device.GetAudioPromptLanguage()) }
    }

    override fun setPromptLanguage(language: PromptLanguage) {
        trySetter { device.SetAudioPromptLanguage(toPromptLanguage(language)) }
    }

    /**
     * OFF is both a real volume and the default handed to tryGetter, so a failed read looks like
     * prompts switched off.
     */
    override fun getPromptVolume(): PromptVolume {
        return tryGetter(PromptVolume.OFF) { toPromptVolume(device.GetAudioPromptVolumeLevel()) }
    }

    override fun setPromptVolume(voicePromptVolumeLevel: PromptVolume) {

        trySetter { device.SetAudioPromptVolumeLevel(toPromptVolume(voicePromptVolumeLevel)) }
    }

    override fun getPromptLowBattFreq(): PromptLowBattFreq {
        return tryGetter(PromptLowBattFreq.INVALID) { toPromptLowBattFreq(device.GetLowBatteryPromptMode()) }
    }

    override fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq) {
        trySetter { device.SetLowBatteryPromptMode(toPromptLowBattFreq(promptLowBattFreq)) }
    }

    /**
     * A constant; the device is not queried.
     */
    override fun getDeviceType(): DeviceModel {
        return DeviceModel.CHIBI
    }

    override fun getAudioCodec(): Codec {
        return tryGetter(Codec.UNKNOWN) { toCodec(device.GetAudioCodec()) }
    }

    override fun getReleaseNoteLink(): String {
        return LINK_RELEASE_NOTES
    }

    override fun clearPdl() {
        trySetter { device.clearPDL() }
    }

    override fun restoreDefaultSettings() {
        trySetter { device.resetToFactoryDefaults() }
    }

    /**
     * The lambda takes the listener as it, so this is the wrapper itself. Only listeners are told;
     * the ready flag and the device callback are left for cleanup.
     */
    override fun notifyDisconnected() {
        listeners.notify { it.onDeviceDisconnected(this) }
    }

    /**
     * Pause-plus control and state are owned by the module; these four methods only delegate.
     */
    override fun enablePausePlus() {
        pausePlusModule.enablePausePlus()
    }

    override fun disablePausePlus() {
        pausePlusModule.disablePausePlus()
    }

    override fun isPausePlusEnabled(): Boolean {
        return pausePlusModule.isPausePlusEnabled()
    }

    override fun getPausePlusModule(): PausePlusModule {
        return pausePlusModule
    }
}
