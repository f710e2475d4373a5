package com.galrera.implementation.modules.fwUpdater.common;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Interface to represent unpack operations for firmware update package.
 */
public interface FirmwareUnpacker {

    /**
     * Unzip firmware package file to the path passed from SDK user.
     *
     * @param zipPath   path to the firmware package zip file.
     * @param unpackPath path where file contents will be unpacked.
     * @throws IOException thrown for any IO errors.
     */
    void unpackContents(@NonNull String zipPath, @NonNull String unpackPath) throws IOException;

    /**
     * Unpack the contents of firmware packages
     *
     * @param assetFileName asset path file name for list file
     * @param unpackPath   path where file contents will be unpacked
     *
     * @throws IOException - thrown for any IO errors
     */
    void unpackContentsFromAssets(@NonNull String assetFileName, @NonNull String unpackPath) throws IOException;
}
