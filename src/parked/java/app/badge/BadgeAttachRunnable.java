/*
 * Attaches a badge drawable to the action menu item at a given index of a toolbar and draws it in
 * the given container. First it writes the toolbar-specific horizontal and vertical offsets from
 * Material's dimension resources into the badge. Next it attaches the badge through BadgeUtils.
 * Last it installs a BadgeAccessibilityDelegate, so the item's node reports the badge's content
 * description.
 */
package app.badge;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.internal.ToolbarUtils;

public final class BadgeAttachRunnable implements Runnable {
    public final BadgeDrawable badgeDrawable;
    public final FrameLayout container;
    public final int position;
    public final Toolbar toolbar;

    public BadgeAttachRunnable(BadgeDrawable badgeDrawable, Toolbar toolbar, int position, FrameLayout container) {
        this.toolbar = toolbar;
        this.position = position;
        this.badgeDrawable = badgeDrawable;
        this.container = container;
    }

    @Override
    public final void run() {
        int menuItemPosition = this.position;
        Toolbar toolbarView = this.toolbar;
        View actionMenuItemView;
        // If no action item view is found at that index, the run changes nothing at all, not even
        // the badge offsets.
        if ((actionMenuItemView = ToolbarUtils.getActionMenuItemView(toolbarView, menuItemPosition)) != null) {
            Resources resources = toolbarView.getResources();
            // Each offset is read in pixels and written into the badge, and both are set before
            // attachBadgeDrawable runs.
            int offset = resources.getDimensionPixelOffset(R.dimen.mtrl_badge_toolbar_action_menu_item_horizontal_offset);
            BadgeDrawable badge;
            (badge = this.badgeDrawable).j.a.F = offset;
            badge.j.b.F = offset;
            badge.k();
            offset = resources.getDimensionPixelOffset(R.dimen.mtrl_badge_toolbar_action_menu_item_vertical_offset);
            (badge = this.badgeDrawable).j.a.G = offset;
            badge.j.b.G = offset;
            badge.k();
            BadgeUtils.attachBadgeDrawable(badge, actionMenuItemView, this.container);
            // An existing platform delegate is wrapped rather than replaced, so its behavior still
            // runs before the badge's description is set; otherwise a plain delegate is used.
            if (ViewCompat.hasAccessibilityDelegate(actionMenuItemView)) {
                ViewCompat.setAccessibilityDelegate(actionMenuItemView, new BadgeAccessibilityDelegate(actionMenuItemView.getAccessibilityDelegate(), badge));
            } else {
                ViewCompat.setAccessibilityDelegate(actionMenuItemView, new BadgeAccessibilityDelegate(badge));
            }

        }
    }
}
