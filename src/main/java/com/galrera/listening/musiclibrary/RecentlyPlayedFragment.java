package com.galrera.listening.musiclibrary;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

import org.jetbrains.annotations.NotNull;

/**
 * Music library screen for recently played music.
 */
public class RecentlyPlayedFragment extends BaseFragment {
    /**
     * Selects the recently played category that the shared library view shows.
     */
    @Override
    @NotNull
    public MediaCategory getCategory() {
        return MediaCategory.RECENT_PLAYED;
    }
}
