/*
 * Gesture listener that opens the queue when the player is flung upward.
 */
package player.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galrera.listening.player.view.PlayerDetail;

public final class PlayerFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerDetail playerDetail;

    public PlayerFlingListener(final PlayerDetail playerDetail) {
        this.playerDetail = playerDetail;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A positive difference means the finger moved up, e.g. 500 to 350 is 150 pixels; both
        // that distance and the vertical speed must exceed 100.
        if (e1.getY() - e2.getY() > 100 && Math.abs(velocityY) > 100) {
            playerDetail.showQueue();
            return true;
        }
        return false;
    }
}
