package callbacks;

import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView;
import com.galrera.listening.musiclibrary.view.DeleteTrack;

/**
 * Deletes a track picked on a detail screen through the presenter.
 */
public final class DeleteListener implements DeleteTrack.DeleteOperationCallback {
    public final MusicDetailBaseView view;

    public DeleteListener(MusicDetailBaseView view) {
        this.view = view;
    }

    @Override
    public void deleteTrack(String mediaId, long trackId) {
        view.presenter.deleteTrack(mediaId, trackId);
    }
}
