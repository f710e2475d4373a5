package app.ui.listeners;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.i_2;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.galrera.listening.musiclibrary.home.view.HomeView;

/**
 * One listener for several widgets: kind picks the branch, and target must be the type that branch
 * casts to, or the click throws ClassCastException.
 */
public final class SwitchClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                HomeView homeView = (HomeView)this.target;
                // The add-songs callback is cancelled even when there is no parent fragment to
                // pop.
                homeView.addSongsCallback.onCancelOperation();
                Fragment parentFragment;
                if ((parentFragment = homeView.fragment.getParentFragment()) != null) {
                    FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                    // The count is read once, and each popBackStack call queues one pop, so the
                    // whole stack is cleared.
                    int backStackEntryCount = childFragmentManager.getBackStackEntryCount();

                    for(int i = 0; i < backStackEntryCount; ++i) {
                        childFragmentManager.popBackStack();
                    }
                }
                break;
        case 1:
                BottomSheetDialog dialog = (BottomSheetDialog)this.target;
                // Clicks are ignored unless p is set and the dialog is showing.
                if (dialog.p && dialog.isShowing()) {
                    if (!dialog.r) {
                        // android.R.attr.windowCloseOnTouchOutside
                        TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        // If the theme does not set the attribute, the default true lets the click
                        // cancel the dialog.
                        dialog.q = attributes.getBoolean(0, true);
                        attributes.recycle();
                        dialog.r = true;
                    }

                    if (dialog.q) {
                        dialog.cancel();
                    }
                }
                break;
        case 2:
                ActionBarDrawerToggle toggle = (ActionBarDrawerToggle)this.target;
                if (toggle.f) {
                    DrawerLayout drawerLayout = toggle.b;
                    int lockMode = drawerLayout.getDrawerLockMode(8388611);
                    // The drawer is closed only when visible and its lock mode is not 2; otherwise
                    // it is opened unless the lock mode is 1.
                    if (drawerLayout.isDrawerVisible(8388611) && lockMode != 2) {
                        drawerLayout.closeDrawer(8388611);
                    } else if (lockMode != 1) {
                        drawerLayout.openDrawer(8388611);
                    }
                } else {
                    // While f is false, the click goes to the listener in j, and does nothing if
                    // none is set.
                    View.OnClickListener clickListener = toggle.j;
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
                break;
        case 3:
                i_2 controller = (i_2)this.target;
                Message message;
                // Each stored message is copied before sending, so the stored one is never sent
                // itself and stays usable for later clicks.
                if (view == controller.o && (message = controller.q) != null) {
                    message = Message.obtain(message);
                } else if (view == controller.s && (message = controller.u) != null) {
                    message = Message.obtain(message);
                } else if (view == controller.w && (message = controller.y) != null) {
                    message = Message.obtain(message);
                } else {
                    message = null;
                }

                if (message != null) {
                    message.sendToTarget();
                }

                // Sent on every click, even when the clicked view matched none of the three
                // buttons.
                controller.P.obtainMessage(1, controller.b).sendToTarget();
                break;
        case 4:
                ((ActionMode)this.target).finish();
                break;
        case 5:
                ((Toolbar)this.target).collapseActionView();
                break;
        case 6:
                ((Preference)this.target).l(view);
                break;
        case 7:
                MaterialCalendar calendar = (MaterialCalendar)this.target;
                // The value switches between 1 and 2; any other value ignores the click.
                if (calendar.l == 2) {
                    calendar.g(1);
                } else if (calendar.l == 1) {
                    calendar.g(2);
                }
                break;
        case 8:
                NavigationMenuItemView itemView = (NavigationMenuItemView)view;
                NavigationMenuPresenter presenter = (NavigationMenuPresenter)this.target;
                // Menu updates stay suspended while the action runs, and the menu view is
                // refreshed at most once afterwards.
                presenter.setUpdateSuspended(true);
                MenuItemImpl itemData = itemView.getItemData();
                boolean performed = presenter.i.performItemAction(itemData, presenter, 0);
                boolean updateMenu = false;
                // Only a checkable item whose action was performed changes the menu; a null item
                // changes nothing.
                if (itemData != null && itemData.isCheckable() && performed) {
                    presenter.k.b(itemData);
                    updateMenu = true;
                }

                presenter.setUpdateSuspended(false);
                if (updateMenu) {
                    presenter.updateMenuView(false);
                }
                break;
        default:
                // Any kind above 8 lands here, and the view must be a NavigationBarItemView.
                MenuItem menuItem = ((NavigationBarItemView)view).getItemData();
                NavigationBarMenuView menuView = (NavigationBarMenuView)this.target;
                if (!menuView.J.performItemAction(menuItem, menuView.I, 0)) {
                    menuItem.setChecked(true);
                }
        }

    }
}
