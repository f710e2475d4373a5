/*
 * Declares the presenter contract for a bottom sheet that lists button-press choices, split into
 * A2DP and HFP groups. A caller reads the item lists, maps a picked row position back to an
 * action, then passes the device, press type and action to a setter.
 */
package com.galrera.listening.devices.buttonconfig.presenter

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem

/**
 * Defining the interface for the button config bottom sheet
 */
interface BtnConfigBottomSheetPresenter {

    fun getA2DPItemAction(count:Int ,position:Int) : ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    fun getHFPItemAction(count : Int , position: Int) : ShureListeningDevice.BUTTON_PRESS_ACTIONS?
    fun getA2DPItems():ArrayList<BtnConfigBottomSheetItem>
    fun getHFPItems():ArrayList<BtnConfigBottomSheetItem>
    fun setHFPButtonConfig(device: ShureListeningDevice, buttonPressType: BUTTON_PRESS_TYPE, buttonPressAction:BUTTON_PRESS_ACTIONS)
    fun setA2DPBtnConfig(device: ShureListeningDevice, buttonPressType: BUTTON_PRESS_TYPE, buttonPressAction: BUTTON_PRESS_ACTIONS)

}
