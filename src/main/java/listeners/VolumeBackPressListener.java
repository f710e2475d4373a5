/*
 * Back callback, enabled from construction, that removes the volume control view on each Back
 * press while it stays registered.
 */
package listeners;

import androidx.activity.OnBackPressedCallback;

import com.galrera.listening.player.volume.view.VolumeControlView;

/**
 * Back closes the volume view.
 */
public final class VolumeBackPressListener extends OnBackPressedCallback {
    public final VolumeControlView volumeView;

    public VolumeBackPressListener(VolumeControlView volumeView) {
        super(true);
        this.volumeView = volumeView;
    }

    @Override
    public void handleOnBackPressed() {
        volumeView.removeView();
    }
}
