/*
 * Binds the Pause Plus switch for one device to the presenter's stored state. loadUi finds the
 * switch and syncs it, and later calls can re-sync it, force it off, or enable and disable it.
 * Every method tolerates a missing switch, and the active message is shown as a snackbar on the
 * container.
 */
package com.galrera.listening.devices.main.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.helper.ui.SnackbarHelper
import ui.chip.DeviceSwitchCheckedChangeListener

class PausePlusUi(val container: DeviceMainUiImpl,
                  val listeningDevice: ShureListeningDevice,
                  val presenter: DevicePresenter) : PausePlusUiView {

    private var switchPausePlus: SwitchCompat? = null

    /**
     * The switch is set before the listener is attached, so the first state sync is not reported
     * through DeviceSwitchCheckedChangeListener.
     */
    override fun loadUi(view: View) {
        switchPausePlus = view.findViewById(ResourceIds.id.switchPausePlus)
        if (switchPausePlus != null) switchPausePlus!!.isChecked = presenter.isPausePlusEnabled(listeningDevice)
        switchPausePlus?.setOnCheckedChangeListener(DeviceSwitchCheckedChangeListener(this, 3))
    }

    /**
     * Unlike loadUi, this runs after the listener is attached, so a state change made here is
     * reported through DeviceSwitchCheckedChangeListener.
     */
    override fun getPausePlusStatus() {
        switchPausePlus?.isChecked = presenter.isPausePlusEnabled(listeningDevice)
    }

    override fun disablePausePlusUi() {
        switchPausePlus?.isEnabled = false
    }

    override fun enablePausePlusUi() {
        switchPausePlus?.isEnabled = true
    }

    /**
     * A programmatic change to off also reaches the checked-change listener when the switch was
     * on.
     */
    override fun turnOffPausePlus() {
        switchPausePlus?.isChecked = false
    }

    override fun showPausePlusActiveMsg() {
        // Uses the container as the snackbar anchor and passes -1 as the type, as the DeviceUi
        // default does.
        SnackbarHelper.showSnackbar(container, container.activity, container.context.getString(ResourceIds.string.pause_plus_active), -1)
    }
}
