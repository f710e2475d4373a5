/*
 * Handles clicks in the player's track menu by the clicked view's id, reading the current track
 * from the shared MenuHelper. Add to playlist opens a playlist dialog for that track. View artist
 * and view album unsubscribe the action listener, open a screen and collapse the player. Delete
 * opens a confirm dialog. Every click, matched or not, ends by dismissing the menu's bottom sheet.
 */
package media.playback;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.mainscreen.MainCommunicator;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.view.AlbumViewHelper;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.helper.MenuHelper;

import java.util.ArrayList;

public final class MenuActionClickListener implements View.OnClickListener {
    public final MenuHelper menuHelper;

    public MenuActionClickListener(MenuHelper menuHelper) {
        this.menuHelper = menuHelper;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.id.textAddToPlaylist) {
            // A fresh list replaces ids left from an earlier action, so the dialog gets only this
            // track.
            this.menuHelper.items = new ArrayList<>();
            String id = MediaIdHelper.getMusicIdFromMediaId(this.menuHelper.mediaMetadata.getString("android.media.metadata.MEDIA_ID"));
            // A media id that yields no music id leaves the list empty, and the dialog still
            // opens; Long.valueOf throws NumberFormatException if the id is not numeric.
            if (id != null) {
                this.menuHelper.items.add(Long.valueOf(id));
            }
            DialogHelper.showAddToPlaylistDialog(this.menuHelper.activity, this.menuHelper.items, this.menuHelper.menuStateHandler);
            MenuHelper.PlayerMenuActionListener playerMenuActionListener = this.menuHelper.playerMenuActionListener;
            if (playerMenuActionListener != null) {
                // MenuPlaylistListener sets this flag back to false when the dialog is dismissed
                // or tracks are added.
                playerMenuActionListener.setPlaylistDialogShowing(true);
            }
        } else if (viewId == ResourceIds.id.buttonViewArtist) {
            MediaMetadataCompat metadata = this.menuHelper.mediaMetadata;
            MenuHelper.PlayerMenuActionListener playerMenuActionListener = this.menuHelper.playerMenuActionListener;
            if (playerMenuActionListener != null) {
                playerMenuActionListener.unsubscribe();
            }
            // MediaMetadataCompat.getLong returns 0 for a missing key, so a track without artist
            // data builds a media id for artist 0.
            long artistId = metadata.getLong("artist_id");
            long albumCount = metadata.getLong("num_albums");
            Bundle bundle = new Bundle();
            // The id joins the _ARTIST_ category and the artist id as text, for example
            // createMediaId("_ARTIST_", "42") for artist 42.
            bundle.putString("media_id", MediaIdHelper.createMediaId("_ARTIST_", String.valueOf(artistId)));
            String artistName = metadata.getString("android.media.metadata.ARTIST");
            bundle.putString("title", artistName != null ? artistName.toString() : null);
            // The subtitle carries the album count as text, such as "3" for three albums.
            bundle.putString("subtitle", String.valueOf(albumCount));
            String albumArtUri = metadata.getString("android.media.metadata.ALBUM_ART_URI");
            // Without album art the icon_uri key is left out of the bundle rather than stored as
            // null.
            if (albumArtUri != null) {
                bundle.putString("icon_uri", albumArtUri);
            }
            AppCompatActivity activity = this.menuHelper.activity;
            // Only an activity that implements MainCommunicator can open the artist screen;
            // otherwise the player is still collapsed.
            if (activity instanceof MainCommunicator) {
                ((MainCommunicator) activity).openScreen("MainActivity.ARTISTALBUM", bundle);
            }
            this.menuHelper.playerDetail.collapsePlayer();
        } else if (viewId == ResourceIds.id.buttonViewAlbum) {
            MenuHelper.PlayerMenuActionListener playerMenuActionListener = this.menuHelper.playerMenuActionListener;
            if (playerMenuActionListener != null) {
                playerMenuActionListener.unsubscribe();
            }
            AlbumViewHelper.openAlbumDetail(this.menuHelper.activity, this.menuHelper.mediaMetadata);
            this.menuHelper.playerDetail.collapsePlayer();
        } else if (viewId == ResourceIds.id.buttonDelete) {
            String[] textArray = {this.menuHelper.activity.getString(ResourceIds.string.delete_track_title), this.menuHelper.activity.getString(ResourceIds.string.delete_track_msg), this.menuHelper.activity.getString(ResourceIds.string.delete), this.menuHelper.activity.getString(ResourceIds.string.cancel)};
            // Labels go in the order title, message, confirm, cancel. The delete dialog's id is the one
            // DeleteConfirmListener checks before deleting.
            DialogHelper.showDeleteDialog(this.menuHelper.activity, textArray, DialogHelper.OPERATION_DELETE, this.menuHelper.menuDialogHandler);
        }
        // Sits outside every branch, so clicks on unmatched ids also close the sheet.
        this.menuHelper.bottomSheetDialog.dismiss();
    }
}
