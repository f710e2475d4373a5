/*
 * Reacts to the end of the playlist dialog opened from the track menu. Dismissal and a successful
 * add both clear the dialog-showing flag on MenuHelper's action listener and subscribe it again.
 * An add also shows a toast naming the playlist.
 */
package media.playback;

import android.widget.Toast;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.view.MenuControls;
import com.galrera.listening.player.helper.MenuHelper;

public final class MenuPlaylistListener implements MenuControls.PlaylistTracksListener {
    public final MenuHelper menuHelper;

    public MenuPlaylistListener(MenuHelper menuHelper) {
        this.menuHelper = menuHelper;
    }

    @Override
    public final void onDialogDismissed() {
        // The listener field is checked before each call because it can be null.
        if (this.menuHelper.playerMenuActionListener != null) {
            this.menuHelper.playerMenuActionListener.setPlaylistDialogShowing(false);
        }
        if (this.menuHelper.playerMenuActionListener != null) {
            this.menuHelper.playerMenuActionListener.subscribe();
        }
    }

    @Override
    public final void onPlaylistTracksAdded(String playlistName) {
        // Without an activity, no toast is shown and the flag and subscription stay as they were.
        if (this.menuHelper.activity != null) {
            Toast.makeText(this.menuHelper.activity, this.menuHelper.activity.getString(ResourceIds.string.tracks_added_playlist, playlistName), Toast.LENGTH_SHORT).show();
            if (this.menuHelper.playerMenuActionListener != null) {
                this.menuHelper.playerMenuActionListener.setPlaylistDialogShowing(false);
            }
            if (this.menuHelper.playerMenuActionListener != null) {
                this.menuHelper.playerMenuActionListener.subscribe();
            }
        }
    }
}
