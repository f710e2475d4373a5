/*
 * Gives a Comparator for MediaItem lists that holds no fields, so one instance can be shared
 * across any number of sorts.
 */
package sorting;

import android.support.v4.media.MediaBrowserCompat;

import com.galrera.listening.helper.SortHelper;

import java.util.Comparator;

/**
 * Orders items only by description title, through SortHelper.compareByNames.
 */
public final class TitleOnlyComparator implements Comparator<MediaBrowserCompat.MediaItem> {
    @Override
    public final int compare(final MediaBrowserCompat.MediaItem t1, final MediaBrowserCompat.MediaItem t2) {
        // Both arguments must be non-null because getDescription() is called on each; ties and
        // null titles are decided entirely inside compareByNames.
        return SortHelper.compareByNames(t1.getDescription().getTitle(), t2.getDescription().getTitle());
    }
}
