/*
 * Contract for the main screen UI. Its host forwards Android lifecycle, intent and back-press
 * events to it. It reaches its presenter through Listener for the connection and feature managers
 * and to report stop and destroy. The presenter pushes results back through onActivityConnected
 * and onRecentPlayedDataLoaded.
 */
package com.galrera.listening.mainscreen.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.feature.FeatureManager;

public interface MainView {

    void setActivity(AppCompatActivity activity);

    void inflateView(DeviceManager ui);

    void handleIntent(Intent intent);

    void setArgs(Bundle arguments);

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onPause();

    void onStop();

    boolean onBackPressed();

    void onDestroy();

    void setListener(Listener listener);

    void handleActivityResult(int requestCode, int resultCode);

    /**
     * Implemented by MainPresenterImpl, which registers itself through setListener in its
     * constructor.
     */
    interface Listener {

        ConnectionManager getConnectionManager();

        @NonNull
        FeatureManager getFeatureManager();

        void onStop(Object ui);

        void onDestroy(Object ui);
    }

    void onPermissionsGranted();

    void onRecentPlayedDataLoaded(String rootId);

    void onActivityConnected();

    void inAppReviewOfApplication();

    void navigateToEq();

    void hideTabs();

    void showTabs();
}
