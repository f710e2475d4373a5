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
		final int textAddToPlaylist = R_2.id.textAddToPlaylist;
		final MenuControls instance = menu;
		if (id == textAddToPlaylist) {
			// A fresh list for each add-to-playlist action keeps tracks from an earlier selection
			// from being carried over.
			instance.tracksToAdd = new ArrayList<>();
			final MusicLibraryBase musicLibrary = instance.musicLibrary;
			musicLibrary.setAddToPlaylist(true);
			final MediaBrowserCompat.MediaItem selectedItem = instance.selectedItem;
			// With no selection, subscribes to parentId. A playable item is added directly. Any
			// other item subscribes to its own media id.
			if (selectedItem == null) {
				musicLibrary.subscribe(instance.parentId);
			}
			else if (selectedItem.isPlayable()) {
				musicLibrary.unsubscribe();
				final String musicIdFromMediaId = MediaIdHelper.getMusicIdFromMediaId(instance.selectedItem.getMediaId());
				if (musicIdFromMediaId != null) {
					// Long.valueOf throws if the music id is not numeric. A null id leaves the
					// list empty, and the dialog still opens.
					instance.tracksToAdd.add(Long.valueOf(musicIdFromMediaId));
				}
				DialogHelper.showAddToPlaylistDialog(instance.activity, instance.tracksToAdd, instance.dialogListener);
				final MusicLibraryBase playlistLibrary = instance.musicLibrary;
				// Add-to-playlist mode is switched off once the dialog is showing.
				playlistLibrary.setAddToPlaylist(false);
				playlistLibrary.setPlaylistDialogShowing(true);
			}
			else {
				musicLibrary.subscribe(instance.selectedItem.getMediaId());
			}
		}
		else if (id == R_2.id.textPlayNext) {
			// The snackbar is shown right after sending the action, without waiting for any
			// result.
			MenuControls.sendMenuAction(instance, "action_play_next");
			instance.showSnackbar(instance.context.getString(R_2.string.play_next_success));
		}
		else if (id == R_2.id.textPlayLater) {
			MenuControls.sendMenuAction(instance, "action_play_later");
			instance.showSnackbar(instance.context.getString(R_2.string.play_later_success));
		}
		else if (id == R_2.id.buttonViewArtist) {
			instance.musicLibrary.saveScrollState();
			final MediaBrowserCompat.MediaItem selectedItem2 = instance.selectedItem;
			instance.musicLibrary.unsubscribe();
			final Bundle extras = selectedItem2.getDescription().getExtras();
			// Without extras, no screen is opened. A missing artist_id or num_albums reads as 0.
			if (extras != null) {
				final long long1 = extras.getLong("artist_id");
				final long long2 = extras.getLong("num_albums");
				final Bundle bundle = new Bundle();
				bundle.putString("media_id", MediaIdHelper.createMediaId("_ARTIST_", String.valueOf(long1)));
				final CharSequence subtitle = selectedItem2.getDescription().getSubtitle();
				String string;
				if (subtitle != null) {
					string = subtitle.toString();
				}
				else {
					string = null;
				}
				bundle.putString("title", string);
				// The item's subtitle becomes the title and the album count becomes the subtitle;
				// for example, 3 albums gives "3".
				bundle.putString("subtitle", String.valueOf(long2));
				final Uri iconUri = selectedItem2.getDescription().getIconUri();
				if (iconUri != null) {
					bundle.putString("icon_uri", iconUri.toString());
				}
				final AppCompatActivity activity = instance.activity;
				// Navigation happens only when the hosting activity implements MainCommunicator;
				// otherwise the click just dismisses the menu.
				if (activity instanceof MainCommunicator) {
					((MainCommunicator)activity).openScreen("MainActivity.ARTISTALBUM", bundle);
				}
			}
		}
		else if (id == R_2.id.buttonViewAlbum) {
			instance.musicLibrary.unsubscribe();
			instance.musicLibrary.saveScrollState();
			final AppCompatActivity activity2 = instance.activity;
			final MediaBrowserCompat.MediaItem selectedItem3 = instance.selectedItem;
			final Bundle extras2 = selectedItem3.getDescription().getExtras();
			final Bundle bundle2 = new Bundle();
			final CharSequence subtitle2 = selectedItem3.getDescription().getSubtitle();
			CharSequence string2 = null;
			String string3;
			if (subtitle2 == null) {
				string3 = null;
			}
			else {
				string3 = subtitle2.toString();
			}
			bundle2.putString("subtitle", string3);
			if (extras2 != null) {
				// The year is stored as a long and narrowed to int, and a missing year gives 0.
				// Without extras, no year is put and the title is put as null.
				final int n = (int)extras2.getLong("android.media.metadata.YEAR", 0L);
				string2 = extras2.getString("android.media.metadata.ALBUM");
				bundle2.putInt("year", n);
			}
			bundle2.putString("title", (String)string2);
			final Uri iconUri2 = selectedItem3.getDescription().getIconUri();
			if (iconUri2 != null) {
				bundle2.putString("icon_uri", iconUri2.toString());
			}
			// The album id is derived from the icon URI, which may be null. When no id results,
			// the bundle has no media_id.
			final String albumIdFromUri = MediaIdHelper.getAlbumIdFromUri(iconUri2);
			if (albumIdFromUri != null) {
				bundle2.putString("media_id", MediaIdHelper.createMediaId("_ALBUM_", albumIdFromUri));
			}
			if (activity2 instanceof MainCommunicator) {
				((MainCommunicator)activity2).openScreen("MainActivity.ALBUMTRACKS", bundle2);
			}
		}
		else if (id == R_2.id.textDeletePlaylist) {
			final String[] array = { instance.context.getString(R_2.string.delete_playlist_confirm_title), instance.context.getString(R_2.string.delete_playlist_confirm_msg), instance.context.getString(R_2.string.delete), instance.context.getString(R_2.string.cancel) };
			// Strings go in the order title, message, confirm label, cancel label. Dialog id 3 is
			// handled as delete-playlist by MusicBaseDialogListener.
			instance.musicLibrary.showDeleteDialog(3, array);
		}
		else if (id == R_2.id.textEditPlaylist) {
			instance.musicLibrary.editPlaylist();
		}
		else if (id == R_2.id.textRename) {
			instance.musicLibrary.showRenameDialog();
		}
		else if (id == R_2.id.buttonDelete) {
			final String mediaId = instance.selectedItem.getMediaId();
			// An item inside a playlist is removed from it directly, with no confirmation dialog.
			if (mediaId != null && mediaId.startsWith("_PLAYLIST_")) {
				instance.musicLibrary.deleteSongFromPlaylist(mediaId);
			}
			else {
				// A track id is checked before the artist and album prefixes. Any id that matches
				// none of them gets the track wording.
				final Context context = instance.context;
				// Title and message depend on whether a track, an artist or an album is deleted
				final String s = MediaIdHelper.containsTrackId(mediaId) ? context.getString(R_2.string.delete_track_title)
						: mediaId.startsWith("_ARTIST_") ? context.getString(R_2.string.delete_artist_title)
						: mediaId.startsWith("_ALBUM_") ? context.getString(R_2.string.delete_album_title)
						: context.getString(R_2.string.delete_track_title);
				final String s2 = MediaIdHelper.containsTrackId(mediaId) ? context.getString(R_2.string.delete_track_msg)
						: mediaId.startsWith("_ARTIST_") ? context.getString(R_2.string.delete_artist_msg)
						: mediaId.startsWith("_ALBUM_") ? context.getString(R_2.string.delete_album_msg)
						: context.getString(R_2.string.delete_track_msg);
				final String[] array2 = { s, s2, instance.context.getString(R_2.string.delete), instance.context.getString(R_2.string.cancel) };
				// Dialog id 2 makes MusicBaseDialogListener delete the current item.
				instance.musicLibrary.showDeleteDialog(2, array2);
			}
		}
		// Runs for every id, including ids that match no branch, so any click closes the sheet.
		menu.bottomSheet.dismiss();
	}
}
