/*
 * Answers each DeviceFeatureEnabler feature query without consulting any device, so every result
 * is the same on every call. Fourteen of the seventeen queries forward to the interface default,
 * so editing a default in DeviceFeatureEnabler changes the answer here too. The other three are
 * fixed to false. No state is kept, and the methods can be called in any order.
 */
package com.galrera.listening.devices.helper

class NullDeviceFeatureEnablerImpl : DeviceFeatureEnabler {

    override fun canShowGlobalPromptsTones(): Boolean {
        return super.canShowGlobalPromptsTones()
    }

    override fun canShowBanner(): Boolean {
        return super.canShowBanner()
    }

    override fun canShowBtnControls(): Boolean {
        return super.canShowBtnControls()
    }

    override fun canShowPausePlus(): Boolean {
        return super.canShowPausePlus()
    }

    override fun canShowLowBatteryNotification(): Boolean {
        return super.canShowLowBatteryNotification()
    }

    override fun canShowActiveMic(): Boolean {
        return super.canShowActiveMic()
    }

    /**
     * Fixed to false instead of deferring, so the max SPL list stays hidden even if the interface
     * default changes.
     */
    override fun canShowMaxSPLList(): Boolean {
        return false
    }

    override fun canShowUsbCharging(): Boolean {
        return super.canShowUsbCharging()
    }

    override fun canSupportV2PromptsTones(): Boolean {
        return super.canSupportV2PromptsTones()
    }

    override fun canSupportMuteReminder(): Boolean {
        return super.canSupportMuteReminder()
    }

    /**
     * Hard-coded false like canShowMaxSPLList and canShowAutoPower. These three are the only
     * answers here that ignore the interface default.
     */
    override fun canShowButtonCustomization(): Boolean {
        return false
    }

    /**
     * Forced off, so any auto power setting driven by this answer is never shown for this enabler.
     */
    override fun canShowAutoPower(): Boolean {
        return false
    }

    override fun canSupportAnalytics(): Boolean {
        return super.canSupportAnalytics()
    }

    override fun canDeviceHaveAutoPowerOnCaseRemovalEvent(): Boolean {
        return super.canDeviceHaveAutoPowerOnCaseRemovalEvent()
    }

    override fun canDeviceHaveAdjustVolWithButtonsChangedEvent(): Boolean {
        return super.canDeviceHaveAdjustVolWithButtonsChangedEvent()
    }

    override fun canSupportAnalyticsPowerOffTime(): Boolean {
        return super.canSupportAnalyticsPowerOffTime()
    }

    override fun canSupportCallLight(): Boolean {
        return super.canSupportCallLight()
    }

}
