/*
 * Checks whether a playlist track count has reached a cap that depends on the Android version, and
 * plays a short error tone as feedback.
 */
package com.galrera.listening.musiclibrary.helper

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import com.galrera.listening.helper.SdkHelper

class PlaylistTracksLimitHelper {

    val maxPlaylistTrackLimit : Int
        get() = if (SdkHelper.isAtleastAndroid11()) 250 else 2000

    fun isPlaylistTrackOverLimit(trackCount: Long): Boolean {
        // The check is inclusive: on Android 11 or later, 250 tracks already count as over the
        // limit; on older versions the cap is 2000.
        if (trackCount >= maxPlaylistTrackLimit) {
            return true
        }
        return false
    }

    fun playErrorTone() {
        val toneG = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        toneG.startTone(ToneGenerator.TONE_SUP_ERROR, 1000)
        // Releases the generator on the main looper after the same 1000 ms the tone plays.
        Handler(Looper.getMainLooper()).postDelayed({ toneG.release() }, 1000)
    }
}
