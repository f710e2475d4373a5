/*
 * Restarts an AnimatedVectorDrawableCompat from its end callback by posting start to a handler the
 * caller supplies.
 */
package anim;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Starts the now-playing animation again each time it ends, so it loops.
 */
public final class CompatAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final Handler handler;

    public CompatAnimationCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        // start runs later as a queued message on the handler's thread; a drawable of any other
        // type throws ClassCastException.
        handler.post(((AnimatedVectorDrawableCompat) drawable)::start);
    }
}
