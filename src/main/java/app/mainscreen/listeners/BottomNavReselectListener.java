package app.mainscreen.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrera.listening.mainscreen.view.MainScreenView;

/**
 * Clears the library back-stack on a re-tap of the active bottom-nav entry.
 */
public final class BottomNavReselectListener
        implements BottomNavigationView.OnNavigationItemReselectedListener {

    public final MainScreenView view;

    public BottomNavReselectListener(MainScreenView view) {
        this.view = view;
    }

    /**
     * Only the back stack is cleared on a re-tap; the tab fragment is not recreated.
     */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
        view.clearBackStack();
    }
}
