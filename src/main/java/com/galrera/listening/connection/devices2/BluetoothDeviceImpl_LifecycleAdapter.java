/*
 * Forwards lifecycle events from a LifecycleOwner to a BluetoothDeviceImpl. ON_RESUME registers
 * its listener, ON_PAUSE unregisters it, and ON_DESTROY unregisters its A2DP receiver. When a
 * MethodCallsLogger is supplied, its approveCall result decides whether each call runs; with no
 * logger, every matching event is forwarded.
 */
package com.galrera.listening.connection.devices2;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("all")
public class BluetoothDeviceImpl_LifecycleAdapter implements GeneratedAdapter {

    final BluetoothDeviceImpl receiver;

    BluetoothDeviceImpl_LifecycleAdapter(BluetoothDeviceImpl receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored because the receiver has no catch-all handler, so only
        // the specific-event pass does any work.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("registerListener", 1)) {
                receiver.registerListener();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregisterListener", 1)) {
                receiver.unregisterListener();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("unregisterA2dpReceiver", 1)) {
                receiver.unregisterA2dpReceiver();
            }
            return;
        }
    }
}
