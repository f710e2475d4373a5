/*
 * Drives the main screen through its lifecycle and sits between model and view. onStart registers
 * this presenter as the model's connection listener and connects the host; when the connection
 * completes, it tells the view and subscribes to recent-played data once; loaded results go
 * straight to the view. onStop undoes the subscription and connection, and onDestroy hands
 * teardown to the model. The presenter also serves as the view's listener, handing it the
 * connection and feature managers.
 */
package com.galrera.listening.mainscreen.presenter;

import androidx.annotation.NonNull;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.feature.FeatureManager;
import com.galrera.listening.mainscreen.model.MainModel;
import com.galrera.listening.mainscreen.view.MainView;

public class MainPresenterImpl implements MainPresenter,
        MainModel.ConnectionListener,
        MainModel.SubscriptionListener,
        MainView.Listener {

    public final ConnectionManager connectionManager;
    public final MainModel model;
    public final MainView view;
    public final FeatureManager featureManager;
    /**
     * Guards against subscribing again when the connection callback fires more than once, as it
     * does when the manager reposts onConnected for an already connected browser.
     */
    public boolean subscribed = false;

    public MainPresenterImpl(final MainView view,
                             final MainModel model,
                             final FeatureManager featureManager,
                             final ConnectionManager connectionManager) {
        this.model = model;
        this.view = view;
        this.featureManager = featureManager;
        this.connectionManager = connectionManager;
        // Registers here so the view can reach the managers and report stop and destroy as soon as
        // the presenter exists.
        this.view.setListener(this);
    }

    @Override
    public void createView(DeviceManager ui) {
        view.inflateView(ui);
    }


    @Override
    public void init() {
    }

    @Override
    public void onStop(Object ui) {
        // Resets the flag and drops both listeners before disconnecting, so the next onStart
        // subscribes again and any event that still arrives is discarded by the model's adapters.
        subscribed = false;
        model.setSubscriptionListener(null);
        model.setConnectionListener(null);
        model.disconnectActivity(ui);
    }

    @Override
    public void onDestroy(Object ui) {
        model.onDestroy(ui);
    }

    @Override
    public void onStart(Object ui) {
        model.setConnectionListener(this);
        model.connectActivity(ui);
    }

    @Override
    public void onActivityConnected() {
        view.onActivityConnected();
        // Subscription needs a live connection, so it is only requested from this callback and not
        // from onStart.
        if (!subscribed) {
            model.setSubscriptionListener(this);
            subscribed = true;
        }
    }

    @Override
    public void onRecentPlayedDataLoaded(String rootId) {
        view.onRecentPlayedDataLoaded(rootId);
    }

    @Override
    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    @NonNull
    @Override
    public FeatureManager getFeatureManager() {
        return this.featureManager;
    }

}
