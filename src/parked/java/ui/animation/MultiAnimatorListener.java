/*
 * Another AnimatorListenerAdapter whose kind chooses what each event does. Kind 0, built by the
 * two-argument constructor, adds the animator to the transition's C list at start and at end
 * removes it from both that list and the runningAnimators map. Kind 1 forwards start, cancel and
 * end to a ViewPropertyAnimatorListener, with the view from payload. Kind 2 closes a drawer at
 * end, and any other kind hides a view at end and then starts a follow-up AnimatorSet.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.transition.Transition;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The map becomes target and the transition payload, matching the casts in the kind 0
     * branches.
     */
    public MultiAnimatorListener(Transition transition, ArrayMap runningAnimators) {
        this.kind = 0;
        this.target = runningAnimators;
        this.payload = transition;
    }

    public MultiAnimatorListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0: {
                Transition transition = (Transition) payload;
                transition.C.add(animator);
                return;
            }
            case 1: {
                ((ViewPropertyAnimatorListener) target).onAnimationStart((View) payload);
                return;
            }
            default: {
                super.onAnimationStart(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 1: {
                ((ViewPropertyAnimatorListener) target).onAnimationCancel((View) payload);
                return;
            }
            default: {
                super.onAnimationCancel(animator);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                ArrayMap runningAnimators = (ArrayMap) target;
                // Removed from the map and from C, undoing the add made in onAnimationStart.
                runningAnimators.remove(animator);
                ((Transition) payload).C.remove(animator);
                return;
            }
            case 1: {
                ((ViewPropertyAnimatorListener) target).onAnimationEnd((View) payload);
                return;
            }
            case 2: {
                DrawerLayout drawerLayout = (DrawerLayout) target;
                View drawerView = (View) payload;
                // false closes without animating, so the drawer is shut as soon as this animation
                // ends.
                drawerLayout.closeDrawer(drawerView, false);

                // Restore the default scrim color.
                drawerLayout.setScrimColor(0x99_000000);
                return;
            }
            default: {
                View view = (View) target;
                // The view is set GONE before the follow-up set starts; for these kinds target
                // must be a View and payload an AnimatorSet.
                view.setVisibility(View.GONE);
                AnimatorSet animatorSet = (AnimatorSet) payload;
                animatorSet.start();
                return;
            }
        }
    }
}
