/*
 * Holds the playlist orderings: three comparators for MediaItem lists and three for
 * MediaMetadataCompat lists, each a MediaSortComparator built once with its own integer argument.
 * Every method hands one of them to List.sort, so the caller's list is reordered in place, must be
 * modifiable, and keeps equal entries in their earlier order.
 */
package com.galrera.listening.helper.sort;

import app.crashlog.MediaSortComparator;

import android.annotation.SuppressLint;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.List;

@SuppressLint("ConstantLocale")
public class PlaylistSortHelper {
    // Play lists
    public static final MediaSortComparator playlistsByName = new MediaSortComparator(18);
    public static final MediaSortComparator playlistsByDateAdded = new MediaSortComparator(19);
    public static final MediaSortComparator playlistsByDateUpdated = new MediaSortComparator(20);

    // MediaMetadata
    public static final MediaSortComparator playlistMetaByName = new MediaSortComparator(21);
    public static final MediaSortComparator playlistMetaByDate = new MediaSortComparator(22);
    public static final MediaSortComparator playlistMetaByDateUpdated = new MediaSortComparator(23);

    public static void sortPlaylistsByName(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(playlistsByName);
    }

    public static void sortPlaylistsByDateAdded(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(playlistsByDateAdded);
    }

    /**
     * Reorders the given list immediately, and nothing is kept for later sorts.
     */
    public static void setSortPlaylistsByDateUpdated(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(playlistsByDateUpdated);
    }

    public static void sortPlaylistMetaByName(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(playlistMetaByName);
    }

    public static void sortPlaylistMetaByDate(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(playlistMetaByDate);
    }

    public static void setSortPlaylistMetaByDateUpdated(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(playlistMetaByDateUpdated);
    }
}
