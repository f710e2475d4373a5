package anim;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * Starts the now-playing animation again each time it ends, so it loops.
 */
public final class PlatformAnimationCallback extends Animatable2.AnimationCallback {
    public final Handler handler;

    public PlatformAnimationCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        handler.post(((AnimatedVectorDrawable) drawable)::start);
    }
}
