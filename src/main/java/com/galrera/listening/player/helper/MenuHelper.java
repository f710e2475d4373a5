/*
 * Shows a bottom-sheet action menu for a track's metadata and reacts when a delete finishes.
 * showMenu fills the sheet with title, artist subtitle and album art, hides play-next and
 * play-later, and routes the add-to-playlist, view-artist, view-album and delete taps to one
 * shared MenuActionClickListener. The four handler objects and the presenter are each built with
 * this helper, and the helper's public fields hold the last metadata and sheet shown. setActivity
 * must run before showMenu or onDeleted, since both use activity for context, resources and the
 * dialog.
 */
package com.galrera.listening.player.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.musiclibrary.helper.ArtworkHelper;
import com.galrera.listening.player.presenter.PlayerMenuMenuPresenterImpl;
import com.galrera.listening.player.view.PlayerDetail;

import media.playback.DeleteConfirmListener;
import media.playback.DeleteTrackCallback;
import media.playback.MenuActionClickListener;
import media.playback.MenuPlaylistListener;

import java.util.ArrayList;

/**
 * Suppresses the lint warning raised because showMenu inflates the sheet layout with a null
 * parent.
 */
@SuppressLint("InflateParams")
public class MenuHelper {

	public final PlayerDetail playerDetail;
	public AppCompatActivity activity;
	public BottomSheetDialog bottomSheetDialog;
	public MediaMetadataCompat mediaMetadata;
	public PlayerMenuActionListener playerMenuActionListener;
	public ArrayList items;

	public final PlayerMenuMenuPresenterImpl presenter;
	
	/**
	 * These initializers run before the constructor body, so playerDetail and presenter are still
	 * unset while each handler is being constructed with this.
	 */
	public final MenuActionClickListener menuClickHandler = new MenuActionClickListener(this);
	public final MenuPlaylistListener menuStateHandler = new MenuPlaylistListener(this);
	public final DeleteConfirmListener menuDialogHandler = new DeleteConfirmListener(this);
	public final DeleteTrackCallback menuSwipeHandler = new DeleteTrackCallback(this);
	
	public MenuHelper(PlayerDetail playerDetail)
	{
		this.playerDetail = playerDetail;
		presenter = new PlayerMenuMenuPresenterImpl(this);
	}
	
	/**
	 * If a listener is registered, it is asked to subscribe again before the toast appears.
	 */
	public void onDeleted(int numSongs) {

		if (playerMenuActionListener != null) {
			playerMenuActionListener.subscribe();
		}

		// numSongs is passed twice to getQuantityString, once to pick the plural form and once as
		// the format argument, so 3 selects the plural form and inserts 3.
		Toast.makeText(activity,
				activity.getResources().getString(ResourceIds.string.delete_success) + " " +
						activity.getResources().getQuantityString(ResourceIds.plurals.num_songs, numSongs, numSongs),
				Toast.LENGTH_SHORT).show();
	}

	public void onDeleteOperationFailed() {
	}
	
	public void setActivity(AppCompatActivity activity)
	{
		this.activity = activity;
	}
	
	public void setPlayerMenuActionListener(PlayerMenuActionListener listener)
	{
		this.playerMenuActionListener = listener;
	}

	public void showMenu(MediaMetadataCompat mediaItem)
	{		
		// A null item returns before mediaMetadata or bottomSheetDialog change, leaving any
		// earlier sheet and item in place.
		if (mediaItem == null) {
			return;
		}

		mediaMetadata = mediaItem;
		// The base context is used for inflation, formatting and Glide, while the
		// BottomSheetDialog itself is built on the activity.
		Context context = activity.getBaseContext();
		RequestOptions requestOptions = new RequestOptions().centerCrop();
		
		// Each call creates a new dialog and overwrites the field without dismissing the previous
		// one.
		bottomSheetDialog = new BottomSheetDialog(activity);

		View sheetView = LayoutInflater.from(context).inflate(ResourceIds.layout.menu_bottom_sheet, null);

		bottomSheetDialog.setContentView(sheetView);

		// find views
		ImageView image = sheetView.findViewById(ResourceIds.id.menu_bottom_sheet_imageArtwork);
		TextView title = sheetView.findViewById(ResourceIds.id.textTitle);
        TextView subtitle = sheetView.findViewById(ResourceIds.id.textSubtitle);
		// uri holds the artist value from the metadata and is passed on as the subtitle source.
		String uri = mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);

        MediaItemFormatter.setTitle(context, title, mediaItem.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
                mediaItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        MediaItemFormatter.setSubtitleMenu(context, "_TRACKS_", subtitle, uri);

        image.setVisibility(View.VISIBLE);
        image.setClipToOutline(true);
		// The placeholder from getArtworkResourceId(null) is shown while the album-art URI loads.
		Glide.with(context).load(mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))
				.apply(requestOptions.placeholder(ArtworkHelper.getArtworkResourceId(null)))
				.into(image);

		TextView playNext = sheetView.findViewById(ResourceIds.id.textPlayNext);
		TextView addToNowPlaying = sheetView.findViewById(ResourceIds.id.textPlayLater);
		TextView addToPlaylist = sheetView.findViewById(ResourceIds.id.textAddToPlaylist);
		TextView viewArtist = sheetView.findViewById(ResourceIds.id.buttonViewArtist);
		TextView viewAlbum = sheetView.findViewById(ResourceIds.id.buttonViewAlbum);
		TextView delete = sheetView.findViewById(ResourceIds.id.buttonDelete);

        // Only the four remaining actions get the click handler; play-next and play-later are
        // hidden rather than wired.
        playNext.setVisibility(View.GONE);
        addToNowPlaying.setVisibility(View.GONE);
        delete.setText(activity.getString(ResourceIds.string.delete_track));
		
		addToPlaylist.setOnClickListener(menuClickHandler);
		viewArtist.setOnClickListener(menuClickHandler);
		viewAlbum.setOnClickListener(menuClickHandler);
		delete.setOnClickListener(menuClickHandler);

		bottomSheetDialog.show();
	}

	/**
	 * Callbacks to the owning player screen; in the code shown here, only subscribe is invoked,
	 * after a successful delete.
	 */
	public interface PlayerMenuActionListener
	{
		public void subscribe();
		public void unsubscribe();
		public void setPlaylistDialogShowing(boolean isShowing);
	}
}
