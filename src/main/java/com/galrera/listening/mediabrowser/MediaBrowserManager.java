/*
 * Keeps one shared connection from the app to the playback service's media browser and fans its
 * events out to listeners. The connection, children and search callbacks each hold this manager
 * and read or write its public fields, so connectionState, connectedActivity and the listener
 * fields are shared state. A caller connects with an activity, waits for the connection listener,
 * and only then subscribes; subscribing earlier just reports not connected to every subscription
 * listener. State moves from NOT_CONNECTED (1) to CONNECTING (2) on connect and to CONNECTED (3)
 * in the connection callback.
 */
package com.galrera.listening.mediabrowser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.player.service.PlaybackService;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;

public class MediaBrowserManager implements MediaBrowserContract {
    // Connection states of the media browser
    static final int CONNECTION_STATUS_NOT_CONNECTED = 1;
    static final int CONNECTION_STATUS_CONNECTING = 2;
    static final int CONNECTION_STATUS_CONNECTED = 3;

    public static final MediaBrowserManager instance = new MediaBrowserManager();
    public final HashSet<SubscriptionListener> subscriptionListeners;
    public final MediaBrowserConnectionCallback connectionCallback;
    public final ChildrenSubscriptionCallback subscriptionCallback;
    public final SearchResultCallback searchCallback;
    public SearchResultListener searchResultListener;
    public ConnectionListener connectionListener;
    /**
     * Returns to NOT_CONNECTED on disconnectFromMediaBrowser or when the connection is suspended.
     */
    public int connectionState = CONNECTION_STATUS_NOT_CONNECTED;
    public MediaBrowserCompat mediaBrowser;
    /**
     * The activity that receives the MediaControllerCompat once the connection completes; compared
     * by reference to spot a repeated connect or a disconnect from another object.
     */
    public Activity connectedActivity;
    public MediaBrowserManager() {
        subscriptionListeners = new HashSet<>();
        connectionCallback = new MediaBrowserConnectionCallback(this);
        subscriptionCallback = new ChildrenSubscriptionCallback(this);
        searchCallback = new SearchResultCallback(this);
    }

    public static MediaBrowserManager getInstance() {
        return instance;
    }

    public void connectToMediaBrowser(Object ui) {
        // Rebuilds the browser if terminate dropped it.
        if (mediaBrowser == null) {
            initializeMediaBrowser();
        }
        // A non-activity argument, or the activity already recorded, only logs the current state;
        // for example, a second connect from the same activity while CONNECTING changes nothing.
        if (!(ui instanceof Activity) || connectedActivity == ui) {
            StringBuilder loggingBuilder = new StringBuilder("connectToMediaBrowser(): ");
            loggingBuilder.append("connection already requested for ");
            loggingBuilder.append(ui);
            loggingBuilder.append(" state:");
            switch (connectionState) {
                case CONNECTION_STATUS_CONNECTING:
                    loggingBuilder.append("CONNECTING");
                    break;
                case CONNECTION_STATUS_CONNECTED:
                    loggingBuilder.append("CONNECTED");
                    break;
                case CONNECTION_STATUS_NOT_CONNECTED:
                    loggingBuilder.append("NOT_CONNECTED");
                    break;
                default:
                    loggingBuilder.append("null");
            }
            Log.i("MediaBrowserManager", loggingBuilder.toString());
        } else {
            // A new activity replaces the recorded one even while a connect is under way, so the
            // controller goes to whichever activity asked last.
            connectedActivity = (Activity) ui;
            if (connectionState == CONNECTION_STATUS_NOT_CONNECTED) {
                mediaBrowser.connect();
                connectionState = CONNECTION_STATUS_CONNECTING;
            } else if (connectionState == CONNECTION_STATUS_CONNECTED) {
                // When already connected, onConnected is posted to the calling thread's looper
                // instead of being called directly, so the new activity gets its own controller
                // and the listener hears of success after this call returns.
                Handler h = new Handler();
                h.post(connectionCallback::onConnected);
            }
        }
    }

