package com.galrera.listening.connection

import android.bluetooth.BluetoothDevice
import android.media.AudioDeviceInfo
import android.media.AudioTrack

/**
 * Finds the device audio is routed to, through a short-lived audio track.
 */
interface AudioRouteFinder {

    /** The type of the routed device, or null when none is known. */
    val routedDeviceType: Int?

    /** Creates the track whose routing is read; null when no track can be made. */
    fun createAudioTrack(): AudioTrack?

    fun setRoutedDevice(device: AudioDeviceInfo?)

    fun areConnectedAndRoutedDeviceSame(device: BluetoothDevice): Boolean

    fun release()
}
