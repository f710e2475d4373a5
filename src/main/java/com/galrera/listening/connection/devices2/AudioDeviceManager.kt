/*
 * Declares factory operations that set up Bluetooth, wired and USB audio device handlers.
 */
package com.galrera.listening.connection.devices2

interface AudioDeviceManager {
    fun createBluetoothDevice()
    fun createWiredDevice()
    fun createUsbDevice()
}
