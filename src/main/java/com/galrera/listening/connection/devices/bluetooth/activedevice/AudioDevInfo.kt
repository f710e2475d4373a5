/*
 * Gives a device's address and name as plain strings.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

interface AudioDevInfo {
    fun address(): String
    fun name(): String
}
