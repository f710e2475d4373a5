/*
 * Builds MediaStore queries for albums and turns their results into browsable album items. The
 * fetch methods hand a token, a cookie and a selection to a MusicLoader: for the whole album list,
 * for one album's tracks, for a name search, or for a set of recent albums. The cursor that comes
 * back is read by getAlbumMetaData or getAlbumMetaDataRecent into MediaMetadataCompat records.
 * getMediaItems or getMediaItemsRecent then turn those records into MediaItems through
 * createAlbumMediaItem. The metadata keys KEY_ARTIST_ID, DATE_CUSTOM and TYPE are written in one
 * step and read back in the next, so both sides must use the same strings.
 */
package com.galrera.listening.musiclibrary.model.data.album;

import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;
import com.galrera.listening.musiclibrary.types.RecentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state; every member is static, and the constants are shared by the query
 * builders and the cursor readers.
 */
@SuppressLint("WrongConstant")
public class AlbumDataHelper {

    // Query tokens handed to MusicLoader
    private static final int LOAD_ALL_ALBUMS_TOKEN = 0;
    /**
     * AlbumFetchHelper declares the same value for its composer-filtered track query, so both
     * routes to an album's tracks use token 1.
     */
    private static final int LOAD_ALBUM_TRACK_TOKEN = 1;
    private static final int LOAD_SEARCH_QUERY_ALBUM_TOKEN = 0;
    private static final int LOAD_RECENT_ALBUM_PLAYED_TOKEN = 22;
    private static final int LOAD_RECENT_ALBUM_ADDED_TOKEN = 24;

    /**
     * Passed as the last startQuery argument of every album query, so results come in album-name
     * order.
     */
    private static final String MEDIA_STORE_COLUMN_ALBUM = "album";
    /**
     * The album id is bound through the selection arguments rather than written into the clause.
     */
    private static final String SELECTION_CLAUSE_ALBUM_DETAIL = "album_id=?";
    /**
     * The search keyword is bound to this placeholder, with the two wildcards around it.
     */
    private static final String SELECTION_CLAUSE_STR = " LIKE ?";
    /**
     * SQL LIKE wildcards; with one before and one after the keyword, the search matches the
     * keyword anywhere in the album name.
     */
    private static final String SEARCH_PREFIX = "%";
    private static final String SEARCH_SUFFIX = "%";

    /**
     * Used as a custom long key in metadata and in item extras; ComposerDataHelper uses the same
     * string for the same purpose.
     */
    private static final String KEY_ARTIST_ID = "artist_id";
    /**
     * Holds the recent-list date of an album; items built outside the recent path carry 0 here.
     */
    private static final String DATE_CUSTOM = "date_custom";
    private static final String TYPE = "type";
    /**
     * Written under TYPE in both recent metadata and item extras to mark the entry as an album.
     */
    private static final long TYPE_ALBUM = 2L;
    /**
     * Prefix that MediaIdHelper.createMediaId puts in front of the album id to form each item's
     * media id.
     */
    private static final String MEDIA_ID_SHURE_ALBUMS = "_ALBUM_";

    /**
     * Queries the albums table with no selection, so every album on external storage comes back.
     * The cookie is passed to the loader unchanged.
     */
    public static void fetchAlbums(MusicLoader ml, String cookie) {
        ml.startQuery(LOAD_ALL_ALBUMS_TOKEN, cookie,
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MEDIA_STORE_COLUMN_ALBUM);
    }

    /**
     * Queries the tracks table for rows whose album_id equals albumId, which yields the tracks of
     * one album.
     */
    public static void fetchAlbumDetail(MusicLoader ml, String albumId, String cookie) {
        ml.startQuery(LOAD_ALBUM_TRACK_TOKEN, cookie,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, SELECTION_CLAUSE_ALBUM_DETAIL, new String[]{albumId}, MEDIA_STORE_COLUMN_ALBUM);
    }

    /**
     * Same track query, narrowed to one artist when artistId is not -1. For example, albumId "7"
     * with artistId 3 gives the clause "album_id = ? AND artist_id = 3" with the argument "7".
     */
    public static void fetchAlbumDetail(MusicLoader ml, String albumId, String cookie, long artistId) {
        StringBuilder selectionClause = new StringBuilder(MediaStore.Audio.AudioColumns.ALBUM_ID + " = ?");
        // -1 means no artist filter; any other value is appended to the clause as a number literal
        // rather than bound.
        if (artistId != -1) {
            selectionClause.append(" AND ").append(MediaStore.Audio.AudioColumns.ARTIST_ID).append(" = ").append(artistId);
        }
        ml.startQuery(LOAD_ALBUM_TRACK_TOKEN, cookie,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selectionClause.toString(), new String[]{albumId}, MEDIA_STORE_COLUMN_ALBUM);
    }

