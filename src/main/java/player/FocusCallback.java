package player;

import app.progress.AudioFocusHelper;

import com.galrera.listening.player.model.playback.PlaybackController;

/**
 * What the player does when audio focus changes: it pauses on a loss, lowers its volume while
 * another app may duck it, and resumes after a short loss once focus comes back.
 */
public final class FocusCallback implements AudioFocusHelper.FocusCallback {
    private static final float DUCK_VOLUME = 0.2f;

    public final PlaybackController controller;
    public boolean pausedByTransientLoss;

    public FocusCallback(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onAudioFocusGranted() {
        if (controller.player != null) {
            controller.player.setVolume(1.0f);
        }
        if (pausedByTransientLoss) {
            pausedByTransientLoss = false;
            controller.startPlaybackThread();
        }
    }

    @Override
    public void onAudioFocusLoss() {
        pausedByTransientLoss = false;
        controller.handlePause();
    }

    @Override
    public void onAudioFocusLossTransient() {
        pausedByTransientLoss = controller.isPlaying();
        controller.handlePause();
    }

    @Override
    public void onAudioFocusCanDuck() {
        if (controller.player != null) {
            controller.player.setVolume(DUCK_VOLUME);
        }
    }
}
