/*
 * Earbud version of the Telstar firmware updater that decides how a device disconnection is
 * handled, returning true when the event is consumed.
 */
package com.galrera.listening.devices.firmware

import android.util.Log

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.firmware.model.DeviceFwUpdater
import com.galrera.listening.devices.firmware.model.TelstarFwUpdater
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.utils.DeviceHelper

class EarbudFwUpdater(device: ShureListeningDevice, deviceManager: DeviceManager) : TelstarFwUpdater(device, deviceManager) {

    override fun handleDeviceDisconnection(disconnectedDevice: ShureListeningDevice?,
                                           device: ShureListeningDevice,
                                           listener: DeviceFwUpdater.Listener
    ): Boolean {
        // A null disconnected device is never handled.
        if (disconnectedDevice == null) {
            return false
        }
        val updating = isUpdating()
        Log.d("EarbudFwUpdater", "handleDeviceDisconnection:updating:" + updating)

        // While updating, every disconnection is swallowed, so the listener is not told
        // mid-update.
        if (updating) {
            return true
        }

        // Only the device being updated triggers onDeviceDisconnected; any other device falls
        // through to false.
        if (DeviceHelper.areDevicesSame(disconnectedDevice, device)) {
            listener.onDeviceDisconnected()
            return true
        }
        return false
    }

}
