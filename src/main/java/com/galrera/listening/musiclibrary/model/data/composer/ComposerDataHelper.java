/*
 * Lists composers and the albums under each one, built from rows of the MediaStore tracks table. A
 * track with an empty composer tag is listed under its artist name instead, and the has_composer
 * flag records which case applies. getComposerMetaData counts tracks per display name, and
 * getMediaItems turns the results into browsable entries. Each entry's media id holds the composer
 * name when has_composer is true and the artist id when it is false. fetchComposerAlbum reads that
 * flag to choose between a composer match and an artist-id match. getComposerAlbumMetaData and
 * getMediaItemsComposerAlbum then group the matching tracks into album items that carry the
 * composer name for AlbumFetchHelper.
 */
package com.galrera.listening.musiclibrary.model.data.composer;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;
import com.galrera.listening.musiclibrary.types.AudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state; each method either starts a loader query or converts one result step into
 * the next.
 */
@SuppressLint("WrongConstant")
public class ComposerDataHelper {

    // Query tokens handed to MusicLoader
    private static final int LOAD_ALL_COMPOSER_TOKEN = 14;
    /**
     * Default token for the five-argument fetchComposerAlbum overload.
     */
    private static final int LOAD_COMPOSER_ALBUM_TOKEN = 15;

    /**
     * Together with COMPOSER, these two columns form the whole projection of fetchComposers, which
     * is all getComposerMetaData reads.
     */
    private static final String MEDIA_STORE_COLUMN_ARTIST = "artist";
    private static final String MEDIA_STORE_COLUMN_ARTIST_ID = "artist_id";
    /**
     * Same string as the artist_id column; it is reused as a custom key in metadata and extras.
     */
    private static final String KEY_ARTIST_ID = "artist_id";
    /**
     * Stored as the string "true" or "false" in metadata and as a boolean in item extras.
     */
    private static final String HAS_COMPOSER = "has_composer";
    private static final String MEDIA_ID_SHURE_ALBUMS = "_ALBUM_";
    private static final String MEDIA_ID_SHURE_COMPOSER = "_COMPOSER_";

    /**
     * Queries every track, not the albums table, so that tracks can be counted per composer;
     * results are ordered by the composer column.
     */
    public static void fetchComposers(MusicLoader ml, String cookie) {
        ml.startQuery(LOAD_ALL_COMPOSER_TOKEN, cookie,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,  new String[]{MediaStore.Audio.AudioColumns.COMPOSER, MEDIA_STORE_COLUMN_ARTIST, MEDIA_STORE_COLUMN_ARTIST_ID},
                null, null, MediaStore.Audio.AudioColumns.COMPOSER);
    }

    public static void fetchComposerAlbum(MusicLoader ml, String composerName, String cookie , boolean hasComposer, long composerId) {
        fetchComposerAlbum(ml, composerName, cookie, hasComposer, composerId, LOAD_COMPOSER_ALBUM_TOKEN);
    }

    /** The queue asks with its own token (16), so its answer goes to the queue, not to a browsed list. */
    public static void fetchComposerAlbum(MusicLoader ml, String composerName, String cookie , boolean hasComposer, long composerId, int token) {
        // A composer entry that shows the unknown-artist label is matched against the literal
        // "<unknown>" in the composer column.
        if (hasComposer && MediaItemFormatter.getUnknownArtistString().equals(composerName))
            composerName = "<unknown>";
        // With has_composer, the composer name is bound to "composer = ?". Without it, the artist
        // id is written in as a quoted literal: composerId 12 gives "artist_id = '12'" with null
        // arguments. Results are ordered by album_id.
        String selectionClause = hasComposer ? MediaStore.Audio.AudioColumns.COMPOSER + " = ?" : MediaStore.Audio.AudioColumns.ARTIST_ID + " = '" + composerId + "'" ;
        String[] selectionArgs = hasComposer ? new String[]{composerName} : null;
        ml.startQuery(token, cookie,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selectionClause, selectionArgs, MediaStore.Audio.AudioColumns.ALBUM_ID);
    }


