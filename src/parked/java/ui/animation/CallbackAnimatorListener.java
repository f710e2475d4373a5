/*
 * Serves as one AnimatorListenerAdapter for many unrelated owners: kind, fixed at construction,
 * picks the branch in each callback, and target is cast to the type that branch needs. Each event
 * method switches on kind and passes the kinds it doesn't handle to the adapter's empty default.
 * Repeat kinds 10 to 12 step an index through a progress indicator's indicatorColors. Kind 4
 * builds a circular reveal cache at start and destroys it at end, and kind 3 resets the same
 * ActionBarOverlayLayout fields on cancel or end. The other end kinds clear animator references,
 * pass STATE_HIDDEN to sheets or restore views.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.internal.StateListAnimator;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.motion.MaterialBottomContainerBackHelper;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.tooltip.TooltipDrawable;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;

import progress.CircularIndicatorState;
import progress.LinearIndicatorState;
import progress.ProgressIndicatorState;

public final class CallbackAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    /**
     * The kind must match the target's type for each event that kind handles; a mismatch shows up
     * as ClassCastException only when that event fires.
     */
    public CallbackAnimatorListener(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 10: {
                super.onAnimationRepeat(animator);
                CircularIndicatorState spec = (CircularIndicatorState) target;
                // The index wraps modulo the color count; example with 3 colors and g at 1: (1 +
                // 4) % 3 = 2. An empty indicatorColors array would divide by zero.
                spec.g = (spec.g + 4) % spec.f.indicatorColors.length;
                return;
            }
            case 11: {
                super.onAnimationRepeat(animator);
                LinearIndicatorState spec = (LinearIndicatorState) target;
                // Steps by one instead of four; example with 2 colors: f goes 0, 1, 0, 1 on
                // successive repeats.
                spec.f = (spec.f + 1) % spec.e.indicatorColors.length;
                spec.g = true;
                return;
            }
            case 12: {
                super.onAnimationRepeat(animator);
                ProgressIndicatorState spec = (ProgressIndicatorState) target;
                spec.g = (spec.g + 1) % spec.f.indicatorColors.length;
                spec.h = true;
                return;
            }
            default: {
                super.onAnimationRepeat(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
           case 3: {
               ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
               // Cancel and end (kind 3 below) do the same reset, so these fields are cleared
               // however the animation stops.
               layout.B = null;
               layout.o = false;
               return;
           }
           default: {
               super.onAnimationCancel(animator);
           }
       }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 4: {
                CircularRevealWidget view = (CircularRevealWidget) target;
                view.buildCircularRevealCache();
                return;
            }
            default: {
                super.onAnimationStart(animator);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: { // Transition
                Transition transition = (Transition) target;
                // The listener removes itself after the call, so a reused animator no longer
                // reports to this transition.
                transition.g();
                animator.removeListener(this);
                return;
            }
            case 1: { // HideBottomViewOnScrollBehavior
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
                behavior.n = null;
                return;
            }
            case 2: { // BottomSheetBehavior
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                behavior.l(BottomSheetBehavior.STATE_HIDDEN);
                Reference<View> reference = behavior.b0;
                // The view is reached through a Reference that may be cleared, so both the
                // reference and its referent are checked before requestLayout.
                if (reference != null && reference.get() != null) {
                    reference.get().requestLayout();
                }
                return;
            }
            case 3: { // ActionBarOverlayLayout
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.B = null;
                layout.o = false;
                return;
            }
            case 4: { // CircularRevealWidget
                CircularRevealWidget view = (CircularRevealWidget) target;
                view.destroyCircularRevealCache();
                return;
            }
            case 5: { // StateListAnimator
                StateListAnimator stateListAnimator = (StateListAnimator) target;
                // Cleared only if c still holds this animator, so a newer animator stored there in
                // the meantime is kept.
                if (stateListAnimator.c == animator) {
                    stateListAnimator.c = null;
                }
                return;
            }
            case 6: { // d_2
                super.onAnimationEnd(animator);
                com.google.android.material.slider.d_2 slider = (com.google.android.material.slider.d_2) target;
                ViewOverlayImpl contentViewOverlay = ViewUtils.getContentViewOverlay(slider);
                // Each tooltip label in q_3 is removed from the slider's content-view overlay once
                // the animation ends.
                for (TooltipDrawable label : slider.q_3) {
                    contentViewOverlay.remove(label);
                }
                return;
            }
            case 7: { // i_2
                com.google.android.material.textfield.i_2 layout = (com.google.android.material.textfield.i_2) target;
                layout.q();
                layout.r.start();
                return;
            }
            case 8: { // MaterialBottomContainerBackHelper
                MaterialBottomContainerBackHelper helper = (MaterialBottomContainerBackHelper) target;
                // Translation and back progress both return to 0, so the container is left with no
                // offset and no back progress.
                helper.b.setTranslationY(0);
                helper.updateBackProgress(0);
                return;
            }
            case 9: {
                View view = (View) target;
                // Unlike the other kinds, a null target is allowed here and simply skipped.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 13: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // Same steps as kind 2 for a side sheet: STATE_HIDDEN first, then a layout request
                // on the referenced view if it is still alive.
                behavior.a(SideSheetBehavior.STATE_HIDDEN);
                Reference<View> reference = behavior.v;
                if (reference != null && reference.get() != null) {
                    reference.get().requestLayout();
                }
                return;
            }
            case 14: {
                ExpandableTransformationBehavior foo = (ExpandableTransformationBehavior) target;
                foo.e = null;
                return;
            }
            default: {
                super.onAnimationEnd(animator);
            }
        }
    }
}
