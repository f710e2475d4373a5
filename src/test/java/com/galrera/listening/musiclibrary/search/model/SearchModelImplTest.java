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

        openSearch(main).setQuery("tide", true);
        Await.until(() -> texts(MusicTestHost.laidOut(main).findViewById(R.id.listSearch))
                .equals(List.of("Songs", "Night Tide", "Aria Vale")));
        MusicTestHost.row(main.findViewById(R.id.listSearch), "Night Tide").performClick();
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Night Tide", host.nowPlaying());

        // The platform stores the query on its own thread.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                new android.provider.SearchRecentSuggestions(host.app, "any", 1), "waitForSave");
        main.onBackPressed();
        openSearch(main);
        Await.until(() -> texts(MusicTestHost.laidOut(main).findViewById(R.id.listRecentSearch))
                .equals(List.of("tide")));
        main.findViewById(R.id.buttonClear).performClick();
        Await.until(() -> texts(MusicTestHost.laidOut(main).findViewById(R.id.listRecentSearch)).isEmpty());
    }

    /** Taps the music tab's search action and waits for the search field. */
    static SearchView openSearch(MainActivity main) {
        Await.until(() -> MusicTestHost.laidOut(main).findViewById(R.id.action_search) != null);
        main.findViewById(R.id.action_search).performClick();
        Await.until(() -> MusicTestHost.laidOut(main).findViewById(R.id.action_search) instanceof SearchView);
        return main.findViewById(R.id.action_search);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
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
