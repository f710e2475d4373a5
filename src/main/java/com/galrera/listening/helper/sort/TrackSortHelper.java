/*
 * Holds the track orderings as MediaSortComparator instances built once with distinct integer
 * arguments, plus sort methods that reorder a caller's list in place through List.sort. Beside
 * them, compareByTitle passes MediaItem titles to SortHelper.compareByNames, and
 * compareMetaByTitle compares metadata titles case-insensitively with nulls first.
 */
package com.galrera.listening.helper.sort;

import app.crashlog.MediaSortComparator;

import android.annotation.SuppressLint;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.SortHelper;

import java.util.List;
import java.util.Locale;

@SuppressLint("ConstantLocale")
public class TrackSortHelper {
    // MediaItem
    public static final MediaSortComparator tracksByName = new MediaSortComparator(24);
    public static final MediaSortComparator tracksByDateAdded = new MediaSortComparator(25);
    public static final MediaSortComparator tracksByArtist = new MediaSortComparator(26);

    // MediaMetadata
    public static final MediaSortComparator tracksMetaByName = new MediaSortComparator(27);
    public static final MediaSortComparator tracksMetaByDateAdded = new MediaSortComparator(28);
    public static final MediaSortComparator tracksMetaByArtist = new MediaSortComparator(29);

    /**
     * The sort is stable and needs a modifiable list.
     */
    public static void sortTracksByName(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(tracksByName);
    }

    public static void sortTracksByDateAdded(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(tracksByDateAdded);
    }

    public static void sortTracksByArtist(List<MediaBrowserCompat.MediaItem> mediaItems) {
        mediaItems.sort(tracksByArtist);
    }

    /**
     * Reads the titles from each item's description and leaves the ordering, including any null
     * title, to SortHelper.compareByNames.
     */
    public static int compareByTitle(MediaBrowserCompat.MediaItem o1, MediaBrowserCompat.MediaItem o2) {
        return SortHelper.compareByNames(o1.getDescription().getTitle(), o2.getDescription().getTitle());
    }

    public static void sortTracksMetaByName(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(tracksMetaByName);
    }

    public static int compareMetaByTitle(MediaMetadataCompat o1, MediaMetadataCompat o2) {
        String compA = o1.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String compB = o2.getString(MediaMetadataCompat.METADATA_KEY_TITLE);

        // Two missing titles compare equal, and a single missing title sorts before any present
        // one, so untitled tracks lead the list.
        if (compA == null && compB == null) {
            return 0;
        }
        if (compA == null) {
            return -1;
        }
        if (compB == null) {
            return 1;
        }

        // Lowercases with the default locale current at this call, so 'apple' against 'Banana'
        // puts apple first, even though 'B' precedes 'a' in raw code-point order. A locale change
        // between sorts can change the result.
        return compA.toLowerCase(Locale.getDefault()).compareTo(compB.toLowerCase(Locale.getDefault()));
    }

    public static void sortTracksMetaByDateAdded(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(tracksMetaByDateAdded);
    }

    public static void sortTracksMetaByArtist(List<MediaMetadataCompat> mediaItems) {
        mediaItems.sort(tracksMetaByArtist);
    }
}
