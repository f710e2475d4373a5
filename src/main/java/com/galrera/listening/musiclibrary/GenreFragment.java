/*
 * Supplies the genre category to the shared BaseFragment screen, which uses it to inflate its menu
 * and configure the library view.
 */
package com.galrera.listening.musiclibrary;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

import org.jetbrains.annotations.NotNull;

/**
 * Music library screen for genres.
 */
public class GenreFragment extends BaseFragment {
    @Override
    @NotNull
    public MediaCategory getCategory() {
        return MediaCategory.GENRE;
    }
}
