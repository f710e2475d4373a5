/*
 * Connects the main device-control screens with the code that drives the device, in both
 * directions. Device-side code pushes state through the set methods, which post into private
 * MutableLiveData fields that the UI observes through read-only getters. UI gestures arrive
 * through the tap and change methods and are forwarded to the single registered listener, or
 * dropped when none is registered. A few methods do both, as pause-plus changes notify the
 * listener and update local state at once. Being an object, it is one process-wide instance, so
 * posted values stay cached until overwritten.
 */
package com.galrera.listening.devices2.view.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrera.listening.devices2.helper.HowToVideoHelper
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.view.interfaces.DevCtrlMainUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlMainUi.ToastMsg

private const val TAG = "DevCtrlMainViewModel"

object DevCtrlMainViewModel : ViewModel(), DevCtrlMainUi {

    /**
     * Inside the object this member hides the file-level TAG; both yield the text
     * DevCtrlMainViewModel, since simpleName of the object's class is its declared name.
     */
    private val TAG = DevCtrlMainViewModel::class.java.simpleName

    /**
     * Only one listener is held at a time; registerListener overwrites it, and every forwarding
     * call below does nothing while it is null.
     */
    private var uiListener: DevCtrlMainUi.Listener? = null
    private val _deviceModel = MutableLiveData<DeviceModel>()
    private val _deviceName = MutableLiveData<String>()
    private val _singleBatteryLevel = MutableLiveData<Int>()
    private val _charging = MutableLiveData<Boolean>()

    private val _ancMode = MutableLiveData<Boolean>()
    private val _ambienceMode = MutableLiveData<Boolean>()

    private val _ancLevel = MutableLiveData<AncLevel>()
    private val _ambienceLevel = MutableLiveData<Int>()
    private val _leftBatteryLevel = MutableLiveData<Int>()
    private val _rightBatteryLevel = MutableLiveData<Int>()
    /**
     * Event-wrapped fields carry signals such as toasts, dismissals and links; like every LiveData
     * here, they keep their last value, which a newly active observer receives.
     */
    private val _dismissDialog = MutableLiveData<Event<Boolean>>()
    private val _pausePlusEnabled = MutableLiveData<Boolean>()
    private val _showToast = MutableLiveData<Event<DevCtrlMainUi.ToastMsg>>()
    private val _batteryFreq = MutableLiveData<PromptLowBattFreq>()
    private val _urlId = MutableLiveData<Event<UrlId>>()
    private val _earphoneModel = MutableLiveData<EarphoneModel>()
    private val _autoPower = MutableLiveData<Boolean>()
    private val _usbCharging = MutableLiveData<Boolean>()
    private val _hfpMute = MutableLiveData<Boolean>()
    private val _volumeRamp = MutableLiveData<Boolean>()
    private val _btnConfigPos = MutableLiveData<Int>()
    private val _buttonControls = MutableLiveData<Map<ButtonPress, ButtonPressAction>>()
    private val _hideLeftModule = MutableLiveData<Boolean>()
    private val _hideRightModule = MutableLiveData<Boolean>()
    private val _activePhoneCallMic = MutableLiveData<ActiveMic>()
    private val _watchHowToVideos = MutableLiveData<Event<String>>()
    private val _watchLaterHowToVideos = MutableLiveData<Event<Boolean>>()
    private val _showBanner = MutableLiveData<Boolean>()
    private val _hideBanner = MutableLiveData<Boolean>()
    private val _usbChargingSwitchEnable = MutableLiveData<Boolean>()
    private val _usbChargingSwitchDisable = MutableLiveData<Boolean>()

    /**
     * Getters return the same backing instance on every read, typed as LiveData so callers cannot
     * post.
     */
    val getDeviceModel: LiveData<DeviceModel> get() = _deviceModel
    val getDeviceName: LiveData<String> get() = _deviceName

    override fun setDeviceName(name: String) {
        _deviceName.postValue(name)
    }

