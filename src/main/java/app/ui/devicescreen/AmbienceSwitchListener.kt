/*
 * Sends ambience switch changes to the presenter of the screen that owns the switch, with the
 * screen type picked by setupType. Setup type 0 forwards every change at once. Any other value
 * treats the view as a TrueWirelessUi and debounces the change against the timestamp stored on
 * that UI, which every call on this path rewrites.
 */
package app.ui.devicescreen

import android.os.SystemClock
import android.widget.CompoundButton
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.ui.TelstarUi
import com.galrera.listening.devices.main.ui.TrueWirelessUi
import com.galrera.listening.devices.main.ui.TrueWirelessUiView

class AmbienceSwitchListener(private val view: TrueWirelessUiView, private val device: ShureListeningDevice, private val setupType: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (setupType) {
            0 -> {
                // Setup type 0 needs view to be a TelstarUi; any other type makes this cast throw
                // ClassCastException.
                val telstarUi = view as TelstarUi
                telstarUi.presenter.onAmbienceSwitchChecked(isChecked, device)
                return
            }

            else -> {
                val trueWirelessUi = view as TrueWirelessUi
                val time = SystemClock.elapsedRealtime()
                val timeSinceLastChange = time - trueWirelessUi.timestamp
                // Changes within 300 ms of the previous one are reverted instead of applied
                if (timeSinceLastChange < 300L) {
                    trueWirelessUi.ambienceSwitch?.isChecked = !isChecked
                } else {
                    trueWirelessUi.presenter.onAmbienceSwitchChecked(isChecked, device)
                }
                // The timestamp moves even when a change was reverted, so rapid toggling keeps
                // being blocked: with changes at 0, 200 and 450 ms, the one at 200 is reverted
                // (200 < 300) and resets the mark, so 450 − 200 = 250 is reverted as well.
                trueWirelessUi.timestamp = SystemClock.elapsedRealtime()
                return
            }
        }
    }

}
