/*
 * Opens the player's volume view, feeds it touch events that move up the screen, and then reads
 * the music stream's volume from AudioManager. Each test sets the stream to 3 before the main
 * screen opens, so the button's first label and the later rise are measured from a known level.
 * openVolumeView gives the view a size before any touch reaches it, and drag builds its events 16
 * ms apart.
 */
package com.galrera.listening.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.mainscreen.view.MainScreenView;
import com.galrera.listening.player.service.MusicTestHost;
import com.galrera.listening.player.volume.view.VolumeControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standins.MediaStoreStandIn;

/** Job 14: the player's volume control sets the music volume and shows it. */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

    @Test
    public void draggingTheVolumeViewRaisesTheMusicVolume() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        // With flags 0, only the level changes: no volume UI is shown and no sound is played.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        MainActivity main = host.startMainScreen().get();
        Button volumeButton = main.findViewById(R.id.volumeButton);
        // The button's label is a percentage of the stream's maximum, read when the screen starts.
        assertEquals("20%", volumeButton.getText().toString());
        VolumeControlView slider = openVolumeView(main);

        // The finger goes down at y 300 and moves up to 240 and then 120: 180 pixels upwards in a
        // view 600 pixels tall.
        drag(slider, 300, 240, 120);
        // Runs the clock so that work queued by the touches completes before the stream is read.
        MusicTestHost.play(java.time.Duration.ofMillis(100));

        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue("volume " + volume, volume > 3);
        // The button shows the slider's own level, which the stream index rounds.
        int shown = Integer.parseInt(volumeButton.getText().toString().replace("%", ""));
        // Converts the label back to a stream index: with a maximum of 15, for example, a label of
        // 60 gives 60 × 15 / 100 = 9.0, which must equal the stream volume.
        assertEquals(volume, Math.round(shown * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f));
    }

    /** A drag straight up, with no sideways movement at all, raises the volume as well. */
    @Test
    public void aStraightUpwardDragRaisesTheMusicVolume() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        MainActivity main = host.startMainScreen().get();
        VolumeControlView slider = openVolumeView(main);

        long t = SystemClock.uptimeMillis();
        // Every event sits at x = 100, unlike drag, which shifts x by one pixel per step.
        slider.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        slider.onTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 100, 240, 0));
        slider.onTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_MOVE, 100, 120, 0));
        MusicTestHost.play(java.time.Duration.ofMillis(100));

        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue("volume " + volume, volume > 3);
    }

    /** Taps the player's volume button and lays out the volume view it opens. */
    static VolumeControlView openVolumeView(MainActivity main) {
        main.findViewById(R.id.volumeButton).performClick();
        VolumeControlView slider = ((MainScreenView) main.findViewById(R.id.mainView)).playerDetail.volumeControls.volumeView;
        // The 200 × 600 layout gives the view a height, so the touch y values land inside it.
        slider.layout(0, 0, 200, 600);
        return slider;
    }

    /** A finger moving up the view, as a user drags it. */
    static void drag(VolumeControlView view, float... ys) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            // x moves one pixel per step, a slight sideways drift like a real finger's; no
            // ACTION_UP is sent.
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100 + i, ys[i], 0));
        }
    }
}
