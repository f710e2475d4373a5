/*
 * Maps a MIME type to a file extension: the platform MimeTypeMap is asked first, and a small
 * built-in table of MPEG-4 audio types is used only when that lookup returns null.
 */
package com.galrera.motiv.usbaudiolib;

import android.webkit.MimeTypeMap;

import java.util.HashMap;

public class MimeTypeUtils {
    private static HashMap<String, String> mimeExtensionMap;
    static {
        mimeExtensionMap = new HashMap<String, String>();
        mimeExtensionMap.put("audio/mp4", "m4a");
        mimeExtensionMap.put("audio/mp4a-latm", "m4a");
    }

    public static String getExtensionFromMimeType(MimeTypeMap mimeTypeMap,
            String mimeType) {
        // Null or empty input returns null before either lookup runs.
        if (mimeType == null || mimeType.isEmpty()) {
            return null;
        }
        String result = mimeTypeMap.getExtensionFromMimeType(mimeType);
        if (result == null) {
            // The fallback lowercases the key, so "Audio/MP4" still yields "m4a".
            result = mimeExtensionMap.get(mimeType.toLowerCase());
        }
        return result;
    }
}
