/*
 * Supplies a stateless Comparator for sorting browser media items, for example with List.sort,
 * keyed on the title text in each item's description.
 */
package sorting;

import android.support.v4.media.MediaBrowserCompat;

import com.galrera.listening.helper.SortHelper;

import java.util.Comparator;

/**
 * Orders items only by description title, through SortHelper.compareByNames.
 */
public final class MediaItemTitleComparator implements Comparator<MediaBrowserCompat.MediaItem> {
    @Override
    public int compare(MediaBrowserCompat.MediaItem item1, MediaBrowserCompat.MediaItem item2) {
        // Neither item may be null, since each is dereferenced for its description; how null
        // titles order is left to compareByNames.
        return SortHelper.compareByNames(item1.getDescription().getTitle(), item2.getDescription().getTitle());
    }
}
