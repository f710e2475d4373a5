/*
 * Turns a bottom-navigation tap into a library-tab index, clears the view's back stack, then has
 * FragmentsFactory create the fragment for that index in the view's activity, subscribing it when
 * it is a HomeFragment that is also a BaseFragment.
 */
package app.mainscreen.listeners;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.mainscreen.FragmentsFactory;
import com.galrera.listening.mainscreen.view.MainScreenView;
import com.galrera.listening.musiclibrary.BaseFragment;
import com.galrera.listening.musiclibrary.HomeFragment;

/**
 * Routes a {@link BottomNavigationView} selection to the matching library-tab
 * fragment.
 */
public final class BottomNavSelectListener
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainScreenView view;

    public BottomNavSelectListener(MainScreenView view) {
        this.view = view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int index;
        int itemId = item.getItemId();
        if (itemId == ResourceIds.id.action_device) {
            index = 0;
        } else if (itemId == ResourceIds.id.action_eq) {
            index = 1;
        } else if (itemId == ResourceIds.id.action_music) {
            index = 2;
        } else if (itemId == ResourceIds.id.action_settings) {
            index = 3;
        } else {
            // Unknown item IDs fall back to index 0, the same tab as action_device.
            index = 0;
        }

        // Runs before the factory call, so the stack is already empty when the new fragment is
        // created.
        view.clearBackStack();
        Fragment fragment = FragmentsFactory.createLibraryFragment(MainScreenView.activityOf(view), index);
        if (fragment instanceof HomeFragment && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).subscribe();
        }
        // Always returns true, so every item, including unknown ones, is accepted as the selected
        // one.
        return true;
    }
}
