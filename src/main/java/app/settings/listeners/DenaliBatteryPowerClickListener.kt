/*
 * Handles taps on a USB charging settings screen. The fixed action number chooses between going
 * back, enabling charging through the device manager, and asking by dialog about charging while
 * powered off.
 */
package app.settings.listeners

import android.view.View
import com.galrera.listening.devices.settings.view.DenaliBatteryPowerFragment

// actionId: 0 back, 1-3 always charge, anything else charge while powered off
class DenaliBatteryPowerClickListener(val fragment: DenaliBatteryPowerFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> fragment.activity?.onBackPressed()
            1, 2, 3 -> {
                fragment.deviceManager.enableUsbCharging(fragment.listeningDevice)
                fragment.showUsbChargingEnabled()
            }
            // This branch and the else branch do the same thing, so any number above 3 or below 0
            // opens the dialog only while the check image is hidden; a null image makes the !!
            // throw.
            4, 5 -> {
                val isEnabled = fragment.whilePoweredOffCheckImage?.let { it.visibility == View.VISIBLE }!!
                if (!isEnabled) {
                    fragment.showUsbChargingDialog()
                }
            }
            else -> {
                val isEnabled = fragment.whilePoweredOffCheckImage?.let { it.visibility == View.VISIBLE }!!
                if (!isEnabled) {
                    fragment.showUsbChargingDialog()
                }
            }
        }
    }
}
