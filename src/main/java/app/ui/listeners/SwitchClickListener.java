/*
 * A single click listener class that serves several unrelated targets, with the kind fixed at
 * construction choosing the action in onClick.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrera.listening.musiclibrary.home.view.HomeView;

/**
 * Click listener picked by kind; kind 0: the cancel icon of the home screen in add-songs mode,
 * 4: finishes an action mode, 5: collapses a toolbar's action view.
 */
public final class SwitchClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target must be the type its kind casts to, HomeView, ActionMode or Toolbar, or onClick
     * throws ClassCastException; kinds other than 0, 4 and 5 do nothing.
     */
    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                HomeView homeView = (HomeView)this.target;
                // The add-songs callback is told of the cancel before the back stack is emptied,
                // which is the same emptying that HomeMenuItemClickListener's done action
                // performs.
                homeView.addSongsCallback.onCancelOperation();
                Fragment parentFragment;
                if ((parentFragment = homeView.fragment.getParentFragment()) != null) {
                    FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                    // Read once because each popBackStack only queues a pop; the loop queues one
                    // pop per entry, and nothing happens when there is no parent fragment.
                    int backStackEntryCount = childFragmentManager.getBackStackEntryCount();

                    for(int i = 0; i < backStackEntryCount; ++i) {
                        childFragmentManager.popBackStack();
                    }
                }
                break;
            case 4:
                ((ActionMode)this.target).finish();
                break;
            case 5:
                ((Toolbar)this.target).collapseActionView();
                break;
            default:
                break;
        }

    }
}
