/*
 * Adapts DeleteTrack's callback to the player menu: each delete request, with the track's path and
 * id, is forwarded unchanged to the MenuHelper's presenter.
 */
package media.playback;

import com.galrera.listening.musiclibrary.view.DeleteTrack;
import com.galrera.listening.player.helper.MenuHelper;

public final class DeleteTrackCallback implements DeleteTrack.DeleteOperationCallback {

    public final MenuHelper menuHelper;

    public DeleteTrackCallback(MenuHelper menuHelper) {
        this.menuHelper = menuHelper;
    }

    @Override
    public void deleteTrack(String path, long id) {
        this.menuHelper.presenter.deleteTrack(path, id);
    }
}
