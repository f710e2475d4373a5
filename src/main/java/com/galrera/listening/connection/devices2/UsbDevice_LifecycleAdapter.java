/*
 * Releases a UsbDevice when its lifecycle owner is destroyed by calling cleanup on ON_DESTROY.
 * Other events and onAny dispatches do nothing.
 */
package com.galrera.listening.connection.devices2;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("all")
public class UsbDevice_LifecycleAdapter implements GeneratedAdapter {

    final UsbDevice receiver;

    UsbDevice_LifecycleAdapter(UsbDevice receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // A null logger skips the approval check; otherwise approveCall with call type 1
            // decides whether cleanup runs.
            if (!hasLogger || logger.approveCall("cleanup", 1)) {
                receiver.cleanup();
            }
            return;
        }
    }
}
