/*
 * Turns a stream of MotionEvents into tap, drag and horizontal pinch callbacks with a small state
 * machine. The current State object receives each event and replaces itself through
 * transitionToState. Idle moves to Touched on one pointer or to Scaling on two. Touched becomes
 * Dragging after 30 units of movement, returns to Idle with a tap on lift, or switches to Scaling
 * when a second pointer appears. cancelGesture sends an active gesture to Cancelled, which
 * swallows events until lift or ACTION_CANCEL.
 */
package com.galrera.listening.equalizer2.view.eq_graph.view;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class EqGestureDetector {

    /**
     * Distance in event coordinates a finger must move from its start before a touch becomes a
     * drag; moving by dx 18 and dy 24 gives exactly 30 and starts it.
     */
    private static final float START_DRAG_DISTANCE = 30;

    public interface Listener {

        void onCancelGesture();

        void onDrag(float x, float y);

        void onDragEnd();

        void onDragStart(float x, float y);

        void onScale(float scaleX);

        void onScaleEnd();

        void onScaleStart(float scaleX);

        void onTap(float x, float y);

        void onTouch(float x, float y);
    }

    private State state = new Idle();
    private final Listener listener;
    /**
     * Scratch value each state writes and reads within a single onTouchEvent call.
     */
    private int action;

    public interface State {
        void cancelGesture();
        void onTouchEvent(MotionEvent event);
    }

    public class Idle implements State {

        @Override
        public void cancelGesture() {

        }

        /**
         * The action is not checked, so whatever single-pointer event arrives first starts
         * Touched; three or more pointers are ignored.
         */
        @Override
        public void onTouchEvent(MotionEvent event) {
            if (event.getPointerCount() == 1) {
                transitionToState(new Touched(event.getX(), event.getY()));
                listener.onTouch(event.getX(), event.getY());
            } else if (event.getPointerCount() == 2) {
                transitionToState(new Scaling());
                listener.onScaleStart(getPointerSpanX(event));
            }
        }
    }

    public class Touched implements State {

        /**
         * Start point used for the drag threshold and passed to onDragStart and onTap instead of
         * the current position.
         */
        private final float x0;
        private final float y0;

        public Touched(float x0, float y0) {
            this.x0 = x0;
            this.y0 = y0;
        }

        @Override
        public void cancelGesture() {
            transitionToState(new Cancelled());
            listener.onCancelGesture();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            action = event.getAction();
            // A system cancel returns straight to Idle rather than Cancelled, because no more
            // events of this gesture follow.
            if (action == MotionEvent.ACTION_CANCEL) {
                transitionToState(new Idle());
                listener.onCancelGesture();
            } else if (event.getPointerCount() == 1) {
                if (action == MotionEvent.ACTION_MOVE) {
                    final float distanceBetweenPoints = distanceBetweenPoints(x0, y0, event.getX(), event.getY());
                    if (distanceBetweenPoints >= START_DRAG_DISTANCE) {
                        transitionToState(new Dragging());
                        // Selection uses where the finger landed, then onDrag gets the current
                        // point at once so the movement covered by the threshold is not lost.
                        listener.onDragStart(x0, y0);
                        listener.onDrag(event.getX(), event.getY());
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    transitionToState(new Idle());
                    listener.onTap(x0, y0);
                }
            } else if (event.getPointerCount() == 2) {
                // A second finger switches to scaling with no tap or drag start reported.
                transitionToState(new Scaling());
                listener.onScaleStart(getPointerSpanX(event));
            }
        }
    }

    public class Scaling implements State {

        @Override
        public void cancelGesture() {
            transitionToState(new Cancelled());
            listener.onCancelGesture();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            action = event.getAction();
            if (action == MotionEvent.ACTION_CANCEL) {
                transitionToState(new Idle());
                listener.onCancelGesture();
            } else if (event.getPointerCount() == 2) {
                // Every two-pointer event, including pointer down and up actions, reports the
                // current span; three or more pointers are ignored.
                listener.onScale(getPointerSpanX(event));
            } else if (event.getPointerCount() == 1 && action == MotionEvent.ACTION_UP) {
                transitionToState(new Idle());
                listener.onScaleEnd();
            }
        }
    }

    public class Dragging implements State {

        @Override
        public void cancelGesture() {
            transitionToState(new Cancelled());
            listener.onCancelGesture();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            action = event.getAction();
            if (action == MotionEvent.ACTION_CANCEL) {
                transitionToState(new Idle());
                listener.onCancelGesture();
            } else if (event.getPointerCount() == 1) {
                if (action == MotionEvent.ACTION_MOVE) {
                    listener.onDrag(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_UP) {
                    transitionToState(new Idle());
                    listener.onDragEnd();
                }
            }
        }
    }

    public class Cancelled implements State {

        /**
         * Cancelling again is a no-op, as it is in Idle.
         */
        @Override
        public void cancelGesture() {

        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            action = event.getAction();
            // No callback is made. The cancelled gesture ends when the last finger lifts or the stream
            // is cancelled.
            if (action == MotionEvent.ACTION_CANCEL
                    || (event.getPointerCount() == 1 && action == MotionEvent.ACTION_UP)) {
                transitionToState(new Idle());
            }
        }
    }

    public EqGestureDetector(@NonNull Listener listener) {
        this.listener = listener;
    }

    /**
     * States switch before calling the listener, so a callback that calls cancelGesture acts on
     * the new state.
     */
    private void transitionToState(State state) {
        this.state = state;
    }

    private float distanceBetweenPoints(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void cancelGesture() {
        state.cancelGesture();
    }

    /**
     * Always true so the view keeps receiving the rest of the stream after the down event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        state.onTouchEvent(event);
        return true;
    }

    // Horizontal distance between the first two pointers.
    private float getPointerSpanX(MotionEvent event) {
        final MotionEvent.PointerCoords pc0 = new MotionEvent.PointerCoords();
        final MotionEvent.PointerCoords pc1 = new MotionEvent.PointerCoords();
        // Indices 0 and 1 are pointer indices, and callers reach here only with exactly two
        // pointers; the absolute value ignores finger order, e.g. x of 300 and 120 gives 180.
        event.getPointerCoords(0, pc0);
        event.getPointerCoords(1, pc1);
        return Math.abs(pc0.x - pc1.x);
    }
}
