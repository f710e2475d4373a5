package com.galrera.listening.musiclibrary.search.model;

import static org.junit.Assert.assertEquals;

import com.galrera.listening.musiclibrary.search.types.SearchItem;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standins.MediaStoreStandIn;

/** Job 7: the search screen's model, with the recent queries it keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchModelImplTest {

    @Test
    public void searchListsMatchesUnderHeadersAndKeepsTheQuery() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        HashMap<String, String> headers = new HashMap<>(Map.of(
                "_TRACKS_", "Tracks", "_ALBUM_", "Albums", "_ARTIST_", "Artists", "_PLAYLIST_", "Playlists"));
        SearchModelImpl model = new SearchModelImpl(host.activity, headers);
        Results results = new Results();
        model.setListener(results);

        model.search("tide", null);
        MusicTestHost.await(() -> results.rows != null);
        model.saveRecentSearchQuery("tide");
        // The platform stores the query on its own thread.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                new android.provider.SearchRecentSuggestions(host.app, "any", 1), "waitForSave");
        model.fetchRecentSearchList();
        MusicTestHost.await(() -> results.recents != null);

        assertEquals(List.of("# Tracks", "Night Tide"), results.rows);
        assertEquals(List.of("tide"), results.recents);
    }

    static final class Results implements SearchModel.Listener {
        List<String> rows;
        List<String> recents;

        @Override
        public void openScreen(String category, Object args) {
        }

        @Override
        public void onSearchComplete(String query, List<? extends SearchItem> searchResult) {
            List<String> list = new ArrayList<>();
            for (SearchItem item : searchResult) {
                list.add(item.isHeader() ? "# " + item.getHeaderText()
                        : String.valueOf(item.getMediaItem().getDescription().getTitle()));
            }
            rows = list;
        }

        @Override
        public void onRecentSearchListFetched(List<String> recentSearchList) {
            recents = new ArrayList<>(recentSearchList);
        }
    }
}
