/*
 * Adjusts a host view's accessibility node in a way chosen by mode, always after the compat base
 * has filled it in. Modes 1 and 3 drop collection info, mode 2 marks the node not scrollable, and
 * mode 0 clears the content description.
 */
package app.badge;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ToolbarAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int mode;

    public ToolbarAccessibilityDelegate(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Wraps an existing platform delegate, which the base calls through to, and always uses mode
     * 0.
     */
    public ToolbarAccessibilityDelegate(android.view.View.AccessibilityDelegate delegate) {
        super(delegate);
        this.mode = 0;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        switch(this.mode) {
            case 1:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo((Object)null);
                break;
            case 2:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setScrollable(false);
                break;
            case 3:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo((Object)null);
                break;
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription((CharSequence)null);
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                int[] attrs = DrawerLayout.J;
                int importance = ViewCompat.getImportantForAccessibility(host);
                // 2 and 4 are View's IMPORTANT_FOR_ACCESSIBILITY_NO and NO_HIDE_DESCENDANTS; for
                // these the node is given no parent, while for auto or yes it keeps whatever
                // parent it already has.
                if (importance == 4 || importance == 2) {
                    info.setParent((View)null);
                }
        }

    }
}
