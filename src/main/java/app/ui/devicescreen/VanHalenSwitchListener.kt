/*
 * Sends a switch's checked state to the VanHalenUi presenter for ui.listeningDevice: setupType 0
 * sets the busy-light status, and any other value sets the hear-myself-on-calls status.
 */
package app.ui.devicescreen

import android.widget.CompoundButton
import com.galrera.listening.devices.main.ui.VanHalenUi

class VanHalenSwitchListener(private val ui: VanHalenUi, private val setupType: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (setupType == 0) {
            ui.presenter.setChibiOrVhBusyLightStatus(ui.listeningDevice, isChecked)
        } else {
            ui.presenter.setHearMyselfOnCallsStatus(ui.listeningDevice, isChecked)
        }
    }

}
