/*
 * Serves the button config bottom sheet by handing item lists and setter calls to a model it
 * builds itself, and by mapping row positions to actions from fixed A2DP and HFP lists. The model
 * is made once from the constructor arguments, so another device or press type needs a new
 * presenter.
 */
package com.galrera.listening.devices.buttonconfig.presenter

import android.content.Context
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE
import com.galrera.listening.devices.buttonconfig.helper.BtnConfigItemBottomSheetAction
import com.galrera.listening.devices.buttonconfig.model.BtnConfigBottomSheetModelImpl
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem

/**
 * Implementation class for the button config bottom sheet
 */
class BtnConfigBottomSheetPresenterImpl (context: Context,
                                         device: ShureListeningDevice,
                                         deviceManager: DeviceManager,
                                         buttonPressType: BUTTON_PRESS_TYPE): BtnConfigBottomSheetPresenter {
    /**
     * Built eagerly; the constructor arguments are used only here and are not kept as properties.
     */
    val model: BtnConfigBottomSheetModelImpl = BtnConfigBottomSheetModelImpl(context, device, deviceManager,buttonPressType)


    override fun getA2DPItemAction(count:Int,position: Int):ShureListeningDevice.BUTTON_PRESS_ACTIONS? {

        // Accepts only 0 to count-1: with count 3, position 2 reads index 2 of the A2DP list,
        // while position 3 or -1 throws IndexOutOfBoundsException.
        if(position !in 0 until count) throw IndexOutOfBoundsException("Index should be between 0 and $count")
        return BtnConfigItemBottomSheetAction.a2DPActionList[position]
    }

    override fun getHFPItemAction(count:Int,position: Int): ShureListeningDevice.BUTTON_PRESS_ACTIONS? {

        // Same bounds rule as the A2DP lookup, applied before reading the HFP list.
        if(position !in 0 until count) throw IndexOutOfBoundsException("Index should be between 0 and $count")
        return BtnConfigItemBottomSheetAction.hFPActionList[position]
    }

    override fun getA2DPItems(): ArrayList<BtnConfigBottomSheetItem> =  model.getA2DPItems()
    override fun getHFPItems(): ArrayList<BtnConfigBottomSheetItem> =  model.getHFPItems()

    /**
     * Forwards the caller's device, press type and action unchanged; the device and press type
     * given to the constructor are not used here.
     */
    override fun setA2DPBtnConfig(device: ShureListeningDevice, buttonPressType: BUTTON_PRESS_TYPE, buttonPressAction: BUTTON_PRESS_ACTIONS ) {
        model.setA2DPBtnConfig(device,buttonPressType,buttonPressAction)
    }

    override fun setHFPButtonConfig(device: ShureListeningDevice, buttonPressType: BUTTON_PRESS_TYPE, buttonPressAction: BUTTON_PRESS_ACTIONS) {
        model.setHFPButtonConfig(device,buttonPressType,buttonPressAction)
    }

}
