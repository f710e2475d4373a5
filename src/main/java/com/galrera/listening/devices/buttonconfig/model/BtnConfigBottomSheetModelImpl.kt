/*
 * Builds the bottom-sheet rows for one device and one press type, and marks the row whose action
 * the device manager reports as configured. It then sends the user's choice back to the device
 * manager. A2DP and HFP rows read different configuration getters. HFP writes for double and
 * triple presses are applied to both ears.
 */
package com.galrera.listening.devices.buttonconfig.model

import android.content.Context

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem

/**
 * The device and press type given here only drive the selection marks. Both setters use the device
 * and press type passed to them instead.
 */
class BtnConfigBottomSheetModelImpl(val context: Context,
                                    private val device: ShureListeningDevice,
                                    private val deviceManager: DeviceManager,
                                    private val buttonPressType: BUTTON_PRESS_TYPE) : BtnConfigBottomSheetModel {

    /**
     * Reads the A2DP-side setting through getButtonPressConfig and treats volume up and volume
     * down as no action. For example, with eVOLUME_DOWN configured, only the "no action" row
     * compares equal.
     */
    fun isActionSelected(actions: ShureListeningDevice.BUTTON_PRESS_ACTIONS): Boolean {
        var actionConfigured = deviceManager
                .getButtonPressConfig(device, buttonPressType)
        if (actionConfigured == ShureListeningDevice.BUTTON_PRESS_ACTIONS.eVOLUME_UP
                || actionConfigured == ShureListeningDevice.BUTTON_PRESS_ACTIONS.eVOLUME_DOWN) {
            actionConfigured = ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION
        }
        return actionConfigured == actions
    }

    /**
     * Rows come in a fixed order that matches a2DPActionList. Each row asks the device manager
     * again through isActionSelected. If the configured action is none of the seven and is not a
     * volume action, no row is marked.
     */
    override fun getA2DPItems(): ArrayList<BtnConfigBottomSheetItem> {
        val a2dpItems = ArrayList<BtnConfigBottomSheetItem>()
        var item = context.resources.getString(ResourceIds.string.action_bottom_sheet_play_pause)
        a2dpItems.add(BtnConfigBottomSheetItem.createItem(item, isActionSelected(ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePLAY_PAUSE_TOGGLE)))

        item = context.resources.getString(ResourceIds.string.action_bottom_sheet_environment_mode)
        a2dpItems.add(BtnConfigBottomSheetItem.createItem(item, isActionSelected(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE)))

        item = context.resources.getString(ResourceIds.string.action_bottom_sheet_next_track)
        a2dpItems.add(BtnConfigBottomSheetItem.createItem(item, isActionSelected(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNEXT_TRACK)))

        // This row uses the general equalizer string rather than a bottom-sheet string, but it
        // still maps to eHARDWARE_EQ.
        item = context.resources.getString(ResourceIds.string.equalizer)
        a2dpItems.add(BtnConfigBottomSheetItem.createItem(item, isActionSelected(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eHARDWARE_EQ)))

        item = context.resources.getString(ResourceIds.string.action_bottom_sheet_previous_track)
        a2dpItems.add(BtnConfigBottomSheetItem.createItem(item, isActionSelected(ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePREVIOUS_TRACK)))

        item = context.resources.getString(ResourceIds.string.action_bottom_sheet_voice_assistant)
        a2dpItems.add(BtnConfigBottomSheetItem.createItem(item, isActionSelected(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eVOICE_ASSISTANT)))

        item = context.resources.getString(ResourceIds.string.action_bottom_sheet_no_action)
        a2dpItems.add(BtnConfigBottomSheetItem.createItem(item, isActionSelected(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION)))

        return a2dpItems
    }

    /**
     * Calls getHFPButtonPressConfig once per row and compares the result directly, with no
     * volume-to-no-action mapping. The row order matches hFPActionList.
     */
    override fun getHFPItems(): ArrayList<BtnConfigBottomSheetItem> {
        val hfpItems = ArrayList<BtnConfigBottomSheetItem>()
        var item = context.resources.getString(ResourceIds.string.action_bottom_sheet_environment_mode)
        hfpItems.add(BtnConfigBottomSheetItem.createItem(item, ShureListeningDevice.BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE == deviceManager
                .getHFPButtonPressConfig(device, buttonPressType)))

        item = context.resources.getString(ResourceIds.string.prompt_button_customization_mute)
        hfpItems.add(BtnConfigBottomSheetItem.createItem(item, ShureListeningDevice.BUTTON_PRESS_ACTIONS.eMUTE_MIC == deviceManager
                .getHFPButtonPressConfig(device, buttonPressType)))

        item = context.resources.getString(ResourceIds.string.action_bottom_sheet_no_action)
        hfpItems.add(BtnConfigBottomSheetItem.createItem(item, ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION == deviceManager
                .getHFPButtonPressConfig(device, buttonPressType)))

        return hfpItems
    }

    /**
     * Passes straight through to the device manager with the arguments given here, not the ones
     * held by the constructor.
     */
    override fun setA2DPBtnConfig(device: ShureListeningDevice,
                                  buttonPressType: BUTTON_PRESS_TYPE,
                                  buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS) {
        deviceManager.setA2DPButtonConfig(device, buttonPressType, buttonPressAction)
    }

    /**
     * Double and triple presses are kept the same on both ears. Choosing an action for
     * eRIGHT_TRIPLE_PRESS writes it to eLEFT_TRIPLE_PRESS first and then to eRIGHT_TRIPLE_PRESS.
     * The double-press pair works the same way.
     */
    override fun setHFPButtonConfig(device: ShureListeningDevice,
                                    buttonPressType: BUTTON_PRESS_TYPE,
                                    buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS) {
        when (buttonPressType) {
            BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS, BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS -> {
                deviceManager.setHFPButtonConfig(device, BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS, buttonPressAction)
                deviceManager.setHFPButtonConfig(device, BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS, buttonPressAction)
            }
            BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS, BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> {
                deviceManager.setHFPButtonConfig(device, BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS, buttonPressAction)
                deviceManager.setHFPButtonConfig(device, BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS, buttonPressAction)
            }
            else -> {}
        }
    }
}
