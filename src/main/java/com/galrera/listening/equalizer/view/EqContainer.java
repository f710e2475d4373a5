/*
 * Hosts the equalizer's band views and turns touches anywhere in the area into commands for one
 * band at a time. Every touch is taken from the children and passed to an EqGestureDetector, whose
 * callbacks arrive in the inner EqGestureListener. Band views are gathered from nested
 * RelativeLayout children during layout. A tap or drag start picks the band whose thumb is nearest
 * and marks it active, and the rest inactive. Later drag or scale callbacks go to that same band
 * through the shared currentBandIndex.
 */
package com.galrera.listening.equalizer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrera.listening.equalizer.view.custom.BandView;

import java.util.ArrayList;
import java.util.List;

public class EqContainer extends RelativeLayout {
    /**
     * No band has been picked yet; the index keeps this value only until the first tap or drag
     * start finds a band.
     */
    private static final int INVALID_BAND_INDEX = -1;
    private final List<BandView> bandViewList = new ArrayList<>();
    private int currentBandIndex = INVALID_BAND_INDEX;
    private final EqGestureDetector eqGestureDetector = new EqGestureDetector(new EqGestureListener());
    private Listener listener;
    public EqContainer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Asks the parent not to intercept later events, so an enclosing scrolling view cannot
        // take over a drag or pinch once it has begun.
        getParent().requestDisallowInterceptTouchEvent(true);

        return eqGestureDetector.onTouchEvent(motionEvent);
    }

    public void cancelGesture() {
        eqGestureDetector.cancelGesture();
    }

    /**
     * Only the band at currentBandIndex gets the active thumb and every other band is reset, so at
     * most one thumb is drawn large.
     */
    private void changeBandThumbProperties() {
        for (int eachBandViewIndex = 0; eachBandViewIndex < bandViewList.size(); eachBandViewIndex++)
            if (currentBandIndex == eachBandViewIndex)
                bandViewList.get(eachBandViewIndex).setActiveThumbProperties();
            else
                bandViewList.get(eachBandViewIndex).setInactiveThumbProperties();
    }

    /**
     * Picks the band whose thumb centre is nearest the touch, in dp; the strict less-than keeps
     * the lowest index on a tie. With thumbs 10 dp and 25 dp away, index 0 wins. With an empty
     * list the index keeps its previous value.
     */
    private void selectBandwidthMinDistanceTo(float x, float y) {
        float minDistance = Float.MAX_VALUE;
        for (int eachBandViewIndex = 0; eachBandViewIndex < bandViewList.size(); eachBandViewIndex++) {
            float distance = bandViewList.get(eachBandViewIndex).getDpDistanceTo(x, y);
            if (distance < minDistance) {
                currentBandIndex = eachBandViewIndex;
                minDistance = distance;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Collect the band views held by nested RelativeLayout children
        for (int eachChildIndex = 0; eachChildIndex < getChildCount(); eachChildIndex++)
            if (getChildAt(eachChildIndex) instanceof RelativeLayout)
                for (int eachSubChild = 0; eachSubChild < ((RelativeLayout) getChildAt(eachChildIndex)).getChildCount(); eachSubChild++) {
                    BandView view = (BandView) ((RelativeLayout) getChildAt(eachChildIndex)).getChildAt(eachSubChild);
                    // The list persists across layout passes, so this check stops a band being
                    // added again on each relayout; list order follows child order and is what
                    // currentBandIndex indexes.
                    if (!bandViewList.contains(view))
                        bandViewList.add(view);
                }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch before the children see it, so BandViews never get raw events and are
        // driven only through the callbacks below.
        return true;
    }

    public interface Listener {
        void onEqGraphTouched();
    }

    private class EqGestureListener implements EqGestureDetector.Listener {

        @Override
        public void onTouch(float x, float y) {
            listener.onEqGraphTouched();
        }

        @Override
        public void onTap(float x, float y) {
            selectBandwidthMinDistanceTo(x, y);
            if (currentBandIndex != INVALID_BAND_INDEX) {
                changeBandThumbProperties();
                bandViewList.get(currentBandIndex).onTap(x, y);
            }
        }

        @Override
        public void onDragStart(float x, float y) {
            selectBandwidthMinDistanceTo(x, y);
            if (currentBandIndex != INVALID_BAND_INDEX) {
                changeBandThumbProperties();
                bandViewList.get(currentBandIndex).onDragStart(x, y);
            }
        }

        @Override
        public void onDrag(float x, float y) {
            // Drag and scale updates do not reselect; they keep going to the band picked when the
            // gesture began.
            if (currentBandIndex != INVALID_BAND_INDEX)
                bandViewList.get(currentBandIndex).onDrag(x, y);
        }

        @Override
        public void onDragEnd() {
            if (currentBandIndex != INVALID_BAND_INDEX)
                bandViewList.get(currentBandIndex).onDragEnd();
        }

        @Override
        public void onScaleStart(float extentX) {
            // A pinch does not pick by distance; it acts on whichever band was selected last.
            if (currentBandIndex != INVALID_BAND_INDEX) {
                changeBandThumbProperties();
                bandViewList.get(currentBandIndex).onScaleStart(extentX);
            }
        }

        @Override
        public void onScale(float extentX) {
            if (currentBandIndex != INVALID_BAND_INDEX)
                bandViewList.get(currentBandIndex).onScale(extentX);
        }

        @Override
        public void onScaleEnd() {
            if (currentBandIndex != INVALID_BAND_INDEX)
                bandViewList.get(currentBandIndex).onScaleEnd();
        }

        @Override
        public void onCancelGesture() {
        }
    }
}
