/*
 * Handler bound to the given looper. A completion message runs PlaybackRunnable kind 1 on that
 * looper's thread, which clears the controller's seeking flag and moves to the next track. Any
 * other message is ignored.
 */
package player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galrera.listening.player.model.playback.PlaybackController;

/**
 * The controller's main-thread handler: message 1 is the player's completion of a track.
 */
public final class PlaybackHandler extends Handler {
    public static final int MSG_COMPLETION = 1;

    public final PlaybackController controller;

    public PlaybackHandler(PlaybackController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_COMPLETION) {
            new PlaybackRunnable(controller, 1).run();
        }
    }
}
