package player;

import android.util.Log;

import com.galrera.listening.player.model.playback.PlaybackController;

import java.io.IOException;

/**
 * Playback work of the controller: kind 0 starts (or resumes) the prepared track, applying a
 * pending seek, and reports a track that fails to open as ended; kind 1 handles the end of the
 * current track by moving on in the queue.
 */
public final class PlaybackRunnable implements Runnable {
    public final PlaybackController controller;
    public final int kind;

    public PlaybackRunnable(PlaybackController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                synchronized (controller.stateLock) {
                    try {
                        controller.player.start();
                    } catch (IOException | IllegalStateException e) {
                        Log.w("PlaybackController", "start: " + e);
                        controller.playerState = PlaybackController.AudioPlayerState.ERROR;
                        controller.serviceCallback.onPlaybackError();
                        // A track that can't be opened ends at once, so the queue moves on past it.
                        controller.onCompletion(controller.player);
                        return;
                    }
                    if (controller.pendingSeekPos > 0) {
                        controller.player.seekTo(controller.pendingSeekPos);
                        controller.clearPendingSeekPos();
                    }
                    controller.playerState = PlaybackController.AudioPlayerState.PLAYING;
                }
                controller.serviceCallback.onPlaybackStart();
                controller.updatePlaybackState();
                break;
            case 1:
                controller.isSeeking = false;
                controller.handleNext();
                break;
            default:
                break;
        }
    }
}
