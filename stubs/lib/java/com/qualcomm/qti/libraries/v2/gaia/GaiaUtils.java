// Stand-in for the GAIA library's v2 GaiaUtils (library not served by any registry), written from the app's calls;
// the byte helpers hand on to the library's v3 Utils present in the tree.
package com.qualcomm.qti.libraries.v2.gaia;

import com.qualcomm.qti.libraries.v3.vmupgrade.utils.Utils;

import java.nio.charset.StandardCharsets;

public final class GaiaUtils {
    private GaiaUtils() {
    }

    public static int extractIntFromByteArray(byte[] source, int offset, int length, boolean littleEndian) {
        return Utils.extractIntFromByteArray(source, offset, length, littleEndian);
    }

    public static short extractShortFromByteArray(byte[] source, int offset, int length, boolean littleEndian) {
        return Utils.extractShortFromByteArray(source, offset, length, littleEndian);
    }

    public static void copyIntIntoByteArray(int value, byte[] target, int offset, int length, boolean littleEndian) {
        Utils.copyIntIntoByteArray(value, target, offset, length, littleEndian);
    }

    /** UTF-8 text of length bytes from offset; throws IndexOutOfBoundsException when they are not there. */
    public static String extractStringFromByteArray(byte[] source, int offset, int length) {
        return new String(source, offset, length, StandardCharsets.UTF_8);
    }
}
