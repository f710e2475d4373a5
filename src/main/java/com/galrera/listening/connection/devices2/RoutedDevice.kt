package com.galrera.listening.connection.devices2

import android.media.AudioDeviceInfo
import com.galrera.listening.connection.AudioRouteFinder

/**
 * Finds the type of the device that audio is currently routed to,
 * by creating an audio track and checking which device it is routed to.
 */
class RoutedDevice(private val routedDeviceFinder: AudioRouteFinder) {

    /**
     * Returns DEVICE_NONE when no audio track could be created; otherwise the finder is released
     * after the routed type is read.
     */
    fun findRoutedDeviceType(): DeviceType {
        val track = routedDeviceFinder.createAudioTrack()
        return if (track != null) {
            val deviceOrNull = routedDeviceFinder.routedDeviceType
            val device = getDeviceType(deviceOrNull)
            routedDeviceFinder.release()
            device
        } else {
            DeviceType.DEVICE_NONE
        }
    }

    fun getDeviceType(type: Int?): DeviceType {
        return when (type) {
            // A missing routed type counts as the speaker, while an unlisted type maps to
            // DEVICE_NONE.
            null -> DeviceType.DEVICE_SPEAKER
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_USB_ACCESSORY -> DeviceType.DEVICE_USB
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> DeviceType.DEVICE_HEADPHONES
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
            24, // built-in speaker (safe)
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> DeviceType.DEVICE_SPEAKER
            else -> DeviceType.DEVICE_NONE
        }
    }
}
