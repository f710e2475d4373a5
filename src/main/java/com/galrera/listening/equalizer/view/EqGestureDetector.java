/*
 * Turns a raw MotionEvent stream into tap, drag and two-finger horizontal pinch callbacks through
 * a small state machine. Each event goes to the current State, which may replace itself and then
 * call the Listener. Idle leads to Touched or Scaling by pointer count, and Touched becomes
 * Dragging after enough movement or ends as a tap. cancelGesture moves Touched, Dragging or
 * Scaling to Cancelled, which swallows events until the gesture ends. The action field is scratch
 * space the states share for the event being handled.
 */
package com.galrera.listening.equalizer.view;

import android.view.MotionEvent;

public class EqGestureDetector {
    /**
     * Pixels a single finger must move from its first contact before a touch becomes a drag: from
     * (100, 100) to (118, 124) is sqrt(18² + 24²) = 30, which starts a drag.
     */
    private static final float START_DRAG_DISTANCE = 30.0f;
    private final Listener listener;
    private State state = new Idle();
    private int action;

    public EqGestureDetector(Listener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        state.onTouchEvent(motionEvent);

        return true;
    }

    public void cancelGesture() {
        state.cancelGesture();
    }

    public interface Listener {
        void onTap(float x, float y);

        void onTouch(float x, float y);

        void onDragStart(float x, float y);

        void onDrag(float x, float y);

        void onDragEnd();

        void onScaleStart(float extentX);

        void onScale(float extentX);

        void onScaleEnd();

        void onCancelGesture();
    }

    private void setState(State state) {
        this.state = state;
    }

    /**
     * Horizontal span between the first two pointers, used as the pinch size: fingers at x = 200
     * and x = 50 give 150. Every caller first checks that the event has two pointers.
     */
    private float getExtentX(MotionEvent motionEvent) {
        MotionEvent.PointerCoords pc0 = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords pc1 = new MotionEvent.PointerCoords();
        motionEvent.getPointerCoords(0, pc0);
        motionEvent.getPointerCoords(1, pc1);
        return Math.abs(pc0.x - pc1.x);
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private interface State {
        boolean onTouchEvent(MotionEvent motionEvent);

        void cancelGesture();
    }

    private class Idle implements State {
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            if (motionEvent.getPointerCount() == 1) {
                // The state is switched before the listener is told. A listener that calls
                // cancelGesture inside the callback therefore cancels the new gesture instead of
                // reaching Idle, which ignores it.
                setState(new Touched(motionEvent.getX(), motionEvent.getY()));
                listener.onTouch(motionEvent.getX(), motionEvent.getY());
            } else if (motionEvent.getPointerCount() == 2) {
                setState(new Scaling());
                listener.onScaleStart(getExtentX(motionEvent));
            }
            return true;
        }

        @Override
        public void cancelGesture() {

        }
    }

    private class Touched implements State {
        /**
         * Where the first finger landed; both a tap and a drag start report this point, not where
         * the finger is when the gesture is recognised.
         */
        private final float x0, y0;

        Touched(float x, float y) {
            x0 = x;
            y0 = y;
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            action = motionEvent.getAction();
            if (motionEvent.getPointerCount() == 1) {
                if (action == MotionEvent.ACTION_MOVE) {
                    if (distance(x0, y0, motionEvent.getX(), motionEvent.getY()) >= START_DRAG_DISTANCE) {
                        setState(new Dragging());
                        listener.onDragStart(x0, y0);
                        // The drag start goes out at the first contact point, so the band is
                        // chosen where the finger landed; one onDrag then brings it to the current
                        // position.
                        listener.onDrag(motionEvent.getX(), motionEvent.getY());
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    setState(new Idle());
                    listener.onTap(x0, y0);
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    setState(new Idle());
                    listener.onCancelGesture();
                }
            } else if (motionEvent.getPointerCount() == 2) {
                setState(new Scaling());
                listener.onScaleStart(getExtentX(motionEvent));
            }
            return true;
        }

        @Override
        public void cancelGesture() {
            setState(new EqGestureDetector.Cancelled());
            listener.onCancelGesture();
        }

    }

    private class Dragging implements State {
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            action = motionEvent.getAction();
            // Events with more than one pointer are ignored, so a second finger does not turn a
            // drag into a pinch.
            if (motionEvent.getPointerCount() == 1) {
                if (action == MotionEvent.ACTION_MOVE)
                    listener.onDrag(motionEvent.getX(), motionEvent.getY());
                else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    setState(new Idle());
                    listener.onDragEnd();
                }
            }
            return true;
        }

        @Override
        public void cancelGesture() {
            setState(new EqGestureDetector.Cancelled());
            listener.onCancelGesture();
        }

    }

    private class Scaling implements State {
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_CANCEL) {
                setState(new Idle());
                listener.onCancelGesture();
            } else if (motionEvent.getPointerCount() == 2) {
                // Any two-pointer event, including the one where a finger lifts, reports a new
                // extent. After that, with one finger left, nothing is reported until it lifts and
                // onScaleEnd fires.
                listener.onScale(getExtentX(motionEvent));
            } else if (motionEvent.getPointerCount() == 1 && action == MotionEvent.ACTION_UP) {
                setState(new Idle());
                listener.onScaleEnd();
            }
            return true;
        }

        @Override
        public void cancelGesture() {
            setState(new EqGestureDetector.Cancelled());
            listener.onCancelGesture();
        }
    }

    /**
     * Swallows the rest of a cancelled gesture until the last pointer lifts or the stream is
     * cancelled, so leftover moves cannot start a new gesture.
     */
    private class Cancelled implements State {
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_CANCEL
                    || (motionEvent.getPointerCount() == 1 && action == MotionEvent.ACTION_UP)) {
                setState(new Idle());
            }
            return true;
        }

        @Override
        public void cancelGesture() {
        }
    }
}
