/*
 * Wraps one device's firmware updater and relays its events to a single DeviceFwUpdater.Listener.
 * The constructor registers this object with the DeviceManager for disconnect and device-ready
 * events, and with the device's FirmwareUpdater for update callbacks; onDestroy removes all three
 * registrations. Phase and progress callbacks are turned into percentage bands through
 * GetPhaseData before being forwarded. Device-ready events count only when their serial number
 * matches the one cached at construction.
 */
package com.galrera.listening.devices.firmware.model

import android.util.Log
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl

open class TelstarFwUpdater(
    val device: ShureListeningDevice,
    private val deviceManager: DeviceManager
) : DeviceFwUpdater, FirmwareUpdater.Listener, DeviceManager.FwUpdateDisconnectListener {

    /**
     * setListener must run before any callback arrives, because every forwarding path reads this
     * lateinit field and would throw if it were still unset.
     */
    private lateinit var listener: DeviceFwUpdater.Listener
    /**
     * Null when the device offers no updater; then no update callbacks are registered, and phase
     * or progress events forward nothing.
     */
    final override val firmwareUpdater: FirmwareUpdater?
    private val serialNumber: String

    /**
     * Ignores ready events from other devices by comparing serial numbers, so only this device
     * coming back reports onDeviceConnected.
     */
    private val telstarListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onDeviceReady(shureListeningDevice: ShureListeningDevice) {
            if (serialNumber == shureListeningDevice.GetSerialNumber()) {
                listener.onDeviceConnected()
            }
        }
    }

    /**
     * Registration happens here, so events may arrive as soon as construction ends, before
     * setListener has been called.
     */
    init {
        deviceManager.registerFwUpdateDisconnectListener(this)
        deviceManager.registerListener(telstarListener)

        firmwareUpdater = device.GetFirmwareUpdater()
        serialNumber = device.GetSerialNumber()
        firmwareUpdater?.RegisterListener(this)
    }

    override val deviceName: String get() = device.GetName()

    override fun onDFUPhaseUpdate(
        phase: FirmwareUpdater.DFU_PHASE?,
        dfuUnit: FirmwareUpdater.DFU_UNIT?
    ) {
        // With no phase data for this phase and unit, the event is dropped.
        val pd = firmwareUpdater?.GetPhaseData(phase, dfuUnit)
        if (pd != null) {
            listener.onDFUPhaseUpdate(
                pd.mPhase,
                pd.mStartPercentage,
                pd.mEndPercentage,
                pd.mAccountedTimeSec,
                pd.mDfuUnit
            )
        }
    }

    /**
     * Undoes each registration made in init; until this runs, this object keeps receiving manager
     * and updater callbacks.
     */
    override fun onDestroy() {
        deviceManager.unregisterFwUpdateDisconnectListener()
        deviceManager.removeListener(telstarListener)
        firmwareUpdater?.RemoveListener(this)
    }

    override fun onDeviceDisconnected(shureListeningDevice: ShureListeningDevice?): Boolean {
        return handleDeviceDisconnection(shureListeningDevice, device, listener)
    }

    /**
     * Only the error type is logged and forwarded; errorCode and extraCode are not passed on.
     */
    override fun onError(eError: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?, errorCode: Int, extraCode: Int) {
        Log.e("TelstarFwUpdater", "onError:$eError")
        listener.onUpdateError(eError)
    }

    override fun onSuccess() {
        Log.d("TelstarFwUpdater", "onSuccess")
        listener.onUpdateCompleted()
    }

    override fun onTransferProgress(fProgress: Double, dfuUnit: FirmwareUpdater.DFU_UNIT?) {
        // Raw progress is paired with the TRANSFER phase's start and end percentages, so the
        // listener receives the band together with the value.
        val pd = firmwareUpdater?.GetPhaseData(FirmwareUpdater.DFU_PHASE.TRANSFER, dfuUnit)
        pd?.let {
            listener.onTransferProgress(pd.mStartPercentage, pd.mEndPercentage, fProgress)
        }
    }
    override fun setListener(listener: DeviceFwUpdater.Listener) {
        this.listener = listener
    }
}
