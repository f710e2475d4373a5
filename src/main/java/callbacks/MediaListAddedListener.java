package callbacks;

import com.galrera.listening.player.model.playback.PlaybackCallback;
import com.galrera.listening.player.model.queue.MediaQueue;

/**
 * A list (play all, shuffle, recents) became the queue: play it from its first track.
 */
public final class MediaListAddedListener implements MediaQueue.QueueModifiedListener {
    public final PlaybackCallback callback;

    public MediaListAddedListener(PlaybackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCategoryAddedToQueue() {
        callback.controller.clearPendingSeekPos();
        callback.controller.handlePlay();
    }
}
