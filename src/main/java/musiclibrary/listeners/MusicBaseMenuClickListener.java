/*
 * Applies a sort chosen in the filter menu through the view's presenter, then reports the sort and
 * reloads the adapter with the presenter's media items.
 */
package musiclibrary.listeners;

import com.galrera.listening.R_2;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.ui.MediaFilterMenu;
import com.galrera.listening.musiclibrary.view.MusicBaseView;

import java.util.List;

public final class MusicBaseMenuClickListener implements MediaFilterMenu.MenuClickListener
{
    public final MusicBaseView view;

    /**
     * This method handles sort clicks based on the item ID.
     */
    @Override
    public final void onMenuItemClick(final int id, final MediaCategory category) {
        // An id matching none of the five radio buttons sorts nothing, yet the sort event and
        // adapter reload below still run.
        if (id == R_2.id.radioButtonName) {
            view.presenter.sortByName(category);
        }
        else if (id == R_2.id.radioButtonDate) {
            view.presenter.sortByDateAdded(category);
        }
        else if (id == R_2.id.radioButtonArtist) {
            view.presenter.sortTracksByArtist(category);
        }
        else if (id == R_2.id.radioButtonYear) {
            view.presenter.sortTracksByYear(category);
        }
        else if (id == R_2.id.radioButtonUpdated) {
            view.presenter.sortByDateUpdated(category);
        }
        view.presenter.sendSortEvent(category);
        // The adapter is refreshed after sorting so it shows the presenter's reordered items.
        view.adapter.updateAdapter((List) view.presenter.getMediaItems());
    }

    /**
     * Constructor
     */
    public MusicBaseMenuClickListener(final MusicBaseView musicBaseView) {
        this.view = musicBaseView;
    }
}
