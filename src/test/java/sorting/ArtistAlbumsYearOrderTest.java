/*
 * Checks the in-place order that ArtistAlbumsSortHelper.sortAlbumsMetaByYear gives an artist's
 * albums. Each album's metadata is built with only a name and a year.
 */
package sorting;

import static org.junit.Assert.assertEquals;

import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.sort.ArtistAlbumsSortHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArtistAlbumsYearOrderTest {

    /**
     * A year of 0 is how the tests mark an album with no year.
     */
    private static MediaMetadataCompat album(String name, long year) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, name)
                .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, year)
                .build();
    }

    private static List<String> names(List<MediaMetadataCompat> albums) {
        List<String> names = new ArrayList<>();
        for (MediaMetadataCompat album : albums) {
            names.add(album.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        }
        return names;
    }

    /** An artist's albums by year: a missing year first, then oldest first, one year by album name whatever the case. */
    @Test
    public void missingYearFirstThenOldestThenNameWithinAYear() {
        // The helper sorts the given list in place, so the test passes a modifiable ArrayList and
        // reads the same list afterwards.
        List<MediaMetadataCompat> albums = new ArrayList<>(Arrays.asList(
                album("Encore", 2001), album("Unknown", 0), album("beginnings", 2001), album("Debut", 1999)));
        ArtistAlbumsSortHelper.sortAlbumsMetaByYear(albums);
        // Trace: Unknown (0) comes first, then Debut (1999), then the two 2001 albums. beginnings
        // comes before Encore because b comes before e when case is ignored, although a
        // case-sensitive compare would put "Encore" first.
        assertEquals(Arrays.asList("Unknown", "Debut", "beginnings", "Encore"), names(albums));
    }
}
