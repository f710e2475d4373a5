/*
 * Hosts a MusicLibraryBase view and forwards lifecycle, menu, permission, connection and
 * activity-result events to it, with the category chosen by each subclass through getCategory. In
 * onViewCreated it finds the view, wires the model, media loader, rename executor and presenter,
 * and links presenter and view in both directions. The libraryView field is the state shared by
 * every callback. It stays null until onViewCreated runs, so callbacks that can arrive earlier
 * check for null. saveState may run before the view exists; its copy is handed to the view during
 * onViewCreated.
 */
package com.galrera.listening.musiclibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.mainscreen.ActivityResultCallback;
import com.galrera.listening.mainscreen.permission.PermissionResultCallback;
import com.galrera.listening.mainscreen.view.MainBaseFragment;
import com.galrera.listening.mediabrowser.MediaBrowserManager;
import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.musiclibrary.model.MusicModelImpl;
import com.galrera.listening.musiclibrary.operation.RenameOpExecutorImpl;
import com.galrera.listening.musiclibrary.presenter.MusicBasePresenter;
import com.galrera.listening.musiclibrary.presenter.MusicBasePresenterImpl;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.view.MusicLibraryBase;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the list of music for different categories. Handles subscribing for music data and passing
 * various events to {@link MusicLibraryBase} for processing.
 */
public abstract class BaseFragment extends MainBaseFragment implements
        PermissionResultCallback,
        MediaBrowserConnectionResult,
        MediaInfo,
        ActivityResultCallback,
        MusicLibraryBase.Listener,
        PlayerMenuListener {

    /**
     * Keys under which saveState copies two ints; the copy is passed to the library view in
     * onViewCreated.
     */
    public static final String KEY_POSITION = "position";
    public static final String KEY_OFFSET = "offset";

    /**
     * Null until onViewCreated assigns it, which is why the permission, connection and
     * subscription callbacks guard against null.
     */
    public MusicLibraryBase libraryView;
    /**
     * Holds only the copy made by saveState; it stays null if saveState was never called, and that
     * null is what passSavedState receives.
     */
    public Bundle savedState;

    @Override
    @NotNull
    public abstract MediaCategory getCategory();

    @Override
    public void handleActivityResult(int requestCode, int resultCode) {
        // 5000 is the request code used for delete requests
        if(requestCode == 5000){
            // Results for any other request code are ignored by this fragment.
            libraryView.handleDeleteResult(resultCode);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu contents depend on the subclass category, so the same fragment code yields
        // different menus per screen.
        libraryView.inflateMenu(menu, inflater, getCategory());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.library_base, container, false);
    }

    @Override
    public void onDestroyView() {
        // Lets the library view release its resources before the base class finishes tearing down
        // the fragment's view.
        libraryView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onMediaBrowserConnected() {
        // The view may not be created yet when the connection is established.
        if (libraryView == null) {
            return;
        }

        libraryView.onConnected();
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // Items on the RECENT screen are not forwarded, but the method still returns true, so the
        // selection is reported as handled in every case.
        if (getCategory() != MediaCategory.RECENT) {
            libraryView.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPermissionsGranted() {
        if (libraryView == null) {
            return;
        }

        libraryView.subscribe();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fragments reach onStart only after onViewCreated, so libraryView is already set here.
        libraryView.onStart();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // The view must get its fragment and listener before the saved state and presenter arrive,
        // because the later setup calls go through the same instance.
        libraryView = view.findViewById(ResourceIds.id.libraryBase);
        libraryView.setFragment(this);
        libraryView.setListener(this);

        libraryView.passSavedState(savedState);

        // The fragment's arguments reach the model here, so flags set by factories such as
        // RecentsFragment.newInstance end up in the model.
        MusicModelImpl model = new MusicModelImpl(
                (AppCompatActivity) getActivity(),
                this,
                MediaBrowserManager.getInstance(),
                getArguments());
        MediaLoader mediaLoader = new MediaLoader();

        // The same MediaLoader instance is shared by the rename executor and the presenter.
        RenameOpExecutorImpl renameOpExecutor = new RenameOpExecutorImpl(mediaLoader);

        MusicBasePresenter presenter =
                new MusicBasePresenterImpl(model, mediaLoader, renameOpExecutor);

        // The presenter and view each keep a reference to the other; both calls are needed for
        // events to flow either way.
        libraryView.setPresenter(presenter);
        presenter.setView(libraryView);
    }

    @Override
    public void openScreen(@NonNull final String screen, @Nullable final Bundle args) {
        navigateToScreen(screen, args);
    }

    /**
     * Copies only the position and offset ints; Bundle.getInt yields 0 for a missing key, so a
     * bundle holding position 12 and no offset is stored as position 12, offset 0.
     */
    public void saveState(Bundle savedState){
        this.savedState = new Bundle();
        this.savedState.putInt(KEY_POSITION, savedState.getInt(KEY_POSITION));
        this.savedState.putInt(KEY_OFFSET, savedState.getInt(KEY_OFFSET));
    }

    /**
     * This screen does not track whether the playlist dialog is showing.
     */
    @Override
    public void setPlaylistDialogShowing(boolean playlistDialogShowing) {
    }

    /**
     * Safe to call before the view exists; it then does nothing and subscription waits for a later
     * trigger.
     */
    public void subscribe() {
        if (libraryView == null) {
            return;
        }

        libraryView.subscribe();
    }

    @Override
    public void subscribeOnMenuEvent() {
        // Unlike subscribe, this call has no null guard and expects onViewCreated to have run.
        libraryView.subscribeOnMenuEvent();
    }

    /**
     * Does nothing while libraryView is null, mirroring subscribe.
     */
    public void unsubscribe() {
        if (libraryView == null) {
            return;
        }

        libraryView.unsubscribe();
    }

    @Override
    public void unsubscribeOnMenuEvent() {
        // Like subscribeOnMenuEvent, this call expects the view to exist already.
        libraryView.unsubscribeOnMenuEvent();
    }
}
