package commands;

import androidx.fragment.app.FragmentManager;

import com.galrera.listening.musiclibrary.detail.AddSongsDialogFragment;

/**
 * Leaving the first screen of the add-songs dialog (its back stack empties) cancels the dialog.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final AddSongsDialogFragment fragment;
    public final FragmentManager manager;

    public BackStackChangeListener(AddSongsDialogFragment fragment, FragmentManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public void onBackStackChanged() {
        if (manager.getBackStackEntryCount() == 0) {
            fragment.onCancelOperation();
        }
    }
}
