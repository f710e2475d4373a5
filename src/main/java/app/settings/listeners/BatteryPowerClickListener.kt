/*
 * Turns taps on a battery power settings screen into actions. Each listener is built with one
 * fixed action number. A click either goes back, or sends an auto power off time to the fragment's
 * presenter for the fragment's device and then marks that choice on screen.
 */
package app.settings.listeners

import android.view.View
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.settings.view.BatteryPowerFragment

// actionId: 0 back, 1 one hour, 2 four hours, 3 ten minutes, anything else never
class BatteryPowerClickListener(val fragment: BatteryPowerFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            // The activity is null when the fragment is detached, and then the tap does nothing.
            0 -> fragment.activity?.onBackPressed()
            1 -> {
                fragment.presenter.setTrueWirelessAutoPowerOffTime(fragment.device, ShureListeningDevice.AUTO_POWER_OFF_TIME.e60_MINS)
                fragment.selectOneHour()
            }
            2 -> {
                fragment.presenter.setTrueWirelessAutoPowerOffTime(fragment.device, ShureListeningDevice.AUTO_POWER_OFF_TIME.e4_HRS)
                fragment.selectFourHours()
            }
            3 -> {
                fragment.presenter.setTrueWirelessAutoPowerOffTime(fragment.device, ShureListeningDevice.AUTO_POWER_OFF_TIME.e10_MINS)
                fragment.selectTenMinutes()
            }
            else -> {
                // Any number outside 0 to 3, such as 4 or -1, lands here and sets the time to
                // never.
                fragment.presenter.setTrueWirelessAutoPowerOffTime(fragment.device, ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER)
                fragment.selectNever()
            }
        }
    }
}
