/*
 * Owns one routing strategy and a list of three audio devices, and wires them together. The
 * devices report events through one shared ConnectionManagerDeviceCallback. The strategy reports
 * events through a ConnectionManagerMediaRouteCallback, and both callbacks read this manager's
 * fields directly. The lifecycle runs onStart to register each device, onStop to unregister each,
 * and cleanup to release devices and strategy. Current device type and name are always taken from
 * the strategy.
 */
package com.galrera.listening.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrera.listening.connection.devices.AudioDevice;
import com.galrera.listening.connection.devices.AudioDeviceManager;
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDevice;
import com.galrera.listening.devices.main.model.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for setting up the device Connection Manager.
 */
public class ConnectionManagerImpl implements ConnectionManager {
    public static final String TAG = "ConnectionManagerImpl";

    public final AudioRoutingStrategy routingStrategy;
    public final DeviceManager.AudioDeviceScanListener scanListener;
    public final AudioDeviceManager audioDeviceManager;
    public ConnectionManager.ActiveAudioDeviceUiListener activeAudioUiListener;
    /**
     * List order is fixed by the constructor: USB first, then Bluetooth, then headphones.
     */
    public final ArrayList<AudioDevice> audioDevices;

    public final ConnectionManagerDeviceCallback deviceCallback;

    public ConnectionManagerImpl(final DeviceManager.AudioDeviceScanListener scanListener,
                                 @NonNull final AudioRoutingStrategy routingStrategy,
                                 @NonNull AudioDeviceManager audioDeviceManager,
                                 @NonNull BluetoothActiveDevice bluetoothActiveDevice) {
        audioDevices = new ArrayList<>();
        // This route callback is referenced only by the strategy, through setMediaRouteCallback
        // below.
        ConnectionManagerMediaRouteCallback routeCallback = new ConnectionManagerMediaRouteCallback(this);
        deviceCallback = new ConnectionManagerDeviceCallback(this);
        this.scanListener = scanListener;
        this.routingStrategy = routingStrategy;
        this.audioDeviceManager = audioDeviceManager;
        // The listener is set before the Bluetooth device is created from this same
        // BluetoothActiveDevice, so that device's events already go to the shared callback.
        bluetoothActiveDevice.setListener(deviceCallback);
        routingStrategy.setMediaRouteCallback(routeCallback);
        audioDevices.add(audioDeviceManager.createUSBDevice(deviceCallback));
        audioDevices.add(audioDeviceManager.createBluetoothDevice(deviceCallback, bluetoothActiveDevice));
        audioDevices.add(audioDeviceManager.createHeadphoneDevice(deviceCallback));
    }

    @Override
    public void cleanup() {
        // Each device's own cleanup runs first, then the strategy is detached and cleaned up.
        for (AudioDevice audioDevice : audioDevices) {
            audioDevice.cleanup();
        }
        // Clearing the callback before the strategy's own cleanup means no route event from it can
        // reach this manager afterwards.
        routingStrategy.setMediaRouteCallback(null);
        routingStrategy.cleanup();
    }

    @Nullable
    @Override
    public AudioDeviceCallback getAudioDeviceCallback() {
        return deviceCallback;
    }

    @NonNull
    @Override
    public List<AudioDevice> getAudioDevices() {
        // Returns the internal list itself, so changes made by callers affect the devices that
        // onStart, onStop and cleanup iterate over.
        return audioDevices;
    }

    @Override
    public void onStart() {
        for (AudioDevice audioDevice : audioDevices) {
            audioDevice.registerDevice();
        }
    }

    @Override
    public void onStop() {
        for (AudioDevice audioDevice : audioDevices) {
            audioDevice.unregisterDevice();
        }
    }

    @Nullable
    @Override
    public ActiveAudioDeviceUiListener getActiveAudioDevUiListener() {
        return activeAudioUiListener;
    }

    @NonNull
    @Override
    public String getCurrentDeviceName() {
        return routingStrategy.getCurrentDeviceName();
    }

    @NonNull
    @Override
    public DeviceType getCurrentDeviceType() {
        return routingStrategy.getCurrentDeviceType();
    }

    @Override
    public void removeActiveDeviceCallback() {
        // Only clears the UI listener field; later device events then skip the UI update.
        activeAudioUiListener = null;
    }

    @Override
    public void requestMediaRoute() {
        routingStrategy.requestCurrentRoute();
    }

    @Override
    public void setActiveAudioUiListener(@NonNull ActiveAudioDeviceUiListener activeDeviceUiListener) {
        activeAudioUiListener = activeDeviceUiListener;
    }
}
