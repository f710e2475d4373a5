package com.galrera.listening.musiclibrary;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

import org.jetbrains.annotations.NotNull;

/**
 * Music library screen for recently added music.
 */
public class RecentlyAddedFragment extends BaseFragment {
    /**
     * Selects the recently added category that the shared library view shows.
     */
    @Override
    @NotNull
    public MediaCategory getCategory() {
        return MediaCategory.RECENT_ADDED;
    }
}
