/*
 * Ties a WiredHeadphoneDevice's registration to the owner's resumed state: ON_RESUME calls
 * registerDevice and ON_PAUSE calls unregisterDevice. Nothing is done on ON_DESTROY, and onAny
 * dispatches are skipped.
 */
package com.galrera.listening.connection.devices2;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("all")
public class WiredHeadphoneDevice_LifecycleAdapter implements GeneratedAdapter {

    final WiredHeadphoneDevice receiver;

    WiredHeadphoneDevice_LifecycleAdapter(WiredHeadphoneDevice receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Each branch returns after dispatching because one event maps to at most one receiver
        // method.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("registerDevice", 1)) {
                receiver.registerDevice();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregisterDevice", 1)) {
                receiver.unregisterDevice();
            }
            return;
        }
    }
}
