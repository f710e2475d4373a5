/*
 * Callbacks announcing that a firmware update started, completed or was aborted.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

public interface FwUpdateModuleCallback {
    void onFwUpdateStarted();

    void onFwUpdateCompleted();

    void onFwAborted();
}
