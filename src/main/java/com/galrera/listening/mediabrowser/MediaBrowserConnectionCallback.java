/*
 * Updates the manager's shared state when the media browser connects or is suspended. On success
 * it installs a media controller on the recorded activity and then tells the connection listener.
 */
package com.galrera.listening.mediabrowser;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

public final class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    public final MediaBrowserManager manager;

    public MediaBrowserConnectionCallback(final MediaBrowserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected() {
        // State becomes CONNECTED before the listener runs, because a listener that subscribes at
        // once, as MainPresenterImpl does, is refused by subscribe unless isConnected returns
        // true.
        this.manager.connectionState = MediaBrowserManager.CONNECTION_STATUS_CONNECTED;
        MediaControllerCompat.setMediaController(
                manager.connectedActivity,
                new MediaControllerCompat(manager.connectedActivity, manager.mediaBrowser.getSessionToken()));
        if (this.manager.connectionListener != null) {
            this.manager.connectionListener.onConnectionSuccess();
        }
    }

    @Override
    public void onConnectionSuspended() {
        // The browser is disconnected and the state reset here; connectedActivity is kept.
        this.manager.mediaBrowser.disconnect();
        this.manager.connectionState = MediaBrowserManager.CONNECTION_STATUS_NOT_CONNECTED;
    }
}
