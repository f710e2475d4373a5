/*
 * Contract between the home view and its presenter. It covers the row count, binding and clicks
 * for the library list, plus the edit-mode and add-songs-mode state that the view queries and
 * toggles.
 */
package com.galrera.listening.musiclibrary.home.presenter;

import com.galrera.listening.musiclibrary.home.view.HomeAdapter;

public interface HomePresenter {

    String getMusicCategory(int libraryId);

    int getLibraryId(int row);

    void bindRowViewAtPosition(int row, HomeAdapter.HomeRowView homeRowView);

    int getRowCount();

    void itemClicked(int row);

    void toggleSelection(int row);

    void inflateView();

    void loadLibraryList();

    boolean isEditMode();

    void doneClicked();

    void editClicked();

    void cancelEditMode();

    void endAddSongsMode();

    boolean isAddSongsMode();

    void setAddSongsMode(boolean addSongsMode);
}
