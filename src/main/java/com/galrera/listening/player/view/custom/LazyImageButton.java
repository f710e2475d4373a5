/*
 * Image button that ignores touches for a short time after each tap, so quick repeated taps are
 * dropped.
 */
package com.galrera.listening.player.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

public class LazyImageButton extends AppCompatImageButton {
    /**
     * Starts at 1, ready; the states are listed on onTouchEvent.
     */
    public int touchState = 1;

    public LazyImageButton(Context context) {
        super(context);
    }

    public LazyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * STATE: 1 - Ready for touch event, 2 - Blocked, 3 - Unblock on next touch
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //STATE is in blocked
        if (touchState == 2) {
            // Consuming every event without calling super keeps clicks from firing while blocked.
            return true;
        }

        //Unblock on next touch
        if (touchState == 3 && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a fresh press leaves state 3, so the rest of a gesture that began while blocked
            // is not passed on.
            touchState = 1;
            return super.onTouchEvent(event);
        }

        if (touchState == 1) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchState = 2;
                // A release blocks the button for 500 ms and then moves it to state 3; for
                // example, a second tap 200 ms after the first is swallowed.
                postDelayed(() -> touchState = 3, 500);
            }
            return super.onTouchEvent(event);
        }

        // Events other than a press in state 3 return false and stay unhandled.
        return false;
    }

}
