/*
 * Implements DeviceModel as a thin layer over DeviceManager, ServerFwUpdate and DeviceBanner: most
 * calls pass straight to DeviceManager, while a few turn device state into display strings from
 * Android resources or read a shared preference. Events flow the other way through anonymous relay
 * objects, one for DeviceManager callbacks and one for firmware manifest checks. Both forward to a
 * single DeviceModel.Listener and attach the active device when an event arrives without one.
 * setListener has to run before checkForConnectedDevices or onNewFwLinkClicked registers the
 * relays, and onDestroy removes them again. The custom slider logic maps a slider position and the
 * stored slider mode to a preset mode, both when the slider moves and when the screen asks for the
 * starting value.
 */
package com.galrera.listening.devices.main.model

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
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
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.ServerFwUpdate.ManifestListener
import com.galrera.listening.devices.ServerPackageNameMapping
import com.galrera.listening.devices.firmware.model.FirmwareInfoFactory
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_POSITION
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMSLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt
import com.galrera.listening.devices.main.model.DeviceManager.DeviceVolumeLevel
import com.galrera.listening.devices.main.model.DeviceManager.EQ_BANK_NO
import com.galrera.listening.devices.main.model.DeviceManager.MULTI_POINT_PROFILE
import com.galrera.listening.devices.main.model.DeviceManager.SpatializedAudioMode
import com.galrera.listening.devices.main.model.DeviceManager.USB_AUDIO_PROFILE
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker.Listener.FW_CHECK_ERROR

/**
 * context supplies string and array resources and the default shared preferences; deviceBanner is
 * handed out unchanged by getDeviceBanner and queried by canShowBanner and hideBanner.
 */
