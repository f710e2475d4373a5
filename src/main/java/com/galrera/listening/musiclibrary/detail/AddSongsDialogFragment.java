/*
 * Hosts a full-screen dialog where the user moves through library screens and collects track IDs,
 * then reports the result to the target fragment when the dialog closes. onCreateView reads the
 * playlist's current track IDs from the "tracks_list" argument and registers a back-stack listener
 * on the child fragment manager. On first creation it pushes the home screen through
 * createFragment, and the same method opens any later screen by name. The AddSongsResultCallback
 * methods expose both lists and the cancel path. onDismiss sends either a cancel notice or
 * tracksToAdd to the target fragment, depending on whether onCancelOperation set the cancelled
 * flag first.
 */
package com.galrera.listening.musiclibrary.detail;

import app.dialogs.CallbackDispatcher;

import commands.BackStackChangeListener;
import commands.BackPressCallback;
import commands.PlaylistAddCallback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentDialog;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galrera.listening.R;
import com.galrera.listening.musiclibrary.AlbumsFragment;
import com.galrera.listening.musiclibrary.ArtistsFragment;
import com.galrera.listening.musiclibrary.ComposerFragment;
import com.galrera.listening.musiclibrary.GenreFragment;
import com.galrera.listening.musiclibrary.HomeFragment;
import com.galrera.listening.musiclibrary.PlaylistsFragment;
import com.galrera.listening.musiclibrary.RecentlyAddedFragment;
import com.galrera.listening.musiclibrary.RecentlyPlayedFragment;
import com.galrera.listening.musiclibrary.TracksFragment;

import java.util.ArrayList;

/**
 * This class displays a full screen dialog fragment to render the add songs screens.
 */
public class AddSongsDialogFragment extends DialogFragment implements AddSongsResultCallback {

