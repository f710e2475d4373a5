/*
 * Completes a pending browse request when the library has loaded the children of a media id.
 */
package servicelisteners;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.galrera.listening.musiclibrary.model.MediaManager;
import com.galrera.listening.player.service.PlaybackService;

import java.util.List;

/**
 * Sends the children loaded for a parent id to the browse request waiting for them.
 */
public final class MediaResultHandler implements MediaManager.Listener {
    public final PlaybackService service;

    public MediaResultHandler(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onDataLoaded(List<MediaBrowserCompat.MediaItem> mediaItems, String mediaId) {
        // Removing the result means each request is answered once; a later load for the same id,
        // or for an id nobody asked for, finds null and is dropped.
        MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result =
                service.pendingChildrenResults.remove(mediaId);
        if (result != null) {
            result.sendResult(mediaItems);
        }
    }
}
