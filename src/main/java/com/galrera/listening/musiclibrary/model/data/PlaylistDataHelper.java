package com.galrera.listening.musiclibrary.model.data;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.types.AudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the playlists PlaylistFetcherImpl reads from their m3u files into browsable media items.
 */
public class PlaylistDataHelper {

    /**
     * playlists and audioInfos are parallel lists. Each item's subtitle is its track count, the
     * number the adapters read back; the extras carry the dates the sorts use and the album ids
     * of the grid artwork.
     */
    public static List<MediaItem> getMediaItems(List<MediaMetadataCompat> playlists, List<AudioInfo> audioInfos) {
        List<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < playlists.size(); i++) {
            MediaMetadataCompat playlist = playlists.get(i);
            Bundle extras = new Bundle();
            extras.putLong("type", playlist.getLong("type"));
            extras.putLong("date_custom", playlist.getLong("date_custom"));
            extras.putLong("date_modified", playlist.getLong("date_modified"));
            extras.putLong(MediaMetadataCompat.METADATA_KEY_DATE, playlist.getLong("date_custom"));
            extras.putLongArray("album_id_list", i < audioInfos.size() ? audioInfos.get(i).getAlbumIds() : new long[0]);

            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId(MediaIdHelper.MEDIA_ID_PLAYLIST,
                            playlist.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)))
                    .setTitle(playlist.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                    .setSubtitle(String.valueOf(playlist.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS)))
                    .setExtras(extras)
                    .build();
            items.add(new MediaItem(description, MediaItem.FLAG_BROWSABLE));
        }
        return items;
    }
}
