/*
 * Sets repeat and shuffle from the player's buttons on one host, then tears down both the activity
 * and the service. A second host, built with no tracks, must then report both modes again, so the
 * modes can only come from what outlived the first service.
 */
package com.galrera.listening.player.view;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;

import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standins.MediaStoreStandIn;

/** Job 12: the modes chosen on the player's repeat and shuffle buttons are kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class PlayerModesTest {

    @Test
    public void repeatAndShuffleComeBackAfterARestart() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        ActivityController<MainActivity> first = host.startMainScreen();
        // A short run of the clock lets the main screen finish starting before its buttons are
        // tapped.
        MusicTestHost.play(java.time.Duration.ofMillis(100));
        // One tap on each button moves its mode from none to all, which is what the wait below
        // expects.
        first.get().findViewById(R.id.buttonRepeatNone).performClick();
        first.get().findViewById(R.id.buttonShuffleNone).performClick();
        Await.until(() -> host.controller().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ALL
                && host.controller().getShuffleMode() == PlaybackStateCompat.SHUFFLE_MODE_ALL);
        first.pause().stop().destroy();
        host.serviceController.destroy();

        // Built with no tracks; its constructor reconnects the app's media browser manager to the
        // new service.
        MusicTestHost again = new MusicTestHost();
        again.startMainScreen();

        Await.until(() -> again.controller().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ALL);
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, again.controller().getShuffleMode());
    }
}
