/*
 * A ChibiDevice built on NullBtDevice. It adds null audio-prompt, pause-plus and USB-charging
 * modules, and it answers the ANC, charging, pause-plus and USB-charging calls with false, INVALID
 * or empty actions. Each module is created once per instance, so repeated getter calls return the
 * same object, unlike the fresh controllers that NullBtDevice builds on every call.
 */
package com.galrera.listening.devices2.model.nullclasses.devices

import com.galrera.listening.devices2.model.nullclasses.modules.NullAudioPromptModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullPausePlusModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullUSBChargingModule
import com.galrera.listening.devices2.presenter.interfaces.devices.ChibiDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel

class NullChibiDevice : NullBtDevice(), ChibiDevice {

    /**
     * Never reassigned after construction, so the getters below always hand out the objects
     * created here.
     */
    private var audioPromptModule = NullAudioPromptModule()
    private var pausePlusModule = NullPausePlusModule()
    private var usbChargingModule = NullUSBChargingModule()

    override fun getUsbChargingModule(): USBChargingModule {
        return usbChargingModule
    }

    override fun getAudioPromptModule(): TwsAudioPromptModule {
        return audioPromptModule
    }

    override fun getPausePlusModule(): PausePlusModule {
        return pausePlusModule
    }


    override fun isAncOn(): Boolean {
        return false
    }

    /**
     * Returns AncLevel.INVALID whatever setAncLevel received, because no level is stored.
     */
    override fun getAncLevel(): AncLevel {
        return AncLevel.INVALID
    }

    override fun setAncLevel(level: AncLevel) {}

    override fun isCharging(): Boolean {
        return false
    }

    /**
     * Listener registration is ignored, so a ChibiDevice.Listener never receives callbacks.
     */
    override fun registerListener(listener: ChibiDevice.Listener) {}
    override fun removeListener(listener: ChibiDevice.Listener) {}
    override fun enablePausePlus() {}
    override fun disablePausePlus() {}
    override fun isPausePlusEnabled(): Boolean {
        return false
    }

    override fun getReleaseNoteLink(): String = ""
    /**
     * These direct USB-charging calls do not delegate to usbChargingModule. They are empty here,
     * and isUsbChargingEnabled returns false after either call.
     */
    override fun enableUsbCharging() {}
    override fun disableUsbCharging() {}
    override fun isUsbChargingEnabled(): Boolean {
        return false
    }
}
