package com.galrera.listening.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view to half opacity while a touch is pressed or moving, and restores full opacity on any
 * other motion action, such as release or cancel.
 */
public class ViewAlphaHelper {

    public static final float DISABLED_ALPHA = 0.5F;
    public static final float ENABLED_ALPHA = 1.0F;

    public static void changeViewAlpha(View view, MotionEvent event) {

        float alpha = view.getAlpha();

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (alpha != DISABLED_ALPHA)
                view.setAlpha(DISABLED_ALPHA);
        } else {
            view.setAlpha(ENABLED_ALPHA);
        }
    }
}
