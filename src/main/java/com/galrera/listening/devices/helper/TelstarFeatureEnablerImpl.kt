/*
 * Answers feature queries for one device type. The only device-dependent answer is the max SPL
 * list, which needs the device to be true wireless and its firmware to compare at or above
 * fwRequiredVersion. Both the wireless check and the firmware read happen on every call, and the
 * threshold is read at call time, so a reassignment affects later calls. Active mic is fixed to
 * true, and button customization and auto power are fixed to false. All other queries forward to
 * DeviceFeatureEnabler defaults.
 */
package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.utils.DeviceHelper

class TelstarFeatureEnablerImpl(private val device: ShureListeningDevice) : DeviceFeatureEnabler {
    /**
     * A mutable override of the interface property. canShowMaxSPLList reads it on each call, so
     * assigning a new string changes the threshold without rebuilding the enabler.
     */
    override var fwRequiredVersion: String = "7.0.0.0"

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
        return true
    }

    override fun canShowMaxSPLList(): Boolean {
        // A device that is not true wireless returns false at once, and its firmware version is
        // never read.
        return if (DeviceHelper.isTrueWireless(device)) {
            val version = device.GetFirmwareVersion()
            VersionHelper.compareVersions(version, fwRequiredVersion) >= 0
        } else false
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

    override fun canShowButtonCustomization(): Boolean {
        // Forced off here, unlike the TW2 and Syveren enablers, which return true for this query.
        return false
    }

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
