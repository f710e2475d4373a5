/*
 * Handles the dialog that asks to lower ANC from maximum before EQ changes apply. A preset tap is
 * kept in a field until the user answers. Accepting sets ANC to normal, enables the hardware EQ
 * controller, applies the kept preset and moves to HwEqEnabledState. Cancelling drops the kept
 * preset and returns to AncMaxEngageState.
 */
package eq.ancmax

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ancmax.AncMaxState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.hweqenabled.HwEqEnabledState
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class AncMaxReduceDialogState(
        val ancMaxState: AncMaxState,
        val device: ShureListeningDevice
) : DeviceHelperState() {

    /**
     * Preset waiting for the user's answer. It stays null after a switch tap or a cancel, and then
     * accepting applies no preset.
     */
    var preset: Preset? = null

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        ancMaxState.appSettings.showANCLevelChangeDialog()
    }

    /**
     * The steps run in order: lower ANC, enable the EQ controller, apply any kept preset, then
     * change state.
     */
    override fun onAncMaxReduceDialogAccept() {
        ancMaxState.appSettings.setAncLevelToNormal(device)

        ancMaxState.shureDenaliDevice.GetHwEqControllerV2().SetEnabled(true)
        preset?.let {
            ancMaxState.appSettings.setEqPreset(it)
        }
        ancMaxState.currentState = HwEqEnabledState(device, ancMaxState.appSettings)
    }

    override fun onAncMaxReduceDialogCancel() {
        preset = null
        // A new engage state's init disables in-app EQ and engages hardware EQ again.
        ancMaxState.currentState = AncMaxEngageState(ancMaxState, device)
    }

    override fun onEqPresetTapped(preset: Preset) {
        this.preset = preset
        ancMaxState.appSettings.showANCLevelChangeDialog()
    }

    override fun onEqSwitchTapped(enabled: Boolean) {
        // Clears any earlier preset tap, so accepting after a switch tap applies no stale preset.
        preset = null
        ancMaxState.appSettings.showANCLevelChangeDialog()
    }

}
