/*
 * Adapts a lower-level listening device into the app's device model. The constructor casts the
 * device to its specific interface and builds seven feature modules, each given this object and
 * the same device. Most getters and setters either forward to a module or call the device inside
 * tryGetter/trySetter. Device events arrive through one private listener object that setup
 * registers and cleanup removes; each event is logged, then handled by the matching module or sent
 * to app listeners. One shared listener handler is pushed into every module whenever a listener is
 * added or removed, so modules and this class notify the same set.
 */
package com.galrera.listening.devices2.model.implementation.devices

import com.galrera.interfaces.ApolloDeviceListener
import com.galrera.interfaces.HwEqController
import com.galrera.interfaces.ShureApolloDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.main.model.DeviceBanner
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.implementation.EarphoneDriverModuleImpl
import com.galrera.listening.devices2.model.implementation.PausePlusModuleImpl
import com.galrera.listening.devices2.model.implementation.common.ShureBtDeviceImpl
import com.galrera.listening.devices2.model.implementation.modules.AutoPowerModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.ButtonCustomizationModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.PeerModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.TruewirelessModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.TwsAudioPromptModuleImpl
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.ApolloDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.TwModule
import com.galrera.listening.devices2.types.VersionId

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/true-wireless-release-notes"

/**
 * deviceBanner may be null. In that case hideBanner does nothing to a banner, and
 * checkBannerStatus sends null to every listener.
 */
