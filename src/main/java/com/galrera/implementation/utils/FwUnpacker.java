/*
 * Extracts zip firmware packages into a directory, either from a zip file path or from an app
 * asset. unpackContents streams each entry to disk, creates the directories it needs, and refuses
 * any entry whose canonical path falls outside the target. unpackContentsFromAssets first copies
 * the asset to a temporary file inside unpackPath, unpacks it with unpackContents, and deletes the
 * temporary file in a finally block.
 */
package com.galrera.implementation.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galrera.implementation.modules.fwUpdater.common.FirmwareUnpacker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FwUnpacker implements FirmwareUnpacker {

    public final Context context;

    public FwUnpacker(Context context) {
        this.context = context;
    }

    @Override
    public void unpackContents(@NonNull String zipPath, @NonNull String unpackPath) throws IOException {
        File f = new File(zipPath);
        File d = new File(unpackPath);

        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(f)))) {
            ZipEntry ze;
            byte[] bytesIn = new byte[8192];

            while ((ze = zin.getNextEntry()) != null) {
                File path = new File(d, ze.getName());
                // Reject entries that would be written outside the unpack directory
                String destPath = d.getCanonicalPath();
                String entryPath = path.getCanonicalPath();
                // With a target of /data/fw, the entry ../x.bin resolves to /data/x.bin, fails
                // both tests and throws. Comparing against the path plus a separator stops
                // /data/fw2 from passing as a prefix match.
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry outside of target directory: " + ze.getName());
                }
                // A directory entry needs its own path created, while a file entry needs its
                // parent created. mkdirs returning false is only an error if the directory still
                // does not exist.
                File parent = ze.isDirectory() ? path : path.getParentFile();
                if (!(parent.isDirectory() || parent.mkdirs())) {
                    throw new FileNotFoundException("Failed to ensure directory: " + parent.getAbsolutePath());
                }
                if (ze.isDirectory()) {
                    continue;
                }
                try (FileOutputStream fout = new FileOutputStream(path)) {
                    int size;
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // each file gets only its own bytes.
                    while ((size = zin.read(bytesIn)) != -1) {
                        fout.write(bytesIn, 0, size);
                    }
                }
            }
        }
    }

    @Override
    public void unpackContentsFromAssets(@NonNull String assetFileName, @NonNull String unpackPath) throws IOException {
        // The temporary zip is created inside unpackPath, so that directory must already exist and
        // briefly holds the copy while the package is unpacked.
        String zipPath = File.createTempFile("pack", "", new File(unpackPath)).getAbsolutePath();

        File outFile;
        byte[] buff = new byte[1024];
        int len;

        outFile = new File(zipPath);

        try {
            try (InputStream inputStream = context.getAssets().open(assetFileName)) {
                try (OutputStream outputStream = new FileOutputStream(outFile)) {
                    while ((len = inputStream.read(buff)) > 0) {
                        outputStream.write(buff, 0, len);
                    }
                }
            }

            unpackContents(zipPath, unpackPath);
        } finally {
            // The temporary copy is deleted even when copying or unpacking throws.
            outFile.delete();
        }
    }
}
