/*
 * Contract for asking that a track be deleted, given its delete data and content id.
 */
package com.galrera.listening.player.presenter;

public interface PlayerMenuPresenter {

    void deleteTrack(String deleteData, long contentId);

}
