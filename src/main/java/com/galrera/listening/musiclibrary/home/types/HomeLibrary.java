/*
 * The category constants double as indexes into NAMES and ICONS, so both arrays must keep that
 * order, and getLibraryName and getLibraryIcon look up by that index. The default selection is the
 * full list, and getDefaultLibsJSON writes it as the text [0,1,2,3,4,5,6].
 */
package com.galrera.listening.musiclibrary.home.types;

import android.content.Context;

import com.galrera.listening.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * The category rows of the library home: 0 artists, 1 albums, 2 songs, 3 playlists,
 * 4 composers, 5 genres, 6 folders. All of them show until the user edits the list.
 */
public final class HomeLibrary {
    public static final int ARTIST = 0;
    public static final int ALBUM = 1;
    public static final int TRACKS = 2;
    public static final int PLAYLIST = 3;
    public static final int COMPOSER = 4;
    public static final int GENRE = 5;
    public static final int FOLDER = 6;

    /**
     * Entry n is the title for category n; an index outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException in the getters.
     */
    private static final int[] NAMES = {R.string.artists, R.string.albums, R.string.songs, R.string.playlists,
            R.string.composers, R.string.genres, R.string.folders};
    private static final int[] ICONS = {R.drawable.ic_default_artist, R.drawable.ic_default_album,
            R.drawable.ic_default_track, R.drawable.ic_default_playlist, R.drawable.ic_library_composer,
            R.drawable.ic_library_genre, R.drawable.ic_default_folder};

    private HomeLibrary() {
    }

    public static List<Integer> getAllLibs() {
        // Builds a new mutable list on each call, so a caller can reorder or trim it without
        // affecting others.
        return new ArrayList<>(Arrays.asList(ARTIST, ALBUM, TRACKS, PLAYLIST, COMPOSER, GENRE, FOLDER));
    }

    public static List<Integer> getDefaultLibs() {
        return getAllLibs();
    }

    public static String getDefaultLibsJSON() {
        return new JSONArray(getDefaultLibs()).toString();
    }

    public static String getLibraryName(Context context, int library) {
        return context.getString(NAMES[library]);
    }

    public static int getLibraryIcon(int library) {
        return ICONS[library];
    }
}