    /**
     * The keyword is both the cookie and the search term. For example, "rock" is bound as
     * "%rock%", so any album whose name contains "rock" matches.
     */
    public static void searchAlbumByName(MusicLoader ml, String keyword) {
        ml.startQuery(LOAD_SEARCH_QUERY_ALBUM_TOKEN, keyword,
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.AlbumColumns.ALBUM + SELECTION_CLAUSE_STR, new String[]{CommonUtils.concatThree(SEARCH_PREFIX, keyword, SEARCH_SUFFIX)}, MEDIA_STORE_COLUMN_ALBUM);
    }

    /**
     * Builds an SQL IN list from the typeId of each RecentInfo and queries the albums table for
     * those ids under the recently-added token.
     */
    public static void fetchAlbumRecentAdded(MusicLoader ml, List<RecentInfo> recentInfoList, String cookie) {
        StringBuilder ids = new StringBuilder();
        int count = 0;
        // "(" is appended before the first id, "," between ids and ")" after the last, because
        // count is compared with the list size. Type ids 5 and 9 therefore give "('5','9')".
        for (RecentInfo recent : recentInfoList) {
            if (count == 0) {
                ids.append("(");
            }
            ids.append("'").append(recent.getTypeId()).append("'");
            count++;
            if (count < recentInfoList.size()) {
                ids.append(",");
            } else {
                ids.append(")");
            }
        }
        // For the example above, the full selection is "_id IN ('5','9')". It goes to the loader
        // with null arguments, because the ids are already written into it.
        String selection = MediaStore.Audio.Albums._ID + " IN " + ids.toString();
        ml.startQuery(LOAD_RECENT_ALBUM_ADDED_TOKEN, cookie,
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, selection, null, MEDIA_STORE_COLUMN_ALBUM);
    }

    /**
     * Builds the same IN-list selection as fetchAlbumRecentAdded, but queries under the
     * recently-played token.
     */
    public static void fetchAlbumRecentPlayed(MusicLoader ml, List<RecentInfo> recentInfoList, String cookie) {
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (RecentInfo recent : recentInfoList) {
            if (count == 0) {
                ids.append("(");
            }
            ids.append("'").append(recent.getTypeId()).append("'");
            count++;
            if (count < recentInfoList.size()) {
                ids.append(",");
            } else {
                ids.append(")");
            }
        }
        String selection = MediaStore.Audio.Albums._ID + " IN " + ids.toString();
        ml.startQuery(LOAD_RECENT_ALBUM_PLAYED_TOKEN, cookie,
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, selection, null, MEDIA_STORE_COLUMN_ALBUM);
    }

