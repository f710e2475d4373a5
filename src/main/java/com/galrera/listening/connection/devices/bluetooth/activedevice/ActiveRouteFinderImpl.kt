/*
 * Decides which connected Bluetooth device carries audio and tells the listener. findActiveDevice
 * first asks the A2DP proxy which devices are playing. If none are, it falls back to
 * AudioRouteFinder's routed device, and if that also finds nothing it reports no device. Each hit
 * goes through routeToDevice, which reads isForceRouteCheck and updates activeDeviceAddress.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

import android.Manifest
import android.bluetooth.BluetoothA2dp
import androidx.annotation.RequiresPermission
import com.galrera.listening.connection.AudioRouteFinder
import com.galrera.listening.connection.devices.bluetooth.BluetoothWrapper

class ActiveRouteFinderImpl(private val routedDeviceFinder: AudioRouteFinder) : ActiveRouteFinder {

    private var listener: BluetoothActiveDevice? = null
    override var isForceRouteCheck: Boolean = false
    override var activeDeviceAddress: String? = null

    /**
     * With force route check on, a device whose address equals the stored one is not reported
     * again: if the last address was A, finding A gives no callback but finding B does. With it
     * off, every hit is reported. The address is stored either way.
     */
    private fun routeToDevice(btWrapper: BluetoothWrapper) {
        if (isForceRouteCheck) {
            if (activeDeviceAddress != btWrapper.device.address) {
                listener?.onActiveBtAudioDeviceFound(btWrapper)
            }
        } else {
            listener?.onActiveBtAudioDeviceFound(btWrapper)
        }
        activeDeviceAddress = btWrapper.device.address
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    override fun findActiveDevice(
        connectedDevices: List<BluetoothWrapper>,
        a2dpProxy: BluetoothA2dp,
    ) {
        // Every matching device in a pass is reported, so with two playing devices the listener
        // hears both and the later one's address stays stored.
        var routedToBtDeviceFound = false
        // If A2DP is playing on a device, it should be set to the active device
        for (connectedDevice in connectedDevices) {
            if (a2dpProxy.isA2dpPlaying(connectedDevice.device)) {
                routedToBtDeviceFound = true
                routeToDevice(connectedDevice)
            }
        }
        if (!routedToBtDeviceFound) {
            // If there is no device that is known to be playing A2DP
            // Check if the routedDeviceFinder shows that the audio is being routed to that device
            for (connectedDevice in connectedDevices) {
                if (routedDeviceFinder.areConnectedAndRoutedDeviceSame(connectedDevice.device)) {
                    routedToBtDeviceFound = true
                    routeToDevice(connectedDevice)
                }
            }
        }

        // Only when neither pass matched is the stored address cleared, so the next force-checked
        // hit is always reported.
        if (!routedToBtDeviceFound) {
            listener?.onNoActiveBtDevice()
            activeDeviceAddress = null
        }
    }

    override fun setListener(bluetoothActiveDevice: BluetoothActiveDevice?) {
        this.listener = bluetoothActiveDevice
    }
}
