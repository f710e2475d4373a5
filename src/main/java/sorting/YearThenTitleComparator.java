package sorting;

import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;

import com.galrera.listening.helper.SortHelper;

import java.util.Comparator;

public final class YearThenTitleComparator implements Comparator<MediaBrowserCompat.MediaItem> {
    @Override
    public int compare(MediaBrowserCompat.MediaItem song1, MediaBrowserCompat.MediaItem song2) {
        final BaseBundle song1OfYear = song1.getDescription().getExtras();
        final BaseBundle song2OfYear = song2.getDescription().getExtras();

        // The same bundle, including both null, compares equal. An item without extras sorts
        // before one with extras.
        if (song1OfYear == song2OfYear)
            return 0;

        if (song1OfYear == null)
            return -1;

        if (song2OfYear == null)
            return 1;

        // A missing year key reads as 0, so undated items sort before dated ones. Equal years fall
        // back to title order.
        final Long item1ReleaseYear = song1OfYear.getLong("android.media.metadata.YEAR");
        final Long item2ReleaseYear = song2OfYear.getLong("android.media.metadata.YEAR");

        if (item1ReleaseYear.equals(item2ReleaseYear))
            return SortHelper.compareByNames(song1.getDescription().getTitle(), song2.getDescription().getTitle());

        return item1ReleaseYear.compareTo(item2ReleaseYear);
    }
}
