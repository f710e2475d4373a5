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
                // setupType 0 casts to TelstarUi and forwards every change directly, with no time
                // check.
                val view1 = view as TelstarUi
                view1.presenter.onAmbienceSwitchChecked(isChecked, device)
                return
            }

            else -> {
                val view1 = view as TrueWirelessUi
                // Example: with timestamp 1000 and now 1200, 200 < 300, so the switch is set back.
                // The timestamp is refreshed on both branches, so rapid toggles keep restarting
                // the window.
                val time = SystemClock.elapsedRealtime()
                val timeSinceLastChange = time - view1.timestamp
                // Changes within 300 ms of the previous one are reverted instead of applied
                if (timeSinceLastChange < 300L) {
                    view1.ambienceSwitch?.isChecked = !isChecked
                } else {
                    view1.presenter.onAmbienceSwitchChecked(isChecked, device)
                }
                view1.timestamp = SystemClock.elapsedRealtime()
                return
            }
        }
    }

}
