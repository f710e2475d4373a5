/*
 * Drives the music tab's search screen through its SearchView and reads the results back as the
 * visible texts of the list views. openSearch taps the search action and waits until it has
 * expanded. texts flattens a view tree into its visible TextView strings, depth first. Two of the
 * tests cover the music connection across the activity's lifecycle and pass as long as nothing
 * throws and every wait completes.
 */
package com.galrera.listening.musiclibrary.search.model;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

/** Job 7: the search screen, with the recent queries it keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchModelImplTest {

    @Test
    public void aTypedQueryListsMatchesThatPlayAndIsKeptUntilCleared() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MainActivity main = host.openMusicTab();

        // The true argument submits the query rather than only typing it.
        openSearch(main).setQuery("tide", true);
        // Expected: the "Songs" header, then the matching title, then the second text of that row.
        Await.until(() -> texts(MusicTestHost.laidOut(main).findViewById(R.id.listSearch))
                .equals(List.of("Songs", "Night Tide", "Aria Vale")));
        MusicTestHost.row(main.findViewById(R.id.listSearch), "Night Tide").performClick();
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Night Tide", host.nowPlaying());

        // The platform stores the query on its own thread.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                new android.provider.SearchRecentSuggestions(host.app, "any", 1), "waitForSave");
        // Leaving and reopening search shows the recent-queries list; the waitForSave call above
        // holds the test until the query has been stored.
        main.onBackPressed();
        openSearch(main);
        Await.until(() -> texts(MusicTestHost.laidOut(main).findViewById(R.id.listRecentSearch))
                .equals(List.of("tide")));
        // The clear button must leave the recent list with no visible text.
        main.findViewById(R.id.buttonClear).performClick();
        Await.until(() -> texts(MusicTestHost.laidOut(main).findViewById(R.id.listRecentSearch)).isEmpty());
    }

    /** A query typed as the main screen comes back, while it is still connecting, is not a crash. */
    @Test
    public void aQueryTypedWhileConnectingIsNotACrash() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        ActivityController<MainActivity> screen = host.startMainScreen();
        SearchView search = openSearch(MusicTestHost.musicTab(screen.get()));
        // Cycles the screen through pause, stop, restart, start and resume, so the next query
        // arrives while it reconnects.
        screen.pause().stop().restart().start().resume();
        // This query only needs not to throw; its results are never checked.
        search.setQuery("tid", true);
        Await.until(() -> com.galrera.listening.mediabrowser.MediaBrowserManager.getInstance().isConnected());
        search.setQuery("tide", true);
        Await.until(() -> texts(MusicTestHost.laidOut(screen.get()).findViewById(R.id.listSearch)).contains("Night Tide"));
    }

    /** A main screen that closes while a newer one holds the music connection leaves it to the next one. */
    @Test
    public void aClosingMainScreenLeavesTheConnectionToTheNextOne() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        ActivityController<MainActivity> older = host.startMainScreen();
        host.startMainScreen();
        // The older screen is destroyed while a newer one is up. No assertion follows, so the test
        // fails only if reaching a third screen's music tab throws or never completes.
        older.pause().stop().destroy();
        MusicTestHost.musicTab(host.startMainScreen().get());
    }

    /** Taps the music tab's search action and waits for the search field. */
    static SearchView openSearch(MainActivity main) {
        Await.until(() -> MusicTestHost.laidOut(main).findViewById(R.id.action_search) != null);
        main.findViewById(R.id.action_search).performClick();
        // The id resolves to a SearchView only once the action has expanded.
        Await.until(() -> MusicTestHost.laidOut(main).findViewById(R.id.action_search) instanceof SearchView);
        return main.findViewById(R.id.action_search);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A null or non-visible view contributes nothing, so invisible and gone subtrees drop out
        // of the result.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Any TextView subclass, buttons included, is read as one text.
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
