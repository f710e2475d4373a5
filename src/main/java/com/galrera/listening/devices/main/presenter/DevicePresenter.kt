/*
 * Declares the contract that a device-settings presenter fulfils for a ShureListeningDevice. The
 * interface has no implementation in this document. Its members come in three shapes: queries that
 * read one setting of a given device, setters that take the device and a new value, and
 * Unit-returning handlers named after taps on screen entries. Most members take the device as an
 * explicit argument. A few, such as ambienceChanged, ancChanged, eqSliderPositionTapped,
 * getActiveDevice and the earphone-selection flags, take none, so their results rest on whatever
 * the implementation holds. The interface itself imposes no call order.
 */
package com.galrera.listening.devices.main.presenter

import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureHeadsetDevice.USB_AUDIO_MODE
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.AUTO_POWER_OFF_TIME
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.listening.devices.helper.DeviceFeatureEnabler
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_POSITION
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMSLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.MULTI_POINT_PROFILE
import com.galrera.listening.devices.main.model.DeviceManager.SpatializedAudioMode
import com.galrera.listening.devices.main.model.DeviceManager.USB_AUDIO_PROFILE
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * Settings are split across enums from several sources: ShureHeadsetDevice, ShureListeningDevice,
 * ShureTelstarDevice and DeviceManager. Each getter and setter pair must therefore use the exact
 * same enum type.
 */
