package app.search;

import android.view.View;
import android.widget.PopupWindow;

import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.ui.MediaFilterMenu;

/**
 * A sort option of the filter popup (kind 1): reports the id of the option picked and closes the
 * popup.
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
        menu.dismiss();
        if (listener != null) {
            listener.onMenuItemClick(view.getId(), category);
        }
    }
}
