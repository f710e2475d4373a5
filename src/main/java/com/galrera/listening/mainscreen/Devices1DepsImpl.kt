/*
 * Builds and owns the first device stack. The device manager wraps the controller. The connection
 * manager is fed by a routing strategy, an audio device manager and a Bluetooth active-device
 * lookup. Both are created once in init.
 */
package com.galrera.listening.mainscreen

import android.content.Context
import com.galrera.listening.connection.AudioRouteFinderImpl
import com.galrera.listening.connection.AudioRoutingStrategy
import com.galrera.listening.connection.AudioRoutingStrategyFactory
import com.galrera.listening.connection.ConnectionManager
import com.galrera.listening.connection.ConnectionManagerImpl
import com.galrera.listening.connection.devices.AudioDeviceManagerImpl
import com.galrera.listening.connection.devices.bluetooth.activedevice.ActiveRouteFinderImpl
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDeviceInfo
import com.galrera.listening.connection.devices.bluetooth.activedevice.SilencePlayerImpl
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl

internal class Devices1DepsImpl(context: Context, deviceControllerWrapper: DeviceControllerWrapper): MainDeps, Devices1Deps {
    private val deviceManager: DeviceManagerImpl
    private val connectionManager: ConnectionManagerImpl

    init {
        val audioRoutingStrategy: AudioRoutingStrategy = AudioRoutingStrategyFactory.createDeviceRoutingStrategy(context)
        // A single route finder is shared by the active-route finder and the silence player.
        val audioRouteFinder = AudioRouteFinderImpl()
        val bluetoothActiveDeviceInfoGetter = BluetoothActiveDeviceInfo(
                ActiveRouteFinderImpl(audioRouteFinder),
                SilencePlayerImpl(context, audioRouteFinder))

        deviceManager = DeviceManagerImpl(deviceControllerWrapper.getDeviceController())

        // This must come before the connection manager is built, because the wrapper's getter is
        // read next. That getter returns the device manager, or null in simulator mode, where this
        // call has already reported the simulator address to it.
        deviceControllerWrapper.setAudioDevScanListener(deviceManager)

        connectionManager = ConnectionManagerImpl(
                deviceControllerWrapper.audioDevScanListener,
                audioRoutingStrategy,
                AudioDeviceManagerImpl(context),
                bluetoothActiveDeviceInfoGetter)

    }

    override fun getDeviceManager(): DeviceManager = deviceManager

    override fun getConnectionManager(): ConnectionManager = connectionManager
}
