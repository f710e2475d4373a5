/*
 * Handles Syveren device callbacks on top of TrueWirelessListener. When the device reports ready,
 * it marks the owning device ready, records a connection in Analytics, and then relays the event
 * to each registered listener.
 */
package com.galrera.listening.devices.main.model.truewireless.syveren

import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessListener

private const val TAG = "SyverenDeviceListener"

class SyverenDeviceListener(
    device: SyverenDev,
    listeningDevice: ShureListeningDevice
) :
    TrueWirelessListener(device, listeningDevice), com.galrera.interfaces.SyverenDeviceListener {

    override fun onDeviceReady(listeningDevice: ShureSyverenDevice) {
        Log.d(TAG, "onDeviceReady: $listeningDevice")
        device.onDeviceReady()
        Analytics.getInstance().onDeviceConnected(listeningDevice)
        // Iterates while holding the lock on device.listeners, so code that changes the list under
        // the same lock cannot alter it during the loop.
        synchronized(device.listeners) {
            for (listener in device.listeners) {
                listener.onDeviceReady(listeningDevice)
            }
        }
    }

    override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE?) {

    }
}
