/*
 * Declares the presenter for the button configuration screen: callbacks fired on configuration
 * changes, read-only press values for display, and volume adjust controls that take the device as
 * an argument.
 */
package com.galrera.listening.devices.buttonconfig.presenter

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.settings.types.BtnConfigItem

/**
 * Defining the interface for the button configuration screen
 */
interface ButtonConfigPresenter {

    fun onA2DPBtnCfgChange(buttonCustomizationItem: BtnConfigItem?)

    fun onHFPBtnCfgChange(buttonCustomizationItem: BtnConfigItem?)

    fun onHFPMuteUnMuteStatusChanged(status: Boolean?)

    fun onVolumeRampStatusChanged(status: Boolean?)

    val a2DPLeftPress1xValue: String?

    val a2DPLeftPress2xValue: String?

    val a2DPLeftPress3xValue: String?

    val a2DPRightPress1xValue: String?

    val a2DPRightPress2xValue: String?

    val a2DPRightPress3xValue: String?

    val hFPPress2xValue: String?

    val hFPPress3xValue: String?

    fun disableVolumeAdjust(listeningDevice: ShureListeningDevice)

    fun enableVolumeAdjust(listeningDevice: ShureListeningDevice)

    /**
     * Ends the listener registration with the model; call it when the screen no longer needs
     * updates.
     */
    fun removeListener()

    fun onCustomBtnConfigRestored()

    fun isVolumeAdjustEnabled(listeningDevice: ShureListeningDevice) : Boolean
}
