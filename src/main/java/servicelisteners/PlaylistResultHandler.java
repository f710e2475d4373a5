/*
 * Completes pending browse requests when the library has loaded playlists, playlist tracks or
 * sound machine sounds. Both callbacks share one path through sendResult, using the service's
 * pending children map keyed by parent id.
 */
package servicelisteners;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.galrera.listening.musiclibrary.model.MediaManager;
import com.galrera.listening.player.service.PlaybackService;

import java.util.List;

/**
 * Sends loaded playlists, playlist tracks and sound machine sounds to the browse request waiting
 * for them.
 */
public final class PlaylistResultHandler implements MediaManager.PlaylistListener, MediaManager.SoundMachineListener {
    public final PlaybackService service;

    public PlaylistResultHandler(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onPlaylistDataLoaded(List<MediaBrowserCompat.MediaItem> data, String playlistIdWithLabel) {
        sendResult(data, playlistIdWithLabel);
    }

    @Override
    public void onSoundMachineDataLoaded(List<MediaBrowserCompat.MediaItem> smMediaItems, String mediaId) {
        sendResult(smMediaItems, mediaId);
    }

    /**
     * The key must be the same parent id the request was stored under; the playlist callback
     * passes its id with label as it comes.
     */
    private void sendResult(List<MediaBrowserCompat.MediaItem> items, String parentId) {
        // Removing the result means each request is answered once; an unmatched or repeated id
        // finds null and is dropped.
        MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result =
                service.pendingChildrenResults.remove(parentId);
        if (result != null) {
            result.sendResult(items);
        }
    }
}
