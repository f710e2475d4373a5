/*
 * Builds the USB, Bluetooth and wired headset outputs from one shared Context, giving each the
 * callback it reports through. Only the Bluetooth output is kept, so getBluetoothDevice can return
 * it later; it stays null until createBluetoothDevice runs, and each later call replaces it.
 */
package com.galrera.listening.connection.devices;

import android.content.Context;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.devices.bluetooth.BluetoothDevice;
import com.galrera.listening.connection.devices.bluetooth.BluetoothDeviceImpl;
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDevice;

public class AudioDeviceManagerImpl implements AudioDeviceManager {
   public final Context context;
   public BluetoothDevice bluetoothDevice;

   public AudioDeviceManagerImpl(Context context) {
      this.context = context;
   }

   @Override
   public AudioDevice createUSBDevice(ConnectionManager.AudioDeviceCallback callback) {
      return new UsbDevice(context, callback);
   }

   @Override
   public AudioDevice createBluetoothDevice(ConnectionManager.AudioDeviceCallback callback,
                                            BluetoothActiveDevice bluetoothActiveDevice) {
      // Stored before it is returned, so getBluetoothDevice hands out the same instance this
      // caller received.
      bluetoothDevice = new BluetoothDeviceImpl(context, callback, bluetoothActiveDevice);
      return bluetoothDevice;
   }

   @Override
   public AudioDevice createHeadphoneDevice(ConnectionManager.AudioDeviceCallback callback) {
      return new WiredHeadsetDevice(context, callback);
   }

   @Override
   public BluetoothDevice getBluetoothDevice() {
      return bluetoothDevice;
   }
}
