package app.search;

import android.view.View;
import android.widget.PopupWindow;

import com.galrera.listening.R;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.ui.MediaFilterMenu;

/**
 * A sort option of the filter popup (kind 1): reports the sort mode of the option picked and
 * closes the popup. Modes: 0 name, 1 date added or year, 2 artist, 3 updated, 4 date added of
 * albums.
 */
public final class FeatureItemClickListener implements View.OnClickListener {
    public final PopupWindow menu;
    public final MediaFilterMenu.MenuClickListener listener;
    public final int kind;
    public final MediaCategory category;

    public FeatureItemClickListener(PopupWindow menu, MediaFilterMenu.MenuClickListener listener, int kind,
                                    MediaCategory category) {
        this.menu = menu;
        this.listener = listener;
        this.kind = kind;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int sortMode;
        if (id == R.id.radioButtonName) {
            sortMode = 0;
        } else if (id == R.id.radioButtonArtist) {
            sortMode = 2;
        } else if (id == R.id.radioButtonUpdated) {
            sortMode = 3;
        } else if (id == R.id.radioButtonDate) {
            sortMode = category == MediaCategory.ALBUM ? 4 : 1;
        } else {
            sortMode = 1;
        }
        menu.dismiss();
        if (listener != null) {
            listener.onMenuItemClick(sortMode, category);
        }
    }
}
