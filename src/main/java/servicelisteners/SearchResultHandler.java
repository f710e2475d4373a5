/*
 * Completes a pending search request when the library returns results for its query.
 */
package servicelisteners;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.galrera.listening.musiclibrary.model.MediaManager;
import com.galrera.listening.player.service.PlaybackService;

import java.util.List;

/**
 * Sends search results to the search request waiting under the same query.
 */
public final class SearchResultHandler implements MediaManager.SearchResultListener {
    public final PlaybackService service;

    public SearchResultHandler(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onDataLoaded(List<MediaBrowserCompat.MediaItem> mediaItems, String query) {
        // The query is the key, so it must match the stored string exactly; removing it means each
        // request is answered once and an unmatched query is dropped.
        MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result =
                service.pendingSearchResults.remove(query);
        if (result != null) {
            result.sendResult(mediaItems);
        }
    }
}
