package player.ui;

import android.support.v4.media.session.MediaControllerCompat;

import com.galrera.listening.player.view.PlayerControls;
import com.galrera.listening.player.waveprogress.view.WaveProgress;

/**
 * Seeking on the waveform: the ticks pause while the user drags, the times follow the finger, and
 * letting go seeks the track there.
 */
public final class WaveProgressListener implements WaveProgress.WaveProgressChangeListener {
    public final PlayerControls controls;

    public WaveProgressListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onStartTrackingTouch(WaveProgress waveProgress) {
        controls.cancelProgressUpdates();
    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
        if (fromUser) {
            controls.updateProgressViews(progress);
        }
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(controls.activity);
        if (controller != null) {
            controller.getTransportControls().seekTo(progress);
        }
        if (controls.isPlaying()) {
            controls.startProgressUpdates();
        }
    }
}
