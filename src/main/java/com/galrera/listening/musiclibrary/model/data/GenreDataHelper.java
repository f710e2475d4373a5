/*
 * Builds the genre view of the MediaStore audio library. fetchGenres and fetchGenreAlbums queue
 * queries on a MusicLoader under tokens 4 and 5, passing the caller's token string as the cookie.
 * getGenreMetaData reads a genre cursor into one entry per genre. getGenreAlbumMetaData folds a
 * genre-members cursor into one entry per album, each with a track count. getMediaItems and
 * getMediaItemsGenreAlbum then wrap these lists as browsable items with _GENRE_ or _ALBUM_ media
 * ids. No state is shared between calls.
 */
package com.galrera.listening.musiclibrary.model.data;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.SdkHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.model.data.genre.GenreAlbumInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenreDataHelper {
    public static void fetchGenreAlbums(MusicLoader loader, String genreId, String token) {

        //query the members of the genre according to genre id
        Long id = Long.parseLong(genreId);

        // genreId must parse as a long, or parseLong throws before anything is queued. Ordering by
        // ALBUM_ID keeps each album's rows adjacent, which the running counter in
        // getGenreAlbumMetaData relies on.
        loader.startQuery(5, token,
                MediaStore.Audio.Genres.Members.getContentUri(MediaStoreColumnHelper.INSTANCE.getExternalVolumeName(), id),
                null, null, null, MediaStore.Audio.Media.ALBUM_ID);
    }

    public static void fetchGenres(MusicLoader loader, String token) {

        // By default only genres with a nonzero id and a non-null name are kept; the results are
        // sorted by name below.
        String where = MediaStore.Audio.Genres._ID + " != 0 AND " + MediaStore.Audio.Genres.NAME + " NOT NULL";

        // Before Android 11 this filter is replaced, not extended. A raw subquery keeps only
        // genres mapped, through audio_genres_map, to at least one audio_meta row whose is_music
        // is nonzero.
        if (!SdkHelper.isAtleastAndroid11()) {
            where = MediaStore.Audio.Genres._ID + " IN " +
                    "(SELECT genre_id FROM audio_genres_map WHERE audio_id IN " +
                    "(SELECT _id FROM audio_meta WHERE is_music != 0))";
        }

        loader.startQuery(4, token,
                MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                null, where, null, MediaStore.Audio.Genres.NAME);
    }

    /**
     * Rows must arrive grouped by album id, as the sort in fetchGenreAlbums gives. counter is a
     * single running value, reset to 1 on each new album and raised on each repeat, so it equals
     * an album's track count only while that album's rows are adjacent.
     */
    @SuppressLint("Range")
    /**
     * Creates a {@link MediaMetadataCompat} list of albums, one per album id, after reading
     * {@link GenreAlbumInfo} properties from Cursor
     *
     * @param data {@link Cursor}
     * @return {@link MediaMetadataCompat} list
     */
    public static List<MediaMetadataCompat> getGenreAlbumMetaData(Cursor data) {
        //get tracks info and parse
        final int mediaGenreIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.GENRE_ID);
        final int mediaArtistIndex = data.getColumnIndexOrThrow(MediaStoreColumnHelper.INSTANCE.getArtistColumn());
        final int mediaArtistIdIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
        // This index reads ALBUM_ID, so musicTrackId below holds the album id and serves as the
        // map key.
        final int mediaTrackIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
        final int mediaAlbumIndex = data.getColumnIndexOrThrow(MediaStoreColumnHelper.INSTANCE.getAlbumColumn());
        final int mediaYearIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR);

        List<MediaMetadataCompat> mediaItems = new ArrayList();
        Map<Long, GenreAlbumInfo> audioInfoHashMap = new HashMap<>();

        int counter = 0;

        while (data.moveToNext()) {
            long musicGenreId = data.getLong(mediaGenreIndex);
            long musicTrackId = data.getLong(mediaTrackIndex);
            long musicArtistId = data.getLong(mediaArtistIdIndex);

            String musicAlbum = data.getString(mediaAlbumIndex);
            String musicArtist = data.getString(mediaArtistIndex);
            int musicYear = data.getInt(mediaYearIndex);

            // Example: album ids 7, 7, 9 set counter to 1 and then 2 for album 7, then 1 for album
            // 9. Album 7 ends with 2 tracks and album 9 with 1.
            if (audioInfoHashMap.containsKey(musicTrackId)) {
                counter++;

                GenreAlbumInfo audioInfo = audioInfoHashMap.get(musicTrackId);
                if (audioInfo != null) {
                    audioInfo.setAlbumTrackCount(counter);
                    audioInfoHashMap.put(musicTrackId, audioInfo);
                }
            } else {
                counter = 1;

                // Album name, artist, artist id and year come from the first row of each album;
                // later rows only change its count.
                GenreAlbumInfo audioInfo = new GenreAlbumInfo.Builder()
                        .addGenreId(musicGenreId)
                        .addAlbum(musicAlbum)
                        .addAlbumId(musicTrackId)
                        .addArtist(musicArtist)
                        .addArtistId(musicArtistId)
                        .addYear(musicYear)
                        .addTrackCount(counter)
                        .build();

                audioInfoHashMap.put(musicTrackId, audioInfo);
            }
        }

        //Convert to MediaMetadataCompat
        for (Map.Entry<Long, GenreAlbumInfo> entry : audioInfoHashMap.entrySet()) {
            // Entries come out in HashMap iteration order, so the result follows neither the
            // cursor's album id order nor any other sort.
            GenreAlbumInfo audioInfo = entry.getValue();

            MediaMetadataCompat.Builder mediaMetaData = new MediaMetadataCompat.Builder();
            // MEDIA_ID is the album id as a decimal string; getMediaItemsGenreAlbum parses it back
            // with Long.parseLong.
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(audioInfo.getAlbumId()));
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioInfo.getArtist());
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, audioInfo.getAlbum());
            mediaMetaData.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, audioInfo.getYear());
            mediaMetaData.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, audioInfo.getAlbumTrackCount());
            mediaMetaData.putLong("artist_id", audioInfo.getArtistId());
            mediaItems.add(mediaMetaData.build());
        }

        return mediaItems;
    }

    @SuppressLint("Range")
    /**
     * Creates a {@link MediaMetadataCompat} list of genres after reading the genre
     * properties from Cursor
     *
     * @param data {@link Cursor}
     * @return {@link MediaMetadataCompat} list
     */
    public static List<MediaMetadataCompat> getGenreMetaData(Cursor data) {
        // Produces one entry per cursor row, in the name order that fetchGenres requests.
        final int mediaNameIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME);
        final int mediaIdIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID);

        List<MediaMetadataCompat> mediaItems = new ArrayList();

        while (data.moveToNext()) {
            String musicNameGenre = data.getString(mediaNameIndex);
            long genreId = data.getLong(mediaIdIndex);

            MediaMetadataCompat.Builder mediaMetaData = new MediaMetadataCompat.Builder();
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(genreId));
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_GENRE, musicNameGenre);
            // NUM_TRACKS is fixed at 0 here, so getMediaItems shows "0" as the subtitle for these
            // genres.
            mediaMetaData.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 0);
            mediaItems.add(mediaMetaData.build());
        }

        return mediaItems;
    }

    public static List<MediaBrowserCompat.MediaItem> getMediaItems(List<MediaMetadataCompat> metaDataList) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        for (MediaMetadataCompat metaData : metaDataList) {
            // genreId is the decimal MEDIA_ID written by getGenreMetaData; the resulting item's
            // media id is _GENRE_ plus that id.
            String name = metaData.getString(MediaMetadataCompat.METADATA_KEY_GENRE);
            String genreId = metaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            long trackCount = metaData.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);

            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId("_GENRE_", genreId))
                    .setTitle(name)
                    .setSubtitle(String.valueOf(trackCount))
                    .build();

            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(description,
                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);

            mediaItems.add(item);
        }

        return mediaItems;
    }

    public static List<MediaBrowserCompat.MediaItem> getMediaItemsGenreAlbum(List<MediaMetadataCompat> metaDataList) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        for (MediaMetadataCompat metaData : metaDataList) {
            String album = metaData.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
            String albumId = metaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            String artist = metaData.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            long artistId = metaData.getLong("artist_id");
            long year = metaData.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
            long count = metaData.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);

            // Year, artist id and track count travel in the description's extras, since
            // MediaDescriptionCompat has no fields of its own for them.
            Bundle bundle = new Bundle();
            bundle.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, year);
            bundle.putLong("artist_id", artistId);
            bundle.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, count);

            // The icon URI appends the album id to the same artworkUri used for folder tracks.
            // albumId must be numeric, as getGenreAlbumMetaData writes it, or parseLong throws.
            Uri pathUri = ContentUris.withAppendedId(MediaManagerImpl.artworkUri, Long.parseLong(albumId));

            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId("_ALBUM_", albumId))
                    .setTitle(album)
                    .setSubtitle(artist)
                    .setIconUri(pathUri)
                    .setExtras(bundle).build();

            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(description,
                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);

            mediaItems.add(item);
        }

        return mediaItems;
    }

}
