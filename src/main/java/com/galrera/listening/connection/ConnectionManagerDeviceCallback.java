/*
 * Adapter that receives device events from the USB, Bluetooth and headphone devices and fans them
 * out to the owning manager. Connection changes go to the routing strategy, device addresses go to
 * the scan listener, and the type and name go to the UI listener. Both listeners may be absent, so
 * each one is null-checked before use.
 */
package com.galrera.listening.connection;

import com.galrera.listening.connection.ConnectionManager.ActiveAudioDeviceUiListener;
import com.galrera.listening.connection.ConnectionManager.AudioDeviceCallback;
import com.galrera.listening.connection.ConnectionManager.DeviceType;
import com.galrera.listening.connection.devices.bluetooth.BluetoothWrapper;

public final class ConnectionManagerDeviceCallback implements AudioDeviceCallback {
    public final ConnectionManagerImpl owner;

    public ConnectionManagerDeviceCallback(ConnectionManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void addConnectedDevice(DeviceType type, String name) {
        // A null name becomes "" because the strategy's name parameter is @NonNull.
        this.owner.routingStrategy.addConnectedDevice(type, name == null ? "" : name);
    }

    @Override
    public final void addConnectedDevice(DeviceType type, String name, boolean preConnected) {
        this.owner.routingStrategy.addConnectedDevice(type, name == null ? "" : name, preConnected);
    }

    @Override
    public final void onActiveBtAudioDeviceFound(BluetoothWrapper bluetoothDevice) {
        if (this.owner.scanListener != null) {
            // The scan listener gets the Bluetooth address, while the strategy and the UI get the
            // friendly name.
            this.owner.scanListener.onActiveBtAudioDeviceFound(bluetoothDevice.getAddress());
        }
        String deviceName = bluetoothDevice.getDeviceName();
        this.owner.routingStrategy.onActiveBtDeviceFound(deviceName);
        ActiveAudioDeviceUiListener uiListener = this.owner.activeAudioUiListener;
        if (uiListener != null) {
            uiListener.updateUi(DeviceType.DEVICE_BLUETOOTH, deviceName);
        }
    }

    @Override
    public final void onAudioSourceChanged() {
        if (this.owner.scanListener != null) {
            this.owner.scanListener.onAudioSourceChanged();
        }

        ActiveAudioDeviceUiListener uiListener = this.owner.activeAudioUiListener;
        if (uiListener != null) {
            // A source change clears the UI to DEVICE_NONE with an empty name instead of asking
            // the strategy which route is now current.
            uiListener.updateUi(DeviceType.DEVICE_NONE, "");
        }
    }

    @Override
    public final void onNoActiveBtDevice() {
        // The strategy is updated first, so the type and name read on the next two lines already
        // reflect the loss of the Bluetooth device.
        this.owner.routingStrategy.onNoActiveBtDeviceFound();
        DeviceType deviceType = this.owner.getCurrentDeviceType();
        String deviceName = this.owner.getCurrentDeviceName();
        ActiveAudioDeviceUiListener uiListener = this.owner.activeAudioUiListener;
        if (uiListener != null) {
            uiListener.updateUi(deviceType, deviceName);
        }
    }

    @Override
    public final void removeConnectedDevice(DeviceType type) {
        this.owner.routingStrategy.removeConnectedDevice(type);
    }

    @Override
    public final void requestMediaRoute() {
        // Goes straight to the strategy, with the same effect as
        // ConnectionManagerImpl.requestMediaRoute.
        this.owner.routingStrategy.requestCurrentRoute();
    }
}
