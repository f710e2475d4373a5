package com.galrera.listening.player.model.playback

import android.support.v4.media.session.PlaybackStateCompat

object PlaybackStateBuilder {

    /**
     * Builds a [PlaybackStateCompat] object from the given player state and position.
     *
     * This is used for updating the MediaSession with current playback status, and includes
     * supported playback actions and a playback speed of 1.0.
     *
     * @param playerState The current state of the audio player (e.g., PLAYING, PAUSED, STOPPED).
     * @param positionMs The current position in the audio (in milliseconds).
     * @return A [PlaybackStateCompat] instance representing the current playback state.
     */
    fun buildPlaybackState(playerState: PlaybackController.AudioPlayerState, positionMs: Int): PlaybackStateCompat {
        val builder = PlaybackStateCompat.Builder()
        builder.setActions(PlaybackActions.supportedActions)

        // STOPPED and ERROR always report position 0. DEFAULT maps the -1 sentinel to 0 and
        // otherwise keeps the given position.
        val (state, resolvedPosition) = when (playerState) {
            PlaybackController.AudioPlayerState.PLAYING ->
                PlaybackStateCompat.STATE_PLAYING to positionMs
            PlaybackController.AudioPlayerState.PAUSED ->
                PlaybackStateCompat.STATE_PAUSED to positionMs
            PlaybackController.AudioPlayerState.STOPPED ->
                PlaybackStateCompat.STATE_STOPPED to 0
            PlaybackController.AudioPlayerState.ERROR ->
                PlaybackStateCompat.STATE_ERROR to 0
            PlaybackController.AudioPlayerState.DEFAULT ->
                PlaybackStateCompat.STATE_NONE to if (positionMs == -1) 0 else positionMs
        }

        // Speed 1.0 lets session clients extrapolate the current position from this update while
        // playing.
        builder.setState(state, resolvedPosition.toLong(), 1.0f)
        return builder.build()
    }
}
