/*
 * Forwards player-menu events from MenuHelper to whichever fragment currently sits in
 * mainContainer of the view's activity. Each of the three callbacks repeats the lookup at call
 * time rather than caching a fragment, so events follow whatever is shown; when the container
 * holds nothing or a fragment that is not a PlayerMenuListener, the event is dropped silently.
 */
package app.mainscreen.listeners;

import androidx.fragment.app.Fragment;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.mainscreen.view.MainScreenView;
import com.galrera.listening.musiclibrary.PlayerMenuListener;
import com.galrera.listening.player.helper.MenuHelper;

/**
 * Player-menu callback bridge. Each callback resolves the current fragment in
 * {@code mainContainer} and forwards to it when it is a {@link PlayerMenuListener}.
 */
public final class PlayerMenuActionBridge implements MenuHelper.PlayerMenuActionListener {

    public final MainScreenView view;

    public PlayerMenuActionBridge(MainScreenView view) {
        this.view = view;
    }

    @Override
    public void setPlaylistDialogShowing(boolean isShowing) {
        // findFragmentById returns null for an empty container; null fails the instanceof check
        // below, so the cast cannot throw.
        Fragment currentFragment = MainScreenView.activityOf(view).getSupportFragmentManager().
                findFragmentById(ResourceIds.id.mainContainer);
        if (currentFragment instanceof PlayerMenuListener) {
            ((PlayerMenuListener) currentFragment).setPlaylistDialogShowing(isShowing);
        }
    }

    @Override
    public void subscribe() {
        // subscribe and unsubscribe map onto subscribeOnMenuEvent and unsubscribeOnMenuEvent of
        // the current fragment, which may be a different fragment between the two calls.
        Fragment currentFragment = MainScreenView.activityOf(view).getSupportFragmentManager().
                findFragmentById(ResourceIds.id.mainContainer);
        if (currentFragment instanceof PlayerMenuListener) {
            ((PlayerMenuListener) currentFragment).subscribeOnMenuEvent();
        }
    }

    @Override
    public void unsubscribe() {
        Fragment currentFragment = MainScreenView.activityOf(view).getSupportFragmentManager().
                findFragmentById(ResourceIds.id.mainContainer);
        if (currentFragment instanceof PlayerMenuListener) {
            ((PlayerMenuListener) currentFragment).unsubscribeOnMenuEvent();
        }
    }
}