    /**
     * Reads every row from the cursor's current position onward, so the cursor must not already be
     * past rows the caller wants. getColumnIndexOrThrow throws IllegalArgumentException if any of
     * the six columns is missing. An empty cursor returns an empty list.
     */
    public static List<MediaMetadataCompat> getAlbumMetaData(Cursor qh){
        List<MediaMetadataCompat> data = new ArrayList<>();
        final int artistColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        final int artistIdColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
        final int albumColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
        final int idColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
        final int numSongsColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
        final int maxYearColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Albums.LAST_YEAR);
        // moveToNext both tests for a first row and moves onto it; the do-while then visits the
        // rest.
        if (qh.moveToNext()) {
            do {
                String albumName = qh.getString(albumColumn);
                String artistName = qh.getString(artistColumn);
                long albumId = qh.getLong(idColumn);
                long artistId = qh.getLong(artistIdColumn);
                int numberOfSongs = qh.getInt(numSongsColumn);
                int maxYear = qh.getInt(maxYearColumn);
                String newAlbumName;
                // Only the album name goes through MediaItemFormatter; the artist name is stored
                // as read.
                newAlbumName = MediaItemFormatter.formatAlbum(albumName);
                // The album _id is stored as a decimal string in the media id, and
                // createAlbumMediaItem later parses it back with Long.parseLong.
                data.add(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(albumId))
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, newAlbumName)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artistName)
                        .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, numberOfSongs)
                        .putLong(KEY_ARTIST_ID, artistId)
                        .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, maxYear)
                        .build());
            } while(qh.moveToNext());
        }
        return data ;
    }

    /**
     * Reads the same columns as getAlbumMetaData and also adds DATE_CUSTOM and TYPE. The date is
     * taken from the RecentInfo whose typeId matches the row's album id.
     */
    public static List<MediaMetadataCompat> getAlbumMetaDataRecent(Cursor qh, List<RecentInfo> cacheRecent){
        List<MediaMetadataCompat> data = new ArrayList<>();
        final int artistColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        final int artistIdColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
        final int albumColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
        final int idColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
        final int numSongsColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
        final int maxYearColumn = qh.getColumnIndexOrThrow(MediaStore.Audio.Albums.LAST_YEAR);
        // A null cacheRecent (recents not loaded yet) leaves every date at 0.
        if (cacheRecent == null) {
            cacheRecent = new ArrayList<>();
        }
        if (qh.moveToNext()) {
            do {
                String albumName = MediaItemFormatter.formatAlbum(qh.getString(albumColumn));
                String artistName = qh.getString(artistColumn);
                long albumId = qh.getLong(idColumn);
                long artistId = qh.getLong(artistIdColumn);
                int numberOfSongs = qh.getInt(numSongsColumn);
                int maxYear = qh.getInt(maxYearColumn);
                long date = 0;
                // Linear scan in which the first matching RecentInfo wins. An album with no entry
                // keeps the date 0.
                for (RecentInfo recent : cacheRecent) {
                    if (recent.getTypeId() == albumId) {
                        date = recent.getDate();
                        break;
                    }
                }
                data.add(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(albumId))
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumName)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artistName)
                        .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, numberOfSongs)
                        .putLong(KEY_ARTIST_ID, artistId)
                        .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, maxYear)
                        .putLong(DATE_CUSTOM, date)
                        .putLong(TYPE, TYPE_ALBUM)
                        .build());
            } while(qh.moveToNext());
        }
        return data ;
    }


    /**
     * Builds one browsable item per metadata record with the date fixed at 0, because plain album
     * metadata has no DATE_CUSTOM.
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItems(List<MediaMetadataCompat> data){
        List<MediaBrowserCompat.MediaItem> list = new ArrayList<>() ;
        for (MediaMetadataCompat metadata : data){
            String albumName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
            String albumId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            String artistName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            long artistId = metadata.getLong(KEY_ARTIST_ID);
            long year = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
            long numOfSongs =  metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);
            long date = 0;
            MediaBrowserCompat.MediaItem item = createAlbumMediaItem(albumName, albumId, artistName ,artistId, year, numOfSongs, date);
            list.add(item);
        }
        return list ;
    }

    /**
     * Same as getMediaItems, but the date comes from DATE_CUSTOM; if a record lacks that key,
     * getLong returns 0.
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItemsRecent(List<MediaMetadataCompat> data){
        List<MediaBrowserCompat.MediaItem> list = new ArrayList<>() ;
        for (MediaMetadataCompat metadata : data){
            String albumName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
            String albumId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            String artistName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            long artistId = metadata.getLong(KEY_ARTIST_ID);
            long year = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
            long numOfSongs =  metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);
            long date = metadata.getLong(DATE_CUSTOM);
            MediaBrowserCompat.MediaItem item = createAlbumMediaItem(albumName, albumId, artistName ,artistId, year, numOfSongs, date);
            list.add(item);
        }
        return list ;
    }


    /**
     * Packs artist id, year, track count, date and the album type into extras, so a browser client
     * can read them without another query.
     */
    public static MediaBrowserCompat.MediaItem createAlbumMediaItem(String albumName, String albumId,
                                                                    String artistName, long artistId,
                                                                    long year, long numberOfTracks, long date)
    {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ARTIST_ID, artistId);
        bundle.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, year);
        bundle.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, numberOfTracks);
        bundle.putLong(DATE_CUSTOM, date);
        bundle.putLong(TYPE, TYPE_ALBUM);
        // The icon is the artwork URI with the album id appended as a path segment; for example,
        // "42" gives artworkUri/42. A non-numeric albumId makes Long.parseLong throw
        // NumberFormatException.
        MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat.Builder()
                .setMediaId(MediaIdHelper.createMediaId(MEDIA_ID_SHURE_ALBUMS, new String[]{albumId}))
                .setTitle(albumName)
                .setSubtitle(artistName)
                .setIconUri(ContentUris.withAppendedId(MediaManagerImpl.artworkUri, Long.parseLong(albumId)))
                .setExtras(bundle)
                .build();
        // Marked browsable, not playable: opening the item is expected to list the album's tracks.
        return  new MediaBrowserCompat.MediaItem(descriptionCompat, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }
}
