/*
 * Loads and holds the media list for one music library screen by subscribing to a media browser
 * parent id. subscribe() derives that id (mediaId) from the hosting fragment's class, registers
 * the media controller and content observers, and then asks MediaBrowserManager to subscribe with
 * this object as its listener. onMediaLoaded stores the children in mediaItems and routes them to
 * the Listener according to the screen mode. The sort methods pass mediaItems to the sort helpers
 * and record a numeric sortMode. Play, shuffle and sort requests go to the media session as custom
 * actions, and unsubscribe undoes every registration and clears the subscribed flag.
 */
package com.galrera.listening.musiclibrary.model;

import app.model.callbacks.MusicModelMediaObserver;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.helper.sort.AlbumSortHelper;
import com.galrera.listening.helper.sort.ArtistAlbumsSortHelper;
import com.galrera.listening.helper.sort.PlaylistSortHelper;
import com.galrera.listening.helper.sort.TrackSortHelper;
import com.galrera.listening.mainscreen.permission.PermissionsFactory;
import com.galrera.listening.mediabrowser.MediaBrowserContract;
import com.galrera.listening.mediabrowser.MediaBrowserManager;
import com.galrera.listening.musiclibrary.AlbumsFragment;
import com.galrera.listening.musiclibrary.ArtistsFragment;
import com.galrera.listening.musiclibrary.ComposerFragment;
import com.galrera.listening.musiclibrary.FolderFragment;
import com.galrera.listening.musiclibrary.GenreFragment;
import com.galrera.listening.musiclibrary.PlaylistsFragment;
import com.galrera.listening.musiclibrary.RecentlyAddedFragment;
import com.galrera.listening.musiclibrary.RecentlyPlayedFragment;
import com.galrera.listening.musiclibrary.RecentsFragment;
import com.galrera.listening.musiclibrary.TracksFragment;
import com.galrera.listening.musiclibrary.detail.AddSongsResultCallback;
import com.galrera.listening.musiclibrary.model.database.DatabaseContract;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.view.MediaObserver;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Source for music data
 */

public class MusicModelImpl implements MusicModel, MediaBrowserContract.SubscriptionListener {
	/**
	 * Screen flags read from the fragment arguments or set by the UI. subscribed makes subscribe()
	 * a no-op after the first call, and resubscribePending makes onConnected reuse the current
	 * mediaId instead of deriving it again.
	 */
	public boolean addSongsMode, hasComposer, albumArtist, albumDetail, subscribed, resubscribePending, addToPlaylist, playlistDialogShowing;
	/**
	 * Last list of children delivered for this screen. It is raw-typed so it can hold the
	 * browser's MediaItem list and still be handed out as List<Object>.
	 */
	public List mediaItems = new ArrayList<>();
	/**
	 * Full sizes of the recent lists, taken before they are cut to 20 items; showPendingRecents
	 * uses them to decide which recent sections to show.
	 */
	public int recentPlayedCount, recentAddedCount;

	/**
	 * -1 means the arguments gave no artist. The value is passed as a string to the browser and is
	 * also sent with the shuffle event.
	 */
	public long originalArtistId = -1;
	/**
	 * Numeric order last chosen, with a category-specific meaning: 1 is year for albums but date
	 * added for tracks and playlists.
	 */
	public int sortMode = 0;

	// Number of recent lists loaded since the last time they were shown
	public int pendingRecentLoads;

	/**
	 * mediaId is the browser parent id this screen shows, such as _ALBUM_ or _TRACKS_. When set,
	 * title replaces the category name on composer and genre screens.
	 */
	public String mediaId, title;

	public final AppCompatActivity activity;

	public Listener listener;

	/**
	 * Every content observer registration and removal goes through this application context's
	 * resolver.
	 */
	public final Context appContext;

	/**
	 * The concrete class of this fragment decides the screen type, the parent id and the title
	 * throughout.
	 */
	public final Fragment fragment;

