/*
 * Shared base for routing strategies that holds the route listener and the MediaRouteCallback.
 * notifyConnection is the single place where subclasses report a new connection to that callback.
 */
package com.galrera.listening.connection;

import android.util.Log;

import com.galrera.listening.connection.ConnectionManager.DeviceType;
import com.galrera.listening.connection.ConnectionManager.MediaRouteCallback;

public abstract class BaseAudioRoutingStrategy implements AudioRoutingStrategy {
    public Listener routeListener;
    public MediaRouteCallback mediaRouteCallback;

    @Override
    public final void setMediaRouteCallback(MediaRouteCallback callback) {
        mediaRouteCallback = callback;
    }

    /**
     * By default preConnected is dropped and the two-argument overload is used.
     */
    @Override
    public void addConnectedDevice(DeviceType type, String name, boolean preConnected) {
        addConnectedDevice(type, name);
    }

    public final void notifyConnection(DeviceType type, String name) {
        Log.d("BaseAudioRouting", "notifyConnection: type:" + type + " name:" + name);
        // The field is read once into a local, so the null check and the call both see the same
        // reference even if the callback is cleared in between.
        MediaRouteCallback callback = mediaRouteCallback;
        if (callback != null) {
            callback.onDeviceConnected(type, name);
        }
    }

    @Override
    public final void setAudioRouteListener(Listener listener) {
        routeListener = listener;
    }
}
