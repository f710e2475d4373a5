// Stand-in for the GAIA library's v3 BytesUtils (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.utils;

public final class BytesUtils {
    private BytesUtils() {
    }

    /** The unsigned byte at the index, or 0 when the array is shorter. */
    public static int getUINT8(byte[] bytes, int index) {
        return bytes != null && index < bytes.length ? bytes[index] & 0xFF : 0;
    }
}
