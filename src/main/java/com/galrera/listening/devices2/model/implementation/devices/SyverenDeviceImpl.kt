/*
 * Adapts a pair of true-wireless earbuds to the app's SyverenDevice interface. Each feature
 * (prompts, per-side battery, firmware, pause-plus, auto power, button settings and peer state)
 * lives in its own module object built from this wrapper and the raw device. Device events arrive
 * on a callback object that setup registers and cleanup removes. Most events go to the matching
 * module's handle method; a few are converted and sent straight to listeners. Overall battery and
 * firmware readings merge both earbuds, asking the peer module whether the second one is
 * connected. An optional banner object is polled and its answer pushed to listeners.
 */
package com.galrera.listening.devices2.model.implementation.devices

import com.galrera.interfaces.HwEqController
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.SyverenDeviceListener
import com.galrera.listening.devices.main.model.DeviceBanner
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.implementation.PausePlusModuleImpl
import com.galrera.listening.devices2.model.implementation.common.ShureBtDeviceImpl
import com.galrera.listening.devices2.model.implementation.modules.AutoPowerModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.ButtonCustomizationModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.PeerModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.TruewirelessModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.TwsAudioPromptModuleImpl
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.SyverenDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.TwModule
import com.galrera.listening.devices2.types.VersionId
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlin.math.min

private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/true-wireless-release-notes"

/**
 * Wraps a ShureSyverenDevice and routes most features to per-feature modules, which all report to
 * the one listener set held here.
 */