    /**
     * Track IDs collected while the dialog is open. The field is final, so the list returned by
     * getTracksToAdd is the same object that onDismiss later hands to the target fragment.
     */
    public final ArrayList<String> tracksToAdd = new ArrayList<>();
    /**
     * Starts empty and is replaced by the "tracks_list" argument whenever arguments exist. If the
     * bundle lacks that key, getStringArrayList returns null and the field becomes null.
     */
    public ArrayList<String> tracksInPlaylist = new ArrayList<>();
    /**
     * Set only by onCancelOperation. Any other dismissal leaves it false, so the collected tracks
     * are delivered instead of a cancel notice.
     */
    public boolean cancelled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_songs, container, false);
        // The same argument bundle is also handed unchanged to the first child screen below.
        if (getArguments() != null)
            tracksInPlaylist =
                    getArguments().getStringArrayList("tracks_list");
        final FragmentManager manager = getChildFragmentManager();
        manager.addOnBackStackChangedListener(new BackStackChangeListener(this, manager));
        // On recreation the child fragment manager restores its own back stack, so pushing the
        // home screen again would stack a second copy on top of the restored one.
        if (savedInstanceState == null)
            createFragment(this, "MainActivity.HOME", getArguments());
        return view;
    }

    /**
     * Returns the live list rather than a copy, so anything added to it changes what onDismiss
     * delivers.
     */
    @Override
    public ArrayList<String> getTracksToAdd() {
        return tracksToAdd;
    }

    /**
     * Can return null when the argument bundle had no "tracks_list" entry.
     */
    @Override
    public ArrayList<String> getTracksInPlaylist() {
        return tracksInPlaylist;
    }

    @Override
    public void onCancelOperation() {
        // The flag must be set before dismiss() so that onDismiss reports a cancel rather than
        // delivering the collected tracks.
        cancelled = true;
        dismiss();
    }

    /**
     * This method displays the fragments needed for each of the add song screens.
     *
     * @param parentFragment fragment screen is created under
     * @param fragmentName   name of the fragment to display
     */
    public static void createFragment(Fragment parentFragment, String fragmentName, Bundle args) {
        // A null parent gives nothing to attach to, so the call does nothing.
        if (parentFragment == null) {
            return;
        }
        Fragment newInstance = null;
        // The transaction runs on the parent's child fragment manager, so screens stack inside the
        // parent rather than in the activity.
        FragmentTransaction transaction =
                parentFragment.getChildFragmentManager().beginTransaction();

        // Maps a screen name to a new fragment. For example, "MainActivity.ARTISTALBUM" creates an
        // ArtistDetailFragment and sets ARG_IS_ALBUM_ARTIST to true. The ARTISTALBUM, GENREALBUM
        // and COMPOSERALBUM cases write into the caller's own bundle, so the caller sees that
        // change too.
        switch (fragmentName) {
            case "MainActivity.HOME":
                newInstance = new HomeFragment();
                break;
            case "MainActivity.RECENTLY_ADDED":
                newInstance = new RecentlyAddedFragment();
                break;
            case "MainActivity.RECENTLY_PLAYED":
                newInstance = new RecentlyPlayedFragment();
                break;
            case "MainActivity.ALBUM":
                newInstance = new AlbumsFragment();
                break;
            case "MainActivity.ARTIST":
                newInstance = new ArtistsFragment();
                break;
            case "MainActivity.GENRE":
                newInstance = new GenreFragment();
                break;
            case "MainActivity.TRACKS":
                newInstance = new TracksFragment();
                break;
            case "MainActivity.PLAYLIST":
                newInstance = new PlaylistsFragment();
                break;
            case "MainActivity.ALBUMTRACKS":
                newInstance = new AlbumDetailFragment();
                break;
            case "MainActivity.ARTISTTRACKS":
                newInstance = new ArtistDetailFragment();
                break;
            case "MainActivity.ARTISTALBUM":
                newInstance = new ArtistDetailFragment();
                args.putBoolean(DetailBaseFragment.ARG_IS_ALBUM_ARTIST, true);
                break;
            case "MainActivity.GENREALBUM":
                newInstance = new GenreFragment();
                args.putBoolean(DetailBaseFragment.ARG_IS_ALBUM_ARTIST, true);
                break;
            case "MainActivity.COMPOSER":
                newInstance = new ComposerFragment();
                break;
            case "MainActivity.COMPOSERALBUM":
                newInstance = new ComposerFragment();
                args.putBoolean(DetailBaseFragment.ARG_IS_ALBUM_ARTIST, true);
                break;
            case "MainActivity.PLAYLISTTRACKS":
                newInstance = new PlaylistDetailFragment();
                break;
        }
        // An unrecognised name leaves newInstance null, and the method returns before commit, so
        // the transaction opened above is dropped.
        if (newInstance == null) {
            return;
        }
        newInstance.setArguments(args);
        // replace swaps out whatever sits in frameContainer. addToBackStack(null) records the
        // change, so popping the back stack restores the previous screen.
        transaction.replace(R.id.frameContainer, newInstance);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // A ComponentDialog supplies an OnBackPressedDispatcher. Because this fragment is passed
        // as lifecycle owner, the callback is active only while the fragment is at least started
        // and is removed when the fragment is destroyed.
        ComponentDialog dialog = new ComponentDialog(getContext(), getTheme());
        BackPressCallback backPressCallback = new BackPressCallback(this, dialog);
        dialog.getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //set dialog full screen
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // MATCH_PARENT on both axes stretches the dialog window over the whole screen,
                // replacing the dialog's default size.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                // With decor fitting turned off, content draws behind the system bars, and the
                // window insets go to the listener set below.
                WindowCompat.setDecorFitsSystemWindows(window, false);
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                // Passing false requests light status bar icons instead of dark ones.
                windowInsetsController.setAppearanceLightStatusBars(false);
                ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new CallbackDispatcher(17));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // If a target fragment is set, it must implement PlaylistAddCallback, or the casts below
        // throw ClassCastException.
        super.onDismiss(dialog);
        if (cancelled) {
            // With no target fragment set, neither outcome is reported.
            if (getTargetFragment() != null) {
                ((PlaylistAddCallback) getTargetFragment()).onAddSongsModeCancelled();
            }
        } else {
            // The live tracksToAdd list is passed on, not a copy.
            if (getTargetFragment() != null) {
                ((PlaylistAddCallback) getTargetFragment()).addTracksToPlaylist(tracksToAdd);
            }
        }
    }
}
