/*
 * Turns USB attach, detach and permission-result broadcasts into updates of the PlaybackContract's
 * current playback device, and re-announces each change as an app-local broadcast. An attach event
 * for an audio device, or a granted permission for a device, goes through broadcastUsbConnected,
 * which stores the device and then sends ACTION_USB_CONNECTED with the device attached. A detach
 * clears the stored device and sends ACTION_USB_DISCONNECTED. checkForUsbDevice covers an audio
 * device that was already plugged in by scanning the system device list and sending the same
 * connect broadcast.
 */
package com.galrera.listening.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrera.listening.AudioSwitcher;
import com.galrera.listening.player.model.playback.PlaybackContract;

import java.util.HashMap;

public class UsbConnectionReceiver extends BroadcastReceiver {
	private final static String TAG = "UsbConnectionReceiver";
	/**
	 * Custom action that onReceive treats as the answer to a USB permission request; because the
	 * match uses equals, any intent carrying that answer must use exactly this string.
	 */
	public static final String ACTION_USB_PERMISSION = "com.galrera.listening.ACTION_USB_PERMISSION";
	public final PlaybackContract playbackContract;
	
	public UsbConnectionReceiver(PlaybackContract playbackContract) {
		this.playbackContract = playbackContract;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		UsbDevice dev;
		if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
			Log.d(TAG,"BroadcastReceiver USB Attached event");
			dev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			// Devices that AudioSwitcher.isAudioDevice rejects are ignored on attach, and
			// preConnected is false because the device arrived while the receiver was listening.
			if (dev != null && AudioSwitcher.isAudioDevice(dev)) {
				broadcastUsbConnected(context,dev,false);	
			}
			
		} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
			Log.d(TAG,"BroadcastReceiver USB Detached event");
			// clear the playback device and announce the disconnect
			playbackContract.updatePlaybackDevice(null);
			// No extra is read on detach, so every detach event clears the stored device and sends
			// the disconnect action with no payload.
			Intent usbIntent = new Intent("com.galrera.listening.ACTION_USB_DISCONNECTED");
			LocalBroadcastManager.getInstance(context).sendBroadcast(usbIntent);

		} else if (ACTION_USB_PERMISSION.equals(action)) {
			// notified when the user answers the USB permission request
			Log.d(TAG,"BroadcastReceiver USB Permission event");
			dev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			// A missing granted flag defaults to false and counts as a denial; a grant with no
			// device in the intent does nothing.
			if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				if (dev != null) {
					broadcastUsbConnected(context, dev, false);	
				}
			}
			else {
				Log.d(TAG, "permission denied for device " + dev);
			}
		}
	}
	
	/**
	 * The contract is updated before the broadcast is sent, so components reacting to
	 * ACTION_USB_CONNECTED find the new device already stored; the granted extra is set to true on
	 * every call.
	 */
	public final void broadcastUsbConnected(Context context, UsbDevice device, boolean preConnected) {
		// store the UsbDevice handle we are being given
		playbackContract.updatePlaybackDevice(device);
		// send out a local broadcast so that other components notice the new device
		Intent usbIntent = new Intent("com.galrera.listening.ACTION_USB_CONNECTED");
		usbIntent.putExtra(UsbManager.EXTRA_DEVICE,device);
		usbIntent.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
		// true only when called from checkForUsbDevice's scan, false for live attach and
		// permission events, letting listeners tell the two apart.
		usbIntent.putExtra("usb_pre_connected", preConnected);

		LocalBroadcastManager.getInstance(context).sendBroadcast(usbIntent);
	}

	/**
	 * Stops at the first audio device found, so with several audio devices attached only one is
	 * announced, in the HashMap's unspecified iteration order; a null UsbManager or an empty list
	 * announces nothing.
	 */
	public void checkForUsbDevice(Context context) {
		UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
		if (usbManager != null) {
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			for (UsbDevice dev : deviceList.values()) {
				if (AudioSwitcher.isAudioDevice(dev)) {
					broadcastUsbConnected(context, dev, true);
					return;
				}
			}
		}
	}
}
