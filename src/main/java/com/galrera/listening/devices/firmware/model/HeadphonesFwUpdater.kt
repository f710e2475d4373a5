/*
 * Adapts a device's own FirmwareUpdater to the DeviceFwUpdater interface. It registers with
 * DeviceManager for disconnect and device-ready events and with the device's updater for DFU
 * callbacks. It turns these into DeviceFwUpdater.Listener calls, looking up phase data to attach
 * start and end percentages. onDestroy removes all three registrations, and the listener must be
 * set before any callback arrives.
 */
package com.galrera.listening.devices.firmware.model

import android.util.Log
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl

private const val TAG = "HeadphoneFwUpdater"

class HeadphonesFwUpdater(val device: ShureListeningDevice,
                          private val deviceManager: DeviceManager)
    : DeviceFwUpdater, FirmwareUpdater.Listener, DeviceManager.FwUpdateDisconnectListener {

    private lateinit var listener: DeviceFwUpdater.Listener
    /**
     * A ready event counts as a reconnection only when its serial number matches this device, so
     * other devices becoming ready are ignored.
     */
    private val denaliListener: DeviceManagerImpl.EmptyListener =
        object : DeviceManagerImpl.EmptyListener() {
            override fun onDeviceReady(connectedDevice: ShureListeningDevice) {
                if (serialNumber == connectedDevice.GetSerialNumber()) {
                    listener.onDeviceConnected()
                }
            }
    }

    init {
        deviceManager.registerFwUpdateDisconnectListener(this)
        deviceManager.registerListener(denaliListener)
    }

    override val firmwareUpdater: FirmwareUpdater? = device.GetFirmwareUpdater()
    private val serialNumber = device.GetSerialNumber()

    /**
     * This runs after firmwareUpdater is assigned; a device with no updater never sends DFU
     * callbacks here.
     */
    init {
        firmwareUpdater?.RegisterListener(this)
    }

    override val deviceName: String
        get() = device.GetName()

    override fun onDFUPhaseUpdate(
        phase: FirmwareUpdater.DFU_PHASE?,
        unit: FirmwareUpdater.DFU_UNIT
    ) {
        // Nothing is reported when there is no updater or no phase data for the phase and unit.
        firmwareUpdater?.GetPhaseData(phase, unit)?.apply {
            listener.onDFUPhaseUpdate(
                mPhase,
                mStartPercentage,
                mEndPercentage,
                mAccountedTimeSec,
                unit
            )
        }
    }

    override fun onDestroy() {
        deviceManager.unregisterFwUpdateDisconnectListener()
        deviceManager.removeListener(denaliListener)
        firmwareUpdater?.RemoveListener(this)
    }

    override fun onDeviceDisconnected(disconnectedDevice: ShureListeningDevice?): Boolean {
        // The Boolean from the shared helper goes back to the device manager as this listener's
        // answer.
        return handleDeviceDisconnection(disconnectedDevice, device, listener)
    }

    override fun onError(
        error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?,
        allUnitsComplete: Int,
        totalUnitsToComplete: Int
    ) {
        Log.e(TAG, "onError:$error")
        listener.onUpdateError(error)
    }

    override fun onSuccess() {
        Log.d(TAG, "onSuccess")
        listener.onUpdateCompleted()
    }

    override fun onTransferProgress(progress: Double, unit: FirmwareUpdater.DFU_UNIT) {
        // Transfer progress is paired with the percentage range of the TRANSFER phase for the same
        // unit.
        firmwareUpdater?.GetPhaseData(FirmwareUpdater.DFU_PHASE.TRANSFER, unit)?.apply {
            listener.onTransferProgress(mStartPercentage, mEndPercentage, progress)
        }
    }

    override fun setListener(listener: DeviceFwUpdater.Listener) {
        this.listener = listener
    }
}
