/*
 * Builds and takes apart string media ids of the shape category/value, with an optional track part
 * after "|". It also decides whether an item is the one the activity's media controller is
 * currently playing. The playing check compares ids and, for playlist ids, also the play order,
 * and the two item-state methods build on it. A state is then derived from the playback state: 0
 * means not current, 1 means playing, 2 means current in another state.
 */
package com.galrera.listening.musiclibrary;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.galrera.listening.helper.FileHelper;

/**
 * Builds and parses media ids of the form category/value|trackId.
 */
public class MediaIdHelper {
    /**
     * Regex-escaped because String.split takes a regular expression; a bare "|" would match the
     * empty string and split between every character. TRACK_SEPARATOR is the literal form used by
     * indexOf, contains and appending.
     */
    public static final String MEDIA_ID_SEPARATOR = "\\|";
    public static final String TRACK_SEPARATOR = "|";
    public static final String MEDIA_ID_ROOT = "_ROOT_";
    public static final String MEDIA_ID_RECENT_ADDED = "_RECENTS_ADDED_";
    public static final String MEDIA_ID_RECENT_PLAYED = "_RECENTS_PLAYED_";
    public static final String MEDIA_ID_PLAYLIST = "_PLAYLIST_";
    public static final String MEDIA_ID_ARTIST = "_ARTIST_";
    public static final String MEDIA_ID_TRACKS = "_TRACKS_";
    public static final String MEDIA_ID_GENRE = "_GENRE_";
    public static final String MEDIA_ID_FOLDER = "_FOLDER_";
    public static final String MEDIA_ID_COMPOSER = "_COMPOSER_";
    public static final String MEDIA_ID_ALBUM = "_ALBUM_";
    public static final String EMPTY_ROOT = "_EMPTY_";

    public static final String SEPARATOR = "/";

    public static final String KEY_MEDIA_ID = "media_id";

    /**
     * For example, "_ALBUM_" with {"12","34"} gives "_ALBUM_/12|34". A null or empty array gives
     * "_ALBUM_/", and a null category is appended as the text "null".
     */
    public static String createMediaId(@Nullable String category,
                                       @Nullable String[] categoryValues) {
        StringBuilder idBuilder = new StringBuilder();

        idBuilder.append(category).append(SEPARATOR);

        for (int i = 0; categoryValues != null && i < categoryValues.length; i++) {
            idBuilder.append(categoryValues[i]);
            if (i < categoryValues.length - 1) {
                idBuilder.append(TRACK_SEPARATOR);
            }
        }

        return idBuilder.toString();
    }

    public static String createMediaId(String category, String categoryValue) {
        // Plain concatenation, so a null value becomes "category/null".
        return category + SEPARATOR + categoryValue;
    }

    public static boolean isMediaPlaying(
            FragmentActivity activity,
            String mediaId,
            Bundle extras) {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        // With no controller or no current metadata, nothing counts as playing.
        if (mediaController != null && mediaController.getMetadata() != null) {
            String currentPlayingId = mediaController.getMetadata()
                    .getDescription()
                    .getMediaId();

            // Playlist items can repeat, so their play order must match as well
            if (mediaId != null && mediaId.startsWith(MEDIA_ID_PLAYLIST) && extras != null) {
                // Bundle.getLong returns 0 for a missing key, so an item without "play_order"
                // matches only if the current metadata's order is also 0.
                long order = extras.getLong("play_order");
                return currentPlayingId != null
                        && TextUtils.equals(currentPlayingId, mediaId)
                        && order == mediaController.getMetadata().getLong("play_order");
            }

            // Playlist ids whose extras are null fall through to this plain id comparison.
            return currentPlayingId != null && TextUtils.equals(currentPlayingId, mediaId);
        }
        return false;
    }

    public static boolean containsTrackId(@Nullable String mediaId) {
        if (mediaId == null) {
            return false;
        }

        int index = mediaId.indexOf(TRACK_SEPARATOR);
        // Needs at least one character after the first "|": "_ALBUM_/5|42" gives true, and
        // "_ALBUM_/5|" gives false.
        return index != -1 && index + 1 < mediaId.length();
    }

    public static String createTrackIdPlaylist(String musicId, long trackId) {
        // For example, "_PLAYLIST_/7" with track 42 gives "_PLAYLIST_/7|42";
        // getMusicIdFromTrackIdPlaylist reverses this.
        return musicId + TRACK_SEPARATOR + trackId;
    }

    public static String getAlbumIdFromUri(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }

