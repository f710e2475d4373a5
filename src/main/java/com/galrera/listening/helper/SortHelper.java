package com.galrera.listening.helper;

import app.crashlog.MediaSortComparator;

import android.preference.PreferenceManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.musiclibrary.types.AudioInfo;
import com.galrera.listening.musiclibrary.ui.MediaCategory;

import java.util.List;
import java.util.Locale;

/**
 * Sorts media lists in place with shared comparators, and compares names and dates with a fixed
 * order for nulls. It also maps each media category to a shared-preferences key, under which the
 * chosen sort mode is stored and read back through the application context.
 */
public class SortHelper {
    public static final int SORT_DEFAULT = -1;
    /**
     * Each comparator is built once and reused by the matching sort method below.
     */
    public static final MediaSortComparator fileComparator =
            new MediaSortComparator(4);

    public static final MediaSortComparator searchedFileComparator =
            new MediaSortComparator(5);

    public static final MediaSortComparator recentComparator =
            new MediaSortComparator(6);

    public static final MediaSortComparator recentMediaItemComparator =
            new MediaSortComparator(7);

    public static final MediaSortComparator composerNameComparator =
            new MediaSortComparator(8);

    /**
     * List.sort reorders the given list in place; an unmodifiable list throws
     * UnsupportedOperationException.
     */
    public static void sortFiles(List<AudioInfo> list) {
        list.sort(fileComparator);
    }

    public static void sortSearchedFiles(List<MediaBrowserCompat.MediaItem> list) {
        list.sort(searchedFileComparator);
    }

    public static void sortRecent(List<MediaMetadataCompat> list) {
        list.sort(recentComparator);
    }

    public static void sortRecentMediaItem(List<MediaBrowserCompat.MediaItem> list) {
        list.sort(recentMediaItemComparator);
    }

    public static void sortComposerByName(List<AudioInfo> list) {
        list.sort(composerNameComparator);
    }

    /**
     * Parses both values as longs and compares b to a, so larger values sort first: "20" comes
     * before "10". Non-numeric text throws NumberFormatException. A null a sorts first, and when
     * both are null the a == null branch answers -1.
     */
    public static int compareByDate(CharSequence a, CharSequence b) {
        if (a != null && b != null)
            return (Long.valueOf(Long.parseLong(b.toString()))).compareTo(Long.parseLong(a.toString()));
        else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else
            return 0;
    }

    /**
     * Ascending counterpart for Long values, with the same null ordering.
     */
    public static int compareByDate(Long a, Long b) {
        if (a != null && b != null)
            return a.compareTo(b);
        else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else
            return 0;
    }

    /**
     * Swaps the operands to get a descending order, while a null a still sorts first rather than
     * last.
     */
    public static int compareByDateDescending(Long a, Long b) {
        if (a != null && b != null)
            return b.compareTo(a);
        else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else
            return 0;
    }

    /**
     * Lowercasing with the default locale before comparing makes case irrelevant: "Apple" and
     * "apple" compare as 0.
     */
    public static int compareByNames(CharSequence a, CharSequence b) {
        String string_a = null;
        String string_b = null;

        if (a != null) {
            string_a = a.toString();
        }

        if (b != null) {
            string_b = b.toString();
        }

        if (a != null && b != null)
            return string_a.toLowerCase(Locale.getDefault()).compareTo(string_b.toLowerCase(Locale.getDefault()));
        else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else
            return 0;
    }

    /**
     * Any category not listed here, songs included, uses the "sort_song" key; a null category
     * makes the switch throw NullPointerException.
     */
    public static String getSortPreferenceKey(MediaCategory targetCategory) {
        switch (targetCategory) {
            case PLAYLIST:
                return "sort_playlist";
            case ALBUM:
                return "sort_album";
            case ARTIST_ALBUM:
                return "sort_artist_album";
            case COMPOSER_ALBUM:
                return "sort_composer_album";
            case GENRE_ALBUM:
                return "sort_genre_album";
            default:
                return "sort_song";
        }
    }

    /**
     * Returns SORT_DEFAULT when no mode has been stored under the category's key.
     */
    public static int getSortMode(MediaCategory targetCategory) {
        return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext()).
                getInt(getSortPreferenceKey(targetCategory), SORT_DEFAULT);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getSortMode already sees the new mode.
     */
    public static void persistSortMode(MediaCategory targetCategory, int sortMode) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext()).edit().
                putInt(getSortPreferenceKey(targetCategory), sortMode).apply();
    }
}
