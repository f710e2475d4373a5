/*
 * Connects a device settings screen to a device model. Most UI requests for reading or changing a
 * device setting go straight to the model. Model callbacks, which reach this object because it
 * registers itself as the model's listener when constructed, go to the UI, sometimes after checks
 * on device type, peer connection, firmware mismatch or hi-res USB mode. Two pieces of state live
 * here: a pending earphone-selection flag and a feature enabler that is replaced whenever a device
 * is initialised or becomes ready. For the one device type whose property view supports hi-res USB
 * audio, the hi-res status decides whether the spatial, noise-control and custom-slider controls
 * are locked or restored.
 */
package com.galrera.listening.devices.main.presenter

import android.os.Handler
import android.os.Looper
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureHeadsetDevice.USB_AUDIO_MODE
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.AUTO_POWER_OFF_TIME
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.ShureTruewirelessDevice.ACTIVE_MIC_MODULE
import com.galrera.interfaces.ShureTruewirelessDevice.TWS_MODULE_TYPE
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.SupportGuide
import com.galrera.listening.analytics.SupportSource
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.helper.DeviceFeatureEnabler
import com.galrera.listening.devices.helper.DeviceFeatureEnablerFactory
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_POSITION
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMSLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.EQ_BANK_NO
import com.galrera.listening.devices.main.model.DeviceManager.MULTI_POINT_PROFILE
import com.galrera.listening.devices.main.model.DeviceManager.SpatializedAudioMode
import com.galrera.listening.devices.main.model.DeviceManager.USB_AUDIO_PROFILE
import com.galrera.listening.devices.main.model.DeviceModel
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.main.ui.DeviceMainUi
import com.galrera.listening.devices.main.ui.VanHalenUiView
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import scheduling.DeferredTask

/**
 * deviceFeatureEnabler is a var because initDevice and onDeviceReady replace it with one built for
 * the current device. The constructor's instance is used only until one of those runs.
 */
