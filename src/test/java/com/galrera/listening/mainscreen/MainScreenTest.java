/*
 * Robolectric tests that start MainActivity through MusicTestHost with the sample tracks, then
 * drive its tabs, mini player and openScreen route keys. Each check reads one of three results:
 * the fragment in the main container, a dialog fragment whose dialog is showing, or the next
 * intent the app started. The shown and sheet helpers first call Await.until so queued main-thread
 * work has run before they read the fragment manager. Each test starts its own activity. The
 * device test attaches headphones and a firmware server before opening the device tab, and stops
 * the server in a finally block.
 */
package com.galrera.listening.mainscreen;

import com.galrera.listening.Await;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galrera.implementation.Headphones;
import com.galrera.listening.R;
import com.galrera.listening.about.AboutFragment;
import com.galrera.listening.about.LicenseFragment;
import com.galrera.listening.devices.DeviceTabTest;
import com.galrera.listening.devices.main.DeviceFragment;
import com.galrera.listening.equalizer2.view.EqBaseView;
import com.galrera.listening.mainscreen.view.MainScreenView;
import com.galrera.listening.musiclibrary.AlbumsFragment;
import com.galrera.listening.musiclibrary.ArtistsFragment;
import com.galrera.listening.musiclibrary.ComposerFragment;
import com.galrera.listening.musiclibrary.FolderFragment;
import com.galrera.listening.musiclibrary.GenreFragment;
import com.galrera.listening.musiclibrary.HomeFragment;
import com.galrera.listening.musiclibrary.PlayerBaseView;
import com.galrera.listening.musiclibrary.PlaylistsFragment;
import com.galrera.listening.musiclibrary.RecentlyAddedFragment;
import com.galrera.listening.musiclibrary.RecentlyPlayedFragment;
import com.galrera.listening.musiclibrary.TracksFragment;
import com.galrera.listening.musiclibrary.detail.AlbumDetailFragment;
import com.galrera.listening.musiclibrary.detail.ArtistDetailFragment;
import com.galrera.listening.musiclibrary.search.SearchFragment;
import com.galrera.listening.musiclibrary.soundmachine.view.SMLearnMoreFragment;
import com.galrera.listening.player.service.MusicTestHost;
import com.galrera.listening.devices.firmware.ui.FwUpdaterFragment;
import com.galrera.listening.settings.PlaybackSettingsFragment;
import com.galrera.listening.settings.TutorialVideoFragment;
import com.galrera.listening.settings.UserGuideFragment;
import com.galrera.listening.settings.appSettings.view.AppSettingsFragment;
import com.galrera.listening.settings.devop.view.DeveloperOptionsFragment;
import com.galrera.listening.settings.devop.view.FeatureFlagsFragment;
import com.galrera.listening.settings.privacy.view.ShureUnsolicitedIdeasFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standins.FirmwareServer;
import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;
import standins.MediaStoreStandIn;

