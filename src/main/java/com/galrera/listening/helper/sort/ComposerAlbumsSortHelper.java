/*
 * Orders a composer's albums held as MediaItem lists, either by title or by year then name, using
 * two comparators that are created once and shared. Both methods sort the caller's list in place
 * and keep equal items in their prior order.
 */
package com.galrera.listening.helper.sort;

import sorting.TitleOnlyComparator;
import sorting.YearThenNameComparator;

import android.support.v4.media.MediaBrowserCompat;

import java.util.Collections;
import java.util.List;

public class ComposerAlbumsSortHelper {
    public static final TitleOnlyComparator albumsByName = new TitleOnlyComparator();
    public static final YearThenNameComparator albumsByYear = new YearThenNameComparator();

    public static void sortAlbumsByName(List<MediaBrowserCompat.MediaItem> mediaItems) {
        Collections.sort(mediaItems, albumsByName);
    }

    /* COMPOSER ALBUM QUERY */
    public static void sortComposerAlbumsByYear(List<MediaBrowserCompat.MediaItem> mediaItems) {
        Collections.sort(mediaItems, albumsByYear);
    }
}
