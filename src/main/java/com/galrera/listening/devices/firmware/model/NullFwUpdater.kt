package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.FirmwareUpdater

/**
 * A DeviceFwUpdater that does nothing: it has no firmware updater, an empty name, and its listener
 * and destroy calls are ignored.
 */
class NullFwUpdater : DeviceFwUpdater {

    override val firmwareUpdater: FirmwareUpdater?
        get() = null

    override val deviceName: String
        get() = ""
    override fun onDestroy() {
    }

    override fun setListener(listener: DeviceFwUpdater.Listener) {
    }
}
