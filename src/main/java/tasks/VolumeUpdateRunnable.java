package tasks;

import com.galrera.listening.player.view.VolumeControls;

/**
 * Shows a new volume level (kind 4) on the player's volume button and the open volume view.
 */
public final class VolumeUpdateRunnable implements Runnable {
    public final VolumeControls controls;
    public final int percent;
    public final int kind;

    public VolumeUpdateRunnable(VolumeControls controls, int percent, int kind) {
        this.controls = controls;
        this.percent = percent;
        this.kind = kind;
    }

    @Override
    public void run() {
        controls.updateVolumeDisplay(percent);
        if (controls.volumeView != null) {
            controls.volumeView.onVolumeChanged(percent);
        }
    }
}
