/*
 * Drives the home library list. It holds the displayed id list, the edit and add-songs flags, and
 * a map of which libraries are selected. loadLibraryList fills the list from the model and marks
 * each library in the full set as selected when it is shown. editClicked then swaps in the full
 * set so every library appears with a checkbox, toggleSelection flips single entries, and
 * doneClicked rebuilds the shown list from the selected entries and saves it. Outside edit mode, a
 * row click resolves to a category string that is passed to the view.
 */
package com.galrera.listening.musiclibrary.home.presenter;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.musiclibrary.home.model.HomeModel;
import com.galrera.listening.musiclibrary.home.types.HomeLibrary;
import com.galrera.listening.musiclibrary.home.view.HomeAdapter;
import com.galrera.listening.musiclibrary.home.view.HomeScreenView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the music library home screen.
 */

public class HomePresenterImpl implements HomePresenter {


    public final HomeScreenView view;
    public final HomeModel model;

    /**
     * Holds every known library id from HomeLibrary. Its iteration order becomes the row order in
     * edit mode.
     */
    public final List allLibraries;
    public ArrayList libraryList = new ArrayList();

    public boolean editMode;

    public boolean addSongsMode;

    /**
     * The map keeps insertion order, so doneClicked saves the selected ids in the order they were
     * first put here. That is the allLibraries order once loadLibraryList has run.
     */
    public final LinkedHashMap <Integer, Boolean> selectionMap = new LinkedHashMap<>();

    public HomePresenterImpl(HomeScreenView homeScreenView, HomeModel homeModel) {
        view = homeScreenView;
        model = homeModel;

        allLibraries = HomeLibrary.getAllLibs();
    }

    @Override
    public void bindRowViewAtPosition(int position, HomeAdapter.HomeRowView rowView) {
        int library = (int) libraryList.get(position);
        rowView.setTitle(HomeLibrary.getLibraryName(ListeningApplication.getAppContext(), library));
        rowView.setIcon(HomeLibrary.getLibraryIcon(library));
        // Because && short-circuits, the map is read only in edit mode. A row shows as checked
        // only when its entry is true.
        boolean isChecked = editMode && selectionMap.get(library);
        if (editMode) {
            rowView.showCheckbox();
        } else {
            rowView.hideCheckbox();
        }
        rowView.setChecked(isChecked);
    }

    @Override
    public String getMusicCategory(int libraryId) {
        switch(libraryId) {
            case 0:
                return "MainActivity.ARTIST";
            case 1:
                return "MainActivity.ALBUM";
            case 2:
                return "MainActivity.TRACKS";
            case 3:
                return "MainActivity.PLAYLIST";
            case 4:
                return "MainActivity.COMPOSER";
            case 5:
                return "MainActivity.GENRE";
            case 6:
                return "MainActivity.FOLDER";
            // Ids outside 0 to 6 return null, which HomeView.onItemClicked ignores.
            default:
                return null;
        }
    }

    @Override
    public int getLibraryId(int position) {
        return (int) libraryList.get(position);
    }

    @Override
    public int getRowCount() {
        return libraryList.size();
    }

    @Override
    public void itemClicked(int row) {
        int libraryId = getLibraryId(row);
        // In edit mode a click only toggles the row's checkbox and never navigates.
        if (isEditMode()) {
            toggleSelection(row);
            return;
        }
        String musicCategory = getMusicCategory(libraryId);
        view.onItemClicked(musicCategory);
    }

    @Override
    public void toggleSelection(int row) {
        int id = getLibraryId(row);
        if (selectionMap.containsKey(id)) {
            boolean isSelected = !selectionMap.get(id);
            selectionMap.put(id, isSelected);
        } else {
            selectionMap.put(id, true);
        }
        // indexOf returns the first row holding this id, so it matches row unless the id appears
        // twice.
        view.notifyItemChanged(libraryList.indexOf(id));
    }

    @Override
    public void inflateView() {
        view.inflateView();
    }

    public List<Integer> getLibraryList() {
        return libraryList;
    }

    @Override
    public void loadLibraryList() {
        List<Integer> loadedList = model.getLibraryList();
        // The model's list is copied, so the later clear and addAll calls change only this copy.
        libraryList = new ArrayList<>(loadedList);
        view.onDataLoaded();

        // Every selection is reset to match what is shown. With allLibraries [0,1,2] and a loaded
        // list [2,0], the map becomes 0 true, 1 false, 2 true.
        for (Object l : allLibraries) {
            Integer lib = (Integer) l;
            boolean isChecked = libraryList.contains(lib);
            selectionMap.put(lib, isChecked);
        }
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void doneClicked() {
        editMode = false;
        // The list is cleared and refilled in place rather than replaced, so getLibraryList keeps
        // returning the same object.
        libraryList.clear();

        for (Map.Entry<Integer, Boolean> library : selectionMap.entrySet()) {
            Integer id = library.getKey();
            if (library.getValue()) {
                libraryList.add(id);
            }
        }

        // Continuing the example, checking 1 saves [0,1,2] in map order, not the earlier [2,0]
        // order.
        model.saveLibraryList(libraryList);
    }

    @Override
    public void editClicked() {
        editMode = true;
        libraryList.clear();
        // Every library becomes a row so unselected ones can be checked. HomeView calls
        // notifyDataSetChanged right after this.
        libraryList.addAll(allLibraries);
    }

    @Override
    public void cancelEditMode() {
        model.cancelEditMode();
    }

    @Override
    public void endAddSongsMode() {
        model.endAddSongsMode();
    }

    @Override
    public boolean isAddSongsMode() {
        return addSongsMode;
    }

    @Override
    public void setAddSongsMode(boolean addSongsMode) {
        this.addSongsMode = addSongsMode;
    }
}
