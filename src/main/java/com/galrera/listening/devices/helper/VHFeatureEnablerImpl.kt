/*
 * Answers feature queries for one device type. Two answers, pause-plus and V2 prompts/tones,
 * depend on exact string matches against the device's interface id, which is read on every call
 * without caching. Mute reminder, call light and global prompts/tones are fixed on, and analytics
 * power-off time is fixed off. The rest forward to DeviceFeatureEnabler defaults.
 */
package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice

class VHFeatureEnablerImpl(val device: ShureListeningDevice) : DeviceFeatureEnabler {

    override fun canShowGlobalPromptsTones(): Boolean {
        return true
    }

    override fun canShowBanner(): Boolean {
        return super.canShowBanner()
    }

    override fun canShowBtnControls(): Boolean {
        return super.canShowBtnControls()
    }

    override fun canShowPausePlus(): Boolean {
        // Negated exact match: every id except exactly "0.0.1" shows pause-plus. For example,
        // "0.0.2" and "0.0.3" both give true, while "0.0.1" gives false.
        return !device.GetInterfaceId().toString().equals("0.0.1")
    }

    override fun canShowLowBatteryNotification(): Boolean {
        return super.canShowLowBatteryNotification()
    }

    override fun canShowActiveMic(): Boolean {
        return super.canShowActiveMic()
    }

    override fun canShowMaxSPLList(): Boolean {
        return super.canShowMaxSPLList()
    }

    override fun canShowUsbCharging(): Boolean {
        return super.canShowUsbCharging()
    }

    override fun canSupportV2PromptsTones(): Boolean {
        // True only for exactly "0.0.3". An id of "0.0.2" therefore shows pause-plus but does not
        // get V2 prompts/tones.
        return device.GetInterfaceId().toString() == "0.0.3"
    }

    override fun canSupportMuteReminder(): Boolean {
        // Constant true regardless of interface id, unlike the TW2 enablers, which tie mute
        // reminder to the V2 id check.
        return true
    }

    override fun canShowButtonCustomization(): Boolean {
        return super.canShowButtonCustomization()
    }

    override fun canShowAutoPower(): Boolean {
        return super.canShowAutoPower()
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
        // The only answer here forced to false, so this query ignores the interface default for
        // this device type.
        return false
    }

    override fun canSupportCallLight(): Boolean {
        return true
    }
}
