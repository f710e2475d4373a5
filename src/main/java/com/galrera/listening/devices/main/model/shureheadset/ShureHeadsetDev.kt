/*
 * Adds headset readings and controls to Device: playback mode, ANC state and level, USB charging
 * and battery charge.
 */
package com.galrera.listening.devices.main.model.shureheadset

import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.listening.devices.main.model.Device
import com.galrera.listening.devices.main.types.AncLevel

interface ShureHeadsetDev : Device {
    val playbackMode: PLAYBACK_MODES

    val isAncEnabled: Boolean
    val isUsbChargingEnabled: Boolean
    val isCharging: Boolean
    fun disableUsbCharging()
    fun enableUsbCharging()
    /**
     * The only writable member here; the others are read-only values or actions.
     */
    var ancLevel: AncLevel
    val batteryPercent: Int

}
