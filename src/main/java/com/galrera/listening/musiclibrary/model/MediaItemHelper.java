/*
 * Builds a playable browse item from track metadata. It copies a fixed set of metadata fields into
 * an extras bundle and adds a few fields only for some media id prefixes. The title, artist, media
 * URI and album-art URI go onto the item's description. Callers must pass metadata whose media id
 * is set, because the prefix checks call startsWith on it.
 */
package com.galrera.listening.musiclibrary.model;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

@SuppressLint("WrongConstant")
public class MediaItemHelper {

    public static MediaBrowserCompat.MediaItem createMediaItem(MediaMetadataCompat metadata) {
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        Bundle extras = new Bundle();
        extras.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        extras.putLong("artist_id", metadata.getLong("artist_id"));
        extras.putLong("size", metadata.getLong("size"));
        extras.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        extras.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR));
        extras.putString("file_path", metadata.getString("file_path"));
        // The date added travels with the item, so lists of items can be sorted by it.
        String date = metadata.getString(MediaMetadataCompat.METADATA_KEY_DATE);
        // Only an all-digit date is stored, as a long. For example, "1700000000" is stored, while
        // a value containing any non-digit is left out of the extras.
        if (date != null && date.matches("\\d+")) {
            extras.putLong(MediaMetadataCompat.METADATA_KEY_DATE, Long.parseLong(date));
        }

        // Only media ids with the playlist prefix carry a play order into the extras.
        if (mediaId.startsWith("_PLAYLIST_")) {
            extras.putLong("play_order", metadata.getLong("play_order"));
        }
        // Sound machine items get their category in place of a track number. Other items get a
        // track number only when the metadata holds that key, so the extras never contain a
        // default value for it.
        if (mediaId.startsWith("_SOUND_MACHINE_")) {
            extras.putString("sm_category", metadata.getString("sm_category"));
        } else if (metadata.containsKey(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)) {
            extras.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                    metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER));
        }
        final MediaDescriptionCompat.Builder descriptionBuilder = new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .setSubtitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                .setExtras(extras);

        String mediaUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        String uriAlbumArt = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);

        // Each URI is set only when present, because Uri.parse would fail on null.
        if (mediaUri != null) {
            descriptionBuilder.setMediaUri(Uri.parse(mediaUri));
        }

        if (uriAlbumArt != null) {
            descriptionBuilder.setIconUri(Uri.parse(uriAlbumArt));
        }

        // Every item built here is flagged playable and never browsable.
        return new MediaBrowserCompat.MediaItem(descriptionBuilder.build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

}