    val getBatteryLevel: LiveData<Int> get() = _singleBatteryLevel
    val isCharging: LiveData<Boolean> get() = _charging
    val isAncMode: LiveData<Boolean> get() = _ancMode
    val isAmbienceMode: LiveData<Boolean> get() = _ambienceMode
    val getAncLevel: LiveData<AncLevel> get() = _ancLevel
    val getAmbienceLevel: LiveData<Int> get() = _ambienceLevel
    val getLeftBatteryLevel: LiveData<Int> get() = _leftBatteryLevel
    val getRightBatteryLevel: LiveData<Int> get() = _rightBatteryLevel
    val dismissDialog: LiveData<Event<Boolean>> get() = _dismissDialog
    val pausePlusEnabled: LiveData<Boolean> get() = _pausePlusEnabled
    val showToast: LiveData<Event<DevCtrlMainUi.ToastMsg>> get() = _showToast
    val batteryFreq: LiveData<PromptLowBattFreq> get() = _batteryFreq
    val urlId: LiveData<Event<UrlId>> get() = _urlId
    val earphoneModel: LiveData<EarphoneModel> get() = _earphoneModel
    val autoPower: LiveData<Boolean> get() = _autoPower
    val usbCharging: LiveData<Boolean> get() = _usbCharging
    val hfpMute: LiveData<Boolean> get() = _hfpMute
    val volumeRamp: LiveData<Boolean> get() = _volumeRamp
    val btnConfigPos: LiveData<Int> get() = _btnConfigPos
    val buttonControls: LiveData<Map<ButtonPress, ButtonPressAction>> get() = _buttonControls
    val hideLeftModule: LiveData<Boolean> get() = _hideLeftModule
    val hideRightModule: LiveData<Boolean> get() = _hideRightModule
    val activePhoneCallMic: LiveData<ActiveMic> get() = _activePhoneCallMic
    val watchHowToVideos: LiveData<Event<String>> get() = _watchHowToVideos
    val watchLaterHowToVideos: LiveData<Event<Boolean>> get() = _watchLaterHowToVideos

    val showBanner: LiveData<Boolean> get() = _showBanner
    val hideBanner: LiveData<Boolean> get() = _hideBanner

    val usbChargingSwitchEnable: LiveData<Boolean> get() = _usbChargingSwitchEnable
    val usbChargingSwitchDisable: LiveData<Boolean> get() = _usbChargingSwitchDisable

    override fun registerListener(listener: DevCtrlMainUi.Listener) {
        uiListener = listener
    }

    override fun removeListener() {
        uiListener = null
    }

    override fun setDeviceModel(model: DeviceModel) {
        _deviceModel.postValue(model)
    }

    /**
     * This single-unit level is separate from the left and right levels, which have their own
     * streams and also log each value.
     */
    override fun setBatteryLevel(battLevel: Int) {
        _singleBatteryLevel.postValue(battLevel)
    }

    override fun setLeftBatteryLevel(battLevel: Int) {
        Log.d(TAG, "setLeftBatteryLevel() called with: battLevel = $battLevel")
        _leftBatteryLevel.postValue(battLevel)
    }

    override fun setRightBatteryLevel(battLevel: Int) {
        Log.d(TAG, "setRightBatteryLevel() called with: battLevel = $battLevel")
        _rightBatteryLevel.postValue(battLevel)
    }

    override fun setBatteryCharging(charging: Boolean) {
        _charging.postValue(charging)
    }

    /**
     * ANC and ambience are kept exclusive only on enable: setEnvironmentMode(true) posts ambience
     * true, ANC false and an AMBIENCE toast, while setEnvironmentMode(false) posts just ambience
     * false and leaves ANC as it was.
     */
    override fun setEnvironmentMode(enabled: Boolean) {
        Log.d(TAG, "setEnvironmentMode() called with: enabled = $enabled")
        _ambienceMode.postValue(enabled)
        if (enabled) {
            _ancMode.postValue(false)
            _showToast.postValue(Event(ToastMsg.AMBIENCE))
        }
    }

