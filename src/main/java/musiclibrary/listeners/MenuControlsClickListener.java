/*
 * Maps each clicked menu view, by its id, to one action: collecting tracks for the add-to-playlist
 * dialog, queueing the item to play next or later, opening the artist or album screen with a
 * Bundle built from the item's description, or showing the delete, rename and edit dialogs. All
 * state is read from and written to the shared MenuControls, chiefly its selected item, music
 * library and track list. The bottom sheet is dismissed after every click, whichever branch ran,
 * including ids matching no branch.
 */
package musiclibrary.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.R_2;
import com.galrera.listening.mainscreen.MainCommunicator;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.view.MenuControls;
import com.galrera.listening.musiclibrary.view.MusicLibraryBase;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;

import java.util.ArrayList;

/**
 * Handles clicks on the entries of the {@link MenuControls} menu and dismisses the menu afterwards.
 */

public final class MenuControlsClickListener implements View.OnClickListener {
	public final MenuControls menu;

	public MenuControlsClickListener(final MenuControls menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(final View view) {
		final int id = view.getId();
		if (id == R_2.id.textAddToPlaylist) {
			// A fresh list replaces any tracks gathered by an earlier add-to-playlist, so each run
			// starts empty.
			menu.tracksToAdd = new ArrayList<>();
			final MusicLibraryBase musicLibrary = menu.musicLibrary;
			musicLibrary.setAddToPlaylist(true);
			final MediaBrowserCompat.MediaItem selectedItem = menu.selectedItem;
			// With no selected item the menu's parent id is subscribed. A playable item opens the
			// dialog at once. Any other item subscribes to its own media id instead of opening the
			// dialog here.
			if (selectedItem == null) {
				musicLibrary.subscribe(menu.parentId);
			}
			else if (selectedItem.isPlayable()) {
				musicLibrary.unsubscribe();
				final String musicIdFromMediaId = MediaIdHelper.getMusicIdFromMediaId(menu.selectedItem.getMediaId());
				// A null music id still opens the dialog, with an empty list; a non-numeric id
				// makes Long.valueOf throw NumberFormatException.
				if (musicIdFromMediaId != null) {
					menu.tracksToAdd.add(Long.valueOf(musicIdFromMediaId));
				}
				DialogHelper.showAddToPlaylistDialog(menu.activity, menu.tracksToAdd, menu.dialogListener);
				final MusicLibraryBase playlistLibrary = menu.musicLibrary;
				// Once the dialog is shown, add-to-playlist mode is switched off and the library
				// is marked as showing the playlist dialog.
				playlistLibrary.setAddToPlaylist(false);
				playlistLibrary.setPlaylistDialogShowing(true);
			}
			else {
				musicLibrary.subscribe(menu.selectedItem.getMediaId());
			}
		}
		else if (id == R_2.id.textPlayNext) {
			// The action name goes to sendMenuAction, then a confirmation snackbar is shown; play
			// later differs only in its action string and message.
			MenuControls.sendMenuAction(menu, "action_play_next");
			menu.showSnackbar(menu.context.getString(R_2.string.play_next_success));
		}
		else if (id == R_2.id.textPlayLater) {
			MenuControls.sendMenuAction(menu, "action_play_later");
			menu.showSnackbar(menu.context.getString(R_2.string.play_later_success));
		}
		else if (id == R_2.id.buttonViewArtist) {
			// selectedItem must be non-null here, because getDescription is called on it without a
			// check.
			menu.musicLibrary.saveScrollState();
			final MediaBrowserCompat.MediaItem selectedItem = menu.selectedItem;
			menu.musicLibrary.unsubscribe();
			final Bundle extras = selectedItem.getDescription().getExtras();
			// Without extras nothing is opened, though the sheet is still dismissed below.
			if (extras != null) {
				// Bundle.getLong returns 0 for a missing key, so an item without artist_id gets
				// the artist media id built from "0".
				final long artistId = extras.getLong("artist_id");
				final long albumCount = extras.getLong("num_albums");
				final Bundle bundle = new Bundle();
				bundle.putString("media_id", MediaIdHelper.createMediaId("_ARTIST_", String.valueOf(artistId)));
				final CharSequence subtitle = selectedItem.getDescription().getSubtitle();
				String title;
				// The item's subtitle becomes the screen title and the album count becomes the
				// subtitle; for example, num_albums 3 is stored as the string "3".
				if (subtitle != null) {
					title = subtitle.toString();
				}
				else {
					title = null;
				}
				bundle.putString("title", title);
				bundle.putString("subtitle", String.valueOf(albumCount));
				final Uri iconUri = selectedItem.getDescription().getIconUri();
				if (iconUri != null) {
					bundle.putString("icon_uri", iconUri.toString());
				}
				final AppCompatActivity activity = menu.activity;
				// Navigation happens only when the host activity implements MainCommunicator;
				// otherwise the bundle is discarded.
				if (activity instanceof MainCommunicator) {
					((MainCommunicator)activity).openScreen("MainActivity.ARTISTALBUM", bundle);
				}
			}
		}
		else if (id == R_2.id.buttonViewAlbum) {
			menu.musicLibrary.unsubscribe();
			menu.musicLibrary.saveScrollState();
			final AppCompatActivity activity = menu.activity;
			final MediaBrowserCompat.MediaItem selectedItem = menu.selectedItem;
			final Bundle extras = selectedItem.getDescription().getExtras();
			final Bundle bundle = new Bundle();
			final CharSequence subtitle = selectedItem.getDescription().getSubtitle();
			String albumTitle = null;
			String subtitleText;
			if (subtitle == null) {
				subtitleText = null;
			}
			else {
				subtitleText = subtitle.toString();
			}
			bundle.putString("subtitle", subtitleText);
			if (extras != null) {
				// The year is read as a long, defaulting to 0 when absent, and narrowed to int.
				final int year = (int)extras.getLong("android.media.metadata.YEAR", 0L);
				albumTitle = extras.getString("android.media.metadata.ALBUM");
				bundle.putInt("year", year);
			}
			// The title stays null when the item carries no extras.
			bundle.putString("title", albumTitle);
			final Uri iconUri = selectedItem.getDescription().getIconUri();
			if (iconUri != null) {
				bundle.putString("icon_uri", iconUri.toString());
			}
			final String albumIdFromUri = MediaIdHelper.getAlbumIdFromUri(iconUri);
			// media_id is added only when an album id can be derived from the icon URI; otherwise
			// the bundle carries none.
			if (albumIdFromUri != null) {
				bundle.putString("media_id", MediaIdHelper.createMediaId("_ALBUM_", albumIdFromUri));
			}
			if (activity instanceof MainCommunicator) {
				((MainCommunicator)activity).openScreen("MainActivity.ALBUMTRACKS", bundle);
			}
		}
		else if (id == R_2.id.textDeletePlaylist) {
			// Labels are built in the order confirm title, confirm message, delete button, cancel
			// button.
			final String[] labels = { menu.context.getString(R_2.string.delete_playlist_confirm_title), menu.context.getString(R_2.string.delete_playlist_confirm_msg), menu.context.getString(R_2.string.delete), menu.context.getString(R_2.string.cancel) };
			menu.musicLibrary.showDeleteDialog(DialogHelper.OPERATION_DELETE_PLAYLIST, labels);
		}
		else if (id == R_2.id.textEditPlaylist) {
			menu.musicLibrary.editPlaylist();
		}
		else if (id == R_2.id.textRename) {
			menu.musicLibrary.showRenameDialog();
		}
		else if (id == R_2.id.buttonDelete) {
			final String mediaId = menu.selectedItem.getMediaId();
			// Playlist entries are removed directly, with no confirmation dialog.
			if (mediaId != null && mediaId.startsWith("_PLAYLIST_")) {
				menu.musicLibrary.deleteSongFromPlaylist(mediaId);
			}
			else {
				final Context context = menu.context;
				// Title and message depend on whether a track, an artist or an album is deleted
				final String title = MediaIdHelper.containsTrackId(mediaId) ? context.getString(R_2.string.delete_track_title)
						: mediaId.startsWith("_ARTIST_") ? context.getString(R_2.string.delete_artist_title)
						: mediaId.startsWith("_ALBUM_") ? context.getString(R_2.string.delete_album_title)
						: context.getString(R_2.string.delete_track_title);
				final String message = MediaIdHelper.containsTrackId(mediaId) ? context.getString(R_2.string.delete_track_msg)
						: mediaId.startsWith("_ARTIST_") ? context.getString(R_2.string.delete_artist_msg)
						: mediaId.startsWith("_ALBUM_") ? context.getString(R_2.string.delete_album_msg)
						: context.getString(R_2.string.delete_track_msg);
				final String[] labels = { title, message, menu.context.getString(R_2.string.delete), menu.context.getString(R_2.string.cancel) };
				menu.musicLibrary.showDeleteDialog(DialogHelper.OPERATION_DELETE, labels);
			}
		}
		menu.bottomSheet.dismiss();
	}
}