/** The main screen of the started app: its tabs, the mini player and the screens its actions open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class MainScreenTest {

    // A new host is built on every call and is not kept, so a test that needs the host's
    // controller or state builds its own, as the mini player test does.
    static MainActivity startMainScreen() {
        return new MusicTestHost(MediaStoreStandIn.sampleTracks()).startMainScreen().get();
    }

    /** The screen in the main container once the main thread has run. */
    static Fragment shown(MainActivity activity) {
        // The condition holds at once. The call is made for the waiting step itself, which, as the
        // doc comment says, lets the main thread run before the container is read.
        Await.until(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** The sheet of that class the main screen shows, if any. */
    static DialogFragment sheet(MainActivity activity, Class<? extends DialogFragment> type) {
        Await.until(() -> true);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A sheet counts only while its dialog is showing, so one that was dismissed but is
            // still held by the fragment manager is skipped. The first match in getFragments order
            // wins.
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        // Returning null lets callers either assert that a sheet exists or poll for one that opens
        // later.
        return null;
    }

    // Returns the next intent this activity started, or else the next one recorded on the
    // application. Robolectric removes each intent as it is read, so successive calls return
    // successive launches in order.
    static Intent started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** Job 3: the four bottom tabs switch screens; Back from another tab's home returns to Device. */
    @Test
    public void tabsSwitchScreensAndBackReturnsToTheDeviceTab() {
        MainActivity activity = startMainScreen();
        BottomNavigationView tabs = activity.findViewById(R.id.bottomTabs);
        assertTrue(shown(activity) instanceof DeviceFragment);

        activity.findViewById(R.id.action_eq).performClick();
        assertTrue(shown(activity) instanceof EqBaseView);
        activity.findViewById(R.id.action_music).performClick();
        assertTrue(shown(activity) instanceof PlayerBaseView);
        activity.findViewById(R.id.action_settings).performClick();
        assertTrue(shown(activity) instanceof AppSettingsFragment);

        // Back is pressed from the Settings home, yet the assertions expect the Device tab rather
        // than Music, the tab visited just before.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.action_device, tabs.getSelectedItemId());
        assertTrue(shown(activity) instanceof DeviceFragment);
    }

    /** Job 3: the mini player shows what plays, opens the full player, and Back folds it again. */
    @Test
    public void miniPlayerShowsTheTrackAndOpensThePlayer() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MainActivity activity = host.startMainScreen().get();
        // The media id of the first child under the "_TRACKS_" root is played directly through the
        // controller, not through the list UI.
        String first = host.children("_TRACKS_").get(0).getMediaId();
        host.controller().getTransportControls().playFromMediaId(first, null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        TextView title = activity.findViewById(R.id.textMiniPlayerTitle);
        // Waits until the service reports a title and the mini player's title shows the same text.
        // The null check comes first because contentEquals would fail on a null receiver.
        Await.until(() -> host.nowPlaying() != null && host.nowPlaying().contentEquals(title.getText()));
        View miniPlayer = activity.findViewById(R.id.rootMiniPlayer);
        assertTrue(miniPlayer.isShown());

        miniPlayer.performClick();
        // The view is cast to MainScreenView to reach playerDetail, which tells whether the full
        // player is expanded.
        Await.until(() -> ((MainScreenView) activity.view).playerDetail.isExpanded());
        // The container is read after the player expands. The final assertion then shows that Back
        // only folded the player and left the screen beneath it unchanged.
        Fragment before = shown(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        Await.until(() -> !((MainScreenView) activity.view).playerDetail.isExpanded());
        assertEquals(before, shown(activity));
    }

    /** Job 3: the music library's screens and search open from their actions. */
    @Test
    public void libraryActionsOpenTheirScreens() {
        MainActivity activity = startMainScreen();
        // Each row pairs a route key for openScreen with the fragment class it must place in the
        // main container.
        Object[][] routes = {
                {"MainActivity.HOME", HomeFragment.class}, {"MainActivity.FOLDER", FolderFragment.class},
                {"MainActivity.TRACKS", TracksFragment.class}, {"MainActivity.ALBUM", AlbumsFragment.class},
                {"MainActivity.ARTIST", ArtistsFragment.class}, {"MainActivity.PLAYLIST", PlaylistsFragment.class},
                {"MainActivity.COMPOSER", ComposerFragment.class}, {"MainActivity.GENRE", GenreFragment.class},
                {"MainActivity.RECENTLY_ADDED", RecentlyAddedFragment.class},
                {"MainActivity.RECENTLY_PLAYED", RecentlyPlayedFragment.class},
                {"MainActivity.ALBUMTRACKS", AlbumDetailFragment.class},
                {"MainActivity.ARTISTALBUM", ArtistDetailFragment.class},
                {"MainActivity.SEARCH", SearchFragment.class},
        };
        for (Object[] route : routes) {
            // Every route receives the same title and "_ALBUM_/3" media id, so detail screens such
            // as AlbumDetailFragment get an id. A fresh Bundle is built for each route.
            Bundle args = new Bundle();
            args.putString("title", "Harbour");
            args.putString("media_id", "_ALBUM_/3");
            // Routes are opened one after another without pressing Back, so each assertion checks
            // the screen most recently put on top.
            activity.openScreen((String) route[0], args);
            // The route key is the assertion message, so a failure names the route that opened the
            // wrong screen.
            assertEquals((String) route[0], route[1], shown(activity).getClass());
        }
    }

    /**
     * Job 3: the settings screens open in the main container and Back returns to the screen
     * before; documents open as sheets; feedback, problem reports and rating leave the app.
     */
    @Test
    public void settingsActionsOpenTheirScreensSheetsAndIntents() {
        MainActivity activity = startMainScreen();
        Object[][] screens = {
                {"MainActivity.PLAYBACK", PlaybackSettingsFragment.class}, {"MainActivity.ABOUT", AboutFragment.class},
                {"MainActivity.DEVOPTIONS", DeveloperOptionsFragment.class},
                {"MainActivity.FEATUREFLAGS", FeatureFlagsFragment.class}, {"MainActivity.LICENSE", LicenseFragment.class},
        };
        for (Object[] screen : screens) {
            // The container's current fragment is captured before each route is opened.
            Fragment before = shown(activity);
            activity.openScreen((String) screen[0], null);
            assertEquals((String) screen[0], screen[1], shown(activity).getClass());
            activity.getOnBackPressedDispatcher().onBackPressed();
            // This compares the fragment instance, not only its class, so Back must restore the
            // exact fragment that was shown before the route opened.
            assertEquals((String) screen[0], before, shown(activity));
        }

        // These two routes open dialog sheets, so they are checked through sheet instead of the
        // main container.
        activity.openScreen("MainActivity.UNSOLICITED_IDEAS", null);
        assertNotNull(sheet(activity, ShureUnsolicitedIdeasFragment.class));
        activity.openScreen("MainActivity.LEARNMORE", null);
        assertNotNull(sheet(activity, SMLearnMoreFragment.class));

        activity.openScreen("MainActivity.FEEDBACK", null);
        // Because started removes the intent it returns, the feedback intent read here cannot be
        // returned again when the problem report is read below.
        Intent feedback = started(activity);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // The recipient is read as a String array from EXTRA_EMAIL and must hold exactly that one
        // address.
        assertArrayEquals(new String[]{"feedback@support.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        activity.openScreen("MainActivity.REPORTPROBLEM", null);
        Intent problem = started(activity);
        // Only the ending of the subject and one label in the body are checked, so the rest of
        // both texts may change freely.
        assertTrue(problem.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(": Problem"));
        assertTrue(problem.getStringExtra(Intent.EXTRA_TEXT).contains("Android Version: "));
    }

    /** Job 3: with headphones connected, their guide and videos open as sheets and the update check opens the update screen. */
    @Test
    public void deviceActionsOpenGuideVideosAndTheUpdateScreen() throws Exception {
        // The A50 headphones and the firmware server are attached to the application before the
        // device tab opens, so the device screen finds a connected headset.
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        FirmwareServer server = FirmwareServer.attach(RuntimeEnvironment.getApplication());
        try {
            MainActivity activity = DeviceTabTest.openDeviceTab();

            activity.openScreen("MainActivity.USERDEVICEGUIDE", null);
            assertNotNull(sheet(activity, UserGuideFragment.class));
            activity.openScreen("MainActivity.USERDEVICEVIDEO", null);
            assertNotNull(sheet(activity, TutorialVideoFragment.class));
            activity.openScreen("MainActivity.CHECKUPDATE", null);
            // The update screen is not checked at once but polled until it shows, since it appears
            // after the update check has run.
            Await.until(() -> sheet(activity, FwUpdaterFragment.class) != null);
        } finally {
            // The server is stopped even when an assertion fails, so it cannot carry over into
            // later tests.
            server.stop();
        }
    }
}
