/*
 * Reports USB audio devices to the connection manager callback as DEVICE_USB. The constructor
 * subscribes to two app-local broadcast actions through LocalBroadcastManager. It then scans
 * already attached devices and reports the first one AudioSwitcher accepts as pre-connected. The
 * receiver stays registered from construction until cleanup, and registerDevice and
 * unregisterDevice do nothing.
 */
package com.galrera.listening.connection.devices;

import usb.UsbReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrera.listening.AudioSwitcher;
import com.galrera.listening.connection.ConnectionManager;

import java.util.HashMap;

public class UsbDevice implements AudioDevice {

   public final Context context;
   public final ConnectionManager.AudioDeviceCallback callback;
   public final UsbReceiver usbReceiver;

   public UsbDevice(Context context, ConnectionManager.AudioDeviceCallback callback){
      this.context = context;
      this.callback = callback;
      this.usbReceiver = new UsbReceiver(this);

      //register receiver to monitor usb connections
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.galrera.listening.ACTION_USB_CONNECTED");
      filter.addAction("com.galrera.listening.ACTION_USB_DISCONNECTED");
      LocalBroadcastManager.getInstance(context).registerReceiver(usbReceiver, filter);

      // now check if there are already usb plugged in
      UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
      // Without a USB manager the scan is skipped, and only broadcasts can report devices.
      if (manager != null) {
         HashMap<String, android.hardware.usb.UsbDevice> deviceList = manager.getDeviceList();
         for (android.hardware.usb.UsbDevice device : deviceList.values()) {
            if (AudioSwitcher.isAudioDevice(device)) {
               connectDevice(device, true);
               // Stopping at the first match means at most one attached device is reported here.
               break;
            }
         }
      }
   }

   @Override
   public ConnectionManager.DeviceType getDeviceType() {
      return ConnectionManager.DeviceType.DEVICE_USB;
   }

   @Override
   public void registerDevice() {

   }

   @Override
   public void unregisterDevice() {

   }

   @Override
   public void cleanup() {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(usbReceiver);
   }

   public final void connectDevice(android.hardware.usb.UsbDevice device, boolean preConnected) {
      // Android returns null when the device gives no product name, and that value is forwarded
      // unchanged.
      String name = device.getProductName();
      callback.addConnectedDevice(ConnectionManager.DeviceType.DEVICE_USB, name, preConnected);
      Log.d("UsbDevice", "USB device " + name + " connected");
   }
}
