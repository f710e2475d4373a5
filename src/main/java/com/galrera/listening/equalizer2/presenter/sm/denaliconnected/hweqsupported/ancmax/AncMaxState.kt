/*
 * Chooses between two sub-states by whether in-app EQ is enabled: SwitchingEqState when it is and
 * AncMaxEngageState when not. Both get this object as a reference. Dialog, connection and EQ
 * events go to the active sub-state, while ANC and in-app EQ changes replace it with a new one.
 */
package com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ancmax

import app.equalizer.state.SwitchingEqState
import eq.ancmax.AncMaxEngageState

import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperCommunicator
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class AncMaxState(
    val shureDenaliDevice: ShureDenaliDevice,
    val appSettings: DeviceHelperCommunicator
) : DeviceHelperState() {
    /**
     * A public var, set from appSettings at construction. onAncChange reruns the same rule.
     */
    var currentState: DeviceHelperState = if (appSettings.isInAppEqEnabled()) {
        SwitchingEqState(this)
    } else {
        AncMaxEngageState(this, shureDenaliDevice)
    }

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        currentState.mayNeedEqOnConfirmation(action)
    }

    /**
     * The level argument is unused; only the in-app EQ setting picks the new sub-state.
     */
    override fun onAncChange(level: AncLevel) {
        currentState = if (appSettings.isInAppEqEnabled()) {
            SwitchingEqState(this)
        } else {
            AncMaxEngageState(this, shureDenaliDevice)
        }
    }

    override fun onAncMaxReduceDialogAccept() {
        currentState.onAncMaxReduceDialogAccept()
    }

    override fun onAncMaxReduceDialogCancel() {
        currentState.onAncMaxReduceDialogCancel()
    }

    override fun onDeviceConnected(device: ShureListeningDevice) {
        currentState.onDeviceConnected(device)
    }

    override fun onEqPresetTapped(preset: Preset) {
        currentState.onEqPresetTapped(preset)
    }

    override fun onEqSwitchTapped(eqStatus: Boolean) {
        currentState.onEqSwitchTapped(eqStatus)
    }

    override fun onInAppEqChange(enabled: Boolean) {
        // Uses the event's flag rather than asking appSettings, unlike the constructor and
        // onAncChange.
        currentState = if (enabled) {
            SwitchingEqState(this)
        } else {
            AncMaxEngageState(this, shureDenaliDevice)
        }
    }
}
