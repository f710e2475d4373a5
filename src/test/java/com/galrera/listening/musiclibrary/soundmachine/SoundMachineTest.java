/*
 * Checks the main screen's Sound Machine tab. The list shows a "Noise" header and a "Learn More"
 * link, a tapped sound plays and keeps playing past its own length, and a sound whose file could
 * not be copied is left out until a later start copies it. soundRow finds a row among the list's
 * drawn children by its title, and both tests poll it until the list has appeared.
 */
package com.galrera.listening.musiclibrary.soundmachine;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import standins.MediaStoreStandIn;

/** Job 13: the Sound Machine tab lists the sounds of the assets by category; a sound plays in a loop. */
@RunWith(RobolectricTestRunner.class)
public class SoundMachineTest {

    @Test
    public void theSoundMachineTabListsSoundsThatPlayInALoop() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MainActivity main = host.openMusicTab();
        TabLayout tabs = main.findViewById(R.id.tab);
        tabs.getTabAt(1).view.performClick();
        // Waits for a drawn "Pink" row, which also shows that the list has loaded.
        Await.until(() -> soundRow(main, "Pink") != null);

        RecyclerView sounds = main.findViewById(R.id.recycler_view);
        assertEquals("Noise", ((TextView) sounds.getChildAt(0).findViewById(R.id.header_title)).getText().toString());
        TextView learnMore = main.findViewById(R.id.learnMore);
        // Checks the text under the first clickable span of the link view, not the view's whole
        // text.
        ClickableSpan[] links = ((Spanned) learnMore.getText()).getSpans(0, learnMore.length(), ClickableSpan.class);
        assertEquals("Learn More", learnMore.getText().subSequence(
                ((Spanned) learnMore.getText()).getSpanStart(links[0]), ((Spanned) learnMore.getText()).getSpanEnd(links[0])).toString());

        soundRow(main, "Pink").performClick();
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Pink", host.nowPlaying());
        int length = host.service.playbackController.player.getDuration();
        // The sound must be shorter than the 5 s played next, so if the same sound is still
        // playing afterwards it looped rather than ended.
        assertTrue("length " + length, length > 0 && length < 5_000);
        MusicTestHost.play(Duration.ofSeconds(5));

        assertEquals("Pink", host.nowPlaying());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, host.controller().getPlaybackState().getState());
        assertTrue(host.service.playbackController.player.isPlaying());
    }

    /**
     * A sound that could not be copied at the first start (here a folder stands in its way) is left
     * out of the list, and the next start copies it.
     */
    @Test
    public void aSoundThatFailedToCopyIsLeftOutAndCopiedAtTheNextStart() {
        File pink = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "sound_machine/pink.wav");
        // Creating a folder inside pink.wav makes that path a directory, so no file can be copied
        // there.
        new File(pink, "in-the-way").mkdirs();
        // What Android's retriever throws for a path it can't open.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(pink.getPath()), new IllegalArgumentException());
        MainActivity main = new MusicTestHost(MediaStoreStandIn.sampleTracks()).openMusicTab();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).view.performClick();
        Await.until(() -> soundRow(main, "White") != null);
        // A drawn "White" row shows the list is up, so Pink's absence is not just a slow load.
        assertEquals(null, soundRow(main, "Pink"));

        // The child is deleted first because File.delete does not remove a directory that still
        // has entries.
        new File(pink, "in-the-way").delete();
        pink.delete();
        // A new host counts as the next start. The file is checked right after, with no wait.
        new MusicTestHost(MediaStoreStandIn.sampleTracks());
        assertTrue(pink.isFile());
    }

    /** The sound's row in the Sound Machine list, as it is drawn. */
    static View soundRow(MainActivity main, String title) {
        RecyclerView sounds = MusicTestHost.laidOut(main).findViewById(R.id.recycler_view);
        // Only drawn children are searched, and a missing list gives null rather than throwing.
        for (int i = 0; sounds != null && i < sounds.getChildCount(); i++) {
            TextView itemTitle = sounds.getChildAt(i).findViewById(R.id.item_title);
            if (itemTitle != null && title.contentEquals(itemTitle.getText())) {
                return sounds.getChildAt(i);
            }
        }
        return null;
    }
}
