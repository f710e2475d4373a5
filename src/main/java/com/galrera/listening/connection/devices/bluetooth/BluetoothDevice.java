package com.galrera.listening.connection.devices.bluetooth;

import com.galrera.listening.connection.devices.AudioDevice;

/**
 * The Bluetooth output: an audio device that also follows media route changes.
 */
public interface BluetoothDevice extends AudioDevice {
   void onMediaRouteChanged();

   /** Asks for the active Bluetooth route after the device has had time to connect its profile. */
   void requestAudioRouteBtDeviceDelayed();
}
