/*
 * Checks what follows the end of a track under each repeat mode, and also checks shuffle and a
 * damaged track, on a fresh host for each test. setUp keeps the second album, whose tracks are
 * Blue Hour and Slow Current. finishLastTrack starts Slow Current and runs the clock past its end,
 * so each repeat test only sets a mode first and then reads the title, position or state that the
 * session reports.
 */
package com.galrera.listening.player.model.queue;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standins.MediaStoreStandIn;

/** What plays after a track ends, under each repeat and shuffle mode. */
@RunWith(RobolectricTestRunner.class)
public class QueueRulesTest {
    MusicTestHost host;
    MediaControllerCompat.TransportControls controls;
    /**
     * The second album of the _ALBUM_ list, in the order the service returns it: index 0 is Blue
     * Hour and index 1 is Slow Current.
     */
    List<MediaBrowserCompat.MediaItem> harbour;

    @Before
    public void setUp() {
        host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        controls = host.controller().getTransportControls();
        harbour = host.children(host.children("_ALBUM_").get(1).getMediaId());
    }

    /** Plays the album's last track up to its end. */
    void finishLastTrack() {
        controls.playFromMediaId(harbour.get(1).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        // Seeks to half a second before 222,000 ms; the 2 s of clock that follow carry playback
        // 1.5 s past that point.
        controls.seekTo(222_000 - 500);
        MusicTestHost.play(Duration.ofSeconds(2));
    }

    @Test
    public void repeatAllWrapsToTheFirstTrack() {
        // The mode is set before the track starts, so it is in place when the track ends.
        controls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
        finishLastTrack();
        Await.until(() -> "Blue Hour".equals(host.nowPlaying()));
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
    }

    @Test
    public void repeatOneReplaysTheTrack() {
        controls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
        finishLastTrack();
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Slow Current", host.nowPlaying());
        // A position under five seconds means the track started again instead of staying at its
        // end.
        assertTrue(host.service.playbackController.getCurrentPosition() < 5_000);
    }

    @Test
    public void repeatNoneStopsAfterTheLastTrack() {
        finishLastTrack();
        // Any state other than playing passes, so the test accepts both a stop and a pause.
        Await.until(() -> host.controller().getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Slow Current", host.nowPlaying());
    }

    @Test
    public void shuffleKeepsTheCurrentTrackFirstAndEveryTrack() {
        List<MediaBrowserCompat.MediaItem> tracks = host.children("_TRACKS_");
        // Index 3 of the Songs list is Open Road, which the shuffle must keep at the head of the
        // queue.
        controls.playFromMediaId(tracks.get(3).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
        Await.until(() -> host.controller().getShuffleMode() == PlaybackStateCompat.SHUFFLE_MODE_ALL);

        List<String> queue = host.queueTitles();
        assertEquals("Open Road", queue.get(0));
        assertEquals(List.of("Blue Hour", "Morning Light", "Night Tide", "Open Road", "Slow Current"),
                QueueJobsTest.sorted(queue));
    }

    @Test
    public void unreadableTracksAreSkipped() {
        // The track is added before the Songs list is fetched, so the list, and the queue built
        // from it, include the damaged entry.
        host.mediaStore.addTrack(new MediaStoreStandIn.Track("Muddy Water", "The Lanterns", "Harbour", 90_000).track(3).damaged());
        List<MediaBrowserCompat.MediaItem> tracks = host.children("_TRACKS_");
        controls.playFromMediaId(tracks.get(1).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        controls.skipToNext();

        // The next title reported is Night Tide, not the damaged track.
        Await.until(() -> "Night Tide".equals(host.nowPlaying()));
    }
}