class DevicePresenterImpl(
    internal val deviceMainUi: DeviceMainUi,
    internal val deviceModel: DeviceModel,
    private val analyticsLogger: Analytics.Logger,
    private var deviceFeatureEnabler: DeviceFeatureEnabler,
) : DevicePresenter, DeviceModel.Listener {

    /**
     * Written through setPendingShowEarphoneSelection. It is cleared when a device disconnects,
     * when no devices are found, or when onDeviceReady finds that no selection is needed. Only
     * shouldShowEarphoneSelection reads it.
     */
    private var pendingEarphoneSelection = false
    /**
     * Maps the three customizable slider positions to EQ banks 2, 3 and 4, so eMIDDLE gives
     * EQ_BANK_3 and bank 1 is never produced. The when is an expression, so a new enum position
     * would not compile until it is mapped here. getEqName and selectedSliderEqPreset both use
     * this, so reads and writes for a position hit the same bank.
     */
    private fun toEqBankNo(position: CUSTOMIZED_SLIDER_POSITION): EQ_BANK_NO =
        when (position) {
            CUSTOMIZED_SLIDER_POSITION.eTOP -> EQ_BANK_NO.EQ_BANK_2
            CUSTOMIZED_SLIDER_POSITION.eMIDDLE -> EQ_BANK_NO.EQ_BANK_3
            CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> EQ_BANK_NO.EQ_BANK_4
        }

    /**
     * True only when the feature enabler allows the max-SPL list and the model reports the
     * earphone model as undefined. If the list is not allowed, the model is not queried and the
     * result is false. For the TW2 type the peer must also be connected: a TW2 device with an
     * undefined model but a disconnected peer gives false.
     */
    private fun isEarphoneSelectionNeeded(shureListeningDevice: ShureListeningDevice): Boolean {
        var showEarphoneSelectionScreen = false
        if (deviceFeatureEnabler.canShowMaxSPLList()) {
            val model = deviceModel.isEarphoneModelUndefined(shureListeningDevice)
            showEarphoneSelectionScreen = model
        }
        val deviceType = shureListeningDevice.GetDeviceType()
        if (deviceType == ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE) {
            showEarphoneSelectionScreen =
                showEarphoneSelectionScreen && !deviceModel.isPeerDisconnected(
                    shureListeningDevice
                )
        }
        return showEarphoneSelectionScreen
    }

    /**
     * Registering here means model callbacks can arrive from construction on, before any
     * initDevice call has replaced the feature enabler.
     */
    init {
        deviceModel.setListener(this)
    }

    override fun setPendingShowEarphoneSelection(showSelection: Boolean) {
        pendingEarphoneSelection = showSelection
    }

    override fun isPendingEarphoneSelection(): Boolean = pendingEarphoneSelection

    override fun inflateView() {
        deviceMainUi.inflateView()
    }

    override fun exitPropertyScreen() {
        deviceModel.exitPropertyScreen()
    }

    override fun isFwUpdateRequired(listeningDevice: ShureListeningDevice): Boolean =
        deviceModel.isUpdateRequired(listeningDevice)

    override fun setUsbAudioMode(
        listeningDevice: ShureListeningDevice,
        usbAudioMode: USB_AUDIO_MODE
    ) {
        deviceModel.setUsbAudioMode(listeningDevice, usbAudioMode)
    }

    /**
     * Like the other boolean setters below, this turns the flag into the model's separate enable
     * or disable call and keeps no copy of the state here.
     */
    override fun setPausePlusState(listeningDevice: ShureListeningDevice, enabled: Boolean) {
        if (enabled) {
            deviceModel.enablePausePlus(listeningDevice)
        } else {
            deviceModel.disablePausePlus(listeningDevice)
        }
    }

    override fun isPausePlusActive(listeningDevice: ShureListeningDevice): Boolean =
        deviceModel.isPausePlusActive(listeningDevice)

    override fun isPausePlusEnabled(listeningDevice: ShureListeningDevice): Boolean =
        deviceModel.isPausePlusEnabled(listeningDevice)

    override fun setBusyLightStatus(listeningDevice: ShureListeningDevice, enabled: Boolean) {
        if (enabled) {
            deviceModel.enableBusyLight(listeningDevice)
        } else {
            deviceModel.disableBusyLight(listeningDevice)
        }
    }

    override fun isBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean =
        deviceModel.isBusyLightEnabled(listeningDevice)

    override fun isChibiOrVhBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean =
        deviceModel.isChibiOrVhBusyLightEnabled(listeningDevice)

    override fun setChibiOrVhBusyLightStatus(listeningDevice: ShureListeningDevice, enabled: Boolean) {
        if (enabled) {
            deviceModel.enableChibiOrVhBusyLight(listeningDevice)
        } else {
            deviceModel.disableChibiOrVhBusyLight(listeningDevice)
        }
    }

    /**
     * Charging is read once and sent with every reported level. True-wireless devices report left
     * and right percentages separately, and all others report a single percentage.
     */
    override fun fetchBatteryState(device: ShureListeningDevice) {
        val charging = deviceModel.isCharging(device)
        if (DeviceHelper.isTrueWireless(device)) {
            val leftBatteryPercentage = deviceModel.getLeftBatteryPercent(device)
            val rightBatteryPercentage = deviceModel.getRightBatteryPercent(device)
            deviceMainUi.onLeftBatteryLevelChange(leftBatteryPercentage, charging)
            deviceMainUi.onRightBatteryLevelChange(rightBatteryPercentage, charging)
        } else {
            val batteryPercentage = deviceModel.getBatteryPercent(device)
            deviceMainUi.onBatteryLevelChange(batteryPercentage, charging)
        }
    }

    override fun enableAutoPowerOff(listeningDevice: ShureListeningDevice) {
        deviceModel.enableAutoPowerOff(listeningDevice)
    }

    /**
     * Works from the mode value alone without querying a device. Only eANC counts as on, and every
     * other playback mode returns false.
     */
    override fun isAncOn(playbackMode: PLAYBACK_MODES): Boolean {
        return playbackMode == PLAYBACK_MODES.eANC
    }

    override fun setPhoneCallsMuteStatus(device: ShureListeningDevice, checked: Boolean) {
        if (checked) {
            deviceModel.enablePhoneCallsMute(device)
        } else {
            deviceModel.disablePhoneCallsMute(device)
        }
    }

    override fun isPhoneCallsMuteEnabled(listeningDevice: ShureListeningDevice): Boolean = deviceModel.isPhoneCallsMuteEnabled(listeningDevice)

    override fun setHearMyselfOnCallsStatus(
        listeningDevice: ShureListeningDevice,
        enabled: Boolean
    ) {
        if (enabled) {
            deviceModel.enableHearMyselfOnCalls(listeningDevice)
        } else {
            deviceModel.disableHearMyselfOnCalls(listeningDevice)
        }
    }

    override fun isHearMyselfOnCallsEnabled(listeningDevice: ShureListeningDevice): Boolean =
        deviceModel.isHearMyselfOnCallsEnabled(listeningDevice)

    override fun disableAutoPowerOff(listeningDevice: ShureListeningDevice) {
        deviceModel.disableAutoPowerOff(listeningDevice)
    }

    override fun getAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME? =
        deviceModel.getAutoPowerOffTime(listeningDevice)

    override fun getTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME? =
        deviceModel.getTrueWirelessAutoPowerOffTime(listeningDevice)

    override fun setAutoPowerOffTime(listeningDevice: ShureListeningDevice, turnOffTime: AUTO_POWER_OFF_TIME?) {
        deviceModel.setAutoPowerOffTime(listeningDevice, turnOffTime)
    }

    override fun setTrueWirelessAutoPowerOffTime(
        listeningDevice: ShureListeningDevice,
        turnOffTime: AUTO_POWER_OFF_TIME?
    ) {
        deviceModel.setTrueWirelessAutoPowerOffTime(listeningDevice, turnOffTime)
    }

    override fun addDeviceClicked() {
        deviceMainUi.showAddDeviceScreen()
    }

    override fun setVhUsbAudioMode(
        listeningDevice: ShureListeningDevice,
        usbAudioMode: USB_AUDIO_PROFILE
    ) {
        deviceModel.setVhUsbAudioMode(listeningDevice, usbAudioMode)
    }

    override fun setVhMultiPointMode(
        listeningDevice: ShureListeningDevice,
        multiPointMode: MULTI_POINT_PROFILE
    ) {
        deviceModel.setVhMultiPointMode(listeningDevice, multiPointMode)
    }

    override fun getVhUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_PROFILE =
        deviceModel.getVhUsbAudioMode(listeningDevice)

    override fun getVhMultiPointMode(listeningDevice: ShureListeningDevice): MULTI_POINT_PROFILE =
        deviceModel.getVhMultiPointMode(listeningDevice)

    override fun getUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_MODE? =
        deviceModel.getUsbAudioMode(listeningDevice)

    override fun getActiveDevice(): ShureListeningDevice? {
        return deviceModel.getActiveDevice()
    }

    /**
     * The slider position is first turned into its EQ bank, so the name returned is the one stored
     * in that bank.
     */
    override fun getEqName(
        device: ShureListeningDevice,
        sliderPosition: CUSTOMIZED_SLIDER_POSITION,
    ): String = deviceModel.getEqName(device, toEqBankNo(sliderPosition))

    override fun isAmbienceEnabled(device: ShureListeningDevice): Boolean =
        deviceModel.isAmbienceEnabled(device)

    override fun onAmbienceSwitchChecked(
        checked: Boolean, device: ShureListeningDevice
    ) {
        if (checked) {
            deviceModel.turnOnAmbience(device)
        } else {
            deviceModel.turnOffAmbience(device)
        }
    }

    override fun setAmbienceValue(device: ShureListeningDevice, progress: Int) {
        deviceModel.setAmbienceValue(device, progress)
    }

    override fun onAncClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showAncSheet(listeningDevice)
    }

    override fun onAmbienceLevelChange(ambienceLevel: Int) {
        deviceMainUi.onAmbienceLevelChange(ambienceLevel)
    }

    /**
     * The model callbacks with empty bodies here and at onInvalidPlaybackMode are accepted but
     * change nothing on screen.
     */
    override fun ambienceChanged(ambienceLevel: Int) {
    }

    override fun ancChanged(level: String) {
    }

    /**
     * When an active device of the checked type exists, the ANC level is not forwarded. Instead
     * the whole custom-slider UI is refreshed, except while hi-res USB mode is active, when
     * nothing changes because updateHiResAudioUi keeps noise controls locked. With no active
     * device, or any other type, the level goes straight to the UI.
     */
    override fun onAncLevelChange(value: AncLevel) {
        val device = deviceModel.getActiveDevice()
        if (device != null && device.GetDeviceType() == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE) {
            val binding = deviceModel.getUsbHiResAudioActiveModeStatus(device as ShureVanHalenDevice)
            if (!binding) {
                updateCustomSliderUi(device)
            }
        } else {
            deviceMainUi.onAncLevelChange(value)
        }
    }

    override fun onAmbienceAncOff(headsetType: ShureListeningDeviceType) {
        deviceMainUi.onBothAncAmbienceOff(headsetType)
    }

    /**
     * An earbud ADK device whose peer is disconnected only gets its ambience switch turned on.
     * Every other case passes the device type so the UI can update the full ambience state.
     */
    override fun onAmbienceTurnedOn(device: ShureListeningDevice) {
        if (DeviceHelper.isEarbudAdkDevice(device) && deviceModel.isPeerDisconnected(
                device
            )
        ) {
            deviceMainUi.turnOnAmbienceSwitch()
        } else {
            deviceMainUi.onAmbienceTurnedOn(device.GetDeviceType())
        }
    }

    override fun onInvalidPlaybackMode() {
    }

    override fun onPausePlusModeActive() {
        deviceMainUi.showPausePlusActiveMsg()
    }

    override fun onAncTurnedOn(headsetType: ShureListeningDeviceType) {
        deviceMainUi.onAncTurnedOn(headsetType)
    }

    override fun onAmbienceOff(headsetType: ShureListeningDeviceType) {
        deviceMainUi.onAmbienceOff(headsetType)
    }

    override fun onTimeOutError() {
        deviceMainUi.onTimeOutError()
    }

    override fun isFwMismatched(device: ShureListeningDevice): Boolean =
        deviceModel.isFwMismatched(device)

    override fun onLoadNewVHPromptsAndTones(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showNewVhPromptsNTones(listeningDevice)
    }

    override fun onLoadOldVHPromptsAndTones(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showOldPromptsNTonesScreen(listeningDevice)
    }

    override fun onEarphoneDriverChange(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL) {
        deviceMainUi.updateEarphoneDriverText()
    }

    override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) {
        deviceMainUi.onChargerStatusChange(device, charging)
    }

    override fun onTw2DevicePromptsAndTonesV2(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showNewTw2PromptsNTonesScreen(listeningDevice)
    }

    override fun onTw2DevicePromptsAndTonesV1(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showOldPromptsNTonesScreen(listeningDevice)
    }

    /**
     * Both banner buttons hide the banner on screen and in the model, and only the watch button
     * then opens the tutorial for the device.
     */
    override fun onBannerWatchClicked(device: ShureListeningDevice) {
        deviceMainUi.hideBanner()
        deviceModel.hideBanner()
        deviceMainUi.showTutorialScreen(device)
    }

    override fun onBannerLaterClicked() {
        deviceMainUi.hideBanner()
        deviceModel.hideBanner()
    }

    override fun onMultiPointClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showMultipointScreen(listeningDevice)
    }

    /**
     * This and the next two callbacks reach the property view through a cast to its concrete view
     * type rather than the listener interface.
     */
    override fun onMultiPointModeChanged(
        shureListeningDevice: ShureListeningDevice,
        multiPointMode: MULTI_POINT_PROFILE
    ) {
        (deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView).onMultiPointModeChanged(multiPointMode)
    }

    override fun onUsbAudioQualityChanged(
        shureListeningDevice: ShureListeningDevice,
        usbAudioProfile: USB_AUDIO_PROFILE
    ) {
        (deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView).onUsbAudioQualityChanged(usbAudioProfile)
    }

    /**
     * Each change of hi-res USB status re-runs updateHiResAudioUi, which locks the controls when
     * the status is true and restores them when it is false.
     */
    override fun onUsbHiresActiveModeChanged(listeningDevice: ShureListeningDevice, status: Boolean) {
        updateHiResAudioUi(listeningDevice, status)
    }

    override fun onVhPausePlusStatusActive() {
        (deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView).onVhPausePlusStatusActive()
    }

    override fun getSpatializedAudioMode(device: ShureListeningDevice): SpatializedAudioMode =
        deviceModel.getSpatializedAudioMode(device)

    /**
     * Ignored while hi-res USB mode is active. Otherwise the model is set and the view is updated
     * with the same requested mode straight away, without waiting for a model callback.
     */
    override fun setSpatializedAudioMode(device: ShureListeningDevice, mode: SpatializedAudioMode) {
        val binding = deviceModel.getUsbHiResAudioActiveModeStatus(device)
        if (!binding) {
            deviceModel.setSpatializedAudioMode(device, mode)
            (deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView).enableSpatialAudioMode(mode)
        }
    }

    override fun getAmbienceLevel(device: ShureListeningDevice): Int =
        deviceModel.getAmbienceLevel(device)

    override fun getAncLevel(device: ShureListeningDevice): AncLevel =
        deviceModel.getAncLevel(device)

    /**
     * For the type checked here with hardware EQ support, a request for ANC_MAX asks for
     * confirmation when the hardware EQ v2 controller is enabled, the codec is not LDAC and in-app
     * EQ is off. In that case the value reaches the model only if the UI runs the lambda, and the
     * return skips the rest. Any other request falls through: ANC_MAX with in-app EQ on shows a
     * toast, but the value is still applied.
     */
    override fun setAncValue(device: ShureListeningDevice, progress: AncLevel) {
        val deviceType = device.GetDeviceType()
        if (deviceType == ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
            && device.IsHwEqSupported()
        ) {
            if (device.GetHwEqControllerV2().IsEnabled()
                && device.GetAudioCodec() != ShureListeningDevice.AudioCodec.eLDAC && progress == AncLevel.ANC_MAX
                && !deviceModel.getInAppEqStatus()
            ) {
                deviceMainUi.confirmAncMaxChange {
                    deviceModel.setAncValue(device, progress)
                }
                return
            }
        }
        if (progress == AncLevel.ANC_MAX && deviceModel.getInAppEqStatus()) {
            deviceMainUi.showInAppEqToast()
        }
        deviceModel.setAncValue(device, progress)
    }

    /**
     * A null earphone model is dropped without reaching the model.
     */
    override fun onEarphoneSelected(listeningDevice: ShureListeningDevice, earphoneDriverModel: EARPHONE_DRIVER_MODEL?) {
        if (earphoneDriverModel != null) {
            deviceModel.onEarphoneSelected(listeningDevice, earphoneDriverModel)
        }
    }

    override fun getDeviceManager(): DeviceManager =
        deviceModel.getDeviceManager()

    /**
     * Ambience on leads to the initial-on UI. When ambience is off, the initial-off UI is shown
     * unless the ANC level is ANC_MAX_ENV, in which case neither call is made.
     */
    override fun checkAmbienceState(device: ShureListeningDevice) {
        if (deviceModel.isAmbienceEnabled(device)) {
            deviceMainUi.onInitialAmbienceOn(device)
        } else if (deviceModel.getAncLevel(device) != AncLevel.ANC_MAX_ENV) {
            deviceMainUi.onInitialAmbienceOff(device)
        }
    }

    override fun checkAncState(device: ShureListeningDevice) {
        val ancEnabled = deviceModel.isAncEnabled(device)
        if (ancEnabled) {
            deviceMainUi.onInitialAncOn(device)
        } else {
            deviceMainUi.onInitialAncOff(device)
        }
    }

    override fun deviceImageClicked(device: ShureListeningDevice) {
        val deviceType = device.GetDeviceType()
        // Tapping the image does nothing for Syveren and TW2. For every other type the !!
        // requires a non-null device type.
        if (deviceType == ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE || deviceType == ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE) {
            // Do nothing
        } else {
            // Both lists come from the model and are passed with the device's GetDcid value. The
            // button-controls analytics event is logged only in this branch, so taps on the
            // excluded types log nothing.
            val controlButtons = deviceModel.getDeviceControlButtonsList(device)
            val controlButtonActions = deviceModel.getDeviceControlButtonsActionList(device)
            deviceMainUi.createDeviceControlFragment(
                deviceType!!,
                controlButtons,
                controlButtonActions,
                device.GetDcid()
            )
            analyticsLogger.supportViewed(SupportGuide.BUTTON_CONTROLS, SupportSource.DEVICE)
        }
    }

    override fun onBatteryLevelChange(batteryLevelPercent: Int, charging: Boolean) {
        deviceMainUi.onBatteryLevelChange(batteryLevelPercent, charging)
    }

    override fun onDestroy() {
        deviceModel.onDestroy()
    }

    override fun onBatteryNPowerClicked(device: ShureListeningDevice) {
        deviceMainUi.showBatteryNPowerScreen(device)
    }

    override fun onLowBatteryNotificationsClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showLowBatteryNotificationsScreen(listeningDevice)
    }

    override fun onLeftBatteryLevelChange(leftBatteryLevelPercent: Int, charging: Boolean) {
        deviceMainUi.onLeftBatteryLevelChange(leftBatteryLevelPercent, charging)
    }

    override fun onRightBatteryLevelChange(rightBatteryLevelPercent: Int, charging: Boolean) {
        deviceMainUi.onRightBatteryLevelChange(rightBatteryLevelPercent, charging)
    }

    override fun setCustomSliderMode(
        listeningDevice: ShureListeningDevice,
        cusromSliderMode: DeviceManager.CUSTOMIZED_SLIDER_MODE
    ) {
        deviceModel.setCustomSlider(listeningDevice, cusromSliderMode)
    }

    override fun getCustomSliderPosition(listeningDevice: ShureListeningDevice): CUSTOMIZED_SLIDER_POSITION =
        deviceModel.getCustomSliderPosition(listeningDevice)

    override fun onNoiseControlChanged(
        listeningDevice: ShureListeningDevice, noiseCtrlMode: ShureHeadsetDevice.PLAYBACK_MODES
    ) {
        deviceModel.setNoiseControlMode(listeningDevice, noiseCtrlMode)
    }

    /**
     * Returns false with no active device. Otherwise it needs both the pending flag and
     * isEarphoneSelectionNeeded, so the flag alone never shows the screen.
     */
    override fun shouldShowEarphoneSelection(): Boolean {
        val activeDevice = getActiveDevice() ?: return false
        return isPendingEarphoneSelection() && isEarphoneSelectionNeeded(activeDevice)
    }

    override fun checkForConnectedDevices() {
        deviceModel.checkForConnectedDevices()
    }

    /**
     * With no active device, the name and serial fields get empty strings while the codec still
     * comes from the model. The mic-module and firmware-version UI is then skipped.
     */
    override fun loadDeviceAccessories() {
        val device = getActiveDevice()
        val deviceName = device?.GetModelName() ?: ""
        val serialNumber = device?.GetSerialNumber() ?: ""
        deviceMainUi.setDeviceNameUI(deviceName)
        deviceMainUi.setDeviceSerialNumber(serialNumber)
        deviceMainUi.setCodecUI(deviceModel.getDeviceAudioCodec())
        deviceMainUi.setQuickStartUI(deviceName)
        deviceMainUi.setUserGuideUI(deviceName)

        device?.let {
            // Only eLEFT and eRIGHT update the phone-call mic indicator.
            when (deviceModel.getActiveMicModule(device)) {
                ACTIVE_MIC_MODULE.eLEFT -> deviceMainUi.setActivePhoneCallMicUILeft()
                ACTIVE_MIC_MODULE.eRIGHT -> deviceMainUi.setActivePhoneCallMicUIRight()
            }
        }

        when (device?.GetDeviceType()) {
            // For these true-wireless types, the connected module's own firmware goes on its own
            // side and the peer's on the other. A module reporting eLEFT shows its own version as
            // left and its peer's as right. Any other module type swaps them, and a null version
            // becomes an empty string.
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE, ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE, ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> {
                val tsModule = device as ShureTruewirelessDevice
                when (tsModule.GetTwsModuleType()) {
                    TWS_MODULE_TYPE.eLEFT -> {
                        deviceMainUi.setPackageVersionLeftUI(tsModule.GetFirmwareVersion() ?: "")
                        deviceMainUi.setPackageVersionRightUI(tsModule.GetPeerFirmwareVersion() ?: "")
                    }
                    else -> {
                        deviceMainUi.setPackageVersionLeftUI(tsModule.GetPeerFirmwareVersion() ?: "")
                        deviceMainUi.setPackageVersionRightUI(tsModule.GetFirmwareVersion() ?: "")
                    }
                }
            }
            // Single-module types show just one package version.
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE, ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE, ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> deviceMainUi.setPackageVersionUI(
                device?.GetFirmwareVersion() ?: ""
            )
            else -> {}
        }
    }

    /**
     * Clearing the flag first stops a selection that was pending for the lost device from
     * appearing for the next one.
     */
    override fun onDeviceDisconnected(device: ShureListeningDevice) {
        setPendingShowEarphoneSelection(false)
        deviceMainUi.removeDeviceFromList(device)
    }

    override fun onFwManifestCheckStarted() {
        deviceMainUi.showLoadingView()
    }

    override fun onFwManifestCheckComplete() {
        deviceMainUi.hideLoadingView()
    }

    /**
     * The loading view is hidden before the error is shown, so the error is not left under a
     * spinner.
     */
    override fun onFwManifestCheckError() {
        deviceMainUi.hideLoadingView()
        deviceMainUi.showServerConnectionError()
    }

    override fun onCheckForUpdateClicked() {
        deviceMainUi.openFWUpdateScreen()
    }

    override fun navigateToUpdateScreen(
        device: ShureListeningDevice,
        updateAvailable: Boolean,
        version: String,
        serverFwUpdate: ServerFwUpdate
    ) {
        // An empty version string means there is nothing to offer, so no navigation happens.
        if (version.isNotEmpty()) {
            deviceMainUi.navigateToUpdateScreen(
                device,
                updateAvailable,
                version,
                serverFwUpdate
            )
        }
    }

    override fun onFwUpdateDialogDismissed() {
        deviceModel.onFwDialogDismissed()
    }

    override fun onDeviceFound(device: ShureListeningDevice) {
        deviceMainUi.onDeviceFound(device)
    }

    /**
     * The initial mode is read on the calling thread, and the view work is posted to the main
     * looper, so view calls run on the UI thread whichever thread the model calls back on, and only
     * while a device is still active. eOFF disables the slider UI. Any other mode shows the
     * preset's noise-control selection, ANC level, ambience and spatial locks.
     */
    private fun updateCustomSliderUi(shureListeningDevice: ShureListeningDevice) {
        val customSliderIntialMode = deviceModel.getCustomSliderIntialMode()
        val devicePropertyUi = deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView
        Handler(Looper.getMainLooper()).post {
            // The screen may have closed and released the headphones before this runs.
            deviceModel.getActiveDevice() ?: return@post
            when (customSliderIntialMode) {
                CUSTOMSLIDER_MODE.eOFF -> devicePropertyUi.disableCustomSliderUi()
                else -> DeferredTask(2, customSliderIntialMode, devicePropertyUi, this, shureListeningDevice).run()
            }
        }
    }

    /**
     * Acts only for the one device type. With hi-res active, spatial audio is forced to none and
     * noise control shows bypass as selected but disabled. ANC and ambience are shown disabled,
     * and click listeners, switch config and pause-plus are turned off. With hi-res inactive,
     * those controls are re-enabled, spatial audio is restored from the model, and the slider
     * refresh restores noise-control state.
     */
    private fun updateHiResAudioUi(
        shureListeningDevice: ShureListeningDevice,
        hiResModeActiveStatus: Boolean
    ) {
        val deviceType = shureListeningDevice.GetDeviceType()
        if (deviceType == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE) {
            val devicePropertyUi = deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView
            if (hiResModeActiveStatus) {
                devicePropertyUi.disableAllSpatialUi()
                devicePropertyUi.spatialNoneForHires()
                val noiseControlUi = deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView
                noiseControlUi.showAncUiDisabledAndNotSelected()
                noiseControlUi.showVhBypassUiDisabledAndSelected()
                noiseControlUi.showAmbienceUiDisabledAndNotSelected()
                // The ANC level shown comes from the model's active device, not from the device
                // argument.
                val activeDevice = deviceModel.getActiveDevice()
                val ancLevel = deviceModel.getAncLevel(activeDevice!!)
                noiseControlUi.showAncLevelUiSelectedAndDisabled(ancLevel)
                noiseControlUi.showAmbienceSeekbarUiDisabled()
                noiseControlUi.disableNoiseControlClickListeners()
                devicePropertyUi.disableSwitchConfig()
                devicePropertyUi.disablePausePlus()
            } else {
                devicePropertyUi.enableSwitchConfig()
                devicePropertyUi.enablePausePlus()
                val spatialAudioLevel = deviceModel.getSpatializedAudioMode(shureListeningDevice)
                devicePropertyUi.enableSpatialAudioMode(spatialAudioLevel)
                updateCustomSliderUi(shureListeningDevice)
            }
        }
    }

    /**
     * Once the UI for a headset of the checked type is built, the current hi-res status is
     * applied, so the first screen already shows the controls locked or unlocked.
     */
    override fun onDeviceUiSetupComplete(device: ShureListeningDevice, ambienceLevel: Int, ancLevel: String?) {
        val deviceType = device.GetDeviceType()
        if (DeviceHelper.isHeadsetDevice(deviceType!!)
            && deviceType == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
        ) {
            updateHiResAudioUi(device, deviceModel.getUsbHiResAudioActiveModeStatus(device))
        }
    }

    /**
     * The refresh reads the slider mode from the model rather than from this argument, and it is
     * skipped while hi-res USB mode is active on the active device.
     */
    override fun onCustomSliderModeChanged(mode: CUSTOMSLIDER_MODE) {
        val activeDevice = deviceModel.getActiveDevice()!!
        if (!deviceModel.getUsbHiResAudioActiveModeStatus(activeDevice)) {
            updateCustomSliderUi(activeDevice)
        }
    }

    override fun isAutoPowerOffEnabled(listeningDevice: ShureListeningDevice): Boolean {
        return deviceModel.isAutoPowerOffEnabled(listeningDevice)
    }

    override fun getCustomSliderMode(listeningDevice: ShureListeningDevice): DeviceManager.CUSTOMIZED_SLIDER_MODE =
        deviceModel.getCustomSlider(listeningDevice)

    override fun getDeviceFeatureEnabler(): DeviceFeatureEnabler = deviceFeatureEnabler

    /**
     * The enabler is replaced before the model is initialised, so feature checks made from this
     * point, including isEarphoneSelectionNeeded, use the new device's enabler.
     */
    override fun initDevice(shureListeningDevice: ShureListeningDevice) {
        deviceFeatureEnabler =
            DeviceFeatureEnablerFactory.getFeatureEnabler(shureListeningDevice)
        deviceModel.initDevice(shureListeningDevice)
    }

    override fun getCustomSliderIntialMode(): CUSTOMSLIDER_MODE =
        deviceModel.getCustomSliderIntialMode()

    override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {
        deviceMainUi.onMultipleDevicesFound(deviceList)
    }

    /**
     * With no device found, any pending earphone selection is dropped so it cannot show later.
     */
    override fun onNoDevicesFound() {
        setPendingShowEarphoneSelection(false)
        deviceMainUi.onNoDevicesFound()
    }

    /**
     * For true-wireless types, the firmware-mismatch UI replaces the ready UI only when the peer
     * is connected. With the peer disconnected, the device is shown as ready even if a mismatch
     * exists. The banner needs both the feature enabler and the model to agree.
     */
    override fun onDeviceReady(device: ShureListeningDevice) {
        deviceFeatureEnabler =
            DeviceFeatureEnablerFactory.getFeatureEnabler(device)
        if (DeviceHelper.isTrueWireless(device.GetDeviceType())) {
            if (!deviceModel.isPeerDisconnected(device) && deviceModel.isFwMismatched(device)) {
                deviceMainUi.loadFwMisMatchUi(device)
            } else {
                deviceMainUi.onDeviceReady(device)
            }
        } else {
            deviceMainUi.onDeviceReady(device)
        }
        if (deviceFeatureEnabler.canShowBanner() && deviceModel.canShowBanner()) {
            deviceMainUi.showBanner()
        }
        // When selection is needed, the screen opens and the pending flag is left as it is.
        // Otherwise the flag is cleared.
        if (isEarphoneSelectionNeeded(device)) {
            deviceMainUi.showEarphoneSelectionScreen(device)
        } else {
            setPendingShowEarphoneSelection(false)
        }
    }

    /**
     * The peer-status view is refreshed before the disconnect notice is shown.
     */
    override fun onPeerDisconnected(device: ShureListeningDevice) {
        deviceMainUi.refreshForPeerStatusChange(device)
        deviceMainUi.onPeerDisconnected()
    }

    /**
     * A reconnected peer is checked again for firmware mismatch, and the mismatch UI replaces the
     * usual refresh.
     */
    override fun onPeerConnected(device: ShureListeningDevice) {
        if (isFwMismatched(device)) {
            deviceMainUi.loadFwMisMatchUi(device)
        } else {
            deviceMainUi.refreshForPeerStatusChange(device)
        }
    }

    override fun getDeviceColor(listeningDevice: ShureListeningDevice): ShureListeningDevice.DEVICE_COLOR =
        deviceModel.getDeviceColor(listeningDevice)

    override fun getEarphoneModel(device: ShureListeningDevice): EARPHONE_DRIVER_MODEL =
        deviceModel.getEarphoneModel(device)

    override fun purchaseClicked() {
        analyticsLogger.browseShureProducts()
        deviceMainUi.navigateToPurchaseScreen()
    }

    override fun onEarPhonesClicked(device: ShureListeningDevice) {
        deviceMainUi.showEarphoneSelectionScreen(device)
    }

    override fun onSpatialInfoClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.navigateToSpatialInfoScreen(listeningDevice)
    }

    /**
     * This handler and onUserGuideClicked log through the Analytics singleton's logger rather than
     * the injected analyticsLogger.
     */
    override fun onHowToVideosClicked(device: ShureListeningDevice) {
        deviceMainUi.showTutorialScreen(device)
        Analytics.getInstance().logger.supportViewed(
            SupportGuide.QUICK_START_VIDEOS,
            SupportSource.DEVICE
        )
    }

    override fun onUserGuideClicked(device: ShureListeningDevice) {
        deviceMainUi.showUserGuideScreen(device)
        Analytics.getInstance().logger.supportViewed(
            SupportGuide.PRODUCT_USER_GUIDE,
            SupportSource.DEVICE
        )
    }

    override fun onUsbAudioModeClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showUsbAudioScreen(listeningDevice)
    }

    override fun onVhPromptsNTonesClicked(device: ShureListeningDevice) {
        deviceModel.loadVHPromptsNTones(device)
    }

    override fun onResetClicked(device: ShureListeningDevice) {
        deviceMainUi.showResetDialog(device)
    }

    override fun onChibiBtnctrlsClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showChibiBtnctrlsScreen(listeningDevice)
        analyticsLogger.supportViewed(SupportGuide.BUTTON_CONTROLS, SupportSource.DEVICE)
    }

    override fun onBtnControlsClicked(device: ShureListeningDevice) {
        // TW2UC devices get their own button-controls screen, and every other device uses the
        // general one.
        if (DeviceHelper.isDeviceTW2UC(device)) {
            deviceMainUi.showBtnControlsScreenForTW2UC(device)
        } else {
            deviceMainUi.showBtnControlsScreen(device)
        }
    }

    override fun onNewFwLinkClicked(listeningDevice: ShureListeningDevice) {
        // The firmware link is ignored while the peer is disconnected.
        if (!deviceModel.isPeerDisconnected(listeningDevice)) {
            deviceModel.onNewFwLinkClicked(listeningDevice)
        }
    }

    override fun showChibiNVhBatteryNPowerScreen(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showChibiNVhBatteryNPowerScreen(listeningDevice)
    }

    override fun onWhenToChargeClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.showWhenToChargeScreen(listeningDevice)
    }

    override fun onCustomizeSliderClicked(listeningDevice: ShureListeningDevice) {
        deviceMainUi.navigateToSliderScreen(listeningDevice)
    }

    override fun onPromptsNTonesClicked(device: ShureListeningDevice) {
        // For devices that pass isApolloDevice, the model loads the prompts and tones. For all
        // others the old prompts-and-tones screen is opened directly.
        if (DeviceHelper.isApolloDevice(device)) {
            deviceModel.loadTw2PromptsAndTones(device)
        } else {
            deviceMainUi.showOldPromptsNTonesScreen(device)
        }
    }

    override fun eqSliderPositionTapped(
        sliderPosition: CUSTOMIZED_SLIDER_POSITION,
        presetName: String,
    ) {
        deviceMainUi.showEqPresetSheet(sliderPosition, presetName)
    }

    override fun selectedSliderEqPreset(
        device: ShureListeningDevice,
        sliderPosition: CUSTOMIZED_SLIDER_POSITION,
        preset: Preset,
    ) {
        // The slider position is turned into its EQ bank with the same mapping getEqName uses, so
        // the chosen preset is stored where that slider's name is read.
        deviceModel.selectedSliderEqPreset(
            device, toEqBankNo(sliderPosition),
            preset
        )
    }
}
