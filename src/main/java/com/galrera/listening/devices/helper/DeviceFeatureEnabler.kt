/*
 * Per-device feature flags; DeviceFeatureEnablerFactory picks an implementation, which overrides
 * only the flags its device changes. By default most features are off, while analytics, analytics
 * power-off time and the low-battery notification are on.
 */
package com.galrera.listening.devices.helper

/**
 * Provide interface of feature visibility
 */

interface DeviceFeatureEnabler {
    /**
     * Unless overridden, reads return an empty string and writes are discarded.
     */
    var fwRequiredVersion: String
        get() = ""
        set(version) {}

    fun canShowActiveMic(): Boolean = false
    fun canShowMaxSPLList(): Boolean = false
    fun canShowAutoPower(): Boolean = false
    fun canSupportCallLight(): Boolean = false
    fun canShowPausePlus(): Boolean = false
    fun canSupportAnalytics(): Boolean = true
    fun canSupportAnalyticsPowerOffTime(): Boolean = true
    fun canShowUsbCharging(): Boolean = false
    fun canShowGlobalPromptsTones(): Boolean = false
    fun canSupportV2PromptsTones(): Boolean = false
    fun canShowBtnControls(): Boolean = false
    fun canSupportMuteReminder(): Boolean = false
    fun canShowBanner(): Boolean = false

    fun canShowLowBatteryNotification(): Boolean = true
    fun canShowButtonCustomization(): Boolean = false

    fun canDeviceHaveAdjustVolWithButtonsChangedEvent(): Boolean = false

    fun canDeviceHaveAutoPowerOnCaseRemovalEvent(): Boolean = false
}
