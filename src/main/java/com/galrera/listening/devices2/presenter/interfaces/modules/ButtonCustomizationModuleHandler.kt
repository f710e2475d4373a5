/*
 * Takes button configuration updates in ShureListeningDevice press and action types, split into
 * HFP and A2DP variants with both arguments nullable, plus a restore notice. It extends
 * ModuleListener rather than ModuleHandler, so setListeners is not part of this contract.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.interfaces.ShureListeningDevice

interface ButtonCustomizationModuleHandler : ModuleListener{
    fun handleHFPBtnConfigChange(buttonPress: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?)

    fun handleA2DPBtnConfigChange(buttonPress: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?)

    fun handleCustomBtnConfigRestored()
}
