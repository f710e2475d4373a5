/*
 * Serves as the base of the EQ state machine. Each event has a default handler that only writes an
 * "UNEXPECTED EVENT" debug log under tag "TAG", so a state overrides just the events it handles
 * and the rest are ignored without error. DeviceHelperContext extends this class and also holds an
 * instance as its current state.
 */
package com.galrera.listening.equalizer2.presenter.sm

import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * The class has no abstract members, so a plain instance is a valid state that reacts to nothing.
 */
open class DeviceHelperState {
    open fun onDeviceConnected(device: ShureListeningDevice) {
        Log.d("TAG", "UNEXPECTED EVENT onDeviceConnected")
    }

    open fun onDeviceDisconnected() {
        Log.d("TAG", "UNEXPECTED EVENT onDeviceDisconnected")
    }

    open fun mayNeedEqOnConfirmation(action: () -> Unit) {
        Log.d("TAG", "UNEXPECTED EVENT mayNeedEqOnConfirmation")
    }

    open fun onEqPresetTapped(preset: Preset) {
        Log.d("TAG", "UNEXPECTED EVENT onEqPresetTapped")
    }

    open fun onEqSwitchTapped(eqStatus: Boolean) {
        Log.d("TAG", "UNEXPECTED EVENT onEqSwitchTapped")
    }

    open fun onInAppEqChange(enabled: Boolean) {
        Log.d("TAG", "UNEXPECTED EVENT onInAppEqChange")
    }

    open fun onAncChange(value: AncLevel) {
        Log.d("TAG", "UNEXPECTED EVENT onAncChange")
    }

    open fun onLdacEnabled() {
        Log.d("TAG", "UNEXPECTED EVENT onLdacEnabled")
    }

    open fun onLdacDisabled() {
        Log.d("TAG", "UNEXPECTED EVENT onLdacDisabled")
    }

    open fun onAncMaxReduceDialogAccept() {
        Log.d("TAG", "UNEXPECTED EVENT onAncMacReduceDialogAccept")
    }

    open fun onAncMaxReduceDialogCancel() {
        Log.d("TAG", "UNEXPECTED EVENT onAncMaxReduceDialogCancel")
    }
}
