/*
 * Groups the album orderings as shared static comparators, each a MediaSortComparator built once
 * with its own integer argument, for MediaItem and MediaMetadataCompat lists. Each sort method
 * hands one of them to List.sort, which reorders the caller's list in place. Two standalone
 * compare functions order items by year then title and metadata by artist, and they place missing
 * values first.
 */
package com.galrera.listening.helper.sort;

import app.crashlog.MediaSortComparator;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.SortHelper;

import java.util.List;
import java.util.Locale;

@SuppressLint("ConstantLocale")
public class AlbumSortHelper {

    // MediaItem
    public static final MediaSortComparator albumsByName = new MediaSortComparator(9);
    public static final MediaSortComparator albumsByArtist = new MediaSortComparator(10);
    public static final MediaSortComparator albumsByYear = new MediaSortComparator(11);
    public static final MediaSortComparator albumsByDateAdded = new MediaSortComparator(12);

    // MediaMetadata
    public static final MediaSortComparator albumsMetaByName = new MediaSortComparator(13);
    public static final MediaSortComparator albumsMetaByArtist = new MediaSortComparator(14);
    public static final MediaSortComparator albumsMetaByYear = new MediaSortComparator(15);
    public static final MediaSortComparator albumsMetaByDateAdded = new MediaSortComparator(16);

    public static final MediaSortComparator tracksMetaByTrackNum = new MediaSortComparator(17);

    /**
     * List.sort is stable, so albums that compare equal keep their earlier order, and an
     * unmodifiable list makes it throw.
     */
    public static void sortAlbumsByName(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(albumsByName);
    }

    public static void sortAlbumsByArtist(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(albumsByArtist);
    }

    public static void sortAlbumsByYear(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(albumsByYear);
    }

    public static void sortAlbumsByDateAdded(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(albumsByDateAdded);
    }

    /**
     * Orders items by the year held in their description extras and falls back to the title when
     * the years match.
     */
    public static int compareByYearThenTitle(MediaBrowserCompat.MediaItem o1, MediaBrowserCompat.MediaItem o2) {
        @SuppressLint("RestrictedApi")
        BaseBundle extras1 = o1.getDescription().getExtras();
        @SuppressLint("RestrictedApi")
        BaseBundle extras2 = o2.getDescription().getExtras();

        // This is reference equality: two null extras, or one Bundle shared by both items, compare
        // equal without looking at titles.
        if (extras1 == extras2) {
            return 0;
        }
        // An item with no extras sorts before any item that has them.
        if (extras1 == null) {
            return -1;
        }
        if (extras2 == null) {
            return 1;
        }

        // getLong returns 0 when the key is absent, so an album without a year behaves as year 0
        // and sorts ahead of dated ones.
        Long year1 = extras1.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
        Long year2 = extras2.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);

        // If both items have the same year then compare by title
        if (year1.equals(year2)) {
            return SortHelper.compareByNames(o1.getDescription().getTitle(), o2.getDescription().getTitle());
        }
        // For 1999 against 2005 this is negative, so the 1999 album comes first.
        return year1.compareTo(year2);
    }

    public static void sortAlbumsMetaByName(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(albumsMetaByName);
    }

    public static void sortAlbumsMetaByArtist(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(albumsMetaByArtist);
    }

    /**
     * Compares artist names case-insensitively, lowercasing with the default locale read at each
     * call. A missing name sorts first, and two missing names compare equal.
     */
    public static int compareMetaByArtist(MediaMetadataCompat o1, MediaMetadataCompat o2) {
        String compA = o1.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
        String compB = o2.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);

        if (compA == null && compB == null) {
            return 0;
        }
        if (compA == null) {
            return -1;
        }
        if (compB == null) {
            return 1;
        }

        // With 'abba' and 'Beatles' the lowercased forms put abba first, whereas the raw strings
        // would put Beatles first because 'B' precedes 'a'.
        return compA.toLowerCase(Locale.getDefault()).compareTo(compB.toLowerCase(Locale.getDefault()));
    }

    public static void sortAlbumsMetaByYear(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(albumsMetaByYear);
    }

    public static void sortAlbumsMetaByDateAdded(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(albumsMetaByDateAdded);
    }

    public static void sortAlbumTracksMetaByTrackNum(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(tracksMetaByTrackNum);
    }
}
