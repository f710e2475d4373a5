package com.galrera.listening.player.model.playback

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Defines the set of playback actions that the audio player supports.
 *
 * These flags correspond to MediaSessionCompat playback capabilities,
 * such as play, pause, skip (next/previous), seek, repeat and shuffle.
 */
object PlaybackActions {
    /**
     * A bitmask representing all supported playback actions.
     *
     * Includes:
     * - PLAY
     * - PAUSE
     * - PLAY_PAUSE
     * - SKIP_TO_NEXT
     * - SKIP_TO_PREVIOUS
     * - SEEK_TO
     * - PLAY_FROM_MEDIA_ID
     * - SET_REPEAT_MODE
     * - SET_SHUFFLE_MODE
     */
    val supportedActions: Long
        get() = PlaybackStateCompat.ACTION_PLAY or
            /**
             * Each flag is a distinct bit, so OR only combines them and their order does not
             * matter. The getter recomputes the mask on each read.
             */
            PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
            PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE
}
