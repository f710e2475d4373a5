/*
 * Contract between the Bluetooth connection code and the active-device scanner. Callers feed it
 * A2DP service connect and disconnect events, start and stop scans, and register listeners that
 * receive scan results, route changes and the active device's name.
 */
package com.galrera.listening.connection.devices2

import android.bluetooth.BluetoothA2dp

import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo

interface BtActiveRequestHandler {
    fun shouldForceRouteCheck(): Boolean
    fun isActiveDeviceDisconnected(address: String): Boolean

    interface BtActiveScanResultListener {
        fun onScanComplete(devices: Set<AudioDevInfo>)
        fun onMediaRouteChanged()
    }

    interface ActiveBtRouteResultListener {
        fun onActiveBtDeviceFound(name: String)
        fun onNoActiveBtDeviceFound()
    }

    fun setBtScanResultListener(listenerBt: BtActiveScanResultListener)
    fun setActiveBtRouteResultListener(listener: ActiveBtRouteResultListener)
    fun removeScanListener()
    fun onBtServiceConnected(bluetoothA2dp: BluetoothA2dp)
    fun onBtServiceDisconnected()
    fun start()
    fun stop()
    fun cleanup()
    fun setActiveDevice(device: AudioDevInfo)
}
