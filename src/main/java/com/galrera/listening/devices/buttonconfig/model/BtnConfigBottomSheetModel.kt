/*
 * Contract for a bottom sheet that lists the selectable actions for one button press and writes
 * the chosen action back to a device. HFP and A2DP each get their own list and setter.
 */
package com.galrera.listening.devices.buttonconfig.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem

interface BtnConfigBottomSheetModel {
    fun getHFPItems(): ArrayList<BtnConfigBottomSheetItem>
    fun getA2DPItems(): ArrayList<BtnConfigBottomSheetItem>
    /**
     * The device and press type are passed on every call rather than taken from the model's own
     * state.
     */
    fun setHFPButtonConfig(device: ShureListeningDevice, buttonPressType: BUTTON_PRESS_TYPE,
                           buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS)
    fun setA2DPBtnConfig(device: ShureListeningDevice, buttonPressType: BUTTON_PRESS_TYPE, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS)
}
