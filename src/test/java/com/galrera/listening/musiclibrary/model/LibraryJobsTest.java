/*
 * Tests the music library through MusicTestHost in two ways. UI steps on the music tab tap rows,
 * pick sort options from the popup, open the mini player and read the queue dialog. Direct calls
 * go to the browser service and its media controller: children, transport controls, custom actions
 * and onGetRoot. The restart test tears down both the activity and the service, then builds a
 * second host and reads back the queue, title and position. The static helpers at the end read
 * titles, sort popups and now-playing marks, and other test classes reuse titles.
 */
package com.galrera.listening.musiclibrary.model;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

/** The library as the browser service lists it, and playing from searches and files. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /** Job 2: the sort popup reorders the songs list, the albums list, and an artist's albums on the artist's screen. */
    @Test
    public void sortPopupReordersSongsAndAnArtistsAlbums() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        // Adds a sixth track, so the songs list grows to 6. Its album "After Hours" and year 2023
        // make it move under the artist and year sorts below.
        host.mediaStore.addTrack(new MediaStoreStandIn.Track("Late Song", "Aria Vale", "After Hours", 150_000)
                .year(2023).track(1).genre("Pop").composer("A. Vale").added(1_700_000_600));
        MainActivity main = host.openMusicTab();
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Songs");
        Await.until(() -> MusicTestHost.titles(MusicTestHost.shownList(main)).size() == 6);

        MusicTestHost.shownScreen(main).findViewById(R.id.menu_item).performClick();
        // After the artist sort, "Late Song" comes first and "Blue Hour" and "Slow Current" come
        // last, showing that songs are grouped by artist rather than by title.
        pickSortOption(R.id.radioButtonArtist);
        Await.until(() -> MusicTestHost.titles(MusicTestHost.shownList(main)).equals(List.of(
                "Late Song", "Morning Light", "Night Tide", "Open Road", "Blue Hour", "Slow Current")));

        main.onBackPressed();
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Albums");
        Await.until(() -> MusicTestHost.titles(MusicTestHost.shownList(main)).size() == 4);
        MusicTestHost.shownScreen(main).findViewById(R.id.menu_item).performClick();
        // The same popup id sorts albums. Aria Vale's three albums come before "Harbour".
        pickSortOption(R.id.radioButtonArtist);
        Await.until(() -> MusicTestHost.titles(MusicTestHost.shownList(main)).equals(
                List.of("After Hours", "First Steps", "Second Wind", "Harbour")));

        main.onBackPressed();
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Artists");
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Aria Vale");
        Await.until(() -> MusicTestHost.titles(MusicTestHost.shownList(main)).equals(
                List.of("After Hours", "First Steps", "Second Wind")));
        // On an artist's screen the sort popup opens from action_filter instead of menu_item.
        MusicTestHost.shownScreen(main).findViewById(R.id.action_filter).performClick();
        // Sorting by year moves "After Hours" (2023) after the artist's two sample albums.
        pickSortOption(R.id.radioButtonYear);
        Await.until(() -> MusicTestHost.titles(MusicTestHost.shownList(main)).equals(
                List.of("First Steps", "Second Wind", "After Hours")));
    }

    /** Job 2: a song tapped in the songs list plays; its row, and its row in the queue sheet, show it playing. */
    @Test
    public void aSongTappedInTheSongsListPlaysAndIsMarkedPlaying() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MainActivity main = host.openMusicTab();
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Songs");
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Night Tide");
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Night Tide", host.nowPlaying());
        // The mark uses different view ids in the songs list and in the queue sheet, so
        // playingMark takes the id as an argument.
        Await.until(() -> playingMark(MusicTestHost.shownList(main), "Night Tide", R.id.nowPlayingView));

        // The mini player is expanded first, because the queue button belongs to the full player.
        main.findViewById(R.id.rootMiniPlayer).performClick();
        main.findViewById(R.id.buttonQueue).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && playingMark(
                ShadowDialog.getLatestDialog().findViewById(R.id.listQueue), "Night Tide", R.id.nowPlayingViewPlaylist));
        // The queue holds all five sample songs in title order, so tapping one song queued the
        // whole list it was in.
        assertEquals(List.of("Blue Hour", "Morning Light", "Night Tide", "Open Road", "Slow Current"),
                MusicTestHost.titles(ShadowDialog.getLatestDialog().findViewById(R.id.listQueue)));
    }

    /** Job 3: the folders list names the Music folder; it lists the tracks in it, and one of them plays. Job 4: play next. */
    @Test
    public void folderListsItsTracksAndPlaysOne() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<MediaBrowserCompat.MediaItem> folders = host.children("_FOLDER_");
        // All sample tracks sit in a single folder named "Music", which holds 5 tracks.
        assertEquals(List.of("Music"), titles(folders));
        List<MediaBrowserCompat.MediaItem> tracks = host.children(folders.get(0).getMediaId());
        assertEquals(5, tracks.size());

        host.controller().getTransportControls().playFromMediaId(tracks.get(2).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        // The title is read from the same item whose media id was played, so the check does not
        // depend on a fixed name.
        assertEquals(String.valueOf(tracks.get(2).getDescription().getTitle()), host.nowPlaying());

        // A composer's "play next" queues its tracks; a genre's albums still list afterwards.
        Bundle composer = new Bundle();
        composer.putString("media_id", "_COMPOSER_/J. Reed");
        composer.putBoolean("has_composer", true);
        // has_composer marks the media id as a composer, so play next queues that composer's
        // tracks.
        host.controller().getTransportControls().sendCustomAction("action_play_next", composer);
        // 7 counts every queued item, so the composer's tracks take the queue to 7. The later wait
        // for 10 means the genre's albums add three more.
        Await.until(() -> host.queueTitles().size() == 7);
        // A genre's first child lists only "Harbour", so the custom action above left browsing
        // unchanged.
        assertEquals(List.of("Harbour"), titles(host.children(host.children("_GENRE_").get(0).getMediaId())));

        // "Play later" on a genre's album list queues the tracks of every one of its albums.
        String pop = host.children("_GENRE_").get(1).getMediaId();
        ArrayList<String> albums = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem album : host.children(pop)) {
            albums.add(album.getMediaId());
        }
        Bundle genre = new Bundle();
        genre.putString("media_id", pop);
        genre.putBoolean("is_album_artist", true);
        // The genre's album media ids are sent in "list", and "is_album_artist" is set along with
        // the genre id.
        genre.putStringArrayList("list", albums);
        host.controller().getTransportControls().sendCustomAction("action_play_later", genre);
        Await.until(() -> host.queueTitles().size() == 10);
    }

    /** Job 6: a song played for a while is recently played, and it comes back where it paused when the app starts again. */
    @Test
    public void aPlayedSongIsRecentlyPlayedAndComesBackAfterARestart() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        ActivityController<MainActivity> screen = host.startMainScreen();
        MainActivity main = MusicTestHost.musicTab(screen.get());
        // Recently added albums list newest first, and the wait ends once all three are there.
        Await.until(() -> recentTitles(main, R.id.recentAdded).equals(List.of("Harbour", "Second Wind", "First Steps")));
        MusicTestHost.tapRow(() -> MusicTestHost.homeRows(main), "Songs");
        MusicTestHost.tapRow(() -> MusicTestHost.shownList(main), "Open Road");
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        // About 20 seconds of playback elapse before pausing. The position check after the restart
        // relies on this.
        MusicTestHost.play(Duration.ofSeconds(20));
        main.findViewById(R.id.buttonMiniPlayerPause).performClick();
        host.awaitState(PlaybackStateCompat.STATE_PAUSED);

        main.onBackPressed();
        // Recently played shows the album "First Steps", not the song title "Open Road".
        Await.until(() -> recentTitles(main, R.id.recentPlayed).equals(List.of("First Steps")));

        // The app ends and is started again.
        screen.pause().stop().destroy();
        host.serviceController.destroy();
        // The second host is built without a track list, and the queue, title and position are
        // read back from it.
        MusicTestHost again = new MusicTestHost();
        MainActivity restarted = again.openMusicTab();

        Await.until(() -> "Open Road".equals(((TextView) restarted.findViewById(R.id.textMiniPlayerTitle)).getText().toString()));
        // The restored queue holds only these two titles.
        assertEquals(List.of("Morning Light", "Open Road"), again.queueTitles());
        // The paused position is published after the queue, as the pending seek of the restored track.
        Await.until(() -> again.controller().getPlaybackState().getPosition() >= 19_900);
        long position = again.controller().getPlaybackState().getPosition();
        // The accepted window is 19,900 to 20,600 ms, that is 100 ms under and 600 ms over the 20
        // seconds played.
        assertTrue("position " + position, position <= 20_600);
    }

    /** Job 8: a voice search with artist focus, sent to the main screen, queues that artist's tracks. */
    @Test
    public void voiceSearchWithArtistFocusPlaysTheArtist() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());

        // The search intent names the artist both as the query and as EXTRA_MEDIA_ARTIST, with
        // artist focus set.
        host.startMainScreen(new android.content.Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                .putExtra(android.app.SearchManager.QUERY, "The Lanterns")
                .putExtra(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)
                .putExtra(MediaStore.EXTRA_MEDIA_ARTIST, "The Lanterns"));
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        // The queue is sorted before comparing, so only which tracks were queued is checked, not
        // their order.
        assertEquals(List.of("Blue Hour", "Slow Current"), sortedCopy(host.queueTitles()));
    }

    /** Job 8: opening an audio file (VIEW audio/*) with the main screen plays it. */
    @Test
    public void openingAnAudioFilePlaysIt() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        // Takes the numeric id out of the media id of the third track in "_TRACKS_", so the VIEW
        // intent can point at that track's content URI.
        long id = Long.parseLong(MediaIdHelper.getMusicIdFromMediaId(host.children("_TRACKS_").get(2).getMediaId()));

        host.startMainScreen(new android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), "audio/wav"));
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        assertEquals("Night Tide", host.nowPlaying());
    }

    /**
     * Job 9: other apps are checked before they may browse (platform-signed ones may); a controller
     * another app builds from the session token plays, pauses and plays again, and playing posts
     * the media notification.
     */
    @Test
    public void anotherAppBrowsesAndControlsPlaybackThroughTheSession() {
        // Both packages are installed with the same signature, so the car package signs like
        // "android".
        signedWithThePlatformKey("android");
        signedWithThePlatformKey("com.example.car");
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);

        // The app's own package and the car package get the "_ALBUM_" root. A package never
        // installed here gets "_EMPTY_". The uids are passed as they stand.
        assertEquals("_ALBUM_", host.service.onGetRoot(host.app.getPackageName(), android.os.Process.myUid(), null).getRootId());
        assertEquals("_ALBUM_", host.service.onGetRoot("com.example.car", 10_998, null).getRootId());
        assertEquals("_EMPTY_", host.service.onGetRoot("com.example.stranger", 10_999, null).getRootId());

        // The controller is built from the session token alone, as another app would build it.
        MediaControllerCompat car = new MediaControllerCompat(host.app, host.service.getSessionToken());
        car.getTransportControls().playFromMediaId(host.children("_TRACKS_").get(0).getMediaId(), null);
        Await.until(() -> car.getPlaybackState() != null
                && car.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Blue Hour", car.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        android.app.NotificationManager notifications =
                (android.app.NotificationManager) host.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification is polled because it is posted after playback starts. Its title must
        // match the playing track.
        Await.until(() -> !org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
        android.app.Notification notification = org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Blue Hour", String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));

        car.getTransportControls().pause();
        Await.until(() -> car.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        car.getTransportControls().play();
        Await.until(() -> car.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
    }

    /**
     * Installs a PackageInfo under the given name with a one-signature SigningInfo. The signature
     * bytes are identical on every call, so all packages installed here share one signature.
     */
    static void signedWithThePlatformKey(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.signingInfo = new android.content.pm.SigningInfo();
        org.robolectric.Shadows.shadowOf(info.signingInfo).setSignatures(
                new android.content.pm.Signature[]{new android.content.pm.Signature("0a1b2c3d")});
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the sort popup's option. */
    static void pickSortOption(int id) {
        // Reads the most recent popup window recorded on the application, so it must be called
        // after the sort popup has opened.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** Whether the row titled so shows its (animated) now-playing mark. */
    static boolean playingMark(View list, String title, int markId) {
        View row = MusicTestHost.row(list, title);
        // A row that is not found yet yields false, so Await loops can poll until the row appears.
        if (row == null) {
            return false;
        }
        ImageView mark = row.findViewById(markId);
        // The mark must be visible and hold an Animatable drawable. Whether the animation is
        // running is not checked.
        return mark.getVisibility() == View.VISIBLE && mark.getDrawable() instanceof Animatable;
    }

    /** The albums of one of the home screen's recents lists (R.id.recentAdded or R.id.recentPlayed). */
    static List<String> recentTitles(MainActivity main, int listId) {
        // When the list with that id is not found, null is passed on to MusicTestHost.titles.
        View recents = MusicTestHost.laidOut(main).findViewById(listId);
        return MusicTestHost.titles(recents == null ? null : recents.findViewById(R.id.tracksList));
    }

    static List<String> titles(List<MediaBrowserCompat.MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) {
            // String.valueOf turns a null title into the text "null" instead of throwing.
            titles.add(String.valueOf(item.getDescription().getTitle()));
        }
        return titles;
    }

    static List<String> sortedCopy(List<String> list) {
        // Sorts a copy, so the caller's list keeps its order.
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }
}
