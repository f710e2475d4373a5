/*
 * Turns raw media metadata into display text for list rows. Null values and the "<unknown>"
 * sentinel are replaced by localized fallback strings, and numeric counts become plural phrases.
 * The setters write straight into the given TextView, while the format methods only return strings
 * and read their fallbacks through the application context. Media ids such as "_ALBUM_",
 * "_ARTIST_" or "_FOLDER_" decide which fallback or plural resource applies.
 */
package com.galrera.listening.helper;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.R;
import com.galrera.listening.musiclibrary.MediaIdHelper;

public class MediaItemFormatter {

    public static void setTitle(Context context, TextView title, CharSequence value, String mediaId) {
        String defaultValue;
        // An id starting with "_ALBUM_" gets the unknown-album fallback; any other id, or a null
        // id, gets the generic unknown string.
        if (mediaId != null && mediaId.startsWith("_ALBUM_")) {
            defaultValue = context.getString(R.string.unknown_album);
        } else {
            defaultValue = context.getString(R.string.unknown);
        }
        if (value == null) {
            title.setText(defaultValue);
        } else {
            String stringValue = value.toString();
            if ("<unknown>".equals(stringValue)) {
                title.setText(defaultValue);
            } else {
                title.setText(stringValue);
            }
        }
    }

    /**
     * Handles the sentinel like the overload above but without the album case, and also returns
     * the text it set so the caller can reuse it.
     */
    public static String setTitle(Context context, TextView title, CharSequence value) {
        String defaultValue = context.getString(R.string.unknown);
        if (value == null) {
            title.setText(defaultValue);
            return defaultValue;
        } else {
            String stringValue = value.toString();
            if ("<unknown>".equals(stringValue)) {
                title.setText(defaultValue);
                return defaultValue;
            } else {
                title.setText(stringValue);
                return stringValue;
            }
        }
    }

    public static String formatAlbum(String value) {
        String stringValue = getUnknownAlbumString();

        if (value != null) {
            if (!"<unknown>".equals(value)) {
                stringValue = value;
            }
        }
        return stringValue;
    }

    public static String formatArtist(String value) {
        String stringValue = getUnknownArtistString();

        // Unlike formatAlbum there is no null check, so a null value is not equal to the sentinel
        // and is returned as null.
        if (!"<unknown>".equals(value)) {
            stringValue = value;
        }
        return stringValue;
    }

    public static String formatComposer(String value) {
        // Uses the same unknown-artist fallback as formatArtist, with the same null behaviour.
        String stringValue = getUnknownArtistString();

        if (!"<unknown>".equals(value)) {
            stringValue = value;
        }
        return stringValue;
    }


    public static String getUnknownAlbumString() {
        return ListeningApplication.getAppContext()
                .getString(R.string.unknown_album);
    }

    public static String getUnknownArtistString() {
        return ListeningApplication.getAppContext()
                .getString(R.string.unknown);
    }


    public static void setArtistSubtitle(Context context, TextView subtitle, int numAlbums) {
        subtitle.setText(context.getResources().getQuantityString(R.plurals.num_albums,
                numAlbums, numAlbums));
    }

    public static void setSubtitle(Context context, String mediaId, TextView subtitle, CharSequence value) {
        String defaultValue = context.getString(R.string.unknown);
        // Here the sentinel match ignores case, so "<UNKNOWN>" also falls back to the default
        // text.
        if (value == null || "<unknown>".equalsIgnoreCase(value.toString())) {
            subtitle.setText(defaultValue);
            return;
        }
        String stringValue = value.toString();

        // Only these exact ids, not prefixed ones, turn the value into a song-count phrase;
        // getQuantityString picks the plural form from the count and formats the count into it.
        if ("_FOLDER_".equals(mediaId) || "_ARTIST_".equals(mediaId) || "_PLAYLIST_".equals(mediaId)) {
            int songCounter = StringParser.parse(stringValue);
            Resources resources = context.getResources();
            stringValue = resources.getQuantityString(R.plurals.num_songs, songCounter, songCounter);
        }
        subtitle.setText(stringValue);
    }

    public static void setSubtitleMenu(Context context, String mediaId, TextView subtitle, CharSequence value) {
        String defaultValue = context.getString(R.string.unknown);
        String stringValue;
        if (value == null) {
            subtitle.setText(defaultValue);
            return;
        } else {
            stringValue = value.toString();
            if ("<unknown>".equals(stringValue)) {
                stringValue = defaultValue;
            }
        }
        // Track ids show the value as it is, with no count conversion.
        boolean isTrackMediaId = MediaIdHelper.containsTrackId(mediaId);
        if (isTrackMediaId) {
            subtitle.setText(stringValue);
            return;
        } else {
            // The exact "_ARTIST_" id is tested before the startsWith("_ARTIST_") branch. So the
            // bare id shows an album count, while longer artist ids show a song count.
            if ("_ARTIST_".equals(mediaId)) {
                // The value must be a decimal integer here, because Integer.parseInt throws
                // NumberFormatException otherwise; the same holds for the song count below.
                int numAlbums = Integer.parseInt(stringValue);
                stringValue = context.getResources().getQuantityString(R.plurals.num_albums,
                        numAlbums, numAlbums);
            } else if ("_FOLDER_".equals(mediaId) || "_PLAYLIST_".equals(mediaId) || mediaId.startsWith("_ARTIST_") || mediaId.startsWith("_COMPOSER_") || mediaId.startsWith("_FOLDER_")) {
                int songCounter = Integer.parseInt(stringValue);
                stringValue = context.getResources().getQuantityString(R.plurals.num_songs, songCounter, songCounter);
            }
        }
        subtitle.setText(stringValue);
    }

    public static void setSubtitleMenuAlbums(Context context, TextView subtitle, int numSongs) {
         subtitle.setText(context.getResources().getQuantityString(R.plurals.num_songs, numSongs, numSongs));
    }
}
