/*
 * Serves as a click listener that, on each click, asks NavigationUI to navigate navController up
 * using the given AppBarConfiguration.
 */
package app.navigation

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

// View.OnClickListener targets for navigateUp variants
// Kind 0: NavigationUI.navigateUp(navController, appBarConfiguration)
// Kind 1+: NavigationUI.navigateUp(navController, appBarConfiguration)
class NavigateUpListener(
    val navController: NavController,
    val configuration: AppBarConfiguration,
    val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view is not used, and the Boolean that navigateUp returns is discarded.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> NavigationUI.navigateUp(navController, configuration)
            else -> NavigationUI.navigateUp(navController, configuration)
        }
    }
}
