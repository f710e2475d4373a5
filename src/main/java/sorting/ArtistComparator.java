/*
 * Orders media metadata by artist name, ignoring case. Missing artists sort first. A "<unknown>"
 * artist compares as the localized unknown text, and two such artists are equal.
 */
package sorting;

import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.R;

import java.util.Comparator;
import java.util.Locale;

public final class ArtistComparator implements Comparator<MediaMetadataCompat> {
    @Override
    public int compare(MediaMetadataCompat t1, MediaMetadataCompat t2) {
        final CharSequence artist1 = t1.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
        final CharSequence artist2 = t2.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);

        String artistName1 = artist1 == null ? null : artist1.toString();
        String artistName2 = artist2 == null ? null : artist2.toString();

        if (artistName1 == null && artistName2 == null)
            return 0;

        // A null artist sorts before any present one.
        if (artistName1 == null)
            return -1;

        if (artistName2 == null)
            return 1;

        // Two placeholders are equal without loading the resource string.
        if ("<unknown>".equals(artistName1) && "<unknown>".equals(artistName2))
            return 0;

        // Replace the placeholder artist with the localized "unknown" text before comparing
        if ("<unknown>".equals(artistName1))
            artistName1 = ListeningApplication.getAppContext().getResources().getString(R.string.unknown);
        else if ("<unknown>".equals(artistName2))
            artistName2 = ListeningApplication.getAppContext().getResources().getString(R.string.unknown);

        // Both names are lowercased in the default locale, so "Beatles" against "abba" compares
        // "beatles" with "abba" and returns a positive value, putting abba first.
        return artistName1.toLowerCase(Locale.getDefault()).compareTo(artistName2.toLowerCase(Locale.getDefault()));
    }
}
