/*
 * Opens the About screen on a main screen hosted by MusicTestHost over a sample library and reads
 * the artist, album and song counts from its list. It then adds a track and waits for the counts
 * to follow. Last, it taps the version label seven times and checks test mode through
 * TestModeHelper.
 */
package com.galrera.listening.about;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;
import com.galrera.listening.devices.firmware.prompt.helper.TestModeHelper;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standins.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Reads by child index, not adapter position, so it holds only while the first rows are the
     * laid-out children at the top of the list.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.textSubtitle)).getText().toString();
    }

    /** Job 5: About counts the library's artists, albums and songs, follows its changes, and seven taps on the version switch test mode on. */
    @Test
    public void aboutShowsLibraryCountsAndVersionTapsEnableTestMode() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MainActivity activity = host.startMainScreen().get();
        activity.openScreen("MainActivity.ABOUT", null);
        Await.until(() -> activity.findViewById(R.id.listAbout) != null);
        RecyclerView list = activity.findViewById(R.id.listAbout);
        // More than two children means the rows at indexes 0 to 2 all exist: artists, albums, then
        // songs.
        Await.until(() -> list.getChildCount() > 2);
        assertEquals("2", row(list, 0));
        assertEquals("3", row(list, 1));
        assertEquals("5", row(list, 2));

        // The track's artist and album are both new to the sample library, so songs go from 5 to 6
        // and artists from 2 to 3.
        host.mediaStore.addTrack(new MediaStoreStandIn.Track("Late Train", "Nora Quill", "Platforms", 150_000));
        // The observer gathers changes for half a second before the counts are fetched again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> row(list, 2).equals("6"));
        assertEquals("3", row(list, 0));

        TextView version = activity.findViewById(R.id.textVersionName);
        assertEquals(activity.getString(R.string.txt_app_version), version.getText().toString());
        for (int i = 0; i < 7; i++) {
            version.performClick();
        }
        assertTrue(new TestModeHelper(activity).isTestMode());
    }
}
