/*
 * Manages button press mappings and the HFP mute and volume ramp flags. setButtonConfig changes
 * one mapping, getAllButtonPressConfig reads them all, and the handle...StatusChanged methods take
 * updates for the two flags.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction

interface ButtonCustomizationModule : ButtonCustomizationModuleHandler {

    fun setButtonConfig(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction)

    fun getAllButtonPressConfig(): Map<ButtonPress, ButtonPressAction>
    fun isHFPMuteEnabled(): Boolean
    fun isVolumeRampEnabled(): Boolean
    fun enableHFPMute()
    fun disableHFPMute()

    fun enableVolumeRamp()
    fun disableVolumeRamp()

    /**
     * Accepts a null status, unlike the non-null Boolean taken by the auto power and pause plus
     * handlers.
     */
    fun handleHFPMuteUnmuteStatusChanged(status: Boolean?)

    fun handleVolumeRampStatusChanged(status: Boolean?)

    fun resetAllCustomButtonConfig()

}
