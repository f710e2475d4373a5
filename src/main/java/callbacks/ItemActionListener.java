package callbacks;

import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView;

/**
 * Holds the detail view whose list rows act.
 */
public final class ItemActionListener {
    public final MusicDetailBaseView view;

    public ItemActionListener(MusicDetailBaseView view) {
        this.view = view;
    }
}