class ApolloDeviceImpl(
    listeningDevice: ShureListeningDevice,
    private val deviceBanner: DeviceBanner?
) : ShureBtDeviceImpl(listeningDevice), ApolloDevice {
    /**
     * This single handler instance is the one every module receives through setListeners, so a
     * notify here and a notify inside a module reach the same listeners.
     */
    internal val listeners =
        ListenerHandler<ShureBtDevice.Listener>()
    /**
     * The cast is unchecked at compile time, so passing a device that does not implement this
     * interface throws ClassCastException during construction.
     */
    private val device: ShureApolloDevice = listeningDevice as ShureApolloDevice
    internal val log: Logger = LoggerFactory.createLogger(javaClass.name)

    /**
     * Modules are built in declaration order while the object is still initialising, before
     * deviceListener at the bottom of the class exists.
     */
    internal val earphoneDriverModule: EarphoneDriverModuleImpl =
        EarphoneDriverModuleImpl(this, listeningDevice)
    internal val pausePlusModule: PausePlusModuleImpl =
        PausePlusModuleImpl(this, listeningDevice)
    internal val truewirelessModule: TruewirelessModuleImpl =
        TruewirelessModuleImpl(this, listeningDevice)
    internal val audioPromptModule: TwsAudioPromptModuleImpl =
        TwsAudioPromptModuleImpl(this, listeningDevice)
    private val autoPowerModule: AutoPowerModuleImpl =
        AutoPowerModuleImpl(this, listeningDevice)
    internal val buttonCustomizationModule = ButtonCustomizationModuleImpl(
        this,
        listeningDevice
    )
    internal val peerModule =
        PeerModuleImpl(this, listeningDevice)

    /**
     * Device events reach the modules and app listeners only between this call and cleanup.
     */
    override fun setup() {
        device.RegisterListener(deviceListener)
    }

    override fun cleanup() {
        device.RemoveListener(deviceListener)
    }

    /**
     * The handler is re-sent to all seven modules after each change, so every module holds the
     * current handler rather than an earlier one.
     */
    override fun registerListener(listener: ApolloDevice.Listener) {
        listeners.add(listener)
        earphoneDriverModule.setListeners(listeners)
        truewirelessModule.setListeners(listeners)
        audioPromptModule.setListeners(listeners)
        autoPowerModule.setListeners(listeners)
        pausePlusModule.setListeners(listeners)
        peerModule.setListeners(listeners)
        buttonCustomizationModule.setListeners(listeners)
    }

    /**
     * Mirrors registerListener: after removal, every module is handed the same updated handler
     * again.
     */
    override fun removeListener(listener: ApolloDevice.Listener) {
        listeners.remove(listener)
        earphoneDriverModule.setListeners(listeners)
        truewirelessModule.setListeners(listeners)
        audioPromptModule.setListeners(listeners)
        autoPowerModule.setListeners(listeners)
        pausePlusModule.setListeners(listeners)
        peerModule.setListeners(listeners)
        buttonCustomizationModule.setListeners(listeners)
    }

    /**
     * tryGetter receives false as its default. Its result is cast back to Boolean, so a
     * non-Boolean result would throw ClassCastException at this point.
     */
    override fun isAmbienceEnabled(): Boolean = tryGetter(false) {
        return@tryGetter device.IsAmbienceEnabled()
    } as Boolean

    override fun setAmbienceLevel(level: Int) = trySetter {
        device.SetAmbienceLevel(level)
    }

    /**
     * The result is cast to Number and then converted with toInt, so any numeric type the block
     * yields is accepted; 0 is the default handed to tryGetter.
     */
    override fun getAmbienceLevel(): Int = (tryGetter(0) {
        return@tryGetter device.GetAmbienceLevel()
    } as Number).toInt()

    /**
     * The audio prompt accessors below only forward to audioPromptModule. That module also
     * receives the prompt events from deviceListener, so getters and events share one place.
     */
    override fun getPromptMode(): PromptMode = audioPromptModule.getPromptMode()

    override fun setPromptMode(soundPromptMode: PromptMode) =
        audioPromptModule.setPromptMode(soundPromptMode)

    override fun setPromptLanguage(language: PromptLanguage) =
        audioPromptModule.setPromptLanguage(language)

    override fun getPromptLanguage(): PromptLanguage = audioPromptModule.getPromptLanguage()

    override fun getPromptVolume(): PromptVolume = audioPromptModule.getPromptVolume()

    override fun setPromptVolume(voicePromptVolumeLevel: PromptVolume) =
        audioPromptModule.setPromptVolume(voicePromptVolumeLevel)

    override fun getPromptLowBattFreq(): PromptLowBattFreq =
        audioPromptModule.getPromptLowBattFreq()

    override fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq): Unit =
        audioPromptModule.setPromptLowBattFreq(promptLowBattFreq)

    /**
     * Battery percentages and firmware versions come from truewirelessModule, which also receives
     * the left and right fuel gauge events.
     */
    override fun getLeftBatteryPercent(): Int = truewirelessModule.getLeftBatteryPercent()

    override fun getRightBatteryPercent(): Int = truewirelessModule.getRightBatteryPercent()

    override fun turnOnAmbience() = truewirelessModule.turnOnAmbience()

    override fun turnOffAmbience() = truewirelessModule.turnOffAmbience()
    override fun getPrimFwVersion(): VersionId = truewirelessModule.getPrimFwVersion()
    override fun getPeerFwVersion(): VersionId = truewirelessModule.getPeerFwVersion()

    override fun getPausePlusModule(): PausePlusModule = pausePlusModule
    override fun getAutoPowerModule(): AutoPowerModule = autoPowerModule
    override fun getEarphoneDriverModule(): EarphoneDriverModule = earphoneDriverModule
    override fun getButtonCustomizationModule(): ButtonCustomizationModule =
        buttonCustomizationModule

    override fun getAudioPromptModule(): TwsAudioPromptModule = audioPromptModule
    override fun getPeerModule(): PeerModule =
        peerModule

    override fun enablePausePlus() = pausePlusModule.enablePausePlus()
    override fun disablePausePlus() = pausePlusModule.disablePausePlus()
    override fun isPausePlusEnabled(): Boolean = pausePlusModule.isPausePlusEnabled()
    override fun isAutoPowerEnabled(): Boolean = autoPowerModule.isAutoPowerEnabled()

    override fun isHFPMuteEnabled(): Boolean =
        buttonCustomizationModule.isHFPMuteEnabled()

    override fun enableHFPMute() = buttonCustomizationModule.enableHFPMute()
    override fun disableHFPMute() = buttonCustomizationModule.disableHFPMute()

    /**
     * The module call is wrapped in tryGetter with false as the default, even though the HFP mute
     * accessors above call the same module directly.
     */
    override fun isVolumeRampEnabled(): Boolean = tryGetter(false) {
        return@tryGetter buttonCustomizationModule.isVolumeRampEnabled()
    } as Boolean

    override fun enableVolumeRamp() = trySetter {
        buttonCustomizationModule.enableVolumeRamp()
    }

    override fun disableVolumeRamp() = trySetter {
        buttonCustomizationModule.disableVolumeRamp()
    }

    /**
     * The module's map is copied into an ImmutableMap, so callers cannot change the configuration
     * the module holds.
     */
    override fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction> =
        buttonCustomizationModule.getAllButtonPressConfig().toImmutableMap()


    /**
     * canShow() is called on each notify, so listeners get the banner's current state. When no
     * banner exists, null is sent.
     */
    override fun checkBannerStatus() =
        listeners.notify { it.setShowBanner(deviceBanner?.canShow()) }

    /**
     * Hiding first and then re-checking means listeners receive the state after the hide, not
     * before it.
     */
    override fun hideBanner() {
        deviceBanner?.hide()
        checkBannerStatus()
    }

    override fun enableAutoPower() = autoPowerModule.enableAutoPower()

    override fun disableAutoPower() = autoPowerModule.disableAutoPower()

    override fun getEarphoneModel(): EarphoneModel = earphoneDriverModule.getEarphoneModel()

    override fun setEarphoneModel(model: EarphoneModel) =
        earphoneDriverModule.setEarphoneModel(model)

    // With the peer gone only the still connected earbud is reported, otherwise the lower level.
    override fun getBatteryPercent(): Int {
        // Example: with the left bud reported as disconnected, only the right level is returned.
        // Any other module value, RIGHT included, returns the left level. With both buds
        // connected, left 80 and right 45 give 45.
        return if (isPeerDisconnected()) {
            if (peerModule.getDisconnectedModule() == TwModule.LEFT) {
                getRightBatteryPercent()
            } else {
                getLeftBatteryPercent()
            }
        } else {
            Math.min(getLeftBatteryPercent(), getRightBatteryPercent())
        }
    }

    override fun getDeviceType(): DeviceModel = DeviceModel.APOLLO
    /**
     * The raw device codec is mapped through toCodec, the same mapping onAudioCodecChanged uses,
     * so the getter and the event agree. Codec.UNKNOWN is the default handed to tryGetter.
     */
    override fun getAudioCodec(): Codec = tryGetter(Codec.UNKNOWN) {
        toCodec(device.GetAudioCodec())
    }

    /**
     * ActiveMic.RIGHT, not a neutral value, is the default handed to tryGetter.
     */
    override fun getActivePhoneCallMic(): ActiveMic = tryGetter(ActiveMic.RIGHT) {
        toActiveMic(device.GetActiveMicModule())
    }

    override fun clearPdl() = trySetter {
        device.clearPDL()
    }

    override fun restoreDefaultSettings() = trySetter {
        device.resetToFactoryDefaults()
    }

    /**
     * Only app listeners are told here; this call does not touch deviceListener's registration
     * with the device.
     */
    override fun notifyDisconnected() {
        listeners.notify { it.onDeviceDisconnected(this) }
    }

    /**
     * When both buds are connected, the lower of the two versions is reported; this relies on
     * VersionId being comparable. With the peer disconnected, only the primary version is used.
     */
    override fun getFwVersion(): VersionId {
        return if (isPeerDisconnected()) {
            getPrimFwVersion()
        } else {
            minOf(getPrimFwVersion(), getPeerFwVersion())
        }
    }

    /**
     * peerModule is updated by onPeerStateChanged. This check decides which values
     * getBatteryPercent and getFwVersion combine.
     */
    override fun isPeerDisconnected(): Boolean = peerModule.isPeerDisconnected()

    override fun getReleaseNoteLink(): String = "https://www.audio-vendor.example/true-wireless-release-notes"

    /**
     * This property is initialised after every other property, so it is null during module
     * construction. It must only be used after construction, as setup does.
     */
    private val deviceListener: ApolloDeviceListener =
        object : ApolloDeviceListener {

            // A null device is ignored. For a non-null one, the ready flag is set before listeners
            // are notified, so a listener that queries readiness in its callback sees true.
            override fun onDeviceReady(device: ShureApolloDevice?) {
                if (device != null) {
                    setReady(true)
                    listeners.notify { it.onDeviceReady(this@ApolloDeviceImpl) }
                }
            }

            // The raw driver model is passed to the module unconverted; any mapping happens inside
            // earphoneDriverModule.
            override fun onEarphoneDriverModelChange(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?) {
                log.d("onEarphoneDriverModelChange:$earphoneDriverModel")
                earphoneDriverModule.handleEarphoneDriverModelChange(earphoneDriverModel)
            }

            override fun onGainSensitivityChange(gain: Float) {
                log.d("onGainSensitivityChange:$gain")
            }

            override fun onHardwareEqEnabled() {
                TODO("Not yet implemented")
            }

            override fun onClassicDeviceStateChanged(state: ShureListeningDevice.CLASSIC_DEVICE_STATE?) {
            }

            // This goes straight to app listeners; no module is updated here, unlike most events
            // below.
            override fun onAutoPowerStatus(isAutoPowerEnabled: Boolean) {
                log.d("onAutoPowerStatus:$isAutoPowerEnabled")
                listeners.notify { it.onAutoPowerEnabled(this@ApolloDeviceImpl, isAutoPowerEnabled) }
            }

            override fun onAutoPowerOffEnabled() {
            }

            override fun onDeviceConnectFailure() {
            }

            override fun onHardwareEqDisabled() {
                TODO("Not yet implemented")
            }

            override fun onAutoPowerOffDisabled() {
            }

            // The command, feature and response codes are not included in the log line.
            override fun onDeviceDiscoveryCommandFailure(commandId: Int, featureId: Int, responseCode: Int) {
                log.i("Failed to discover device")
            }

            override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE) {
            }

            override fun onPromptsAndTonesV1() {
            }

            override fun onPromptsAndTonesV2() {
            }

            override fun onDeviceNotReadyForHardwareEq() {
                TODO("Not yet implemented")
            }


            // The new level is sent to listeners directly; getAmbienceLevel still reads the device
            // itself rather than any cached value.
            override fun onAmbienceLevelChange(value: Int) {
                log.d("onAmbienceLevelChange:$value")
                listeners.notify { it.onAmbienceLevelChange(this@ApolloDeviceImpl, value) }
            }

            override fun onRSSILevelChange(level: Int) {
            }

            override fun onSecondaryBtControlStatus(status: Boolean?) {
            }

            // The device's prompt level is converted to PromptVolume before the module sees it, so
            // the module works only with app types.
            override fun onVoicePromptVolumelevelChange(voicePromptLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL?) {
                log.i("onVoicePromptVolumelevelChange:$voicePromptLevel")
                val volume = toPromptVolume(voicePromptLevel)
                audioPromptModule.handleVoicePromptVolumelevelChange(volume)
            }

            // Left and right gauge events go to separate module handlers, and getBatteryPercent
            // later combines their two values.
            override fun onLeftFuelGaugeChange(percentage: Int) {
                log.d("onLeftFuelGaugeChange %= $percentage")
                truewirelessModule.handleLeftFuelGaugeChange(percentage)
            }

            override fun onRightFuelGaugeChange(percentage: Int) {
                log.d("onRightFuelGaugeChange %= $percentage")
                truewirelessModule.handleRightFuelGaugeChange(percentage)
            }

            // The state is passed to peerModule, which then answers isPeerDisconnected and
            // getDisconnectedModule.
            override fun onPeerStateChanged(connectionState: ShureTruewirelessDevice.PEER_CONNECTION_STATE) {
                log.d("onPeerStateChanged:$connectionState")

                peerModule.handlePeerConnectionStateChange(connectionState)
            }

            // A null mode is dropped, so the module only ever receives a definite true or false.
            override fun onPausePlusModeChanged(enabled: Boolean?) {
                if (enabled != null) {
                    pausePlusModule.handlePausePlusModeChange(enabled)
                }
            }

            // Only eAMBIENCE and eALL_OFF are turned into ambience on and off notifications; null
            // and every other playback mode are ignored.
            override fun onPlaybackModeChange(playbackMode: ShureTruewirelessDevice.PLAYBACK_MODES?) {
                if (playbackMode != null) {
                    when (playbackMode) {
                        ShureTruewirelessDevice.PLAYBACK_MODES.eAMBIENCE ->
                            listeners.notify{it.onAmbienceOn(this@ApolloDeviceImpl)}
                        ShureTruewirelessDevice.PLAYBACK_MODES.eALL_OFF ->
                            listeners.notify { it.onAmbienceOff(this@ApolloDeviceImpl) }
                        else -> {}
                    }
                }
            }

            override fun onConfigurableSoundRestored() {

            }

            // Both values are forwarded unchanged, nulls included, so the prompt module must
            // handle null itself.
            override fun onConfigurableSoundSettingChange(sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?, soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?) {
                audioPromptModule.handleConfigurableSoundSettingChange(sound, soundSetting)
            }

            // The same toCodec mapping as getAudioCodec is applied before listeners are told.
            override fun onAudioCodecChanged(audioCodec: ShureListeningDevice.AudioCodec) {
                log.i("onAudioCodecChanged:$audioCodec")
                listeners.notify { it.onAudioCodecChanged(this@ApolloDeviceImpl, toCodec(audioCodec)) }
            }

            // The raw language value, possibly null, goes to the module; unlike volume and
            // low-battery frequency, it is not converted here.
            override fun onLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
                log.i("onLanguageChange:$language")
                audioPromptModule.handleVoicePromptLanguageChange(language)
            }

            // Voice and tone prompt enablement go to separate module handlers with no arguments;
            // the module derives the mode from which one fires.
            override fun onVoicePromptEnabled() {
                audioPromptModule.handleVoicePromptEnabled()
            }

            override fun onTonePromptEnabled() {
                audioPromptModule.handleTonePromptEnabled()
            }

            // HFP and A2DP button events go to different handlers with the same parameters, and
            // null press or action values are passed through.
            override fun onHFPBtnConfigChange(buttonPress: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
                buttonCustomizationModule.handleHFPBtnConfigChange(
                    buttonPress,
                    buttonPressAction
                )
            }

            fun onEqBankNoChange(eqBankNo: HwEqController.EQ_BANK_NO?) {
            }

            override fun onA2DPBtnConfigChange(buttonPress: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
                buttonCustomizationModule.handleA2DPBtnConfigChange(
                    buttonPress,
                    buttonPressAction
                )
            }

            // A restore event carries no data, so the module alone decides what the restored
            // configuration is.
            override fun onCustomBtnConfigRestored() {
                buttonCustomizationModule.handleCustomBtnConfigRestored()
            }

            // The device's low-battery prompt value is converted to PromptLowBattFreq before
            // reaching the module.
            override fun onLowBatteryPromptChange(lowBatteryPrompt: ShureTruewirelessDevice.LOW_BATTERY_PROMPT?) {
                log.i("onLowBatteryPromptChange:$lowBatteryPrompt")
                val freq = toPromptLowBattFreq(lowBatteryPrompt)
                audioPromptModule.handleLowBatteryPromptChange(freq)
            }

            // A nullable status is forwarded as is, and the module decides how null is handled.
            override fun onHFPMuteUnMuteStatusChanged(status: Boolean?) {
                buttonCustomizationModule.handleHFPMuteUnmuteStatusChanged(status)
            }

            // Volume ramp status changes go to the same module that isVolumeRampEnabled and
            // enable/disableVolumeRamp use.
            override fun onVolumeRampStatusChanged(status: Boolean?) {
                buttonCustomizationModule.handleVolumeRampStatusChanged(status)

            }
        }
}
