/*
 * Answers the delete dialog opened from the track menu, using the shared MenuHelper's activity,
 * metadata and swipe handler. The playlist-name variant and the negative button do nothing.
 */
package media.playback;

import com.galrera.listening.musiclibrary.view.DeleteTrack;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.helper.MenuHelper;

public final class DeleteConfirmListener implements DialogHelper.DialogListener {

    public final MenuHelper menuHelper;

    public DeleteConfirmListener(MenuHelper menuHelper) {
        this.menuHelper = menuHelper;
    }

    @Override
    public void onPositiveButtonClick(int dialogID, String playlistName) {
    }

    @Override
    public void onPositiveButtonClick(int dialogID) {
        // Only the delete dialog acts, and only for tracks with a media URI. Other ids do
        // nothing.
        if (dialogID == DialogHelper.OPERATION_DELETE && this.menuHelper.mediaMetadata.getString("android.media.metadata.MEDIA_URI") != null) {
            // A new DeleteTrack is created for each confirmed delete; none is kept between clicks.
            new DeleteTrack().delete(this.menuHelper.activity, this.menuHelper.mediaMetadata, this.menuHelper.menuSwipeHandler);
        }
    }

    @Override
    public void onNegativeButtonClick() {

    }
}
