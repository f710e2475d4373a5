/*
 * Contract for reading and saving the ordered home library id list and for ending playlist-edit
 * modes.
 */
package com.galrera.listening.musiclibrary.home.model;

import java.util.List;

public interface HomeModel {

    List<Integer> getLibraryList();

    void endAddSongsMode();

    void cancelEditMode();

    void saveLibraryList(List<Integer> library);
}
