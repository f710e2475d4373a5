package com.galrera.listening.connection.devices;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.devices.bluetooth.BluetoothDevice;
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDevice;

/**
 * Creates the audio outputs the connection manager watches.
 */
public interface AudioDeviceManager {
   AudioDevice createUSBDevice(ConnectionManager.AudioDeviceCallback callback);

   AudioDevice createBluetoothDevice(ConnectionManager.AudioDeviceCallback callback,
                                     BluetoothActiveDevice bluetoothActiveDevice);

   AudioDevice createHeadphoneDevice(ConnectionManager.AudioDeviceCallback callback);

   /** The Bluetooth device made by createBluetoothDevice, or null before it. */
   BluetoothDevice getBluetoothDevice();
}
