/*
 * Sorts artist metadata lists in place with one ArtistComparator that is created once and shared
 * by every call, and it keeps equal artists in their existing order.
 */
package com.galrera.listening.helper.sort;

import sorting.ArtistComparator;

import android.annotation.SuppressLint;
import android.support.v4.media.MediaMetadataCompat;

import java.util.Collections;
import java.util.List;

@SuppressLint("ConstantLocale")
public class ArtistSortHelper {
    public static final ArtistComparator artistsByName = new ArtistComparator();

    public static void sortArtistsByName(List<MediaMetadataCompat> mediaItems) {
        Collections.sort(mediaItems, artistsByName);
    }
}
