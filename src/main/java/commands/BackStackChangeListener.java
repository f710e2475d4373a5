package commands;

import androidx.fragment.app.FragmentManager;

import com.galrera.listening.musiclibrary.detail.AddSongsDialogFragment;

/**
 * When the add-songs dialog has no screen left (done popped them all), it closes and hands
 * over the songs picked.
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
            fragment.dismiss();
        }
    }
}
