/*
 * Forwards a navigation bar item selection to NavigationUI, which moves navController to the
 * destination matching the item.
 */
package app.navigation

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView

class NavDestinationListener(
    val navController: NavController,
    val animate: Boolean,
) : NavigationBarView.OnItemSelectedListener {
    /**
     * Returns NavigationUI's result and passes the animate flag through unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, navController, animate)
}
