package mediaobserver;

import android.net.Uri;

import com.galrera.listening.mediabrowser.MediaBrowserManager;
import com.galrera.listening.musiclibrary.detail.model.MusicDetailModelImpl;
import com.galrera.listening.musiclibrary.view.MediaObserver;

/**
 * When the media shown on a detail screen changes, its children are loaded again; while the
 * browser is not connected, that waits for the next connect.
 */
public final class MediaObserverListener implements MediaObserver.MediaObserverListener {
    public final MusicDetailModelImpl model;

    public MediaObserverListener(MusicDetailModelImpl model) {
        this.model = model;
    }

    @Override
    public void onMediaChanged(Uri uri) {
        if (MediaBrowserManager.getInstance().isConnected()) {
            model.subscribeParentId();
        } else {
            model.resubscribeOnConnect = true;
        }
    }
}
