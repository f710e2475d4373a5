/*
 * Contract the main screen presenter uses to connect a UI object to media playback and to hear
 * when the connection is ready and recent-played data has loaded.
 */
package com.galrera.listening.mainscreen.model;

public interface MainModel {

    void setConnectionListener(ConnectionListener connectionListener);

    void setSubscriptionListener(SubscriptionListener subscriptionListener);

    void connectActivity(Object activity);

    void disconnectActivity(Object ui);

    void onDestroy(Object ui);

    interface ConnectionListener {
        void onActivityConnected();
    }

    interface SubscriptionListener {
        void onRecentPlayedDataLoaded(String rootId);
    }
}
