/*
 * Dialog key listener that turns volume-up and volume-down presses into calls on the volume view
 * and consumes those two keys. Every other key returns false, so the dialog handles it as usual.
 */
package listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galrera.listening.player.volume.view.VolumeControlView;

/**
 * The volume keys change the volume while the volume view is open.
 */
public final class VolumeKeyListener implements DialogInterface.OnKeyListener {
    public final VolumeControlView volumeView;

    public VolumeKeyListener(VolumeControlView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Non-down events of the two volume keys, such as key-up, also return true, so their
        // release is consumed as well as their press.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeView.onVolumeUpPressed();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            volumeView.onVolumeDownPressed();
            return true;
        }
        return false;
    }
}
