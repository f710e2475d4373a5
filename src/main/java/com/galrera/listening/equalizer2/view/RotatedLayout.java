/*
 * Shows its children turned 90 degrees clockwise about the top-left corner, measured with width
 * and height swapped so they fill the rotated space.
 */
package com.galrera.listening.equalizer2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RotatedLayout extends ConstraintLayout {

    public RotatedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RotatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotatedLayout(Context context) {
        super(context);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        setPivotX(0);
        setPivotY(0);
        setRotation(90);
    }

    @SuppressLint("NewApi")
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The turn about the top-left puts the content left of x = 0 by its height; shifting by
        // the measured height brings it back.
        setTranslationX(getMeasuredHeight());
    }
}
