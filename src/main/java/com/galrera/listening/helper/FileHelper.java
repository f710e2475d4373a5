/*
 * Small static file helpers: the last path segment of a path, a FLAC type check, a test for a
 * preset marker file, and rounding a duration up to whole seconds.
 */
package com.galrera.listening.helper;

import com.galrera.listening.ListeningApplication;

import java.io.File;
import java.util.Locale;

public class FileHelper {
    /**
     * "a/b/c.mp3" gives "c.mp3"; with no slash, lastIndexOf returns -1, so the whole string comes
     * back.
     */
    public static String getUriLastPathString(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * mimeType must not be null, since toLowerCase is called on it directly.
     */
    public static boolean isFlacFile(String mimeType) {
        return "flac".equals(mimeType.toLowerCase(Locale.getDefault()));
    }

    public static boolean isDbMigrationRequired() {
       File presetV3File = new File( ListeningApplication.getAppContext()
               .getExternalFilesDir(null)
               .getAbsolutePath() + File.separator
               + "Presets-3.0.1.json");
       // True while the preset JSON file is missing from the app's external files directory.
       return !presetV3File.exists();
    }

    /**
     * Rounds up to the next whole second and adds one even when the value is already whole: 1500
     * gives 2000, and 2000 gives 3000; zero stays zero.
     */
    public static long roundOffDuration(long duration){
        if(duration == 0)
            return 0;
        else
            return ((duration/1000)+1)*1000;
    }
}
