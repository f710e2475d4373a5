/*
 * Routes the detail screen's toolbar taps and its sort-popup choices to the view and its
 * presenter. The toolbar handler switches on the item id and returns true for every item, so each
 * tap counts as consumed. The filter item opens a MediaFilterMenu with this object as its
 * listener, so the chosen radio button comes back through the second onMenuItemClick, which sorts,
 * reports and refreshes.
 */
package callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrera.listening.R;
import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.ui.MediaFilterMenu;

/**
 * The detail screen's toolbar: done in add-songs mode, the playlist menu, the album sort popup,
 * leaving edit mode and deleting the checked tracks.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener, MediaFilterMenu.MenuClickListener {
    public final MusicDetailBaseView view;

    public MenuItemClickListener(MusicDetailBaseView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done_add_songs_mode) {
            Fragment parent = view.fragment.getParentFragment();
            if (parent != null) {
                FragmentManager manager = parent.getChildFragmentManager();
                // The count is read once and one pop is queued per entry, because popBackStack is
                // asynchronous and the count does not drop between calls; with three entries,
                // three pops empty the parent's child back stack.
                for (int i = manager.getBackStackEntryCount(); i > 0; i--) {
                    manager.popBackStack();
                }
            }
        } else if (id == R.id.action_overflow) {
            view.presenter.overflowMenuClicked();
        } else if (id == R.id.action_filter) {
            // The popup is anchored to the filter item's own view and opens with the presenter's
            // current sort mode checked.
            MediaFilterMenu.inflateMenu(view.getContext(), view.getParentView(), MediaCategory.ARTIST_ALBUM,
                    view.findViewById(R.id.action_filter), view.presenter.getSortMode(), this);
        } else if (id == R.id.action_end_edit) {
            view.exitEditMode();
        } else if (id == R.id.action_delete) {
            // The dialog gets the number of checked tracks and its four strings in order: title,
            // message, confirm label, cancel label.
            view.showDeleteDialog(view.adapter.checkedTrackIds.size(), new String[]{
                    view.getResources().getString(R.string.delete_track_title),
                    view.getResources().getString(R.string.delete_track_msg),
                    view.getResources().getString(R.string.delete),
                    view.getResources().getString(R.string.cancel)});
        }
        return true;
    }

    @Override
    public void onMenuItemClick(int id, MediaCategory category) {
        if (id == R.id.radioButtonName) {
            view.presenter.sortByName(category);
        } else if (id == R.id.radioButtonYear) {
            view.presenter.sortTracksByYear(category);
        }
        // The event is sent and the data refreshed for any id, including one that matches neither
        // radio button.
        view.presenter.sendSortEvent(category);
        view.refreshData();
    }
}