class DeviceModelImpl(
    val context: Context,
    private val deviceManager: DeviceManager,
    private val serverFwUpdate: ServerFwUpdate,
    private val deviceBanner: DeviceBanner
) : DeviceModel {

    /**
     * Single receiver for every relayed event. Because it is lateinit, any relay callback or
     * onFwDialogDismissed that runs before setListener throws
     * UninitializedPropertyAccessException, so setListener has to come first.
     */
    private lateinit var listener: DeviceModel.Listener

    /**
     * Registers the relays before asking the manager to look for devices, so results reported
     * during that check reach deviceListener. The same object is registered as both the general
     * and the discovery listener.
     */
    override fun checkForConnectedDevices() {
        deviceManager.apply {
            registerListener(deviceListener)
            registerDiscoveryListener(deviceListener)
            registerReadyDeviceListener(readyDeviceListener)
            // Inside apply the implicit receiver is deviceManager, so this resolves to the
            // manager's checkForConnectedDevices and not to this method; nothing recurses here.
            checkForConnectedDevices()
        }
    }

    /**
     * This undoes the registrations made in checkForConnectedDevices and onNewFwLinkClicked. The
     * ready-device listener is removed without an argument, unlike the other two.
     */
    override fun onDestroy() {
        Log.e(DeviceModelImpl::class.java.name," onDestroy")
        deviceManager.apply {
            removeListener(deviceListener)
            removeDiscoveryListener(deviceListener)
            removeReadyDeviceListener()
        }
        // Runs on every destroy, even when onNewFwLinkClicked never registered the manifest
        // listener.
        serverFwUpdate.removeManifestListener(manifestListener)
    }

    override fun setAncValue(device: ShureListeningDevice, progress: AncLevel) {
        deviceManager.setAncValue(device, progress)
    }

    override fun setNoiseControlMode(
        listeningDevice: ShureListeningDevice,
        noiseCtrlMode: PLAYBACK_MODES
    ) {
        deviceManager.setNoiseCtrlMode(listeningDevice, noiseCtrlMode)
    }

    override fun turnOffAmbience(device: ShureListeningDevice) {
        deviceManager.turnOffAmbience(device)
    }

    override fun turnOnAmbience(device: ShureListeningDevice) {
        deviceManager.turnOnAmbience(device)
    }

    override fun setAmbienceValue(device: ShureListeningDevice, progress: Int) {
        deviceManager.setAmbienceValue(device, progress)
    }

    /**
     * Hands the chosen driver model to the manager under setEarphoneModelConnected;
     * getEarphoneModel reads the manager's value back through getEarphoneModelConnected.
     */
    override fun onEarphoneSelected(
        listeningDevice: ShureListeningDevice,
        earphoneDriverModel: EARPHONE_DRIVER_MODEL
    ) {
        deviceManager.setEarphoneModelConnected(listeningDevice, earphoneDriverModel)
    }

    override fun getAmbienceLevel(device: ShureListeningDevice): Int =
        deviceManager.getAmbienceLevel(device)

    override fun isAncEnabled(shureListeningDevice: ShureListeningDevice): Boolean =
        deviceManager.isAncEnabled(shureListeningDevice)

    override fun getAncLevel(shureListeningDevice: ShureListeningDevice): AncLevel =
        deviceManager.getAncLevel(shureListeningDevice)

    override fun getMode(shureListeningDevice: ShureListeningDevice): PLAYBACK_MODES {
        return deviceManager.getMode(shureListeningDevice)
    }

    override fun getEarphoneModel(device: ShureListeningDevice): EARPHONE_DRIVER_MODEL {
        return deviceManager.getEarphoneModelConnected(device)
    }

    /**
     * Null when the manager has no active device. The event relays, getDeviceAudioCodec,
     * getDeviceControlButtonsList and the slider methods below all treat that null either as a
     * reason to do nothing or as a cue to use a default.
     */
    override fun getActiveDevice(): ShureListeningDevice? = deviceManager.getActiveDevice()

    /**
     * Keeps only the latest listener; a second call replaces the first. The relays read this field
     * on each event, so the new listener receives everything that follows.
     */
    override fun setListener(listener: DeviceModel.Listener) {
        this.listener = listener
    }

    override fun getDeviceBanner(): DeviceBanner = deviceBanner

    /**
     * Maps the device to a model name through ServerPackageNameMapping and to firmware info
     * through FirmwareInfoFactory, then leaves the comparison itself to serverFwUpdate.
     */
    override fun isUpdateRequired(listeningDevice: ShureListeningDevice): Boolean {
        val modelNameForFwManifestCheck = ServerPackageNameMapping.getFwUpdateModelName(listeningDevice)
        val deviceFwInfo = FirmwareInfoFactory.getFirmwareInfo(listeningDevice)
        return serverFwUpdate.isUpdateRequired(modelNameForFwManifestCheck, deviceFwInfo)

    }

    /**
     * Compares the primary firmware version with the peer's as plain strings and treats an empty
     * string from either side as unknown. Examples: primary "2.1" with peer "" gives false; "2.1"
     * with "2.1" gives false; "2.1" with "2.2" gives true. Because the check is exact string
     * equality, "2.1" against "2.1.0" also counts as a mismatch.
     */
    override fun isFwMismatched(device: ShureListeningDevice): Boolean {
        val peerFw = deviceManager.getPeerFwVersion(device)
        val primaryFw = deviceManager.getPrimFwVersion(device)
        return if (peerFw.isEmpty() || primaryFw.isEmpty()) false else primaryFw != peerFw
    }

    override fun getUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_MODE? {
        return deviceManager.getUsbAudioMode(listeningDevice)

    }

    override fun getActiveMicModule(activeDevice: ShureListeningDevice) =
        deviceManager.getActiveMicModule(activeDevice)

    override fun isAmbienceEnabled(device: ShureListeningDevice) =
        deviceManager.isAmbienceEnabled(device)

    override fun enablePausePlus(listeningDevice: ShureListeningDevice) =
        deviceManager.enablePausePlus(listeningDevice)

    override fun disablePausePlus(listeningDevice: ShureListeningDevice) =
        deviceManager.disablePausePlus(listeningDevice)

    override fun isPausePlusEnabled(listeningDevice: ShureListeningDevice) =
        deviceManager.isPausePlusEnabled(listeningDevice)

    override fun isPausePlusActive(listeningDevice: ShureListeningDevice) =
        deviceManager.isPausePlusActive(listeningDevice)

    override fun getBatteryPercent(shureListeningDevice: ShureListeningDevice) =
        deviceManager.getBatteryPercent(shureListeningDevice)

    override fun isCharging(device: ShureListeningDevice) = deviceManager.isCharging(device)

    /**
     * Reads the in_app_eq flag from the app's default shared preferences and answers false when no
     * value has been stored. Whatever writes this flag has to use the same key and the default
     * preferences file.
     */
    override fun getInAppEqStatus(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            "in_app_eq",
            false
        )

    override fun exitPropertyScreen() = deviceManager.exitPropertyScreen()

    override fun canShowBanner(): Boolean = deviceBanner.canShow()

    override fun hideBanner() {
        deviceBanner.hide()
    }

    /**
     * Runs after the firmware dialog closes. When no device is active, or DeviceDisconnectHelper
     * decides the screen should be left for the active one, the listener first hears
     * onNoDevicesFound. Then this class's own checkForConnectedDevices registers the relays again
     * and starts a new search, so any device found afterwards is reported after the empty state.
     * Because the || short-circuits, shouldExitScreen only ever gets a non-null device. With an
     * active device that should stay, nothing happens.
     */
    override fun onFwDialogDismissed() {
        val device = deviceManager.getActiveDevice()
        if (device == null || DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
            listener.onNoDevicesFound()
            checkForConnectedDevices()
        }
    }

    /**
     * Registers manifestListener before starting the manual check, so the started, completed and
     * error callbacks cannot arrive while nobody is listening. The registration is not undone
     * here; it stays until onDestroy.
     */
    override fun onNewFwLinkClicked(listeningDevice: ShureListeningDevice) {
        serverFwUpdate.registerManifestListener(manifestListener)
        serverFwUpdate.checkForUpdateManually(FirmwareInfoFactory.getFirmwareInfo(listeningDevice))
    }

    override fun disableAutoPowerOff(listeningDevice: ShureListeningDevice) =
        deviceManager.disableAutoPowerOff(listeningDevice)

    override fun enableAutoPowerOff(listeningDevice: ShureListeningDevice) =
        deviceManager.enableAutoPowerOff(listeningDevice)

    /**
     * A null time is passed through as is; how it is applied is up to the manager.
     */
    override fun setAutoPowerOffTime(
        listeningDevice: ShureListeningDevice,
        turnOffTime: AUTO_POWER_OFF_TIME?
    ) =
        deviceManager.setAutoPowerOffTime(listeningDevice, turnOffTime)

    override fun getAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME? =
        deviceManager.getAutoPowerOffTime(listeningDevice)

    /**
     * Returns the same manager instance this model wraps, so calls made on it change the state
     * that every getter here reads.
     */
    override fun getDeviceManager(): DeviceManager {
        return deviceManager
    }

    /**
     * Builds the titles shown for the device's control buttons from resource arrays chosen by
     * device type. Only the first device type varies, and only when DeviceHelper.isDeviceVHTeams
     * is false: its titles depend on the slider mode of the active device, not of the passed
     * device, while its EQ titles use the passed device. Each call returns a fresh ArrayList that
     * the caller may change.
     */
    override fun getDeviceControlButtonsList(device: ShureListeningDevice): ArrayList<String> {
        when (device.GetDeviceType()) {
            ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> {
                return if (DeviceHelper.isDeviceVHTeams(device)) {
                    val buttonList = ArrayList<String>()
                    buttonList.addAll(
                        context.resources.getStringArray(ResourceIds.array.vh_teams_control_default_title).asList()
                    )
                    buttonList
                } else {
                    val buttonList = ArrayList<String>()
                    // With no active device the subject is null, which falls to the else branch
                    // and its default array.
                    when (getActiveDevice()?.let { getCustomSlider(it) }) {
                        CUSTOMIZED_SLIDER_MODE.eANC_MODES -> {
                            buttonList.addAll(
                                context.resources.getStringArray(ResourceIds.array.vh_control_anc_title).asList()
                            )
                        }
                        // Yields twelve entries: nine fixed control labels, then one each for EQ
                        // banks 2, 3 and 4. Each of the last three is the eq string, a colon and a
                        // space, then the bank name passed through
                        // LocaleHelper.convertEqPresetName. A bank with an empty name reaches that
                        // call as the manual title from getEqName.
                        CUSTOMIZED_SLIDER_MODE.eEQUALIZER -> {
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_power))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_bt_pairing))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_battery))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_play))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_next))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_prev))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_voice_assistant))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_vol_inc))
                            buttonList.add(context.resources.getString(ResourceIds.string.device_control_vol_dec))
                            buttonList.add(
                                context.resources.getString(ResourceIds.string.eq) + ": " +
                                        LocaleHelper.convertEqPresetName(
                                            context,
                                            getEqName(device, EQ_BANK_NO.EQ_BANK_2)
                                        )
                            )
                            buttonList.add(
                                context.resources.getString(ResourceIds.string.eq) + ": " +
                                        LocaleHelper.convertEqPresetName(
                                            context,
                                            getEqName(device, EQ_BANK_NO.EQ_BANK_3)
                                        )
                            )
                            buttonList.add(
                                context.resources.getString(ResourceIds.string.eq) + ": " +
                                        LocaleHelper.convertEqPresetName(
                                            context,
                                            getEqName(device, EQ_BANK_NO.EQ_BANK_4)
                                        )
                            )
                        }
                        CUSTOMIZED_SLIDER_MODE.eSPATIALIZER -> {
                            buttonList.addAll(
                                context.resources.getStringArray(ResourceIds.array.vh_control_spatial_title).asList()
                            )
                        }
                        else -> {
                            buttonList.addAll(
                                context.resources.getStringArray(ResourceIds.array.vh_control_default_title).asList()
                            )
                        }
                    }
                    buttonList
                }
            }
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> {
                val buttonList = ArrayList<String>()
                buttonList.addAll(
                    context.resources.getStringArray(ResourceIds.array.denali_control_title)
                        .asList()
                )
                return buttonList

            }
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> {
                val buttonList = ArrayList<String>()
                buttonList.addAll(
                    context.resources.getStringArray(ResourceIds.array.telstar_control_title)
                        .asList()
                )
                return buttonList
            }
            else -> {
                val buttonList = ArrayList<String>()
                buttonList.addAll(
                    context.resources.getStringArray(ResourceIds.array.denali_control_title)
                        .asList()
                )
                return buttonList
            }
        }

    }

    /**
     * Returns the subtitles that go with the titles from getDeviceControlButtonsList, using the
     * same device-type split. Unlike the titles, the non-Teams subtitles for the first device type
     * come from one fixed array, whatever the slider mode is.
     */
    override fun getDeviceControlButtonsActionList(device: ShureListeningDevice): ArrayList<String> {
        // The first branch yields its list as the value of this when, while the other branches
        // return directly; either way the function ends with the chosen list.
        return when (device.GetDeviceType()) {

            ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> {
                if (DeviceHelper.isDeviceVHTeams(device)) {
                    val buttonList = ArrayList<String>()
                    buttonList.addAll(
                        context.resources.getStringArray(ResourceIds.array.vh_teams_control_subtitle)
                            .asList()
                    )
                    buttonList
                } else {
                    val buttonList = ArrayList<String>()
                    buttonList.addAll(
                        context.resources.getStringArray(ResourceIds.array.vh_control_subtitle)
                            .asList()
                    )
                    buttonList
                }
            }
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> {
                val buttonList = ArrayList<String>()
                buttonList.addAll(
                    context.resources.getStringArray(ResourceIds.array.denali_control_subtitle)
                        .asList()
                )
                return buttonList

            }
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> {
                val buttonList = ArrayList<String>()
                buttonList.addAll(
                    context.resources.getStringArray(ResourceIds.array.telstar_control_subtitle)
                        .asList()
                )
                return buttonList
            }
            else -> {
                val buttonList = ArrayList<String>()
                buttonList.addAll(
                    context.resources.getStringArray(ResourceIds.array.denali_control_subtitle)
                        .asList()
                )
                return buttonList
            }
        }
    }

    /**
     * A separate timeout from getAutoPowerOffTime and setAutoPowerOffTime; null is passed through
     * unchanged in both directions.
     */
    override fun getTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME? =
        deviceManager.getTrueWirelessAutoPowerOffTime(listeningDevice)

    override fun setTrueWirelessAutoPowerOffTime(
        listeningDevice: ShureListeningDevice,
        turnOffTime: AUTO_POWER_OFF_TIME?
    ) = deviceManager.setTrueWirelessAutoPowerOffTime(listeningDevice, turnOffTime)

    override fun getDeviceColor(listeningDevice: ShureListeningDevice): DEVICE_COLOR =
        deviceManager.getDeviceColor(listeningDevice)

    /**
     * Per-side battery values; deviceListener separately relays per-side level events through
     * onLeftBatteryLevelChange and onRightBatteryLevelChange.
     */
    override fun getLeftBatteryPercent(device: ShureListeningDevice) =
        deviceManager.getLeftBatteryPercent(device)

    override fun getRightBatteryPercent(device: ShureListeningDevice) =
        deviceManager.getRightBatteryPercent(device)

    override fun disableHearMyselfOnCalls(listeningDevice: ShureListeningDevice) =
        deviceManager.disableHearMyselfOnCalls(listeningDevice)

    override fun enableHearMyselfOnCalls(listeningDevice: ShureListeningDevice) =
        deviceManager.enableHearMyselfOnCalls(listeningDevice)

    override fun isHearMyselfOnCallsEnabled(listeningDevice: ShureListeningDevice) =
        deviceManager.isHearMyselfOnCallsEnabled(listeningDevice)

    override fun enableBusyLight(listeningDevice: ShureListeningDevice) =
        deviceManager.enableBusyLight(listeningDevice)

    override fun disableBusyLight(listeningDevice: ShureListeningDevice) =
        deviceManager.disableBusyLight(listeningDevice)

    override fun isBusyLightEnabled(listeningDevice: ShureListeningDevice) =
        deviceManager.isBusyLightEnabled(listeningDevice)

    override fun enableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice) =
        deviceManager.enableChibiOrVhBusyLight(listeningDevice)

    override fun disableChibiOrVhBusyLight(listeningDevice: ShureListeningDevice) =
        deviceManager.disableChibiOrVhBusyLight(listeningDevice)

    override fun isChibiOrVhBusyLightEnabled(listeningDevice: ShureListeningDevice) =
        deviceManager.isChibiOrVhBusyLightEnabled(listeningDevice)

    override fun loadTw2PromptsAndTones(device: ShureListeningDevice) =
        deviceManager.loadTw2PromptsAndTones(device)

    override fun loadVHPromptsNTones(device: ShureListeningDevice) =
        deviceManager.loadVHPromptsNTones(device)

    /**
     * Uses the DeviceManager types USB_AUDIO_PROFILE and MULTI_POINT_PROFILE, not the nullable
     * USB_AUDIO_MODE used by getUsbAudioMode and setUsbAudioMode. deviceListener relays events of
     * these profile types through onUsbAudioQualityChanged and onMultiPointModeChanged.
     */
    override fun setVhUsbAudioMode(
        listeningDevice: ShureListeningDevice,
        usbAudioMode: USB_AUDIO_PROFILE
    ) {
        deviceManager.setVhUsbAudioMode(listeningDevice, usbAudioMode)
    }

    override fun setVhMultiPointMode(
        listeningDevice: ShureListeningDevice,
        multiPointMode: MULTI_POINT_PROFILE
    ) {
        deviceManager.setVhMultiPointMode(listeningDevice, multiPointMode)
    }

    override fun getVhUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_PROFILE =
        deviceManager.getVhUsbAudioMode(listeningDevice)

    override fun getVhMultiPointMode(listeningDevice: ShureListeningDevice): MULTI_POINT_PROFILE =
        deviceManager.getVhMultiPointMode(listeningDevice)


    override fun initDevice(shureListeningDevice: ShureListeningDevice) =
        deviceManager.initDevice(shureListeningDevice)

    override fun setUsbAudioMode(
        listeningDevice: ShureListeningDevice,
        usbAudioMode: USB_AUDIO_MODE?
    ) {
        deviceManager.setUsbAudioMode(listeningDevice, usbAudioMode)

    }

    override fun isPhoneCallsMuteEnabled(listeningDevice: ShureListeningDevice) =
        deviceManager.isPhoneCallsMuteEnabled(listeningDevice)

    override fun disablePhoneCallsMute(device: ShureListeningDevice) =
        deviceManager.disablePhoneCallsMute(device)

    override fun enablePhoneCallsMute(device: ShureListeningDevice) =
        deviceManager.enablePhoneCallsMute(device)

    override fun isAutoPowerEnabled(device: ShureListeningDevice): Boolean =
        deviceManager.isAutoPowerEnabled(device)

    override fun isAutoPowerOffEnabled(listeningDevice: ShureListeningDevice) =
        deviceManager.isAutoPowerOffEnabled(listeningDevice)

    /**
     * Passes the slider mode to the manager. getCustomSlider reads it back from the manager, and
     * that value selects the button titles in getDeviceControlButtonsList and the preset in
     * onSliderPositionChanged and getCustomSliderIntialMode.
     */
    override fun setCustomSlider(
        device: ShureListeningDevice,
        customSliderMode: CUSTOMIZED_SLIDER_MODE
    ) =
        deviceManager.setCustomSliderMode(device, customSliderMode)

    override fun getCustomSlider(device: ShureListeningDevice): CUSTOMIZED_SLIDER_MODE =
        deviceManager.getCustomSliderMode(device)

    /**
     * Substitutes the localized manual title when the manager reports an empty name for the bank,
     * so callers get that title instead of an empty string. getDeviceControlButtonsList relies on
     * this for its EQ titles.
     */
    override fun getEqName(device: ShureListeningDevice, bankNumber: EQ_BANK_NO): String {
        val eqName = deviceManager.getEqName(device, bankNumber)
        return if (eqName.isEmpty()) {
            context.resources.getString(ResourceIds.string.title_eq_manual)
        } else {
            eqName
        }
    }

    /**
     * Read by getCustomSliderIntialMode to pick the starting preset.
     */
    override fun getCustomSliderPosition(listeningDevice: ShureListeningDevice): CUSTOMIZED_SLIDER_POSITION =
        deviceManager.getCustomSliderPosition(listeningDevice)

    /**
     * Maps the active device's codec to a display string. A missing active device makes the
     * subject null, which gives the not-available string, as eUNKNOWN and any codec not listed
     * here also do.
     */
    override fun getDeviceAudioCodec(): String =
        when (getActiveDevice()?.GetAudioCodec()) {
            ShureListeningDevice.AudioCodec.eAAC -> context.getString(ResourceIds.string.device_settings_codec_aac)
            ShureListeningDevice.AudioCodec.eAPTX -> context.getString(ResourceIds.string.device_settings_codec_aptX)
            ShureListeningDevice.AudioCodec.eAPTX_HD -> context.getString(ResourceIds.string.device_settings_codec_aptX_hd)
            ShureListeningDevice.AudioCodec.eAPTX_LL -> context.getString(ResourceIds.string.device_settings_codec_aptX_ll)
            ShureListeningDevice.AudioCodec.eAPTX_ADAPTIVE -> context.getString(ResourceIds.string.device_settings_codec_aptX_adaptive)
            ShureListeningDevice.AudioCodec.eFAST_STREAM -> context.getString(ResourceIds.string.device_settings_codec_fast_stream)
            ShureListeningDevice.AudioCodec.eLDAC -> context.getString(ResourceIds.string.device_settings_codec_ldac)
            ShureListeningDevice.AudioCodec.eMP3 -> context.getString(ResourceIds.string.device_settings_codec_mp3)
            ShureListeningDevice.AudioCodec.eSBC -> context.getString(ResourceIds.string.device_settings_codec_sbc)
            ShureListeningDevice.AudioCodec.eUNKNOWN -> context.getString(ResourceIds.string.device_settings_codec_na)
            else -> context.getString(ResourceIds.string.device_settings_codec_na)
        }

    override fun getTwsModule(listeningDevice: ShureListeningDevice): DeviceManager.TwsModuleType {
        return deviceManager.getTwsModuleType(listeningDevice)
    }

    override fun getSpatializedAudioMode(device: ShureListeningDevice): SpatializedAudioMode {
        return deviceManager.getSpatializedAudioMode(device)
    }

    override fun setSpatializedAudioMode(device: ShureListeningDevice, mode: SpatializedAudioMode) {
        return deviceManager.setSpatializedAudioMode(device, mode)
    }

    override fun selectedSliderEqPreset(
        device: ShureListeningDevice,
        bankNumber: EQ_BANK_NO,
        preset: Preset
    ) {
        deviceManager.selectedSliderEqPreset(device, bankNumber, preset)
    }

    override fun getUsbHiResAudioActiveModeStatus(device: ShureListeningDevice) =
        deviceManager.getUsbHiResAudioActiveModeStatus(device)

    override fun isEarphoneModelUndefined(shureListeningDevice: ShureListeningDevice) =
        deviceManager.isEarphoneModelUndefined(shureListeningDevice)

    override fun isPeerDisconnected(listeningDevice: ShureListeningDevice): Boolean =
        deviceManager.isPeerDisconnected(listeningDevice)

    /**
     * Relays firmware manifest check results to the listener. It is registered only by
     * onNewFwLinkClicked and removed in onDestroy. onNoUpdateAvailable has an empty body, so the
     * listener gets no call for that outcome.
     */
    private val manifestListener = object : ManifestListener {
        override fun onManifestCheckStarted() {
            listener.onFwManifestCheckStarted()
        }

        override fun onManifestCheckCompleted() {
            listener.onFwManifestCheckComplete()
        }

        override fun onError(error: FW_CHECK_ERROR) {
            listener.onFwManifestCheckError()
        }

        override fun onNoUpdateAvailable() {
        }

        // Opens the update screen for the active device with true, where onAppUpdateAvailable
        // passes false; filePath is only logged. Without an active device the result is dropped.
        override fun onServerUpdateAvailable(filePath: String, version: String) {
            Log.d(
                "DeviceModelImpl",
                "onServerUpdateAvailable() called with: filePath = $filePath, version = $version"
            )
            deviceManager.getActiveDevice()?.let {
                listener.navigateToUpdateScreen(
                    it,
                    true, version, serverFwUpdate
                )
            }
        }

        override fun onAppUpdateAvailable(version: String) {
            Log.d("DeviceModelImpl", "onAppUpdateAvailable() called with: version = $version")
            deviceManager.getActiveDevice()?.let {
                listener.navigateToUpdateScreen(
                    it,
                    false, version, serverFwUpdate
                )
            }
        }
    }

    /**
     * Relays DeviceManager events to the listener, sometimes under a different name. Events whose
     * body is empty here are dropped: scan complete, EQ status, button and sound configuration,
     * volume, prompt and mute changes, presets, auto power and codec. checkForConnectedDevices
     * registers this object as both the general and the discovery listener.
     */
    private val deviceListener = object : DeviceManager.Listener {

        override fun onVoicePromptVolumeLevelChanged(voicePromptLevel: DeviceVolumeLevel) {

        }

        override fun onPresetInfoUpdate(bankNumber: EQ_BANK_NO, preset: Preset) {
        }

        override fun onAutoPowerStatus(enabled: Boolean) {
        }

        override fun onVolumeRampStatusChanged(status: Boolean?) {
        }

        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            listener.onDeviceDisconnected(device)
        }

        override fun onDeviceFound(device: ShureListeningDevice) {
            listener.onDeviceFound(device)
        }

        override fun onPeerConnected(device: ShureListeningDevice) {
            listener.onPeerConnected(device)
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            listener.onPeerDisconnected(device)
        }

        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {
            listener.onMultipleDevicesFound(deviceList)
        }

        // Same target as readyDeviceListener.onDeviceReady, so if the manager reports a device on
        // both routes, the listener sees it twice.
        override fun onDeviceReady(device: ShureListeningDevice) {
            listener.onDeviceReady(device)
        }

        override fun onNoDevicesFound() {
            listener.onNoDevicesFound()
        }

        override fun onScanComplete() {
        }

        override fun onAmbienceTurnedOn(device: ShureListeningDevice) {
            listener.onAmbienceTurnedOn(device)
        }

        // The turned-off event goes out as onAmbienceOff and carries only the headset type, not a
        // device.
        override fun onAmbienceTurnedOff(headsetType: ShureListeningDeviceType) {
            listener.onAmbienceOff(headsetType)
        }

        override fun onAmbienceAncOff(headsetType: ShureListeningDeviceType) {
            listener.onAmbienceAncOff(headsetType)
        }

        override fun onAmbienceLevelChange(value: Int) {
            listener.onAmbienceLevelChange(value)
        }

        override fun onA2DPBtnConfigChange(
            buttonPressType: BUTTON_PRESS_TYPE?,
            buttonPressAction: BUTTON_PRESS_ACTIONS?
        ) {
        }

        override fun onHFPBtnConfigChange(
            buttonPressType: BUTTON_PRESS_TYPE?,
            buttonPressAction: BUTTON_PRESS_ACTIONS?
        ) {
        }

        override fun onCustomBtnConfigRestored() {
        }

        override fun onConfigurableSoundSettingChange(
            promptTone: CONFIGURABLE_SOUNDS?,
            promptToneConfig: CONFIGURABLE_SOUND_SETTING?
        ) {
        }

        // ANC level and ANC-on events pass through unchanged, with the headset type rather than a
        // device for the latter.
        override fun onAncLevelChange(value: AncLevel) {
            listener.onAncLevelChange(value)
        }

        override fun onAncTurnedOn(headsetType: ShureListeningDeviceType) {
            listener.onAncTurnedOn(headsetType)
        }

        // The event carries no device, so the active device is attached, and the event is dropped
        // when none is active. onUsbHiresActiveModeChanged, onUsbAudioQualityChanged and
        // onMultiPointModeChanged follow the same pattern.
        override fun onUsbChargingStatusChanged(enabled: Boolean) {
            deviceManager.getActiveDevice()?.let { device ->
                listener.onChargerStatusChange(device, enabled)
            }
        }

        override fun onUsbHiresActiveModeChanged(status: Boolean) {
            deviceManager.getActiveDevice()?.let {
                listener.onUsbHiresActiveModeChanged(it, status)
            }
        }

        // Both this and onUsbChargingStatusChanged end in listener.onChargerStatusChange; here the
        // device comes with the event.
        override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) {
            listener.onChargerStatusChange(device, charging)
        }

        override fun onBatteryLevelChange(
            percentage: Int,
            charging: Boolean
        ) {
            listener.onBatteryLevelChange(percentage, charging)
        }

        override fun onLeftBatteryLevelChange(percentage: Int, charging: Boolean) {
            listener.onLeftBatteryLevelChange(percentage, charging)
        }

        override fun onRightBatteryLevelChange(percentage: Int, charging: Boolean) {
            listener.onRightBatteryLevelChange(percentage, charging)
        }

        override fun onEqStatusChanged(enabled: Boolean) {
        }

        // Each of the four prompt-and-tone events goes to the listener method of the same name,
        // with the device unchanged.
        override fun onLoadOldVHPromptsAndTones(listeningDevice: ShureListeningDevice) {
            listener.onLoadOldVHPromptsAndTones(listeningDevice)
        }

        override fun onLoadNewVHPromptsAndTones(listeningDevice: ShureListeningDevice) {
            listener.onLoadNewVHPromptsAndTones(listeningDevice)
        }

        override fun onTw2DevicePromptsAndTonesV2(listeningDevice: ShureListeningDevice) {
            listener.onTw2DevicePromptsAndTonesV2(listeningDevice)
        }

        override fun onTw2DevicePromptsAndTonesV1(listeningDevice: ShureListeningDevice) {
            listener.onTw2DevicePromptsAndTonesV1(listeningDevice)
        }

        // A null driver model is dropped rather than forwarded, since the listener method takes a
        // non-null value.
        override fun onEarphoneDriverModelChange(earphoneDriverModel: EARPHONE_DRIVER_MODEL?) {
            earphoneDriverModel?.let {
                listener.onEarphoneDriverChange(it)
            }
        }

        override fun onInvalidPlaybackMode() {
            listener.onInvalidPlaybackMode()
        }

        override fun onTimeOutError() {
            listener.onTimeOutError()
        }

        override fun onVhPausePlusStatusActive() {
            listener.onVhPausePlusStatusActive()
        }

        override fun onPausePlusModeActive() {
            listener.onPausePlusModeActive()
        }

        override fun onLowBatteryPromptChange(freq: DeviceLowBatteryPrompt) {

        }

        override fun onUsbAudioQualityChanged(usbAudioProfile: USB_AUDIO_PROFILE) {
            deviceManager.getActiveDevice()
                ?.let { listener.onUsbAudioQualityChanged(it, usbAudioProfile) }
        }

        override fun onMultiPointModeChanged(multiPointMode: MULTI_POINT_PROFILE) {
            deviceManager.getActiveDevice()
                ?.let { listener.onMultiPointModeChanged(it, multiPointMode) }

        }

        override fun onHFPMuteUnMuteStatusChanged(status: Boolean?) {

        }

        // maps the new custom slider position (top, middle, bottom) to the preset mode of the current slider mode
        override fun onSliderPositionChanged(customizedSliderPosition: CUSTOMIZED_SLIDER_POSITION) {

            // The preset is chosen from the new position and from the slider mode, which is read
            // again from the active device on each event. With no active device, or a mode not
            // listed, no callback is made. Example: moving to eBOTTOM while the mode is eDEFAULT
            // sends eDEFAULT_PRESET_WITH_ANC.
            when (customizedSliderPosition) {
                CUSTOMIZED_SLIDER_POSITION.eTOP -> {

                    // At the top position, ANC mode maps to max ANC plus environment, default mode
                    // maps to environment, and spatializer mode maps to music.
                    when (getActiveDevice()?.let { getCustomSlider(it) }) {
                        CUSTOMIZED_SLIDER_MODE.eANC_MODES
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eANC_PRESET_WITH_MAXANC_PLUS_ENV)
                        // eEQUALIZER yields eEQ_PRESET at all three positions.
                        CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eEQ_PRESET)
                        CUSTOMIZED_SLIDER_MODE.eDEFAULT
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ENVIRONMENT)
                        CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_MUSIC)
                        else -> {}
					}
                }
                CUSTOMIZED_SLIDER_POSITION.eMIDDLE -> {

                    // At the middle position, ANC mode maps to light ANC, default mode maps to
                    // none, and spatializer mode maps to cinema.
                    when (getActiveDevice()?.let { getCustomSlider(it) }) {
                        CUSTOMIZED_SLIDER_MODE.eANC_MODES
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eANC_PRESET_WITH_LIGHT_ANC)
                        CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eEQ_PRESET)
                        CUSTOMIZED_SLIDER_MODE.eDEFAULT
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_NONE)
                        CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_CINEMA)
                        else -> {}
					}
                }
                // At the bottom position, ANC mode maps to max ANC, default mode maps to ANC, and
                // spatializer mode maps to podcast.
                CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> {

                    when (getActiveDevice()?.let { getCustomSlider(it) }) {
                        CUSTOMIZED_SLIDER_MODE.eANC_MODES
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eANC_PRESET_WITH_MAX_ANC)
                        CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eEQ_PRESET)
                        CUSTOMIZED_SLIDER_MODE.eDEFAULT
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ANC)
                        CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
                        -> listener.onCustomSliderModeChanged(CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_PODCAST)
                        else -> {}
                    }
                }
			}
        }

        override fun onAudioCodecChanged(codec: DeviceManager.Codec) {
        }

    }

	/**
	 * Forwards ready events from the separate ready-device registration made in
	 * checkForConnectedDevices.
	 */
	private val readyDeviceListener = object : DeviceManager.ReadyDeviceListener {
		override fun onDeviceReady(device: ShureListeningDevice) {
			listener.onDeviceReady(device)
		}
	}

	// preset mode for the current slider mode, used for the middle or an unknown slider position
	private fun resolveSliderPresetMode(): CUSTOMSLIDER_MODE {

		// Gives the same presets as the eMIDDLE branch of onSliderPositionChanged. With no active
		// device or an unlisted mode, the result is eDEFAULT_PRESET_WITH_NONE rather than no
		// value.
		val currentMode: CUSTOMIZED_SLIDER_MODE? = getActiveDevice()?.let { getCustomSlider(it) }
        return when (currentMode) {
            CUSTOMIZED_SLIDER_MODE.eANC_MODES
            -> CUSTOMSLIDER_MODE.eANC_PRESET_WITH_LIGHT_ANC
            CUSTOMIZED_SLIDER_MODE.eEQUALIZER
            -> CUSTOMSLIDER_MODE.eEQ_PRESET
            CUSTOMIZED_SLIDER_MODE.eDEFAULT
            -> CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_NONE
            CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
            -> CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_CINEMA
            else -> CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_NONE
        }
    }

    /**
     * Works out the preset for the slider as it currently stands and always returns a value,
     * unlike onSliderPositionChanged, which only sends on events. The position picks the branch;
     * eMIDDLE, a null position or anything unlisted goes to resolveSliderPresetMode. Example: no
     * active device gives a null position, then a null mode inside resolveSliderPresetMode, so the
     * result is eDEFAULT_PRESET_WITH_NONE.
     */
    override fun getCustomSliderIntialMode(): CUSTOMSLIDER_MODE {

        val currentSliderPostion: CUSTOMIZED_SLIDER_POSITION? = getActiveDevice()?.let { getCustomSliderPosition(it) }
        return when (currentSliderPostion) {
            // At eTOP an unlisted or missing mode falls back to eDEFAULT_PRESET_WITH_ENVIRONMENT,
            // the same value eDEFAULT gets.
            CUSTOMIZED_SLIDER_POSITION.eTOP -> {
                // The active device is looked up again here, so position and mode are read in two
                // separate calls.
                val currentMode: CUSTOMIZED_SLIDER_MODE? = getActiveDevice()?.let { getCustomSlider(it) }
                when (currentMode) {
                    CUSTOMIZED_SLIDER_MODE.eANC_MODES
                    -> CUSTOMSLIDER_MODE.eANC_PRESET_WITH_MAXANC_PLUS_ENV
                    CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                    -> CUSTOMSLIDER_MODE.eEQ_PRESET
                    CUSTOMIZED_SLIDER_MODE.eDEFAULT
                    -> CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ENVIRONMENT
                    CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
                    -> CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_MUSIC
                    else -> CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ENVIRONMENT
                }
            }
            // At eBOTTOM the fallback is eDEFAULT_PRESET_WITH_ANC, which again matches what
            // eDEFAULT gets.
            CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> {
                val currentMode: CUSTOMIZED_SLIDER_MODE? = getActiveDevice()?.let { getCustomSlider(it) }
                when (currentMode) {
                    CUSTOMIZED_SLIDER_MODE.eANC_MODES
                    -> CUSTOMSLIDER_MODE.eANC_PRESET_WITH_MAX_ANC
                    CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                    -> CUSTOMSLIDER_MODE.eEQ_PRESET
                    CUSTOMIZED_SLIDER_MODE.eDEFAULT
                    -> CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ANC
                    CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
                    -> CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_PODCAST
                    else -> CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ANC
                }

            }

            else -> resolveSliderPresetMode()
        }
    }

}
