/*
 * Contract for tracking which audio output is currently in use. Connection and Bluetooth events
 * come in through the add, remove and active-device methods. The current route is read back
 * through getCurrentDeviceType and getCurrentDeviceName, and changes are reported through the
 * MediaRouteCallback or the Listener.
 */
package com.galrera.listening.connection;

import androidx.annotation.NonNull;

public interface AudioRoutingStrategy {
    void setMediaRouteCallback(ConnectionManager.MediaRouteCallback callback);
    void addConnectedDevice(ConnectionManager.DeviceType type, @NonNull String name);
    void addConnectedDevice(ConnectionManager.DeviceType type, @NonNull String name, boolean preConnected);
    void removeConnectedDevice(ConnectionManager.DeviceType type);
    void requestCurrentRoute();
    ConnectionManager.DeviceType getCurrentDeviceType();
    String getCurrentDeviceName();
    void onActiveBtDeviceFound(@NonNull String deviceName);
    void onNoActiveBtDeviceFound();
    void setAudioRouteListener(Listener listener);
    void cleanup();

    /**
     * Callback that implementations can invoke when the route changes.
     */
    interface Listener {
        void onAudioRouteChanged();
    }
}
