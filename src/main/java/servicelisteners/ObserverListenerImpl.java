package servicelisteners;

import android.net.Uri;

import com.galrera.listening.musiclibrary.view.MediaObserver;
import com.galrera.listening.player.service.PlaybackService;

/**
 * When media files change, drops deleted files from the queue and moves off a deleted current
 * track.
 */
public final class ObserverListenerImpl implements MediaObserver.MediaObserverListener {
    public final PlaybackService service;

    public ObserverListenerImpl(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onMediaChanged(Uri uri) {
        service.playbackController.onRefresh();
        service.mediaQueue.onRefresh();
    }
}
