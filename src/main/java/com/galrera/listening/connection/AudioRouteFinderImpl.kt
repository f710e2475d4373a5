package com.galrera.listening.connection

import android.bluetooth.BluetoothDevice
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioTrack

class AudioRouteFinderImpl : AudioRouteFinder {

    private var track: AudioTrack? = null
    private var routedDevice: AudioDeviceInfo? = null

    override val routedDeviceType: Int?
        get() = (track?.routedDevice ?: routedDevice)?.type

    override fun createAudioTrack(): AudioTrack? {
        release()
        val minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        track = try {
            AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build())
                .setAudioFormat(AudioFormat.Builder()
                    .setSampleRate(SAMPLE_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .build())
                .setBufferSizeInBytes(maxOf(minBuffer, BUFFER_SIZE))
                .build()
        } catch (e: Exception) {
            null
        }
        return track
    }

    override fun setRoutedDevice(device: AudioDeviceInfo?) {
        routedDevice = device
    }

    /** True when the last routed device is an A2DP device with the given device's address. */
    override fun areConnectedAndRoutedDeviceSame(device: BluetoothDevice): Boolean {
        val routed = routedDevice ?: return false
        return routed.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP && routed.address == device.address
    }

    override fun release() {
        track?.release()
        track = null
    }

    private companion object {
        const val SAMPLE_RATE = 8000
        const val BUFFER_SIZE = 16_000
    }
}
