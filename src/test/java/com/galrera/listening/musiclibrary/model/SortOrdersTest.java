/*
 * Checks the album list order under four sort modes: each mode is saved for the album category,
 * then the album listing is fetched again from the same host and its titles are compared.
 */
package com.galrera.listening.musiclibrary.model;

import static org.junit.Assert.assertEquals;

import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standins.MediaStoreStandIn;

/** The album list under each sort mode of the filter menu. */
@RunWith(RobolectricTestRunner.class)
public class SortOrdersTest {

    @Test
    public void albumsSortByNameYearArtistAndDateAdded() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        // The home screen has loaded the recently added albums, which carry the dates.
        host.children("_RECENTS_ADDED_", "true");

        // Mode 0 expects plain alphabetical order of the three album titles, and modes 1, 2 and 4
        // each expect a different permutation of the same three.
        assertEquals(List.of("First Steps", "Harbour", "Second Wind"), albums(host, 0));
        assertEquals(List.of("Harbour", "First Steps", "Second Wind"), albums(host, 1));
        assertEquals(List.of("First Steps", "Second Wind", "Harbour"), albums(host, 2));
        assertEquals(List.of("Harbour", "Second Wind", "First Steps"), albums(host, 4));
    }

    /**
     * Saves the mode before fetching, so the listing that follows is built under that mode.
     */
    static List<String> albums(MusicTestHost host, int sortMode) {
        SortHelper.persistSortMode(MediaCategory.ALBUM, sortMode);
        return LibraryJobsTest.titles(host.children("_ALBUM_"));
    }
}
