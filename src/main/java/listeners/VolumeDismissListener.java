/*
 * Dismiss listener that passes the volume dialog's dismissal on to the visibility listener. If
 * that listener is null, the dismissal is ignored.
 */
package listeners;

import android.content.DialogInterface;

import com.galrera.listening.player.volume.view.VolumeControlView;

/**
 * The volume dialog closed: the player's volume button is told.
 */
public final class VolumeDismissListener implements DialogInterface.OnDismissListener {
    public final VolumeControlView.VolumeVisibilityListener listener;

    public VolumeDismissListener(VolumeControlView.VolumeVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onVolumeViewDismissed();
        }
    }
}
