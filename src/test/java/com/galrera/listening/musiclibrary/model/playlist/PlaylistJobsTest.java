/*
 * Drives MediaLoader's playlist operations and checks the results through the host's "_PLAYLIST_"
 * listing: creating, filling, reordering, renaming, removing from and deleting a playlist;
 * importing .m3u files found in the Music folder; and the add-to-playlist dialog. A new playlist's
 * id arrives only through the listener, so each test registers Created and waits for the id before
 * any call that needs it. The title helpers turn listed media items into their display titles so
 * whole lists can be compared.
 */
package com.galrera.listening.musiclibrary.model.playlist;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.support.v4.media.MediaBrowserCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.view.MenuControls;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

/** Job 5: playlists kept as .m3u files, as the library screens drive them through MediaLoader. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistJobsTest {

    @Test
    public void playlistIsCreatedEditedAndDeletedAndListsWithItsNameAndOrder() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<MediaBrowserCompat.MediaItem> tracks = host.children("_TRACKS_");
        MediaLoader loader = new MediaLoader();
        Created created = new Created();
        loader.setPlaylistOpsListener(created);

        loader.createPlaylist("Road Trip");
        // The id comes back through onPlaylistCreated, possibly after the call returns, so the
        // test polls for it before using it.
        Await.until(() -> created.id != null);
        List<Long> ids = new ArrayList<>();
        // Takes the first three tracks of the song listing and turns their media ids into the
        // numeric track ids the loader expects.
        for (MediaBrowserCompat.MediaItem track : tracks.subList(0, 3)) {
            ids.add(Long.valueOf(MediaIdHelper.getMusicIdFromMediaId(track.getMediaId())));
        }
        loader.addTracksToPlaylist(created.id, ids);
        // Moving index 0 to index 2 turns [t0, t1, t2] into [t1, t2, t0], the order checked below.
        // No wait follows these calls, so the assertions expect each change to be visible as soon
        // as the call returns.
        loader.changePlayOrder(created.id, 0, 2);
        loader.renamePlaylist(created.id, "Long Road Trip");

        List<MediaBrowserCompat.MediaItem> playlists = host.children("_PLAYLIST_");
        assertEquals(List.of("Long Road Trip"), titles(playlists));
        // A playlist's media id serves as the parent id for listing its tracks.
        List<MediaBrowserCompat.MediaItem> listed = host.children(playlists.get(0).getMediaId());
        assertEquals(List.of(title(tracks.get(1)), title(tracks.get(2)), title(tracks.get(0))), titles(listed));

        // The edit mode removes the checked rows by their play order.
        long second = listed.get(1).getDescription().getExtras().getLong("play_order");
        // Removes the row at index 1, which is t2 after the reorder, by its media id and play
        // order, leaving [t1, t0].
        loader.removeTracksFromPlaylist(created.id, new String[]{listed.get(1).getMediaId()}, new Long[]{second});
        assertEquals(List.of(title(tracks.get(1)), title(tracks.get(0))), titles(host.children(playlists.get(0).getMediaId())));
        loader.deletePlaylist(created.id);
        // The list is empty because a fresh host holds no other playlist.
        assertEquals(List.of(), titles(host.children("_PLAYLIST_")));
    }

    @Test
    public void importsM3uFilesFromTheMusicFolderOnce() throws Exception {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Lines are paths relative to the Music folder, as other players write them.
        Files.writeString(new File(music, "Evening.m3u").toPath(),
                "#EXTM3U\n#EXTINF:176,Blue Hour\nThe Lanterns - Blue Hour.wav\n"
                        + "#EXTINF:241,Night Tide\nAria Vale - Night Tide.wav\n");

        // Each MediaLoader construction runs the import. Building two checks that the same file is
        // not imported twice, so exactly one "Evening" playlist is listed.
        new MediaLoader();
        new MediaLoader();

        List<MediaBrowserCompat.MediaItem> playlists = host.children("_PLAYLIST_");
        assertEquals(List.of("Evening"), titles(playlists));
        // The relative lines resolve to library tracks, listed in the file's order.
        assertEquals(List.of("Blue Hour", "Night Tide"), titles(host.children(playlists.get(0).getMediaId())));
    }

    /** Job 4: the item menu's "add to playlist" lists the playlists; tapping one adds the songs to it. */
    @Test
    public void addToPlaylistDialogAddsTheSongsToTheTappedPlaylist() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        MediaBrowserCompat.MediaItem track = host.children("_TRACKS_").get(3);
        MediaLoader loader = new MediaLoader();
        Created created = new Created();
        loader.setPlaylistOpsListener(created);
        loader.createPlaylist("Evening");
        Await.until(() -> created.id != null);
        // A one-element array lets the anonymous listener record the tapped playlist's name.
        String[] added = new String[1];

        DialogHelper.showAddToPlaylistDialog(host.startMainScreen().get(),
                List.of(Long.valueOf(MediaIdHelper.getMusicIdFromMediaId(track.getMediaId()))),
                new MenuControls.PlaylistTracksListener() {
                    @Override
                    public void onDialogDismissed() {
                    }

                    @Override
                    public void onPlaylistTracksAdded(String playlistName) {
                        added[0] = playlistName;
                    }
                });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.mediaFilesList);
        // Rows appear at the next frame.
        Await.until(() -> {
            // Each poll calls MusicTestHost.play for 20 ms before checking, which gives the list a
            // frame to lay out its rows.
            MusicTestHost.play(java.time.Duration.ofMillis(20));
            return list.getChildCount() > 0;
        });
        // Row 0 is the only playlist, the "Evening" one created above.
        list.getChildAt(0).performClick();

        Await.until(() -> "Evening".equals(added[0]));
        assertEquals(List.of(title(track)), titles(host.children(host.children("_PLAYLIST_").get(0).getMediaId())));
    }

    /**
     * String.valueOf keeps a missing title from throwing; a missing title becomes the text "null".
     */
    static String title(MediaBrowserCompat.MediaItem item) {
        return String.valueOf(item.getDescription().getTitle());
    }

    static List<String> titles(List<MediaBrowserCompat.MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) {
            titles.add(title(item));
        }
        return titles;
    }

    /** Keeps the id the loader reports for a new playlist. */
    static final class Created implements MediaLoader.PlaylistOperationListener {
        /**
         * Stays null until the loader reports a created playlist, which is what the tests poll on.
         */
        Long id;

        @Override
        public void onPlaylistCreated(Long playlistId) {
            id = playlistId;
        }

        @Override
        public void onPlaylistUpdated(int trackCount) {
        }

        @Override
        public void onPlaylistDeleted(int playlistCount) {
        }

        @Override
        public void onPlaylistNamesFetched(ArrayList<String> playlistNames) {
        }

        @Override
        public void onPlaylistRenamed(long playlistId, String newName) {
        }

        @Override
        public void onPlaylistTracksFetched(long playlistId, ArrayList<Long> trackIdList) {
        }

        @Override
        public void onTracksAddedToPlaylist(int count) {
        }

        @Override
        public void onPlaylistPlayOrderChanged() {
        }

        @Override
        public void onPlaylistTracksDeleted(int i) {
        }
    }
}
