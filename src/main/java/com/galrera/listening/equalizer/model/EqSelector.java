/*
 * Supplies the ParametricEqController for an Activity and lets listeners receive a new controller
 * through onEqCtrlrUpdate.
 */
package com.galrera.listening.equalizer.model;

import android.app.Activity;

public interface EqSelector {
    interface Listener {
        void onEqCtrlrUpdate(ParametricEqController mNewEqController);
    }

    ParametricEqController getEqController(Activity activity);

    void registerEqUpdateListener(Listener mEqUpdateListener);

    void removeEqUpdateListener(Listener mEqUpdateListener);
}
