/*
 * Forwards the media browser's connection success to the connection listener the model holds at
 * that moment, and does nothing once that listener has been cleared to null.
 */
package com.galrera.listening.mainscreen.model;

import com.galrera.listening.mediabrowser.MediaBrowserContract;

public final class ConnectionListenerAdapter implements MediaBrowserContract.ConnectionListener {

    public final MainModelImpl model;

    public ConnectionListenerAdapter(final MainModelImpl model) {
        this.model = model;
    }

    @Override
    public void onConnectionSuccess() {
        if (this.model.connectionListener != null) {
            this.model.connectionListener.onActivityConnected();
        }
    }
}
