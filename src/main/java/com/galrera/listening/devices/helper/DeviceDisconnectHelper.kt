package com.galrera.listening.devices.helper

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager

/**
 * Helper singleton class to check if device screen should be closed after when disconnect has happened
 */
object DeviceDisconnectHelper {

    /**
     * Exit when no device is left connected, or when this device is no longer in the list.
     */
    fun shouldExitScreen(deviceManager: DeviceManager, device: ShureListeningDevice): Boolean =
        deviceManager.getConnectedDeviceList().isEmpty() || deviceManager.isActiveDeviceRemovedFromList(device)
}
