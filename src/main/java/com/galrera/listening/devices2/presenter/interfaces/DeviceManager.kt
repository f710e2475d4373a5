/*
 * Contract for finding devices and tracking connected ones. Discovery can target one MAC address
 * or run without one. Registered listeners hear when devices become available or unavailable, and
 * get the found set when a scan ends.
 */
package com.galrera.listening.devices2.presenter.interfaces

import com.galrera.listening.devices.main.model.DeviceBanner
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice

interface DeviceManager {

    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun startDiscovery(macAddress: String)
    fun startDiscovery()
    fun stopDiscovery()

    fun setDeviceBanner(deviceBanner: DeviceBanner)

    fun getConnectedDeviceList(): Set<ShureBtDevice>
    interface Listener {
        fun onDeviceAvailable(device: ShureBtDevice)
        fun onDeviceUnavailable(device: ShureBtDevice)
        fun onScanComplete(devs: Set<ShureBtDevice>)
    }
}
