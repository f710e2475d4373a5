package com.galrera.listening.player.service;

import static org.junit.Assert.assertEquals;

import android.support.v4.media.MediaBrowserCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {

    @Test
    public void listsTheLibraryFromMediaStoreThroughTheBrowser() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());

        List<MediaBrowserCompat.MediaItem> albums = host.children("_ALBUM_");

        assertEquals(List.of("First Steps", "Harbour", "Second Wind"), titles(albums));
    }

    static List<String> titles(List<MediaBrowserCompat.MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) {
            titles.add(String.valueOf(item.getDescription().getTitle()));
        }
        return titles;
    }
}
