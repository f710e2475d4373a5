/*
 * Keeps hardware EQ engaged while ANC is at its maximum level. Constructing this state turns off
 * in-app EQ and turns on hardware EQ. Any EQ preset tap, EQ switch tap or confirmation request
 * replaces the shared current state with a new AncMaxReduceDialogState and forwards the same call
 * to it.
 */
package eq.ancmax

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ancmax.AncMaxState
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class AncMaxEngageState(val state: AncMaxState, val device: ShureListeningDevice) : DeviceHelperState() {

    /**
     * Runs on every construction, including when the dialog state's cancel returns here, so each
     * entry re-applies the EQ setup.
     */
    init {
        state.appSettings.disableInAppEq()
        state.appSettings.engageHwEq(device)
    }

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        // The state is switched before forwarding, so the dialog state handles this call and every
        // later one.
        state.currentState = AncMaxReduceDialogState(state, device)
        state.currentState.mayNeedEqOnConfirmation(action)
    }

    override fun onDeviceConnected(device: ShureListeningDevice) {
        // Uses the newly connected device passed in, not the one stored at construction.
        state.appSettings.disableInAppEq()
        state.appSettings.engageHwEq(device)
    }

    override fun onEqPresetTapped(preset: Preset) {
        state.currentState = AncMaxReduceDialogState(state, device)
        state.currentState.onEqPresetTapped(preset)
    }

    override fun onEqSwitchTapped(enabled: Boolean) {
        state.currentState = AncMaxReduceDialogState(state, device)
        state.currentState.onEqSwitchTapped(enabled)
    }
}
