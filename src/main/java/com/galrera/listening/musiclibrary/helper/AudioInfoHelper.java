/*
 * Turns a session queue item into a RecentInfo record for recently played history, stamped with
 * the current time and a local media source. Playlist ids get type 1 and store a numeric id parsed
 * from the split media id. Every other id gets type 2 and stores the album id read from the icon
 * URI's last path segment, or -1 when there is no icon.
 */
package com.galrera.listening.musiclibrary.helper;

import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

import com.galrera.listening.helper.FileHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaSource;
import com.galrera.listening.musiclibrary.types.RecentInfo;

public class AudioInfoHelper {
    public static RecentInfo createRecentPlayedItem(@NonNull MediaSessionCompat.QueueItem queueItem){
        MediaDescriptionCompat mediaDescriptionCompat = queueItem.getDescription();
        String mediaId = mediaDescriptionCompat.getMediaId();
        // An item without a media id yields null instead of a record.
        if(mediaId==null){return null;}
        Uri uri = mediaDescriptionCompat.getIconUri();
        // The last segment must be numeric or parseLong throws NumberFormatException; for example,
        // .../albumart/42 gives 42.
        long albumId = uri==null?-1:Long.parseLong(FileHelper.getUriLastPathString(uri.toString()));
        // media type: 1 for playlists, 2 for everything else
        int mediaType = 2;
        if (mediaId.startsWith("_PLAYLIST_")) {
            mediaType = 1;
        } else if (mediaId.startsWith("_ALBUM_")) {
            mediaType = 2;
        } else if (mediaId.startsWith("_TRACKS_")) {
            mediaType = 2;
        }
        // Only playlists parse element 1 of MediaIdHelper.splitMediaId, which must be numeric or
        // parsing throws.
        long mediaTypeId = mediaType==1? Long.parseLong(MediaIdHelper.splitMediaId(mediaId)[1]):-1;

        return new RecentInfo.RecentInfoBuilder()
                .mediaSource(MediaSource.LOCAL)
                .type(mediaType)
                .typeId(mediaType==2?albumId:mediaTypeId)
                .date(System.currentTimeMillis())
                .createRecentPlayedInfo();
    }
}
