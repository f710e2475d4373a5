/*
 * Turns Bluetooth connection events from the BluetoothDeviceImpl view into route requests and
 * disconnection reports. Route lookups go through the shared BluetoothActiveDevice, which the
 * constructor links back to this presenter. A disconnection compares an address with the active
 * device's address and reports to the callback only on a match or a null address. The in-progress
 * flag is only stored here, for other classes to read and set.
 */
package com.galrera.listening.connection.devices.bluetooth;

import androidx.annotation.Nullable;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDevice;

import java.util.List;

public class BluetoothDevicePresenterImpl implements BluetoothDevicePresenter {

   public final BluetoothDeviceImpl view;
   public final ConnectionManager.AudioDeviceCallback callback;
   public final BluetoothActiveDevice activeDevice;
   public boolean audioRouteRequestInProgress;

   public BluetoothDevicePresenterImpl(BluetoothDeviceImpl view,
                                       ConnectionManager.AudioDeviceCallback callback,
                                       BluetoothActiveDevice activeDevice) {
      this.view = view;
      this.callback = callback;
      this.activeDevice = activeDevice;
      // Done inside the constructor, so the link is in place before any route request below
      // reaches activeDevice.
      activeDevice.setPresenter(this);
   }

   @Override
   public boolean isAudioRouteRequestInProgress() {
      return audioRouteRequestInProgress;
   }

   @Override
   public void setAudioRouteRequestInProgress(boolean inProgress) {
      audioRouteRequestInProgress = inProgress;
   }

   /** The A2DP proxy is up: with a device connected, find the one audio plays on. */
   public void onBtA2dpConnected(List<android.bluetooth.BluetoothDevice> connectedDevices) {
      if (connectedDevices != null && !connectedDevices.isEmpty()) {
         requestAudioRouteBtDevice(ConnectionManager.DeviceType.DEVICE_BLUETOOTH);
      }
   }

   /** While the app is in front, a route change makes it look for the active device again. */
   public void onMediaRouteChanged(boolean activityPaused) {
      if (!activityPaused) {
         activeDevice.setForceRouteCheck(true);
         requestAudioRouteBtDevice(ConnectionManager.DeviceType.DEVICE_BLUETOOTH);
      }
   }

   public void requestAudioRouteBtDevice(ConnectionManager.DeviceType type) {
      // Only the Bluetooth type leads to a lookup; any other type is ignored.
      if (type == ConnectionManager.DeviceType.DEVICE_BLUETOOTH) {
         activeDevice.requestAudioRouteBtDevice();
      }
   }

   /** A null address (profile or adapter gone) counts as the active device. */
   public boolean isActiveDeviceDisconnected(@Nullable String address) {
      // Example: with active address X, a call with X or with null returns true and one with Y
      // returns false, so another device dropping leaves the route alone.
      return address == null || address.equals(activeDevice.getActiveDeviceAddress());
   }

   public void onBTDeviceDisconnected(@Nullable String address) {
      if (isActiveDeviceDisconnected(address)) {
         callback.removeConnectedDevice(ConnectionManager.DeviceType.DEVICE_BLUETOOTH);
      }
   }

   public void handleBackgroundDeviceDisconnection(@Nullable String address) {
      if (isActiveDeviceDisconnected(address)) {
         callback.onNoActiveBtDevice();
      }
   }

   public void cleanup() {
      activeDevice.cleanup();
   }
}
