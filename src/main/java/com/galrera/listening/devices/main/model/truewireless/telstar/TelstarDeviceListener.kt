/*
 * Receives Telstar device callbacks and fans them out to the listeners registered on the TwDevice.
 * It holds the listener collection's monitor while iterating, so code synchronizing on that same
 * collection cannot change it mid-delivery. Command failures and gain sensitivity changes are
 * dropped here, while driver model changes and device readiness are forwarded.
 */
package com.galrera.listening.devices.main.model.truewireless.telstar

import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessListener

private const val TAG = "TelstarDeviceListener"

/**
 * This class implements [com.galrera.interfaces.TelstarDeviceListener] on top of
 * [TrueWirelessListener] to receive true wireless device events.
 */
open class TelstarDeviceListener(device: TwDevice, listeningDevice: ShureListeningDevice):
          TrueWirelessListener(device, listeningDevice), com.galrera.interfaces.TelstarDeviceListener

{
    override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE?) {
    }

    override fun onGainSensitivityChange(sensitivity: Float) {
        //no op
    }

    override fun onEarphoneDriverModelChange(earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?) {

        Log.d(TAG, "onEarphoneDriverModelChange() called with: earphoneDriverModel = $earphoneDriverModel")

        val listeners = device.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onEarphoneDriverModelChange(earphoneDriverModel)
            }
        }
    }

    fun onDeviceReady(listeningDevice: ShureTelstarDevice){

        Log.d(TAG, "onDeviceReady:$listeningDevice")
        // The device itself is notified before its listeners, so its own ready handling has
        // already run when they are called.
        device.onDeviceReady()
        val listeners = device.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onDeviceReady(listeningDevice)
            }
        }
    }
}