class SyverenDeviceImpl(
    listeningDevice: ShureListeningDevice,
    private val deviceBanner: DeviceBanner?
) : ShureBtDeviceImpl(listeningDevice), SyverenDevice {

    /**
     * The collection that registerListener and removeListener point five of the modules at, by
     * reference.
     */
    private val listeners = ListenerHandler<ShureBtDevice.Listener>()
    /**
     * Throws ClassCastException during construction if the device given is not a
     * ShureSyverenDevice.
     */
    private val device = listeningDevice as ShureSyverenDevice
    private val log: Logger = LoggerFactory.createLogger(javaClass.name)

    /**
     * Modules get the uncast device. The true-wireless, auto power and peer modules cast it to the
     * true-wireless device type in their own constructors.
     */
    private val pausePlusModule = PausePlusModuleImpl(this, listeningDevice)
    private val truewirelessModule = TruewirelessModuleImpl(this, listeningDevice)
    private val audioPromptModule = TwsAudioPromptModuleImpl(this, listeningDevice)
    private val autoPowerModule = AutoPowerModuleImpl(this, listeningDevice)
    private val buttonCustomizationModule =
        ButtonCustomizationModuleImpl(this, listeningDevice)
    /**
     * Used here only for its connection queries in getBatteryPercent, getFwVersion and
     * isPeerDisconnected.
     */
    private val peerModule =
        PeerModuleImpl(this, listeningDevice)

    /**
     * No device event reaches listeners or modules until this registration. cleanup removes the
     * same object.
     */
    override fun setup() {
        device.RegisterListener(syverenDeviceListener)
    }

    override fun cleanup() {
        device.RemoveListener(syverenDeviceListener)
    }

    /**
     * After this call, the listener set held here and in each of the five modules is one object,
     * so a listener added later is seen by all of them.
     */
    override fun registerListener(listener: SyverenDevice.Listener) {
        listeners.add(listener)
        truewirelessModule.setListeners(listeners)
        audioPromptModule.setListeners(listeners)
        pausePlusModule.setListeners(listeners)
        autoPowerModule.setListeners(listeners)
        buttonCustomizationModule.setListeners(listeners)
    }

    override fun removeListener(listener: SyverenDevice.Listener) {
        listeners.remove(listener)
        truewirelessModule.setListeners(listeners)
        audioPromptModule.setListeners(listeners)
        pausePlusModule.setListeners(listeners)
        autoPowerModule.setListeners(listeners)
        buttonCustomizationModule.setListeners(listeners)
    }

    /**
     * Reads the device's ambience flag directly, not the playback mode.
     */
    override fun isAmbienceEnabled() = tryGetter(false) { device.IsAmbienceEnabled() }

    override fun setAmbienceLevel(level: Int) = trySetter { device.SetAmbienceLevel(level) }

    override fun getAmbienceLevel() = tryGetter(0) { device.GetAmbienceLevel() }

    /**
     * Prompt settings are delegated entirely to the audio prompt module, including how OFF is
     * stored.
     */
    override fun getPromptMode(): PromptMode = audioPromptModule.getPromptMode()
    override fun setPromptMode(soundPromptMode: PromptMode) {
            audioPromptModule.setPromptMode(soundPromptMode)
    }

    override fun setPromptLanguage(language: PromptLanguage) {
        audioPromptModule.setPromptLanguage(language)
    }

    override fun getPromptLanguage() = audioPromptModule.getPromptLanguage()

    override fun getPromptVolume(): PromptVolume = audioPromptModule.getPromptVolume()
    override fun setPromptVolume(voicePromptVolumeLevel: PromptVolume) {
            audioPromptModule.setPromptVolume(voicePromptVolumeLevel)
    }

    override fun getPromptLowBattFreq(): PromptLowBattFreq {
        return audioPromptModule.getPromptLowBattFreq()
    }

    override fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq) {
        audioPromptModule.setPromptLowBattFreq(promptLowBattFreq)
    }

    override fun getLeftBatteryPercent() = truewirelessModule.getLeftBatteryPercent()

    override fun getRightBatteryPercent() = truewirelessModule.getRightBatteryPercent()

    override fun turnOnAmbience() = truewirelessModule.turnOnAmbience()

    override fun turnOffAmbience() = truewirelessModule.turnOffAmbience()

    override fun getPrimFwVersion() = truewirelessModule.getPrimFwVersion()

    override fun getPeerFwVersion() = truewirelessModule.getPeerFwVersion()

    override fun getPausePlusModule(): PausePlusModule = pausePlusModule

    override fun getAudioPromptModule(): TwsAudioPromptModule = audioPromptModule

    override fun getButtonCustomizationModule(): ButtonCustomizationModule =
        buttonCustomizationModule

    override fun resetAllCustomButtonConfig() {
        buttonCustomizationModule.resetAllCustomButtonConfig()
    }

    /**
     * toImmutableMap copies the module's map, so the caller gets a snapshot that later button
     * changes do not alter.
     */
    override fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction> {
        return buttonCustomizationModule.getAllButtonPressConfig().toImmutableMap()
    }

    /**
     * Every listener receives the banner's canShow answer. With no banner object, each listener
     * gets null.
     */
    override fun checkBannerStatus() {
        listeners.notify { listener ->
            listener.setShowBanner(deviceBanner?.canShow())
        }
    }

    /**
     * Hides first and then re-polls, so listeners receive the banner's state after hiding.
     */
    override fun hideBanner() {
        deviceBanner?.hide()
        checkBannerStatus()
    }

    override fun getAutoPowerModule(): AutoPowerModule = autoPowerModule

    override fun enablePausePlus() {
        pausePlusModule.enablePausePlus()
    }

    override fun disablePausePlus() {
        pausePlusModule.disablePausePlus()
    }

    override fun isPausePlusEnabled(): Boolean {
        return pausePlusModule.isPausePlusEnabled()
    }

    override fun isAutoPowerEnabled(): Boolean {
        return autoPowerModule.isAutoPowerEnabled()
    }

    override fun isHFPMuteEnabled(): Boolean {
        return buttonCustomizationModule.isHFPMuteEnabled()
    }

    override fun enableHFPMute() {
        buttonCustomizationModule.enableHFPMute()
    }

    override fun disableHFPMute() {
        buttonCustomizationModule.disableHFPMute()
    }

    /**
     * The module call is wrapped again in tryGetter, with false as the default.
     */
    override fun isVolumeRampEnabled() =
        tryGetter(false) { buttonCustomizationModule.isVolumeRampEnabled() }

    override fun enableVolumeRamp() {
        trySetter { buttonCustomizationModule.enableVolumeRamp() }
    }

    override fun disableVolumeRamp() {
        trySetter { buttonCustomizationModule.disableVolumeRamp() }
    }

    override fun enableAutoPower() {
        autoPowerModule.enableAutoPower()
    }

    override fun disableAutoPower() {
        autoPowerModule.disableAutoPower()
    }

    /**
     * With both earbuds connected, the lower level wins. For example, left 80 and right 65 give
     * 65. If either side's read returned -1, the default handed to tryGetter, the result is -1.
     */
    override fun getBatteryPercent(): Int {
        // With one earbud disconnected, report the battery of the one still connected
        if (isPeerDisconnected()) {
            // Only a LEFT answer selects the right level. Any other answer, NONE included, falls
            // to the left level. For example, when this device's own module is left and the peer
            // is gone, the peer module says RIGHT, so the left level is reported.
            return if (peerModule.getDisconnectedModule() == TwModule.LEFT) {
                getRightBatteryPercent()
            } else {
                getLeftBatteryPercent()
            }
        }

        return min(getLeftBatteryPercent(), getRightBatteryPercent())
    }

    /**
     * The peer module's tryGetter default is false, so a failed read counts as connected.
     */
    override fun isPeerDisconnected(): Boolean = peerModule.isPeerDisconnected()

    override fun getDeviceType() = DeviceModel.SYVEREN

    override fun getAudioCodec() = tryGetter(Codec.UNKNOWN) { toCodec(device.GetAudioCodec()) }

    /**
     * ActiveMic.RIGHT is the default handed to tryGetter.
     */
    override fun getActivePhoneCallMic() =
        tryGetter(ActiveMic.RIGHT) { toActiveMic(device.GetActiveMicModule()) }

    override fun clearPdl() {
        trySetter { device.clearPDL() }
    }

    override fun restoreDefaultSettings() {
        trySetter { device.resetToFactoryDefaults() }
    }

    override fun notifyDisconnected() {
        listeners.notify { listener -> listener.onDeviceDisconnected(this) }
    }

    /**
     * With the peer disconnected, only the primary earbud's version is used. Otherwise the lower
     * of the two by VersionId ordering is used, so an update on only one earbud does not raise the
     * reported version.
     */
    override fun getFwVersion(): VersionId {
        return if (isPeerDisconnected()) {
            getPrimFwVersion()
        } else {
            val primFw = getPrimFwVersion()
            val peerFw = getPeerFwVersion()

            // A failed read yields the all-zero VersionId from the module, and that then becomes
            // the minimum.
            minOf(primFw, peerFw)
        }
    }

    override fun getReleaseNoteLink(): String {
        return "https://www.audio-vendor.example/true-wireless-release-notes"
    }

    /**
     * Declared after the methods but still initialized during construction in declaration order,
     * after the modules it calls into.
     */
    private val syverenDeviceListener = object : SyverenDeviceListener {

        // A null device is ignored. The ready flag is set only for a non-null one, and it is set
        // before listeners hear of it.
        override fun onDeviceReady(syverenDevice: ShureSyverenDevice?) {
            if (syverenDevice != null) {
                setReady(true)

                listeners.notify { listener -> listener.onDeviceReady(this@SyverenDeviceImpl) }
            }
        }

        // Sent straight to listeners through onAutoPowerEnabled rather than through the auto power
        // module.
        override fun onAutoPowerStatus(autoPowerEnable: Boolean?) {
            notifyAutoPowerStatus(autoPowerEnable!!)
        }

        private fun notifyAutoPowerStatus(isAutoPowerEnabled: Boolean) {
            log.d("onAutoPowerStatus:$isAutoPowerEnabled")
            listeners.notify { listener ->
                listener.onAutoPowerEnabled(
                    this@SyverenDeviceImpl, isAutoPowerEnabled
                )
            }

        }

        override fun onDeviceDiscoveryCommandFailure(commandId: Int, featureId: Int, responseCode: Int) {
            log.i("Failed to discover device")
        }

        override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE) {
        }

        // The tone and voice prompt events, prompt volume, language, low-battery frequency and
        // sound settings are all left to the audio prompt module to record and report.
        override fun onTonePromptEnabled() {
            audioPromptModule.handleTonePromptEnabled()
        }

        override fun onAutoPowerOffDisabled() {

        }

        override fun onAutoPowerOffEnabled() {

        }

        override fun onAudioCodecChanged(audioCodec: ShureListeningDevice.AudioCodec) {
            log.i("onAudioCodecChanged:$audioCodec")
            listeners.notify { listener ->
                listener.onAudioCodecChanged(
                    this@SyverenDeviceImpl,
                    toCodec(audioCodec)
                )
            }
        }

        // Converted to the app's frequency type here. The module decides what to notify.
        override fun onLowBatteryPromptChange(lowBatteryPrompt: ShureTruewirelessDevice.LOW_BATTERY_PROMPT?) {
            log.i("onLowBatteryPromptChange:$lowBatteryPrompt")
            val freq = toPromptLowBattFreq(lowBatteryPrompt)
            audioPromptModule.handleLowBatteryPromptChange(freq)

        }

        // A null flag is ignored. Otherwise the pause-plus module notifies.
        override fun onPausePlusModeChanged(enabled: Boolean?) {
            if (enabled != null) {
                pausePlusModule.handlePausePlusModeChange(enabled)
            }
        }

        override fun onHardwareEqEnabled() {
            TODO("Not yet implemented")
        }

        // Only ambience events are produced: all off gives onAmbienceOff and ambience gives
        // onAmbienceOn. Null and every other mode are dropped, and no ANC events are sent.
        override fun onPlaybackModeChange(playbackMode: ShureTruewirelessDevice.PLAYBACK_MODES?) {
            playbackMode?.let { mode ->
                when (mode) {
                    ShureTruewirelessDevice.PLAYBACK_MODES.eALL_OFF -> {
                        listeners.notify { listener -> listener.onAmbienceOff(this@SyverenDeviceImpl) }
                    }
                    ShureTruewirelessDevice.PLAYBACK_MODES.eAMBIENCE -> {
                        listeners.notify { listener -> listener.onAmbienceOn(this@SyverenDeviceImpl) }
                    }
                    else -> {}
                }
            }
        }

        override fun onConfigurableSoundSettingChange(
            configurableSounds: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
            configurableSoundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?
        ) {
            audioPromptModule.handleConfigurableSoundSettingChange(
                configurableSounds,
                configurableSoundSetting
            )
        }

        override fun onHardwareEqDisabled() {
            TODO("Not yet implemented")
        }

        override fun onAmbienceLevelChange(ambienceLevel: Int) {
            log.d("onAmbienceLevelChange:$ambienceLevel")
            listeners.notify { listener ->
                listener.onAmbienceLevelChange(
                    this@SyverenDeviceImpl, ambienceLevel
                )
            }
        }

        override fun onConfigurableSoundRestored() {

        }

        override fun onDeviceConnectFailure() {
        }

        override fun onClassicDeviceStateChanged(classicDeviceState: ShureListeningDevice.CLASSIC_DEVICE_STATE?) {}

        // Only converted here. Unlike the headset wrappers, whether OFF becomes a prompt-mode
        // event is left to the module.
        override fun onVoicePromptVolumelevelChange(voicePromtVolumeLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL?) {
            log.i("onVoicePromptVolumelevelChange:$voicePromtVolumeLevel")
            val volume = toPromptVolume(voicePromtVolumeLevel)
            audioPromptModule.handleVoicePromptVolumelevelChange(volume)
        }

        override fun onVoicePromptEnabled() {
            audioPromptModule.handleVoicePromptEnabled()
        }

        // Each side is forwarded on its own. This class sends no combined battery event.
        override fun onLeftFuelGaugeChange(leftPercentage: Int) {
            log.d("onLeftFuelGaugeChange %= $leftPercentage")
            truewirelessModule.handleLeftFuelGaugeChange(leftPercentage)
        }

        override fun onRightFuelGaugeChange(rightPercentage: Int) {
            log.d("onRightFuelGaugeChange %= $rightPercentage")
            truewirelessModule.handleRightFuelGaugeChange(rightPercentage)
        }

        override fun onPeerStateChanged(peerConnectionState: ShureTruewirelessDevice.PEER_CONNECTION_STATE?) {

        }

        // The raw, possibly null language goes to the module unconverted.
        override fun onLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
            log.i("onLanguageChange:$language")
            audioPromptModule.handleVoicePromptLanguageChange(language)
        }

        // Button configuration events, restore, HFP mute and volume ramp changes all go to the
        // button customization module with their nullable values unchanged.
        override fun onA2DPBtnConfigChange(
            a2dpButtonPress: ShureListeningDevice.BUTTON_PRESS_TYPE?,
            a2dpButtonAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
        ) {
            buttonCustomizationModule.handleA2DPBtnConfigChange(a2dpButtonPress, a2dpButtonAction)
        }

        override fun onHFPBtnConfigChange(
            hfpButtonPress: ShureListeningDevice.BUTTON_PRESS_TYPE?,
            hfpButtonAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
        ) {
            buttonCustomizationModule.handleHFPBtnConfigChange(hfpButtonPress, hfpButtonAction)
        }

        override fun onDeviceNotReadyForHardwareEq() {
            TODO("Not yet implemented")
        }

        fun onEqBankNoChange(eqBankNo: HwEqController.EQ_BANK_NO?) {

        }

        override fun onCustomBtnConfigRestored() {
            buttonCustomizationModule.handleCustomBtnConfigRestored()
        }

        override fun onHFPMuteUnMuteStatusChanged(isHfpMuteEnabled: Boolean?) {
            buttonCustomizationModule.handleHFPMuteUnmuteStatusChanged(isHfpMuteEnabled)
        }

        override fun onVolumeRampStatusChanged(isVolumeRampEnabled: Boolean?) {
            buttonCustomizationModule.handleVolumeRampStatusChanged(isVolumeRampEnabled)
        }

        override fun onSecondaryBtControlStatus(isSecondaryBtControlEnabled: Boolean?) {

        }

        override fun onRSSILevelChange(rssiLevel: Int) {
        }
    }
}
