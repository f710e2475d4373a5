/*
 * Declares the model layer between the device screens and the connected listening devices. On one
 * side is the nested Listener, whose callbacks push ambience, ANC, connection, battery, prompt and
 * firmware events outward. On the other is a set of commands and queries that mostly take the
 * target device as an explicit argument. Settings come as get/set or enable/disable/is groups
 * typed by library and DeviceManager enums, except ambience, which uses a plain Int. Calls such as
 * checkForConnectedDevices and the prompt loaders return nothing, and the Listener has matching
 * callbacks such as onDeviceFound, onNoDevicesFound and the PromptsAndTones family.
 */
package com.galrera.listening.devices.main.model

import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureHeadsetDevice.USB_AUDIO_MODE
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.AUTO_POWER_OFF_TIME
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.interfaces.ShureTruewirelessDevice.ACTIVE_MIC_MODULE
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_POSITION
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMSLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.EQ_BANK_NO
import com.galrera.listening.devices.main.model.DeviceManager.MULTI_POINT_PROFILE
import com.galrera.listening.devices.main.model.DeviceManager.SpatializedAudioMode
import com.galrera.listening.devices.main.model.DeviceManager.TwsModuleType
import com.galrera.listening.devices.main.model.DeviceManager.USB_AUDIO_PROFILE
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface DeviceModel {

    /**
     * Callbacks are grouped by the inline comments; most device events carry the device object or
     * its type, so a receiver can tell which device an event concerns.
     */
    interface Listener {

        // Ambience callbacks
        fun onAmbienceLevelChange(value: Int)

        fun onAmbienceAncOff(headsetType: ShureListeningDeviceType)

        fun onAmbienceTurnedOn(device: ShureListeningDevice)

        fun onAmbienceOff(headsetType: ShureListeningDeviceType)

        // ANC callbacks
        fun onAncTurnedOn(headsetType: ShureListeningDeviceType)

        fun onVhPausePlusStatusActive()

        fun onAncLevelChange(value: AncLevel)

        // Device callbacks
        fun onDeviceFound(device: ShureListeningDevice)

        fun onPeerConnected(device: ShureListeningDevice)

        fun onPeerDisconnected(device: ShureListeningDevice)

        fun onDeviceReady(device: ShureListeningDevice)

        fun onDeviceDisconnected(device: ShureListeningDevice)

        // Battery callbacks
        fun onBatteryLevelChange(percentage: Int, charging: Boolean)

        /**
         * Left and right levels arrive through their own callbacks, each with its own charging
         * flag, separate from the single-value onBatteryLevelChange.
         */
        fun onLeftBatteryLevelChange(percentage: Int, charging: Boolean)

        fun onRightBatteryLevelChange(percentage: Int, charging: Boolean)

        fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean)

        // Prompt callbacks
        fun onLoadNewVHPromptsAndTones(listeningDevice: ShureListeningDevice)

        fun onLoadOldVHPromptsAndTones(listeningDevice: ShureListeningDevice)

        fun onTw2DevicePromptsAndTonesV1(listeningDevice: ShureListeningDevice)

        fun onTw2DevicePromptsAndTonesV2(listeningDevice: ShureListeningDevice)

        // Firmware callbacks
        fun onFwManifestCheckStarted()

        fun onFwManifestCheckError()

        fun onFwManifestCheckComplete()

        /**
         * Availability comes as a flag next to the version and the ServerFwUpdate, so one callback
         * covers both outcomes and the receiver must branch on updateAvailable.
         */
        fun navigateToUpdateScreen(
            device: ShureListeningDevice,
            updateAvailable: Boolean,
            version: String,
            serverFwUpdate: ServerFwUpdate
        )

        fun onEarphoneDriverChange(earphoneDriverModel: EARPHONE_DRIVER_MODEL)

        fun onInvalidPlaybackMode()

        fun onPausePlusModeActive()

        fun onCustomSliderModeChanged(mode: CUSTOMSLIDER_MODE)

        /**
         * Reports DeviceManager's USB_AUDIO_PROFILE, the type used by setVhUsbAudioMode, not the
         * USB_AUDIO_MODE taken by setUsbAudioMode.
         */
        fun onUsbAudioQualityChanged(shureListeningDevice: ShureListeningDevice, usbAudioProfile: USB_AUDIO_PROFILE)

        fun onMultiPointModeChanged(shureListeningDevice: ShureListeningDevice, multiPointMode: MULTI_POINT_PROFILE)

        fun onTimeOutError()

        fun onUsbHiresActiveModeChanged(listeningDevice: ShureListeningDevice, status: Boolean)

        /**
         * Alongside onDeviceFound, discovery can report a list of devices, or, through
         * onNoDevicesFound, that none were found.
         */
        fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>)

        fun onNoDevicesFound()
    }

    fun exitPropertyScreen()

    /**
     * Nullable: callers must handle the case where no device is active before passing one to the
     * per-device methods below.
     */
    fun getActiveDevice(): ShureListeningDevice?

    fun onDestroy()

    fun initDevice(shureListeningDevice: ShureListeningDevice)

    fun checkForConnectedDevices()

    fun setNoiseControlMode(listeningDevice: ShureListeningDevice, noiseCtrlMode: PLAYBACK_MODES)

    fun getMode(shureListeningDevice: ShureListeningDevice): PLAYBACK_MODES

    fun isAncEnabled(shureListeningDevice: ShureListeningDevice): Boolean

    /**
     * ANC takes the AncLevel type, while setAmbienceValue takes a plain Int, so only the ambience
     * value is unconstrained by its type.
     */
    fun setAncValue(device: ShureListeningDevice, progress: AncLevel)

    fun getAncLevel(shureListeningDevice: ShureListeningDevice): AncLevel

    fun setVhMultiPointMode(listeningDevice: ShureListeningDevice, multiPointMode: MULTI_POINT_PROFILE)

    fun getVhMultiPointMode(listeningDevice: ShureListeningDevice): MULTI_POINT_PROFILE

    /**
     * Uses DeviceManager's USB_AUDIO_PROFILE and is never null, unlike the nullable USB_AUDIO_MODE
     * pair at setUsbAudioMode and getUsbAudioMode.
     */
    fun setVhUsbAudioMode(listeningDevice: ShureListeningDevice, usbAudioMode: USB_AUDIO_PROFILE)

    fun getVhUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_PROFILE

    fun isAmbienceEnabled(device: ShureListeningDevice): Boolean

    fun getAmbienceLevel(device: ShureListeningDevice): Int

    /**
     * progress is a raw Int; this interface sets no range, so bounds are left to the
     * implementation.
     */
    fun setAmbienceValue(device: ShureListeningDevice, progress: Int)

    fun turnOffAmbience(device: ShureListeningDevice)

    fun turnOnAmbience(device: ShureListeningDevice)

    fun isPeerDisconnected(listeningDevice: ShureListeningDevice): Boolean

    fun isAutoPowerEnabled(device: ShureListeningDevice): Boolean

    fun enablePhoneCallsMute(device: ShureListeningDevice)

    fun disablePhoneCallsMute(device: ShureListeningDevice)

    fun isPhoneCallsMuteEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun setCustomSlider(device: ShureListeningDevice, customSliderMode: CUSTOMIZED_SLIDER_MODE)

    fun getDeviceControlButtonsList(device: ShureListeningDevice): ArrayList<String>

    fun getDeviceControlButtonsActionList(device: ShureListeningDevice): ArrayList<String>

    fun getCustomSlider(device: ShureListeningDevice): CUSTOMIZED_SLIDER_MODE

    fun getCustomSliderPosition(listeningDevice: ShureListeningDevice): CUSTOMIZED_SLIDER_POSITION

    fun isUpdateRequired(listeningDevice: ShureListeningDevice): Boolean

    fun onFwDialogDismissed()

    fun onNewFwLinkClicked(listeningDevice: ShureListeningDevice)

    fun getBatteryPercent(shureListeningDevice: ShureListeningDevice): Int

    fun getLeftBatteryPercent(device: ShureListeningDevice): Int

    fun getRightBatteryPercent(device: ShureListeningDevice): Int

    fun isCharging(device: ShureListeningDevice): Boolean

    fun getTwsModule(listeningDevice: ShureListeningDevice): TwsModuleType

    fun disableAutoPowerOff(listeningDevice: ShureListeningDevice)

    fun enableAutoPowerOff(listeningDevice: ShureListeningDevice)

    fun isAutoPowerOffEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun disablePausePlus(listeningDevice: ShureListeningDevice)

    fun enablePausePlus(listeningDevice: ShureListeningDevice)

    fun isPausePlusEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun isPausePlusActive(listeningDevice: ShureListeningDevice): Boolean

    /**
     * Both the setter argument and the getter result are nullable, so callers of the getter must
     * handle null; the TrueWireless pair below has the same shape.
     */
    fun setAutoPowerOffTime(listeningDevice: ShureListeningDevice, turnOffTime: AUTO_POWER_OFF_TIME?)

    fun getAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME?

    fun setTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice, turnOffTime: AUTO_POWER_OFF_TIME?)

    fun getTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME?

    fun getInAppEqStatus(): Boolean
    fun getEqName(device: ShureListeningDevice, bankNumber: EQ_BANK_NO): String

    /**
     * Pairs with getEqName: both address an equalizer slot on the given device by EQ_BANK_NO.
     */
    fun selectedSliderEqPreset(device: ShureListeningDevice, bankNumber: EQ_BANK_NO, preset: Preset)

    /**
     * Takes a single Listener value, unlike Device, which keeps a HashSet filled through
     * registerListener.
     */
    fun setListener(listener: Listener)

    fun onEarphoneSelected(listeningDevice: ShureListeningDevice, earphoneDriverModel: EARPHONE_DRIVER_MODEL)

    fun getEarphoneModel(device: ShureListeningDevice): EARPHONE_DRIVER_MODEL

    fun isEarphoneModelUndefined(shureListeningDevice: ShureListeningDevice): Boolean

    fun setUsbAudioMode(listeningDevice: ShureListeningDevice, usbAudioMode: USB_AUDIO_MODE?)

    fun getUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_MODE?

    fun enableBusyLight(listeningDevice: ShureListeningDevice)

    fun disableBusyLight(listeningDevice: ShureListeningDevice)

    fun isBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean

    /**
     * A separate enable/disable/is group from enableBusyLight and its pair; in this interface the
     * two groups are distinct members, not aliases.
     */
    fun enableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice)

    fun disableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice)

    fun isChibiOrVhBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun isFwMismatched(device: ShureListeningDevice): Boolean

    fun getSpatializedAudioMode(device: ShureListeningDevice): SpatializedAudioMode

    fun setSpatializedAudioMode(device: ShureListeningDevice, mode: SpatializedAudioMode)

    fun isHearMyselfOnCallsEnabled(listeningDevice: ShureListeningDevice): Boolean

    fun enableHearMyselfOnCalls(listeningDevice: ShureListeningDevice)

    fun disableHearMyselfOnCalls(listeningDevice: ShureListeningDevice)

    fun getDeviceColor(listeningDevice: ShureListeningDevice): DEVICE_COLOR

    fun getActiveMicModule(activeDevice: ShureListeningDevice): ACTIVE_MIC_MODULE

    fun loadVHPromptsNTones(device: ShureListeningDevice)

    fun loadTw2PromptsAndTones(device: ShureListeningDevice)

    /**
     * Exposes the DeviceManager whose nested enums type many of the parameters here.
     */
    fun getDeviceManager(): DeviceManager
    /**
     * Unlike getCustomSlider, takes no device argument.
     */
    fun getCustomSliderIntialMode(): CUSTOMSLIDER_MODE
    /**
     * Returns the codec as a String and takes no device, unlike Device.audioCodec, which yields a
     * DeviceManager.Codec.
     */
    fun getDeviceAudioCodec(): String

    /**
     * canShowBanner and hideBanner mirror canShow and hide on the DeviceBanner returned here.
     */
    fun getDeviceBanner(): DeviceBanner

    fun canShowBanner(): Boolean

    fun hideBanner()

    /**
     * Query form of the status that onUsbHiresActiveModeChanged pushes as a Boolean.
     */
    fun getUsbHiResAudioActiveModeStatus(device: ShureListeningDevice): Boolean
}
