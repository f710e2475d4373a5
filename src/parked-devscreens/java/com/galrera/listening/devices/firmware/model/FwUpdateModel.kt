package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader

/**
 * Model interface for firmware update screen
 */
internal interface FwUpdateModel {
    val phoneBatteryPercentage: Int

    /**
     * Nullable, unlike appFwVersion and deviceFwVersion.
     */
    val newFwVersion: String?
    val deviceMinimumBatteryLevel : Int

    val isPeerDisconnected: Boolean

    val releaseNoteLink: String
    /**
     * Non-null here while FirmwareInfo.appFwVersion can be null, so implementations must supply a
     * fallback.
     */
    val appFwVersion: String
    val deviceFwVersion: String

    val deviceName: String
    val modelName: String

    val isUpdating: Boolean

    val isAppUpdateAvailable: Boolean

    fun startUpdate(fwDownloader: FwDownloader)
    fun startUpdate()

    fun stopUpdate()
    fun stopDevice()
    fun onDestroy()
    fun onUpdateDoneClicked()

    fun setListener(listener: Listener)
    fun abortUpdateOnAppKilled()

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

        // Start, completion and interruption all pass the device with its FirmwareInfo.
        fun onUpdateStarted(
            shureListeningDevice: ShureListeningDevice,
            firmwareInfo: FirmwareInfo,
        )

        fun onUpdateCompleted(
            device: ShureListeningDevice,
            firmwareInfo: FirmwareInfo,
        )

        // error may be null even when the update is interrupted.
        fun onUpdateInterrupted(
            device: ShureListeningDevice,
            firmwareInfo: FirmwareInfo,
            error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?,
        )

        fun onDeviceDisconnected()
        fun onDeviceConnected()
    }

}
