package com.galrera.listening.musiclibrary.model;

/**
 * Types of sources for media.
 */
public enum MediaSource {
    // Media is stored locally on the device
    LOCAL,

    DRIVE;

    /**
     * Same as name(), so valueOf(toString()) gives back the constant.
     */
    @Override
    public String toString() {
        return name();
    }
}
