/*
 * Reacts to the music library's dialog buttons by calling back into MusicBaseView and its
 * presenter. The text variant creates or renames a playlist, and the no-text variant deletes the
 * current item or the playlist. The negative button unsubscribes, but only when the playlist
 * dialog is the one shown.
 */
package musiclibrary.listeners;

import android.app.Dialog;

import com.galrera.listening.helper.SdkHelper;
import com.galrera.listening.musiclibrary.view.MusicBaseView;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;

import java.util.List;

public final class MusicBaseDialogListener implements DialogHelper.DialogListener
{
    public final MusicBaseView view;

    /**
     * Clicking the negative button unsubscribes the presenter when the playlist dialog is shown.
     */
    @Override
    public final void onNegativeButtonClick() {
        if (this.view.isPlaylistDialogInstance()) {
            this.view.presenter.unsubscribe();
        }
    }

    /**
     * Clicking the positive button creates a playlist (dialog 1) or renames one (dialog 0).
     */
    @Override
    public final void onPositiveButtonClick(final int dialogId, final String text) {
        if (DialogHelper.OPERATION_CREATE == dialogId) {
            // The name is given to the menu controls before the playlist is created.
            view.menuControls.setPlaylistName(text);
            final List playlistNames = MusicBaseView.getPlaylistNames(view);
            // From Android 11 only the name is passed; on older versions the playlist names
            // fetched above are passed with it.
            if (SdkHelper.isAtleastAndroid11()) {
                view.presenter.createPlaylist(text);
            }
            else {
                view.presenter.createPlaylist(text, playlistNames);
            }
            // The playlist dialog is dismissed after creation, and only if one is held.
            final Dialog playlistDialog = view.playlistDialog;
            if (playlistDialog != null) {
                playlistDialog.dismiss();
            }
        }
        else if (dialogId == DialogHelper.OPERATION_RENAME) {
            MusicBaseView.renameCurrentPlaylist(view, text);
        }
    }

    /**
     * Clicking a positive dialog button deletes the current item (dialog 2) or the playlist (dialog 3).
     */
    @Override
    public final void onPositiveButtonClick(final int dialogId) {
        // Ids other than the two delete operations return with no effect.
        if (dialogId != DialogHelper.OPERATION_DELETE) {
            if (dialogId != DialogHelper.OPERATION_DELETE_PLAYLIST) {
                return;
            }
            view.deletePlaylist();
        }
        else {
            MusicBaseView.deleteCurrentItem(view);
        }
    }

    /**
     * Constructor
     */
    public MusicBaseDialogListener(final MusicBaseView musicBaseView) {
        this.view = musicBaseView;
    }
}
