/*
 * Contract for the main button-configuration screen. It registers a presenter as the listener and
 * unregisters it through a call with no argument. It reads, enables and disables volume adjustment
 * for a given device. It returns the display text for each A2DP press count on the left and right
 * ears and for the HFP double and triple presses, and any of these texts may be null.
 */
package com.galrera.listening.devices.buttonconfig.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.buttonconfig.presenter.ButtonConfigPresenterImpl

interface ButtonConfigModel {

    fun registerListener(customButtonCfgListViewListener: ButtonConfigPresenterImpl)
    fun unregisterListener()
    fun isVolumeAdjustEnabled(listeningDevice: ShureListeningDevice): Boolean
    fun enableVolumeAdjust(listeningDevice: ShureListeningDevice)
    fun disableVolumeAdjust(listeningDevice: ShureListeningDevice)
    fun getA2DPLeftPress1xValue(): String?
    fun getA2DPLeftPress2xValue(): String?
    fun getA2DPLeftPress3xValue(): String?
    fun getA2DPRightPress1xValue(): String?
    fun getA2DPRightPress2xValue(): String?
    fun getA2DPRightPress3xValue(): String?
    fun getHFPPress2xValue(): String?
    fun getHFPPress3xValue(): String?
}
