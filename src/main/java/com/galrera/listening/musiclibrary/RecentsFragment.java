/*
 * Library screen for the RECENT category, whose options items BaseFragment does not forward.
 * newInstance carries an add-songs flag in the arguments.
 */
package com.galrera.listening.musiclibrary;

import android.os.Bundle;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

import org.jetbrains.annotations.NotNull;

/**
 * Music library screen for recents.
 */
public class RecentsFragment extends BaseFragment {

    /**
     * Stores the flag under "add_songs", the same key HomeFragment reads; BaseFragment passes
     * these arguments to the model.
     */
    public static RecentsFragment newInstance(boolean addSongsMode) {
        RecentsFragment fragment = new RecentsFragment();

        Bundle args = new Bundle();
        args.putBoolean("add_songs", addSongsMode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @NotNull
    public MediaCategory getCategory() {
        return MediaCategory.RECENT;
    }
}