        // The result is whatever FileHelper gives as the last path part of the uri's string form.
        return FileHelper.getUriLastPathString(uri.toString());
    }

    public static String getCategoryForFolder(String mediaId) {
        // Keeps everything after the first "/": "_FOLDER_/music/rock" gives "music/rock". An id
        // with no "/" is returned unchanged.
        int index = mediaId.indexOf(SEPARATOR);
        if (index >= 0) {
            mediaId = mediaId.substring(index + 1);
        }

        return mediaId;
    }

    public static String getComposerName(@Nullable String mediaId) {
        if (mediaId == null) {
            return null;
        }

        int index = mediaId.indexOf(SEPARATOR);
        // With no "/", indexOf returns -1 and substring(0) returns the whole id; "_COMPOSER_/Bach"
        // gives "Bach".
        return mediaId.substring(index + 1);
    }

    public static int getMediaItemState(
            AppCompatActivity activity,
            MediaBrowserCompat.MediaItem mediaItem) {

        // 0: not the current item, 1: playing, 2: current item in any other state
        if (activity == null) {
            return 0;
        }

        // Items that are not playable, such as browsable categories, are always state 0.
        if (!mediaItem.isPlayable()) {
            return 0;
        } else {
            boolean mediaPlaying = MediaIdHelper.isMediaPlaying(
                    activity,
                    mediaItem.getMediaId(),
                    mediaItem.getDescription().getExtras());

            if (mediaPlaying) {
                // The controller is non-null here, since isMediaPlaying returns true only after
                // finding one.
                PlaybackStateCompat playbackState =
                        MediaControllerCompat.getMediaController(activity).getPlaybackState();

                // A missing playback state is treated as not current, even though the ids matched.
                if (playbackState == null) {
                    return 0;
                } else if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 0;
            }
        }
    }

    public static String getMusicIdFromMediaId(@Nullable String mediaId) {
        if (mediaId == null) {
            return null;
        }

        // Returns the part after the first "|": "_ALBUM_/5|42" gives "42". An id without "|" gives
        // null rather than the input.
        int index = mediaId.indexOf(TRACK_SEPARATOR);
        if (index >= 0) {
            return mediaId.substring(index + 1);
        }

        return null;
    }

    public static String getMusicIdFromTrackIdPlaylist(String mediaId) {
        // Keeps the part before the first "|": "_PLAYLIST_/7|42" gives "_PLAYLIST_/7". An id
        // without "|" is returned unchanged.
        int index = mediaId.indexOf(TRACK_SEPARATOR);
        if (index >= 0) {
            mediaId = mediaId.substring(0, index);
        }

        return mediaId;
    }

    public static int getQueueItemState(
            FragmentActivity activity,
            MediaSessionCompat.QueueItem queueItem) {
        // 0: not the current item, 1: playing, 2: current item in any other state
        if (activity == null) {
            return 0;
        }

        // Same derivation as getMediaItemState, except that queue items skip the playable check.
        boolean mediaPlaying = MediaIdHelper.isMediaPlaying(
                activity,
                queueItem.getDescription().getMediaId(),
                queueItem.getDescription().getExtras());

        if (mediaPlaying) {
            PlaybackStateCompat playbackState =
                    MediaControllerCompat.getMediaController(activity).getPlaybackState();

            if (playbackState == null) {
                return 0;
            } else if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    public static boolean isTrackId(@Nullable String mediaId) {
        // Only bare ids with neither separator qualify: "42" gives true, while "_ALBUM_/5" and
        // "5|42" give false.
        return mediaId != null
                && !mediaId.contains(TRACK_SEPARATOR)
                && !mediaId.contains(SEPARATOR);
    }

    public static String[] splitMediaId(@Nullable String mediaId) {
        if (mediaId == null) {
            return null;
        }

        // The track part is dropped first, so "_ALBUM_/5|42" gives ["_ALBUM_", "5"]. String.split
        // drops trailing empty strings, so "_ALBUM_/" gives ["_ALBUM_"].
        int index = mediaId.indexOf(TRACK_SEPARATOR);
        if (index >= 0) {
            mediaId = mediaId.substring(0, index);
        }

        return mediaId.split(SEPARATOR);
    }

    public static String[] splitMediaIdWithSeparator(@Nullable String mediaId) {
        if (mediaId == null) {
            return null;
        }

        // Splits on every "|" without touching "/": "_ALBUM_/5|42" gives ["_ALBUM_/5", "42"].
        return mediaId.split(MEDIA_ID_SEPARATOR);
    }
}
