/*
 * Drives the playback queue through a MusicTestHost that setUp builds fresh for every test. Some
 * tests tap the main screen's library rows and detail screens. Others send transport controls,
 * custom actions and queue edits straight to the session. Each then waits, through Await, on the
 * queue titles, the current title or the playback state that the controller reports, because the
 * session answers asynchronously. The sorted helper lets QueueRulesTest compare queues without
 * caring about their order.
 */
package com.galrera.listening.player.model.queue;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView;
import com.galrera.listening.player.helper.SkipToPreviousSourceManager;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standins.MediaStoreStandIn;

/** The queue as the detail screens, item menus and the queue sheet drive it. */
@RunWith(RobolectricTestRunner.class)
public class QueueJobsTest {
    /**
     * Rebuilt before every test by setUp, so no queue carries over from an earlier test.
     */
    MusicTestHost host;
    MediaControllerCompat.TransportControls controls;

    @Before
    public void setUp() {
        host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        // Taken once from the host's controller, and every test sends its commands through it.
        controls = host.controller().getTransportControls();
    }

    /**
     * Job 3: while another artist plays, an artist's screen's shuffle button queues that artist's
     * tracks in group shuffle, and a folder's screen queues the folder's.
     */
    @Test
    public void detailScreensShuffleTheirOwnTracks() {
        MainActivity main = host.openMusicTab();
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Songs");
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Morning Light");
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        // Goes back from the Songs list to the library rows while Morning Light keeps playing, so
        // the artist's shuffle later replaces a queue that holds another artist's track.
        main.onBackPressed();

        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Artists");
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "The Lanterns");
        shuffleShownScreen(main, "Harbour");
        // The titles are sorted because group shuffle may put The Lanterns' two tracks in either
        // order.
        Await.until(() -> sorted(host.queueTitles()).equals(List.of("Blue Hour", "Slow Current")));
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_GROUP, host.controller().getShuffleMode());
        // Two Backs lead from the artist's screen to the artists list, then to the library rows.
        main.onBackPressed();
        main.onBackPressed();

        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Folders");
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Music");
        shuffleShownScreen(main, "Night Tide");
        // The folder's shuffle fills the queue to five entries, as many as the Songs list holds.
        Await.until(() -> host.queueTitles().size() == 5);
    }

    /** Taps the shuffle button of the detail screen once its list shows the row. */
    static void shuffleShownScreen(MainActivity main, String row) {
        // Waits for a detail screen that already draws the row, so the tap reaches the newly
        // opened screen and not the list it was opened from.
        Await.until(() -> MusicTestHost.shownScreen(main) instanceof MusicDetailBaseView
                && MusicTestHost.row(MusicTestHost.shownList(main), row) != null);
        MusicTestHost.shownScreen(main).findViewById(R.id.buttonShuffleNone).performClick();
    }

    /** Job 4: play next puts an album after the current track, play later puts a track last. */
    @Test
    public void playNextAndPlayLaterPlaceItemsInTheQueue() {
        List<MediaBrowserCompat.MediaItem> albums = host.children("_ALBUM_");
        List<MediaBrowserCompat.MediaItem> firstSteps = host.children(albums.get(0).getMediaId());
        // Plays the first album's first track, Morning Light, so the queue holds that album's two
        // tracks: Morning Light and Open Road.
        controls.playFromMediaId(firstSteps.get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        Bundle next = new Bundle();
        next.putString("media_id", albums.get(1).getMediaId());
        // Play next takes a whole album: its two tracks go in right after the current one, which
        // gives 2 + 2 = 4 entries.
        controls.sendCustomAction("action_play_next", next);
        Await.until(() -> host.queueTitles().size() == 4);
        // addQueueItem with no index appends, which is the play-later path: the third album's
        // first track, Night Tide, lands last as entry 5.
        host.controller().addQueueItem(host.children(albums.get(2).getMediaId()).get(0).getDescription());
        Await.until(() -> host.queueTitles().size() == 5);

        // Traced: [Morning Light, Open Road] becomes [Morning Light, Blue Hour, Slow Current, Open
        // Road] after play next, and then Night Tide goes at the end.
        assertEquals(List.of("Morning Light", "Blue Hour", "Slow Current", "Open Road", "Night Tide"),
                host.queueTitles());
    }

    /** Job 10: next, pause, seek and previous (which rewinds after five seconds). */
    @Test
    public void transportControlsMoveThroughTheQueue() {
        List<MediaBrowserCompat.MediaItem> tracks = host.children(host.children("_ALBUM_").get(0).getMediaId());
        controls.playFromMediaId(tracks.get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        controls.skipToNext();
        Await.until(() -> "Open Road".equals(host.nowPlaying()));
        controls.seekTo(30_000);
        Await.until(() -> host.service.playbackController.getCurrentPosition() >= 30_000);
        // As the player's previous button does.
        SkipToPreviousSourceManager.getInstance().setCurrentSkipSource(
                SkipToPreviousSourceManager.SkipSource.SOURCE_SKIP_BUTTON);
        // At 30 s in, well past five seconds, previous restarts Open Road rather than leaving it:
        // the position falls below 1 s while the title stays the same.
        controls.skipToPrevious();
        Await.until(() -> host.service.playbackController.getCurrentPosition() < 1_000);
        assertEquals("Open Road", host.nowPlaying());

        // Now less than a second into the track, the same previous goes back to Morning Light.
        controls.skipToPrevious();
        // Playing for a second, so the track has really started before the pause.
        Await.until(() -> "Morning Light".equals(host.nowPlaying())
                && host.service.playbackController.getCurrentPosition() >= 1_000);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        controls.pause();
        host.awaitState(PlaybackStateCompat.STATE_PAUSED);
    }

    /** Job 11: moving, jumping to and removing queue entries. */
    @Test
    public void queueSheetReordersJumpsAndRemoves() {
        List<MediaBrowserCompat.MediaItem> tracks = host.children("_TRACKS_");
        controls.playFromMediaId(tracks.get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        // A snapshot: queueTitles builds a new list on each call, so the later moves do not change
        // this one.
        List<String> before = host.queueTitles();

        // A drag moves the row one place at a time.
        for (int from = 0; from < 2; from++) {
            Bundle move = new Bundle();
            move.putInt("from_index", from);
            move.putInt("to_index", from + 1);
            // Moving index 0 to 1 and then 1 to 2 carries the first row two places: [A, B, C, D,
            // E] becomes [B, A, C, D, E], then [B, C, A, D, E].
            controls.sendCustomAction("update_index", move);
        }
        Await.until(() -> !host.queueTitles().equals(before));
        assertEquals(List.of(before.get(1), before.get(2), before.get(0), before.get(3), before.get(4)),
                host.queueTitles());

        // A tap on a queue row, as the queue sheet sends it.
        Bundle nowPlaying = new Bundle();
        nowPlaying.putBoolean("now_playing", true);
        // Entry 4 is still before.get(4), because the moves only touched the first three places.
        controls.playFromMediaId(host.controller().getQueue().get(4).getDescription().getMediaId(), nowPlaying);
        Await.until(() -> before.get(4).equals(host.nowPlaying()));

        // After the moves, entry 0 holds before.get(1), which is why that title must be gone.
        host.controller().removeQueueItem(host.controller().getQueue().get(0).getDescription());
        Await.until(() -> host.queueTitles().size() == 4);
        assertTrue(!host.queueTitles().contains(before.get(1)));
    }

    /** Job 11: playing from another list asks first, and replaces the queue once the user agrees. */
    @Test
    public void playingFromAnotherListAsksBeforeReplacingTheQueue() {
        // The main screen is started here because the question comes as a dialog, which the test
        // finds through ShadowDialog.
        host.startMainScreen();
        controls.playFromMediaId(host.children(host.children("_ALBUM_").get(0).getMediaId()).get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        List<MediaBrowserCompat.MediaItem> tracks = host.children("_TRACKS_");
        // The title is read before playing, so the final wait compares against the last Songs
        // entry.
        String other = String.valueOf(tracks.get(tracks.size() - 1).getDescription().getTitle());

        // This call has no extras, unlike the queue sheet's tap with now_playing, and it names a
        // track outside the current album's queue, so the app asks before replacing the queue.
        controls.playFromMediaId(tracks.get(tracks.size() - 1).getMediaId(), null);
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Until the user answers, the old track keeps playing.
        assertEquals("Morning Light", host.nowPlaying());
        // Agreeing through the positive button swaps in the new list and plays the chosen track.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
        Await.until(() -> other.equals(host.nowPlaying()));
    }

    /**
     * Sorts a copy in natural string order and leaves the caller's list, often a snapshot under
     * test, unchanged.
     */
    static List<String> sorted(List<String> list) {
        List<String> copy = new java.util.ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }
}
