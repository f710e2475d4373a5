/*
 * Maps the output device an AudioRouteFinder track is routed to onto a
 * ConnectionManager.DeviceType.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

import android.media.AudioDeviceInfo
import com.galrera.listening.connection.AudioRouteFinder
import com.galrera.listening.connection.ConnectionManager

class AudioRoutedDevice(private val audioRouteFinder: AudioRouteFinder) {

    fun findRoutedDeviceType(): ConnectionManager.DeviceType {
        // When no track can be created, this returns DEVICE_NONE before reaching release, which
        // runs only once a track exists.
        if (audioRouteFinder.createAudioTrack() == null)
            return ConnectionManager.DeviceType.DEVICE_NONE

        // The routed type is read before release is called.
        val devType = getDeviceType(audioRouteFinder.routedDeviceType)

        audioRouteFinder.release()

        return devType
    }

    fun getDeviceType(type: Int?): ConnectionManager.DeviceType {
        // A null type counts as the speaker, while any non-null type not listed below, such as a
        // Bluetooth one, gives DEVICE_NONE.
        if (type == null) return ConnectionManager.DeviceType.DEVICE_SPEAKER

        return when (type) {
            // Headphones
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_WIRED_HEADSET, -> ConnectionManager.DeviceType.DEVICE_HEADPHONES

            // USB
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_USB_ACCESSORY, -> ConnectionManager.DeviceType.DEVICE_USB

            // Speaker
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE,
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, -> ConnectionManager.DeviceType.DEVICE_SPEAKER

            else -> ConnectionManager.DeviceType.DEVICE_NONE
        }
    }

}
