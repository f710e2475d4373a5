/*
 * Answers feature queries for one device type. The only answer that reads the device is V2
 * prompts/tones, which is true for the exact interface id "0.0.3" and is checked on every call.
 * Global prompts/tones, mute reminder, analytics and call light are fixed on, and pause-plus is
 * fixed off. The remaining queries forward to DeviceFeatureEnabler defaults, so the results change
 * only if the interface defaults or the device's reported id change.
 */
package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice

class VHTeamsFeatureEnablerImpl(val device: ShureListeningDevice) : DeviceFeatureEnabler {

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
        // Always false. This differs from the VH enabler, which shows pause-plus for every
        // interface id except "0.0.1".
        return false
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
        // String equals gives the same result as the == used by the VH enabler, so only exactly
        // "0.0.3" passes, and "0.0.3 " or "0.0.30" fails.
        return device.GetInterfaceId().toString().equals("0.0.3")
    }

    override fun canSupportMuteReminder(): Boolean {
        return true
    }

    override fun canShowButtonCustomization(): Boolean {
        return super.canShowButtonCustomization()
    }

    override fun canShowAutoPower(): Boolean {
        return super.canShowAutoPower()
    }

    override fun canSupportAnalytics(): Boolean {
        // The only enabler shown that fixes analytics to true. All the others defer this query to
        // the interface default.
        return true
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
        // Fixed to true, as in the VH enabler. The other enablers defer this query to the
        // interface default.
        return true
    }
}
