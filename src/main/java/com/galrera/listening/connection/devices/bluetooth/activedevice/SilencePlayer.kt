/*
 * Contract for silent playback, which BluetoothActiveDeviceInfo plays to provoke a route.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

interface SilencePlayer {
    fun play()
    fun stop()
}
