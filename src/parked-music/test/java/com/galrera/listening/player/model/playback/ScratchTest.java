package com.galrera.listening.player.model.playback;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standins.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void scratch() throws Exception {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                System.err.println("XXT " + e.getKey());
                for (StackTraceElement el : e.getValue()) System.err.println("XXT    " + el);
            }
            System.err.flush();
        }));
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<MediaBrowserCompat.MediaItem> albums = host.children("_ALBUM_");
        List<MediaBrowserCompat.MediaItem> tracks = host.children(albums.get(0).getMediaId());
        System.out.println("XX tracks " + tracks);
        MediaControllerCompat controller = host.controller();
        controller.getTransportControls().playFromMediaId(tracks.get(0).getMediaId(), null);
        System.err.println("XX sent"); System.err.flush();
        for (int i = 0; i < 20; i++) { System.err.println("XX idle " + i); System.err.flush(); MusicTestHost.play(Duration.ofMillis(100)); Thread.sleep(20); }
        Object cb = host.service.playbackController.getMediaSessionCallback();
        System.out.println("XX cb " + cb + " q " + ((PlaybackCallback) cb).queue + " svcq " + host.service.mediaQueue + " root " + ((PlaybackCallback) cb).currentRootId + " pending " + ((PlaybackCallback) cb).pendingMediaId);
        System.out.println("XX items " + host.service.mediaManager.getCurrentMediaItems() + " id " + tracks.get(0).getMediaId());
        android.media.session.MediaSession fw = (android.media.session.MediaSession) host.service.mediaSession.getMediaSession();
        System.out.println("XX token " + fw.getSessionToken() + " binder " + org.robolectric.util.ReflectionHelpers.getField(fw, "mBinder") + " cbstub " + org.robolectric.util.ReflectionHelpers.getField(fw, "mCbStub"));
        Object tb = org.robolectric.util.ReflectionHelpers.getField(fw.getSessionToken(), "mBinder");
        System.out.println("XX tokenbinder " + tb + " " + (tb == null ? "" : tb.getClass()));
        System.out.println("XX state " + controller.getPlaybackState());
        System.out.println("XX queue " + host.service.mediaQueue.queue + " idx " + host.service.mediaQueue.currentIndex);
        System.out.println("XX pos " + host.service.playbackController.getCurrentPosition());
        System.out.println("XX player " + host.service.playbackController.player + " state " + host.service.playbackController.playerState + " prepared " + host.service.playbackController.isPrepared);
    }
}
