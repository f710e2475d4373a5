/*
 * Builds and shows bottom-sheet context menus for media items and playlists, and turns the chosen
 * options into media-session commands or playlist additions. The caller must set the shared state
 * first: activity, parentId and selectedItem. The show methods use that state to choose labels,
 * artwork and which options are visible. The shared click listeners hold this instance and read
 * the same state when an option is tapped. sendMenuAction sends the action either to the whole
 * visible list or to selectedItem. onMediaItemSelected plays, browses or adds tracksToAdd to a
 * playlist, depending on whether the library reports a playlist dialog instance.
 */
package com.galrera.listening.musiclibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.helper.ui.SnackbarHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkType;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import musiclibrary.listeners.MenuControlsClickListener;

/**
 * This class handles everything related to context menus and playlist events
 */
@SuppressLint("InflateParams")
public class MenuControls {

  /**
   * Must be set through setActivity before any menu is shown or action sent, because it supplies
   * the layout inflater, the media controller and the dialog host.
   */
  public AppCompatActivity activity;
  /**
   * Media id of the list being shown. It decides which menu options appear, and it is the target
   * of list-wide actions when selectedItem is null.
   */
  public String parentId;
  public String playlistName;
  /**
   * Raw list of Long track ids. addTracksToPlaylist replaces it, and onMediaItemSelected reads it
   * when a playlist is picked.
   */
  public List tracksToAdd;
  public BottomSheetDialog bottomSheet;
  /**
   * Reassigned on every showMenu call: circle crop for artist views, centre crop otherwise.
   */
  public RequestOptions requestOptions = new RequestOptions();
  public final MusicLibraryBase musicLibrary;
  /**
   * Item whose menu is open. Null means an action applies to the whole list in parentId;
   * showPlaylistMenu clears it when playOrder is -1.
   */
  public MediaBrowserCompat.MediaItem selectedItem;
  /**
   * Both listeners receive this instance, so they act on its current fields at click time.
   */
  public final MenuControlsClickListener menuClickListener = new MenuControlsClickListener(this);
  public final MenuControlsPlaylistListener dialogListener = new MenuControlsPlaylistListener(this);
  public final Context context;

  /**
   * Constructor
   * @param context Context
   * @param musicLibrary MusicLibraryBase
   */
  public MenuControls(Context context, MusicLibraryBase musicLibrary) {
    this.context = context;
    this.musicLibrary = musicLibrary;
  }

  /**
   * Converts each media id to a Long track id and skips items without a music id. With a null
   * list, tracksToAdd is left empty and no dialog is shown. Long.valueOf throws if an extracted id
   * is not numeric.
   */
  public void addTracksToPlaylist(List<MediaBrowserCompat.MediaItem> selectedTracks) {
    this.tracksToAdd = new ArrayList();
    if (selectedTracks == null) {
      return;
    }

    for (MediaBrowserCompat.MediaItem songItem : selectedTracks) {
      String trackId = MediaIdHelper.getMusicIdFromMediaId(songItem.getMediaId());
      if (trackId != null) {
        this.tracksToAdd.add(Long.valueOf(trackId));
      }
    }

    // Show the dialog to select which playlist to add the track(s) to
    DialogHelper.showAddToPlaylistDialog(this.activity, this.tracksToAdd, this.dialogListener);
    // Once the dialog is up, the library's add-to-playlist flag is cleared and its dialog-showing
    // flag is set.
    this.musicLibrary.setAddToPlaylist(false);
    this.musicLibrary.setPlaylistDialogShowing(true);
  }

