package com.galrera.listening.musiclibrary.soundmachine;

import static org.junit.Assert.assertEquals;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 13: the sound machine's sounds come from the assets and play in a loop. */
@RunWith(RobolectricTestRunner.class)
public class SoundMachineTest {

    @Test
    public void soundsAreListedFromTheAssetsAndLoop() {
        MusicTestHost host = new MusicTestHost();
        List<MediaBrowserCompat.MediaItem> sounds = host.children("_SOUND_MACHINE_");
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem sound : sounds) {
            titles.add(String.valueOf(sound.getDescription().getTitle()));
        }
        assertEquals(List.of("White", "Pink", "Brown", "Thunderstorms", "Ocean Waves", "Coffee Shop",
                "Fireplace", "Crackling Vinyl"), titles);

        host.controller().getTransportControls().playFromMediaId(sounds.get(4).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        MusicTestHost.play(Duration.ofSeconds(5));

        assertEquals("Ocean Waves", host.nowPlaying());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, host.controller().getPlaybackState().getState());
    }
}
