/*
 * Declares the sound fetch contract: fetchSMSounds collects the tracks and hands them, together
 * with the caller's SoundMachineListener, to the Listener set through setListener.
 */
package com.galrera.listening.musiclibrary.soundmachine.model

import android.support.v4.media.MediaMetadataCompat

import com.galrera.listening.musiclibrary.model.MediaManager

interface SMManager {

    fun fetchSMSounds(soundMachineListener: MediaManager.SoundMachineListener)


    fun setListener(smManager: Listener)

    interface Listener {
        fun onSMTracksFetched(
            soundMachineListener: MediaManager.SoundMachineListener,
            tracks: MutableList<MediaMetadataCompat>
        )
    }
}
