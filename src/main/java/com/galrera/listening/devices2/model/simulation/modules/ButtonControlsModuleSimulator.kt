/*
 * Simulates button customization with in-memory state: two booleans for HFP mute and volume ramp,
 * plus a map from each button press to its action. Only the enable, disable, set and reset methods
 * change this state, because every handle callback ignores its arguments.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction

internal class ButtonControlsModuleSimulator : ButtonCustomizationModule {

    var hfpMute = true
    var volumeRamp = true

    override fun handleHFPBtnConfigChange(
        buttonPres: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPresAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    ) {
    }

    override fun handleA2DPBtnConfigChange(
        buttonPres: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPresAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    ) {
    }

    override fun handleHFPMuteUnmuteStatusChanged(status: Boolean?) {
    }

    override fun handleVolumeRampStatusChanged(status: Boolean?) {
    }

    override fun handleCustomBtnConfigRestored() {
    }

    override fun isHFPMuteEnabled(): Boolean {
        return hfpMute
    }

    override fun enableHFPMute() {
        hfpMute = true
    }

    override fun disableHFPMute() {
        hfpMute = false
    }

    override fun isVolumeRampEnabled(): Boolean {
        return volumeRamp
    }

    override fun enableVolumeRamp() {
        volumeRamp = true
    }

    override fun disableVolumeRamp() {
        volumeRamp = false
    }

    /**
     * Restores both flags to their starting value of true but leaves btnCtrlConfigMap as it is, so
     * custom button actions survive a reset.
     */
    override fun resetAllCustomButtonConfig() {
        hfpMute = true
        volumeRamp = true
    }

    /**
     * Returns the backing HashMap itself under a read-only type, so a map obtained earlier shows
     * later setButtonConfig changes.
     */
    override fun getAllButtonPressConfig(): Map<ButtonPress, ButtonPressAction> {
        return btnCtrlConfigMap
    }

    override fun setButtonConfig(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction) {
        btnCtrlConfigMap[buttonPress] = buttonPressAction
    }

    /**
     * Starts with six presses, single to triple on each side, all mapped to PlayPauseToggle;
     * setButtonConfig replaces an existing entry or adds a new key.
     */
    private var btnCtrlConfigMap: HashMap<ButtonPress, ButtonPressAction> =
        hashMapOf(
            ButtonPress.LEFT_1X to ButtonPressAction.PlayPauseToggle,
            ButtonPress.RIGHT_1X to ButtonPressAction.PlayPauseToggle,
            ButtonPress.LEFT_2X to ButtonPressAction.PlayPauseToggle,
            ButtonPress.RIGHT_2X to ButtonPressAction.PlayPauseToggle,
            ButtonPress.LEFT_3X to ButtonPressAction.PlayPauseToggle,
            ButtonPress.RIGHT_3X to ButtonPressAction.PlayPauseToggle
        )

}
