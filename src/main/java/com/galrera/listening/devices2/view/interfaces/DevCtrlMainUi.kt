/*
 * Contract for the main device control screen, split into calls the UI makes when the user acts
 * and calls business logic makes to set what is shown. Current state comes in through setters and
 * visibility toggles for ANC, ambience, battery, USB charging, button mapping, prompts and
 * banners. User actions go out through one registered Listener. removeListener takes no argument,
 * so callers do not need to keep a reference to the listener to remove it.
 */
package com.galrera.listening.devices2.view.interfaces

import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.UrlId

interface DevCtrlMainUi {

    /*** FROM UI ***/

    fun onAutoPowerChange(enabled: Boolean)

    fun onAncTap()

    fun onAncLevelChange(ancLevel: AncLevel)

    fun onAmbienceModeChange(enabled: Boolean)

    fun onAmbienceLevelChange(level: Int)

    fun onAudioPromptBattFreqChange(freq: PromptLowBattFreq)

    fun onPausePlusStateChange(enabled: Boolean)

    fun onEarphoneModelChange(earphoneModel: EarphoneModel)

    fun onUsbChargingTap(enabled: Boolean)

    fun onDetailTap()

    fun onHeadsetTap()

    fun onBatteryFreqTap()

    fun onPromptsTap()

    fun onEarphoneWarningOkTap()

    fun onEarphoneWarningCancelTap()

    fun onUsbWarnContinueTap()

    fun onUsbWarnCancelTap()

    fun onBatteryFreqCancelTap()

    fun onBatteryFreqBackTap()

    fun onBtnCtrlsListBackTap()

    /**
     * Pairs a kind of button press with the action it should trigger; setButtonConfigItem sends
     * the same kind of pair back to the UI.
     */
    fun onButtonConfigItemChanged(configId: ButtonPress, configValue: ButtonPressAction)

    fun onButtonControlTap()

    fun onEarphoneBackTap()

    fun onDetailScreenBackTap()

    fun onControlGuideTap()

    fun onHowToVidTap()

    fun onUserGuideTap()

    fun onButtonControlBackTap()

    fun onBannerLaterTap()

    fun onBannerWatchTap()

    /**
     * Both onBannerLaterTap and onBannerLaterTapped exist, neither takes a parameter, and the
     * Listener declares only the Tap forms.
     */
    fun onBannerLaterTapped()

    fun onBannerWatchTapped()

    /*** FROM BUSINESS LOGIC ***/

    fun setAncLevelVisibility(visible: Boolean)

    fun setAncModeVisibility(visible: Boolean)

    fun setAncEnvModeVisibility(visible: Boolean)

    fun setAncLevel(level: AncLevel)

    fun setAncMode(ancOn: Boolean)

    fun setEnvironmentLevel(level: Int)

    fun setEnvironmentMode(ambientEnabled: Boolean)

    fun setEnvironmentLevelVisibility(visible: Boolean)

    fun setEnvironmentModeVisibility(visible: Boolean)

    fun setAutoPower(autoPowerOff: Boolean)

    fun setActivePhoneCallMic(activeMic: ActiveMic)

    fun setHFPMute(mute: Boolean)

    /**
     * Battery is reported either as one level or as left and right levels; showSingleBatteryLevel
     * and showDoubleBatteryLevel pick the matching layout.
     */
    fun setBatteryFreq(promptLowBattFreq: PromptLowBattFreq)

    fun setBatteryCharging(charging: Boolean)

    fun setBatteryLevel(battLevel: Int)

    fun setLeftBatteryLevel(battLevel: Int)

    fun setRightBatteryLevel(battLevel: Int)

    fun showDoubleBatteryLevel()

    fun showSingleBatteryLevel()

    fun hideLeftModule()

    fun hideRightModule()

    /**
     * USB charging has separate calls for enabling or disabling the switch, for turning charging
     * on, and for setting the switch's checked state.
     */
    fun enableUsbChargingSwitch()

    fun disableUsbChargingSwitch()

    fun enableUsbCharging()

    fun setUsbCharging(checked: Boolean)

    fun showDisableUsbWarn()

    fun setDeviceModel(deviceModel: DeviceModel)

    fun setDeviceName(devName: String)

    fun setButtonConfigItem(buttonFunction: ButtonPress, buttonConfig: ButtonPressAction)

    fun setPausePlusEnabled(enable: Boolean)

    fun setPausePlusActive(active: Boolean)

    /**
     * Replaces the whole press-to-action mapping at once, while setButtonConfigItem changes one
     * entry; being a Map, it holds at most one action per press kind.
     */
    fun setButtonConfigList(buttonFunctionConfigs: Map<ButtonPress, ButtonPressAction>)

    fun setButtonConfigPosition(position: Int)

    /**
     * Takes a UrlId rather than an address string; turning it into an address is left to the
     * implementation.
     */
    fun setWebPage(userGuideUrl: UrlId)

    fun setVolumeRamp(volumeRampEnabled: Boolean)

    fun setDevCtrlDefaults()

    fun setEarphoneModel(earphoneModel: EarphoneModel)

    fun dismissBtnControlList()

    fun dismissAncScreen()

    fun exitDfuScreen()

    fun exitPromptsTones()

    fun exitControlGuide()

    fun hideDeviceBanner()

    fun bannerStatus()

    fun okTap()

    fun cancelTap()

    fun controlGuideBackTap()

    fun hideBanner()

    fun showBanner()

    fun showPeer()

    // listener

    interface Listener : DeviceControlUi.TapListener {
        // Besides UI events, the listener carries calls named like TO UI methods, such as
        // setButtonConfigItem, enableUsbCharging and showDisableUsbWarn, so the same name can
        // travel in both directions.
        fun onAutoPowerChange(enabled: Boolean)
        fun onAudioPromptBattFreqChange(freq: PromptLowBattFreq)
        fun onEarphoneModelChange(model: EarphoneModel)
        fun setButtonConfigItem(buttonFunction: ButtonPress, buttonConfig: ButtonPressAction)
        fun enableUsbCharging()
        fun showDisableUsbWarn()
        fun onBannerLaterTap()
        fun onBannerWatchTap()
        fun hideDeviceBanner()
        fun bannerStatus()
        fun onPromptsTap()
        fun onDetailTap()
        fun onHeadsetTap()
        fun onUsbChargingTap(switchState: Boolean)
        // These use shorter names than the matching UI methods onAncLevelChange,
        // onAmbienceLevelChange, onAmbienceModeChange and onPausePlusStateChange.
        fun onAncLevel(ancLevel: AncLevel)
        fun onAmbienceLevel(level: Int)
        fun onAmbienceMode(enabled: Boolean)
        fun onAncTap()
        fun onBattFreqTap()
        fun onBatteryFreqBackTap()
        fun onBatteryFreqCancelTap()
        fun onButtonControlTap()
        fun onControlGuideTap()
        fun onPausePlusMode(enabled: Boolean)
        fun onUsbWarnContinueTap()
        fun onUsbWarnCancelTap()
    }

    fun registerListener(listener: Listener)

    fun removeListener()

    // toast

    enum class ToastMsg {
        // Separate from DevCtrlNavigatorUi.ToastMsg even though the simple name is the same, so
        // code outside both interfaces must say which one it means.
        PAUSEPLUS,
        AMBIENCE,
        ANC
    }
}
