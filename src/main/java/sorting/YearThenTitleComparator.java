/*
 * Orders song items by the year in their description extras, and by title when the years are
 * equal. Items with no extras sort first.
 */
package sorting;

import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;

import com.galrera.listening.helper.SortHelper;

import java.util.Comparator;

public final class YearThenTitleComparator implements Comparator<MediaBrowserCompat.MediaItem> {
    @Override
    public int compare(MediaBrowserCompat.MediaItem song1, MediaBrowserCompat.MediaItem song2) {
        final BaseBundle extras1 = song1.getDescription().getExtras();
        final BaseBundle extras2 = song2.getDescription().getExtras();

        // This also covers both extras being null, and it treats two items sharing one bundle as
        // equal.
        if (extras1 == extras2)
            return 0;

        if (extras1 == null)
            return -1;

        if (extras2 == null)
            return 1;

        // getLong gives 0 when the year key is absent, so such songs sort before any dated one.
        final Long year1 = extras1.getLong("android.media.metadata.YEAR");
        final Long year2 = extras2.getLong("android.media.metadata.YEAR");

        if (year1.equals(year2))
            return SortHelper.compareByNames(song1.getDescription().getTitle(), song2.getDescription().getTitle());

        // For example, 2010 against 2005 gives a positive value, so the older song sorts first.
        return year1.compareTo(year2);
    }
}
