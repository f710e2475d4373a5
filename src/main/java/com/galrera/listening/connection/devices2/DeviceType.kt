/*
 * Kinds of audio output device, with DEVICE_NONE meaning no device.
 */
package com.galrera.listening.connection.devices2

enum class DeviceType {
    DEVICE_NONE,
    DEVICE_SPEAKER,
    DEVICE_BLUETOOTH,
    DEVICE_HEADPHONES,
    DEVICE_USB
}
