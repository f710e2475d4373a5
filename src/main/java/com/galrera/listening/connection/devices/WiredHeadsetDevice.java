/*
 * Reports wired headsets as DEVICE_HEADPHONES through a receiver for the system headset plug
 * broadcast. The receiver is active only between registerDevice and unregisterDevice, and cleanup
 * releases nothing.
 */
package com.galrera.listening.connection.devices;

import receiver.IntentReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galrera.listening.connection.ConnectionManager;

public class WiredHeadsetDevice implements AudioDevice{

   public final ConnectionManager.AudioDeviceCallback callback;
   // 2 selects the wired headset handling of the shared receiver
   public final IntentReceiver headsetReceiver = new IntentReceiver(this, 2);
   public final Context context;
   public boolean connected;

   public WiredHeadsetDevice(Context context, ConnectionManager.AudioDeviceCallback audioDeviceCallback){
      this.context = context;
      this.callback = audioDeviceCallback;
   }


   @Override
   public ConnectionManager.DeviceType getDeviceType() {
      return ConnectionManager.DeviceType.DEVICE_HEADPHONES;
   }

   @Override
   public void registerDevice() {
      IntentFilter headsetFilter = new IntentFilter();
      headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
      // ACTION_HEADSET_PLUG is a sticky broadcast, so the current plug state is delivered right
      // after registering.
      context.registerReceiver(headsetReceiver, headsetFilter);
   }

   @Override
   public void unregisterDevice() {
      // Must follow registerDevice; Android throws IllegalArgumentException for a receiver that is
      // not registered.
      context.unregisterReceiver(headsetReceiver);
   }

   @Override
   public void cleanup() {

   }
}
