/*
 * Answers firmware queries with constant values; only TELSTAR is reported one build newer than
 * other models.
 */
package com.galrera.listening.devices2.model.simulation

import com.galrera.listening.devices2.presenter.interfaces.common.FwPackageManager
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.VersionId
import java.io.File

class FwPackageMgrSimulator: FwPackageManager {
    override fun getLatestFwVersion(deviceModel: DeviceModel): VersionId {
        return if(deviceModel == DeviceModel.TELSTAR) {
            VersionId(1, 0, 0, 1)
        }
        else {
            VersionId(1, 0, 0, 0)
        }
    }

    override fun getLatestFwPackage(deviceModel: DeviceModel): File {
        // Every model gets the null device path, so reading this file yields no bytes on Unix-like
        // systems.
        return File("/dev/null")
    }
}
