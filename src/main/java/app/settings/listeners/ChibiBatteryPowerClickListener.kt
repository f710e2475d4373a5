/*
 * Maps taps on a battery power settings screen to actions chosen by a fixed action number. A tap
 * can go back, set an auto power off time through the presenter and mark it, or change USB
 * charging through the device manager.
 */
package app.settings.listeners

import android.view.View
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.settings.view.ChibiNVhBatteryPowerFragment

// actionId: 0 back, 1 never, 2-4 always charge, 5-7 charge while powered off,
// 8 ten minutes, 9 one hour, anything else four hours
class ChibiBatteryPowerClickListener(val fragment: ChibiNVhBatteryPowerFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cases are not in numeric order, and any unlisted number, such as 10 or -1, falls to
        // four hours, not never.
        when (actionId) {
            0 -> fragment.activity?.onBackPressed()
            1 -> {
                fragment.presenter.setAutoPowerOffTime(fragment.listeningDevice, ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER)
                fragment.selectNever()
            }
            8 -> {
                fragment.presenter.setAutoPowerOffTime(fragment.listeningDevice, ShureListeningDevice.AUTO_POWER_OFF_TIME.e10_MINS)
                fragment.selectTenMinutes()
            }
            9 -> {
                fragment.presenter.setAutoPowerOffTime(fragment.listeningDevice, ShureListeningDevice.AUTO_POWER_OFF_TIME.e60_MINS)
                fragment.selectOneHour()
            }
            5, 6, 7 -> {
                // whilePoweredOffCheck must be non-null here or the !! throws; the dialog opens
                // only while the check is not visible, so tapping an option already shown does
                // nothing.
                val isEnabled = fragment.whilePoweredOffCheck?.let { it.visibility == View.VISIBLE }!!
                if (!isEnabled) {
                    fragment.showUsbChargingDialog()
                }
            }
            2, 3, 4 -> {
                fragment.deviceManager.enableUsbCharging(fragment.listeningDevice)
                fragment.showAlwaysChecked()
            }
            else -> {
                fragment.presenter.setAutoPowerOffTime(fragment.listeningDevice, ShureListeningDevice.AUTO_POWER_OFF_TIME.e4_HRS)
                fragment.selectFourHours()
            }
        }
    }
}
