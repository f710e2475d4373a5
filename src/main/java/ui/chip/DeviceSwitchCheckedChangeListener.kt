package ui.chip

import android.widget.CompoundButton
import com.galrera.listening.devices.main.ui.ChibiUi
import com.galrera.listening.devices.main.ui.PausePlusUi
import com.galrera.listening.devices.main.ui.TrueWirelessUi
import com.galrera.listening.devices.settings.view.ChibiBtnCtrlsFragment

/**
 * Switch listener shared by the device screens; [kind] selects the setting that [target] sends to
 * its device: 2 the Chibi busy light, 3 Pause+, 4 the true-wireless busy light, 6 muting on phone
 * calls. A target of the wrong type throws ClassCastException on the first change.
 */
class DeviceSwitchCheckedChangeListener(private val target: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            2 -> (target as ChibiUi).run {
                presenter.setChibiOrVhBusyLightStatus(listeningDevice, isChecked)
            }
            3 -> (target as PausePlusUi).run {
                presenter.setPausePlusState(listeningDevice, isChecked)
            }
            4 -> (target as TrueWirelessUi).run {
                presenter.setBusyLightStatus(listeningDevice, isChecked)
            }
            else -> (target as ChibiBtnCtrlsFragment).run {
                presenter.setPhoneCallsMuteStatus(listeningDevice, isChecked)
            }
        }
    }
}
