/*
 * Declares the three listener kinds the media browser manager reports to and the setters that
 * register them. Subscription listeners receive every loaded child list tagged with its parent id,
 * plus a not-connected signal.
 */
package com.galrera.listening.mediabrowser;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public interface MediaBrowserContract {

    interface ConnectionListener {
        void onConnectionSuccess();
    }

    interface SearchResultListener {
        void onSearchComplete(String query, List<MediaBrowserCompat.MediaItem> results);
    }

    interface SubscriptionListener {
        void onMediaBrowserNotConnected();

        void onMediaLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children);
    }

    void setSearchResultListener(SearchResultListener listener);
    void setSubscriptionListener(SubscriptionListener listener);

    void setConnectionListener(ConnectionListener connectionListener);
}
