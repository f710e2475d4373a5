/*
 * Handles toolbar menu clicks on the home screen, where the done action of add-songs mode empties
 * the parent fragment's child back stack.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.home.view.HomeView;

public final class HomeMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final HomeView homeView;

    public HomeMenuItemClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HomeView home;
        // Only the done item does anything, yet true is returned for every item, so all clicks
        // count as consumed.
        if (item.getItemId() == ResourceIds.id.action_done_add_songs_mode) {
            home = this.homeView;
            Fragment parentFragment;
            // With no parent fragment, nothing is popped.
            if ((parentFragment = home.fragment.getParentFragment()) != null) {
                FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                // The count is read once before popping because popBackStack only queues a pop;
                // with 3 entries, 3 pops are queued and the stack ends empty.
                int backStackEntryCount = childFragmentManager.getBackStackEntryCount();

                for(int i = 0; i < backStackEntryCount; ++i) {
                    childFragmentManager.popBackStack();
                }
            }
        }

        return true;
    }
}
