/*
 * Passes the user's answer to the replace-queue dialog back to the media session. Both buttons
 * send the custom action action_replace_queue; the on_positive_clicked extra is true for the
 * positive button and false for the negative one, so the session alone decides what happens to the
 * queue.
 */
package player.ui;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.view.PlayerDetail;

public final class ReplaceQueueDialogListener implements DialogHelper.AlertDialogListener {
    public final PlayerDetail playerDetail;

    public ReplaceQueueDialogListener(final PlayerDetail playerDetail) {
        this.playerDetail = playerDetail;
    }

    @Override
    public final void onPositiveButtonClick() {
        // The controller is looked up from the activity on each click and used without a null
        // check, so one must already be set on that activity.
        final MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(playerDetail.activity);
        final Bundle extras = new Bundle();
        extras.putBoolean("on_positive_clicked", true);
        mediaController.getTransportControls().sendCustomAction("action_replace_queue", extras);
    }

    @Override
    public final void onNegativeButtonClick() {
        final MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(playerDetail.activity);
        final Bundle extras = new Bundle();
        extras.putBoolean("on_positive_clicked", false);
        mediaController.getTransportControls().sendCustomAction("action_replace_queue", extras);
    }
}
