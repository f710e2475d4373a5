package sorting;

import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;

import com.galrera.listening.helper.SortHelper;

import java.util.Comparator;

public final class YearThenNameComparator implements Comparator<MediaBrowserCompat.MediaItem> {
    @Override
    public int compare(MediaBrowserCompat.MediaItem album1, MediaBrowserCompat.MediaItem album2) {
        final BaseBundle album1OfYear = album1.getDescription().getExtras();
        final BaseBundle album2OfYear = album2.getDescription().getExtras();

        // The same bundle, including both null, compares equal. An item without extras sorts
        // before one with extras.
        if (album1OfYear == album2OfYear)
            return 0;

        if (album1OfYear == null)
            return -1;

        if (album2OfYear == null)
            return 1;

        // A missing year key reads as 0, so undated items sort before dated ones. Equal years fall
        // back to title order.
        final Long item1ReleaseYear = album1OfYear.getLong("android.media.metadata.YEAR");
        final Long item2ReleaseYear = album2OfYear.getLong("android.media.metadata.YEAR");

        if (item1ReleaseYear.equals(item2ReleaseYear))
            return SortHelper.compareByNames(album1.getDescription().getTitle(), album2.getDescription().getTitle());

        return item1ReleaseYear.compareTo(item2ReleaseYear);
    }
}
