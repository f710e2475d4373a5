package app.equalizer.state

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ancmax.AncMaxState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ldac.LdacState
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 *     State that forwards equalizer events to an LDAC or ANC-max state,
 *     either with hardware EQ engaged (LDAC only) or with software EQ.
 *
 * @property nextState  The wrapped LDAC or ANC-max state whose handler receives the events.
 */
class SwitchingEqState private constructor(
    private val kind: Int,
    private val nextState: DeviceHelperState) : DeviceHelperState() {

    // LDAC: in-app EQ is disabled and hardware EQ is engaged on the device.
    constructor(state: LdacState, device: ShureListeningDevice) : this(LDAC_HW_EQ, state) {
        // In-app EQ is turned off before hardware EQ is engaged; onDeviceConnected keeps this
        // order.
        state.appCommunicator.disableInAppEq()
        state.appCommunicator.engageHwEq(device)
    }

    // LDAC: in-app EQ is enabled and software EQ is used.
    constructor(state: LdacState) : this(LDAC_SW_EQ, state) {
        state.appCommunicator.enableInAppEq()
        state.appCommunicator.switchToSwEq()
    }

    // ANC max: in-app EQ is enabled and software EQ is used.
    constructor(state: AncMaxState) : this(ANC_MAX_SW_EQ, state) {
        state.appSettings.enableInAppEq()
        state.appSettings.switchToSwEq()
    }

    /**
     * While hardware EQ is engaged, switch taps are not applied; the LDAC-enabled dialog is shown
     * instead.
     */
    override fun onEqSwitchTapped(newState: Boolean) {
        when (kind) {
            LDAC_HW_EQ -> (nextState as LdacState).appCommunicator.showLDACEnabledDialog()
            LDAC_SW_EQ -> (nextState as LdacState).appCommunicator.setEqSwitchStatus(newState)
            else -> (nextState as AncMaxState).appSettings.setEqSwitchStatus(newState)
        }
    }

    /**
     * In LDAC_HW_EQ mode the preset is never applied, matching the switch behaviour above.
     */
    override fun onEqPresetTapped(preset: Preset) {
        when (kind) {
            LDAC_HW_EQ -> (nextState as LdacState).appCommunicator.showLDACEnabledDialog()
            LDAC_SW_EQ -> (nextState as LdacState).appCommunicator.setEqPreset(preset)
            else -> (nextState as AncMaxState).appSettings.setEqPreset(preset)
        }
    }

    /**
     * Repeats the setup of the constructor that chose kind, so each connect restores the same EQ
     * mode in the same order.
     */
    override fun onDeviceConnected(device: ShureListeningDevice) {
        when (kind) {
            LDAC_HW_EQ -> {
                val ldacState = nextState as LdacState
                ldacState.appCommunicator.disableInAppEq()
                ldacState.appCommunicator.engageHwEq(device)
            }
            LDAC_SW_EQ -> {
                val ldacState = nextState as LdacState
                ldacState.appCommunicator.enableInAppEq()
                ldacState.appCommunicator.switchToSwEq()
            }
            else -> {
                val ancMaxState = nextState as AncMaxState
                ancMaxState.appSettings.enableInAppEq()
                ancMaxState.appSettings.switchToSwEq()
            }
        }
    }

    /**
     * With hardware EQ engaged the action is never run; only the dialog appears.
     */
    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        when (kind) {
            LDAC_HW_EQ -> (nextState as LdacState).appCommunicator.showLDACEnabledDialog()
            LDAC_SW_EQ -> (nextState as LdacState).appCommunicator.performAction(action)
            else -> (nextState as AncMaxState).appSettings.performAction(action)
        }
    }

    /**
     * kind is fixed by which constructor ran, so the casts of nextState always match: both LDAC
     * kinds hold an LdacState, the ANC-max kind an AncMaxState.
     */
    companion object {
        private const val LDAC_HW_EQ: Int = 0
        private const val LDAC_SW_EQ: Int = 1
        private const val ANC_MAX_SW_EQ: Int = 2
    }
}
