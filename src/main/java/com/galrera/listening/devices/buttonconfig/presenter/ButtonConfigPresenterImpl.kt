/*
 * Sits between the button config model and the screen's listener: it registers itself with the
 * model on construction, relays each change callback straight to the view listener, and answers
 * value and volume queries by calling the model. Changes flow from model to presenter to view,
 * while reads and volume actions flow from view to presenter to model. removeListener ends the
 * registration begun in init.
 */
package com.galrera.listening.devices.buttonconfig.presenter

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.buttonconfig.helper.ButtonConfigListener
import com.galrera.listening.devices.buttonconfig.model.ButtonConfigModel
import com.galrera.listening.devices.settings.types.BtnConfigItem

/**
 *  Concrete implementation of the ButtonConfigPresenter interface
 */
class ButtonConfigPresenterImpl(private val model: ButtonConfigModel, private val customButtonCfgListViewListener: ButtonConfigListener) : ButtonConfigPresenter {

    /**
     * Runs after both constructor properties are set, so a callback delivered during registration
     * can already reach the view listener.
     */
    init { model.registerListener(this) }

    override fun onA2DPBtnCfgChange(buttonCustomizationItem: BtnConfigItem?) {
        customButtonCfgListViewListener.onA2DPBtnConfigChanged(buttonCustomizationItem)
    }

    override fun onHFPBtnCfgChange(buttonCustomizationItem: BtnConfigItem?) {
        customButtonCfgListViewListener.onHFPBtnConfigChanged(buttonCustomizationItem)
    }

    override fun onHFPMuteUnMuteStatusChanged(status: Boolean?) {
        customButtonCfgListViewListener.onHFPMuteUnMuteStatusChanged(status)
    }

    override fun onVolumeRampStatusChanged(status: Boolean?) {
        customButtonCfgListViewListener.onVolumeRampStatusChanged(status)
    }

    /**
     * Each read calls the model again and nothing is cached, so the screen sees the current value;
     * HFP has only 2x and 3x values.
     */
    override val a2DPLeftPress1xValue: String?
        get() = model.getA2DPLeftPress1xValue()

    override val a2DPLeftPress2xValue: String?
        get() = model.getA2DPLeftPress2xValue()

    override val a2DPLeftPress3xValue: String?
        get() = model.getA2DPLeftPress3xValue()

    override val a2DPRightPress1xValue: String?
        get() = model.getA2DPRightPress1xValue()

    override val a2DPRightPress2xValue: String?
        get() = model.getA2DPRightPress2xValue()

    override val a2DPRightPress3xValue: String?
        get() = model.getA2DPRightPress3xValue()

    override val hFPPress2xValue: String?
        get() = model.getHFPPress2xValue()

    override val hFPPress3xValue: String?
        get() = model.getHFPPress3xValue()

    override fun disableVolumeAdjust(listeningDevice: ShureListeningDevice) {
        model.disableVolumeAdjust(listeningDevice)
    }

    override fun enableVolumeAdjust(listeningDevice: ShureListeningDevice) {
        model.enableVolumeAdjust(listeningDevice)
    }

    /**
     * Calls the model's unregister with no argument, so it does not name this presenter.
     */
    override fun removeListener() {
        model.unregisterListener()
    }

    override fun onCustomBtnConfigRestored() {
        customButtonCfgListViewListener.onCustomBtnConfigRestored()
    }

    override fun isVolumeAdjustEnabled(listeningDevice: ShureListeningDevice): Boolean {
        return model.isVolumeAdjustEnabled(listeningDevice)
    }


}
