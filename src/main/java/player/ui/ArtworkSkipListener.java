/*
 * Artwork pager listener that sends skip-to-next or skip-to-previous through the transport
 * controls. It looks up the media controller attached to the binder's activity again on each
 * swipe.
 */
package player.ui;

import android.support.v4.media.session.MediaControllerCompat;

import com.galrera.listening.player.view.artwork.ArtworkView;

/**
 * Swiping the artwork pager skips to the next or the previous track.
 */
public final class ArtworkSkipListener implements ArtworkView.ArtworkListener {
    public final MetadataBinder binder;

    public ArtworkSkipListener(MetadataBinder binder) {
        this.binder = binder;
    }

    private MediaControllerCompat.TransportControls controls() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(binder.activity);
        // Returns null when the activity has no media controller set; each skip method then does
        // nothing instead of throwing.
        return controller == null ? null : controller.getTransportControls();
    }

    @Override
    public void skipToNextTrack() {
        MediaControllerCompat.TransportControls controls = controls();
        if (controls != null) {
            controls.skipToNext();
        }
    }

    @Override
    public void skipToPreviousTrack() {
        MediaControllerCompat.TransportControls controls = controls();
        if (controls != null) {
            controls.skipToPrevious();
        }
    }
}
