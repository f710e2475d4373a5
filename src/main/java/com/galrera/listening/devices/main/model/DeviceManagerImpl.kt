/*
 * Tracks the Bluetooth audio device that the phone reports as active, wraps it in a model object
 * chosen by its hardware type, and routes every settings read or write to that wrapper.
 * onActiveBtAudioDeviceFound stores the MAC address and starts a scan. onScanComplete retries when
 * the scan comes back empty, or wraps the scanned device whose address matches and adds it to the
 * devices set. With exactly one device held, it then informs discovery listeners and posts an init
 * task to the main looper. Disconnect callbacks from the controller go through
 * handleDeviceDisconnected. The devices set, activeDeviceAddress and scanAttempts are shared by
 * all these paths; a null address means no active device and makes scan results be ignored.
 */
package com.galrera.listening.devices.main.model

import app.crashlog.DispatchRunnable
import app.progress.TaskDispatcher

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.galrera.interfaces.ShureDeviceDiscoveryListener
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureHeadsetDevice.USB_AUDIO_MODE
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.AUTO_POWER_OFF_TIME
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.interfaces.ShureListeningDeviceCntrlr
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_POSITION
import com.galrera.listening.devices.main.model.DeviceManager.Codec
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLanguage
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt
import com.galrera.listening.devices.main.model.DeviceManager.DeviceSoundPromptMode
import com.galrera.listening.devices.main.model.DeviceManager.DeviceVolumeLevel
import com.galrera.listening.devices.main.model.DeviceManager.EQ_BANK_NO
import com.galrera.listening.devices.main.model.DeviceManager.MULTI_POINT_PROFILE
import com.galrera.listening.devices.main.model.DeviceManager.SpatializedAudioMode
import com.galrera.listening.devices.main.model.DeviceManager.TwsModuleType
import com.galrera.listening.devices.main.model.DeviceManager.USB_AUDIO_PROFILE
import com.galrera.listening.devices.main.model.shureheadset.ShureChibiOrVHDevice
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDev
import com.galrera.listening.devices.main.model.shureheadset.chibi.ChibiDevice
import com.galrera.listening.devices.main.model.shureheadset.chibi.ShureChibiDev
import com.galrera.listening.devices.main.model.shureheadset.denali.DenaliDevice
import com.galrera.listening.devices.main.model.shureheadset.vanhalen.ShureVHDevice
import com.galrera.listening.devices.main.model.shureheadset.vanhalen.VanHalenDevice
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDev
import com.galrera.listening.devices.main.model.truewireless.syveren.SyverenDevice
import com.galrera.listening.devices.main.model.truewireless.telstar.TwDevice
import com.galrera.listening.devices.main.model.truewireless.tw1.Tw1Device
import com.galrera.listening.devices.main.model.truewireless.tw2.ApolloDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * Acts both as the controller's discovery listener, for the per-type available and unavailable
 * callbacks and scan results, and as the audio scan listener for active-device and audio-source
 * changes. Each getter falls back to a fixed default, and each setter does nothing, when the
 * device is not held or its wrapper is not the required kind.
 */
