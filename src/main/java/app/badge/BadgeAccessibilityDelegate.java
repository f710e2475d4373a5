/*
 * Puts a badge drawable's content description on the accessibility node of the view it is attached
 * to. BadgeAttachRunnable picks the constructor by whether the view already has a platform
 * delegate.
 */
package app.badge;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.badge.BadgeDrawable;

public final class BadgeAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BadgeDrawable drawable;
    public final int mode;

    /**
     * The compat base calls through to the wrapped platform delegate, so that delegate's node
     * setup still runs and only the description is replaced afterwards.
     */
    public BadgeAccessibilityDelegate(android.view.View.AccessibilityDelegate delegate, BadgeDrawable drawable) {
        super(delegate);
        this.mode = 0;
        this.drawable = drawable;
    }

    public BadgeAccessibilityDelegate(BadgeDrawable drawable) {
        super();
        this.mode = 1;
        this.drawable = drawable;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Both branches do the same thing; mode only records which constructor was used.
        switch(this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(this.drawable.getContentDescription());
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(this.drawable.getContentDescription());
        }

    }
}
