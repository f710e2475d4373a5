/*
 * Dismiss listener that unsubscribes the music view and then notifies the playlist-tracks
 * listener, if there is one.
 */
package listeners;

import android.content.DialogInterface;

import com.galrera.listening.musiclibrary.view.MenuControls;
import com.galrera.listening.musiclibrary.view.MusicBaseView;

/**
 * The add-to-playlist dialog closed: its playlist list stops listening and the caller is told.
 */
public final class PlaylistDismissListener implements DialogInterface.OnDismissListener {
    public final MusicBaseView musicView;
    public final MenuControls.PlaylistTracksListener listener;

    public PlaylistDismissListener(MusicBaseView musicView, MenuControls.PlaylistTracksListener listener) {
        this.musicView = musicView;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unsubscribing runs first and does not depend on the listener, so it happens on every
        // dismissal.
        musicView.unsubscribe();
        // The listener may be null; then unsubscribing is all that happens.
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }
}
