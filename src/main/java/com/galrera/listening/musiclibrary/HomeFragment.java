/*
 * Hosts the home view and passes permission, connection, menu and back-press events to it. In
 * onViewCreated it reads the add-songs flag from the arguments and configures the view. It then
 * builds the model and presenter, tells the presenter the mode and asks it to inflate the view.
 * The flag controls three things: whether the home menu is inflated, whether back cancels edit
 * mode, and whether the view enters add-songs mode. onAttach must find a MainCommunicator host,
 * because onViewCreated reads the runtime permission from it.
 */
package com.galrera.listening.musiclibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.mainscreen.MainCommunicator;
import com.galrera.listening.mainscreen.permission.PermissionResultCallback;
import com.galrera.listening.mainscreen.view.MainBaseFragment;
import com.galrera.listening.musiclibrary.home.model.HomeModelImpl;
import com.galrera.listening.musiclibrary.home.presenter.HomePresenter;
import com.galrera.listening.musiclibrary.home.presenter.HomePresenterImpl;
import com.galrera.listening.musiclibrary.home.view.HomeScreenView;

/**
 * Home screen of the music library; hosts the {@link HomeScreenView}.
 */
public class HomeFragment extends MainBaseFragment implements
        PermissionResultCallback,
        MediaBrowserConnectionResult,
        HomeScreenView.Listener {

    /**
     * Set from the "add_songs" argument in onViewCreated; it stays false when there are no
     * arguments or the key is missing.
     */
    public boolean addSongsMode;
    /**
     * Assigned only if the host context implements MainCommunicator; onViewCreated dereferences it
     * without checking.
     */
    public MainCommunicator mainCommunicator;
    public HomeScreenView homeView;

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        if (context instanceof MainCommunicator) {
            mainCommunicator = ((MainCommunicator) context);
        }
    }

    public void onBackPressed() {
        if (addSongsMode) {
            // Back presses outside add-songs mode are not acted on here.
            homeView.onCancelEditMode();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (!addSongsMode) {
            // In add-songs mode no home menu is inflated, so the options menu gets only whatever
            // the superclass adds.
            inflater.inflate(ResourceIds.menu.home, menu);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.home, container, false);
    }

    @Override
    public void onMediaBrowserConnected() {
        // Connection and permission callbacks can arrive before onViewCreated, so both skip the
        // view while it is null.
        if (homeView != null) {
            homeView.onMediaBrowserConnected();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The item is always forwarded to the view; the return value comes from the superclass.
        homeView.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPermissionsGranted() {
        if (homeView != null) {
            homeView.onPermissionsGranted();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // The mode is read first because both the view setup below and the presenter depend on it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            addSongsMode = bundle.getBoolean("add_songs");
        }

        homeView = view.findViewById(ResourceIds.id.homeView);
        homeView.setFragment(this);
        homeView.setListener(this);
        // Requires onAttach to have found a MainCommunicator; otherwise this line throws.
        homeView.setRuntimePermission(mainCommunicator.getRuntimePermission());

        if (addSongsMode) {
            homeView.onAddSongsMode();
        }

        HomeModelImpl model = new HomeModelImpl();
        HomePresenter presenter = new HomePresenterImpl(homeView, model);
        // The presenter learns the mode before inflateView, so the first inflation already
        // reflects add-songs mode.
        presenter.setAddSongsMode(addSongsMode);
        homeView.setPresenter(presenter);
        presenter.inflateView();
    }

    @Override
    public void openScreen(@NonNull final String screen, @Nullable final Bundle args) {
        navigateToScreen(screen, args);
    }
}
