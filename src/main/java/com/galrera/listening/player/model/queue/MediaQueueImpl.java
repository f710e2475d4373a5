/*
 * Maintains the media session's play queue: an ordered list of QueueItems with a metadata list
 * kept index-aligned to it, plus shuffled copies of both that are used whenever shuffle mode is
 * ALL or GROUP. Queues are built from MediaManager lookups, asynchronous category fetches, search
 * results or single sound-machine tracks, and almost all of them pass through setQueue, which
 * reshuffles when needed, notifies the QueueStateListener and publishes the current item's
 * metadata with album art. currentIndex always points into whichever list is active, and
 * reshuffleQueue pins the current item at shuffled position 0. Focused searches that return
 * nothing fall back to one general search before reporting failure.
 */
package com.galrera.listening.player.model.queue;

import app.dialogs.CompositeCallback;

import app.progress.TaskDispatcher;

import queueutils.QueueCategoryCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaManager;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.model.playback.PlaybackContract;
import com.galrera.listening.player.service.PlaybackService;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MediaQueueImpl implements MediaQueue, MediaManager.SearchQueryListener {

    /**
     * Source of every media list, media item and metadata lookup, and of the asynchronous fetches
     * whose callbacks feed queues back into this class.
     */
    public final MediaManager mediaManager;
    public final Context context;
    /**
     * Receives every queue, index, metadata, repeat and shuffle change; the UI and session state
     * depend on these notifications.
     */
    public final QueueStateListener queueStateListener;
    public final Analytics.Logger analyticsLogger;

    /**
     * Pre-incremented before each new QueueItem is built, so ids handed out by createQueueItems
     * and the add methods keep increasing; setQueueFromSingleMetadata uses a fixed id of 0
     * instead.
     */
    public int itemIdCounter;
    /**
     * Position in shuffledQueue while shuffled, otherwise in queue; UNKNOWN_ID (-1) means no
     * current item, which getQueueItem turns into null.
     */
    public int currentIndex;
    public int repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE;
    public int shuffleMode = PlaybackStateCompat.SHUFFLE_MODE_NONE;

    /**
     * Unshuffled order; entry i corresponds to metadataList entry i, and swaps, inserts and
     * removals apply to both lists together.
     */
    public List<MediaSessionCompat.QueueItem> queue;
    /**
     * Rebuilt from queue by reshuffleQueue and kept aligned with shuffledMetadataList.
     */
    public ArrayList<MediaSessionCompat.QueueItem> shuffledQueue;

    public ArrayList<MediaMetadataCompat> metadataList;
    public ArrayList<MediaMetadataCompat> shuffledMetadataList;

    /**
     * currentIndex as it was before the last reshuffle; getCurrentQueueIndex reports this while
     * shuffled.
     */
    public int savedIndex;

    // Sound Machine-related data structures
    public int smIndex = MediaSessionCompat.QueueItem.UNKNOWN_ID;
    /**
     * Ordered sound-machine tracks; smIndex is a position in this list and drives next/previous
     * navigation.
     */
    public List<MediaMetadataCompat> smMediaList;
    /**
     * Keyed by description media id; built once by loadSmMaps, a later entry with the same id
     * replacing an earlier one.
     */
    public HashMap<String, MediaMetadataCompat> smMetadataById;
    public HashMap<String, MediaBrowserCompat.MediaItem> smItemById;
    /**
     * Guards the one-time load, so changes to MediaManager's sound-machine lists after the first
     * load are not seen here.
     */
    public boolean smMapsLoaded = false;

    /**
     * Kept so that an empty focused search can be retried as a general search with the same text.
     */
    public String searchQuery;

    // No search by default
    public int searchType = 0;

    public PlaybackService.SearchResultListener searchResultListener;

    /**
     * The context comes from the application rather than the caller; queues start empty and
     * currentIndex at -1, so getQueueItem yields null until a queue is set.
     */
    public MediaQueueImpl(final MediaManager mediaManager, final QueueStateListener queueStateListener, final Analytics.Logger analytics) {
        this.mediaManager = mediaManager;
        this.context = ListeningApplication.getAppContext();
        this.queueStateListener = queueStateListener;

        currentIndex = MediaSessionCompat.QueueItem.UNKNOWN_ID;

        queue = new ArrayList<>();
        shuffledQueue = new ArrayList<>();

        metadataList = new ArrayList<>();
        shuffledMetadataList = new ArrayList<>();

        analyticsLogger = analytics;
    }

    @Override
    public void setQueueForNowPlayingTrack(String mediaId, long playOrder) {
        // Playlist ids are resolved with the play order as well as the id; the lookup runs on
        // whichever list is currently active.
        if (mediaId.startsWith("_PLAYLIST_")) {
            setCurrentIndex(isShuffled()
                    ? QueueHelper.getCurrentPlaylistTrackIndex(shuffledQueue, mediaId, playOrder)
                    : QueueHelper.getCurrentPlaylistTrackIndex(queue, mediaId, playOrder));
        } else {
            setCurrentIndex(isShuffled()
                    ? QueueHelper.getCurrentTrackIndex(shuffledQueue, mediaId)
                    : QueueHelper.getCurrentTrackIndex(queue, mediaId));
        }
        // updateMetadata throws IllegalArgumentException when the metadata at the new index is
        // null; that case is dropped here so the index change still stands.
        try {
            updateMetadata();
        } catch (IllegalArgumentException e) {
            //
        }
    }

    @Override
    public void setQueueFromMediaId(String musicId) {
        // Group shuffle is dropped before building a new queue; plain ALL shuffle survives and
        // setQueue reshuffles the new list.
        if (isGroupShuffle()) {
            turnOffShuffle();
        }
        // The local list shadows the field; both field copies start in the same order, and the
        // shuffled one is reordered later by setQueue if shuffle is on.
        List<MediaMetadataCompat> metadataList = mediaManager.getMediaListForMediaId(musicId);
        this.metadataList = new ArrayList<>(metadataList);
        this.shuffledMetadataList = new ArrayList<>(metadataList);
        List<MediaBrowserCompat.MediaItem> mediaItems = mediaManager.getMediaItems(musicId);
        ArrayList<MediaSessionCompat.QueueItem> queueItems = createQueueItems(mediaItems);
        // Set before setQueue, because setQueue reports it and reshuffleQueue moves the item at
        // this index to the front.
        currentIndex = QueueHelper.getCurrentTrackIndex(queueItems, musicId);
        setQueue(queueItems);
    }

    @Override
    public void setQueueFromPlaylistMediaId(String musicId, Bundle extras) {
        if (isGroupShuffle()) {
            turnOffShuffle();
        }

        // Bundle.getLong returns 0 when the key is missing.
        long playOrder = extras.getLong("play_order");

        List<MediaMetadataCompat> metadataList = mediaManager.getMediaListForMediaId(musicId);
        this.metadataList = new ArrayList<>(metadataList);
        this.shuffledMetadataList = new ArrayList<>(metadataList);

        List<MediaBrowserCompat.MediaItem> mediaItems = mediaManager.getMediaItems(musicId);
        ArrayList<MediaSessionCompat.QueueItem> queueItems = createQueueItems(mediaItems);
        currentIndex = QueueHelper.getCurrentPlaylistTrackIndex(queueItems, musicId, playOrder);
        setQueue(queueItems);
    }

    @Override
    public void setQueueForSearchedMediaId(String musicId) {
        if (isGroupShuffle()) {
            turnOffShuffle();
        }

        MediaBrowserCompat.MediaItem track = mediaManager.getMediaItemForSearchedMediaId(musicId);
        // An unknown id leaves the existing queue, metadata and index untouched.
        if (track == null) {
            return;
        }

        metadataList = new ArrayList<>();
        shuffledMetadataList = new ArrayList<>();

        MediaMetadataCompat metadata = mediaManager.getMetadataForMediaId(musicId);
        metadataList.add(metadata);
        shuffledMetadataList.add(metadata);

        ArrayList<MediaSessionCompat.QueueItem> queueItems = new ArrayList<>();
        // The single item takes the next id from the shared counter.
        itemIdCounter++;
        queueItems.add(new MediaSessionCompat.QueueItem(track.getDescription(), itemIdCounter));
        currentIndex = QueueHelper.getCurrentTrackIndex(queueItems, musicId);
        setQueue(queueItems);
    }

    @Override
    public void setQueueFromSMMediaId(String smMediaId, Bundle extras) {
        // Maps must be loaded before the lookup; an unknown id leaves everything, including
        // smIndex, unchanged.
        loadSmMaps();
        MediaMetadataCompat metadata = smMetadataById.get(smMediaId);
        if (metadata != null) {
            smIndex = smMediaList.indexOf(metadata);
            // Position is reported before the queue changes so the listener knows whether
            // previous/next are possible.
            notifySmTrackPosition();
            setQueueFromSingleMetadata(metadata);
        }
    }

    @Override
    public void setQueueFromSearch() {
        // Reads the list MediaManager holds after a search; the shuffled metadata copy is
        // refreshed only when shuffled, because setQueue rebuilds it from metadataList in that
        // case anyway.
        List<MediaMetadataCompat> metaList = mediaManager.getCurrentMediaList();
        metadataList = new ArrayList<>(metaList);
        if (isShuffled()) {
            shuffledMetadataList = new ArrayList<>(metaList);
        }
        List<MediaBrowserCompat.MediaItem> mediaItems = mediaManager.getCurrentMediaItems();
        ArrayList<MediaSessionCompat.QueueItem> queueItems = createQueueItems(mediaItems);
        // Playback of search results always starts at the first result.
        currentIndex = 0;
        setQueue(queueItems);
    }

    @Override
    public void setQueueFromMediaList(Bundle args, QueueModifiedListener queueModifiedListener) {
        String id = args.getString("media_id");

        // Group shuffle is kept only when the request explicitly asks for it.
        if (!args.getBoolean("is_group_shuffle", false) && isGroupShuffle()) {
            turnOffShuffle();
        }

        // A track id builds the queue at once and notifies the listener synchronously; playlist
        // and other category ids are fetched asynchronously and the QueueCategoryCallback applies
        // the result, each path passing its own mode value.
        if (MediaIdHelper.isTrackId(id)) {
            List<MediaMetadataCompat> metadataList = mediaManager.getCurrentMediaList();
            this.metadataList = new ArrayList<>(metadataList);
            this.shuffledMetadataList = new ArrayList<>(metadataList);
            List<MediaBrowserCompat.MediaItem> mediaItems = mediaManager.getMediaItems(id);
            ArrayList<MediaSessionCompat.QueueItem> queueItems = createQueueItems(mediaItems);
            currentIndex = 0;
            setQueue(queueItems);
            queueModifiedListener.onCategoryAddedToQueue();
        } else if (id != null && id.startsWith("_PLAYLIST_")) {
            mediaManager.fetchMediaForPlaylistCategory(id,
                    new QueueCategoryCallback(this, queueModifiedListener, 1));
        } else {
            mediaManager.fetchMediaForCategoryId(args,
                    new QueueCategoryCallback(this, queueModifiedListener, 2));
        }
    }

    @Override
    public void setRecentPlayedQueue(PlaybackContract.RecentQueueLoadedCallback callback) {
        // Nothing happens when there is no recently played item, so the callback is never invoked
        // in that case.
        MediaMetadataCompat metadata = mediaManager.getLatestPlayedItem();
        if (metadata == null) {
            return;
        }
        long type = metadata.getLong("type");
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // A type of 2 selects the album category; any other type, including a missing one read as
        // 0, selects the playlist category.
        String category = type == 2L
                ? "_ALBUM_" : "_PLAYLIST_";
        String fetchMediaId = MediaIdHelper.createMediaId(category, mediaId);

        Bundle bundle = new Bundle();
        bundle.putString("media_id", fetchMediaId);
        mediaManager.fetchMediaForCategoryId(bundle, new CompositeCallback(
                4, this, callback));
    }

    @Override
    public void searchMedia(String query, Bundle extras, PlaybackService.SearchResultListener searchResultListener) {
        // Stored before any branch because onSearchResultRetrieved uses both fields, including for
        // the fallback search.
        this.searchQuery = query;
        this.searchResultListener = searchResultListener;

        // An empty query returns without searching and without calling the listener.
        if (TextUtils.isEmpty(query)) {
            // Empty query -> no search
            searchType = 0;
            return;
        } else if (extras != null) {
            // The media focus picks an artist, album or track search (searchType 1, 2, 3); missing
            // extras or any other focus fall through to a general search with searchType 0.
            String focus = extras.getString(MediaStore.EXTRA_MEDIA_FOCUS);
            if (TextUtils.equals(focus, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)) {
                String artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST);
                searchType = 1;
                mediaManager.searchByArtist(artist, this);
                return;
            } else if (TextUtils.equals(focus, MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE)) {
                String album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM);
                searchType = 2;
                mediaManager.searchByAlbum(album, this);
                return;
            } else if (TextUtils.equals(focus, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE)) {
                String trackTitle = extras.getString(MediaStore.EXTRA_MEDIA_TITLE);
                searchType = 3;
                mediaManager.searchByTrack(trackTitle, this);
                return;
            }
        }
        searchType = 0;
        mediaManager.onExternalSearchRequest(query, this);
    }

    /**
     * Builds a one-item queue from a sound-machine track; returns silently when there is no media
     * item for the metadata's id.
     */
    public final void setQueueFromSingleMetadata(MediaMetadataCompat metadata) {
        if (metadata != null) {
            String smMediaId = metadata.getDescription().getMediaId();
            loadSmMaps();
            MediaBrowserCompat.MediaItem track = smItemById.get(smMediaId);
            if (track == null) {
                return;
            }

            metadataList = new ArrayList<>();
            shuffledMetadataList = new ArrayList<>();

            metadataList.add(metadata);
            shuffledMetadataList.add(metadata);
            ArrayList<MediaSessionCompat.QueueItem> queueItems = new ArrayList<>();
            // The id is always 0 here and does not advance itemIdCounter.
            queueItems.add(new MediaSessionCompat.QueueItem(track.getDescription(), 0));
            currentIndex = 0;
            setQueue(queueItems);
        }
    }

    /**
     * Builds both id maps on the first call only; with duplicate ids the last one in list order
     * wins.
     */
    public final void loadSmMaps() {
        // Load MediaMetadata list from MediaManager
        if (!smMapsLoaded) {
            smMediaList = mediaManager.getSmMediaList();
            smMetadataById = new HashMap<>();
            // Fill HashMap
            for (int i = 0; i < smMediaList.size(); i++) {
                MediaMetadataCompat metadata = smMediaList.get(i);
                String metadataMediaId = metadata.getDescription().getMediaId();
                smMetadataById.put(metadataMediaId, metadata);
            }

            // Load MediaItem list from MediaManager
            List<MediaBrowserCompat.MediaItem> smMediaList = mediaManager.getSmMediaItems();
            // Fill HashMap
            smItemById = new HashMap<>();
            for (MediaBrowserCompat.MediaItem item : smMediaList) {
                String itemMediaId = item.getDescription().getMediaId();
                smItemById.put(itemMediaId, item);
            }
            smMapsLoaded = true;
        }
    }


    @Override
    public void onSearchResultRetrieved(String searchQuery, List<MediaMetadataCompat> metadataList) {
        // Success builds the queue from MediaManager's current list rather than from the list
        // passed in, and reports true.
        if (!metadataList.isEmpty()) {
            setQueueFromSearch();
            searchResultListener.onSearchResultFetched(true);
        } else {
            // Resetting searchType before the retry makes the retry's own empty result report
            // false, so an album search with no hits runs one general search and, if that is empty
            // too, ends with false.
            if (searchType != 0) {
                searchType = 0;
                mediaManager.onExternalSearchRequest(this.searchQuery, this);
            } else {
                searchResultListener.onSearchResultFetched(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The task runs on a new thread and this returns at once; nothing here waits for it.
        Thread thread = new Thread(new TaskDispatcher(this, 22));
        thread.start();
    }

    @Override
    public boolean canSkipToNextOnDeletion() {
        // Moves currentIndex forward only when at least two more positions remain before the end
        // of queue, otherwise back one; with 5 items, index 2 becomes 3 and returns true, while
        // index 3 becomes 2 and returns false.
        if (currentIndex + 1 >= queue.size() - 1) {
            currentIndex--;
            return false;
        } else {
            currentIndex++;
            return true;
        }
    }

    @Override
    public void onSortList(int sortId, MediaCategory category) {
        mediaManager.sortData(sortId, category);
    }

    /**
     * With repeat NONE, stepping past the end gives -1 (index 2 in a 3-item queue yields -1); with
     * ALL it wraps to 0, measured against the shuffled list when shuffled; any other mode returns
     * the same index.
     */
    @Override
    public int getIndexNextFile(int index) {
        int nextIndex = index;
        switch (repeatMode) {
            case PlaybackStateCompat.REPEAT_MODE_NONE:
                ++nextIndex;
                if (nextIndex >= queue.size()) {
                    nextIndex = -1;
                }
                return nextIndex;
            case PlaybackStateCompat.REPEAT_MODE_ALL:
                ++nextIndex;
                if (isShuffled() ? nextIndex >= shuffledQueue.size()
                        : nextIndex >= queue.size()) {
                    nextIndex = 0;
                }
                return nextIndex;
            default:
                return nextIndex;
        }
    }

    @Override
    public int getIndexNextFile() {
        return getIndexNextFile(currentIndex);
    }

    @Override
    public int getIndexPreviousFile() {
        // With repeat NONE, index 0 yields -1; with ALL the index is clamped at 0 rather than
        // wrapping to the end; any other mode repeats the current index.
        int nextIndex = currentIndex;
        switch (repeatMode) {
            case PlaybackStateCompat.REPEAT_MODE_NONE:
                -- nextIndex;
                break;
            case PlaybackStateCompat.REPEAT_MODE_ALL:
                --nextIndex;
                if (nextIndex < 0) {
                    nextIndex = 0;
                }
                break;
            default:
                break;
        }

        return nextIndex;
    }

    @Override
    public boolean hasNextFile() {
        // False only when getIndexNextFile returns -1, which happens only under repeat NONE at the
        // end of queue.
        int nextIndex = getIndexNextFile();
        return nextIndex >= 0;
    }

    @Override
    public void setQueue(List<MediaSessionCompat.QueueItem> queue) {
        // Stores the caller's list itself, so later inserts and removals here change that list.
        this.queue = queue;
        if (isShuffled()) {
            // reshuffleQueue sets currentIndex to 0 and notifies it through setCurrentIndex, so
            // only the unshuffled path reports the index explicitly.
            reshuffleQueue();
            queueStateListener.onQueueUpdated(null, shuffledQueue);
        } else {
            queueStateListener.onQueueUpdated(null, queue);
            queueStateListener.onCurrentQueueIndexUpdated(currentIndex);
        }
        // Null metadata at the new index is ignored here, leaving the previous metadata in place.
        try {
            updateMetadata();
        } catch (IllegalArgumentException e) {
            //
        }
    }

    @Override
    public void setCurrentIndex(int index) {
        currentIndex = index;
        queueStateListener.onCurrentQueueIndexUpdated(index);
    }

    @Override
    public void setCurrentQueue(ArrayList<MediaMetadataCompat> metadataList,
                                List<MediaSessionCompat.QueueItem> queueItems, int index) {
        // Only the unshuffled metadata is replaced; when shuffled, setQueue's reshuffle rebuilds
        // the shuffled copy from it.
        this.metadataList = new ArrayList<>(metadataList);
        this.currentIndex = index;
        setQueue(queueItems);
    }

    public final void insertQueueItems(ArrayList<MediaSessionCompat.QueueItem> queueItems, int index) {
        // An empty queue is replaced outright and playback starts at the first inserted item.
        if (getQueueSize() == 0) {
            currentIndex = 0;
            setQueue(queueItems);
            return;
        }
        queue.addAll(index, queueItems);
        if (isShuffled()) {
            // Shuffles the caller's list in place before inserting it at the same index in
            // shuffledQueue, so the caller sees the new order.
            Collections.shuffle(queueItems);
            shuffledQueue.addAll(index, queueItems);
            queueStateListener.onQueueUpdated(null, shuffledQueue);
            return;
        }
        queueStateListener.onQueueUpdated(null, queue);
    }

    @Override
    public void addTrackToQueueNext(MediaDescriptionCompat description) {
        if (description == null || description.getMediaId() == null) {
            return;
        }
        //create the queue item
        MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(description, ++itemIdCounter);
        //add the queue item
        int index = currentIndex + 1;
        // List.add throws IndexOutOfBoundsException if the index is beyond the list size.
        queue.add(index, item);
        //add the metadata
        MediaMetadataCompat metadata = mediaManager.getMusicMetaData(description.getMediaId());
        metadataList.add(index, metadata);
        if (!isShuffled()) {
            queueStateListener.onQueueUpdated(null, queue);
        } else {
            //add the queue item
            shuffledQueue.add(index, item);
            //add the metadata
            shuffledMetadataList.add(index, metadata);
            queueStateListener.onQueueUpdated(null, shuffledQueue);
        }
    }

    @Override
    public void addTrackToQueueEnd(MediaDescriptionCompat description) {
        if (description == null || description.getMediaId() == null) {
            return;
        }
        // Appends to the end of every list, keeping item and metadata positions aligned.
        MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(description, ++itemIdCounter);
        queue.add(item);
        MediaMetadataCompat metadata = mediaManager.getMusicMetaData(description.getMediaId());
        metadataList.add(metadata);
        if (!isShuffled()) {
            queueStateListener.onQueueUpdated(null, queue);
        } else {
            shuffledQueue.add(item);
            queueStateListener.onQueueUpdated(null, shuffledQueue);
            shuffledMetadataList.add(metadata);
        }
    }

    @Override
    public void addCategoryToPlayLater(Bundle args, QueueModifiedListener queueModifiedListener) {
        // Fetched asynchronously; the QueueCategoryCallback mode value decides how the result is
        // added once it arrives.
        mediaManager.fetchMediaForCategoryId(args,
                new QueueCategoryCallback(this, queueModifiedListener, 3));
    }

    @Override
    public void addCategoryToPlayNext(Bundle args, QueueModifiedListener queueModifiedListener) {
        mediaManager.fetchMediaForCategoryId(args,
                new QueueCategoryCallback(this, queueModifiedListener, 0));
    }

    @Override
    public MediaSessionCompat.QueueItem getQueueItem() {
        // Returns null rather than throwing when the active list is missing, currentIndex is -1,
        // or it is past the end.
        if (isShuffled()) {
            if (shuffledQueue == null) {
                return null;
            }
            if (currentIndex == -1 || currentIndex >= shuffledQueue.size()) {
                return null;
            }
        } else {
            if (queue == null) {
                return null;
            }
            if (currentIndex == -1 || currentIndex >= queue.size()) {
                return null;
            }
        }

        MediaSessionCompat.QueueItem queueItem
                = isShuffled() ? shuffledQueue.get(currentIndex) : queue.get(currentIndex);
        return queueItem;
    }

    @Override
    public int getCurrentQueueIndex() {
        // While shuffled this is the pre-shuffle position saved by reshuffleQueue, not the live
        // index into shuffledQueue.
        return isShuffled() ? savedIndex : currentIndex;
    }

    @Override
    public List<MediaMetadataCompat> getCurrentMetaList() {
        // Always the unshuffled list, whatever the shuffle mode, and the live list itself.
        return metadataList;
    }

    @Override
    public List<MediaSessionCompat.QueueItem> getCurrentQueue() {
        return queue;
    }

    @Override
    public int getQueueSize() {
        return queue.size();
    }

    @Override
    public void setRepeatMode(int mode) {
        // Listeners are notified only on an actual change.
        if (mode == repeatMode) {
            return;
        }
        repeatMode = mode;
        queueStateListener.setRepeatMode(mode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setShuffleMode(int mode) {
        // No update needed if duplicate shuffle
        if (mode == shuffleMode) {
            return;
        }
        shuffleMode = mode;
        queueStateListener.setShuffleMode(mode);
        if (isShuffled()) {
            // Turning shuffle on pins the current item at position 0 of a fresh shuffle.
            reshuffleQueue();
            queueStateListener.onQueueUpdated(null, shuffledQueue);
        } else {
            // Turning shuffle off maps the playing item back to its place in queue by media id; if
            // it is not found, currentIndex keeps its shuffled value.
            if (currentIndex >= 0 && currentIndex < shuffledQueue.size()) {
                List<MediaSessionCompat.QueueItem> currentQueue = queue;
                String mediaId = shuffledQueue
                        .get(currentIndex)
                        .getDescription()
                        .getMediaId();
                int index = QueueHelper.getCurrentTrackIndex(currentQueue, mediaId);
                if (index != -1) {
                    setCurrentIndex(index);
                }
            }
            queueStateListener.onQueueUpdated(null, queue);
        }
    }

    @Override
    public int getShuffleMode() {
        return shuffleMode;
    }

    @Override
    public void turnOffShuffle() {
        // Changes only the mode; currentIndex and the lists are left as they are, which is why
        // callers go on to build a new queue.
        shuffleMode = PlaybackStateCompat.SHUFFLE_MODE_NONE;
        queueStateListener.setShuffleMode(shuffleMode);
    }

    @Override
    public boolean isGroupShuffle() {
        return shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_GROUP;
    }

    /**
     * Compares currentIndex, a position in whichever list is active, with the size of queue.
     */
    @Override
    public boolean isLastTrack() {
        List<MediaSessionCompat.QueueItem> queue = getCurrentQueue();
        return queue != null && !queue.isEmpty()
                && getRepeatMode() ==  PlaybackStateCompat.REPEAT_MODE_NONE
                && currentIndex == queue.size() - 1;
    }

    @Override
    public void updateMetadata() {
        // A missing current item is reported as an error instead of sending stale metadata.
        MediaSessionCompat.QueueItem queueItem = getQueueItem();
        if (queueItem == null) {
            queueStateListener.onMetadataRetrieveError();
            return;
        }

        String musicId = MediaIdHelper.getMusicIdFromMediaId(queueItem.getDescription().getMediaId());
        MediaMetadataCompat metadata
                = (isShuffled() ? shuffledMetadataList : metadataList).get(currentIndex);
        if (metadata == null) {
            // Thrown instead of reported; setQueue and setQueueForNowPlayingTrack catch it.
            throw new IllegalArgumentException("Invalid musicId " + musicId);
        }

        // Attach the album art bitmap to the metadata if it can be loaded
        Uri albumUri = metadata.getDescription().getIconUri();
        Bitmap bitmap = null;
        try {
            // The icon URI is opened through the ContentResolver; an IOException is only logged
            // and the metadata is sent without art.
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(albumUri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            MediaMetadataCompat updatedMetaData = (isShuffled() ? shuffledMetadataList : metadataList).get(currentIndex);
            // The bitmap is stored under both album-art and display-icon keys on a copy, leaving
            // the stored metadata unchanged.
            metadata = new MediaMetadataCompat.Builder(updatedMetaData)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)
                    .build();
        }
        queueStateListener.onMetadataChanged(metadata);
    }

    /**
     * Ids continue from the shared counter: with the counter at 10, three items get ids 11, 12 and
     * 13.
     */
    public final ArrayList<MediaSessionCompat.QueueItem> createQueueItems(List<MediaBrowserCompat.MediaItem> mediaItems) {
        ArrayList<MediaSessionCompat.QueueItem> newQueue = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem mediaItem : mediaItems) {
            ++itemIdCounter;
            newQueue.add(new MediaSessionCompat.QueueItem(mediaItem.getDescription(), itemIdCounter));
        }
        return newQueue;
    }

    public final boolean isShuffled() {
        // Both ALL and GROUP count as shuffled, so both read and write the shuffled lists.
        return shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL || isGroupShuffle();
    }

    public final void reshuffleQueue() {
        // An empty queue leaves the shuffled lists and currentIndex untouched.
        if (getQueueSize() == 0) {
            return;
        }

        shuffledQueue = new ArrayList<>(queue);
        shuffledMetadataList = new ArrayList<>(metadataList);

        MediaSessionCompat.QueueItem currentQueueItem = null;
        MediaMetadataCompat currentMetadata = null;
        // Remove currently playing item from queue and save
        if (currentIndex >= 0 && currentIndex < shuffledQueue.size()) {
            /* Check for group shuffle -> if group change detected, remove
               first item from queue so shuffling isn't guaranteed to result
               in no change to queue. Else remove currently playing item. */
            int currentQueueItemIndex;
            if (isGroupShuffle()) {
                // Group shuffle pins a random item instead of the current one, bumped from 0 to 1
                // so the first item is not always kept in front; with one item, index 0 stays.
                currentQueueItemIndex = new Random().nextInt(shuffledQueue.size());
                // Make sure next group item is never remove first item in queue
                if (shuffledQueue.size() > 1 && currentQueueItemIndex == 0) {
                    ++currentQueueItemIndex;
                }
            } else {
                currentQueueItemIndex = currentIndex;
            }
            currentQueueItem = shuffledQueue.remove(currentQueueItemIndex);
            currentMetadata = shuffledMetadataList.remove(currentQueueItemIndex);
        }

        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < shuffledQueue.size(); ++i) {
            indices.add(i);
        }

        // One permutation of indices is applied to both lists so items and metadata stay aligned.
        Collections.shuffle(indices);
        ArrayList<MediaSessionCompat.QueueItem> newQueue = new ArrayList<>(shuffledQueue.size());
        ArrayList<MediaMetadataCompat> newMetadata = new ArrayList<>(shuffledMetadataList.size());

        for (int index : indices) {
            newQueue.add(shuffledQueue.get(index));
            newMetadata.add(shuffledMetadataList.get(index));
        }
        // Update shuffledQueue
        shuffledQueue = newQueue;
        // Update shuffledMetadataList
        shuffledMetadataList = newMetadata;
        // Reinsert currently playing item as first
        if (currentQueueItem != null) {
            // The pinned item goes back in at position 0: queue A B C D with currentIndex 2
            // becomes C followed by a shuffle of A B D, savedIndex becomes 2 and currentIndex
            // becomes 0.
            shuffledQueue.add(0, currentQueueItem);
        }
        if (currentMetadata != null) {
            shuffledMetadataList.add(0, currentMetadata);
        }
        // Save currentIndex for turning off shuffle
        savedIndex = currentIndex;
        // Runs even when nothing was pinned because currentIndex was out of range, so playback
        // then starts at the first shuffled item.
        setCurrentIndex(0);
    }

    @Override
    public void setNextItemForSoundMachine() {
        // With smIndex at -1 the size check is skipped, so this works before any sound-machine
        // list is loaded and simply reports the last track.
        if (smIndex >= 0 && smIndex < smMediaList.size() - 1) {
            ++smIndex;
            notifySmTrackPosition();
            setQueueFromSingleMetadata(smMediaList.get(smIndex));
        } else {
            queueStateListener.onLastSMTrackPLaying();
        }
    }

    @Override
    public void setPreviousItemForSoundMachine() {
        // Reports the first track without touching the list when already at or before the start.
        if (smIndex <= 0) {
            queueStateListener.onFirstSMTrackPlaying();
        } else {
            --smIndex;
            notifySmTrackPosition();
            setQueueFromSingleMetadata(smMediaList.get(smIndex));
        }
    }

    public final void notifySmTrackPosition() {
        // First is checked before last, so in a one-track list index 0 reports first.
        if (smIndex <= 0) {
            queueStateListener.onFirstSMTrackPlaying();
        } else if (smIndex >= smMediaList.size() - 1) {
            queueStateListener.onLastSMTrackPLaying();
        } else {
            queueStateListener.onMiddleSMTrackPlaying();
        }
    }

    @Override
    public void onQueueIndexChanged(int firstIndex, int secondIndex) {
        // Only -1 and out-of-range indices are rejected; the same positions are swapped in all
        // lists, and currentIndex is not adjusted.
        if (firstIndex == -1 || secondIndex == -1
                || firstIndex >= getQueueSize() || secondIndex >= getQueueSize()) {
            return;
        }
        Collections.swap(queue, firstIndex, secondIndex);
        Collections.swap(metadataList, firstIndex, secondIndex);
        if (!isShuffled()) {
            queueStateListener.onQueueUpdated(null, queue);
        } else {
            Collections.swap(shuffledQueue, firstIndex, secondIndex);
            Collections.swap(shuffledMetadataList, firstIndex, secondIndex);
            queueStateListener.onQueueUpdated(null, shuffledQueue);
        }
    }

    @Override
    public void onPlaylistTracksRearranged(Bundle extras) {
        String categoryId = extras.getString("media_id");

        // Only playlist ids are handled; the playlist's own metadata is re-sent while the queue
        // order is left as it is.
        if (categoryId != null && categoryId.startsWith("_PLAYLIST_")) {
            MediaMetadataCompat metadata = mediaManager.getMetadataForMediaId(categoryId);
            if (metadata != null) {
                queueStateListener.onMetadataChanged(metadata);
            }
        }
    }

    @Override
    public void onQueueAboutToBeDestroyed() {
        queueStateListener.onQueueAboutToBeDestroyed();
    }

    public final void removeMatchingItem(MediaDescriptionCompat description,
                                    List<MediaSessionCompat.QueueItem> itemQueue,
                                    ArrayList<MediaMetadataCompat> metadataList) {
        Iterator<MediaSessionCompat.QueueItem> iterator = itemQueue.iterator();
        Iterator<MediaMetadataCompat> metaIterator = metadataList.iterator();

        // Walks items and metadata in lockstep so removing one removes its partner; only the first
        // matching media id is removed, and currentIndex is not adjusted.
        while (iterator.hasNext() && metaIterator.hasNext()) {
            MediaSessionCompat.QueueItem item = iterator.next();
            metaIterator.next();

            String mediaId = item.getDescription().getMediaId();
            if (mediaId != null && mediaId.equals(description.getMediaId())) {
                iterator.remove();
                metaIterator.remove();
                // Notifies with the list that was passed in, so a shuffled removal reports the
                // shuffled list.
                queueStateListener.onQueueUpdated(null, itemQueue);
                break;
            }
        }
    }

    @Override
    public void removeItem(MediaDescriptionCompat description) {
        // When shuffled the listener is notified twice, the shuffled list last.
        removeMatchingItem(description, queue, metadataList);
        if (isShuffled()) {
            removeMatchingItem(description, shuffledQueue, shuffledMetadataList);
        }
    }

}