  /**
   * There are three routes. With no selected item, the action is a custom action on parentId. With
   * a playable item, the item is queued directly. With a non-playable item, the action is a custom
   * action on the item's media id plus copied extras.
   */
  public static void sendMenuAction(MenuControls menuControls, String menuAction) {
    MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(menuControls.activity);
    if (menuControls.selectedItem == null) {
      // Selected item will be null if the menuAction should be applied to the
      // currently visible list in the adapter, rather than a specific item
      MediaControllerCompat.TransportControls buttons = controllerCompat.getTransportControls();
      Bundle bundle = new Bundle();
      bundle.putString("media_id", menuControls.parentId);
      buttons.sendCustomAction(menuAction, bundle);
    } else if (menuControls.selectedItem.isPlayable()) {
      // "action_play_later" uses addQueueItem without an index, which appends the item to the end
      // of the queue.
      if ("action_play_later".equals(menuAction)) {
        controllerCompat.addQueueItem(menuControls.selectedItem.getDescription());
      } else {
        // Insert the item as the next track
        controllerCompat.addQueueItem(menuControls.selectedItem.getDescription(), -1);
      }
    } else {
      MediaControllerCompat.TransportControls buttons = controllerCompat.getTransportControls();
      Bundle bundle = new Bundle();
      Bundle extras = menuControls.selectedItem.getDescription().getExtras();
      if (extras != null) {
        // Inside an artist or composer list, for example parentId "_ARTIST_12", the item's artist
        // id goes along as original_artist_id, or -1 when absent.
        if (menuControls.parentId != null &&
            (menuControls.parentId.startsWith("_ARTIST_") ||
                menuControls.parentId.startsWith("_COMPOSER_"))) {
          bundle.putLong("original_artist_id",
              extras.getLong("artist_id", -1L));
        }

        // has_composer is always written when extras exist, defaulting to false. The composer name
        // is copied only when it is true.
        boolean hasComposer = extras.getBoolean("has_composer", false);
        bundle.putBoolean("has_composer", hasComposer);
        if (hasComposer) {
          bundle.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, extras.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER));
        }
      }

