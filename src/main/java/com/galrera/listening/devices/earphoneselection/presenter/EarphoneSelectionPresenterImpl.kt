/*
 * Turns taps on the earphone list into a chosen driver model and sends every change through an SPL
 * warning dialog. The stored model and position reach the view only when that warning's positive
 * button is pressed. Back presses and dialog cancellations store the given model and show the
 * warning again, but leave selectedPos as it was.
 */
package com.galrera.listening.devices.earphoneselection.presenter

import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices.earphoneselection.view.EarphoneSelectionView
import com.galrera.listening.devices.earphoneselection.view.INVALID_POS
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction

class EarphoneSelectionPresenterImpl(
    private val view: EarphoneSelectionView,
    earphoneMap: HashMap<Int, ShureTelstarDevice.EARPHONE_DRIVER_MODEL>
) : EarphoneSelectionPresenter {

    private var selectedModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL? = null

    /**
     * Stays INVALID_POS (-1) until a position found in the map is tapped.
     */
    override var selectedPos = INVALID_POS
    private val earphones = earphoneMap
    override val dialogListener = object : DeviceDialogHelper.DialogActionListener {
        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                // Passes on the model and position recorded before the dialog opened; other dialog
                // actions do nothing.
                DialogAction.SPL_WARNING -> view.onSPLWarningAcknowledged(getSelectedEarphoneModel(), selectedPos)
                else -> {}
            }
        }

        override fun onNegativeButtonClick(action: DialogAction) {
            // not implemented
        }
    }

    override fun getSelectedEarphoneModel(): ShureTelstarDevice.EARPHONE_DRIVER_MODEL? = selectedModel

    override fun setSelectedEarphoneModel(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL) {
        selectedModel = earphoneDriverModel
    }

    override fun itemSelected(position: Int) {
        val earphoneDriverModel = earphones[position]
        // Positions without a map entry are ignored, so nothing is stored and no warning is shown.
        if (earphoneDriverModel != null) {
            setSelectedEarphoneModel(earphoneDriverModel)
            selectedPos = position
            view.showSPLWarning()
        }
    }

    override fun onBackPressed(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL) {
        setSelectedEarphoneModel(earphoneDriverModel)
        view.showSPLWarning()
    }

    override fun onDialogCancelled(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL) {
        setSelectedEarphoneModel(earphoneDriverModel)
        view.showSPLWarning()
    }
}
