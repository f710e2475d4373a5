/*
 * Bottom sheet behavior whose drag handling can be switched off. While touchLocked is false, every
 * override defers to BottomSheetBehavior. While it is true, each touch and nested-scroll callback
 * returns false or does nothing, so the sheet neither intercepts touches nor reacts to scrolling
 * children. setTouchLocked can flip the flag at any time.
 */
package com.galrera.listening.player.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Checked on each touch and nested-scroll callback; no other state is reset when it changes.
     */
    public boolean touchLocked = false;

    public CustomBottomSheetBehavior() {
        super();
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!touchLocked) {
            return super.onInterceptTouchEvent(parent, child, event);
        }

        // Not intercepting lets the touch reach the sheet's children.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        if(!touchLocked) {
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }

        // Returning false leaves the fling to the scrolling child.
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (!touchLocked) {
            // When locked, consumed is left untouched, so the child scrolls by the whole dy.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if (!touchLocked) {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }

        // Declining the nested scroll means the sheet gets no further nested callbacks for that
        // gesture.
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {
        if (!touchLocked) {
            // If the lock is set after a nested scroll has started, the base class does not see
            // that scroll end.
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (touchLocked) {
            return false;
        }

        return super.onTouchEvent(parent, child, event);
    }


    public void setTouchLocked(boolean touchLocked) {
        this.touchLocked = touchLocked;
    }
}
