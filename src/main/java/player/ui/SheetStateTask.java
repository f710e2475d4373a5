package player.ui;

import com.galrera.listening.player.view.PlayerDetail;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Moves the player's bottom sheet: kind 0 hides it, kind 1 shows it collapsed (the mini player).
 */
public final class SheetStateTask implements Runnable {
    public final PlayerDetail playerDetail;
    public final int kind;

    public SheetStateTask(PlayerDetail playerDetail, int kind) {
        this.playerDetail = playerDetail;
        this.kind = kind;
    }

    @Override
    public void run() {
        playerDetail.bottomSheetBehavior.setState(kind == 0
                ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED);
    }
}
