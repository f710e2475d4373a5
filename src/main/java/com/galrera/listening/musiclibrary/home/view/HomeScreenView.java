/*
 * View contract that the presenter and the hosting fragment use to drive the home screen. The
 * setters inject the fragment, listener, presenter and permission helper before inflateView. The
 * callbacks report loaded data, changed items, granted permissions and a connected media browser.
 */
package com.galrera.listening.musiclibrary.home.view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrera.listening.mainscreen.permission.RuntimePermission;
import com.galrera.listening.musiclibrary.home.presenter.HomePresenter;

/**
 * View Contract for Home page music browsing.
 */

public interface HomeScreenView {

    void inflateView();

    void setRuntimePermission(RuntimePermission runtimePermission);

    void setFragment(Fragment fragment);

    void setListener(Listener listener);

    void setPresenter(HomePresenter presenter);

    void onItemClicked(String listItemText);

    void onAddSongsMode();

    void onCancelEditMode();

    void onOptionsItemSelected(MenuItem item);

    void notifyItemChanged(int index);

    void onDataLoaded();

    void onMediaBrowserConnected();

    void onPermissionsGranted();

    void setupToolbar();

    /**
     * Implemented by the host to open another screen by name, with optional arguments.
     */
    interface Listener {
        void openScreen(@NonNull String screen, @Nullable Bundle bundle);
    }
}
