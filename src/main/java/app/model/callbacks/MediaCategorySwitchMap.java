/*
 * Lookup table that turns media categories into small case numbers for switch statements, filled
 * once when the class loads.
 */
package app.model.callbacks;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

public abstract class MediaCategorySwitchMap {
    /**
     * Indexed by ordinal and sized to hold every constant; TRACK maps to 1 through PLAYLIST to 6,
     * and any category not listed stays 0, so a switch on the looked-up value sends it to its
     * default branch.
     */
    public static final int[] $SwitchMap$com$shure$listening$musiclibrary$ui$MediaCategory = new int[MediaCategory.values().length];

    static {
        // Each entry is set in its own try, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed, leaving that slot 0 while the others still fill.
        try {
            $SwitchMap$com$shure$listening$musiclibrary$ui$MediaCategory[MediaCategory.TRACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$shure$listening$musiclibrary$ui$MediaCategory[MediaCategory.ALBUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$shure$listening$musiclibrary$ui$MediaCategory[MediaCategory.ARTIST_ALBUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$shure$listening$musiclibrary$ui$MediaCategory[MediaCategory.COMPOSER_ALBUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$shure$listening$musiclibrary$ui$MediaCategory[MediaCategory.GENRE_ALBUM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$shure$listening$musiclibrary$ui$MediaCategory[MediaCategory.PLAYLIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
