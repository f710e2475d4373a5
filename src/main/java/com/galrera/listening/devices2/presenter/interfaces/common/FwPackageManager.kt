/*
 * Looks up the newest firmware version and package file for a device model; the file may be null.
 */
package com.galrera.listening.devices2.presenter.interfaces.common

import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.VersionId

import java.io.File

interface FwPackageManager {
    fun getLatestFwVersion(deviceModel: DeviceModel) : VersionId
    fun getLatestFwPackage(deviceModel: DeviceModel) : File?
}
