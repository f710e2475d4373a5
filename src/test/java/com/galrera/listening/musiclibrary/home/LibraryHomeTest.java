/*
 * Opens the music tab from a MusicTestHost and reads the titles of the library list's rows. The
 * test toggles edit mode, taps one row to remove it, and then reopens the main screen from the
 * same host to see the new arrangement kept. rows reads only the rows currently attached, and
 * texts collects every TextView under a view.
 */
package com.galrera.listening.musiclibrary.home;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

/** Job 1: the music tab's library home, its rows as the user arranged them and the recents. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHomeTest {

    @Test
    public void musicTabListsTheCategoriesAsTheUserLeftThem() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MainActivity main = openMusicTab(host);
        assertEquals(List.of("Artists", "Albums", "Songs", "Playlists", "Composers", "Genres", "Folders"),
                rows(main));
        // Waits until some text under the recents frame reads "Harbour", wherever it sits in that
        // frame.
        Await.until(() -> texts(main.findViewById(R.id.frameRecents)).contains("Harbour"));

        main.findViewById(R.id.textEdit).performClick();
        // Called only so that time passes and the edit-mode list is laid out. Its result is
        // discarded.
        rows(main);
        RecyclerView list = main.findViewById(R.id.libraryList);
        // In the order asserted above, adapter position 4 is "Composers" (0 Artists, 1 Albums, 2
        // Songs, 3 Playlists, 4 Composers), so tapping it in edit mode removes that row.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        main.findViewById(R.id.textEdit).performClick();
        assertEquals(List.of("Artists", "Albums", "Songs", "Playlists", "Genres", "Folders"), rows(main));

        // A second main screen is started from the same host, so the shorter list shows that the
        // edit outlived the first activity.
        MainActivity again = openMusicTab(host);
        assertEquals(List.of("Artists", "Albums", "Songs", "Playlists", "Genres", "Folders"), rows(again));
    }

    static MainActivity openMusicTab(MusicTestHost host) {
        MainActivity main = host.startMainScreen().get();
        main.findViewById(R.id.action_music).performClick();
        // Waits until the list exists and has at least one attached row, so rows never reads an
        // empty list that has not loaded yet.
        Await.until(() -> main.findViewById(R.id.libraryList) != null
                && ((RecyclerView) main.findViewById(R.id.libraryList)).getChildCount() > 0);
        return main;
    }

    static List<String> rows(MainActivity main) {
        // Lets 100 ms pass through MusicTestHost.play before reading, so the list has caught up
        // with the last click.
        MusicTestHost.play(java.time.Duration.ofMillis(100));
        RecyclerView list = main.findViewById(R.id.libraryList);
        List<String> rows = new ArrayList<>();
        // Counts attached child views, not adapter items, so rows scrolled off screen are not in
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText().toString());
        }
        return rows;
    }

    /**
     * Walks the view tree depth-first. A TextView adds its text, a ViewGroup adds its children's
     * texts, and any other view, or null, adds nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
