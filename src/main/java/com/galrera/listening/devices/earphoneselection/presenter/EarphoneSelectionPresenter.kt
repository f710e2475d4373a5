/*
 * Contract for the earphone selection screen's presenter: it takes list taps, back presses and
 * cancelled dialogs, holds the chosen driver model and position, and supplies the listener for the
 * screen's dialogs.
 */
package com.galrera.listening.devices.earphoneselection.presenter

import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices.utils.DeviceDialogHelper

interface EarphoneSelectionPresenter {
    fun itemSelected(position: Int)
    fun onBackPressed(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL)
    fun onDialogCancelled(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL)
    fun getSelectedEarphoneModel(): ShureTelstarDevice.EARPHONE_DRIVER_MODEL?
    fun setSelectedEarphoneModel(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL)
    var selectedPos: Int
    val dialogListener: DeviceDialogHelper.DialogActionListener
}