    override fun setEnvironmentLevel(level: Int) {
        _ambienceLevel.postValue(level)
        Log.d(TAG, "setEnvironmentLevel: $level")
    }

    /**
     * Mirror of setEnvironmentMode: true posts ANC true, ambience false and an ANC toast, while
     * false changes only the ANC flag.
     */
    override fun setAncMode(enabled: Boolean) {
        Log.d(TAG, "setAncMode() called with: enabled = $enabled")
        _ancMode.postValue(enabled)
        if (enabled) {
            _ambienceMode.postValue(false)
            _showToast.postValue(Event(ToastMsg.ANC))
        }
    }

    override fun setAncLevel(level: AncLevel) {
        _ancLevel.postValue(level)
        Log.d(TAG, "setAncLevel: $level")
    }

    /**
     * Level changes from the UI go only to the listener; the observed levels move only when
     * setEnvironmentLevel or setAncLevel is called.
     */
    override fun onAmbienceLevelChange(level: Int) {
        uiListener?.onAmbienceLevel(level)
    }

    override fun onAncLevelChange(ancLevel: AncLevel) {
        uiListener?.onAncLevel(ancLevel)
    }

    override fun onAncTap() {
        uiListener?.onAncTap()
    }

    /**
     * Forwards the choice without posting _ambienceMode; that flag changes only through
     * setEnvironmentMode, yet the AMBIENCE toast is posted here on enable.
     */
    override fun onAmbienceModeChange(enabled: Boolean) {
        uiListener?.onAmbienceMode(enabled)
        if (enabled) {
            _showToast.postValue(Event(ToastMsg.AMBIENCE))
        }
    }

    override fun onControlGuideTap() {
        uiListener?.onControlGuideTap()
    }

    override fun showDoubleBatteryLevel()  {}
    override fun showSingleBatteryLevel()  {}
    override fun okTap() {
        uiListener?.onOkTap()
    }
    override fun cancelTap() {
        uiListener?.onCancelTap()
    }

    /**
     * This method, the three exit methods and dismissBtnControlList all post to the same
     * dismissDialog stream, so an observer cannot tell which screen asked to close.
     */
    override fun dismissAncScreen() {
        _dismissDialog.postValue(Event(true))
    }

    override  fun controlGuideBackTap() {
        uiListener?.onBackTap()
    }

    override fun exitControlGuide() {
        _dismissDialog.postValue(Event(true))
    }

    override fun exitPromptsTones() {
        _dismissDialog.postValue(Event(true))
    }

    override fun exitDfuScreen() {
        _dismissDialog.postValue(Event(true))
    }

    override fun onBannerWatchTap() {
        uiListener?.onBannerWatchTap()
    }

    override fun onBannerLaterTap() {
        uiListener?.onBannerLaterTap()
    }

    /**
     * Hides the banner through the listener, then posts the how-to video link read from
     * HowToVideoHelper at call time.
     */
    override fun onBannerWatchTapped() {
        uiListener?.hideDeviceBanner()
        _watchHowToVideos.postValue(Event(HowToVideoHelper.getHowToVideoLink()))
    }

    /**
     * Same hide step as the watch path, but posts true on the watch-later stream instead of a
     * link.
     */
    override fun onBannerLaterTapped() {
        uiListener?.hideDeviceBanner()
        _watchLaterHowToVideos.postValue(Event(true))
    }

    /**
     * Show and hide use separate streams that only ever carry true; LiveData still notifies on a
     * repeated true, so each call reaches observers.
     */
    override fun showBanner() {
        _showBanner.postValue(true)
    }

    override fun hideBanner() {
        _hideBanner.postValue(true)
    }

    override fun bannerStatus() {
        uiListener?.bannerStatus()
    }

