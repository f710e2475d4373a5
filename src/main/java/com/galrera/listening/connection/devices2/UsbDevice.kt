/*
 * Tracks a USB audio device and reports it to a DeviceConnectedListener as DEVICE_USB. On
 * construction it registers a local-broadcast receiver and then scans the devices UsbManager
 * already lists, adding the first one that AudioSwitcher accepts as audio. After that, the
 * receiver adds or removes the entry as app-local connect and disconnect intents arrive, until
 * ON_DESTROY unregisters it.
 */
package com.galrera.listening.connection.devices2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galrera.listening.AudioSwitcher

private const val TAG = "UsbDevice"

/**
 * Listens for USB intents and notifies deviceConnectedListener when a USB device is connected and disconnected.
 */
class UsbDevice(val context: Context, lifecycle: Lifecycle, private val deviceConnectedListener: DeviceConnectedListener) : LifecycleObserver {

    companion object {
        private const val ACTION_USB_CONNECTED = "com.galrera.listening.ACTION_USB_CONNECTED"
        private const val ACTION_USB_DISCONNECTED = "com.galrera.listening.ACTION_USB_DISCONNECTED"
    }

    /**
     * Declared above init so it is already initialised when init registers it; moved below init,
     * registration would receive an unset receiver.
     */
    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.d(TAG, "USB receiver::onReceive: ")
            if (ACTION_USB_CONNECTED == action) {
                // A connect intent without a UsbDevice extra is ignored.
                val usbDevice = intent.getParcelableExtra<android.hardware.usb.UsbDevice>(UsbManager.EXTRA_DEVICE)
                if (usbDevice != null) {
                    addUsbDevice(usbDevice)
                }
            } else if (ACTION_USB_DISCONNECTED == action) {
                // No device check is made here: any disconnect intent removes the USB entry.
                deviceConnectedListener.removeConnectedDevice(DeviceType.DEVICE_USB)
            }
        }
    }

    init {
        lifecycle.addObserver(this)
        registerUsbConnectionReceiver()
        checkForConnectedUsbDevices(context.getSystemService(Context.USB_SERVICE) as UsbManager)
    }

    private fun checkForConnectedUsbDevices(usbManager: UsbManager) {
        usbManager.deviceList.values.forEach { device ->
            if (AudioSwitcher.isAudioDevice(device)) {
                addUsbDevice(device)
                // Returns after the first match, so the scan reports at most one USB audio device.
                return
            }
        }
    }

    private fun registerUsbConnectionReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_USB_CONNECTED)
        filter.addAction(ACTION_USB_DISCONNECTED)
        // Registered through LocalBroadcastManager, so only intents broadcast within this app's
        // process reach it, not system USB broadcasts.
        LocalBroadcastManager.getInstance(context).registerReceiver(usbReceiver, filter)
    }

    private fun unregisterUsbConnectionReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(usbReceiver)
    }

    private fun addUsbDevice(device: android.hardware.usb.UsbDevice) {
        deviceConnectedListener.addConnectedDevice(DeviceType.DEVICE_USB, device.productName)
    }

    /**
     * The only place the receiver is unregistered, so it stays registered across pause and resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanup() {
        unregisterUsbConnectionReceiver()
    }
}
