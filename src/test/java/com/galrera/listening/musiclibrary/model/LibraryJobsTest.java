package com.galrera.listening.musiclibrary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

/** The library as the browser service lists it, and playing from searches and files. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /** Job 2: the tracks list follows the sort mode the filter menu saved. */
    @Test
    public void categoryListFollowsTheSavedSortMode() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        assertEquals(List.of("Blue Hour", "Morning Light", "Night Tide", "Open Road", "Slow Current"),
                titles(host.children("_TRACKS_")));

        SortHelper.persistSortMode(MediaCategory.TRACK, 1);

        assertEquals(List.of("Slow Current", "Blue Hour", "Night Tide", "Open Road", "Morning Light"),
                titles(host.children("_TRACKS_")));
    }

    /** Job 3: the folders list names the Music folder; it lists the tracks in it, and one of them plays. Job 4: play next. */
    @Test
    public void folderListsItsTracksAndPlaysOne() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<MediaBrowserCompat.MediaItem> folders = host.children("_FOLDER_");
        assertEquals(List.of("Music"), titles(folders));
        List<MediaBrowserCompat.MediaItem> tracks = host.children(folders.get(0).getMediaId());
        assertEquals(5, tracks.size());

        host.controller().getTransportControls().playFromMediaId(tracks.get(2).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals(String.valueOf(tracks.get(2).getDescription().getTitle()), host.nowPlaying());

        // A composer's "play next" queues its tracks; a genre's albums still list afterwards.
        Bundle composer = new Bundle();
        composer.putString("media_id", "_COMPOSER_/J. Reed");
        composer.putBoolean("has_composer", true);
        host.controller().getTransportControls().sendCustomAction("action_play_next", composer);
        MusicTestHost.await(() -> host.queueTitles().size() == 7);
        assertEquals(List.of("Harbour"), titles(host.children(host.children("_GENRE_").get(0).getMediaId())));
    }

    /** Job 6: recently added albums newest first; a played album becomes recently played. */
    @Test
    public void recentsListAddedAndPlayedAlbums() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        assertEquals(List.of("Harbour", "Second Wind", "First Steps"), titles(host.children("_RECENTS_ADDED_", "false")));

        List<MediaBrowserCompat.MediaItem> tracks = host.children(host.children("_ALBUM_").get(2).getMediaId());
        host.controller().getTransportControls().playFromMediaId(tracks.get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        MusicTestHost.await(() -> titles(host.children("_RECENTS_PLAYED_", "false")).contains("Second Wind"));
    }

    /** Job 6: the last track and position come back when the app starts again. */
    @Test
    public void lastTrackAndPositionAreRestored() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<MediaBrowserCompat.MediaItem> tracks = host.children(host.children("_ALBUM_").get(1).getMediaId());
        host.controller().getTransportControls().playFromMediaId(tracks.get(1).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        MusicTestHost.play(Duration.ofSeconds(3));
        host.serviceController.destroy();

        MusicTestHost again = new MusicTestHost();
        // The home screen lists the recently played, then seeds the empty queue from it.
        again.children("_RECENTS_PLAYED_", "true");
        again.controller().getTransportControls().sendCustomAction("action_set_queue", new Bundle());

        MusicTestHost.await(() -> "Slow Current".equals(again.nowPlaying()));
        long position = again.controller().getPlaybackState().getPosition();
        assertTrue("position " + position, position >= 2900 && position <= 3100);
    }

    /** Job 8: a voice search with artist focus, sent to the main screen, queues that artist's tracks. */
    @Test
    public void voiceSearchWithArtistFocusPlaysTheArtist() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());

        host.startMainScreen(new android.content.Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                .putExtra(android.app.SearchManager.QUERY, "The Lanterns")
                .putExtra(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)
                .putExtra(MediaStore.EXTRA_MEDIA_ARTIST, "The Lanterns"));
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        assertEquals(List.of("Blue Hour", "Slow Current"), sortedCopy(host.queueTitles()));
    }

    /** Job 8: opening an audio file (VIEW audio/*) with the main screen plays it. */
    @Test
    public void openingAnAudioFilePlaysIt() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        long id = Long.parseLong(MediaIdHelper.getMusicIdFromMediaId(host.children("_TRACKS_").get(2).getMediaId()));

        host.startMainScreen(new android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), "audio/wav"));
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);

        assertEquals("Night Tide", host.nowPlaying());
    }

    /** Job 9: other apps are checked before they may browse (platform-signed ones may); playing shows the media notification. */
    @Test
    public void browserRootDependsOnTheCallerAndPlayingShowsTheNotification() {
        signedWithThePlatformKey("android");
        signedWithThePlatformKey("com.example.car");
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());

        assertEquals("_ALBUM_", host.service.onGetRoot(host.app.getPackageName(), android.os.Process.myUid(), null).getRootId());
        assertEquals("_ALBUM_", host.service.onGetRoot("com.example.car", 10_998, null).getRootId());
        assertEquals("_EMPTY_", host.service.onGetRoot("com.example.stranger", 10_999, null).getRootId());

        host.controller().getTransportControls().playFromMediaId(host.children("_TRACKS_").get(0).getMediaId(), null);
        host.awaitState(PlaybackStateCompat.STATE_PLAYING);
        MusicTestHost.await(() -> org.robolectric.Shadows.shadowOf(host.service).getLastForegroundNotification() != null);
        android.app.Notification notification = org.robolectric.Shadows.shadowOf(host.service).getLastForegroundNotification();
        assertEquals("Blue Hour", String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
    }

    static void signedWithThePlatformKey(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.signingInfo = new android.content.pm.SigningInfo();
        org.robolectric.Shadows.shadowOf(info.signingInfo).setSignatures(
                new android.content.pm.Signature[]{new android.content.pm.Signature("0a1b2c3d")});
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static List<String> titles(List<MediaBrowserCompat.MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) {
            titles.add(String.valueOf(item.getDescription().getTitle()));
        }
        return titles;
    }

    static List<String> sortedCopy(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }
}