    public void disconnectFromMediaBrowser(Object ui) {
        // Only the recorded activity can end the connection; a call from any other object, or when
        // already not connected, does nothing.
        if (connectionState != CONNECTION_STATUS_NOT_CONNECTED && connectedActivity == ui) {
            mediaBrowser.disconnect();
            connectionState = CONNECTION_STATUS_NOT_CONNECTED;
            connectedActivity = null;
        }
    }

    public void initializeMediaBrowser() {
        // Built once with the application context. terminate clears it when not connected, so the
        // next call builds a new one.
        if (mediaBrowser == null) {
            Context context = ListeningApplication.getAppContext();
            mediaBrowser = new MediaBrowserCompat(context,
                    new ComponentName(context, PlaybackService.class),
                    connectionCallback, null);
        }
    }

    public boolean isConnected() {
        return connectionState == CONNECTION_STATUS_CONNECTED;
    }

    public void search(String query, Bundle bundle) {
        // When not connected, this only starts connecting, unless a connect is already under way;
        // the query is not run and no listener is told.
        if (mediaBrowser.isConnected()) {
            mediaBrowser.search(query, bundle, searchCallback);
        } else if (connectionState == CONNECTION_STATUS_NOT_CONNECTED) {
            mediaBrowser.connect();
            connectionState = CONNECTION_STATUS_CONNECTING;
        }
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void setSearchResultListener(SearchResultListener searchResultListener) {
        this.searchResultListener = searchResultListener;
    }

    @Override
    public void setSubscriptionListener(SubscriptionListener subscriptionListener) {
        // Listeners are kept in a set, so registering the same adapter again leaves a single
        // entry; MainModelImpl relies on this when it registers its adapter for each new
        // subscription listener.
        subscriptionListeners.add(subscriptionListener);
    }

    public void subscribe(String id, String...args) {
        if (isConnected()) {
            // The null check runs only when connected; when not connected, a null id just triggers
            // the not-connected notices.
            if (id == null) throw new InvalidParameterException("Media id should not be null");
            Bundle extras = new Bundle();
            // Recents ids read args[0] as the limit flag, so they need at least one argument;
            // "true" gives limit_recent_records = true.
            if("_RECENTS_ADDED_".equals(id) || "_RECENTS_PLAYED_".equals(id)) {
                extras.putBoolean("limit_recent_records", Boolean.parseBoolean(args[0]));
            } else {
                // Example: args {"true", "42", "false"} give is_album_artist true,
                // original_artist_id 42 and has_composer false, with no composer key; a fourth
                // argument is used only when the third parses to true, and a non-numeric second
                // argument makes Long.parseLong throw.
                if(args!= null && args.length > 0) {
                    extras.putBoolean("is_album_artist", Boolean.parseBoolean(args[0]));
                    if(args.length > 1) {
                        extras.putLong("original_artist_id", Long.parseLong(args[1]));
                    }
                    if(args.length > 2) {
                        boolean hasComposer = Boolean.parseBoolean(args[2]);
                        extras.putBoolean("has_composer", hasComposer);
                        if(hasComposer && args.length > 3) {
                            extras.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, args[3]);
                        }
                    }
                }
            }
            // Dropping any earlier subscription to the same id first makes the new extras apply
            // and keeps the id bound to one callback.
            mediaBrowser.unsubscribe(id);
            mediaBrowser.subscribe(id, extras, subscriptionCallback);
        } else {
            // Iterates over a copy, so a listener may unsubscribe itself inside the callback.
            for (SubscriptionListener listener : new ArrayList<>(subscriptionListeners)) {
                listener.onMediaBrowserNotConnected();
            }
        }
    }

    /**
     * Leaves connectionState and the connection listener unchanged. A browser that is connected or
     * connecting stays for the activity that owns it; otherwise the next connect builds a new one.
     */
    public void terminate() {
        this.searchResultListener = null;
        // Empties the whole set, including listeners registered by other users of this shared
        // instance.
        subscriptionListeners.clear();
        if (connectionState == CONNECTION_STATUS_NOT_CONNECTED) {
            mediaBrowser = null;
        }
    }

    public void unsubscribe(SubscriptionListener subscriptionListener) {
        // Removing a listener that is not registered does nothing.
        subscriptionListeners.remove(subscriptionListener);
    }

}
