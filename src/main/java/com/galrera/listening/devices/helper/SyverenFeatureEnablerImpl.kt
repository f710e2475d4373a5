/*
 * Gives fixed feature answers for one device type. Nine queries return constants and the other
 * eight forward to the DeviceFeatureEnabler defaults, so those eight follow any change made there.
 * The held device is not read by any query, so every call returns the same value and the order of
 * calls does not matter.
 */
package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice

class SyverenFeatureEnablerImpl(private val device: ShureListeningDevice) : DeviceFeatureEnabler {

    override fun canShowGlobalPromptsTones(): Boolean {
        return true
    }

    override fun canShowBanner(): Boolean {
        return true
    }

    override fun canShowBtnControls(): Boolean {
        return super.canShowBtnControls()
    }

    override fun canShowPausePlus(): Boolean {
        return super.canShowPausePlus()
    }

    /**
     * Forced to false whatever the interface default is, while the banner and active mic answers
     * above are forced to true.
     */
    override fun canShowLowBatteryNotification(): Boolean {
        return false
    }

    override fun canShowActiveMic(): Boolean {
        return true
    }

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
     * Constant true, matching both TW2 enablers. The null and Telstar enablers return false for
     * this query.
     */
    override fun canShowButtonCustomization(): Boolean {
        return true
    }

    override fun canShowAutoPower(): Boolean {
        return true
    }

    override fun canSupportAnalytics(): Boolean {
        return super.canSupportAnalytics()
    }

    /**
     * Both event capabilities are reported true unconditionally, as in the TW2UC enabler. Here
     * they do not depend on the interface default.
     */
    override fun canDeviceHaveAutoPowerOnCaseRemovalEvent(): Boolean {
        return true
    }

    override fun canDeviceHaveAdjustVolWithButtonsChangedEvent(): Boolean {
        return true
    }

    override fun canSupportAnalyticsPowerOffTime(): Boolean {
        return super.canSupportAnalyticsPowerOffTime()
    }

    override fun canSupportCallLight(): Boolean {
        return super.canSupportCallLight()
    }
}
