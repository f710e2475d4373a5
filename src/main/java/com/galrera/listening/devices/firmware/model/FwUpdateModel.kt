/*
 * Declares what a firmware update screen needs from its model: device and phone battery readings,
 * the installed and bundled versions, and commands to start, stop or abort an update. Results come
 * back through the nested Listener. Its start, completion and interruption callbacks carry the
 * device and its FirmwareInfo, unlike the bare events of DeviceFwUpdater.Listener.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader

/**
 * Model interface for firmware update screen
 */
interface FwUpdateModel {
    fun getPhoneBatteryPercentage(): Int
    fun getNewFwVersion(): String?
    fun getDeviceMinimumBatteryLevel(): Int
    fun isPeerDisconnected(): Boolean
    fun getReleaseNoteLink(): String
    /**
     * Declared non-null here, while FirmwareInfo.getAppFwVersion may return null.
     */
    fun getAppFwVersion(): String
    fun getDeviceFwVersion(): String
    fun getDeviceName(): String
    fun getModelName(): String
    fun isUpdating(): Boolean
    fun isAppUpdateAvailable(): Boolean
    /**
     * There are two entry points: this one takes a FwDownloader, like DeviceFwUpdater.startUpdate,
     * and the next takes no source argument.
     */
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

        fun onUpdateStarted(
            shureListeningDevice: ShureListeningDevice,
            firmwareInfo: FirmwareInfo,
        )

        fun onUpdateCompleted(
            device: ShureListeningDevice,
            firmwareInfo: FirmwareInfo,
        )

        // The error may be null, as in DeviceFwUpdater.Listener.onUpdateError.
        fun onUpdateInterrupted(
            device: ShureListeningDevice,
            firmwareInfo: FirmwareInfo,
            error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?,
        )

        fun onDeviceDisconnected()
        fun onDeviceConnected()
    }

}
