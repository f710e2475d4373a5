/*
 * Opens a recent-items screen on the given MusicBaseView, chosen by kind; the clicked View is
 * ignored.
 */
package musiclibrary.listeners;

import android.view.View;

import com.galrera.listening.musiclibrary.view.MusicBaseView;

public final class MusicBaseShortcutClickListener implements View.OnClickListener
{
    public final MusicBaseView view;
    public final int kind;

    /**
     * Constructor
     *
     * @param view - mediaBaseView
     */
    public MusicBaseShortcutClickListener(final MusicBaseView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * Opens the recently played or recently added screen.
     */
    @Override
    public final void onClick(final View view) {
        // Kind 0 opens recently played; every other kind, not just 1, opens recently added.
        switch(kind)
        {
            case 0:
                MusicBaseView.navigateToScreen(this.view, "MainActivity.RECENTLY_PLAYED");
                break;
            default:
                MusicBaseView.navigateToScreen(this.view, "MainActivity.RECENTLY_ADDED");
                break;
        }
    }
}
