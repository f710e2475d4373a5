/*
 * Relays the now-playing queue sheet's callbacks to PlayerDetail: dismissal resets the queue
 * button's selection and icon, and collapse requests go straight to the player.
 */
package player.ui;

import com.galrera.listening.R;
import com.galrera.listening.player.view.PlayerDetail;
import com.galrera.listening.player.view.queue.NowPlayingQueue;

public final class NowPlayingQueueCallback implements NowPlayingQueue.BottomSheetCallback {
    public final PlayerDetail playerDetail;

    public NowPlayingQueueCallback(final PlayerDetail playerDetail) {
        this.playerDetail = playerDetail;
    }

    @Override
    public final void onDismiss() {
        final PlayerDetail pd = playerDetail;
        // Both selection and icon are reset so the button no longer looks active once the sheet is
        // gone.
        pd.queueButton.setSelected(false);
        pd.queueButton.setImageResource(R.drawable.ic_queue);
    }

    @Override
    public final void collapsePlayer() {
        playerDetail.collapsePlayer();
    }
}
