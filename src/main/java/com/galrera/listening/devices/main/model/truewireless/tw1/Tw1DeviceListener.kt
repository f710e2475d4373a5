/*
 * Tw1DeviceListener takes TW1 callbacks. When the device is ready, it marks the model ready,
 * records the connection in analytics, and then passes the ready event to each registered listener
 * while it holds the listener collection's lock. Command failures are accepted and dropped.
 */
package com.galrera.listening.devices.main.model.truewireless.tw1

import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTw1Device
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.truewireless.telstar.TelstarDeviceListener
import com.galrera.listening.devices.main.model.truewireless.telstar.TwDevice

class Tw1DeviceListener(device: TwDevice, listeningDevice: ShureListeningDevice) : TelstarDeviceListener(device, listeningDevice), com.galrera.interfaces.Tw1DeviceListener {
    override fun onDeviceReady(listeningDevice: ShureTw1Device) {
        Log.d("Tw1DeviceListener", "onDeviceReady:$listeningDevice")
        // This runs before analytics and listeners, so the model is already marked ready when they
        // are notified.
        device.onDeviceReady()
        Analytics.getInstance().onDeviceConnected(listeningDevice)
        val listeners = device.listeners
        // Locks the collection so the loop cannot overlap other code that locks the same object to
        // change it.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onDeviceReady(listeningDevice)
            }
        }
    }

    /**
     * Does nothing, so failures are not passed to the registered listeners.
     */
    override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE?) {
    }
}
