/*
 * Wraps a device controller and gates its audio device scan listener on a simulator flag. In
 * simulator mode, setting the listener immediately reports the fixed simulator address to it, and
 * the getter then returns null. Outside simulator mode, the stored listener is returned as set.
 */
package com.galrera.listening.mainscreen

import com.galrera.interfaces.ShureListeningDeviceCntrlr
import com.galrera.listening.devices.main.model.DeviceManager

const val SIMULATOR_DEVICE_ADDRESS = "00:00:00:00:00:00"

class DeviceControllerWrapper(private val deviceController: ShureListeningDeviceCntrlr, private val simulatorMode:Boolean) {
    private var storedListener: DeviceManager.AudioDeviceScanListener? = null
    val audioDevScanListener: DeviceManager.AudioDeviceScanListener?
        get() {
            return if (simulatorMode) {
                null
            } else {
                storedListener
            }
        }

    // Fallback ShureListeningDeviceCntrlr Audio Device Scan Listener will fire immediately
    // if simulator mode enabled.
    fun setAudioDevScanListener(listener: DeviceManager.AudioDeviceScanListener) {
        storedListener = listener
        if (simulatorMode) {
            // Fake mac address for simulator.
            listener.onActiveBtAudioDeviceFound(SIMULATOR_DEVICE_ADDRESS)
        }
    }
    fun getDeviceController() : ShureListeningDeviceCntrlr = deviceController
}
