package com.galrera.listening.connection.devices.bluetooth;

/**
 * Decides what the Bluetooth device's connection events mean for the active audio route.
 */
public interface BluetoothDevicePresenter {
   boolean isAudioRouteRequestInProgress();

   void setAudioRouteRequestInProgress(boolean inProgress);
}
