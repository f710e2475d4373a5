package com.galrera.listening.connection;

import android.util.Log;

import com.galrera.listening.connection.ConnectionManager.ActiveAudioDeviceUiListener;
import com.galrera.listening.connection.ConnectionManager.DeviceType;
import com.galrera.listening.connection.ConnectionManager.MediaRouteCallback;
import com.galrera.listening.connection.devices.bluetooth.BluetoothDevice;

/**
 * Relays route events from the strategy to the manager's scan listener and UI listener.
 */
public final class ConnectionManagerMediaRouteCallback implements MediaRouteCallback {
    public final ConnectionManagerImpl manager;

    public ConnectionManagerMediaRouteCallback(ConnectionManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void onDeviceConnected(DeviceType type, String name) {
        if (manager.scanListener != null) {
            manager.scanListener.onAudioSourceChanged();
        }
        ActiveAudioDeviceUiListener uiListener = manager.activeAudioUiListener;
        if (uiListener != null) {
            uiListener.updateUi(type, name);
        }
    }

    @Override
    public final void onDeviceDisconnected() {
        // The current type and name are read again from the strategy, so the UI shows whichever
        // output is left, or the speaker once none are.
        DeviceType currentDeviceType = manager.getCurrentDeviceType();
        String currentDeviceName = manager.getCurrentDeviceName();
        ActiveAudioDeviceUiListener uiListener = manager.activeAudioUiListener;
        if (uiListener != null) {
            uiListener.updateUi(currentDeviceType, currentDeviceName);
        }
    }

    @Override
    public final void onMediaRouteChanged() {
        // Route changes go only to the Bluetooth device; if that device is missing, the event is
        // logged and dropped.
        BluetoothDevice audioDevice = this.manager.audioDeviceManager.getBluetoothDevice();
        if (audioDevice != null) {
            audioDevice.onMediaRouteChanged();
        } else {
            Log.w(ConnectionManagerImpl.TAG, "BluetoothDevice is not initialized");
        }
    }
}
