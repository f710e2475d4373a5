/*
 * Turns MediaStore audio cursors into MediaMetadataCompat tracks, and metadata into browsable
 * MediaItems. getTracksMetadata reads a cursor from either the audio table or a playlist-members
 * query, chosen by loadAudioIds. For each row it builds a hierarchical media ID under parentId, a
 * content URI suited to the running Android version and an album-art URI. It closes the cursor
 * before returning. getQueueTracksData maps metadata to items one for one, keeping their order.
 */
package com.galrera.listening.musiclibrary.model.data.tracks;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.SdkHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaItemHelper;
import com.galrera.listening.musiclibrary.model.MediaManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TracksMetadataHelper {

    /**
     * Sub-category used in media IDs when parentId has no sub-category of its own; its value is
     * the string "-1".
     */
    public static final String UNKNOWN_ID = String.valueOf(-1);

    /**
     * Returns a new list with one item per queue entry in the same order; an empty queue gives an
     * empty list.
     */
    public static List<MediaItem> getQueueTracksData(List<MediaMetadataCompat> queue) {
        final List<MediaItem> itemList = new ArrayList<>();
        for (MediaMetadataCompat queueItem : queue) {
            itemList.add(MediaItemHelper.createMediaItem(queueItem));
        }
        return itemList;
    }

    /**
     * Takes ownership of the cursor and closes it. A null parentId returns an immutable empty list
     * without reading. Otherwise the cursor must be non-null and hold every column below, or
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("DanglingJavadoc")
    public static List<MediaMetadataCompat> getTracksMetadata(Cursor cursor, boolean loadAudioIds, String parentId) {
        if (parentId == null) {
            if (cursor != null) {
                cursor.close();
            }
            return Collections.emptyList();
        }
        final int artistCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST);
        final int artistIdCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST_ID);
        final int albumCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM);
        final int albumIdCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID);
        final int titleCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE);
        final int pathCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA);
        final int durationCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION);
        final int dateCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATE_ADDED);
        final int file_sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE);
        final int yearCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.YEAR);
        final int trackCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TRACK);

        // When loadAudioIds is set, rows come from a playlist-members query: the track ID is the
        // AUDIO_ID column and PLAY_ORDER is read too. Otherwise _ID is the track ID, and the 0 in
        // playOrderCol is never read.
        int idCol = loadAudioIds ? cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.AUDIO_ID) : cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
        int playOrderCol = loadAudioIds ? cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.PLAY_ORDER) : 0;

        // Split once, outside the loop, because every row shares the same parent.
        String[] categoryArray = MediaIdHelper.splitMediaId(parentId);

        List<MediaMetadataCompat> queue = new ArrayList<>();
        TrackDiscInformation discInformation = new TrackDiscInformation();
        if (cursor.moveToNext()) {
            do {
                /**
                 * Get music metadata
                 */
                String album = cursor.getString(albumCol);
                String artist = cursor.getString(artistCol);
                String path = cursor.getString(pathCol);
                String title = cursor.getString(titleCol);
                String track = cursor.getString(trackCol);

                long albumId = cursor.getLong(albumIdCol);
                long artistId = cursor.getLong(artistIdCol);
                long id = cursor.getLong(idCol);
                long duration = cursor.getLong(durationCol);
                long date = cursor.getLong(dateCol);
                long fileSize = cursor.getLong(file_sizeCol);
                int year = cursor.getInt(yearCol);

                // Album art is addressed by album ID under the shared artwork URI, so all tracks
                // of one album get the same art string.
                Uri albumArtUri = ContentUris.withAppendedId(MediaManagerImpl.artworkUri, albumId);
                String albumArtString = albumArtUri.toString();

                /**
                 * Use information from the track field of the MediaStore to populate the disc number and track number information
                 */
                TrackDiscInformation temp = discInformation.fetchTrackInfo(track);

                int playOrder = loadAudioIds ? cursor.getInt(playOrderCol) : 0;
                /**
                 * The media ID is built from the parent category IDs and the individual track ID. When the parent ID has
                 * no sub-category, the parent ID is used as the category and -1 stands in for the sub-category.
                 */
                String contentUri;
                // The two-argument getContentUri with a volume name exists only from API 30, hence
                // @SuppressLint and this version branch; older releases append the ID to
                // EXTERNAL_CONTENT_URI instead.
                if (SdkHelper.isAtleastAndroid11()) {
                    Uri qualifiedUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL, id);
                    contentUri = qualifiedUri.toString();
                } else {
                    Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                    contentUri = uri.toString();
                }
                MediaMetadataCompat.Builder trackMetaDataBuilder = new MediaMetadataCompat.Builder();
                String[] tempArray = categoryArray;
                // Example: a parentId "P" that splits into one part yields createMediaId("P",
                // ["-1", "42"]) for track 42, while a two-part parent keeps its own category and
                // sub-category.
                if (categoryArray.length == 1) {
                    tempArray = new String[2];
                    tempArray[0] = parentId;
                    tempArray[1] = UNKNOWN_ID;
                }
                final String mediaId = MediaIdHelper.createMediaId(tempArray[0], new String[]{tempArray[1], String.valueOf(id)});
                // DATE_ADDED is stored as a string under METADATA_KEY_DATE, while the year goes in
                // as a long; file_path, artist_id and size are app-specific keys.
                trackMetaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId).putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album).putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, albumArtString)
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, contentUri).putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                        .putString("file_path", path).putLong("artist_id", artistId).putLong("size", fileSize)
                        .putString(MediaMetadataCompat.METADATA_KEY_DATE, String.valueOf(date)).putLong(MediaMetadataCompat.METADATA_KEY_YEAR, year)
                        .putLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER, temp.getDiscNumber()).putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, temp.getTrackNumber());
                // play_order is added only for playlist-member rows, so code reading these tracks
                // cannot expect it otherwise.
                if (loadAudioIds) {
                    trackMetaDataBuilder.putLong("play_order", playOrder);
                }
                queue.add(trackMetaDataBuilder.build());
            } while (cursor.moveToNext());
        }
        // Reached after the last row, or at once for an empty cursor, in which case an empty
        // mutable list is returned.
        cursor.close();
        return queue;
    }
}
