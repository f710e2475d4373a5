/*
 * Delivers each child list the media browser loads to every subscription listener registered on
 * the manager. The parent id is passed through, so each listener filters by id itself. Both
 * overloads behave the same, and the options bundle is ignored.
 */
package com.galrera.listening.mediabrowser;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ChildrenSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
    public final MediaBrowserManager manager;

    public ChildrenSubscriptionCallback(final MediaBrowserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
        // Iterates over a copy, so a listener that unsubscribes or registers during delivery does
        // not break the loop.
        for (MediaBrowserContract.SubscriptionListener listener : new ArrayList<>(manager.subscriptionListeners)) {
            listener.onMediaLoaded(parentId, children);
        }
    }

    @Override
    public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children, @NonNull Bundle options) {
        for (MediaBrowserContract.SubscriptionListener listener : new ArrayList<>(manager.subscriptionListeners)) {
            listener.onMediaLoaded(parentId, children);
        }
    }

}
