/*
 * Gives callers a SyverenDevice that answers with fixed defaults instead of live hardware data:
 * firmware versions are zeroed, the phone-call mic is reported as RIGHT and the release-note link
 * is empty. The module getters hand back null modules, and the auto power flag read here matches
 * the one the returned NullAutoPowerModule reports.
 */
package com.galrera.listening.devices2.model.nullclasses.devices

import com.galrera.listening.devices2.model.nullclasses.modules.NullAudioPromptModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullAutoPowerModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullButtonCustomizationModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullPausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.devices.SyverenDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.VersionId

import kotlinx.collections.immutable.ImmutableMap

/**
 * Null object for SyverenDevice. Battery reads 0 and toggle flags read false. The enable and
 * disable, ambience and listener calls are no-ops. Each device instance holds its own null module
 * instances.
 */
class NullSyverenDevice : NullBtDevice(), SyverenDevice {
    override fun getLeftBatteryPercent(): Int = 0
    override fun getRightBatteryPercent(): Int = 0
    /**
     * Returns a concrete side rather than an unknown value, so code reading it cannot tell this
     * device apart from one that uses the right mic.
     */
    override fun getActivePhoneCallMic(): ActiveMic = ActiveMic.RIGHT

    /**
     * Primary and peer firmware both report VersionId(0, 0, 0, 0, false), with a fresh object
     * built on each call.
     */
    override fun getPrimFwVersion(): VersionId = VersionId(0, 0, 0, 0, false)
    override fun getPeerFwVersion(): VersionId = VersionId(0, 0, 0, 0, false)
    /**
     * Each module getter builds a new null module on every call, so callers that cache a module or
     * compare instances get a different object each time.
     */
    override fun getPausePlusModule(): PausePlusModule = NullPausePlusModule()
    override fun getAutoPowerModule(): AutoPowerModule = NullAutoPowerModule()
    override fun getAudioPromptModule(): TwsAudioPromptModule = NullAudioPromptModule()
    override fun isPausePlusEnabled(): Boolean = false
    /**
     * NullAutoPowerModule.isAutoPowerEnabled also returns false, so reading the flag through the
     * device or through its module gives the same answer.
     */
    override fun isAutoPowerEnabled(): Boolean = false
    override fun enableAutoPower() {
    }

    override fun disableAutoPower() {
    }

    override fun resetAllCustomButtonConfig() {
        TODO("Not yet implemented")
    }

    override fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction> = TODO("Not yet implemented")

    override fun checkBannerStatus() {
        TODO("Not yet implemented")
    }

    override fun hideBanner() {
        TODO("Not yet implemented")
    }

    override fun isHFPMuteEnabled(): Boolean = TODO("Not yet implemented")

    override fun enableHFPMute() {
        TODO("Not yet implemented")
    }

    override fun disableHFPMute() {
        TODO("Not yet implemented")
    }

    override fun isVolumeRampEnabled(): Boolean = TODO("Not yet implemented")

    override fun enableVolumeRamp() {
        TODO("Not yet implemented")
    }

    override fun disableVolumeRamp() {
        TODO("Not yet implemented")
    }

    /**
     * The returned module reports volume ramp and HFP mute as enabled (true), so reading those
     * flags through the module gives true.
     */
    override fun getButtonCustomizationModule(): ButtonCustomizationModule = NullButtonCustomizationModule()
    override fun enablePausePlus() {
    }

    override fun disablePausePlus() {
    }

    /**
     * An empty string, not null, so callers must check for emptiness before treating the value as
     * a link.
     */
    override fun getReleaseNoteLink(): String = ""
    override fun turnOnAmbience() {
    }

    override fun turnOffAmbience() {
    }

    /**
     * Listeners are neither stored nor called, so a registered listener never receives events and
     * removing one has no effect.
     */
    override fun registerListener(listener: SyverenDevice.Listener) {
    }

    override fun removeListener(listener: SyverenDevice.Listener) {
    }
}
