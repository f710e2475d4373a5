package com.galrera.listening.devices.helper

import android.content.res.AssetManager
import com.galrera.listening.ListeningApplication
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * support for the firmware update
 */
object FwPackageHelper {

    /**
     * extract firmware from the asset directory
     *
     * @param fwPath firmware path inside asset directory
     * @return fw update file
     */
    fun unpackFirmware(fwPath: String): File {
        val context = ListeningApplication.getAppContext()
        // The directory path repeats the asset path, so "fw/a.bin" extracts to
        // cacheDir/fw/a.bin/firmware<random>.bin.
        val mdir = File("${context.cacheDir.absolutePath}/$fwPath")

        if (!mdir.exists()) {
            mdir.mkdirs()
        } else {
            // Old extractions are deleted first, so only the new file is left in the directory.
            mdir.list()?.forEach { file ->
                File(mdir.toString() + File.separator + file).delete()
            }
        }

        // Create a temp file for the extracted firmware.
        val fw: File = File.createTempFile("firmware", ".${mdir.extension}", mdir)

        val buffer = ByteArray(1024)
        var read: Int
        val assetManager: AssetManager = context.assets
        assetManager.open(fwPath).use { inStream: InputStream ->

        FileOutputStream(fw).use { os ->
        do {
            read = inStream.read(buffer)
            // At end of stream read returns -1, which ends the copy.
            if (read <= 0) {
                break
            }
            os.write(buffer, 0, read)
        } while (true)
        }
        }
        return fw
    }
}
