/*
 * Holds the orderings for an artist's albums: two comparators for MediaItem lists and two
 * MultiSortComparator instances for MediaMetadataCompat lists, each created once and shared by
 * every caller. Every method sorts the caller's list in place through Collections.sort, which
 * keeps equal items in their prior order.
 */
package com.galrera.listening.helper.sort;

import sorting.MediaItemTitleComparator;
import sorting.YearThenTitleComparator;
import sorting.MultiSortComparator;

import android.annotation.SuppressLint;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.Collections;
import java.util.List;

@SuppressLint("ConstantLocale")
public class ArtistAlbumsSortHelper {
    public static final MediaItemTitleComparator albumsByName = new MediaItemTitleComparator();
    public static final YearThenTitleComparator albumsByYear = new YearThenTitleComparator();

    // MediaMetadata
    public static final MultiSortComparator albumsMetaByName = new MultiSortComparator(2);
    public static final MultiSortComparator albumsMetaByYear = new MultiSortComparator(3);

    /* ARTIST ALBUM QUERY */
    public static void sortArtistAlbumsByYear(List<MediaBrowserCompat.MediaItem> mediaItems) {
        // The list must be modifiable, or the sort throws.
        Collections.sort(mediaItems, albumsByYear);
    }

    public static void sortAlbumsByName(List<MediaBrowserCompat.MediaItem> mediaItems) {
        Collections.sort(mediaItems, albumsByName);
    }

    public static void sortAlbumsMetaByName(List<MediaMetadataCompat> mediaItems) {
        Collections.sort(mediaItems, albumsMetaByName);
    }

    public static void sortAlbumsMetaByYear(List<MediaMetadataCompat> mediaItems) {
        Collections.sort(mediaItems, albumsMetaByYear);
    }
}
