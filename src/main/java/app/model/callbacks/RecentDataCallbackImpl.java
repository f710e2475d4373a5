/*
 * Forwards songs loaded by the recent-data fetcher, together with the action string they were
 * loaded for, unchanged to the media manager's notifyDataLoaded, which does all further handling.
 */
package app.model.callbacks;

import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.model.data.recents.RecentDataFetcher;

import java.util.List;

public final class RecentDataCallbackImpl implements RecentDataFetcher.RecentDataCallback {
    public final MediaManagerImpl mediaManager;

    public RecentDataCallbackImpl(MediaManagerImpl mediaManager) {
        this.mediaManager = mediaManager;
    }

    @Override
    public final void onDataLoaded(List songs, String action) {
        this.mediaManager.notifyDataLoaded(songs, action);
    }
}
