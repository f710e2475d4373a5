/*
 * Accessibility action that closes an open drawer of a DrawerLayout and returns whether it
 * actually did so.
 */
package app.accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;

public final class CloseDrawerCommand implements AccessibilityViewCommand {
    public final DrawerLayout drawerLayout;

    public CloseDrawerCommand(final DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final boolean perform(final View view, final CommandArguments arguments) {
        final DrawerLayout drawerLayout = this.drawerLayout;
        // A drawer that is locked open stays open, so the action returns false for it just as it
        // does for a closed drawer.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(view);
            return true;
        }
        return false;
    }
}
