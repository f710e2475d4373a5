/*
 * Routes dialog button presses to the detail screen's presenter by operation code; codes that
 * aren't tested are ignored, and the negative button does nothing.
 */
package callbacks;

import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;

import java.util.ArrayList;

/**
 * The detail screen's dialogs: create or rename the playlist, delete the checked tracks from it
 * (or the track of the item menu), delete the playlist.
 */
public final class DialogListener implements DialogHelper.DialogListener {
    public final MusicDetailBaseView view;

    public DialogListener(MusicDetailBaseView view) {
        this.view = view;
    }

    @Override
    public void onPositiveButtonClick(int operation, String name) {
        if (operation == DialogHelper.OPERATION_CREATE) {
            view.presenter.createPlaylist(name);
        } else if (operation == DialogHelper.OPERATION_RENAME) {
            view.presenter.renamePlaylist(name, new ArrayList<>());
        }
    }

    @Override
    public void onPositiveButtonClick(int operation) {
        if (operation == DialogHelper.OPERATION_DELETE) {
            // In edit mode with checked rows, the checked ids and their play orders go as parallel
            // arrays and edit mode ends. Otherwise, including edit mode with nothing checked, only
            // the selected item is deleted.
            if (view.presenter.isEditMode() && !view.adapter.checkedTrackIds.isEmpty()) {
                view.presenter.removeTracksFromPlaylist(view.adapter.checkedTrackIds.toArray(new String[0]),
                        view.adapter.checkedPlayOrders.toArray(new Long[0]));
                view.exitEditMode();
            } else {
                MusicDetailBaseView.deleteSelectedItem(view);
            }
        } else if (operation == DialogHelper.OPERATION_DELETE_PLAYLIST) {
            view.presenter.deletePlaylist();
        }
    }

    @Override
    public void onNegativeButtonClick() {
    }
}