    /**
     * Passes the requested switch state on; usbCharging itself is updated only through
     * setUsbCharging.
     */
    override fun onUsbChargingTap(switchState: Boolean) {
        uiListener?.onUsbChargingTap(switchState)
    }

    override fun enableUsbCharging() {
        uiListener?.enableUsbCharging()
    }

    override fun onUsbWarnCancelTap() {
        uiListener?.onUsbWarnCancelTap()
    }

    override fun onUsbWarnContinueTap() {
        uiListener?.onUsbWarnContinueTap()
    }

    override fun setAncEnvModeVisibility(visible: Boolean) {}

    override fun setAncModeVisibility(visible: Boolean) {}

    override fun setAncLevelVisibility(visible: Boolean) {}

    override fun setPausePlusEnabled(enabled: Boolean) {
        _pausePlusEnabled.postValue(enabled)
    }

    /**
     * Forwards to the listener and also posts the new state locally, so pausePlusEnabled changes
     * even with no listener registered; for example, false sends onPausePlusMode(false) and then
     * posts false.
     */
    override fun onPausePlusStateChange(enabled: Boolean) {
        uiListener?.onPausePlusMode(enabled)
        setPausePlusEnabled(enabled)
    }

    override fun setEnvironmentModeVisibility(visible: Boolean) {}

    override fun setEnvironmentLevelVisibility(visible: Boolean) {}

    /**
     * Stores nothing: true posts a PAUSEPLUS toast and false does nothing.
     */
    override fun setPausePlusActive(active: Boolean) {
        if (active) {
            _showToast.postValue(Event(ToastMsg.PAUSEPLUS))
        }
    }

    override fun setBatteryFreq(freq: PromptLowBattFreq) {
        _batteryFreq.postValue(freq)
    }

    override fun onBatteryFreqTap() {
        uiListener?.onBattFreqTap()
    }

    override fun onAudioPromptBattFreqChange(freq: PromptLowBattFreq) {
        uiListener?.onAudioPromptBattFreqChange(freq)
    }

    override fun onBatteryFreqCancelTap() {
        uiListener?.onBatteryFreqCancelTap()
    }

    override fun onBatteryFreqBackTap() {
        uiListener?.onBatteryFreqBackTap()
    }

    override fun setWebPage(urlId: UrlId) {
        _urlId.postValue(Event(urlId))
    }

    /**
     * Reads the value last delivered on the main thread, so a model that was posted but not yet
     * dispatched is not seen. DENALI, CHIBI and TELSTAR get their own guides; any other model, or
     * no model yet, falls back to the DENALI guide.
     */
    override fun onUserGuideTap() {
        val urlId = _deviceModel.value?.let {
            when (it) {
                DeviceModel.DENALI -> UrlId.DENALI_USER_GUIDE
                DeviceModel.CHIBI -> UrlId.CHIBI_USER_GUIDE
                DeviceModel.TELSTAR -> UrlId.TELSTAR_USER_GUIDE
                else -> UrlId.DENALI_USER_GUIDE
            }
        } ?: UrlId.DENALI_USER_GUIDE
        uiListener?.onUserGuideTap(urlId)
    }

    override fun setEarphoneModel(model: EarphoneModel) {
        _earphoneModel.postValue(model)
    }

    override fun onHeadsetTap() {
        uiListener?.onHeadsetTap()
    }

    override fun onButtonControlTap() {
        uiListener?.onButtonControlTap()
    }

    override fun onEarphoneModelChange(earphoneModel: EarphoneModel) {
        uiListener?.onEarphoneModelChange(earphoneModel)
    }

    /**
     * Earphone-warning OK and cancel reuse the listener's onOkTap and onCancelTap, the same calls
     * that okTap and cancelTap make.
     */
    override fun onEarphoneWarningOkTap() {
        uiListener?.onOkTap()
    }

    override fun onEarphoneWarningCancelTap() {
        uiListener?.onCancelTap()
    }

