/*
 * Bottom sheet callback that sets the mini player's visibility and alpha from the sheet's slide
 * offset and from the state it settles in.
 */
package player.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.galrera.listening.player.view.PlayerDetail;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Fades the mini player out as the player sheet opens and back in as it closes.
 */
public final class BottomSheetSlideListener extends BottomSheetBehavior.BottomSheetCallback {
    public final PlayerDetail playerDetail;

    public BottomSheetSlideListener(PlayerDetail playerDetail) {
        this.playerDetail = playerDetail;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // An expanded sheet hides the mini player but leaves its alpha as it was, so
            // collapsing resets alpha to 1 before showing it again.
            playerDetail.miniPlayerRoot.setVisibility(View.INVISIBLE);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            playerDetail.miniPlayerRoot.setAlpha(1f);
            playerDetail.miniPlayerRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        playerDetail.miniPlayerRoot.setVisibility(View.VISIBLE);
        // Alpha falls linearly as the offset grows: an offset of 0 gives alpha 1, 0.5 gives 0.5,
        // and 1 gives 0. Negative offsets, below the collapsed position, are clamped to 0, which
        // keeps alpha at 1.
        playerDetail.miniPlayerRoot.setAlpha(1f - Math.max(0f, slideOffset));
    }
}
