/*
 * Runs one of several actions on a MusicBaseView, chosen by the kind fixed at construction; the
 * clicked View argument is ignored.
 */
package musiclibrary.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.galrera.listening.R_2;
import com.galrera.listening.musiclibrary.ui.MediaFilterMenu;
import com.galrera.listening.musiclibrary.view.MusicBaseView;

/**
 * Class for handling click events in {@link MusicBaseView} screens.
 *
 */
public final class MusicBaseClickListener implements View.OnClickListener
{
    public final MusicBaseView view;
    public final int kind;

    /**
     * Constructor
     *
     * @param view - mediaBaseView
     */
    public MusicBaseClickListener(final MusicBaseView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * Handles click events.
     */
    @Override
    public final void onClick(final View view) {
        switch(kind)
        {
            // Kind 0 goes back, and kinds 1 to 5 all open the same filter menu with the current
            // sort mode. Kind 6 clears the nested back stack, and any other kind handles a back
            // press.
            case 0:
                MusicBaseView.goBack(this.view);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                MediaFilterMenu.inflateMenu(this.view.getContext(), this.view.getParentView(), this.view.category, this.view.findViewById(R_2.id.menu_item), this.view.presenter.getSortMode(), this.view.filterCallback);
                break;
            case 6:
                this.view.unsubscribe();
                // Requires the view's fragment to be nested in a parent fragment.
                final FragmentManager childFragmentManager = this.view.fragment.getParentFragment().getChildFragmentManager();
                int i = 0;
                // The count is read once, and popBackStack only enqueues a pop, so the loop issues
                // one pop for each entry present at the start.
                final int backStackEntryCount = childFragmentManager.getBackStackEntryCount();
                while (i < backStackEntryCount) {
                    childFragmentManager.popBackStack();
                    ++i;
                }
                break;
            default:
                this.view.handleBackPress();
                break;
        }
    }
}
