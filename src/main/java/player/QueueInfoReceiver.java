/*
 * Receiver that reads the queue items, their metadata and the current index from the broadcast's
 * extras. It installs them as the controller's current queue and then reloads the current track.
 */
package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.galrera.listening.player.model.playback.PlaybackController;
import com.galrera.listening.player.service.PlaybackService;

import java.util.ArrayList;

/**
 * Takes over the queue a destroyed playback service broadcast ("queue_info") and prepares its
 * current track, so playing resumes where it was.
 */
public final class QueueInfoReceiver extends BroadcastReceiver {
    public final PlaybackController controller;

    public QueueInfoReceiver(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<MediaSessionCompat.QueueItem> items =
                intent.getParcelableArrayListExtra(PlaybackService.PARAM_QUEUE_ITEMS);
        ArrayList<MediaMetadataCompat> metadata =
                intent.getParcelableArrayListExtra(PlaybackService.PARAM_QUEUE_META);
        // If either list is missing or there are no items, the queue is left untouched. An empty
        // metadata list alongside items is still accepted.
        if (items == null || metadata == null || items.isEmpty()) {
            return;
        }
        // A missing index extra defaults to 0, the first item of the queue.
        controller.mediaQueue.setCurrentQueue(metadata, items, intent.getIntExtra(PlaybackService.PARAM_QUEUE_INDEX, 0));
        controller.reloadCurrentTrack();
    }
}