interface DevicePresenter {
    /**
     * Unlike its neighbours, this check takes only a PLAYBACK_MODES value and no device. Its
     * answer is decided by the mode passed in rather than by a device argument.
     */
    fun isAncOn(playbackMode: PLAYBACK_MODES): Boolean
    /**
     * The ANC level is read and written through setAncValue as AncLevel. In contrast, ancChanged
     * and onDeviceUiSetupComplete pass it as a String, so code linking these members has to
     * convert between the two forms.
     */
    fun getAncLevel(device: ShureListeningDevice): AncLevel
    /**
     * Ambience is a plain Int here and in setAmbienceValue, ambienceChanged and
     * onDeviceUiSetupComplete. The interface sets no range for it.
     */
    fun getAmbienceLevel(device: ShureListeningDevice): Int
    fun getDeviceFeatureEnabler(): DeviceFeatureEnabler
    fun onBannerWatchClicked(device: ShureListeningDevice)
    fun onWhenToChargeClicked(listeningDevice: ShureListeningDevice)
    fun onNewFwLinkClicked(listeningDevice: ShureListeningDevice)
    fun isFwUpdateRequired(listeningDevice: ShureListeningDevice): Boolean
    fun onHowToVideosClicked(device: ShureListeningDevice)
    fun onUserGuideClicked(device: ShureListeningDevice)
    fun purchaseClicked()
    fun addDeviceClicked()
    fun onDestroy()
    fun onAncClicked(listeningDevice: ShureListeningDevice)
    fun onCustomizeSliderClicked(listeningDevice: ShureListeningDevice)
    /**
     * The name comes back as a String, which matches the presetName type of
     * eqSliderPositionTapped. By contrast, selectedSliderEqPreset takes a full Preset object for
     * the same slider position.
     */
    fun getEqName(device: ShureListeningDevice, sliderPosition: CUSTOMIZED_SLIDER_POSITION): String
    fun eqSliderPositionTapped(sliderPosition: CUSTOMIZED_SLIDER_POSITION, presetName: String)
    fun onChibiBtnctrlsClicked(listeningDevice: ShureListeningDevice)
    fun onPromptsNTonesClicked(device: ShureListeningDevice)
    fun onSpatialInfoClicked(listeningDevice: ShureListeningDevice)
    fun getDeviceManager(): DeviceManager
    fun deviceImageClicked(device: ShureListeningDevice)
    fun exitPropertyScreen()
    /**
     * The result is nullable, so callers must handle the case where no device is active. The next
     * member, onDeviceUiSetupComplete, defaults ancLevel to null when a caller omits it.
     */
    fun getActiveDevice(): ShureListeningDevice?
    fun onDeviceUiSetupComplete(device: ShureListeningDevice, ambienceLevel: Int, ancLevel: String? = null)
    fun setSpatializedAudioMode(device: ShureListeningDevice, mode: DeviceManager.SpatializedAudioMode)
    fun getSpatializedAudioMode(device: ShureListeningDevice): SpatializedAudioMode
    fun enableAutoPowerOff(listeningDevice: ShureListeningDevice)
    fun disableAutoPowerOff(listeningDevice: ShureListeningDevice)
    /**
     * This takes no device and returns CUSTOMSLIDER_MODE. That is a different enum from the
     * CUSTOMIZED_SLIDER_MODE used by setCustomSliderMode and getCustomSliderMode.
     */
    fun getCustomSliderIntialMode(): CUSTOMSLIDER_MODE
    fun setCustomSliderMode(device: ShureListeningDevice, customizedSliderMode: CUSTOMIZED_SLIDER_MODE)
    fun getCustomSliderMode(device: ShureListeningDevice): CUSTOMIZED_SLIDER_MODE
    fun selectedSliderEqPreset(device: ShureListeningDevice, sliderPosition: CUSTOMIZED_SLIDER_POSITION, preset: Preset)
    fun getCustomSliderPosition(device: ShureListeningDevice): CUSTOMIZED_SLIDER_POSITION
    fun setPausePlusState(listeningDevice: ShureListeningDevice, enabled: Boolean)
    fun isPausePlusEnabled(listeningDevice: ShureListeningDevice): Boolean
    fun isPausePlusActive(listeningDevice: ShureListeningDevice): Boolean
    fun onMultiPointClicked(listeningDevice: ShureListeningDevice)
    fun getVhMultiPointMode(listeningDevice: ShureListeningDevice): MULTI_POINT_PROFILE
    fun setVhMultiPointMode(listeningDevice: ShureListeningDevice, eDynamic: MULTI_POINT_PROFILE)
    fun onVhPromptsNTonesClicked(device: ShureListeningDevice)
    fun onLowBatteryNotificationsClicked(listeningDevice: ShureListeningDevice)
    fun onCheckForUpdateClicked()
    fun onFwUpdateDialogDismissed()
    /**
     * Both auto-power-off getters may return null, and both setters accept null. A null read from
     * a getter can therefore be passed straight back to its matching setter.
     */
    fun getAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME?
    fun getTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice): AUTO_POWER_OFF_TIME?
    fun setAutoPowerOffTime(listeningDevice: ShureListeningDevice, turnOffTime: AUTO_POWER_OFF_TIME?)
    fun setTrueWirelessAutoPowerOffTime(listeningDevice: ShureListeningDevice, turnOffTime: AUTO_POWER_OFF_TIME?)
    fun isBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean
    fun setBusyLightStatus(listeningDevice: ShureListeningDevice, enabled: Boolean)
    fun getDeviceColor(listeningDevice: ShureListeningDevice): DEVICE_COLOR
    fun onBtnControlsClicked(device: ShureListeningDevice)
    fun onUsbAudioModeClicked(listeningDevice: ShureListeningDevice)
    /**
     * This getter may return null and uses USB_AUDIO_MODE. By contrast, getVhUsbAudioMode returns
     * a non-null USB_AUDIO_PROFILE, and the two getter/setter pairs use types that cannot be
     * swapped.
     */
    fun getUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_MODE?
    fun setUsbAudioMode(listeningDevice: ShureListeningDevice, usbAudioMode: USB_AUDIO_MODE)
    fun getVhUsbAudioMode(listeningDevice: ShureListeningDevice): USB_AUDIO_PROFILE
    fun setVhUsbAudioMode(listeningDevice: ShureListeningDevice, usbAudioMode: USB_AUDIO_PROFILE)
    fun onNoiseControlChanged(listeningDevice: ShureListeningDevice, noiseCtrlMode: PLAYBACK_MODES)
    fun inflateView()
    fun loadDeviceAccessories()
    fun isPhoneCallsMuteEnabled(listeningDevice: ShureListeningDevice): Boolean
    fun setPhoneCallsMuteStatus(device: ShureListeningDevice, checked: Boolean)
    fun isAutoPowerOffEnabled(listeningDevice: ShureListeningDevice): Boolean
    fun ambienceChanged(level: Int)
    fun ancChanged(level: String)
    fun isAmbienceEnabled(device: ShureListeningDevice): Boolean
    /**
     * This pair stands apart from setBusyLightStatus and isBusyLightEnabled. Each pair has its own
     * getter, so a value written through one setter is read back only through that pair's own
     * getter.
     */
    fun setChibiOrVhBusyLightStatus(listeningDevice: ShureListeningDevice, enabled: Boolean)
    fun isChibiOrVhBusyLightEnabled(listeningDevice: ShureListeningDevice): Boolean
    fun onEarPhonesClicked(device: ShureListeningDevice)
    fun isPendingEarphoneSelection(): Boolean
    /**
     * This accepts a null earphone model, yet getEarphoneModel is typed non-null. An
     * implementation therefore has to supply some EARPHONE_DRIVER_MODEL even when the selection
     * passed here was null.
     */
    fun onEarphoneSelected(listeningDevice: ShureListeningDevice, earphoneDriverModel: EARPHONE_DRIVER_MODEL?)
    fun getEarphoneModel(device: ShureListeningDevice): EARPHONE_DRIVER_MODEL
    fun onAmbienceSwitchChecked(checked: Boolean, device: ShureListeningDevice)
    fun onBatteryNPowerClicked(device: ShureListeningDevice)
    fun onResetClicked(device: ShureListeningDevice)
    fun onBannerLaterClicked()
    /**
     * This, isPendingEarphoneSelection and setPendingShowEarphoneSelection take no device
     * argument. They are Boolean flags whose values live in the implementation rather than being
     * derived from any device argument.
     */
    fun shouldShowEarphoneSelection(): Boolean
    fun setPendingShowEarphoneSelection(showSelection: Boolean)
    fun checkForConnectedDevices()
    fun isHearMyselfOnCallsEnabled(listeningDevice: ShureListeningDevice): Boolean
    fun setHearMyselfOnCallsStatus(listeningDevice: ShureListeningDevice, enabled: Boolean)
    fun fetchBatteryState(device: ShureListeningDevice)
    fun checkAmbienceState(device: ShureListeningDevice)
    fun checkAncState(device: ShureListeningDevice)
    /**
     * The setter takes AncLevel while its companion setAmbienceValue takes an Int. This mirrors
     * the types returned by getAncLevel and getAmbienceLevel.
     */
    fun setAncValue(device: ShureListeningDevice, progress: AncLevel)
    fun setAmbienceValue(device: ShureListeningDevice, progress: Int)
    fun isFwMismatched(device: ShureListeningDevice): Boolean
    fun showChibiNVhBatteryNPowerScreen(listeningDevice: ShureListeningDevice)
    fun initDevice(shureListeningDevice: ShureListeningDevice)
}
