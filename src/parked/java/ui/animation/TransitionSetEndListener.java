/*
 * Handles the end of a DynamicAnimation for the TransitionSet held in a shared
 * TransitionSetHolder; a cancelled end does nothing. An end value below 1.0 runs the set's q calls
 * with saved times, stores a new playTime and runs resetAction. An end value at or above 1.0 calls
 * m on the whole set.
 */
package ui.animation;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import app.dialogs.CallbackDispatcher;

public final class TransitionSetEndListener implements DynamicAnimation.OnAnimationEndListener {
    
    public final TransitionSetHolder state;

    public TransitionSetEndListener(TransitionSetHolder state) {
        this.state = state;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        TransitionSet set = state.transitionSet;
        if (!canceled) {
            CallbackDispatcher delegate = androidx.transition.o_2.b;
            // Float.compare ranks NaN above 1.0, so a NaN end value takes the else branch.
            if (Float.compare(value, 1.0F) < 0) {
                final long savedN = set.N;
                Transition first = set.getTransitionAt(0);
                Transition duplicate = first.H;
                first.H = null;
                // This call must read the old playTime before it is replaced by savedN two lines
                // down.
                set.q(-1L, state.playTime);
                set.q(savedN, -1L);
                state.playTime = savedN;
                Runnable params = state.resetAction;
                if (params != null) params.run();
                set.J.clear();
                if (duplicate != null) duplicate.m(duplicate, delegate, true);
            } else {
                set.m(set, delegate, false);
            }
        }
    }
}
