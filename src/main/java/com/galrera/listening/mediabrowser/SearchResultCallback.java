/*
 * Forwards search results from the media browser to the manager's current search result listener.
 * The field is read at delivery time, so once terminate clears it, results are dropped; the extras
 * bundle is never passed on.
 */
package com.galrera.listening.mediabrowser;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;

import java.util.List;

public final class SearchResultCallback extends MediaBrowserCompat.SearchCallback {
    public final MediaBrowserManager manager;

    public SearchResultCallback(final MediaBrowserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSearchResult(@NonNull String query, Bundle extras, @NonNull List<MediaBrowserCompat.MediaItem> items) {
        if (manager.searchResultListener != null) {
            this.manager.searchResultListener.onSearchComplete(query, items);
        }
    }
}
