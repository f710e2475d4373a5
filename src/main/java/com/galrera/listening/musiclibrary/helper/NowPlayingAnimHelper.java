/*
 * Shows or hides a row's now-playing indicator ImageView, and restarts its animated vector
 * drawable while playback is in STATE_PLAYING. A selected row is visible only in STATE_PLAYING and
 * invisible in any other state. An unselected row is invisible when supportNowPlaying is set and
 * gone otherwise. Both the compat and the platform drawable types get a callback holding a
 * main-looper Handler.
 */
package com.galrera.listening.musiclibrary.helper;

import anim.CompatAnimationCallback;
import anim.PlatformAnimationCallback;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class NowPlayingAnimHelper {

    /**
     * Playback state codes compared with playbackState; only STATE_PLAYING changes behavior, so
     * STATE_NONE and STATE_PAUSED both hide a selected indicator.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    public static void setupNowPlayingView(ImageView iv, boolean itemSelected, boolean supportNowPlaying, int playbackState) {
        // a selected item is visible and animated only while playing, otherwise invisible;
        // an unselected item is invisible if now playing is supported, otherwise gone
        if (itemSelected) {
            int visibility = View.VISIBLE;
            if (playbackState == NowPlayingAnimHelper.STATE_PLAYING) {
                final Drawable playingDrawable = iv.getDrawable();
                final Handler mainHandler = new Handler(Looper.getMainLooper());

                if (playingDrawable instanceof AnimatedVectorDrawableCompat) {
                    AnimatedVectorDrawableCompat playing = (AnimatedVectorDrawableCompat) playingDrawable;
                    // Clearing first keeps repeated calls on a reused view from stacking several
                    // callbacks on one drawable.
                    playing.clearAnimationCallbacks();
                    playing.registerAnimationCallback(new CompatAnimationCallback(mainHandler));
                }
                else if (playingDrawable != null) {
                    // Any drawable that is not the compat type is cast to the platform
                    // AnimatedVectorDrawable, so the view must hold one of the two types or the
                    // cast throws.
                    AnimatedVectorDrawable playing = (AnimatedVectorDrawable) playingDrawable;
                    playing.clearAnimationCallbacks();
                    playing.registerAnimationCallback(new PlatformAnimationCallback(mainHandler));
                }
                if (playingDrawable != null) {
                    if (playingDrawable instanceof AnimatedVectorDrawableCompat) {
                        ((AnimatedVectorDrawableCompat) playingDrawable).start();
                    }
                    else {
                        ((AnimatedVectorDrawable) playingDrawable).start();
                    }
                }
            }
            else {
                visibility = View.INVISIBLE;
            }
            iv.setVisibility(visibility);
        }
        else {
            // INVISIBLE keeps the indicator's space reserved in the row, while GONE removes it
            // from layout.
            iv.setVisibility(supportNowPlaying ? View.INVISIBLE : View.GONE);
        }
    }
}
