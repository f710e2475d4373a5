/*
 * Implements MusicDetailModel for one detail screen, which a media id identifies. The constructor
 * reads the screen state from the fragment's argument bundle. onConnected attaches a controller
 * callback and subscribes to the browser for the media id, and the full subscribe also registers
 * content observers. Loaded children arrive in onMediaLoaded, which recomputes the subtitle count
 * and passes them to the listener. Playlist and delete operations are delegated to MediaLoader,
 * and its completion callbacks are forwarded to the listener. setListener must be called before
 * any subscription or loader result arrives, and onDestroy detaches the callback and the
 * observers.
 */
package com.galrera.listening.musiclibrary.detail.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.helper.sort.ArtistAlbumsSortHelper;
import com.galrera.listening.helper.sort.ComposerAlbumsSortHelper;
import com.galrera.listening.mainscreen.permission.PermissionsFactory;
import com.galrera.listening.mediabrowser.MediaBrowserContract;
import com.galrera.listening.mediabrowser.MediaBrowserManager;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.detail.AddSongsResultCallback;
import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.view.MediaObserver;

import mediaobserver.MediaObserverListener;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MusicDetailModelImpl implements MusicDetailModel, MediaBrowserContract.SubscriptionListener,
    MediaLoader.PlaylistOperationListener, MediaLoader.DeleteListener {

  private static final String TAG = "MusicDetailModelImpl";

  private final AppCompatActivity activity;
  /**
   * A single instance is kept so that unsubscribe detaches the same listener object that subscribe
   * attached.
   */
  private final MediaObserverListener mediaObserverListener = new MediaObserverListener(this);
  private final Context context;
  private final MediaBrowserManager browserManager;
  private final MediaObserver mediaObserver;
  private final MusicDetailModelCallback mediaControllerCallback;
  private final MediaLoader mediaLoader;
  private final Fragment parentFragment;
  /**
   * Public because MusicDetailModelCallback reads it. It stays null until onConnected finds a
   * controller on the activity.
   */
  public MediaControllerCompat mediaController;
  /**
   * The forwarding methods dereference this without a null check, so it must be set before results
   * can arrive.
   */
  public MusicDetailModel.Listener listener;
  private String iconUri;
  private String mediaId;
  private String subtitle;
  private String title;
  private String composer;
  private boolean hasComposer;
  private int year;
  /**
   * -1 means no original artist. The value is sent as a subscription option and in the shuffle
   * bundle.
   */
  private long originalArtistId = -1;
  /**
   * Read from the same "is_album_artist" argument as categoryAlbumScreen. It selects the albums
   * plural for the subtitle and suppresses refreshes in MusicDetailModelCallback.
   */
  public boolean albumArtist;
  /**
   * Set by MusicDetailModelCallback when a refresh event arrives while the browser is
   * disconnected. onConnected consumes the flag and clears it.
   */
  public boolean resubscribeOnConnect;
  /**
   * When true, the next onMediaLoaded unsubscribes and hands the children to
   * passTracksToAddToPlaylist instead of showing them.
   */
  private boolean addToPlaylistMode;
  /**
   * A raw list holding the latest children from onMediaLoaded, cast to MediaItem where it is read.
   * It is null until the first load.
   */
  private List mediaItems;
  /**
   * 0 means by name and 1 means by year, as sortAlbumsByName and sortAlbumsByYear set it.
   * setSortMode may also store a mode taken from SortHelper.
   */
  private int sortMode = 0;
  private boolean addSongsMode;
  private boolean editMode;
  private AddSongsResultCallback addSongsCallback;
  private boolean categoryAlbumScreen;
  private boolean albumDetail = true;
  /**
   * While this is true, subscribe() returns without doing anything.
   */
  private boolean playlistDialogShowing;

  public MusicDetailModelImpl(AppCompatActivity activity,
      Fragment parentFragment,
      MediaBrowserManager browserManager,
      Bundle bundle, MediaLoader mediaLoader) {
    mediaControllerCallback = new MusicDetailModelCallback(this);
    this.activity = activity;
    this.parentFragment = parentFragment;
    this.context = ListeningApplication.getAppContext();
    this.browserManager = browserManager;
    mediaObserver = new MediaObserver(new Handler());
    this.mediaLoader = mediaLoader;
    // Registering here routes the loader's playlist and delete results to this instance's
    // onPlaylist* and onDeleted methods.
    mediaLoader.setPlaylistOpsListener(this);
    mediaLoader.setDeleteListener(this);

    if (bundle != null) {
      addSongsMode = bundle.getBoolean("add_songs");
      mediaId = bundle.getString("media_id");
      categoryAlbumScreen = bundle.getBoolean("is_album_artist");
      albumDetail = bundle.getBoolean("is_album_detail", false);
      addSongsMode = bundle.getBoolean("add_songs");
      title = bundle.getString("title");
      subtitle = bundle.getString("subtitle");
      year = bundle.getInt("year");
      iconUri = bundle.getString("icon_uri");
      albumArtist = bundle.getBoolean("is_album_artist");
      albumDetail = bundle.getBoolean("is_album_detail", true);
      addSongsMode = bundle.getBoolean("add_songs");
      editMode = bundle.getBoolean("edit_mode");
      // The -1 default leaves originalArtistId at -1 when the argument is absent.
      long tempId = bundle.getLong("original_artist_id", -1);
      if (tempId != -1) {
        originalArtistId = tempId;
      }
      hasComposer = bundle.getBoolean("has_composer", false);
      if (hasComposer) {
        composer = bundle.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER);
      }

      // Only in add-songs mode is the grandparent fragment cast to AddSongsResultCallback. That
      // callback supplies the lists for getTracksInPlaylist and getTracksToAdd.
      if (isAddSongsMode()) {
        addSongsCallback = (AddSongsResultCallback) parentFragment.getParentFragment();
      }

      // On artist, playlist and folder screens the subtitle argument must be a number as text, or
      // parseInt throws NumberFormatException. For example, subtitle "3" on an album-artist screen
      // becomes the num_albums plural for 3.
      if (mediaId.startsWith("_ARTIST_")
          || mediaId.startsWith("_PLAYLIST_")
          || mediaId.startsWith("_FOLDER_")) {
        int pluralResId = albumArtist ? ResourceIds.plurals.num_albums : ResourceIds.plurals.num_songs;
        subtitle = this.context.getResources().getQuantityString(pluralResId,
            Integer.parseInt(subtitle), Integer.parseInt(subtitle));
      }

      // The "<unknown>" placeholder is replaced by the localized unknown string, and the same is
      // done for the title below.
      if ("<unknown>".equals(subtitle)) {
        subtitle = this.context.getResources().getString(ResourceIds.string.unknown);
      }

      if ("<unknown>".equals(title)) {
        title = this.context.getResources().getString(ResourceIds.string.unknown);
      }
    }
  }

  /**
   * The playlist id is the second part of the current media id after MediaIdHelper splits it.
   * Track ids that contain "|" are reduced to their music id first, and any part that is not
   * numeric throws NumberFormatException.
   */
  public void addTracksToPlaylist(List<String> musicIds) {
    String[] uiItems = MediaIdHelper.splitMediaId(mediaId);
    long id = Long.parseLong(uiItems[1]);
    ArrayList<Long> ids = new ArrayList<>();
    for (String musicId : musicIds) {
      if (musicId.contains("|")) {
        musicId = MediaIdHelper.getMusicIdFromTrackIdPlaylist(musicId);
      }
      ids.add(Long.valueOf(musicId));
    }
    mediaLoader.addTracksToPlaylist(id, ids);
  }

  /**
   * This instance is registered as subscription listener on every call, so results reach
   * onMediaLoaded. An InvalidParameterException is only logged, and no subscription is made.
   */
  @Override
  public void subscribe(String mediaId, String... var) {
    browserManager.setSubscriptionListener(this);
    try {
      browserManager.subscribe(mediaId, var);
    } catch (InvalidParameterException e) {
      Log.d(TAG, "subscribe: Invalid media Id");
    }
  }

  /**
   * Full subscription path. It does nothing without a fragment, while a playlist dialog is
   * showing, or without storage permission. Otherwise it resets the sort mode, registers
   * observers, and subscribes with four string options in a fixed order: album-artist flag,
   * original artist id, composer flag, and composer (empty when there is none).
   */
  public void subscribe() {
    if (parentFragment != null && !playlistDialogShowing) {
      if (PermissionsFactory.INSTANCE.hasStoragePermission(activity.getBaseContext())) {
        listener.setParentId(mediaId);
        if (mediaController != null) {
          listener.addMargins();
        }
        // Resets the sort mode on every full subscribe, but only if SortHelper has a mode for
        // ARTIST_ALBUM.
        setSortMode(MediaCategory.ARTIST_ALBUM);
        if (mediaId != null) {
          // All external files are observed, plus the one MediaStore table that matches the media
          // id prefix. Other prefixes get only the files observer.
          context.getContentResolver().registerContentObserver(
              MediaStore.Files.getContentUri("external"), true, mediaObserver);
          if (mediaId.startsWith("_ALBUM_")) {
            context.getContentResolver().registerContentObserver(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, true, mediaObserver);
          } else if (mediaId.startsWith("_ARTIST_")) {
            context.getContentResolver().registerContentObserver(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, true, mediaObserver);
          } else if (mediaId.startsWith("_PLAYLIST_")) {
            context.getContentResolver().registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, true, mediaObserver);
          }

          mediaObserver.setMediaObserverListener(mediaObserverListener);
        }

        subscribe(mediaId, String.valueOf(albumArtist), String.valueOf(originalArtistId), String.valueOf(hasComposer), hasComposer ? composer : "");
      }
    }
  }

  @Override
  public void addTracksToPlaylist(long createdId, List<Long> newPlaylistTracks) {
    mediaLoader.addTracksToPlaylist(createdId, newPlaylistTracks);
  }

  /**
   * The controller callback is registered only when the activity has a media controller. A pending
   * refresh uses the lighter subscribe(mediaId), which skips the permission check and observer
   * registration. Otherwise the full subscribe() runs.
   */
  @Override
  public void onConnected() {
    AppCompatActivity activity = getActivity();
    if (activity != null) {
      mediaController = MediaControllerCompat.getMediaController(activity);
      if (mediaController != null) {
        mediaController.registerCallback(mediaControllerCallback);
      }
    }
    if (resubscribeOnConnect) {
      subscribe(mediaId);
      resubscribeOnConnect = false;
    } else {
      subscribe();
    }
  }

  @Override
  public void subscribeParentId() {
    subscribe(mediaId);
  }

  @Override
  public void createDeleteRequest(List<Object> mediaItems) {
    listener.createDeleteRequest(mediaItems);
  }

  /**
   * title is changed before the loader runs, so later messages use the new name. onPlaylistRenamed
   * sets it again from the result.
   */
  public void renamePlaylist(String newName) {
    title = newName;
    String[] uiItems = MediaIdHelper.splitMediaId(mediaId);
    long playlistId = Long.parseLong(uiItems[1]);
    mediaLoader.renamePlaylist(playlistId, newName);
  }

  @Override
  public void deleteArtist(String ids) {
    mediaLoader.deleteArtist(ids);
  }

  @Override
  public void deleteAlbum(String ids) {
    mediaLoader.deleteAlbum(ids);
  }

  /**
   * Like the other playlist operations here, this needs a media id whose second split part is a
   * numeric playlist id.
   */
  @Override
  public void changePlayOrder(int fromIndex, int toIndex) {
    String[] uiItems = MediaIdHelper.splitMediaId(mediaId);
    long id = Long.parseLong(uiItems[1]);
    mediaLoader.changePlayOrder(id, fromIndex, toIndex);
  }

  @Override
  public void removeTracksFromPlaylist(String[] ids, Long[] playOrder) {
    String[] uiItems = MediaIdHelper.splitMediaId(mediaId);
    long id = Long.parseLong(uiItems[1]);
    mediaLoader.removeTracksFromPlaylist(id, ids, playOrder);
  }

  @Override
  public void deleteTrack(String musicId, long playOrder) {
    mediaLoader.deleteTrack(musicId, playOrder);
  }

  /**
   * Stops observing media changes and drops the browser subscription.
   */
  @Override
  public void unsubscribe() {
    mediaObserver.removeMediaObserverListener(mediaObserverListener);
    // Unregistering the single observer removes it from every URI that subscribe registered it
    // for.
    context.getContentResolver().unregisterContentObserver(mediaObserver);
    browserManager.unsubscribe(this);
  }

  @Override
  public void onPlaylistTracksFetched(long id, ArrayList<Long> orderInPlaylist) {

  }

  @Override
  public void onPlaylistNamesFetched(ArrayList<String> playlistNames) {
    listener.onPlaylistNamesFetched(playlistNames);
  }

  /**
   * Success means updateCount is greater than zero, and the current title is passed as the
   * message.
   */
  @Override
  public void onPlaylistUpdated(int updateCount) {
    listener.onPlaylistUpdated(title, updateCount > 0);
  }

  @Override
  public void onTracksAddedToPlaylist(int insertCount) {
    listener.onTracksAddedToPlaylist(title, insertCount);
  }

  /**
   * A reorder triggers a full resubscribe, which reloads the list in its new order.
   */
  @Override
  public void onPlaylistPlayOrderChanged() {
    subscribe();
  }

  @Override
  public void onPlaylistTracksDeleted(int deleteCount) {
    listener.onPlaylistTracksDeleted(deleteCount);
  }

  @Override
  public void onPlaylistDeleted(int deleteCount) {
    listener.onPlaylistDeleted(deleteCount > 0);
  }

  @Override
  public void onPlaylistCreated(Long id) {
    // A null id ends the call, so the listener gets no callback for that creation.
    if (id == null) {
      return;
    }
    listener.onPlaylistCreated(id);
  }

  @Override
  public void onPlaylistRenamed(long playlistId, String name) {
    title = name;
    listener.onPlaylistRenamed(playlistId, name);
  }

  @Override
  public void onMediaBrowserNotConnected() {
    Log.i(TAG, "Media Browser not connected or still connecting");
  }

  /**
   * Results for "_SOUND_MACHINE_" are ignored and leave mediaItems as it was. Any other parent
   * replaces mediaItems before the parent check, even when it differs from mediaId.
   */
  @Override
  public void onMediaLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
    if (Objects.equals(parentId, "_SOUND_MACHINE_")) {
      return;
    }
    mediaItems = children;
    if (addToPlaylistMode) {
      unsubscribe();
      listener.passTracksToAddToPlaylist(mediaItems);
    } else if (mediaId.equals(parentId)) {
      int length = mediaItems.size();
      if (isCategoryAlbumScreen()) {
        subtitle = context.getResources().getQuantityString(ResourceIds.plurals.num_albums, length, length);
      } else if (mediaId.startsWith("_PLAYLIST_")
          || mediaId.startsWith("_FOLDER_")) {
        subtitle = context.getResources().getQuantityString(ResourceIds.plurals.num_songs, length, length);
      }
      if (length == 0) {
        listener.onNoMediaFound(mediaId);
      } else {
        listener.onMediaLoaded(mediaId, !isAddSongsMode() && !editMode, isCategoryAlbumScreen(), mediaItems);
      }
    }
  }

  @Override
  public void overflowMenuClicked() {
    // Always passes a margin of 0 and false for the album-screen flag.
    listener.onOverflowMenuClicked(getTitle(), getSubtitle(), (List<MediaBrowserCompat.MediaItem>) mediaItems, 0, false);
  }

  @Override
  public void onDeleted(int deleteCount) {
    listener.onDeleted(deleteCount);
  }

  @Override
  public String getTitle() {
    return title;
  }

  public void onDeleteFailed() {
    listener.onDeleteOperationFailed();
  }


  @Override
  public void deletePlaylist() {
    String[] uiItems = MediaIdHelper.splitMediaId(mediaId);
    long playlistId = Long.parseLong(uiItems[1]);
    mediaLoader.deletePlaylist(playlistId);
  }

  @Override
  public void createPlaylist(String name) {
    mediaLoader.createPlaylist(name);
  }

  /**
   * A lighter subscription whose only option is the album-artist flag. It neither checks
   * permission nor registers observers.
   */
  @Override
  public void subscribe(String parentId) {
    subscribe(parentId, String.valueOf(albumArtist));
  }

  @Override
  public void setSortMode(MediaCategory category) {
    // A -1 from SortHelper means the category has no mode, and the current sortMode is kept.
    int mode = SortHelper.getSortMode(category);
    if (mode != -1) {
      sortMode = mode;
    }
  }

  @Override
  public void onDestroy() {
    // The callback is unregistered only if onConnected obtained a controller to register it on.
    if (mediaController != null) {
      mediaController.unregisterCallback(mediaControllerCallback);
    }
    unsubscribe();
  }

  @Override
  public boolean isConnected() {
    return browserManager.isConnected();
  }

  @Override
  public void setPlaylistDialogShowing(boolean show) {
    this.playlistDialogShowing = show;
  }

  @Override
  public String getMediaId() {
    return mediaId;
  }

  /**
   * Sorts the loaded mediaItems. Artist screens use the artist helper and every other media id
   * uses the composer helper.
   */
  @Override
  public void sortAlbumsByName() {
    sortMode = 0;
    if (mediaId.startsWith("_ARTIST_")) {
      ArtistAlbumsSortHelper.sortAlbumsByName(mediaItems);
    } else {
      ComposerAlbumsSortHelper.sortAlbumsByName(mediaItems);
    }
  }

  @Override
  public void sortAlbumsByYear() {
    sortMode = 1;
    if (mediaId.startsWith("_ARTIST_")) {
      ArtistAlbumsSortHelper.sortArtistAlbumsByYear(mediaItems);
    } else {
      ComposerAlbumsSortHelper.sortComposerAlbumsByYear(mediaItems);
    }
  }

  @Override
  public boolean isEditMode() {
    return editMode;
  }

  @Override
  public boolean isAddSongsMode() {
    return addSongsMode;
  }

  @Override
  public boolean isPlaylistDetail() {
    return mediaId.startsWith("_PLAYLIST_");
  }

  @Override
  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  @Override
  public int getYear() {
    return year;
  }

  @Override
  public int getSortMode() {
    return sortMode;
  }

  @Override
  public boolean isCategoryAlbumScreen() {
    return categoryAlbumScreen;
  }

  @Override
  public void sendSortEvent(MediaCategory category) {
    // Needs mediaController from onConnected. It sends the stored sort mode and the category in a
    // custom "action_sort" action.
    MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
    Bundle bundle = new Bundle();
    bundle.putInt("sort_mode", getSortMode());
    bundle.putSerializable("category_sort", category);
    controls.sendCustomAction("action_sort", bundle);
  }

  @Override
  public void sendShuffleTracksEvent() {
    Bundle bundle = new Bundle();
    MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
    bundle.putString("media_id", mediaId);
    bundle.putBoolean("is_album_artist", albumArtist);
    bundle.putBoolean("has_composer", hasComposer);
    bundle.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, composer);
    bundle.putLong("original_artist_id", originalArtistId);
    // On album-artist screens the loaded item ids go under "list", which needs mediaItems to be
    // loaded already.
    if (albumArtist) {
      ArrayList<String> list = new ArrayList<>();
      for (MediaBrowserCompat.MediaItem item : (List<MediaBrowserCompat.MediaItem>) mediaItems) {
        list.add(item.getMediaId());
      }
      bundle.putStringArrayList("list", list);
    }
    // Group shuffle is set on the controls before the queue-changed action is sent with this
    // bundle.
    controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_GROUP);
    bundle.putBoolean("is_group_shuffle", true);
    controls.sendCustomAction("action_queue_changed", bundle);
  }

  @Override
  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public List<Object> getMediaItems() {
    return mediaItems;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ArrayList<String> getTracksInPlaylist() {
    ArrayList<String> list;
    // addSongsCallback is assigned only in add-songs mode, so in any other mode this returns a new
    // empty list.
    if (addSongsCallback != null) {
      list = addSongsCallback.getTracksInPlaylist();
    } else {
      list = new ArrayList<>();
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ArrayList<String> getTracksToAdd() {
    ArrayList<String> list;
    // Outside add-songs mode there is no callback, and a new empty list is returned.
    if (addSongsCallback != null) {
      list = addSongsCallback.getTracksToAdd();
    } else {
      list = new ArrayList<>();
    }
    return list;
  }

  @Override
  public void setEditMode(boolean isEditMode) {
    this.editMode = isEditMode;
  }

  public AppCompatActivity getActivity() {
    return activity;
  }

  public void setListener(MusicDetailModel.Listener listener) {
    this.listener = listener;
  }

  @Override
  public void setAddToPlaylist(boolean isAddToPlaylist) {
    // Read by the next onMediaLoaded to decide whether the children go to the add-to-playlist
    // flow.
    this.addToPlaylistMode = isAddToPlaylist;
  }

  @Override
  public boolean isAlbumDetail() {
    return albumDetail;
  }

  @Override
  public String getIconUri() {
    return iconUri;
  }
}
