/*
 * Describes a device's firmware: its live and earlier versions, and the version bundled as an app
 * asset. The bundled version comes from matching the first file in the asset folder against
 * getFwDir plus getFwFilePattern. The shared flag defaultAppVersionEnabled can bypass that lookup.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.devices.ServerPackageNameMapping
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

/**
 * Common firmware info
 */
interface FirmwareInfo {

    fun getDevice(): ShureListeningDevice
    fun getModelName(): String = ServerPackageNameMapping.getFwUpdateModelName(getDevice())

    fun getDeviceFwVersion(): String
    fun getAppFwVersion(): String? {
            // For one specific model name the shared flag is cleared, and nothing here sets it
            // back, so every later call on any device does the asset lookup.
            if (getDevice().GetModelName().equals("AONIC TW1")) {
                defaultAppVersionEnabled = false
            }
            if (defaultAppVersionEnabled) {
                return "0.0.0.0"
            }
            val fileName = getCurrentFwPackagePath()
            if (fileName != null) {
                // Example: with folder fw/chibi and path fw/chibi/A40_1.2.3_a_b.bin, the whole
                // path matches and group 1 gives 1.2.3. A path that fails the full match yields
                // null.
                val p = Pattern.compile(getFwDir() + File.separator + getFwFilePattern())
                val m = p.matcher(fileName)
                if (m.matches()) {
                    return m.group(1)
                }
            }
            return null
        }

    fun getFwDir(): String
    fun getFwFilePattern(): String
    fun getCurrentFwPackagePath(): String? {
            try {
                val fileList = ListeningApplication.getAppContext().assets.list(getFwDir())
                return if (fileList.isNullOrEmpty()) {
                    null
                } else {
                    getFwDir() + File.separator + fileList[0]
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

    fun getDevicePrevVersion(): String
    fun getReleaseNoteLink(): String
}
