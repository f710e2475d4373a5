/*
 * Filters child-list loads from the media browser and reports a non-empty recent-played load to
 * the model's subscription listener.
 */
package com.galrera.listening.mainscreen.model;

import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;

import com.galrera.listening.mediabrowser.MediaBrowserContract;

import java.util.List;
import java.util.Objects;

public final class SubscriptionListenerAdapter implements MediaBrowserContract.SubscriptionListener {
    public final MainModelImpl model;

    public SubscriptionListenerAdapter(final MainModelImpl model) {
        this.model = model;
    }

    @Override
    public void onMediaBrowserNotConnected() {
        Log.i("MainModelImpl", "Media Browser not connected or still connecting");
    }

    @Override
    public void onMediaLoaded(String rootId, List<MediaBrowserCompat.MediaItem> list) {
        // Loads for "_SOUND_MACHINE_" are ignored, and so are empty lists; any other parent id
        // with at least one item is forwarded, provided a model listener is set.
        if(Objects.equals(rootId, "_SOUND_MACHINE_")) {
            return;
        }
        if (!list.isEmpty() && this.model.subscriptionListener != null) {
            this.model.subscriptionListener.onRecentPlayedDataLoaded(rootId);
        }
    }
}
