/*
 * Checks playback through the host's service. A played track's position and the player screen's
 * waveform advance with time; audio focus changes and the becoming-noisy broadcast pause and
 * resume playback; and tracks that cannot be played either raise an error state or are skipped.
 * Each test builds its own host from the sample tracks and waits on the playback states reported
 * to the media controller.
 */
package com.galrera.listening.player.model.playback;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;
import com.galrera.listening.player.waveprogress.view.WaveProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import standins.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerTest {

    /** Job 10: playing moves the position, and the player screen's waveform progress with it. */
    @Test
    public void playingATrackMovesItsPosition() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MainActivity main = host.startMainScreen().get();
        List<MediaBrowserCompat.MediaItem> albums = host.children("_ALBUM_");
        List<MediaBrowserCompat.MediaItem> tracks = host.children(albums.get(0).getMediaId());
        MediaControllerCompat controller = host.controller();

        controller.getTransportControls().playFromMediaId(tracks.get(0).getMediaId(), null);
        // The state can be null before the service first reports one, hence the null check.
        Await.until(() -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        // The position is read straight from the playback controller, not from the reported state.
        long start = host.service.playbackController.getCurrentPosition();
        MusicTestHost.play(Duration.ofSeconds(2));

        long moved = host.service.playbackController.getCurrentPosition() - start;
        // After 2 s of play, the position must have moved 2000 ms, give or take 100.
        assertTrue("moved " + moved, moved >= 1900 && moved <= 2100);
        // The waveform progress is polled until it reaches 2000, matching the 2 s played.
        Await.until(() -> ((WaveProgressView) main.findViewById(R.id.waveProgressView)).getProgress() >= 2000);
        assertEquals(String.valueOf(tracks.get(0).getDescription().getTitle()),
                String.valueOf(controller.getMetadata().getDescription().getTitle()));
    }

    /** Job 10: a short focus loss pauses until focus returns; unplugged headphones pause. */
    @Test
    public void focusLossAndBecomingNoisyPause() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        host.controller().getTransportControls().playFromMediaId(host.children("_TRACKS_").get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        // The shadow keeps the last focus request, whose listener is the one registered when
        // playback began.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) host.app
                .getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;

        // A transient loss pauses playback, the following gain resumes it, and the becoming-noisy
        // broadcast pauses it again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        host.awaitState(PlaybackStateCompat.STATE_PAUSED);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.awaitState(PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Job 10: a tapped track whose file is gone is skipped; a tapped damaged track shows the error
     * and is not reported playing.
     */
    @Test
    public void tracksThatCannotBePlayedAreSkippedOrShowTheError() {
        MediaStoreStandIn.Track[] tracks = MediaStoreStandIn.sampleTracks();
        // Index 3 becomes a damaged "Blue Hour", which the song list below places first.
        tracks[3] = new MediaStoreStandIn.Track("Blue Hour", "The Lanterns", "Harbour", 176_000)
                .year(2015).track(1).genre("Jazz").composer("J. Reed").added(1_700_000_400).damaged();
        MusicTestHost host = new MusicTestHost(tracks);
        // The file is deleted after the host is built, so the track stays listed while its file is
        // gone.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "Aria Vale - Night Tide.wav").delete();
        MainActivity main = host.openMusicTab();
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Songs");

        // Songs: Blue Hour (damaged), Morning Light, Night Tide (no file), Open Road, Slow Current.
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Blue Hour");
        host.awaitState(PlaybackStateCompat.STATE_ERROR);
        // The damaged track remains the current item even though it never plays.
        assertEquals("Blue Hour", host.nowPlaying());
        assertEquals("This track cannot be played", ShadowToast.getTextOfLatestToast());

        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Night Tide");
        // Night Tide is skipped in favour of the next song in the list, Open Road, which then
        // plays.
        Await.until(() -> "Open Road".equals(host.nowPlaying()));
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
    }
}