    /**
     * Groups a composer's track rows into one record per album, counting tracks as it goes. The
     * first row seen for an album supplies its name, artist, year, composer and artist id; later
     * rows only raise the count. Missing columns throw IllegalArgumentException.
     */
    public static List<MediaMetadataCompat> getComposerAlbumMetaData(Cursor qh) {
        final int artistColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        final int albumIdColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
        final int albumColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
        final int yearColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR);
        final int composerColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.COMPOSER);
        final int composerIdColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);

        List<MediaMetadataCompat> list = new ArrayList<>();
        List<Long> listAlbumId = new ArrayList<>();
        List<AudioInfo>listAlbumInfo = new ArrayList<>();

        // track is one counter shared across all albums, so counts are right only when an album's
        // rows arrive together, as the album_id ordering from fetchComposerAlbum gives. For
        // example, ids 4, 4, 9 give 2 tracks for album 4 and 1 for album 9.
        int track = 0 ;
        if (qh.moveToNext()) {
            do {
                String artistName = qh.getString(artistColumn);
                String albumName = qh.getString(albumColumn);
                long albumId = qh.getLong(albumIdColumn);
                int albumYear = qh.getInt(yearColumn);
                long composerId = qh.getLong(composerIdColumn);
                String composerName = qh.getString(composerColumn);
                boolean hasComposerName = !(composerName == null || composerName.isEmpty());
                // listAlbumId and listAlbumInfo grow in step, so an album's index in one list
                // finds its AudioInfo in the other.
                if (listAlbumId.contains(albumId)) {
                    track++;
                    listAlbumInfo.get(listAlbumId.indexOf(albumId)).setNumTracks(track);
                }
                else {
                    track = 1;
                    listAlbumId.add(albumId);
                    AudioInfo albumInfo = new AudioInfo.AudioInfoBuilder()
                            .setAlbumId(albumId)
                            .setArtistId(composerId)
                            .setArtistName(artistName)
                            .setComposerName(composerName)
                            .setAlbumName(albumName)
                            .setAlbumYear(albumYear)
                            .setNumTracks(track)
                            .setHasComposer(hasComposerName)
                            .createComposerAlbum();
                    listAlbumInfo.add(albumInfo);
                }
            } while (qh.moveToNext());
        }

        // Second pass, run after all rows are read so that each album's final track count goes
        // into its metadata.
        for (AudioInfo albumInfo : listAlbumInfo) {
            boolean hasComposer = albumInfo.hasComposer();
            // has_composer is stored as a string here and parsed back with Boolean.parseBoolean in
            // getMediaItemsComposerAlbum.
            list.add(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(albumInfo.getAlbumId()))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, albumInfo.getArtistName())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumInfo.getAlbumName())
                    .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, albumInfo.getAlbumYear())
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, albumInfo.getNumTracks())
                    .putLong(KEY_ARTIST_ID, albumInfo.getArtistId())
                    .putString(HAS_COMPOSER, String.valueOf(hasComposer))
                    .putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, albumInfo.getComposerName())
                    .build());
        }
        return list;
    }

    /**
     * Counts tracks per display name. The name is the formatted composer tag, or the formatted
     * artist name when the tag is null or empty. The first row for a name fixes its artist id and
     * has_composer flag.
     */
    public static List<MediaMetadataCompat> getComposerMetaData(Cursor qh) {
        final int composerColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.COMPOSER);
        final int artistColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        final int artistIdColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
        List<MediaMetadataCompat> list = new ArrayList<>();
        List<AudioInfo> listSortList = new ArrayList<>();
        List<String> listComposer = new ArrayList<>();

        int track = 0;
        if(qh.moveToNext()) {
            do {
                String composerName = qh.getString(composerColumn);
                String artistName = qh.getString(artistColumn);
                long artistId = qh.getLong(artistIdColumn);
                // isComposer records whether the name came from a real composer tag, which later
                // decides what the media id holds.
                boolean isComposer = !(composerName == null || composerName.isEmpty());
                String newComposerName = MediaItemFormatter.formatComposer(isComposer? composerName : artistName);
                // A repeated name adds one to its own stored count, wherever its rows arrive.
                if (!listComposer.contains(newComposerName)){
                    track = 1;
                    listComposer.add(newComposerName);
                    listSortList.add(new AudioInfo.AudioInfoBuilder()
                            .setTitle(newComposerName)
                            .setCount(track)
                            .setArtistId(artistId)
                            .setHasComposer(isComposer)
                            .createComposer());
                }
                else {
                    AudioInfo composerInfo = listSortList.get(listComposer.indexOf(newComposerName));
                    track = (int) composerInfo.getCount() + 1;
                    composerInfo.setCount(track);
                }
            } while(qh.moveToNext());
            // Sorting only runs when the cursor had rows; an empty cursor returns an empty list.
            SortHelper.sortComposerByName(listSortList);
        }

        for (AudioInfo audio : listSortList) {
            boolean hasComposer = audio.hasComposer();
            long composerId = audio.getArtistId();
            // For example, composer "Bach" gets the media id "Bach", while an untagged entry from
            // artist id 12 gets "12". ComposerFetchHelper reads the id back according to the same
            // flag.
            list.add(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(hasComposer ? audio.getTitle() : composerId))
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audio.getTitle())
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, audio.getCount())
                    .putLong(KEY_ARTIST_ID, composerId)
                    .putString(HAS_COMPOSER, String.valueOf(hasComposer))
                    .build());
        }
        return list;
    }

    /**
     * The subtitle is the track count as text, for example "5". The has_composer flag and artist
     * id go into extras, which ComposerFetchHelper.fetchComposerDetail reads when the entry is
     * opened.
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItems(List<MediaMetadataCompat> data){
        List<MediaBrowserCompat.MediaItem> list = new ArrayList<>() ;
        for (MediaMetadataCompat metadata : data){
            String composerName        = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
            String mediaId             = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            String numberOfSongs       = String.valueOf(metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS));
            long composerId            = metadata.getLong(KEY_ARTIST_ID);
            // Turns the stored "true"/"false" string back into the boolean that the extras carry.
            boolean hasComposer        = Boolean.valueOf(metadata.getString(HAS_COMPOSER));
            Bundle bundle = new Bundle();
            bundle.putBoolean(HAS_COMPOSER, hasComposer);
            bundle.putLong(KEY_ARTIST_ID, composerId);
            MediaDescriptionCompat albumDescription = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId(MEDIA_ID_SHURE_COMPOSER, new String[]{mediaId}))
                    .setTitle(composerName)
                    .setSubtitle(numberOfSongs)
                    .setExtras(bundle)
                    .build();
            list.add(new MediaBrowserCompat.MediaItem(albumDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
        }
        return list ;
    }

    /**
     * Builds album items in the same shape as AlbumDataHelper.createAlbumMediaItem, and also puts
     * has_composer and the composer name in the extras. AlbumFetchHelper.fetchAlbumDetail reads
     * these to keep only that composer's tracks.
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItemsComposerAlbum(List<MediaMetadataCompat> data){
        List<MediaBrowserCompat.MediaItem> list = new ArrayList<>() ;
        for (MediaMetadataCompat metadata : data){
            String albumName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
            String albumId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            long artistId = metadata.getLong(KEY_ARTIST_ID);
            String artistName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            long year = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
            long numOfSongs =  metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);
            boolean hasComposer = Boolean.parseBoolean(metadata.getString(HAS_COMPOSER));
            String composerName = metadata.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER);
            Bundle bundle = new Bundle();
            bundle.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, year);
            bundle.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, numOfSongs);
            bundle.putLong(KEY_ARTIST_ID , artistId);
            bundle.putBoolean(HAS_COMPOSER, hasComposer);
            bundle.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, composerName);
            // Long.parseLong needs the numeric album id that getComposerAlbumMetaData stored; any
            // other value throws NumberFormatException.
            MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId(MEDIA_ID_SHURE_ALBUMS, new String[]{albumId}))
                    .setTitle(albumName)
                    .setSubtitle(artistName)
                    .setIconUri(ContentUris.withAppendedId(MediaManagerImpl.artworkUri, Long.parseLong(albumId)))
                    .setExtras(bundle)
                    .build();
            list.add(new MediaBrowserCompat.MediaItem(descriptionCompat, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
        }
        return list ;
    }
}
