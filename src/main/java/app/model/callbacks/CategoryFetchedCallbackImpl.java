/*
 * Receives the category fetcher's completion signal and clears the media manager's
 * pending-queue-fetch flag, so the manager sees no queue fetch as outstanding.
 */
package app.model.callbacks;

import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.model.data.CategoryDataFetcher;

public final class CategoryFetchedCallbackImpl implements CategoryDataFetcher.CategoryFetchedCallback {
    public final MediaManagerImpl mediaManager;

    public CategoryFetchedCallbackImpl(MediaManagerImpl mediaManager) {
        this.mediaManager = mediaManager;
    }

    @Override
    public final void onQueueFetched() {
        this.mediaManager.queueFetchPending = false;
    }
}
