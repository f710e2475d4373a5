/*
 * Answers feature queries for one device type and mirrors the TW2 enabler's answers. The
 * exceptions are the auto-power-on-case-removal and adjust-volume-with-buttons event capabilities,
 * which are fixed to true here instead of deferring. V2 prompts/tones and mute reminder are
 * decided by the device's interface id, which is read on every call and never cached. The other
 * answers are constants or interface defaults.
 */
package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice

class TW2UCFeatureEnablerImpl(private val device: ShureListeningDevice) : DeviceFeatureEnabler {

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

    override fun canShowMaxSPLList(): Boolean {
        return true
    }

    override fun canShowUsbCharging(): Boolean {
        return super.canShowUsbCharging()
    }

    override fun canSupportV2PromptsTones(): Boolean {
        // Exact string match on "0.2.0". For example, an id of "0.2.0" gives true, but "0.2.1"
        // gives false.
        return device.GetInterfaceId().toString() == "0.2.0"
    }

    override fun canSupportMuteReminder(): Boolean {
        // Shares the V2 test, so mute reminder and V2 prompts/tones are enabled together or not at
        // all.
        return device.GetInterfaceId().toString() == "0.2.0"
    }

    override fun canShowButtonCustomization(): Boolean {
        return true
    }

    override fun canSupportAnalytics(): Boolean {
        return super.canSupportAnalytics()
    }

    override fun canDeviceHaveAutoPowerOnCaseRemovalEvent(): Boolean {
        // These two event capabilities are the only answers that differ from the TW2 enabler.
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
