package com.galrera.listening.player.model.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standins.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerTest {

    @Test
    public void playingATrackMovesItsPosition() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<MediaBrowserCompat.MediaItem> albums = host.children("_ALBUM_");
        List<MediaBrowserCompat.MediaItem> tracks = host.children(albums.get(0).getMediaId());
        MediaControllerCompat controller = host.controller();

        controller.getTransportControls().playFromMediaId(tracks.get(0).getMediaId(), null);
        MusicTestHost.await(() -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        long start = host.service.playbackController.getCurrentPosition();
        MusicTestHost.play(Duration.ofSeconds(2));

        long moved = host.service.playbackController.getCurrentPosition() - start;
        assertTrue("moved " + moved, moved >= 1900 && moved <= 2100);
        assertEquals(String.valueOf(tracks.get(0).getDescription().getTitle()),
                String.valueOf(controller.getMetadata().getDescription().getTitle()));
    }
}
