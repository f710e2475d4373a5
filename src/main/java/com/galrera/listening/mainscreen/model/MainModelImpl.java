/*
 * Connects the main screen's listeners to the shared MediaBrowserManager through two adapter
 * objects it owns, each holding this model. The adapters read the public listener fields at
 * delivery time, so swapping or clearing a listener here takes effect without re-registering with
 * the manager. Setting a non-null subscription listener also starts the recent-played
 * subscription. onDestroy clears the manager's connection listener and then lets terminate empty
 * its subscription listener set.
 */
package com.galrera.listening.mainscreen.model;

import com.galrera.listening.mediabrowser.MediaBrowserManager;

public class MainModelImpl implements MainModel {
    public ConnectionListener connectionListener;
    public SubscriptionListener subscriptionListener;

    public final ConnectionListenerAdapter connectionListenerAdapter = new ConnectionListenerAdapter(this);
    public final SubscriptionListenerAdapter subscriptionListenerAdapter = new SubscriptionListenerAdapter(this);
    public final MediaBrowserManager mediaBrowserManager;

    /**
     * Builds the browser up front, so a later connectActivity only has to connect it.
     */
    public MainModelImpl() {
        mediaBrowserManager = MediaBrowserManager.getInstance();
        mediaBrowserManager.initializeMediaBrowser();
    }

    @Override
    public void connectActivity(Object activity) {
        MediaBrowserManager.getInstance().setConnectionListener(connectionListenerAdapter);
        MediaBrowserManager.getInstance().connectToMediaBrowser(activity);
    }

    @Override
    public void disconnectActivity(Object activity) {
        MediaBrowserManager.getInstance().disconnectFromMediaBrowser(activity);
    }

    @Override
    public void onDestroy(Object ui) {
        mediaBrowserManager.setConnectionListener(null);
        mediaBrowserManager.setSubscriptionListener(null);
        MediaBrowserManager.getInstance().terminate();
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
        // Null only clears the field; the adapter stays registered with the manager and drops
        // events while the field is null.
        if (connectionListener != null) {
            mediaBrowserManager.setConnectionListener(connectionListenerAdapter);
        }
    }

    @Override
    public void setSubscriptionListener(SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
        if(subscriptionListener != null) {
            mediaBrowserManager.setSubscriptionListener(subscriptionListenerAdapter);
            // Passes "true", which the manager turns into limit_recent_records = true; if the
            // browser is not connected yet, the manager only reports not connected to its
            // listeners, and the adapter just logs that.
            mediaBrowserManager.subscribe("_RECENTS_PLAYED_", String.valueOf(true));
        }
    }
}
