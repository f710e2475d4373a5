package com.galrera.listening.musiclibrary.view;

/**
 * Implementation class for {@code DeleteTrack.DeleteOperationCallback} and defines the abstract
 * method {@code deleteTrack}
 */
public final class MusicBaseDeleteCallback implements DeleteTrack.DeleteOperationCallback {

    private final MusicBaseView musicBaseView;

    public MusicBaseDeleteCallback(final MusicBaseView musicBaseView) {
        this.musicBaseView = musicBaseView;
    }

    /**
     * Passes the track to delete on to the presenter.
     *
     * @param mediaId Passes the value of the mediaID which should be deleted.
     * @param audioId Identifier of the item which has to be deleted.
     */
    @Override
    public void deleteTrack(String mediaId, long audioId) {
        // The presenter is read at call time, so it must already be set on the view before a
        // delete runs.
        musicBaseView.presenter.deleteTrack(mediaId, audioId);
    }
}
