package com.galrera.listening.devices.main.ui

/**
 * Re-declares the DeviceUi members a true-wireless screen must implement. Pause-plus enable and
 * disable default to no-ops.
 */
interface TrueWirelessUiView : DeviceUi {
    override fun setPackageVersionRightUI(packageVersionRight: String)

    override fun setPackageVersionLeftUI(packageVersionLeft: String)

    override fun setActivePhoneCallMicUILeft()

    override fun setActivePhoneCallMicUIRight()

    override fun onBatteryLeftLevelChange(percentage: Int, charging: Boolean)

    override fun onBatteryRightLevelChange(percentage: Int, charging: Boolean)

    override fun showLeftBattery()

    override fun showPausePlusActiveMsg()

    override fun showRightBattery()

    override fun hideLeftBattery()

    override fun hideRightBattery()

    override fun turnOnAmbienceSwitch()

    override fun enableAmbienceSwitch()

    override fun disableAmbienceControls()

    override fun enableAmbienceLevels()

    /**
     * Implementers that have no pause-plus UI need not override these.
     */
    override fun enablePausePlusUi() {
        // no-op
    }

    override fun disablePausePlusUi() {
        // no-op
    }
}
