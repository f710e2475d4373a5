package app.navigation

import android.view.MenuItem
import android.view.View
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView

/**
 * Navigates to the selected item's destination and then closes the
 * [navigationView]'s container: an [Openable] parent is closed, otherwise an
 * enclosing bottom sheet is hidden.
 */
class NavViewItemSelectedListener(
    val navigationView: NavigationView,
    val navController: NavController,
    val animate: Boolean,
) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val handled = NavigationUI.onNavDestinationSelected(item, navController, animate)
        // The container stays open when navigation fails, so the menu remains visible.
        if (handled) {
            val parent = (navigationView as View).parent
            if (parent is Openable) {
                parent.close()
            } else {
                // Applies only when the parent isn't Openable; with no bottom sheet behavior
                // found, nothing is closed.
                NavigationUI.findBottomSheetBehavior(navigationView)
                    ?.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
        // This value also decides whether the item is shown as selected.
        return handled
    }
}
