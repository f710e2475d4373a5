/*
 * A one-shot pre-draw callback that, just before the next frame, lets an ExpandableBehavior apply
 * the widget's current expanded state to the dependency view. It does this only if the behavior's
 * c field still equals the id hint captured when the listener was made.
 */
package app.material.behavior;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View dependency;
    public final int expandedComponentIdHint;
    public final ExpandableWidget expandableWidget;

    public ExpandablePreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableWidget expandableWidget) {
        this.behavior = expandableBehavior;
        this.dependency = view;
        this.expandedComponentIdHint = i;
        this.expandableWidget = expandableWidget;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes the callback fire only once, even though the view tree keeps
        // drawing.
        this.dependency.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.c == this.expandedComponentIdHint) {
            ExpandableWidget expandableWidget = this.expandableWidget;
            expandableBehavior.a((View) expandableWidget, this.dependency, expandableWidget.isExpanded(), false);
        }
        // Returning false cancels this one draw pass, so the frame is drawn again after the state
        // has been applied.
        return false;
    }
}