    override fun onEarphoneBackTap() {
        uiListener?.onBackTap()
    }

    override fun onPromptsTap() {
        uiListener?.onPromptsTap()
    }

    override fun setAutoPower(enabled: Boolean) {
        _autoPower.postValue(enabled)
    }

    override fun setUsbCharging(enabled: Boolean) {
        _usbCharging.postValue(enabled)
    }

    override fun setHFPMute(enabled: Boolean) {
        _hfpMute.postValue(enabled)
    }

    override fun setVolumeRamp(enabled: Boolean) {
        _volumeRamp.postValue(enabled)
    }

    override fun setButtonConfigPosition(pos: Int) {
        _btnConfigPos.postValue(pos)
    }

    /**
     * Only forwards the chosen pair; the buttonControls map changes when onButtonConfigItemChanged
     * or setButtonConfigList is called.
     */
    override fun setButtonConfigItem(buttonPressType: ButtonPress, buttonPressAction: ButtonPressAction) {
        uiListener?.setButtonConfigItem(buttonPressType, buttonPressAction)
    }

    override fun onAutoPowerChange(enabled: Boolean) {
        uiListener?.onAutoPowerChange(enabled)
    }

    /**
     * Several back actions share onBackTap, so the listener cannot tell which screen it came from.
     */
    override fun onButtonControlBackTap() {
        uiListener?.onBackTap()
    }

    /**
     * The map instance is kept as given, and onButtonConfigItemChanged later edits this same
     * instance in place, so the caller's map changes too.
     */
    override fun setButtonConfigList(map: Map<ButtonPress, ButtonPressAction>) {
        _buttonControls.postValue(map)
    }

    /**
     * Edits the current main-thread map in place and reposts the same instance so observers are
     * notified again; with a map set, the pair replaces that key's entry or adds it. With no map
     * set yet, the cast yields null, nothing is stored and null is reposted.
     */
    override fun onButtonConfigItemChanged(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction) {
        _buttonControls.apply {
            val map = this.value as? MutableMap<ButtonPress, ButtonPressAction>
            map?.put(buttonPress, buttonPressAction)
            this.postValue(this.value)
        }
    }

    override fun onBtnCtrlsListBackTap() {
        uiListener?.onBtnCtrlsListBackTap()
    }

    override fun dismissBtnControlList() {
        _dismissDialog.postValue(Event(true))
    }

    /**
     * Hiding one side always shows the other, and showPeer clears both flags, so at most one
     * module is hidden after any of these three calls.
     */
    override fun hideLeftModule() {
        _hideLeftModule.postValue(true)
        _hideRightModule.postValue(false)
    }

    override fun hideRightModule() {
        _hideRightModule.postValue(true)
        _hideLeftModule.postValue(false)
    }

    override fun showPeer() {
        _hideLeftModule.postValue(false)
        _hideRightModule.postValue(false)
    }

    override fun setDevCtrlDefaults() {
        uiListener?.onBackTap()
    }

    override fun onDetailTap() {
        uiListener?.onDetailTap()
    }

    override fun onDetailScreenBackTap() {
        uiListener?.onBackTap()
    }

    override fun setActivePhoneCallMic(activePhoneCallMic: ActiveMic) {
        _activePhoneCallMic.postValue(activePhoneCallMic)
    }

    override fun showDisableUsbWarn() {
        uiListener?.showDisableUsbWarn()
    }

    override fun onHowToVidTap() {
        uiListener?.onHowToVidTap()
    }

    override fun hideDeviceBanner() {
        uiListener?.hideDeviceBanner()
    }

    /**
     * Enable and disable use separate streams: enable always posts true and disable always posts
     * false.
     */
    override fun enableUsbChargingSwitch() {
        _usbChargingSwitchEnable.postValue(true)
    }

    override fun disableUsbChargingSwitch() {
        _usbChargingSwitchDisable.postValue(false)
    }


}
