package queueutils;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.galrera.listening.musiclibrary.model.MediaManager;
import com.galrera.listening.player.model.queue.MediaQueue;
import com.galrera.listening.player.model.queue.MediaQueueImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the tracks of a fetched category into the queue; kind says where: 0 after the current
 * track (play next), 1 and 2 in place of the queue (a playlist / another category), 3 at the end
 * (play later). The listener hears when they are in.
 */
public final class QueueCategoryCallback implements MediaManager.QueueListener, MediaManager.PlaylistQueueListener {
    public final MediaQueueImpl queue;
    public final MediaQueue.QueueModifiedListener listener;
    public final int kind;

    public QueueCategoryCallback(MediaQueueImpl queue, MediaQueue.QueueModifiedListener listener, int kind) {
        this.queue = queue;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onQueueDataLoaded(List<MediaMetadataCompat> mediaList, List<MediaBrowserCompat.MediaItem> mediaItems) {
        if (kind == 1 || kind == 2 || queue.getQueueSize() == 0) {
            queue.metadataList = new ArrayList<>(mediaList);
            queue.shuffledMetadataList = new ArrayList<>(mediaList);
            queue.currentIndex = 0;
            queue.setQueue(queue.createQueueItems(mediaItems));
        } else {
            int index = kind == 0 ? queue.currentIndex + 1 : queue.getQueueSize();
            ArrayList<MediaSessionCompat.QueueItem> items = queue.createQueueItems(mediaItems);
            List<MediaSessionCompat.QueueItem> inOrder = new ArrayList<>(items);
            queue.metadataList.addAll(index, mediaList);
            // When shuffled the new items go in shuffled; their metadata follows the same order.
            boolean shuffled = queue.isShuffled();
            queue.insertQueueItems(items, index);
            if (shuffled) {
                for (int i = 0; i < items.size(); i++) {
                    queue.shuffledMetadataList.add(index + i, mediaList.get(inOrder.indexOf(items.get(i))));
                }
            }
        }
        if (listener != null) {
            listener.onCategoryAddedToQueue();
        }
    }
}
