/*
 * Stands in for button customization, with volume ramp and HFP mute both reported as enabled, and
 * with their enable and disable calls and the reset doing nothing.
 */
package com.galrera.listening.devices2.model.nullclasses.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction

class NullButtonCustomizationModule : ButtonCustomizationModule {

    override fun getAllButtonPressConfig(): Map<ButtonPress, ButtonPressAction> = TODO("Not yet implemented")

    override fun setButtonConfig(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction) {
        TODO("Not yet implemented")
    }

    /**
     * Without override this overload is not an interface member: it takes nullable
     * ShureListeningDevice enums instead of ButtonPress and ButtonPressAction, so it can only be
     * reached through the concrete NullButtonCustomizationModule type.
     */
    fun setButtonConfig(
        buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?,
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Returns true even after disableVolumeRamp, since the disable call stores nothing.
     */
    override fun isVolumeRampEnabled(): Boolean = true
    override fun enableVolumeRamp() {
    }

    override fun disableVolumeRamp() {
    }
    override fun handleVolumeRampStatusChanged(status: Boolean?) {
        TODO("Not yet implemented")
    }

    /**
     * Likewise stays true after disableHFPMute, so a caller that toggles the flag and reads it
     * back sees no change.
     */
    override fun isHFPMuteEnabled(): Boolean = true
    override fun enableHFPMute() {
    }

    override fun disableHFPMute() {
    }
    override fun handleHFPMuteUnmuteStatusChanged(status: Boolean?) {
        TODO("Not yet implemented")
    }

    override fun handleA2DPBtnConfigChange(
        buttonPres: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPresAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?,
    ) {
        TODO("Not yet implemented")
    }

    override fun handleHFPBtnConfigChange(
        buttonPres: ShureListeningDevice.BUTTON_PRESS_TYPE?,
        buttonPresAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?,
    ) {
        TODO("Not yet implemented")
    }

    override fun handleCustomBtnConfigRestored() {
        TODO("Not yet implemented")
    }

    /**
     * No button configuration is stored, so the reset has nothing to clear.
     */
    override fun resetAllCustomButtonConfig() {
    }
}
