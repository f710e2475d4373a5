/*
 * Records which control last triggered a skip to the previous track, either the skip button or the
 * artwork slider, in one lazily created, process-wide instance. Only getInstance is synchronized;
 * reading and setting the current source are not.
 */
package com.galrera.listening.player.helper;

public class SkipToPreviousSourceManager {

    public enum SkipSource {
        SOURCE_SKIP_BUTTON,
        SOURCE_ARTWORK_VIEW_SLIDER
    }

    public static SkipToPreviousSourceManager instance = null;
    /**
     * Stays null until a source is set.
     */
    public SkipSource currentSkipSource;

    public static synchronized SkipToPreviousSourceManager getInstance() {
        if (instance == null) {
            instance = new SkipToPreviousSourceManager();
        }
        return instance;
    }

    public SkipSource getCurrentSkipSource() {
        return currentSkipSource;
    }

    public void setCurrentSkipSource(SkipSource skipSource) {
        currentSkipSource = skipSource;
    }
}
