/*
 * Main screen lifecycle contract: view creation plus start, stop and destroy, each carrying the
 * host object.
 */
package com.galrera.listening.mainscreen.presenter;

import com.galrera.listening.devices.main.model.DeviceManager;

public  interface MainPresenter {

    void createView(DeviceManager ui);

    void init();

    void onStop(Object ui);

    void onDestroy(Object ui);

    void onStart(Object ui);
}