class DeviceManagerImpl(val deviceController: ShureListeningDeviceCntrlr) : DeviceManager, ShureDeviceDiscoveryListener,
    DeviceManager.AudioDeviceScanListener {

    /**
     * Adds and removes take the lock on this instance, but lookups iterate it without the lock.
     * Matching is done with DeviceHelper.areDevicesSame rather than by set membership.
     */
    private val devices: HashSet<Device> = HashSet()
    /**
     * Kept so that a listener registered here is also handed to every device held at that moment;
     * removeListener undoes both.
     */
    internal val listeners: MutableList<DeviceManager.Listener> = mutableListOf()
    /**
     * Told about found, multiple, missing and disconnected devices; a MutableList, so the same
     * listener added twice is called twice.
     */
    private val discoveryListeners: MutableList<DeviceManager.DiscoveryListener> = mutableListOf()
    /**
     * A single slot: each register call replaces the previous one. Only checkForConnectedDevices
     * calls it, and only when a ready device is already held.
     */
    private var readyDeviceListener: DeviceManager.ReadyDeviceListener? = null
    /**
     * While set, it takes over disconnect handling entirely, so discovery listeners get no
     * disconnect or no-device events from handleDeviceDisconnected.
     */
    private var fwUpdateDisconnectListener: DeviceManager.FwUpdateDisconnectListener? = null
    /**
     * Set by onActiveBtAudioDeviceFound and cleared by onAudioSourceChanged only when no held
     * device is updating. It is compared with GetMacAddress in onScanComplete, and a null value
     * stops both rescans and new wrappers.
     */
    private var activeDeviceAddress: String? = null
    /**
     * Reset to zero by checkForConnectedDevices and read by onScanComplete, which only schedules
     * an empty-scan retry while it is at most 5.
     */
    internal var scanAttempts = 0;

    init {
        // Registering in init means controller callbacks can arrive as soon as the object exists;
        // onDestroy removes this registration.
        deviceController.RegisterListener(this)
    }

    /**
     * A linear search with DeviceHelper.areDevicesSame, returning the first held wrapper that
     * matches or null.
     */
    private fun findDevice(shureListeningDevice: ShureListeningDevice) =
        devices.firstOrNull { DeviceHelper.areDevicesSame(shureListeningDevice, it.device) }

    /**
     * Takes the first wrapper with isReady set. Because devices is a HashSet, which one is
     * returned when several are ready is not defined by insertion order.
     */
    fun getReadyDevice() = devices.firstOrNull { it.isReady }
    private fun getHeadsetDev(shureListeningDevice: ShureListeningDevice): ShureHeadsetDev? {
        val findDevice = findDevice(shureListeningDevice)
        // The cast is chosen by the held wrapper's own getDeviceType, so only Denali, Chibi and
        // Van Halen wrappers qualify. Every other type yields null, which the callers turn into
        // their defaults.
        return if (findDevice?.getDeviceType() == ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE || findDevice?.getDeviceType() == ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE ||
            findDevice?.getDeviceType() == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
        ) findDevice as ShureHeadsetDev else null
    }

    override fun checkForConnectedDevices() {
        Log.d(TAG, "checkForConnectedDevices:${devices.size}, activeDevice:$activeDeviceAddress")
        // With no active address, nothing is rescanned or reported, and scanAttempts is left as it
        // was.
        if (activeDeviceAddress == null) {
            //device is disconnected
            //do nothing
            return
        }

        // Resetting here gives a new search a fresh budget of empty-scan retries in
        // onScanComplete.
        scanAttempts = 0

        // If a ready wrapper already exists, its listener is told again instead of scanning, so no
        // duplicate wrapper is built.
        val readyDevice = getReadyDevice()
        if (readyDevice == null) {
            Log.i(TAG, "startScan")
            deviceController.StartScan()
        } else {
            readyDeviceListener?.onDeviceReady(readyDevice.device)
        }
    }

    override fun clearPDL(shureListeningDevice: ShureListeningDevice) {
        findDevice(shureListeningDevice)?.clearPDL()
    }

    /**
     * Unlike getHeadsetDev and getTwDev, the type check uses the passed device through
     * DeviceHelper.isVHDevice, not the held wrapper's type.
     */
    private fun getVHDev(shureListeningDevice: ShureListeningDevice): ShureVHDevice? {
        val findDevice = findDevice(shureListeningDevice)
        if(findDevice!=null && DeviceHelper.isVHDevice(shureListeningDevice))
            return findDevice as ShureVHDevice
        return null
    }

    override fun disableAutoPowerOff(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        shureChibiOrVHDevice?.disableAutoPowerOff()
    }

    /**
     * The busy light has two routes: this one reaches only true-wireless wrappers, while
     * disableChibiOrVhBusyLight reaches Chibi and Van Halen wrappers.
     */
    override fun disableBusyLight(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getTrueWirelessDev(listeningDevice)
        shureChibiOrVHDevice?.disableBusyLight()
    }

    override fun disableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        shureChibiOrVHDevice?.disableBusyLight()
    }

    override fun disableHFPMuteOption(shureListeningDevice: ShureListeningDevice) {
        val shureTrueWirelessDevice = getTrueWirelessDev(shureListeningDevice)
        shureTrueWirelessDevice?.disableHFPMuteOption()
    }

    /**
     * Hear-myself applies only to Van Halen wrappers; for a Chibi device getVHDev returns null and
     * nothing happens.
     */
    override fun disableHearMyselfOnCalls(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        shureChibiOrVHDevice?.disableHearMyselfOnCalls()
    }

    override fun disablePausePlus(listeningDevice: ShureListeningDevice) {
        // Pause-plus goes to the true-wireless wrapper for true-wireless devices and otherwise to
        // a Van Halen wrapper, so Chibi and Denali devices are silently skipped.
        if (DeviceHelper.isTrueWireless(listeningDevice)) {
            getTrueWirelessDev(listeningDevice)?.disablePausePlus()
        } else {
            getVHDev(listeningDevice)?.disablePausePlus()
        }
    }

    override fun disablePhoneCallsMute(device: ShureListeningDevice) {
        val shureChibiOrVHDevice = getChibiOrVHDev(device)
        shureChibiOrVHDevice?.disablePhoneCallsMute()
    }

    /**
     * USB charging goes through getHeadsetDev, so it reaches Denali, Chibi and Van Halen wrappers
     * but no true-wireless one.
     */
    override fun disableUsbCharging(listeningDevice: ShureListeningDevice) {
        getHeadsetDev(listeningDevice)?.disableUsbCharging()
    }

    override fun disableVolumeRamp(shureListeningDevice: ShureListeningDevice) {
        val shureTrueWirelessDevice = getTrueWirelessDev(shureListeningDevice)
        shureTrueWirelessDevice?.disableVolumeRamp()
    }

    private fun getChibiOrVHDev(shureListeningDevice: ShureListeningDevice): ShureChibiOrVHDevice? {
        val findDevice = findDevice(shureListeningDevice)
        // The type is read from the passed device's GetDeviceType, not from the held wrapper.
        if(findDevice!=null && DeviceHelper.isChibiOrVH(shureListeningDevice.GetDeviceType()))
            return findDevice as ShureChibiOrVHDevice
        return null
    }

    override fun enableAutoPowerOff(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        shureChibiOrVHDevice?.enableAutoPowerOff()
    }

    /**
     * Mirrors disableBusyLight: it reaches only true-wireless wrappers, while the Chibi and Van
     * Halen light uses enableChibiOrVhBusyLight.
     */
    override fun enableBusyLight(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getTrueWirelessDev(listeningDevice)
        shureChibiOrVHDevice?.enableBusyLight()
    }

    override fun enableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        shureChibiOrVHDevice?.enableBusyLight()
    }

    override fun enableHFPMuteOption(shureListeningDevice: ShureListeningDevice) {
        val shureTrueWirelessDevice = getTrueWirelessDev(shureListeningDevice)
        shureTrueWirelessDevice?.enableHFPMuteOption()
    }

    override fun enableHearMyselfOnCalls(listeningDevice: ShureListeningDevice) {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        shureChibiOrVHDevice?.enableHearMyselfOnCalls()
    }

    override fun enablePausePlus(listeningDevice: ShureListeningDevice) {
        // Same split as disablePausePlus: true-wireless first, otherwise Van Halen only.
        if (DeviceHelper.isTrueWireless(listeningDevice)) {
            getTrueWirelessDev(listeningDevice)?.enablePausePlus()
        } else {
            getVHDev(listeningDevice)?.enablePausePlus()
        }
    }

    override fun enablePhoneCallsMute(device: ShureListeningDevice) {
        val shureChibiOrVHDevice = getChibiOrVHDev(device)
        shureChibiOrVHDevice?.enablePhoneCallsMute()
    }

    override fun enableUsbCharging(listeningDevice: ShureListeningDevice) {
        getHeadsetDev(listeningDevice)?.enableUsbCharging()
    }

    override fun enableVolumeRamp(shureListeningDevice: ShureListeningDevice) {
        val shureTrueWirelessDevice = getTrueWirelessDev(shureListeningDevice)
        shureTrueWirelessDevice?.enableVolumeRamp()
    }

    /**
     * Stops the ready wrapper but leaves it in devices, so later lookups still find it; stopDevice
     * is the path that also removes wrappers.
     */
    override fun exitPropertyScreen() {
        val readyDevice = getReadyDevice()
        readyDevice?.stop()
    }

    private fun getTrueWirelessDev(shureListeningDevice: ShureListeningDevice): TrueWirelessDev? {
        val findDevice = findDevice(shureListeningDevice)
        // The type check is DeviceHelper.isTrueWireless on the passed device, so Syveren wrappers,
        // which getTwDev rejects, can still be returned here.
        if(findDevice!=null && DeviceHelper.isTrueWireless(shureListeningDevice))
            return findDevice as TrueWirelessDev
        return null
    }

    /**
     * Only Telstar and TW2 wrappers (Tw1Device and ApolloDevice in onScanComplete) are treated as
     * TwDevice. Syveren gives null.
     */
    private fun getTwDev(shureListeningDevice: ShureListeningDevice): TwDevice? {
        val findDevice = findDevice(shureListeningDevice) ?: return null
        // Here the decision comes from the held wrapper's type rather than from a DeviceHelper
        // check on the argument.
        return when (findDevice.getDeviceType()) {
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE,
            ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> findDevice as TwDevice
            else -> null
        }
    }

    override fun getActiveDevice(): ShureListeningDevice? {
        // Both an active address and a ready wrapper are required. A ready wrapper left over after
        // onAudioSourceChanged cleared the address is therefore not reported.
        if (activeDeviceAddress == null) {
            return null
        }

        val readyDevice = getReadyDevice() ?: return null

        return readyDevice.device
    }

    override fun getActiveMicModule(listeningDevice: ShureListeningDevice): ShureTruewirelessDevice.ACTIVE_MIC_MODULE {
        // When no true-wireless wrapper is held, the right module is reported.
        return getTrueWirelessDev(listeningDevice)?.activeMicModule?:ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT
    }

    override fun getAllConfigurableSoundSettings(listeningDevice: ShureListeningDevice): MutableMap<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> {
        // Chibi and Van Halen devices read the map through their own wrapper; all other types try
        // the true-wireless wrapper.
        val shureChibiOrVHDevice = if (DeviceHelper.isChibiOrVH(listeningDevice.GetDeviceType())) getChibiOrVHDev(listeningDevice)?.getAllConfigurableSoundSettings() else getTrueWirelessDev(listeningDevice)?.allConfigurableSoundSettings
        // toMutableMap builds a new map, so callers can change the result without touching the
        // wrapper's map; a missing wrapper gives an empty map.
        return shureChibiOrVHDevice?.toMutableMap() ?: mutableMapOf()
    }

    /**
     * Works for any held wrapper type; 0 means the device is not held, not that ambience is at its
     * lowest level.
     */
    override fun getAmbienceLevel(shureListeningDevice: ShureListeningDevice): Int {
        val findDevice = findDevice(shureListeningDevice)
        if(findDevice!=null)
            return findDevice.ambienceLevel
        return 0
    }

    override fun getAncLevel(shureListeningDevice: ShureListeningDevice): AncLevel {
        // Only headset wrappers carry an ANC level; true-wireless devices always read ANC_NORMAL
        // here.
        val headsetDev = getHeadsetDev(shureListeningDevice)
        if(headsetDev!=null)
            return headsetDev.ancLevel
        return AncLevel.ANC_NORMAL
    }

    override fun getAudioCodec(shureListeningDevice: ShureListeningDevice): Codec {
        val findDevice = findDevice(shureListeningDevice)
        if(findDevice!=null)
            return findDevice.audioCodec
        return Codec.UNKNOWN
    }

    /**
     * Falls back to eNEVER when no Chibi or Van Halen wrapper is held; a null result can only come
     * from the wrapper itself.
     */
    override fun getAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME? {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getAutoPowerOffTime()
        return AUTO_POWER_OFF_TIME.eNEVER
    }

    override fun getBatteryPercent(shureListeningDevice: ShureListeningDevice): Int {
        // Headset wrappers only; true-wireless batteries are read per side through
        // getLeftBatteryPercent and getRightBatteryPercent.
        val headsetDev = getHeadsetDev(shureListeningDevice)
        if(headsetDev!=null)
            return headsetDev.batteryPercent
        return 0
    }

    override fun getButtonPressConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: BUTTON_PRESS_TYPE
    ): BUTTON_PRESS_ACTIONS? {
        return getTrueWirelessDev(shureListeningDevice)?.getButtonPressConfig(buttonPressType)
    }

    override fun getConfigurableSoundSetting(
        listeningDevice: ShureListeningDevice,
        configurableSound: CONFIGURABLE_SOUNDS
    ): CONFIGURABLE_SOUND_SETTING {
        // Chooses the wrapper family by the passed device's type; eOFF covers both a missing
        // wrapper and a wrong family.
        return if (DeviceHelper.isChibiOrVH(listeningDevice.GetDeviceType()))
            getChibiOrVHDev(listeningDevice)?.getConfigurableSoundSetting(configurableSound) ?: CONFIGURABLE_SOUND_SETTING.eOFF
        else
            getTrueWirelessDev(listeningDevice)?.getConfigurableSoundSetting(configurableSound) ?: CONFIGURABLE_SOUND_SETTING.eOFF
    }

    override fun getConnectedDeviceList(): HashSet<Device> {
        // Returns the live set itself, not a copy, so callers see later adds and removes and must
        // not iterate it while scans or disconnects change it.
        return devices
    }

    override fun getCustomSliderMode(listeningDevice: ShureListeningDevice): CUSTOMIZED_SLIDER_MODE {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getCustomSliderMode()
        return CUSTOMIZED_SLIDER_MODE.eDEFAULT
    }

    override fun getCustomSliderPosition(listeningDevice: ShureListeningDevice): CUSTOMIZED_SLIDER_POSITION {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getCustomSliderPosition()
        return CUSTOMIZED_SLIDER_POSITION.eMIDDLE
    }

    override fun getDeviceColor(listeningDevice: ShureListeningDevice): DEVICE_COLOR {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getDeviceColor()
        return DEVICE_COLOR.eUNDEFINED
    }

    override fun getDeviceLanguage(shureListeningDevice: ShureListeningDevice): DeviceLanguage {
        val findDevice = findDevice(shureListeningDevice)
        if(findDevice!=null)
            return findDevice.audioPromptLanguage
        return DeviceLanguage.ENGLISH
    }
    override fun getDeviceMinimumBatteryLevel(listeningDevice: ShureListeningDevice): Int {
        // Reads the ready wrapper rather than the device passed in; returns 0 when none is ready.
        val readyDevice = getReadyDevice()
        if(readyDevice!=null) return readyDevice.minimumBatteryPercent;
        return 0
    }

    /**
     * VOICE is returned when the device is not held.
     */
    override fun getDeviceSoundPromptMode(shureListeningDevice: ShureListeningDevice): DeviceSoundPromptMode {
        val findDevice = findDevice(shureListeningDevice)
        if(findDevice!=null)
            return findDevice.deviceSoundPromptMode
        return DeviceSoundPromptMode.VOICE
    }

    override fun getEarphoneModelConnected(shureListeningDevice: ShureListeningDevice): EARPHONE_DRIVER_MODEL {
        // Only Telstar and TW2 wrappers hold an earphone model; anything else reads eUNDEFINED.
        val twDev = getTwDev(shureListeningDevice)
        return twDev?.earphoneModel ?: EARPHONE_DRIVER_MODEL.eUNDEFINED
    }

    override fun getEqName(listeningDevice: ShureListeningDevice, bankNumber: EQ_BANK_NO): String {
        // An empty name is returned for any device that is not a held Van Halen.
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getEqName(bankNumber)
        return ""
    }

    override fun getHFPButtonPressConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: BUTTON_PRESS_TYPE
    ): BUTTON_PRESS_ACTIONS? {
        return getTrueWirelessDev(shureListeningDevice)?.getHFPButtonPressConfig(buttonPressType)
    }

    override fun getLeftBatteryPercent(shureListeningDevice: ShureListeningDevice): Int {
       // 0 when the device is not a held true-wireless one; the same holds for the right side.
       return getTrueWirelessDev(shureListeningDevice)?.leftBatteryPercent ?: 0
    }

    override fun getLowBatteryPromptMode(shureListeningDevice: ShureListeningDevice): DeviceLowBatteryPrompt {
        val findDevice = findDevice(shureListeningDevice)
        if(findDevice!=null)
            return findDevice.lowBatteryPromptMode
        return DeviceLowBatteryPrompt.PROMPT_ONCE
    }

    override fun getMode(shureListeningDevice: ShureListeningDevice): PLAYBACK_MODES {
        // eINVALID signals that no headset wrapper is held; true-wireless devices always land
        // here.
        val dev = getHeadsetDev(shureListeningDevice)
        if(dev!=null)
            return dev.playbackMode
        return PLAYBACK_MODES.eINVALID
    }

    override fun getPeerFwVersion(listeningDevice: ShureListeningDevice): String {
        // Firmware versions of both buds come from the true-wireless wrapper; other devices get an
        // empty string.
        val dev = getTrueWirelessDev(listeningDevice) ?: return ""
        return dev.peerFwVersion
    }

    override fun getPrimFwVersion(listeningDevice: ShureListeningDevice): String {
        val dev = getTrueWirelessDev(listeningDevice) ?: return ""
        return dev.primFwVersion
    }

    override fun getRightBatteryPercent(shureListeningDevice: ShureListeningDevice): Int {
       return getTrueWirelessDev(shureListeningDevice)?.rightBatteryPercent ?: 0
    }

    override fun getSpatializedAudioMode(listeningDevice: ShureListeningDevice): SpatializedAudioMode {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getSpatializedAudioMode()
        return SpatializedAudioMode.eALL_OFF
    }

    override fun getSupportedLanguages(listeningDevice: ShureListeningDevice): List<DeviceLanguage> {
        // Same family split as getConfigurableSoundSetting, with an empty list as the fallback.
        return if (DeviceHelper.isChibiOrVH(listeningDevice.GetDeviceType()))
            getChibiOrVHDev(listeningDevice)?.getSupportedLanguages() ?: listOf()
        else
            getTrueWirelessDev(listeningDevice)?.supportedLanguages ?: listOf()
    }

    override fun getTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME? {
        // The true-wireless counterpart of getAutoPowerOffTime, with the same eNEVER fallback.
        val dev = getTrueWirelessDev(listeningDevice)
        if(dev!=null)
            return dev.getAutoPowerOffTime()
        return AUTO_POWER_OFF_TIME.eNEVER
    }

    override fun getTwsModuleType(listeningDevice: ShureListeningDevice): TwsModuleType {
        // Like getActiveMicModule, defaults to the right side.
        return getTrueWirelessDev(listeningDevice)?.twsModuleType?:TwsModuleType.eRIGHT
    }

    override fun getUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_MODE {
        val findDevice = findDevice(listeningDevice)
        // Only Chibi wrappers have a USB audio mode, checked with DeviceHelper.isChibiDevice; the
        // listening mode is the fallback.
        val chibiDev = if(findDevice!=null && DeviceHelper.isChibiDevice(listeningDevice))  findDevice as ShureChibiDev else null
        return chibiDev?.getUsbAudioMode() ?: USB_AUDIO_MODE.eLISTENING
    }

    override fun getUsbHiResAudioActiveModeStatus(listeningDevice: ShureListeningDevice): Boolean {
        // Hi-res USB status, multipoint mode and USB audio profile are Van Halen only, each with
        // its own default.
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getUsbHiResAudioActiveModeStatus()
        return false
    }

    override fun getVhMultiPointMode(listeningDevice: ShureListeningDevice): MULTI_POINT_PROFILE {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getVhMultiPointMode()
        return MULTI_POINT_PROFILE.eStatic
    }

    override fun getVhUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_PROFILE {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.getVhUsbAudioMode()
        return USB_AUDIO_PROFILE.eNORMAL
    }

    override fun getVolumeLevel(shureListeningDevice: ShureListeningDevice): DeviceVolumeLevel {
        // MEDIUM is the fallback for a device that is not held.
        val device = findDevice(shureListeningDevice)
        return device?.voicePromptVolumeLevel ?: DeviceVolumeLevel.MEDIUM
    }

    private fun handleDeviceDisconnected(shureListeningDevice: ShureListeningDevice?) {
        // Logged for every disconnect, even when the firmware-update listener handles the rest.
        Analytics.getInstance().onDeviceDisconnected()
        val fwUpdateDisconnectListener = this.fwUpdateDisconnectListener
        if (fwUpdateDisconnectListener != null) {
            // The firmware-update listener decides what happens. If it returns false the wrapper
            // is dropped; if true the wrapper stays in devices. Either way nothing else runs.
            val shouldExitScreen = fwUpdateDisconnectListener.onDeviceDisconnected(shureListeningDevice)
            if (!shouldExitScreen) {
                removeDeviceFromList(shureListeningDevice)
            }
            return
        }

        // Captured before removal, so the next test can tell whether the wrapper just removed was
        // the ready one.
        val readyDevice = getReadyDevice()
        Log.d(TAG, "onDeviceDisconnected:$shureListeningDevice, readyDevice:$readyDevice")

        val disconnectedDevice = removeDeviceFromList(shureListeningDevice)

        // Equality also holds when both are null. For example, a null or unknown device while
        // nothing is ready is treated like losing the ready device, which triggers
        // onNoDevicesFound and a recheck.
        if (devices.isEmpty() || disconnectedDevice == readyDevice) {
            discoveryListeners.forEach { it.onNoDevicesFound() }
            // Starts a new scan if an active address is still set, or reports an already ready
            // device.
            checkForConnectedDevices()
        } else {
            // A non-ready device dropped while others remain only produces onDeviceDisconnected,
            // and only for a non-null device.
            if (shureListeningDevice != null) {
                discoveryListeners.forEach { it.onDeviceDisconnected(shureListeningDevice) }
            }
        }
    }

    private fun removeDeviceFromList(shureListeningDevice: ShureListeningDevice?): Device? {
        // Returns null without searching when there is nothing to match, so callers compare
        // against null.
        if (shureListeningDevice == null || devices.isEmpty()) {
            return null
        }

        val disconnectingDevice = findDevice(shureListeningDevice)
        // cleanup runs before removal and outside the lock; only the set change itself is
        // synchronized.
        disconnectingDevice?.cleanup()
        synchronized(this) {
            if (disconnectingDevice != null) {
                devices.remove(disconnectingDevice)
            }
        }

        val activeDeviceSize = devices.size
        Log.d(TAG, "removeDeviceFromList:$disconnectingDevice, activeDeviceSize:$activeDeviceSize")

        return disconnectingDevice
    }

    override fun initDevice(shureListeningDevice: ShureListeningDevice) {
        val refreshDevice = findDevice(shureListeningDevice)
        Log.d(TAG, "initDevice:$refreshDevice")
        if (refreshDevice != null) {
            // Posts the same init task to the main looper that onScanComplete posts for a single
            // new wrapper. A device that is not held is only logged.
            Handler(Looper.getMainLooper()).post(DispatchRunnable(27, refreshDevice, this))
        }
    }

    override fun isActiveDeviceRemovedFromList(device: ShureListeningDevice): Boolean {
        // Uses the same matching rule as findDevice: true means no held wrapper matches the
        // device.
        val res = devices.firstOrNull { DeviceHelper.areDevicesSame(device, it.device) }
        return res == null
    }

    override fun isAmbienceEnabled(shureListeningDevice: ShureListeningDevice): Boolean {
        // Ambience state is read from any held wrapper type; false when the device is not held.
        val findDevice = findDevice(shureListeningDevice)
        if(findDevice!=null)
            return findDevice.isAmbienceEnabled
        return false
    }

    override fun isAncEnabled(shureListeningDevice: ShureListeningDevice): Boolean {
        val headsetDev = getHeadsetDev(shureListeningDevice)
        if(headsetDev!=null)
            return headsetDev.isAncEnabled
        return false
    }

    override fun isAutoPowerEnabled(listeningDevice: ShureListeningDevice): Boolean {
        // Auto-power here is the true-wireless setting; isAutoPowerOffEnabled covers Chibi and Van
        // Halen devices.
        val dev = getTrueWirelessDev(listeningDevice)
        if(dev!=null)
            return dev.isAutoPowerEnabled
        return false
    }

    override fun isAutoPowerOffEnabled(listeningDevice: ShureListeningDevice): Boolean {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.isAutoPowerOffEnabled()
        return false
    }

    override fun isBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean {
        val shureChibiOrVHDevice = getTrueWirelessDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.isBusyLightEnabled()
        return false
    }

    override fun isCharging(shureListeningDevice: ShureListeningDevice): Boolean {
        val headsetDev = getHeadsetDev(shureListeningDevice)
        if(headsetDev!=null)
            return headsetDev.isCharging
        return false
    }

    override fun isChibiOrVhBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean {
        return getChibiOrVHDev(listeningDevice)?.isBusyLightEnabled() ?: false
    }

    override fun isEarphoneModelUndefined(shureListeningDevice: ShureListeningDevice): Boolean {
        // Returns false when no Telstar or TW2 wrapper is held, since a null model never equals
        // eUNDEFINED. getEarphoneModelConnected reports eUNDEFINED in that same case.
        return getTwDev(shureListeningDevice)?.earphoneModel == EARPHONE_DRIVER_MODEL.eUNDEFINED
    }

    override fun isHFPMuteOptionEnabled(shureListeningDevice: ShureListeningDevice): Boolean {
        return getTrueWirelessDev(shureListeningDevice)?.isHFPMuteOptionEnabled?:false
    }

    override fun isHearMyselfOnCallsEnabled(listeningDevice: ShureListeningDevice): Boolean {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.isHearMyselfOnCallsEnabled()
        return false
    }

    override fun isPausePlusActive(listeningDevice: ShureListeningDevice): Boolean {
        // Only true-wireless wrappers are asked whether pause-plus is active; Van Halen devices
        // always read false here.
        val shureChibiOrVHDevice = getTrueWirelessDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.isPausePlusActive
        return false
    }

    override fun isPausePlusEnabled(listeningDevice: ShureListeningDevice): Boolean {
        // Same routing as enablePausePlus, falling through to false when the chosen wrapper is
        // missing.
        if (DeviceHelper.isTrueWireless(listeningDevice)) {
            val shureTrueWirelessDevice = getTrueWirelessDev(listeningDevice)
            if(shureTrueWirelessDevice!=null)
                return shureTrueWirelessDevice.isPausePlusEnabled()
        } else {
            val shureChibiOrVHDevice = getVHDev(listeningDevice)
            if(shureChibiOrVHDevice!=null)
                return shureChibiOrVHDevice.isPausePlusEnabled()
        }
        return false
    }

    override fun isPeerDisconnected(listeningDevice: ShureListeningDevice): Boolean {
        val findDevice = findDevice(listeningDevice)
        // A device that is not held counts as having lost its peer. A held device that is not
        // true-wireless never reports it.
        return if (findDevice == null) {
            true
        } else if (DeviceHelper.isTrueWireless(listeningDevice)) {
            (findDevice as TrueWirelessDev).isPeerDisconnected
        } else {
            false
        }
    }

    override fun isPhoneCallsMuteEnabled(listeningDevice: ShureListeningDevice): Boolean {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            return shureChibiOrVHDevice.isPhoneCallsMuteEnabled()
        return false
    }

    override fun isUsbChargingEnabled(listeningDevice: ShureListeningDevice): Boolean {
        val headsetDev = getHeadsetDev(listeningDevice)
        if(headsetDev!=null)
            return headsetDev.isUsbChargingEnabled
        return false
    }

    override fun isVolumeRampEnabled(shureListeningDevice: ShureListeningDevice): Boolean {
        return getTrueWirelessDev(shureListeningDevice)?.isVolumeRampEnabled?: false
    }

    override fun loadTw2PromptsAndTones(device: ShureListeningDevice) {
        // TW2 prompts need a Telstar or TW2 wrapper, while the Van Halen prompts below need a Van
        // Halen wrapper.
        getTwDev(device)?.loadTw2PromptsAndTones()
    }

    override fun loadVHPromptsNTones(device: ShureListeningDevice) {
        getVHDev(device)?.loadVHPromptsNTones()
    }

    override fun onActiveBtAudioDeviceFound(deviceAddress: String) {
        // The address is stored before any check, so even while an update runs a later scan result
        // will match it.
        activeDeviceAddress = deviceAddress

        val readyDevice = getReadyDevice()
        Log.d(TAG, "onActiveBtAudioDeviceFound: $deviceAddress, readyDevice:$readyDevice")

        // A scan during a firmware update could replace the updating wrapper in onScanComplete.
        if (readyDevice?.isUpdating == true) {
            //device is updating; hence no need to scan again
            return
        }

        Log.i(TAG, "startScan")
        deviceController.StartScan()
    }

    override fun onAudioSourceChanged() {
        Log.d(TAG, "onAudioSourceChanged: devices:${devices.size}")
        // The active address survives while any wrapper is updating, so the updating device can
        // still be matched after the source change.
        val isNoDeviceUpdating = devices.none { it.isUpdating }
        if (isNoDeviceUpdating) {
            //clear activeBluetoothDevice, if none of the devices is updating
            Log.i(TAG, "onAudioSourceChanged: clear activeBluetoothDevice")
            activeDeviceAddress = null
        }

        //stop devices that are not updating
        val copyDevices: MutableList<Device> = arrayListOf()
        // Stop candidates are collected into a separate list first, so the set is not iterated
        // while stop runs.
        devices.forEach { if (!it.isUpdating) copyDevices.add(it) }

        copyDevices.forEach {
            Log.d(TAG, "removeAllDevices: stop:$it")
            it.stop()
        }

        // Sent even when updating wrappers remain held.
        discoveryListeners.forEach { it.onNoDevicesFound() }
    }

    override fun onChibiDeviceAvailable(shureChibiDevice: ShureListeningDevice?) {
        Log.d(TAG, "onChibiDeviceAvailable:$shureChibiDevice")
        //onScanComplete will invoke onDeviceFound, so no need to invoke again
    }

    override fun onChibiDeviceUnAvailable(shureChibiDevice: ShureListeningDevice?) {
        // The unavailable callbacks for every device type lead to handleDeviceDisconnected.
        Log.i(TAG, "onChibiDeviceUnAvailable:$shureChibiDevice")
        handleDeviceDisconnected(shureChibiDevice)
    }

    override fun onDenaliDeviceAvailable(shureDenaliDevice: ShureListeningDevice?) {
        //onScanComplete will invoke onDeviceFound, so no need to invoke again
    }

    override fun onDenaliDeviceUnAvailable(shureDenaliDevice: ShureListeningDevice?) {
        Log.i(TAG, "onDenaliDeviceUnAvailable:$shureDenaliDevice")
        handleDeviceDisconnected(shureDenaliDevice)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        // Unregistering first stops controller callbacks while wrappers are torn down. Wrappers
        // get onDestroy but stay in devices.
        deviceController.RemoveListener(this)
        devices.forEach { it.onDestroy() }
        Log.i(TAG, "stopScan")
        deviceController.StopScan()
    }

    override fun onDeviceUpdated(listeningDevice: ShureListeningDevice) {
        val findDevice = findDevice(listeningDevice)
        if (findDevice != null) {
            // Ends the firmware update state that onUpdateStarted began on the same wrapper.
            findDevice.onUpdateCompleted()//complete the fw update process
        }
    }

    override fun onFwDialogDismissed(shureListeningDevice: ShureListeningDevice?) {
        if (shureListeningDevice != null) {
            // For a known device the helper decides whether the screen should close. A false
            // result leaves everything as it is, while a null device always falls through.
            val disconnectHandled = DeviceDisconnectHelper.shouldExitScreen(this, shureListeningDevice)
            if (!disconnectHandled) return
        }

        // Reported as if no device were found, then rechecked so a scan can restart for the
        // still-active address.
        discoveryListeners.forEach { it.onNoDevicesFound() }

        checkForConnectedDevices()
    }

    override fun onScanComplete(deviceList: List<ShureListeningDevice>) {
        Log.i(TAG, "onScanComplete: ${deviceList.size}")
        if (deviceList.isEmpty()) {
            // An empty result schedules another attempt after 1000 ms on the main looper through
            // TaskDispatcher; once scanAttempts exceeds 5, no retry is posted.
            if (scanAttempts <= 5) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(TaskDispatcher(this, 24), 1000)
            }
        } else if (activeDeviceAddress == null) {
            //device is disconnected;
            //do nothing;
        } else {
            //copy
            val scannedDevices: MutableList<ShureListeningDevice> = arrayListOf()
            // The copy keeps the removal loop below off the list the controller passed in.
            deviceList.forEach { scannedDevices.add(it) }

            //scanned devices are removed from the list until the active one is reached
            val activeBtDevice: ShureListeningDevice? = scannedDevices.firstOrNull {
                // The search removes held wrappers as it goes. With scanned list [A, B, C] and an
                // active address matching B, the wrappers of A and B are removed, C's stays, and B
                // is returned. With no match, every scanned device's wrapper is removed and the
                // result is null.
                removeDeviceFromList(it)
                activeDeviceAddress == it.GetMacAddress()
            }

            val activeDeviceSize = devices.size
            Log.i(TAG, "onScanComplete: activeBtDevice: $activeBtDevice, activeDeviceList:$activeDeviceSize")

            activeBtDevice?.let {
                Log.d(TAG, "createDevice() called with: listeningDevice = $it")
                // The wrapper class is picked by hardware type, and unknown types get a
                // NullDevice, so a matched device is always added.
                val createDevice: Device = when (it.GetDeviceType()) {
                    ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> DenaliDevice(it)
                    ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> Tw1Device(it)
                    ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE -> SyverenDevice(it)
                    ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> ApolloDevice(it)
                    ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE -> ChibiDevice(it)
                    ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> VanHalenDevice(it)
                    else -> NullDevice(it)
                }
                synchronized(this) {
                    // Locked like the removal path; the old wrapper for this device was already
                    // removed during the search above.
                    devices.add(createDevice)
                }
                Log.d(TAG, "addDeviceToList:$createDevice, type:${createDevice.device}")
            }

            val newActiveDeviceSize = devices.size
            // Zero held wrappers produce no event. One produces onDeviceFound plus the main-looper
            // init task, the same one initDevice posts.
            if (newActiveDeviceSize == 1) {
                val activeDevice = devices.firstOrNull()
                if (activeDevice != null) {
                    discoveryListeners.forEach { it.onDeviceFound(activeDevice.device) }
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(27, activeDevice, this))
                }
            } else if (newActiveDeviceSize > 1) {
                Log.d(TAG, "onMultipleActiveDevicesFound:${deviceList.size}")
                // Listeners receive the full scanned list, not the held wrappers, whenever more
                // than one wrapper is held.
                discoveryListeners.forEach { it.onMultipleDevicesFound(deviceList) }
            }
        }
    }

    override fun onSyverenDeviceAvailable(shureSyverenDevice: ShureListeningDevice?) {
        Log.d(TAG, "onSyverenDeviceAvailable:$shureSyverenDevice")
        //onScanComplete will invoke onDeviceFound, so no need to invoke again
    }

    override fun onSyverenDeviceUnAvailable(shureSyverenDevice: ShureListeningDevice?) {
        Log.d(TAG, "onSyverenDeviceUnAvailable : $shureSyverenDevice")
        handleDeviceDisconnected(shureSyverenDevice)
    }

    override fun onTelstarDeviceAvailable(shureTelstarDevice: ShureListeningDevice?) {
        //onScanComplete will invoke onDeviceFound, so no need to invoke again
    }

    override fun onTelstarDeviceUnAvailable(shureTelstarDevice: ShureListeningDevice?) {
        Log.i(TAG, "onTelstarDeviceUnAvailable : $shureTelstarDevice")
        handleDeviceDisconnected(shureTelstarDevice)
    }

    override fun onTw2DeviceAvailable(shureTw2Device: ShureListeningDevice?) {
        Log.d(TAG, "onTw2DeviceAvailable(): $shureTw2Device")
        //onScanComplete will invoke onDeviceFound, so no need to invoke again
    }

    override fun onTw2DeviceUnAvailable(shureTw2Device: ShureListeningDevice?) {
        Log.i(TAG, "onTw2DeviceUnAvailable:$shureTw2Device")
        handleDeviceDisconnected(shureTw2Device)
    }

    override fun onUpdateError(shureListeningDevice: ShureListeningDevice) {
        // Drops the wrapper (running its cleanup) without notifying any listener or starting a
        // scan.
        removeDeviceFromList(shureListeningDevice)
    }

    override fun onUpdateStarted(listeningDevice: ShureListeningDevice) {
        val findDevice = findDevice(listeningDevice)
        if (findDevice != null) {
            // Marks the wrapper as updating, which makes onActiveBtAudioDeviceFound skip scans and
            // onAudioSourceChanged keep it running.
            findDevice.onUpdateStarted()//start the fw update process
        }
    }

    override fun onVanHalenDeviceAvailable(vhDevice: ShureListeningDevice?) {
        //onScanComplete will invoke onDeviceFound, so no need to invoke again
    }

    override fun onVanHalenDeviceUnAvailable(vhDevice: ShureListeningDevice?) {
        Log.i(TAG, "onVanHalenDeviceUnAvailable:$vhDevice")
        handleDeviceDisconnected(vhDevice)
    }

    override fun registerDiscoveryListener(listener: DeviceManager.DiscoveryListener) {
        discoveryListeners.add(listener)
        Log.i(TAG, "registerDiscoveryListener:${discoveryListeners.size}")
    }

    override fun registerFwUpdateDisconnectListener(listener: DeviceManager.FwUpdateDisconnectListener) {
        // Replaces any earlier listener; unregisterFwUpdateDisconnectListener clears it again.
        fwUpdateDisconnectListener = listener
    }

    override fun registerListener(listener: DeviceManager.Listener) {
        listeners.add(listener)
        // Only wrappers held right now receive the listener through this call.
        devices.forEach { it.registerListener(listener) }
        Log.i(TAG, "registerListener:${listeners.size}")
    }

    override fun registerReadyDeviceListener(listener: DeviceManager.ReadyDeviceListener) {
        readyDeviceListener = listener
    }

    override fun removeDiscoveryListener(listener: DeviceManager.DiscoveryListener) {
        discoveryListeners.remove(listener)
        Log.i(TAG, "removeDiscoveryListener:${discoveryListeners.size}")
    }

    override fun removeListener(listener: DeviceManager.Listener) {
        listeners.remove(listener)
        // Also removed from every wrapper held now; wrappers already dropped keep whatever they
        // had.
        devices.forEach { it.removeListener(listener) }
        Log.i(TAG, "removeListener:${listeners.size}")
    }

    override fun removeReadyDeviceListener() {
        readyDeviceListener = null
    }

    override fun resetAllCustomButtonConfig(shureListeningDevice: ShureListeningDevice) {
        val shureTrueWirelessDevice = getTrueWirelessDev(shureListeningDevice)
        if(shureTrueWirelessDevice!=null)
            // Resets custom button mappings on true-wireless devices only; other types are
            // ignored.
            shureTrueWirelessDevice.resetAllCustomButtonConfig()
    }

    override fun restoreDefaultSettings(shureListeningDevice: ShureListeningDevice) {
        // The device is passed on to the wrapper together with the call.
        findDevice(shureListeningDevice)?.restoreDefaultSettings(shureListeningDevice)
    }

    override fun selectedSliderEqPreset(
        device: ShureListeningDevice,
        bankNumber: EQ_BANK_NO,
        preset: Preset
    ) {
        val shureChibiOrVHDevice = getVHDev(device)
        if(shureChibiOrVHDevice!=null)
            // The Van Halen wrapper is handed itself as the first argument, alongside the bank and
            // preset.
            shureChibiOrVHDevice.selectedSliderEqPreset(shureChibiOrVHDevice,bankNumber,preset)
    }

    override fun setA2DPButtonConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: BUTTON_PRESS_TYPE,
        buttonPressAction: BUTTON_PRESS_ACTIONS
    ) {
        getTrueWirelessDev(shureListeningDevice)?.setA2DPButtonConfig(buttonPressType, buttonPressAction)
    }

    override fun setAmbienceValue(shureListeningDevice: ShureListeningDevice, value: Int) {
        // No range check happens here; the value goes straight to the wrapper's property for any
        // held type.
        findDevice(shureListeningDevice)?.ambienceLevel = value
    }

    override fun setAncValue(shureListeningDevice: ShureListeningDevice, value: AncLevel) {
        // ANC level can only be set on headset wrappers; the same applies to the noise-control
        // mode below.
        getHeadsetDev(shureListeningDevice)?.ancLevel = value
    }

    override fun setAutoPowerOffTime(listeningDevice: ShureListeningDevice, turnOffTime: AUTO_POWER_OFF_TIME?) {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            shureChibiOrVHDevice.setAutoPowerOffTime(turnOffTime)
    }

    override fun setAutoPowerStatus(shureListeningDevice: ShureListeningDevice, autoPowerStatus: Boolean) {
        getTrueWirelessDev(shureListeningDevice)?.setAutoPowerStatus(autoPowerStatus)
    }

    override fun setConfigurableSoundSetting(
        listeningDevice: ShureListeningDevice,
        configurableSound: CONFIGURABLE_SOUNDS,
        soundSetting: CONFIGURABLE_SOUND_SETTING
    ) {
        // Same family split as the getter: Chibi and Van Halen devices through their wrapper,
        // others through the true-wireless wrapper.
        if (DeviceHelper.isChibiOrVH(listeningDevice.GetDeviceType())) {
            val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
            if(shureChibiOrVHDevice!=null)
                shureChibiOrVHDevice.setConfigurableSoundSetting(configurableSound, soundSetting)
        } else
            getTrueWirelessDev(listeningDevice)?.setConfigurableSoundSetting(configurableSound, soundSetting)
    }

    override fun setCustomSliderMode(
        listeningDevice: ShureListeningDevice,
        customSliderMode: CUSTOMIZED_SLIDER_MODE
    ) {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            shureChibiOrVHDevice.setCustomSliderMode(customSliderMode)
    }

    override fun setDeviceLanguage(
        shureListeningDevice: ShureListeningDevice,
        language: DeviceLanguage
    ) {
        findDevice(shureListeningDevice)?.audioPromptLanguage = language
    }

    override fun setDeviceLowBatteryPrompt(
        shureListeningDevice: ShureListeningDevice,
        lowBatteryPrompt: DeviceLowBatteryPrompt
    ) {
        findDevice(shureListeningDevice)?.lowBatteryPromptMode = lowBatteryPrompt
    }

    override fun setDeviceSoundPromptMode(
        shureListeningDevice: ShureListeningDevice,
        deviceSoundPromptMode: DeviceSoundPromptMode
    ) {
        val findDevice = findDevice(shureListeningDevice)
        Log.d(TAG, "setDeviceSoundPromptMode() called with: deviceSoundPromptMode = $deviceSoundPromptMode")
        if(findDevice!=null)
            // Goes through a wrapper method rather than assigning deviceSoundPromptMode directly;
            // nothing happens if the device is not held.
            findDevice.setVoicePromptSoundMode(deviceSoundPromptMode)
    }

    override fun setEarphoneModelConnected(
        shureListeningDevice: ShureListeningDevice,
        earphoneDriverModel: EARPHONE_DRIVER_MODEL
    ) {
        // Only Telstar and TW2 wrappers accept the model; for Syveren and headset devices the
        // assignment is skipped.
        getTwDev(shureListeningDevice)?.earphoneModel = earphoneDriverModel
    }

    override fun setHFPButtonConfig(
        shureListeningDevice: ShureListeningDevice,
        buttonPressType: BUTTON_PRESS_TYPE,
        buttonPressAction: BUTTON_PRESS_ACTIONS
    ) {
        getTrueWirelessDev(shureListeningDevice)?.setHFPButtonConfig(buttonPressType, buttonPressAction)
    }

    override fun setNoiseCtrlMode(listeningDevice: ShureListeningDevice, noiseCtrlMode: PLAYBACK_MODES) {
        val shureChibiOrVHDevice = getChibiOrVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            shureChibiOrVHDevice.setNoiseCtrlMode(noiseCtrlMode)
    }

    override fun setSpatializedAudioMode(listeningDevice: ShureListeningDevice, mode: SpatializedAudioMode) {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            shureChibiOrVHDevice.setSpatializedAudioMode(mode)
    }

    override fun setTrueWirelessAutoPowerOffTime(
        listeningDevice: ShureListeningDevice,
        turnOffTime: AUTO_POWER_OFF_TIME?
    ) {
        getTrueWirelessDev(listeningDevice)?.setAutoPowerOffTime(turnOffTime)
    }

    override fun setUsbAudioMode(listeningDevice: ShureListeningDevice, usbAudioMode: USB_AUDIO_MODE?) {
        val findDevice = findDevice(listeningDevice)
        // USB audio mode is written only to Chibi wrappers, matching getUsbAudioMode.
        val chibiDev = if(findDevice!=null && DeviceHelper.isChibiDevice(listeningDevice))  findDevice as ShureChibiDev else null
        chibiDev?.setUsbAudioMode(usbAudioMode)
    }

    override fun setVhMultiPointMode(
        listeningDevice: ShureListeningDevice,
        multiPointMode: MULTI_POINT_PROFILE
    ) {
        val shureChibiOrVHDevice = getVHDev(listeningDevice)
        if(shureChibiOrVHDevice!=null)
            shureChibiOrVHDevice.setVhMultiPointMode(multiPointMode)
    }

    override fun setVhUsbAudioMode(
        listeningDevice: ShureListeningDevice,
        usbAudioMode: USB_AUDIO_PROFILE
    ) {
        getVHDev(listeningDevice)?.setVhUsbAudioMode(usbAudioMode)
    }

    override fun setVolumeLevel(
        shureListeningDevice: ShureListeningDevice,
        voicePromptVolumeLevel: DeviceVolumeLevel
    ) {
        findDevice(shureListeningDevice)?.voicePromptVolumeLevel = voicePromptVolumeLevel
    }

    override fun stopDevice(device: ShureListeningDevice) {
        Log.d(TAG, "stopDevice:$device")
        // The argument is only logged; every held wrapper is removed and stopped. Iterating a copy
        // matters because removeDeviceFromList changes devices on each pass.
        HashSet(devices).forEach {
            // Removal, and with it cleanup, runs before stop for each wrapper.
            removeDeviceFromList(it.device)
            it.stop()
        }
    }

    override fun turnOffAmbience(shureListeningDevice: ShureListeningDevice) {
        getTrueWirelessDev(shureListeningDevice)?.turnOffAmbience()
    }

    override fun turnOnAmbience(shureListeningDevice: ShureListeningDevice) {
        getTrueWirelessDev(shureListeningDevice)?.turnOnAmbience()
    }

    override fun unregisterFwUpdateDisconnectListener() {
        fwUpdateDisconnectListener = null
    }

    /**
     * A do-nothing implementation of every Listener callback, open so a subclass can override only
     * the events it needs.
     */
    open class EmptyListener : DeviceManager.Listener {
        override fun onA2DPBtnConfigChange(buttonPressType: BUTTON_PRESS_TYPE?, buttonPressAction: BUTTON_PRESS_ACTIONS?) {

        }

        override fun onAmbienceAncOff(headsetType: ShureListeningDeviceType) {}
        override fun onAmbienceLevelChange(value: Int) {}
        override fun onAmbienceTurnedOff(headsetType: ShureListeningDeviceType) {}
        override fun onAmbienceTurnedOn(device: ShureListeningDevice) {}
        override fun onAncLevelChange(value: AncLevel) {}
        override fun onAncTurnedOn(headsetType: ShureListeningDeviceType) {}
        override fun onAudioCodecChanged(codec: Codec) {}
        override fun onAutoPowerStatus(enabled: Boolean) {

        }

        override fun onBatteryLevelChange(percentage: Int, charging: Boolean) {}

        override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) {

        }

        override fun onConfigurableSoundSettingChange(promptTone: CONFIGURABLE_SOUNDS?, promptToneConfig: CONFIGURABLE_SOUND_SETTING?) {

        }

        override fun onCustomBtnConfigRestored() {

        }

        override fun onDeviceDisconnected(device: ShureListeningDevice) {}
        override fun onDeviceFound(device: ShureListeningDevice) {}
        override fun onDeviceReady(device: ShureListeningDevice) {}
        override fun onEarphoneDriverModelChange(earphoneDriverModel: EARPHONE_DRIVER_MODEL?) {

        }

        override fun onEqStatusChanged(enabled: Boolean) {}
        override fun onHFPBtnConfigChange(buttonPressType: BUTTON_PRESS_TYPE?, buttonPressAction: BUTTON_PRESS_ACTIONS?) {

        }

        override fun onHFPMuteUnMuteStatusChanged(status: Boolean?) {

        }

        override fun onInvalidPlaybackMode() {}

        override fun onLeftBatteryLevelChange(percentage: Int, charging: Boolean) {

        }

        override fun onLoadNewVHPromptsAndTones(listeningDevice: ShureListeningDevice) {}
        override fun onLoadOldVHPromptsAndTones(listeningDevice: ShureListeningDevice) {}
        override fun onLowBatteryPromptChange(freq: DeviceLowBatteryPrompt) {}
        override fun onMultiPointModeChanged(multiPointMode: MULTI_POINT_PROFILE) {}
        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}
        override fun onNoDevicesFound() {}
        override fun onPausePlusModeActive() {}
        override fun onPeerConnected(device: ShureListeningDevice) {

        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {

        }

        override fun onPresetInfoUpdate(bankNumber: EQ_BANK_NO, preset: Preset) {}
        override fun onRightBatteryLevelChange(percentage: Int, charging: Boolean) {

        }

        override fun onScanComplete() {}
        override fun onSliderPositionChanged(customizedSliderPosition: CUSTOMIZED_SLIDER_POSITION) {}
        override fun onTimeOutError() {}
        override fun onTw2DevicePromptsAndTonesV1(listeningDevice: ShureListeningDevice) {

        }

        override fun onTw2DevicePromptsAndTonesV2(listeningDevice: ShureListeningDevice) {

        }

        override fun onUsbAudioQualityChanged(usbAudioProfile: USB_AUDIO_PROFILE) {}
        override fun onUsbChargingStatusChanged(enabled: Boolean) {}
        override fun onUsbHiresActiveModeChanged(status: Boolean) {}
        override fun onVhPausePlusStatusActive() {

        }

        override fun onVoicePromptVolumeLevelChanged(voicePromptLevel: DeviceVolumeLevel) {}
        override fun onVolumeRampStatusChanged(status: Boolean?) {}
    }

    companion object {
        private const val TAG = "DeviceManagerImpl"
    }
}