      bundle.putString("media_id", menuControls.selectedItem.getMediaId());
      buttons.sendCustomAction(menuAction, bundle);
    }
  }

  public MediaBrowserCompat.MediaItem getCurrentItem() {
    return this.selectedItem;
  }

  public List<Long> getTracksToAdd() {
    return this.tracksToAdd;
  }

  /**
   * Behaves in two modes. While the library reports a playlist dialog instance, a tap picks the
   * target playlist for tracksToAdd; otherwise it plays or browses the item.
   */
  public void onMediaItemSelected(MediaBrowserCompat.MediaItem item) {
    if (this.musicLibrary.isPlaylistDialogInstance()) {
      String[] idList = MediaIdHelper.splitMediaId(item.getMediaId());
      if (idList != null) {
        // Add the tracks to the selected playlist
        long playlistId = Long.parseLong(idList[1]);
        CharSequence chars = item.getDescription().getTitle();
        this.playlistName = chars != null ? chars.toString() : "";
        chars = item.getDescription().getSubtitle();
        long playOrder = Long.parseLong(chars != null ? chars.toString() : "");
        this.musicLibrary.addTracksToPlaylist(playlistId, this.tracksToAdd, playOrder);
      }
    } else {
      if (item.isPlayable()) {
        Bundle bundle = new Bundle();
        String id = item.getMediaId();
        if (id != null) {
          // Items under "_PLAYLIST_" pass their play_order extra, which defaults to 0 from
          // getLong, along with the play request.
          if (id.startsWith("_PLAYLIST_") &&
              item.getDescription().getExtras() != null) {
            bundle.putLong("play_order", item.getDescription().getExtras()
                .getLong("play_order"));
          }

          MediaControllerCompat.getMediaController(this.activity)
              .getTransportControls().playFromMediaId(id, bundle);
        }
      } else if (item.isBrowsable()) {
        // Items that are browsable but not playable open a detail screen through the library.
        this.musicLibrary.createDetailFragment(item);
      } else {
        Log.w("MenuControls",
            "Ignoring MediaItem that is neither browsable nor playable: mediaId=" +
                item.getMediaId());
      }
    }
  }

  public void setActivity(AppCompatActivity activity) {
    this.activity = activity;
  }

  public void setParentId(String id) {
    this.parentId = id;
  }

  public void setPlaylistName(String name) {
    this.playlistName = name;
  }

  public void setSelectedItem(MediaBrowserCompat.MediaItem selectedItem) {
    this.selectedItem = selectedItem;
  }

  public void setTracksToAdd(List<Long> selectedTrackIdsToAdd) {
    this.tracksToAdd = selectedTrackIdsToAdd;
  }

  /**
   * Present a context menu for the item the user selected
   * @param trackIds list of items used for the artwork grid
   * @param playOrder position of the selected item
   */
  public void showMenu(List<MediaBrowserCompat.MediaItem> trackIds, int playOrder) {
    // Needs selectedItem and activity to be non-null. Each call creates a new dialog and replaces
    // the stored reference.
    bottomSheet = new BottomSheetDialog(this.context);
    View view = this.activity.getLayoutInflater().inflate(ResourceIds.layout.menu_bottom_sheet, null);
    bottomSheet.setContentView(view);

    LinearLayout layout = view.findViewById(ResourceIds.id.menu_bottom_sheet_artworkLayout);
    ImageView imageArtwork = view.findViewById(ResourceIds.id.menu_bottom_sheet_imageArtwork);
    TextView textTitle = view.findViewById(ResourceIds.id.textTitle);
    TextView textSubtitle = view.findViewById(ResourceIds.id.textSubtitle);
    String mediaId = this.selectedItem.getMediaId();

    this.requestOptions =
      ArtworkHelper.isArtistView(mediaId) ?
        this.requestOptions.circleCrop() : this.requestOptions.centerCrop();

    CharSequence mediaSubtitle = this.selectedItem.getDescription().getSubtitle();

    MediaItemFormatter
      .setTitle(this.context, textTitle, this.selectedItem.getDescription().getTitle(), mediaId);

    // Picks the subtitle: album count for artists, track count for albums without a track id, the
    // generic formatter for everything else.
    if (mediaId != null && mediaId.startsWith("_ARTIST_")) {
      // Handle formatting for number of albums
      Bundle extras = this.selectedItem.getDescription().getExtras();
      // num_albums is stored as a long and cast to int; with no extras the count is 0.
      int numAlbums = extras == null ? 0 : (int) extras.getLong("num_albums");
      MediaItemFormatter.setArtistSubtitle(this.context, textSubtitle, numAlbums);
    } else if (!MediaIdHelper.containsTrackId(mediaId) &&
        mediaId != null && mediaId.startsWith("_ALBUM_")) {
      // Handle formatting for plural and singular for track string
      Bundle extras = this.selectedItem.getDescription().getExtras();
      int numTracks = extras == null ? 0 : (int)
          extras.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);
      MediaItemFormatter.setSubtitleMenuAlbums(this.context, textSubtitle, numTracks);
    } else {
      MediaItemFormatter.setSubtitleMenu(this.context, mediaId, textSubtitle,
          this.selectedItem.getDescription().getSubtitle());
    }

    int numSongs;
    // Inside the playlist list, the subtitle holds the song count as text. For example, "12" gives
    // numSongs 12, which sizes the artwork grid shown instead of a single image.
    if ("_PLAYLIST_".equals(this.parentId)) {
      imageArtwork.setVisibility(View.GONE);
      numSongs = Integer.parseInt(String.valueOf(mediaSubtitle));
      MediaItemFormatter.setSubtitle(this.context, this.parentId, textSubtitle, mediaSubtitle);
      ArtworkHelper
        .addGridArtwork(this.context, ArtworkType.MENU, mediaId,
          trackIds, numSongs, playOrder, layout);
    } else if ("_ARTIST_".equals(this.parentId)) {
      imageArtwork.setVisibility(View.GONE);
      // Inside the artist list, the grid is sized by the album count. That count is 0 when extras
      // are missing, and 1 when extras exist but lack num_albums.
      numSongs = 0;
      Bundle extras = this.selectedItem.getDescription().getExtras();
      if (extras != null) {
        numSongs = (int) extras.getLong("num_albums", 1);
      }

      ArtworkHelper.addGridArtwork(this.context, ArtworkType.MENU, mediaId,
          trackIds, numSongs, playOrder, layout);
    } else {
      // Show album artwork
      imageArtwork.setVisibility(View.VISIBLE);
      imageArtwork.setClipToOutline(true);
      // Any other list shows one image, with a placeholder chosen from the media id while Glide
      // loads the icon URI.
      Glide.with(this.context)
          .load(this.selectedItem.getDescription().getIconUri())
          .apply(this.requestOptions.placeholder(ArtworkHelper.getArtworkResourceId(mediaId)))
          .into(imageArtwork);
    }

    TextView textPlayNext = view.findViewById(ResourceIds.id.textPlayNext);
    TextView textPlayLater = view.findViewById(ResourceIds.id.textPlayLater);
    TextView textAddToPlaylist = view.findViewById(ResourceIds.id.textAddToPlaylist);
    TextView textViewArtist = view.findViewById(ResourceIds.id.buttonViewArtist);
    TextView textViewAlbum = view.findViewById(ResourceIds.id.buttonViewAlbum);
    TextView buttonDelete = view.findViewById(ResourceIds.id.buttonDelete);
    // A media id containing a track id gets the track label even if it starts with an artist or
    // album prefix. The later prefix checks assume mediaId is non-null.
    if (MediaIdHelper.containsTrackId(mediaId)) {
      buttonDelete.setText(this.context.getString(ResourceIds.string.delete_track));
    } else if (mediaId.startsWith("_ARTIST_")) {
      buttonDelete.setText(this.context.getString(ResourceIds.string.delete_artist));
    } else if (mediaId.startsWith("_ALBUM_")) {
      buttonDelete.setText(this.context.getString(ResourceIds.string.delete_album));
    } else {
      buttonDelete.setText(this.context.getString(ResourceIds.string.delete_track));
    }

    if ("_TRACKS_".equals(this.parentId) ||
            "_ALBUM_".equals(this.parentId) ||
            "_RECENTS_PLAYED_".equals(this.parentId) ||
            "_RECENTS_ADDED_".equals(this.parentId) ||
            (this.parentId == null && mediaId.startsWith("_ALBUM_")) ||
            this.parentId.startsWith("_ALBUM_") ||
            !"_PLAYLIST_".equals(this.parentId) ||
            !(("_GENRE_".equals(this.parentId) || !this.parentId.startsWith("_GENRE_")) &&
                ("_FOLDER_".equals(this.parentId) || !this.parentId.startsWith("_FOLDER_")))) {
      textViewArtist.setVisibility(View.VISIBLE);
    } else {
      textViewArtist.setVisibility(View.GONE);
    }

    // In effect, the View Album option is hidden only when parentId is exactly "_PLAYLIST_".
    if ("_TRACKS_".equals(this.parentId) ||
        "_RECENTS_PLAYED_".equals(this.parentId) ||
        "_RECENTS_ADDED_".equals(this.parentId) ||
        !"_PLAYLIST_".equals(this.parentId)) {
      textViewAlbum.setVisibility(View.VISIBLE);
    } else {
      textViewAlbum.setVisibility(View.GONE);
    }

    // A null media id hides Delete before any prefix is tested.
    if (mediaId == null) {
      buttonDelete.setVisibility(View.GONE);
    } else if (mediaId.startsWith("_ALBUM_") ||
      mediaId.startsWith("_ARTIST_") ||
      mediaId.startsWith("_TRACKS_") ||
      "_RECENTS_PLAYED_".equals(this.parentId) ||
      "_RECENTS_ADDED_".equals(this.parentId) ||
      !this.parentId.equals("_PLAYLIST_") ||
      (!this.parentId.equals("_FOLDER_") &&
      mediaId.startsWith("_FOLDER_"))) {
      buttonDelete.setVisibility(View.VISIBLE);
    } else {
      buttonDelete.setVisibility(View.GONE);
    }

    // Every option shares the one click listener, which tells them apart by the clicked view.
    textPlayNext.setOnClickListener(this.menuClickListener);
    textPlayLater.setOnClickListener(this.menuClickListener);
    textAddToPlaylist.setOnClickListener(this.menuClickListener);
    textViewArtist.setOnClickListener(this.menuClickListener);
    textViewAlbum.setOnClickListener(this.menuClickListener);
    buttonDelete.setOnClickListener(this.menuClickListener);
    this.bottomSheet.show();
  }

  /**
   * Present a context menu for the playlist the user selected
   * @param playlistName playlist name
   * @param timeText playlist subtitle
   * @param trackIds list of items used for the artwork grid
   * @param playOrder position of the selected playlist, or -1 for the whole list
   * @param trackCount number of tracks, used when playOrder is not -1
   * @param hideRenameAndEdit whether Rename and Edit Playlist options should be hidden
   */
  public void showPlaylistMenu(String playlistName, String timeText,
      List<MediaBrowserCompat.MediaItem> trackIds, int playOrder, int trackCount,
      boolean hideRenameAndEdit) {
    this.bottomSheet = new BottomSheetDialog(this.context);
    View view = this.activity.getLayoutInflater()
        .inflate(ResourceIds.layout.menu_playlist, null);
    this.bottomSheet.setContentView(view);

    LinearLayout layout = view.findViewById(ResourceIds.id.menu_playlist_artworkLayout);
    TextView textTitle = view.findViewById(ResourceIds.id.textTitle);
    TextView textSubtitle = view.findViewById(ResourceIds.id.textSubtitle);
    textTitle.setText(playlistName);
    textSubtitle.setText(timeText);
    // playOrder -1 means the menu is for the whole list, so selectedItem is cleared and
    // sendMenuAction targets parentId.
    if (playOrder == -1) {
      this.selectedItem = null;
    }

    // For the whole list the count is the number of given items, for example 5 items giving 5. For
    // a single playlist the caller's trackCount is used.
    int numSongs = playOrder == -1 ? trackIds.size() : trackCount;
    ArtworkHelper.addGridArtwork(this.context, ArtworkType.MENU,
      "_PLAYLIST_", trackIds, numSongs, playOrder, layout);

    TextView textPlayNext = view.findViewById(ResourceIds.id.textPlayNext);
    TextView textPlayLater = view.findViewById(ResourceIds.id.textPlayLater);
    TextView textAddToPlaylist = view.findViewById(ResourceIds.id.textAddToPlaylist);
    TextView textRename = view.findViewById(ResourceIds.id.textRename);
    TextView textEditPlaylist = view.findViewById(ResourceIds.id.textEditPlaylist);
    TextView textDeletePlaylist = view.findViewById(ResourceIds.id.textDeletePlaylist);
    if (hideRenameAndEdit) {
      textRename.setVisibility(View.GONE);
      textEditPlaylist.setVisibility(View.GONE);
    }

    // A playlist with no songs hides the play and add options, leaving only rename, edit and
    // delete.
    if (numSongs == 0) {
      textPlayNext.setVisibility(View.GONE);
      textPlayLater.setVisibility(View.GONE);
      textAddToPlaylist.setVisibility(View.GONE);
    }

    textPlayNext.setOnClickListener(this.menuClickListener);
    textPlayLater.setOnClickListener(this.menuClickListener);
    textAddToPlaylist.setOnClickListener(this.menuClickListener);
    textRename.setOnClickListener(this.menuClickListener);
    textEditPlaylist.setOnClickListener(this.menuClickListener);
    textDeletePlaylist.setOnClickListener(this.menuClickListener);

    this.bottomSheet.show();

  }

  public void showSnackbar(String msg) {
    SnackbarHelper.showSnackbar(this.musicLibrary.getParentView(), this.activity, msg,
        0);
  }

  /**
   * Callbacks for the add-to-playlist dialog: one when it is dismissed, one with the playlist name
   * when tracks are added.
   */
  public interface PlaylistTracksListener {

    void onDialogDismissed();

    void onPlaylistTracksAdded(String playlistName);
  }
}
