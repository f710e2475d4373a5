/*
 * A Back callback, enabled from construction, that inspects the add-songs fragment's child back
 * stack on each press. If that stack holds more than one entry, it pops the top entry. Otherwise
 * it calls the fragment's cancel operation.
 */
package commands;

import android.app.Dialog;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.galrera.listening.musiclibrary.detail.AddSongsDialogFragment;

/**
 * Back inside the add-songs dialog goes back one screen; on its first screen it cancels.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final AddSongsDialogFragment fragment;
    public final Dialog dialog;

    public BackPressCallback(AddSongsDialogFragment fragment, Dialog dialog) {
        super(true);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentManager manager = fragment.getChildFragmentManager();
        // For example, with 3 entries a press pops the stack to 2; with 1 or 0 entries it cancels
        // instead of popping.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            fragment.onCancelOperation();
        }
    }
}
