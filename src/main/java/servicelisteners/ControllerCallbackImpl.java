package servicelisteners;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.player.service.PlaybackService;

/**
 * The service's own view of its session: keeps the playback state and the notification and
 * foreground state in step with it.
 */
public final class ControllerCallbackImpl extends MediaControllerCompat.Callback {
    public final PlaybackService service;

    public ControllerCallbackImpl(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        service.playbackState = state;
        if (state != null) {
            PlaybackService.updateForegroundState(service, state, service.mediaController.getMetadata());
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        PlaybackStateCompat state = service.playbackState;
        if (state != null) {
            PlaybackService.updateForegroundState(service, state, metadata);
        }
    }
}
