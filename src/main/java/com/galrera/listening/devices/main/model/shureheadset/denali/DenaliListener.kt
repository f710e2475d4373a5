/*
 * Handles the Denali readiness callback by first marking the wrapped device ready, then reporting
 * the connection to analytics, and finally forwarding the ready device to every listener
 * registered on the device, in that order.
 */
package com.galrera.listening.devices.main.model.shureheadset.denali

import android.util.Log
import com.galrera.interfaces.DenaliDeviceListener
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDev
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetListener

class DenaliListener(device: ShureHeadsetDev, listeningDevice: ShureListeningDevice) :
    ShureHeadsetListener(device, listeningDevice) , DenaliDeviceListener {

    override fun onDeviceReady(shureDenaliDevice: ShureDenaliDevice) {
        Log.d(DenaliListener::class.java.simpleName, "onDeviceReady:$shureDenaliDevice")
        // Runs before any registered listener is notified, so the device is already marked ready
        // when they receive the callback.
        device.onDeviceReady()

        Analytics.getInstance().onDeviceConnected(listeningDevice)

        val listeners = device.listeners
        // Locks on the shared listeners collection, so changes to it made elsewhere under the same
        // lock cannot interleave with this loop.
        synchronized(listeners) {
            for (listener in listeners) {
             listener.onDeviceReady(shureDenaliDevice)
            }
        }
    }
}
