/*
 * Tracks bluetooth audio output and hands its events to BluetoothDevicePresenterImpl. The
 * constructor registers a receiver for ACL connect, ACL disconnect and adapter state broadcasts,
 * which stays active until cleanup. registerDevice and unregisterDevice bracket the A2DP profile
 * proxy and the activityPaused flag. Delayed work runs on a main-looper handler, and
 * unregisterDevice and cleanup drop every pending post.
 */
package com.galrera.listening.connection.devices.bluetooth;

import receiver.IntentReceiver;

import connection.bluetooth.ActiveDeviceDisconnectRunnable;
import connection.bluetooth.BluetoothProfileListener;
import connection.bluetooth.BluetoothRouteRunnable;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDevice;

public class BluetoothDeviceImpl implements BluetoothDevice{

   public final BluetoothActiveDevice activeDevice;
   public final Context context;
   public final BluetoothAdapter bluetoothAdapter;
   public final ConnectionManager.AudioDeviceCallback callback;
   // 3 selects the bluetooth handling of the shared receiver
   public final IntentReceiver bluetoothReceiver = new IntentReceiver(this, 3);
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final BluetoothDevicePresenterImpl presenter;


   //flag to monitor if app is pasued.
   public boolean activityPaused = false;
   //A2DP profile proxy.
   public BluetoothProfile profile;

   public BluetoothDeviceImpl(@NonNull Context context,
                              @NonNull ConnectionManager.AudioDeviceCallback audioDeviceCallback,
                              @NonNull BluetoothActiveDevice activeDevice){
      this.context = context;
      this.callback = audioDeviceCallback;
      this.activeDevice = activeDevice;

      // getDefaultAdapter returns null on hardware without bluetooth, and registerDevice checks
      // for that before requesting a proxy.
      bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      presenter = new BluetoothDevicePresenterImpl(this, callback, activeDevice);

      //register for acl connect and disconnect events
      IntentFilter filter = new IntentFilter();
      filter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED);
      filter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED);
      filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
      context.registerReceiver(bluetoothReceiver, filter);
   }

   @Override
   public void registerDevice() {
      Log.d("BluetoothDeviceImpl", "registerDevice: ");

      if(bluetoothAdapter != null){
         // The proxy is delivered later through profileListener, not returned here.
         bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.A2DP);
      }
      activityPaused = false;
   }

   @Override
   public void unregisterDevice() {
      Log.d("BluetoothDeviceImpl", "unregisterDevice: ");
      // Set first, so disconnects arriving from now on take the immediate background path in
      // handleDeviceDisconnected.
      activityPaused = true;
      if(profile != null){
         bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, profile);
      }
      profile = null;
      activeDevice.setBluetoothA2dp(null);
      // A null token removes every pending callback and message, including both delayed runnables.
      handler.removeCallbacksAndMessages(null);
   }

   @Override
   @NonNull
   public ConnectionManager.DeviceType getDeviceType() {
      return ConnectionManager.DeviceType.DEVICE_BLUETOOTH;
   }

   @Override
   public void cleanup() {
      presenter.cleanup();
      context.unregisterReceiver(bluetoothReceiver);
      handler.removeCallbacksAndMessages(null);
   }

   @Override
   public void onMediaRouteChanged() {
      Log.d("BluetoothDeviceImpl", "onMediaRouteChanged() called activityPaused:" + activityPaused);
      presenter.onMediaRouteChanged(activityPaused);
   }


   @Override
   public void requestAudioRouteBtDeviceDelayed(){
      // Runs BluetoothRouteRunnable on the main looper after 6000 ms unless unregisterDevice or
      // cleanup cancels it first.
      handler.postDelayed(new BluetoothRouteRunnable(this), 6000);
   }

   public static void handleDeviceDisconnected(final BluetoothDeviceImpl deviceImpl, android.bluetooth.BluetoothDevice device) {
      // A null device yields a null address, which is passed to the presenter as is.
      String address = device != null ? device.getAddress() : null;

      deviceImpl.presenter.onBTDeviceDisconnected(address);
      // While paused, the disconnection is handled at once. Otherwise it waits 6000 ms and is
      // cancelled if unregisterDevice runs first.
      if (deviceImpl.activityPaused) {
         deviceImpl.presenter.handleBackgroundDeviceDisconnection(address);
      } else {
         deviceImpl.handler.postDelayed(new ActiveDeviceDisconnectRunnable(deviceImpl, address), 6000);
      }
   }

   /**
    * Like every field initializer, this runs before the constructor body, so the listener exists
    * whenever registerDevice passes it to getProfileProxy.
    */
   public final BluetoothProfileListener profileListener = new BluetoothProfileListener(this, 0);
}
