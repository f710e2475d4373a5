/*
 * Maps row positions in the action bottom sheet to button-press actions, with one map for HFP and
 * one for A2DP.
 */
package com.galrera.listening.devices.buttonconfig.helper

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS

object BtnConfigItemBottomSheetAction {

    /**
     * This is a getter, so each read builds a new map. Keys 0 to 2 follow the row order that
     * getHFPItems builds: environment mode, mute, then no action.
     */
    val hFPActionList: HashMap<Int, ShureListeningDevice.BUTTON_PRESS_ACTIONS>
        get() = hashMapOf(
                0 to BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE,
                1 to BUTTON_PRESS_ACTIONS.eMUTE_MIC,
                2 to BUTTON_PRESS_ACTIONS.eNO_ACTION
        )

    /**
     * Keys 0 to 6 follow the row order of getA2DPItems, so the row at position 3 (equalizer) maps
     * to eHARDWARE_EQ.
     */
    val a2DPActionList: HashMap<Int, ShureListeningDevice.BUTTON_PRESS_ACTIONS>
        get() = hashMapOf(
                0 to BUTTON_PRESS_ACTIONS.ePLAY_PAUSE_TOGGLE,
                1 to BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE,
                2 to BUTTON_PRESS_ACTIONS.eNEXT_TRACK,
                3 to BUTTON_PRESS_ACTIONS.eHARDWARE_EQ,
                4 to BUTTON_PRESS_ACTIONS.ePREVIOUS_TRACK,
                5 to BUTTON_PRESS_ACTIONS.eVOICE_ASSISTANT,
                6 to BUTTON_PRESS_ACTIONS.eNO_ACTION
        )
}
