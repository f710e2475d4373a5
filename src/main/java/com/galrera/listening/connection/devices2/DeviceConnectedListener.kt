/*
 * Receives connected devices by type and name, and removals by type.
 */
package com.galrera.listening.connection.devices2

interface DeviceConnectedListener {
    fun addConnectedDevice(deviceType: DeviceType, name: String)
    fun removeConnectedDevice(deviceType: DeviceType)
}
