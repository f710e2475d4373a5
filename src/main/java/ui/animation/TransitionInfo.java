/*
 * Mutable holder with no behavior, grouping a view, a name and its TransitionValues with a
 * WindowId, Transition and Animator.
 */
package ui.animation;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class TransitionInfo {

    public View view;

    public String name;
    public TransitionValues values;

    public WindowId windowId;
    public Transition transition;
    public Animator animator;

}
