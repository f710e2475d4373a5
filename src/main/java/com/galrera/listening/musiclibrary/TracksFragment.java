/*
 * Supplies the track category to the shared BaseFragment screen, which uses it to inflate its menu
 * and configure the library view.
 */
package com.galrera.listening.musiclibrary;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

import org.jetbrains.annotations.NotNull;

/**
 * Music library screen for tracks.
 */
public class TracksFragment extends BaseFragment {

    @Override
    @NotNull
    public MediaCategory getCategory() {
        return MediaCategory.TRACK;
    }
}