	public final MediaBrowserManager browserManager;

	/**
	 * One observer instance is registered on several URIs; the single unregister call in
	 * unsubscribe removes all of those registrations.
	 */
	public final MediaObserver mediaObserver;

	/**
	 * Attached to mediaObserver after registration so that content changes reach this model.
	 */
	public final MusicModelMediaObserver mediaObserverListener = new MusicModelMediaObserver(this);

	/**
	 * Set only in add-songs mode; while it is null, the track getters return new empty lists.
	 */
	public AddSongsResultCallback addSongsCallback;

	/**
	 * Stays null until registerMediaController finds a controller for the activity. The play,
	 * shuffle and sort methods call it unchecked, so they need that registration to have succeeded
	 * first.
	 */
	public MediaControllerCompat mediaController;

	public final MusicModelSessionCallback controllerCallback = new MusicModelSessionCallback(this);

	/**
	 * Data Source for main Music Library
	 */
	public MusicModelImpl(AppCompatActivity activity, Fragment fragment, MediaBrowserManager manager, Bundle args) {
		this.activity = activity;
		this.fragment = fragment;
		appContext = ListeningApplication.getAppContext();

		browserManager = manager;

		mediaObserver = new MediaObserver(new Handler());

		// With no arguments, every flag stays false, mediaId stays null and originalArtistId keeps
		// -1 until subscribe sets the id.
		if (args != null) {
			addSongsMode = args.getBoolean("add_songs");
			mediaId = args.getString("media_id");
			albumArtist = args.getBoolean("is_album_artist");
			albumDetail = args.getBoolean("is_album_detail", false);

			addSongsMode = args.getBoolean("add_songs");

			long originalArtist = args.getLong("original_artist_id", -1);
			title = args.getString("title");

			if (originalArtist != -1)
				originalArtistId = originalArtist;

			// has_composer is read only on composer screens; every other screen keeps false.
			if (fragment instanceof ComposerFragment)
				hasComposer = args.getBoolean("has_composer", false);

			// In add-songs mode the parent fragment is cast to the result callback, so it must
			// implement AddSongsResultCallback or a ClassCastException is thrown. Recents screens
			// skip the cast.
			if (isAddSongsMode()) {
				if (!isRecentScreen())
					addSongsCallback = (AddSongsResultCallback) fragment.getParentFragment();
			}
		}
	}

	/**
	 * Registers mediaObserver on the general files URI plus one table chosen by the mediaId
	 * prefix, and does nothing while mediaId is null. The checks run in order, so exactly _GENRE_
	 * watches the genres table, while _GENRE_ followed by an id watches the media table.
	 */
	public final void registerObservers() {
		ContentResolver res;
		if (mediaId == null)
			return;

		res = appContext.getContentResolver();

		res.registerContentObserver(MediaStore.Files.getContentUri("external"), true, mediaObserver);

		if (mediaId.startsWith("_ALBUM_"))
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
		else if (mediaId.startsWith("_TRACKS_"))
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
		else if (mediaId.startsWith("_ARTIST_"))
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
		else if (mediaId.startsWith("_PLAYLIST_"))
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
		else if (mediaId.startsWith("_COMPOSER_"))
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
		else if ("_GENRE_".equals(mediaId))
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
		else if (mediaId.startsWith("_GENRE_"))
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					true, mediaObserver);

