// Stand-in for the GAIA library's v3 ChunkSize (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.upgrade.data;

/** Bytes of image data per upgrade data message: the default to use and the most available. */
public class ChunkSize {
    /** What fits in an RFCOMM frame of 263 bytes after framing and message headers. */
    public static final int INITIAL = 251;

    private int defaultSize = INITIAL;
    private int available = INITIAL;

    public int getDefault() {
        return defaultSize;
    }

    public void setDefault(int size) {
        defaultSize = size;
    }

    public void setAvailable(int size) {
        available = size;
    }
}
