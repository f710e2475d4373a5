/*
 * Builds MediaStore audio queries for artist views and turns their cursors into media-browser
 * items. The fetch methods only start queries on a MusicLoader, each tagged with a query number
 * and a cookie that comes back with the cursor. For example, CategoryDataFetcher.onQueueFetched
 * reads 3 as an artist's tracks and 13 as an artist's albums. The two metadata methods fold
 * per-track rows into one entry per artist or per album, counting tracks and albums along the way.
 * The two getMediaItems methods then turn those entries into browsable MediaItems, carrying the
 * counts and ids in the description extras.
 */
package com.galrera.listening.musiclibrary.model.data;

import app.util.CommonUtils;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.types.AudioInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistDataHelper {

    /**
     * The selection argument is built from "%", the keyword and "%", so the keyword may match
     * anywhere in the artist column. The keyword itself, not a media id, is passed as the cookie.
     */
    public static void searchArtistsByName(MusicLoader loader, String keyword) {
        String selection = MediaStoreColumnHelper.INSTANCE.getArtistColumn() + " LIKE ?";
        String likeKeyword = CommonUtils.concatThree("%", keyword, "%");
        String[] selectionArgs = new String[] { likeKeyword };

        loader.startQuery(2,
                keyword,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                selectionArgs,
                MediaStore.Audio.Media.ARTIST);
    }

    public static void fetchArtist(MusicLoader loader, String rawArtistName, String mediaId) {
        String artistName = rawArtistName;
        // The display string for an unknown artist is swapped for MediaStore's own unknown marker
        // before it becomes the selection argument. Any other name is passed unchanged.
        if (MediaItemFormatter.getUnknownArtistString().equals(artistName)) {
            artistName = MediaStore.UNKNOWN_STRING;
        }
        String[] selectionArgs = new String[] { artistName };

        loader.startQuery(3,
                mediaId,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Audio.Media.ARTIST_ID + "=?",
                selectionArgs,
                null);
    }

    public static void fetchArtistAlbums(MusicLoader loader, String id, String mediaId) {
        // Use the artist ID to get the tracks of an artist, sorted by album
        long rawId = Long.parseLong(id);
        // Long.parseLong throws NumberFormatException for a non-numeric id, so only a number
        // reaches this concatenated selection. Sorting by ALBUM_ID keeps each album's rows
        // together, and the running track count in getArtistsAlbumMetaData depends on that.
        String selection = MediaStore.Audio.Media.ARTIST_ID + " = " + rawId;

        loader.startQuery(13,
                mediaId,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                null,
                MediaStore.Audio.Albums.ALBUM_ID);
    }

    public static void fetchArtists(MusicLoader loader, String mediaId) {
        // Selects every music or podcast track. Sorting by ARTIST_ID keeps each artist's rows
        // adjacent, which the running album and track counts in getArtistsMetaData rely on.
        loader.startQuery(2,
                mediaId,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                "is_music = 1 OR is_podcast = 1",
                null,
                MediaStore.Audio.Media.ARTIST_ID);
    }

    public static List<MediaMetadataCompat> getArtistsAlbumMetaData(Cursor cursor, String mediaId) {
        // Given the artist albums query, we can generate a list of albums to display
        // for the selected artist. We iterate through the cursor to get the album_id,
        // artist name and album name
        long artistId = Long.parseLong(MediaIdHelper.splitMediaId(mediaId)[1]);
        int artistNameIndex = cursor.getColumnIndexOrThrow(MediaStoreColumnHelper.INSTANCE.getArtistColumn());
        int albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ID);
        int albumNameIndex = cursor.getColumnIndexOrThrow(MediaStoreColumnHelper.INSTANCE.getAlbumColumn());
        int albumYearIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR);
        HashMap<Long, AudioInfo> albumInfoHashMap = new HashMap<>();

        // An empty cursor skips the loop and yields an empty list.
        if (cursor.moveToNext()) {
            // Running track count of the current album; rows arrive grouped by album
            int trackCount = 0;
            do {
                String unformattedArtistName = cursor.getString(artistNameIndex);
                String albumName = cursor.getString(albumNameIndex);
                long albumId = cursor.getLong(albumIdIndex);
                int albumYear = cursor.getInt(albumYearIndex);
                String artist = MediaItemFormatter.formatArtist(unformattedArtistName);

                // Trace for rows with album ids 5, 5, 9: the first row creates album 5 with 1
                // track, the second raises trackCount to 2 and stores it, and the third creates
                // album 9 and resets the count to 1.
                if (albumInfoHashMap.containsKey(albumId)) {
                    // Found a duplicate album; update existing audio info object
                    AudioInfo info = albumInfoHashMap.get(albumId);
                    trackCount++;

                    if (info != null) {
                        info.setNumTracks(trackCount);
                    }
                } else {
                    // New album; create an AudioInfo object
                    AudioInfo.AudioInfoBuilder builder = new AudioInfo.AudioInfoBuilder();
                    AudioInfo info = builder.setArtistId(artistId)
                            .setAlbumId(albumId)
                            .setArtistName(artist)
                            .setAlbumName(albumName)
                            .setNumTracks(1)
                            .setAlbumYear(albumYear)
                            .createArtistAlbum();

                    albumInfoHashMap.put(albumId, info);
                    // Resetting here makes the following rows of this album count up from 1.
                    trackCount = 1;
                }
            } while (cursor.moveToNext());
        }

        List<MediaMetadataCompat> metadataList = new ArrayList<>();
        HashMap.Entry<Long, AudioInfo> item;

        // HashMap iteration order does not follow cursor order, so the returned albums come out in
        // no defined order.
        for (Iterator<HashMap.Entry<Long, AudioInfo>> it = albumInfoHashMap.entrySet().iterator(); it.hasNext();) {
            item = it.next();
            AudioInfo info = item.getValue();
            // The media id is the album id as a decimal string, which getMediaItemsArtistAlbum
            // parses back into a long.
            MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(info.getAlbumId()))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, info.getArtistName())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, info.getAlbumName())
                    .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, info.getAlbumYear())
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, info.getNumTracks())
                    .putLong(MediaStore.Audio.Media.ARTIST_ID, artistId)
                    .build();

            metadataList.add(metadata);
        }

        return metadataList;
    }

    public static List<MediaMetadataCompat> getArtistsMetaData(Cursor cursor) {
        // Given the artists query, we can generate a list of artists to
        // display. We iterate through the cursor to get the artist id, album id and artist name.
        // The album id map is used to track artists with multiple albums.
        int artistIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
        int albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
        int artistNameIndex = cursor.getColumnIndexOrThrow(MediaStoreColumnHelper.INSTANCE.getArtistColumn());
        HashMap<Long, AudioInfo> artistInfoHashMap = new HashMap<>();
        HashMap<Long, List<Long>> artistAlbumIdMap = new HashMap<>();

        if (cursor.moveToNext()) {
            // Running counts of the current artist; rows arrive grouped by artist
            int albumCount = 0;
            int trackCount = 0;
            do {
                String unformattedArtistName = cursor.getString(artistNameIndex);
                long artistId = cursor.getLong(artistIdIndex);
                long albumId = cursor.getLong(albumIdIndex);
                String artist = MediaItemFormatter.formatArtist(unformattedArtistName);

                // Trace for rows (artist 7, album 1), (7, 1), (7, 2). The first row creates the
                // entry with 1 track, 1 album and id list [1]. The second adds a track, giving 2.
                // The third adds a track and a new album, giving 3 tracks, 2 albums and list [1,
                // 2].
                if (artistInfoHashMap.containsKey(artistId)) {
                    // Found a duplicate artist; update existing audio info object
                    List<Long> albumIds = artistAlbumIdMap.get(artistId);
                    AudioInfo info = artistInfoHashMap.get(artistId);
                    // Both maps receive an artist together in the else branch, so this check
                    // passes for every repeated artist.
                    if (albumIds != null && info != null) {
                        // Update album count
                        if (!albumIds.contains(albumId)) {
                            albumCount++;
                            albumIds.add(albumId);
                            info.setNumAlbums(albumCount);
                        }

                        // Update track count
                        trackCount++;
                        info.setNumTracks(trackCount);
                    }
                } else {
                    // New artist; create an AudioInfo object
                    AudioInfo.AudioInfoBuilder builder = new AudioInfo.AudioInfoBuilder();
                    // Both running counts restart at 1 for each new artist.
                    trackCount = 1;
                    AudioInfo info = builder.setArtistId(artistId)
                            .setAlbumId(albumId)
                            .setArtistName(artist)
                            .setNumTracks(1)
                            .setNumAlbums(1)
                            .createArtist();
                    artistInfoHashMap.put(artistId, info);
                    List<Long> albumIds = new ArrayList<>();
                    albumIds.add(albumId);
                    artistAlbumIdMap.put(artistId, albumIds);
                    albumCount = 1;
                }
            } while (cursor.moveToNext());
        }

        List<MediaMetadataCompat> metadataList = new ArrayList<>();
        HashMap.Entry<Long, AudioInfo> item;

        for (Iterator<HashMap.Entry<Long, AudioInfo>> it = artistInfoHashMap.entrySet().iterator(); it.hasNext();) {
            item = it.next();
            AudioInfo info = item.getValue();
            // The artwork URI uses the album id stored from the artist's first row.
            Uri uri = ContentUris.withAppendedId(MediaManagerImpl.artworkUri, info.getAlbumId());

            // Assign album_id list as a JSON array
            JSONObject json = new JSONObject();

            // The id list is wrapped in a JSONObject and stored as a string under "album_id_list",
            // since metadata values here are strings or longs. If put throws, json stays empty
            // ("{}"), and getMediaItems then produces an empty long array for this artist.
            try {
                JSONArray jsonArray = new JSONArray(artistAlbumIdMap.get(info.getArtistId()));
                json.put("album_id_list", jsonArray);
            } catch (JSONException e) {
                // nop
            }

            // "num_albums" and "album_id_list" are custom keys that only getMediaItems reads back.
            MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(info.getArtistId()))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, info.getArtistName())
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, info.getNumTracks())
                    .putLong("num_albums", info.getNumAlbums())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri.toString())
                    .putString("album_id_list", json.toString())
                    .build();

            metadataList.add(metadata);
        }

        return metadataList;
    }

    /**
     * Each MediaItem's description extras hold the album count under "num_albums" and the album
     * ids under "album_id_list".
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItems(List<MediaMetadataCompat> metadataList) {
        // Subtitle shows the track count; album count and album ids go into the extras
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        for (MediaMetadataCompat metadata : metadataList) {
            String artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            String numTracks = String.valueOf(metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS));
            long numAlbums = metadata.getLong("num_albums");
            String albumArtUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
            String albumList = metadata.getString("album_id_list");
            Bundle extras = new Bundle();
            extras.putLong("num_albums", numAlbums);
            long[] albums;

            // Reverses the encoding in getArtistsMetaData: {"album_id_list":[1,2]} becomes
            // long[]{1, 2}. Any JSONException, including a missing key, falls back to an empty
            // array, so the extras always hold an array.
            try {
                JSONObject json = new JSONObject(albumList);
                JSONArray array = json.getJSONArray("album_id_list");
                albums = new long[array.length()];

                for (int i = 0; i < array.length(); i++) {
                    albums[i] = array.getLong(i);
                }

            } catch (JSONException e) {
                albums = new long[0];
            }

            extras.putLongArray("album_id_list", albums);

            // The media id gets the "_ARTIST_" prefix that
            // CategoryDataFetcher.fetchMediaForCategoryId branches on. The subtitle is the bare
            // track count, for example "3".
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId("_ARTIST_", mediaId))
                    .setTitle(artist)
                    .setSubtitle(numTracks)
                    .setIconUri(Uri.parse(albumArtUri))
                    .setExtras(extras)
                    .build();
            // FLAG_BROWSABLE lets a browser client open the artist to list its children rather
            // than play it.
            MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
            mediaItems.add(mediaItem);
        }

        return mediaItems;
    }

    /**
     * CategoryDataFetcher.onQueueFetched (query 13) splits each resulting media id to recover the
     * album id and fetches those albums' tracks one after another.
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItemsArtistAlbum(List<MediaMetadataCompat> metadataList) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        for (MediaMetadataCompat metadata : metadataList) {
            String albumName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
            String albumId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            String artistName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            long year = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
            long numTracks = metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);
            long artistId = metadata.getLong(MediaStore.Audio.Media.ARTIST_ID);

            // Year, track count and artist id travel in the extras, because the description itself
            // carries only title, subtitle, icon and id.
            Bundle extras = new Bundle();
            extras.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, year);
            extras.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, numTracks);
            extras.putLong(MediaStore.Audio.Media.ARTIST_ID, artistId);

            // Long.parseLong(albumId) depends on getArtistsAlbumMetaData having stored a numeric
            // album id string as the media id.
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId("_ALBUM_", albumId))
                    .setTitle(albumName)
                    .setSubtitle(artistName)
                    .setIconUri(ContentUris.withAppendedId(MediaManagerImpl.artworkUri, Long.parseLong(albumId)))
                    .setExtras(extras)
                    .build();
            MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(description,
                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
            mediaItems.add(mediaItem);
        }

        return mediaItems;
    }
}
