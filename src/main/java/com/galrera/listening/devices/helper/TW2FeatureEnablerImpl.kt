/*
 * Answers feature queries for one device type. Most answers are constants, but V2 prompts/tones
 * and mute reminder are decided by reading the device's interface id on every call. Nothing is
 * cached, so those two answers follow whatever id the device reports at call time. The remaining
 * queries forward to DeviceFeatureEnabler defaults, including both device event capabilities.
 */
package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice

class TW2FeatureEnablerImpl(private val device: ShureListeningDevice) : DeviceFeatureEnabler {

    override fun canShowActiveMic(): Boolean {
        return true
    }

    override fun canShowGlobalPromptsTones(): Boolean {
        return true
    }

    override fun canShowAutoPower(): Boolean {
        return true
    }

    override fun canShowBanner(): Boolean {
        return true
    }

    override fun canShowBtnControls(): Boolean {
        return super.canShowBtnControls()
    }

    override fun canShowPausePlus(): Boolean {
        return true
    }

    override fun canShowLowBatteryNotification(): Boolean {
        return false
    }

    /**
     * Constant true, whereas the Telstar enabler gates this same answer on a firmware check.
     */
    override fun canShowMaxSPLList(): Boolean {
        return true
    }

    override fun canShowUsbCharging(): Boolean {
        return super.canShowUsbCharging()
    }

    override fun canSupportV2PromptsTones(): Boolean {
        // True only when the string form of the interface id is exactly "0.2.0". This is plain
        // string equality, not version ordering, so "0.2.1", "0.3.0" or "0.2" all give false.
        return device.GetInterfaceId().toString() == "0.2.0"
    }

    override fun canSupportMuteReminder(): Boolean {
        // Uses the same exact-match test as canSupportV2PromptsTones, so the two answers always
        // agree for a given id.
        return device.GetInterfaceId().toString() == "0.2.0"
    }

    override fun canShowButtonCustomization(): Boolean {
        return true
    }

    override fun canSupportAnalytics(): Boolean {
        return super.canSupportAnalytics()
    }

    /**
     * Unlike the TW2UC enabler, both event capabilities here defer to the interface default.
     */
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
