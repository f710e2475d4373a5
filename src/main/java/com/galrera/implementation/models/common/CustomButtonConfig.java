/*
 * Decodes button configuration bytes into two maps from press type to action: a2dpConfig is filled
 * when isPrimary is true, and hfpConfig otherwise. Parse handles a single press/action byte pair
 * and returns it as a Pair. ParseBtnConfig takes an array whose index is the press type and whose
 * value is the action.
 */
package com.galrera.implementation.models.common;

import android.util.Pair;

import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_ACTIONS;
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE;

import java.util.HashMap;

public class CustomButtonConfig {

    public final HashMap<BUTTON_PRESS_TYPE,BUTTON_PRESS_ACTIONS> a2dpConfig;
    public final HashMap<BUTTON_PRESS_TYPE,BUTTON_PRESS_ACTIONS> hfpConfig;

    private static final String TAG = "LDControl:CustomButtonConfig";
    public CustomButtonConfig(){
        this.a2dpConfig = new HashMap<BUTTON_PRESS_TYPE, BUTTON_PRESS_ACTIONS>();
        this.hfpConfig = new HashMap<BUTTON_PRESS_TYPE, BUTTON_PRESS_ACTIONS>();
    }

    public Pair<BUTTON_PRESS_TYPE,BUTTON_PRESS_ACTIONS>
                Parse(byte btnPress, byte btnAction, boolean isPrimary){

        // Both bytes are ordinals into the enums. For example, btnPress 2 with btnAction 0 selects
        // the third press type and the first action, while -1, or anything past
        // eRIGHT_PRESS_AND_HOLD or eNO_ACTION, returns null and leaves both maps untouched.
        if((btnPress < 0) || (btnAction < 0)
            || (btnPress > BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD.ordinal())
            || (btnAction > BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal())){
            LDCLog.e(TAG,"Bad Btn Press Cfg Data: [BtnPress: " + btnPress +"] = [BtnAction: " + btnAction + "]");
            return null;
        }

        // The returned pair is the same mapping that was just stored.
        if(isPrimary) {
            a2dpConfig.put(BUTTON_PRESS_TYPE.values()[btnPress],BUTTON_PRESS_ACTIONS.values()[btnAction]);
            return Pair.create(BUTTON_PRESS_TYPE.values()[btnPress], BUTTON_PRESS_ACTIONS.values()[btnAction]);
        }
        else{
            hfpConfig.put(BUTTON_PRESS_TYPE.values()[btnPress],BUTTON_PRESS_ACTIONS.values()[btnAction]);
            return Pair.create(BUTTON_PRESS_TYPE.values()[btnPress],BUTTON_PRESS_ACTIONS.values()[btnAction]);
        }
    }

    public boolean ParseBtnConfig(byte[] data, boolean isPrimary) {
        // Entry i sets the action for the i-th press type. An out-of-range action is logged and
        // stored as eNO_ACTION, so every index gets an entry; for example, {0, -1} stores the
        // first action for the first type and eNO_ACTION for the second.
        for (int i = 0; i < data.length; i++) {
            if (data[i] >= 0
                    && data[i] <= BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal()) {

                if(isPrimary){
                    a2dpConfig.put(BUTTON_PRESS_TYPE.values()[i], BUTTON_PRESS_ACTIONS.values()[data[i]]);
                }
                else{
                    hfpConfig.put(BUTTON_PRESS_TYPE.values()[i], BUTTON_PRESS_ACTIONS.values()[data[i]]);
                }
            } else {
                LDCLog.e(TAG, "Bad Button Action For " + BUTTON_PRESS_TYPE.values()[i].toString() + ": " + data[i]);
                if(isPrimary){
                    a2dpConfig.put(BUTTON_PRESS_TYPE.values()[i], BUTTON_PRESS_ACTIONS.eNO_ACTION);
                }
                else{
                    hfpConfig.put(BUTTON_PRESS_TYPE.values()[i], BUTTON_PRESS_ACTIONS.eNO_ACTION);
                }
            }
        }
        // Returns true even when some entries were replaced with eNO_ACTION.
        return true;
    }
}
