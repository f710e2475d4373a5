/*
 * Sends a voice-style search through the media controller's transport controls and compares the
 * titles that end up queued. Each call starts its own host, so no queue carries over from one test
 * to the next.
 */
package com.galrera.listening.musiclibrary.model;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standins.MediaStoreStandIn;

/** What a voice search queues for each focus it names. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchRulesTest {

    /**
     * Fills the extras only when a focus is given. A null focus sends an empty bundle, and key and
     * value are ignored with it.
     */
    static List<String> queueFor(String query, String focus, String key, String value) {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        Bundle extras = new Bundle();
        if (focus != null) {
            extras.putString(MediaStore.EXTRA_MEDIA_FOCUS, focus);
            extras.putString(key, value);
        }
        host.controller().getTransportControls().playFromSearch(query, extras);
        // Waits for PLAYING so the queue is in place before it is read; the expected lists below
        // are written in alphabetical order to match the sortedCopy result.
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        return LibraryJobsTest.sortedCopy(host.queueTitles());
    }

    @Test
    public void albumFocusQueuesTheAlbum() {
        assertEquals(List.of("Morning Light", "Open Road"), queueFor("First Steps",
                MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE, MediaStore.EXTRA_MEDIA_ALBUM, "First Steps"));
    }

    @Test
    public void titleFocusQueuesTheTrack() {
        assertEquals(List.of("Night Tide"), queueFor("Night Tide",
                "vnd.android.cursor.item/audio", MediaStore.EXTRA_MEDIA_TITLE, "Night Tide"));
    }

    @Test
    public void unfocusedSearchMatchesAnyField() {
        // Neither expected title contains the query, so both tracks must match it through some
        // other field.
        assertEquals(List.of("Blue Hour", "Slow Current"), queueFor("lanterns", null, null, null));
    }
}