		// Recent lists also depend on playlists and tracks. The recent-activity table is watched
		// only on the combined recents screen.
		if (mediaId.startsWith("_RECENTS_PLAYED_") || mediaId.startsWith("_RECENTS_ADDED_")) {
			if (isRecentScreen())
				appContext.getContentResolver().registerContentObserver(DatabaseContract.RecentActivityColumns.CONTENT_URI, true, mediaObserver);

			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
			appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					true, mediaObserver);
		}

		mediaObserver.setMediaObserverListener(mediaObserverListener);
	}

	/**
	 * Acts only once both recent lists have reported, then resets the counter. On a first load
	 * where played returns 5 items and added returns none, the second load raises the count to 2
	 * and only showRecentlyPlayed runs, because recentAddedCount is still 0.
	 */
	public final void showPendingRecents() {
		if (pendingRecentLoads == 2) {
			if (recentPlayedCount > 0)
				listener.showRecentlyPlayed();

			if (recentAddedCount > 0)
				listener.showRecentlyAdded();

			pendingRecentLoads = 0;
		}
	}

	@Override
	public boolean canShowPlaylistMenu(String mediaId) {
		// True on the playlists screen, or on a recents screen when the pressed item id starts
		// with _PLAYLIST_. Because && binds tighter than ||, the item check applies only to the
		// recents case. The parameter shadows the field, hence this.mediaId for the screen.
		return "_PLAYLIST_".equals(this.mediaId) ||
				("_RECENTS_PLAYED_".equals(this.mediaId) || "_RECENTS_ADDED_".equals(this.mediaId)) &&
						mediaId.startsWith("_PLAYLIST_");
	}

	public AppCompatActivity getActivity() {
		return activity;
	}

	@Override
	public List<Object> getMediaItems() {
		return mediaItems;
	}

	@Override
	public String getNewScreenAction(String mediaId) {
		// The fragment type decides first. On composer and genre screens, albumArtist means albums
		// are listed, so a tap opens album tracks. The id prefix is consulted only for other
		// fragments, and null means no new screen opens.
		if (fragment instanceof AlbumsFragment)
			return "MainActivity.ALBUMTRACKS";
		else if (fragment instanceof ArtistsFragment)
			return "MainActivity.ARTISTALBUM";
		else if (fragment instanceof PlaylistsFragment)
			return "MainActivity.PLAYLISTTRACKS";
		else if (fragment instanceof FolderFragment)
			return "MainActivity.FOLDERTRACKS";
		else if (fragment instanceof ComposerFragment) {
			if (albumArtist)
				return "MainActivity.ALBUMTRACKS";
			else
				return "MainActivity.COMPOSERALBUM";
		} else if (fragment instanceof GenreFragment) {
			if (albumArtist)
				return "MainActivity.ALBUMTRACKS";
			else
				return "MainActivity.GENREALBUM";
		} else if (mediaId != null && mediaId.startsWith("_ALBUM_"))
			return "MainActivity.ALBUMTRACKS";
		else if (mediaId != null && mediaId.startsWith("_PLAYLIST_"))
			return "MainActivity.PLAYLISTTRACKS";
		else
			return null;
	}

	@Override
	public int getSortMode() {
		return sortMode;
	}

	public String getTitle() {
		// Returns null without a fragment. A tracks screen gets an empty title, and any fragment
		// not listed gets the songs title.
		if (fragment == null)
			return null;

		if (fragment instanceof AlbumsFragment)
			return getActivity().getString(ResourceIds.string.albums);
		else if (fragment instanceof ArtistsFragment)
			return getActivity().getString(ResourceIds.string.artists);
		else if (fragment instanceof PlaylistsFragment)
			return getActivity().getString(ResourceIds.string.playlists);
		else if (fragment instanceof RecentlyAddedFragment)
			return getActivity().getString(ResourceIds.string.recent_added);
		else if (fragment instanceof RecentlyPlayedFragment)
			return getActivity().getString(ResourceIds.string.recent_played);
		else if (fragment instanceof ComposerFragment) {
			// A title passed in the arguments, such as a specific composer's or genre's name, wins
			// over the category name.
			if (title == null)
				return getActivity().getString(ResourceIds.string.composers);
			else
				return title;
		} else if (fragment instanceof GenreFragment) {
			if (title == null)
				return getActivity().getString(ResourceIds.string.genres);
			else
				return title;
		} else if (fragment instanceof FolderFragment)
			return getActivity().getString(ResourceIds.string.folders);
		else if (fragment instanceof TracksFragment)
			return "";
		else
			return getActivity().getString(ResourceIds.string.songs);
	}

	@Override
	public String getToolbarTitle() {
		return getTitle();
	}

	@Override
	public ArrayList<String> getTracksInPlaylist() {
		if (addSongsCallback != null)
			return addSongsCallback.getTracksInPlaylist();
		else
			return new ArrayList<>();
	}

	@Override
	public ArrayList<String> getTracksToAdd() {
		if (addSongsCallback != null)
			return addSongsCallback.getTracksToAdd();
		else
			return new ArrayList<>();
	}

	@Override
	public boolean isAddSongsMode() {
		return addSongsMode;
	}

	@Override
	public boolean isAlbumDetail() {
		return albumDetail;
	}

	@Override
	public boolean isCategoryAlbumScreen() {
		return albumArtist;
	}

	@Override
	public boolean isConnected() {
		return browserManager.isConnected();
	}

	@Override
	public boolean isPlaylistDialog() {
		return playlistDialogShowing;
	}

	@Override
	public boolean isPlaylistScreen() {
		return "_PLAYLIST_".equals(mediaId);
	}

	@Override
	public boolean isRecentScreen() {
		return fragment instanceof RecentsFragment;
	}

	@Override
	public boolean isTracksScreen() {
		return "_TRACKS_".equals(mediaId);
	}

	@Override
	public boolean isValidLongPress() {
		return isAddSongsMode() ||
				isPlaylistDialog() ||
				"_GENRE_".equals(mediaId) ||
				"_COMPOSER_".equals(mediaId);
	}

	@Override
	public void onConnected() {
		// A pending resubscribe reuses the current mediaId with the default arguments. Otherwise
		// subscribe() derives the id, and it returns at once if already subscribed.
		if (resubscribePending) {
			subscribe(mediaId);
			resubscribePending = false;
		} else
			subscribe();
	}

	@Override
	public void onMediaBrowserNotConnected() {
		Log.i("MusicModelImpl", "Media Browser not connected or still connecting");
	}

	@Override
	public void onMediaLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
		if (Objects.equals(parentId, "_SOUND_MACHINE_")) {
			// Sound machine items are not handled here
			return;
		}

		// Every screen's model hears every list; another screen's list (the home's recents arriving
		// late) leaves this screen's list, which its sort and play actions use, as it is.
		if (!addToPlaylist && !isRecentScreen() && !isPlaylistDialog() && !mediaId.equals(parentId))
			return;

		// The browser's list replaces the stored one, so any earlier sort is not kept.
		mediaItems = children;

		// Add-to-playlist mode takes priority. The model unsubscribes before handing over the
		// tracks, so no later list reaches this model.
		if (addToPlaylist) {
			unsubscribe();
			listener.addTracksToPlaylist(mediaItems);
		} else if (isRecentScreen() && (mediaId.startsWith("_RECENTS_PLAYED_") ||
				mediaId.startsWith("_RECENTS_ADDED_"))) {
			// Each recent list counts toward the pair that showPendingRecents waits for, whether
			// it is empty or not.
			pendingRecentLoads++;

			// The full size is kept before trimming, so the count reflects all items while at most
			// 20 are passed on. For example, 35 played items give recentPlayedCount 35 and a
			// 20-item list.
			int size = mediaItems.size();

			if (size > 0) {
				if (mediaItems.size() > 20)
					mediaItems = mediaItems.subList(0, 20);

				// The parentId, not mediaId, tells which list arrived, since the recents screen
				// subscribes to both. Only the played list calls setInitialQueue.
				if (parentId.startsWith("_RECENTS_PLAYED_")) {
					recentPlayedCount = size;
					showPendingRecents();
					setInitialQueue();

					listener.onRecentPlayedDataLoaded(mediaItems);
				} else {
					recentAddedCount = size;
					showPendingRecents();

					listener.onRecentAddedDataLoaded(mediaItems);
				}
			} else
				showPendingRecents();
		} else if (isPlaylistDialog()) {
			// Other screens' lists arrive here too; only the playlists fill the dialog.
			if ("_PLAYLIST_".equals(parentId))
				listener.onPlaylistMediaLoaded(mediaItems);
		} else if (mediaId.equals(parentId)) {
			// An empty list for a specific composer or genre (an id longer than the bare category
			// name) closes the album screen. Any other empty list reports no media; && binds
			// before || here.
			if (mediaItems.size() == 0) {
				if (!"_COMPOSER_".equals(mediaId) && mediaId.startsWith("_COMPOSER_")
						|| !"_GENRE_".equals(mediaId) && mediaId.startsWith("_GENRE_"))
					listener.exitAlbumScreen();
				else
					listener.onNoMediaFound(mediaId);
			} else
				listener.onMediaLoaded(isPlaylistDialog(), isTracksScreen(), isPlaylistScreen(), mediaItems);
		}
	}

	@Override
	public void onSubscribe() {

	}

	@Override
	public void playRecentAddedItem(String mediaId) {
		// Sends the item id with the recent_add_queue custom action, leaving the queue to the
		// session; mediaController must already be registered.
		MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
		Bundle args = new Bundle();
		args.putString("media_id", mediaId);
		controls.sendCustomAction("recent_add_queue", args);
	}

	@Override
	public void playRecentPlayedItem(String mediaId) {
		MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
		Bundle args = new Bundle();
		args.putString("media_id", mediaId);
		controls.sendCustomAction("recent_played_queue", args);
	}

	@Override
	public void registerMediaController() {
		AppCompatActivity activity = getActivity();
		if (activity == null)
			return;

		// If the activity has no controller yet, no callback is registered and mediaController
		// stays null.
		mediaController = MediaControllerCompat.getMediaController(activity);
		if (mediaController != null)
			mediaController.registerCallback(controllerCallback);
	}

	@Override
	public void registerPlaylistContentObserver() {
		// Watches only the playlists table and attaches the listener;
		// unregisterPlaylistContentObserver undoes both.
		appContext.getContentResolver().registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				true, mediaObserver);
		mediaObserver.setMediaObserverListener(mediaObserverListener);
	}

	@Override
	public void sendShuffleTracksEvent() {
		Bundle args = new Bundle();

		// Sets shuffle-all mode before sending the queue change. The request is for all tracks,
		// flagged as a group shuffle and carrying originalArtistId.
		MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
		args.putString("media_id", "_TRACKS_");
		args.putBoolean("is_album_artist", false);
		args.putLong("original_artist_id", originalArtistId);
		controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
		args.putBoolean("is_group_shuffle", true);
		controls.sendCustomAction("action_queue_changed", args);
	}

	@Override
	public void sendSortEvent(MediaCategory category, int sortMode) {
		// Sends the chosen order and its category to the session; the category goes into the
		// Bundle as a Serializable.
		MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
		Bundle args = new Bundle();
		args.putInt("sort_mode", sortMode);
		args.putSerializable("category_sort", category);
		controls.sendCustomAction("action_sort", args);
	}

	@Override
	public void setAddToPlaylist(boolean add) {
		addToPlaylist = add;
	}

	@Override
	public void setInitialQueue() {
		// Asks the session to build a queue from mediaId only when items are loaded and the
		// session queue is null or empty, so an existing queue is never replaced.
		if (mediaController != null && mediaItems.size() > 0) {
			List<MediaSessionCompat.QueueItem> queue = mediaController.getQueue();
			if (queue == null || queue.size() == 0) {
				Bundle args = new Bundle();
				args.putString("media_id", mediaId);
				mediaController.getTransportControls().sendCustomAction("action_set_queue", args);
			}
		}
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	@Override
	public void setPlaylistDialogShowing(boolean showing) {
		playlistDialogShowing = showing;
	}

	@Override
	public void setSortMode(MediaCategory category) {
		// Takes the stored mode for the category from SortHelper; a result of -1 leaves sortMode
		// unchanged.
		int mode = SortHelper.getSortMode(category);
		if (mode != -1)
			sortMode = mode;
	}

	@Override
	public void sortAlbumsByArtist() {
		// Album orders are recorded as name 0, year 1, artist 2 and date added 4.
		sortMode = 2;
		AlbumSortHelper.sortAlbumsByArtist(mediaItems);
	}

	@Override
	public void sortAlbumsByDateAdded() {
		sortMode = 4;
		AlbumSortHelper.sortAlbumsByDateAdded(mediaItems);
	}

	@Override
	public void sortAlbumsByName() {
		sortMode = 0;
		AlbumSortHelper.sortAlbumsByName(mediaItems);
	}

	@Override
	public void sortAlbumsByYear() {
		sortMode = 1;
		AlbumSortHelper.sortAlbumsByYear(mediaItems);
	}

	@Override
	public void sortArtistAlbumsByName() {
		sortMode = 0;
		ArtistAlbumsSortHelper.sortAlbumsByName(mediaItems);
	}

	@Override
	public void sortArtistAlbumsByYear() {
		sortMode = 1;
		ArtistAlbumsSortHelper.sortArtistAlbumsByYear(mediaItems);
	}

	@Override
	public void sortPlaylistsByDateAdded() {
		// Playlist orders are recorded as name 0, date added 1 and date updated 3.
		sortMode = 1;
		PlaylistSortHelper.sortPlaylistsByDateAdded(mediaItems);
	}

	@Override
	public void sortPlaylistsByDateUpdated() {
		sortMode = 3;
		PlaylistSortHelper.setSortPlaylistsByDateUpdated(mediaItems);
	}

	@Override
	public void sortPlaylistsByName() {
		sortMode = 0;
		PlaylistSortHelper.sortPlaylistsByName(mediaItems);
	}

	@Override
	public void sortTracksByArtist() {
		// Track orders are recorded as name 0, date added 1 and artist 2.
		sortMode = 2;
		TrackSortHelper.sortTracksByArtist(mediaItems);
	}

	@Override
	public void sortTracksByDateAdded() {
		sortMode = 1;
		TrackSortHelper.sortTracksByDateAdded(mediaItems);
	}

	@Override
	public void sortTracksByName() {
		sortMode = 0;
		TrackSortHelper.sortTracksByName(mediaItems);
	}

	@Override
	public void subscribe() {
		// Does nothing without a fragment, while the playlist dialog shows, without storage
		// permission, or when already subscribed.
		if (fragment == null || isPlaylistDialog() || !PermissionsFactory.INSTANCE.hasStoragePermission(activity.getBaseContext()))
			return;

		if (subscribed)
			return;

		// The controller is registered before loading, so setInitialQueue can use it when lists
		// arrive.
		registerMediaController();

		if (fragment instanceof AlbumsFragment) {
			mediaId = "_ALBUM_";
			setSortMode(MediaCategory.ALBUM);
		} else if (fragment instanceof ArtistsFragment) {
			mediaId = "_ARTIST_";
		} else if (fragment instanceof ComposerFragment) {
			// A composer or genre screen that lists albums keeps the mediaId from its arguments
			// and only loads the matching sort mode.
			if (!albumArtist) {
				mediaId = "_COMPOSER_";
			} else {
				setSortMode(MediaCategory.COMPOSER_ALBUM);
			}
		} else if (fragment instanceof GenreFragment) {
			if (!albumArtist) {
				mediaId = "_GENRE_";
			} else {
				setSortMode(MediaCategory.GENRE_ALBUM);
			}
		} else if (fragment instanceof TracksFragment) {
			setSortMode(MediaCategory.TRACK);
			mediaId = "_TRACKS_";
		} else if (fragment instanceof RecentsFragment) {
			// The combined recents screen subscribes to both lists with a single "true" argument
			// each. It returns before subscribed is set or addMargins runs, and it leaves mediaId
			// as _RECENTS_ADDED_ so that onMediaLoaded's recents branch accepts both lists.
			mediaId = "_RECENTS_ADDED_";

			String[] data = new String[1];
			String[] playedData = new String[1];
			playedData[0] = data[0] = String.valueOf(true);

			subscribe("_RECENTS_ADDED_", data);
			subscribe("_RECENTS_PLAYED_", playedData);
			registerObservers();
			return;
		} else if (fragment instanceof PlaylistsFragment) {
			setSortMode(MediaCategory.PLAYLIST);
			mediaId = "_PLAYLIST_";
		} else if (fragment instanceof FolderFragment)
			mediaId = "_FOLDER_";
		else if (fragment instanceof RecentlyPlayedFragment)
			mediaId = "_RECENTS_PLAYED_";
		else if (fragment instanceof RecentlyAddedFragment)
			mediaId = "_RECENTS_ADDED_";

		// Marked before subscribing, so a repeated call, for example from onConnected, returns
		// early.
		subscribed = true;
		registerObservers();

		if (!isRecentScreen())
			listener.addMargins();

		if (mediaId != null) {
			listener.setParentId(mediaId);

			// Standalone recent screens pass a single "false". Every other screen passes
			// albumArtist, originalArtistId and hasComposer as strings, for example "false", "-1",
			// "false" on the albums screen.
			if ("_RECENTS_PLAYED_".equals(mediaId) || "_RECENTS_ADDED_".equals(mediaId))
				subscribe(mediaId, String.valueOf(false));
			else
				subscribe(mediaId, String.valueOf(albumArtist), String.valueOf(originalArtistId), String.valueOf(hasComposer));
		}
	}

	@Override
	public void subscribe(String parentId) {
		// Uses the same three arguments as a non-recent screen in subscribe().
		subscribe(parentId, String.valueOf(albumArtist), String.valueOf(originalArtistId), String.valueOf(hasComposer));
	}

	@Override
	public void subscribe(String parentId, String... data) {
		MediaBrowserManager manager = browserManager;

		// Registers this model as the manager's subscription listener before each subscribe. An
		// InvalidParameterException for an unknown id is only logged.
		manager.setSubscriptionListener(this);

		try {
			manager.subscribe(parentId, data);
		} catch (InvalidParameterException e) {
			Log.d("MusicModelImpl", "subscribe: Invalid media Id");
		}
	}

	@Override
	public void subscribeParentId() {
		subscribe(mediaId);
	}

	@Override
	public void subscribeParentIdOnCreation() {
		// Uses the mediaId from the arguments instead of deriving it from the fragment. Marking
		// subscribed makes a later subscribe() return early.
		subscribed = true;
		registerMediaController();
		registerObservers();
		subscribe(mediaId);
	}

	@Override
	public void unregisterMediaController() {
		if (mediaController != null)
			mediaController.unregisterCallback(controllerCallback);
	}

	@Override
	public void unregisterPlaylistContentObserver() {
		// Detaches the listener and removes every registration of mediaObserver, including those
		// made by registerObservers.
		mediaObserver.removeMediaObserverListener(mediaObserverListener);
		appContext.getContentResolver().unregisterContentObserver(mediaObserver);
	}

	@Override
	public void unsubscribe() {
		// Clearing subscribed lets the next subscribe() run again. The browser subscription is
		// dropped by passing this listener to unsubscribe.
		subscribed = false;
		mediaObserver.removeMediaObserverListener(mediaObserverListener);
		appContext.getContentResolver().unregisterContentObserver(mediaObserver);
		browserManager.unsubscribe(this);
		unregisterMediaController();
	}
}
