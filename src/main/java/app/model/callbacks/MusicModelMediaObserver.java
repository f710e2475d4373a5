/*
 * Refreshes the music model whenever observed media data changes, by subscribing it again to the
 * right media id.
 */
package app.model.callbacks;

import android.net.Uri;

import com.galrera.listening.musiclibrary.model.MusicModelImpl;
import com.galrera.listening.musiclibrary.model.database.DatabaseContract;
import com.galrera.listening.musiclibrary.view.MediaObserver;

public final class MusicModelMediaObserver implements MediaObserver.MediaObserverListener {
    public final MusicModelImpl musicModel;

    public MusicModelMediaObserver(MusicModelImpl musicModel) {
        this.musicModel = musicModel;
    }

    @Override
    public final void onMediaChanged(Uri data) {
        MusicModelImpl model = this.musicModel;
        // The test is a string prefix on the recent-activity content URI, so a changed row URI
        // beneath it also matches; a null URI, or any screen other than recents, falls to the else
        // branch, which resubscribes to the model's current media id.
        if (model.isRecentScreen() && data != null && data.toString().startsWith(DatabaseContract.RecentActivityColumns.CONTENT_URI.toString())) {
            model.subscribe("_RECENTS_PLAYED_");
        } else {
            model.subscribe(model.mediaId);
        }

    }
}
