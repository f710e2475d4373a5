/*
 * Starts the track query for an album that was opened from a media id. The album id is element 1
 * of the split media id, and the full media id is used as the cookie. When the extras carry
 * has_composer, the query keeps only tracks whose composer tag matches the name in the extras.
 * Otherwise the work goes to AlbumDataHelper.fetchAlbumDetail, which adds an artist filter unless
 * composerId is -1.
 */
package com.galrera.listening.musiclibrary.model.data.album;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;

public class AlbumFetchHelper {

    private static final String HAS_COMPOSER = "has_composer";
    private static final int LOAD_ALBUM_TRACK_TOKEN = 1;
    private static final String MEDIA_STORE_COLUMN_ALBUM = "album";
    /**
     * Appended after the album clause; its placeholder takes the second selection argument.
     */
    private static final String SELECTION_CLAUSE_AND_COMPOSER = " AND composer = ?";

    public static void fetchAlbumDetail(MusicLoader ml, String mediaId, Bundle extras, long composerId) {
        final String albumId = MediaIdHelper.splitMediaId(mediaId)[1] ;
        // has_composer and the composer name come from the extras that
        // ComposerDataHelper.getMediaItemsComposerAlbum puts on album items.
        if (extras.getBoolean(HAS_COMPOSER, false)){
            String composerName = extras.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER);
            String selectionClause = MediaStore.Audio.AudioColumns.ALBUM_ID + " = ?";
            String[] selectionArgs = new String[]{albumId};
            // Without a composer name, the query falls back to every track of the album.
            if (composerName != null){
                selectionClause += SELECTION_CLAUSE_AND_COMPOSER;
                selectionArgs = new String[]{albumId, composerName};
            }
            ml.startQuery(LOAD_ALBUM_TRACK_TOKEN, mediaId,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selectionClause, selectionArgs, MEDIA_STORE_COLUMN_ALBUM);
        }
        else {
            // Here composerId is an artist id, passed to the overload that adds "artist_id =
            // composerId" to the clause.
            if (composerId == -1)
                AlbumDataHelper.fetchAlbumDetail(ml, albumId, mediaId);
            else
                AlbumDataHelper.fetchAlbumDetail(ml, albumId, mediaId, composerId);
        }
    }

}
