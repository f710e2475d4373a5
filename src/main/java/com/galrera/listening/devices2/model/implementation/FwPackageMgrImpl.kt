/*
 * Locates the firmware package bundled in the app's assets for a device model, and reports that
 * package's version. getCurrentFwPackagePath lists the model's asset folder and takes the first
 * entry. getLatestFwVersion matches that path against the folder plus the model's filename regex
 * and parses the first capture group. getLatestFwPackage hands the same path to
 * FwPackageHelper.unpackFirmware. An IO error or an empty folder gives an empty path, and a path
 * that fails the regex gives version 0.0.0.0.
 */
package com.galrera.listening.devices2.model.implementation

import android.content.Context

import com.galrera.listening.devices.helper.FwPackageHelper
import com.galrera.listening.devices2.presenter.interfaces.common.FwPackageManager
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.VersionId

import java.io.File
import java.io.IOException
import java.util.regex.Pattern

private const val FW_DIR = "fw/"
private const val DENALI_FW_PATH = FW_DIR + "denali"
private const val TELSTAR_FW_PATH = FW_DIR + "telstar"
private const val SYVEREN_FW_PATH = FW_DIR + "syveren"
private const val APOLLO_FW_PATH = FW_DIR + "apollo"

/**
 * In each pattern, capture group 1 is the version text, and the remaining groups are not read by
 * this class.
 */
private const val DENALI_FW_FILENAME_PATTERN = "A50_([0-9|.]*)_(.*)_(.*).bin"
private const val TELSTAR_FW_FILENAME_PATTERN = "ATW1_([0-9|.]*)_(.*)_(.*).bin"
private const val SYVEREN_FW_FILENAME_PATTERN = "AITW1_([0-9|.]*)_(.*).bin"
private const val APOLLO_FW_FILENAME_PATTERN = "ATW2_([0-9|.]*)_(.*).bin"

class FwPackageMgrImpl(val context: Context) : FwPackageManager {

    override fun getLatestFwVersion(deviceModel: DeviceModel): VersionId {
        val fwPackNameRegex = "${getFwDir(deviceModel)}${File.separator}${getFwFilePattern(deviceModel)}"
        val fwFilePath = getCurrentFwPackagePath(deviceModel)
        val m = Pattern.compile(fwPackNameRegex).matcher(fwFilePath)
        // matches() requires the entire string to fit, so an empty path from a failed lookup falls
        // through to 0.0.0.0.
        return if (m.matches()) {
            val versionString = m.group(1)
            if (versionString != null) {
                VersionId.fromString(versionString)
            } else {
                VersionId(0, 0, 0, 0)
            }
        } else {
            VersionId(0, 0, 0, 0)
        }
    }

    override fun getLatestFwPackage(deviceModel: DeviceModel): File? {
        return FwPackageHelper.unpackFirmware(getCurrentFwPackagePath(deviceModel))
    }

    private fun getCurrentFwPackagePath(deviceModel: DeviceModel): String {
        try {
            val fwDir = getFwDir(deviceModel)
            // AssetManager.list returns entry names relative to fwDir, which is why the folder is
            // prefixed again below.
            val fwFiles = context.assets.list(fwDir)
            if (fwFiles != null && fwFiles.isNotEmpty()) {
                // Only the first name that list returns is used, so other files in the folder are
                // ignored.
                val fwPackName = fwFiles[0]
                return "${fwDir}${File.separator}$fwPackName"
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun getFwDir(deviceModel: DeviceModel): String {
        // Models without a mapping get an empty folder, and getFwFilePattern gives them an empty
        // pattern as well.
        return when (deviceModel) {
            DeviceModel.DENALI -> DENALI_FW_PATH
            DeviceModel.TELSTAR -> TELSTAR_FW_PATH
            DeviceModel.SYVEREN -> SYVEREN_FW_PATH
            DeviceModel.APOLLO -> APOLLO_FW_PATH
            else -> ""
        }
    }

    private fun getFwFilePattern(deviceModel: DeviceModel): String {
        return when (deviceModel) {
            DeviceModel.DENALI -> DENALI_FW_FILENAME_PATTERN
            DeviceModel.TELSTAR -> TELSTAR_FW_FILENAME_PATTERN
            DeviceModel.SYVEREN -> SYVEREN_FW_FILENAME_PATTERN
            DeviceModel.APOLLO -> APOLLO_FW_FILENAME_PATTERN
            else -> ""
        }
    }
}
