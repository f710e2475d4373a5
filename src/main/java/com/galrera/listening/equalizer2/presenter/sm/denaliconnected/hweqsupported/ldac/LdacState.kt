/*
 * A state that holds an inner SwitchingEqState and passes connection, switch, preset and
 * confirmation events to it. When the communicator reports in-app EQ on, the inner state is built
 * with only this state. When it is off, it is built with this state plus the device. The choice is
 * made at construction and again on each onInAppEqChange.
 */
package com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ldac

import app.equalizer.state.SwitchingEqState
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperCommunicator
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class LdacState(
    private val shureDenaliDevice: ShureDenaliDevice,
    val appCommunicator: DeviceHelperCommunicator,
) : DeviceHelperState() {
    private var currentState: DeviceHelperState

    init {
        currentState =
            if (appCommunicator.isInAppEqEnabled())
                SwitchingEqState(this) else SwitchingEqState(this, shureDenaliDevice)
    }

    /**
     * Builds a fresh inner state instead of notifying the old one, so anything the previous
     * instance held is dropped along with it.
     */
    override fun onInAppEqChange(enabled: Boolean) {
       currentState = if(enabled)SwitchingEqState(this)
        else SwitchingEqState(this,shureDenaliDevice)
    }

    override fun onDeviceConnected(device: ShureListeningDevice) {
        currentState.onDeviceConnected(device)
    }

    override fun onEqSwitchTapped(eqStatus: Boolean) {
        currentState.onEqSwitchTapped(eqStatus)
    }

    override fun onEqPresetTapped(preset: Preset) {
        currentState.onEqPresetTapped(preset)
    }

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        currentState.mayNeedEqOnConfirmation(action)
    }
}
