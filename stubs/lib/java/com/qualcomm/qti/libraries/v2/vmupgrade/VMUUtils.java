// Stand-in for the GAIA library's v2 VMUUtils (library not served by any registry), written from the app's calls;
// the byte helpers hand on to the library's v3 Utils present in the tree.
package com.qualcomm.qti.libraries.v2.vmupgrade;

import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUException;
import com.qualcomm.qti.libraries.v3.vmupgrade.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class VMUUtils {
    private VMUUtils() {
    }

    public static byte[] getBytesFromFile(File file) throws VMUException {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new VMUException("Cannot read " + file, e);
        }
    }

    /** The MD5 digest (16 bytes) of the file's content. */
    public static byte[] getMD5FromFile(File file) throws VMUException {
        try {
            return MessageDigest.getInstance("MD5").digest(getBytesFromFile(file));
        } catch (NoSuchAlgorithmException e) {
            throw new VMUException("MD5 not available", e);
        }
    }

    public static short extractShortFromByteArray(byte[] source, int offset, int length, boolean littleEndian) {
        return Utils.extractShortFromByteArray(source, offset, length, littleEndian);
    }

    public static String getHexadecimalString(int value) {
        return Utils.getHexadecimalString(value);
    }

    public static String getHexadecimalStringTwoBytes(int value) {
        return Utils.getHexadecimalStringTwoBytes(value);
    }
}
