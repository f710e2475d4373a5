/*
 * Finds where an item sits in a media session queue, matched either by media id alone or by media
 * id together with the "play_order" long in the item's extras. Both scans count every item,
 * skipped ones included, so the result is the item's list position, and -1 means no match.
 */
package com.galrera.listening.player.model.queue;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

class QueueHelper {

    static int getCurrentPlaylistTrackIndex(List<MediaSessionCompat.QueueItem> queue, String mediaId, long playOrder) {
        int index = 0;
        for (MediaSessionCompat.QueueItem queueItem : queue) {
            String playlistMediaId = queueItem.getDescription().getMediaId();
            Bundle playlistBundle = queueItem.getDescription().getExtras();
            // Items without an id or extras can never match, but they still advance the index so
            // later positions stay aligned with the list.
            if (playlistMediaId == null || playlistBundle == null) {
                index++;
                continue;
            }
            // mediaId must be non-null. Bundle.getLong returns 0 for a missing key, so an item
            // without "play_order" matches only when playOrder is 0.
            if (mediaId.equals(playlistMediaId) && playOrder == playlistBundle.getLong("play_order")) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Play order is ignored here, so with duplicate ids the earliest position wins.
     */
    static int getCurrentTrackIndex(List<MediaSessionCompat.QueueItem> queue, String mediaId) {
        int index = 0;
        for (MediaSessionCompat.QueueItem queueItem : queue) {
            String playlistMediaId = queueItem.getDescription().getMediaId();
            if (playlistMediaId == null) {
                index++;
                continue;
            }
            if (mediaId.equals(playlistMediaId)) {
                return index;
            }
            index++;
        }
        return -1;
    }

}
