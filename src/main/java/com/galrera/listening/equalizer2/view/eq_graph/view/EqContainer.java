/*
 * Routes touch input on the equalizer graph to one band view at a time. Every touch is intercepted
 * from the children and fed to an EqGestureDetector, whose callbacks arrive in the inner
 * EqGestureListener. Taps and drag starts make the band with the smallest getDpDistanceTo result
 * current, and later drag and scale callbacks go only to that band. Band views are gathered during
 * layout from the RelativeLayout children. The current index is shared by the gesture listener and
 * changeBandThumbProperties, and it decides which band shows the active thumb.
 */
package com.galrera.listening.equalizer2.view.eq_graph.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrera.listening.equalizer2.view.eq_graph.view.custom.BandView;

import java.util.ArrayList;
import java.util.List;

public class EqContainer extends RelativeLayout {

    /**
     * Means no band is selected; each forwarding callback checks for it before indexing
     * bandViewList.
     */
    private static final int INVALID_BAND_INDEX = -1;

    public interface Listener {
        void onEqGraphTouched();
    }

    /**
     * Filled by onLayout in child order, and the positions here are the indices held in
     * currentBandIndex.
     */
    private final List<BandView> bandViewList = new ArrayList<>();
    private Listener listener;
    /**
     * Index into bandViewList of the band receiving gestures, or INVALID_BAND_INDEX before any
     * selection.
     */
    private int currentBandIndex = INVALID_BAND_INDEX;

    /**
     * At most one band gets the active thumb; with INVALID_BAND_INDEX the loop never matches, so
     * every band is set inactive.
     */
    private void updateBandThumbs() {
        for (int i = 0; i < bandViewList.size(); i++) {
            if (currentBandIndex == i) {
                bandViewList.get(i).setActiveThumbProperties();
            } else {
                bandViewList.get(i).setInactiveThumbProperties();
            }
        }
    }

    /**
     * No range check here; a value at or beyond the list size matches no band, so all thumbs
     * become inactive.
     */
    public void changeBandThumbProperties(int currentBandIndex) {
        this.currentBandIndex = currentBandIndex;
        updateBandThumbs();
    }

    public class EqGestureListener implements EqGestureDetector.Listener {
        @Override
        public void onCancelGesture() {}

        @Override
        public void onDrag(float x, float y) {
            if (currentBandIndex != INVALID_BAND_INDEX) {
                bandViewList.get(currentBandIndex).onDrag(x, y);
            }
        }

        @Override
        public void onDragEnd() {
            if (currentBandIndex != INVALID_BAND_INDEX) {
                bandViewList.get(currentBandIndex).onDragEnd();
            }
        }

        /**
         * The detector passes the original touch-down point here, so the whole drag goes to the
         * band nearest where the finger first landed.
         */
        @Override
        public void onDragStart(float x, float y) {
            selectBandNearest(x, y);

            if (currentBandIndex != INVALID_BAND_INDEX) {
                updateBandThumbs();
                bandViewList.get(currentBandIndex).onDragStart(x, y);
            }
        }

        @Override
        public void onScale(float scaleX) {
            if (currentBandIndex != INVALID_BAND_INDEX) {
                bandViewList.get(currentBandIndex).onScale(scaleX);
            }
        }

        @Override
        public void onScaleEnd() {
            if (currentBandIndex != INVALID_BAND_INDEX) {
                bandViewList.get(currentBandIndex).onScaleEnd();
            }
        }

        /**
         * Scale start does not reselect; it acts on the band chosen by the last tap or drag, so a
         * pinch with nothing selected yet does nothing.
         */
        @Override
        public void onScaleStart(float scaleX) {
            if (currentBandIndex != INVALID_BAND_INDEX) {
                updateBandThumbs();
                bandViewList.get(currentBandIndex).onScaleStart(scaleX);
            }
        }

        @Override
        public void onTap(float x, float y) {
            selectBandNearest(x, y);

            if (currentBandIndex != INVALID_BAND_INDEX) {
                updateBandThumbs();
                bandViewList.get(currentBandIndex).onTap(x, y);
            }
        }

        /**
         * Called on the first single-pointer event seen while idle, before the detector knows
         * whether it becomes a tap or a drag.
         */
        @Override
        public void onTouch(float x, float y) {
            listener.onEqGraphTouched();
        }
    }

    /**
     * Built at field initialisation with a listener bound to this container; all gesture state
     * lives in the detector.
     */
    private final EqGestureDetector eqGestureDetector = new EqGestureDetector(new EqGestureListener());

    public EqContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Collects the band views from the nested RelativeLayout children.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RelativeLayout) {
                RelativeLayout container = (RelativeLayout) child;

                for (int j = 0; j < container.getChildCount(); j++) {
                    // onLayout runs on every layout pass, so the contains check keeps each band
                    // once; entries are never removed.
                    BandView band = (BandView) container.getChildAt(j);

                    if (!bandViewList.contains(band)) {
                        bandViewList.add(band);
                    }
                }
            }
        }
    }

    /**
     * Linear scan where the strict comparison keeps the earliest band on ties, e.g. distances 12,
     * 5, 5 select index 1; an empty list leaves the index unchanged.
     */
    private void selectBandNearest(final float x, final float y) {
        float lastDist = Float.MAX_VALUE;

        for (int i = 0; i < bandViewList.size(); i++) {
            float dist = bandViewList.get(i).getDpDistanceTo(x, y);

            if (dist < lastDist) {
                currentBandIndex = i;
                lastDist = dist;
            }
        }
    }

    public void cancelGesture() {
        eqGestureDetector.cancelGesture();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every event away from the child views, so bands only see touches
        // through the detector.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps ancestors such as a scroll container from taking over the gesture partway through.
        getParent().requestDisallowInterceptTouchEvent(true);
        return eqGestureDetector.onTouchEvent(event);
    }
}
