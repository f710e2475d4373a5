/*
 * Forwards track deletion from the player menu to a MediaLoader it owns. It registers itself as
 * that loader's delete listener, so success, with the affected row count, or failure is passed
 * back to the MenuHelper given at construction.
 */
package com.galrera.listening.player.presenter;

import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.player.helper.MenuHelper;

import java.util.List;

public class PlayerMenuMenuPresenterImpl implements PlayerMenuPresenter, MediaLoader.DeleteListener {

    public final MenuHelper menuHelper;
    public final MediaLoader mediaLoader;

    public PlayerMenuMenuPresenterImpl(MenuHelper menuHelper) {
        this.menuHelper = menuHelper;
        mediaLoader = new MediaLoader();
        mediaLoader.setDeleteListener(this);
    }

    @Override
    public void createDeleteRequest(List<Object> listItems) {

    }

    @Override
    public void deleteTrack(String deleteData, long contentId) {
        mediaLoader.deleteTrack(deleteData, contentId);
    }

    @Override
    public void onDeleted(int rowsAffected) {
        menuHelper.onDeleted(rowsAffected);
    }

    @Override
    public void onDeleteFailed() {
        menuHelper.onDeleteOperationFailed();
    }
}
