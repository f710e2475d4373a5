/*
 * Supplies the device manager and connection manager of the first device stack.
 */
package com.galrera.listening.mainscreen

import com.galrera.listening.connection.ConnectionManager
import com.galrera.listening.devices.main.model.DeviceManager

internal interface Devices1Deps {
    fun getDeviceManager(): DeviceManager
    fun getConnectionManager(): ConnectionManager
}
