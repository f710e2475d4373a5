/*
 * Runs one firmware update for a device. At construction it gets a device updater from
 * FirmwareUpdaterFactory and registers a phone battery receiver. An update starts either from a
 * locally packaged firmware file or from a downloader, and the updater's callbacks (phase,
 * progress, connection, completion, error) are passed on to one FwUpdateModel.Listener.
 * DeviceManager is told when an update starts, when a device error occurs and when the user
 * confirms completion. setListener must run before any update or callback, and onDestroy undoes
 * the registrations made in init.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.ServerPackageNameMapping
import com.galrera.listening.devices.firmware.utils.FwUpdateHelper
import com.galrera.listening.devices.firmware.utils.PhoneBatteryStateReceiver
import com.galrera.listening.devices.helper.FwPackageHelper
import com.galrera.listening.devices.helper.FwUpdateStateHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader

class FwUpdateModelImpl(
    private val device: ShureListeningDevice,
    private val deviceManager: DeviceManager,
    private val firmwareInfo: FirmwareInfo
) : FwUpdateModel, DeviceFwUpdater.Listener {

    /**
     * lateinit, so starting an update or receiving any updater callback before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: FwUpdateModel.Listener
    private val fwUpdater: DeviceFwUpdater = FirmwareUpdaterFactory.getUpdater(device, deviceManager)
    private val batteryReceiver = PhoneBatteryStateReceiver()

    /**
     * Registering here means updater callbacks can reach this model as soon as it is built;
     * onDestroy unregisters the battery receiver again.
     */
    init {
        fwUpdater.setListener(this)
        batteryReceiver.register()
    }

    override fun getModelName(): String {
        return ServerPackageNameMapping.getFwUpdateModelName(device)
    }

    override fun getReleaseNoteLink(): String {
        return firmwareInfo.getReleaseNoteLink()
    }

    override fun startUpdate() {
        // When no packaged firmware path exists, this returns quietly and neither the listener nor
        // the device manager hears about a start.
        val appFwPath = firmwareInfo.getCurrentFwPackagePath() ?: return
        val fwFile = FwPackageHelper.unpackFirmware(appFwPath)
        fwUpdater.startUpdate(fwFile)
        // Observers are told only after the updater call has returned.
        listener.onUpdateStarted(device, firmwareInfo)
        deviceManager.onUpdateStarted(device)
    }

    override fun startUpdate(fwDownloader: FwDownloader) {
        fwUpdater.startUpdate(fwDownloader)
        listener.onUpdateStarted(device, firmwareInfo)
        deviceManager.onUpdateStarted(device)
    }

    override fun abortUpdateOnAppKilled() {
        fwUpdater.abortUpdate()
    }

    override fun getAppFwVersion(): String {
        // Same source as getNewFwVersion, but null is turned into an empty string here and kept as
        // null there.
        return firmwareInfo.getAppFwVersion() ?: ""
    }

    override fun getNewFwVersion(): String? {
        return firmwareInfo.getAppFwVersion()
    }

    override fun getDeviceFwVersion(): String {
        return firmwareInfo.getDevicePrevVersion()
    }

    override fun getDeviceMinimumBatteryLevel(): Int {
        return deviceManager.getDeviceMinimumBatteryLevel(device)
    }

    override fun getDeviceName(): String {
        return device.GetName()
    }

    override fun getPhoneBatteryPercentage(): Int {
        return batteryReceiver.batteryPercent
    }

    override fun isAppUpdateAvailable(): Boolean {
        return FwUpdateHelper.isUpdateRequired(
            firmwareInfo.getDeviceFwVersion(),
            firmwareInfo.getAppFwVersion()
        )
    }

    override fun isPeerDisconnected(): Boolean {
        return deviceManager.isPeerDisconnected(device)
    }

    override fun isUpdating(): Boolean {
        return fwUpdater.isUpdating()
    }

    override fun onDFUPhaseUpdate(
        phase: FirmwareUpdater.DFU_PHASE,
        startPercentage: Int,
        endPercentage: Int,
        accountedTimeSeconds: Int,
        dfuUnit: FirmwareUpdater.DFU_UNIT
    ) {
        listener.onDFUPhaseUpdate(
            phase,
            startPercentage,
            endPercentage,
            accountedTimeSeconds,
            dfuUnit
        )
    }

    override fun onDestroy() {
        fwUpdater.onDestroy()
        batteryReceiver.unregister()
    }

    override fun onDeviceConnected() {
        listener.onDeviceConnected()
    }

    override fun onDeviceDisconnected() {
        listener.onDeviceDisconnected()
    }

    override fun onTransferProgress(startPercent: Int, endPercent: Int, progress: Double) {
        listener.onTransferProgress(startPercent, endPercent, progress)
    }

    override fun onUpdateCompleted() {
        // The shared update state is recorded before observers are told, so listeners can read the
        // new state.
        FwUpdateStateHelper.onUpdateCompleted()
        listener.onUpdateCompleted(device, firmwareInfo)
    }

    override fun onUpdateDoneClicked() {
        deviceManager.onDeviceUpdated(device)
    }

    override fun onUpdateError(error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?) {
        FwUpdateStateHelper.onUpdateInterrupted()
        listener.onUpdateInterrupted(device, firmwareInfo, error)
        // Only DEVICE_ERROR reaches the device manager; other error types and a null error go to
        // the listener alone.
        if (error == FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR) {
            deviceManager.onUpdateError(device)
        }
    }

    override fun setListener(listener: FwUpdateModel.Listener) {
        this.listener = listener
    }

    override fun stopDevice() {
        deviceManager.stopDevice(device)
    }

    /**
     * Unlike abortUpdateOnAppKilled, this marks the shared update state as interrupted before
     * aborting.
     */
    override fun stopUpdate() {
        FwUpdateStateHelper.onUpdateInterrupted()
        fwUpdater.abortUpdate()
    }
}
