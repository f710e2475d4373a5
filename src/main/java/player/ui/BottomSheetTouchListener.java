package player.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.galrera.listening.player.view.PlayerDetail;

/**
 * Hands touches on the open player to its gesture detector, so an upward fling opens the queue.
 */
public final class BottomSheetTouchListener implements View.OnTouchListener {
    public final PlayerDetail playerDetail;

    public BottomSheetTouchListener(PlayerDetail playerDetail) {
        this.playerDetail = playerDetail;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return playerDetail.gestureDetector.onTouchEvent(event);
    }
}
