/*
 * Reads a composer entry's media id and extras and starts the album query for it. The has_composer
 * extra decides whether the id holds a composer name or a numeric artist id, and the query only
 * starts when generateNonValidComposer is true.
 */
package com.galrera.listening.musiclibrary.model.data.composer;

import android.os.Bundle;

import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;

public class ComposerFetchHelper {

    private static final String HAS_COMPOSER = "has_composer";

    public static void fetchComposerDetail(MusicLoader ml, String mediaId, Bundle extra, boolean generateNonValidComposer) {
        String composerName = null;
        // -1 stays in place on the composer-name path, where fetchComposerAlbum matches by name
        // and ignores the id.
        long composerId = -1 ;
        boolean hasComposer = extra.getBoolean(HAS_COMPOSER, false);
        if (hasComposer)
            composerName = MediaIdHelper.getComposerName(mediaId);
        else {
            // Element 1 of the split media id is the artist id; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            final String id = MediaIdHelper.splitMediaId(mediaId)[1];
            composerId = Long.parseLong(id);
        }
        if (generateNonValidComposer)
            ComposerDataHelper.fetchComposerAlbum(ml, composerName, mediaId, hasComposer, composerId);
    }
}
