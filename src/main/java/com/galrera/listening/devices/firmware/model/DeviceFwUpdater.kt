/*
 * Defines the contract for a per-device firmware updater, with default methods that forward to an
 * optional FirmwareUpdater. When firmwareUpdater is null, starting and aborting do nothing and
 * isUpdating reports false. Events reach callers through the nested Listener.
 */
package com.galrera.listening.devices.firmware.model

import android.util.Log
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader
import java.io.File

interface DeviceFwUpdater {

    /**
     * May be null; every default method that touches it uses a safe call.
     */
    val firmwareUpdater: FirmwareUpdater?

    fun setListener(listener: Listener)
    fun startUpdate(fwDownloader: FwDownloader) {
        // Any Throwable from Start is caught and only logged through logMessage, so a failing
        // start never propagates to the caller.
        try {
            Log.d(TAG, "startUpdate: ${fwDownloader.config.mServerUrl}")
            firmwareUpdater?.Start(fwDownloader)

        } catch (e: Throwable) {
            val cause = e.message ?: e.javaClass.name
            logMessage("Exception invoking setter: $cause")
        }
    }

    fun startUpdate(file: File) {
        try {
            Log.d(TAG, "startUpdate: $file")
            firmwareUpdater?.Start(file)

        } catch (e: Throwable) {
            val cause = e.message ?: e.javaClass.name
            logMessage("Exception invoking setter: $cause")
        }
    }

    val deviceName: String
    fun abortUpdate() {
        firmwareUpdater?.Abort()
    }

    fun isUpdating(): Boolean {
        return firmwareUpdater?.IsUpgrading() ?: false
    }

    /**
     * Returns true only while an update is running, and then skips the listener. Otherwise it
     * calls onDeviceDisconnected when the disconnected device matches device, and returns false. A
     * null disconnectedDevice returns false at once.
     */
    fun handleDeviceDisconnection(
        disconnectedDevice: ShureListeningDevice?,
        device: ShureListeningDevice,
        listener: Listener
    ): Boolean {
        disconnectedDevice ?: return false
        val updating = isUpdating()
        Log.d(TAG, "handleDeviceDisconnection:upgrading:$updating")
        if (updating) {
            return true
        }
        if (DeviceHelper.areDevicesSame(device, disconnectedDevice)) {
            listener.onDeviceDisconnected()
        }
        return false
    }


    interface Listener {
        fun onTransferProgress(
            startPercentage: Int,
            endPercentage: Int,
            progress: Double,
        )

        fun onDFUPhaseUpdate(
            phase: FirmwareUpdater.DFU_PHASE,
            startPercent: Int,
            endPercent: Int,
            timeSeconds: Int,
            dfuUnit: FirmwareUpdater.DFU_UNIT,
        )

        fun onDeviceDisconnected()
        fun onDeviceConnected()
        fun onUpdateError(error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?)
        fun onUpdateCompleted()
    }

    fun onDestroy()

    fun logMessage(message: String) {
        // Tags the warning with the implementing class's simple name, unlike the fixed TAG used by
        // the debug logs.
        Log.w(this::class.java.simpleName, message)
    }
}
private const val TAG = "DeviceFwUpdater"
