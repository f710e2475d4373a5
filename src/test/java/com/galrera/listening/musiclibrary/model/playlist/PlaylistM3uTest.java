/*
 * Round-trips playlists between PlaylistCRUDImpl and .m3u files. The first test writes a playlist
 * into the app's files folder, then reads it back with PlaylistMetadataKt.parseM3UFile for its
 * name, size and album ids, and with M3uParser for its track paths. The second puts an .m3u file
 * in the public Music folder and checks that constructing PlaylistCRUDImpl imports it into the
 * files folder. Created records the id the writer reports, so the file name can be built from it.
 */
package com.galrera.listening.musiclibrary.model.playlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.galrera.listening.player.service.MusicTestHost;

import net.bjoernpetersen.m3u.M3uParser;
import net.bjoernpetersen.m3u.model.M3uEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standins.MediaStoreStandIn;

/** The .m3u file the playlist writer makes reads back with the same tags and tracks. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistM3uTest {

    @Test
    public void writtenPlaylistReadsBackWithItsTagsAndTracks() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        List<Long> ids = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        List<Long> albums = new ArrayList<>();
        // Reads ids, file paths and album ids in _id order. The tracks are added in that same
        // order, so paths is also the order expected in the file.
        try (Cursor cursor = host.app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data", "album_id"}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                paths.add(cursor.getString(1));
                albums.add(cursor.getLong(2));
            }
        }
        PlaylistCRUDImpl writer = new PlaylistCRUDImpl(host.app);
        long[] created = new long[1];
        writer.setListener(new Created(created));

        // The name mixes a colon, double quotes and an ampersand to check that they survive
        // writing and parsing.
        writer.createPlaylist("Mix: \"A\" & B");
        // created[0] is read right after createPlaylist with no wait, so the test expects the
        // listener to have fired within that call.
        writer.addTracksToPlaylist(created[0], ids);

        // The writer names the file after the playlist id: id 7 gives "7.m3u".
        File file = new File(host.app.getFilesDir(), created[0] + ".m3u");
        PlaylistMetadata metadata = PlaylistMetadataKt.parseM3UFile(file);
        assertEquals("Mix: \"A\" & B", metadata.getName());
        assertEquals(Integer.valueOf(5), metadata.getSize());
        // The file holds five tracks but only three album ids: those of the tracks at positions 0,
        // 2 and 4 of the query.
        assertArrayEquals(new long[]{albums.get(0), albums.get(2), albums.get(4)}, metadata.getAlbumIds());
        List<String> read = new ArrayList<>();
        for (M3uEntry entry : M3uParser.parse(file.toPath())) {
            read.add(entry.getLocation().toString());
        }
        assertEquals(paths, read);
    }

    @Test
    public void m3uInTheMusicFolderListingAbsolutePathsImportsThoseTracks() throws Exception {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        String track = new File(music, "Aria Vale - Open Road.wav").getAbsolutePath();
        Files.write(new File(music, "Road Trip.m3u").toPath(), ("#EXTM3U\n" + track + "\n").getBytes());

        // Only the constructor's side effect matters here; the instance is dropped.
        new PlaylistCRUDImpl(host.app);

        List<String> read = new ArrayList<>();
        // The imported file's name is not known, so it is found by the playlist name parsed from
        // its contents.
        for (File file : host.app.getFilesDir().listFiles()) {
            if (file.getName().endsWith(".m3u") && "Road Trip".equals(PlaylistMetadataKt.parseM3UFile(file).getName())) {
                for (M3uEntry entry : M3uParser.parse(file.toPath())) {
                    read.add(entry.getLocation().toString());
                }
            }
        }
        // The absolute path is kept exactly as written.
        assertEquals(List.of(track), read);
    }

    /** Keeps the id of the created playlist. */
    static final class Created implements PlaylistCRUD.Listener {
        final long[] id;

        Created(long[] id) {
            this.id = id;
        }

        @Override
        public void onPlaylistCreated(long playlistId) {
            id[0] = playlistId;
        }

        @Override
        public void onPlaylistDeleted(String playlistName) {
        }

        @Override
        public void onPlaylistRenamed(long playlistId, String newPlaylistName) {
        }

        @Override
        public void onTracksRemoved() {
        }

        @Override
        public void onTracksAdded(String playlistName, List<String> trackPaths) {
        }

        @Override
        public void onPlayOrderChanged(long playlistId, int fromIndex, int toIndex) {
        }

        @Override
        public void onPlaylistCountFetched(int playlistCount) {
        }
    }
}
