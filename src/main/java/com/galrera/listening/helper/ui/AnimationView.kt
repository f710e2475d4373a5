/*
 * Plays a raw video resource on a TextureView and ties the MediaPlayer's lifetime to the view's
 * surface. The listener set in init does two things. Whenever a surface appears, it releases any
 * earlier player, creates a new one bound to a Surface over the texture, and marks the surface
 * ready. When the surface is destroyed, it detaches the player and releases that Surface. start()
 * plays at once once the surface is ready, and otherwise records a request that the surface
 * callback honours later. stop() drops that request, releases the player and removes the listener,
 * so a later surface creates no player.
 */
package com.galrera.listening.helper.ui

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.annotation.RawRes

internal class AnimationView(private val textureView: TextureView, @RawRes private val resourceId: Int, private val looping: Boolean = true) {
    /**
     * True only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed. start() reads it
     * to decide whether to play now or defer.
     */
    private var surfaceReady = false
    private var mediaPlayer: MediaPlayer? = null
    private var startRequested: Boolean = false;
    private var videoSurface: Surface? = null

    private inner class PreparedListener  : MediaPlayer.OnPreparedListener {

        override fun onPrepared(mediaPlayer: MediaPlayer) {
            // Set when start() ran before the surface existed. A player from create() is already
            // prepared, so onSurfaceTextureAvailable starts that request instead.
            if (startRequested) {
                startPlayer()
            }
        }
    }

    init {
        textureView.surfaceTextureListener = object: TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                surfaceReady = false
                mediaPlayer?.setSurface(null)
                videoSurface?.release()
                videoSurface = null
                // Returning true lets the TextureView release the SurfaceTexture itself, so
                // nothing may render on it after this callback.
                return true
            }

            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                mediaPlayer?.apply {
                    release()
                }
                mediaPlayer = MediaPlayer.create(textureView.context, resourceId)
                mediaPlayer?.apply {
                    val surface = Surface(surfaceTexture)
                    videoSurface = surface
                    setSurface(surface)
                    isLooping = looping
                }
                mediaPlayer?.setOnPreparedListener(PreparedListener())
                surfaceReady = true
                // The player from create() is already prepared, so a pending request starts here.
                if (startRequested) {
                    startPlayer()
                }
            }
        }
    }


    private  fun startPlayer() {
        // start() throws IllegalStateException if the player is in a state that cannot play. The
        // exception is logged here instead of reaching start() or the surface callbacks.
        try {
            mediaPlayer?.start();
        } catch (e: IllegalStateException) {
            Log.e("AnimationView", "Unable to start player:" + e.message)
        }
    }

    fun start() {
        if ( surfaceReady) {
            startPlayer()
        } else {
            startRequested = true
        }
    }

    fun stop() {
        startRequested = false
        try {
            mediaPlayer?.stop();
        } catch (e: IllegalStateException) {
            Log.e("AnimationView", "Unable to stop player:" + e.message)
        }
        mediaPlayer?.release()
        mediaPlayer = null

        textureView.surfaceTextureListener = null;
    }

    fun show() {
        textureView.visibility = View.VISIBLE
    }

    fun hide() {
        textureView.visibility = View.GONE

    }
}
