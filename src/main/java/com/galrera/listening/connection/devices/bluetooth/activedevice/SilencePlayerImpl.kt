/*
 * Plays a short buffer of silence through a track from AudioRouteFinder while keeping Bluetooth
 * SCO on, and records where that track was routed.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

import android.content.Context
import android.media.AudioManager
import android.util.Log
import com.galrera.listening.connection.AudioRouteFinder

class SilencePlayerImpl(
    val context: Context,
    private val audioRouteFinder: AudioRouteFinder,
) : SilencePlayer {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * 16,000 bytes, all zero, written whole on each play.
     */
    private val silenceBuffer = ByteArray(16_000)

    init {
        for (i in 0 until 16_000) {
            silenceBuffer[i] = 0
        }
        // Normal mode with speakerphone off, so output is not forced to the built-in speaker while
        // SCO starts.
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = false

        // start an SCO connection
        audioManager.isBluetoothScoOn = true
        audioManager.startBluetoothSco()
    }

    override fun play() {
        Log.i("SilencePlayer", "play")

        // stop() may have ended the SCO connection, so start it again
        audioManager.isBluetoothScoOn = true
        audioManager.startBluetoothSco()

        // Without a track, SCO is still restarted but nothing is written or recorded.
        val track = audioRouteFinder.createAudioTrack() ?: return
        track.write(silenceBuffer, 0, silenceBuffer.size)
        track.play()
        // The routed device is read right after play and handed to the finder before its release.
        audioRouteFinder.setRoutedDevice(track.routedDevice)
        audioRouteFinder.release()
    }

    override fun stop() {
        Log.i("SilencePlayer", "stop")

        audioManager.stopBluetoothSco()
    }
}
