/*
 * Screen callbacks for showing the SPL warning and receiving the model and position once it is
 * acknowledged.
 */
package com.galrera.listening.devices.earphoneselection.view

import com.galrera.interfaces.ShureTelstarDevice

interface EarphoneSelectionView {
    fun showSPLWarning()
    fun onSPLWarningAcknowledged(
        earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?,
        selectedPos: Int
    )
}
