package callbacks;

import com.galrera.listening.player.model.playback.PlaybackCallback;
import com.galrera.listening.player.model.queue.MediaQueue;

/**
 * Tracks were added to the queue at its end. When the queue was empty before, they are
 * now all of it, so playback starts.
 */
public final class PlayLaterListener implements MediaQueue.QueueModifiedListener {
    public final PlaybackCallback callback;
    public final int previousSize;

    public PlayLaterListener(PlaybackCallback callback, int previousSize) {
        this.callback = callback;
        this.previousSize = previousSize;
    }

    @Override
    public void onCategoryAddedToQueue() {
        if (previousSize == 0 && callback.queue.getQueueSize() > 0) {
            callback.controller.clearPendingSeekPos();
            callback.controller.handlePlay();
        }
    }
}
