/*
 * An ApolloDevice layered on NullBtDevice. It adds null modules for button customization, pause
 * plus, auto power, earphone driver, audio prompts and the peer, and it answers most
 * Apollo-specific calls with empty actions or fixed results. Module objects are built once with
 * the device and returned unchanged by their getters, while the version getters build a new
 * VersionId on each call. Listener registration is ignored and no setter stores anything, so
 * callers never receive events and never read back a value they set.
 */
package com.galrera.listening.devices2.model.nullclasses.devices

import com.galrera.listening.devices2.model.nullclasses.modules.NullAudioPromptModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullAutoPowerModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullButtonCustomizationModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullEarphoneDriverModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullPausePlusModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullPeerModule
import com.galrera.listening.devices2.presenter.interfaces.devices.ApolloDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId
import kotlinx.collections.immutable.ImmutableMap

class NullApolloDevice : NullBtDevice(), ApolloDevice {

    /**
     * Created once with the device, and its getter returns this same instance for the device's
     * lifetime.
     */
    private val buttonCustomizationModule  = NullButtonCustomizationModule()
    private val pausePlusModule = NullPausePlusModule()
    private val autoPowerModule = NullAutoPowerModule()
    private val earphoneDriverModule = NullEarphoneDriverModule()
    private val audioPromptModule = NullAudioPromptModule()

    override fun getPausePlusModule(): PausePlusModule = pausePlusModule
    /**
     * The direct enable and disable calls do nothing and do not reach pausePlusModule, so
     * isPausePlusEnabled stays false after either call.
     */
    override fun enablePausePlus() {}

    override fun disablePausePlus() {}
    override fun isPausePlusEnabled(): Boolean = false
    override fun enableAutoPower() {}
    override fun disableAutoPower() {}
    override fun isAutoPowerEnabled(): Boolean = false
    override fun enableVolumeRamp() {}
    override fun disableVolumeRamp() {}
    override fun isVolumeRampEnabled(): Boolean { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
    override fun checkBannerStatus() {}
    override fun hideBanner() {}
    /**
     * Discards the model, so getEarphoneModel keeps returning EarphoneModel.UNKNOWN.
     */
    override fun setEarphoneModel(model: EarphoneModel) {}
    override fun enableHFPMute() { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
    override fun disableHFPMute() {}
    override fun isHFPMuteEnabled(): Boolean { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
    override fun getAutoPowerModule(): AutoPowerModule = autoPowerModule
    override fun getEarphoneDriverModule(): EarphoneDriverModule = earphoneDriverModule
    /**
     * The ambience switches do nothing, so the inherited isAmbienceEnabled and getAmbienceLevel
     * keep reporting false and 0.
     */
    override fun turnOnAmbience() {}
    override fun turnOffAmbience() {}
    override fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction> { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
    override fun getEarphoneModel(): EarphoneModel = EarphoneModel.UNKNOWN
    /**
     * Returns a fixed RIGHT whatever the earphone model or call state.
     */
    override fun getActivePhoneCallMic(): ActiveMic = ActiveMic.RIGHT
    /**
     * Both sides report 0, matching the inherited getBatteryPercent.
     */
    override fun getLeftBatteryPercent(): Int = 0
    override fun getRightBatteryPercent(): Int = 0
    override fun getButtonCustomizationModule(): ButtonCustomizationModule = buttonCustomizationModule
    override fun getReleaseNoteLink(): String = ""

    /**
     * Ignored, so a registered ApolloDevice.Listener never receives callbacks, and removeListener
     * is equally empty.
     */
    override fun registerListener(listener: ApolloDevice.Listener) {
    }

    override fun removeListener(listener: ApolloDevice.Listener) {
    }

    override fun getAudioPromptModule(): TwsAudioPromptModule {
        return audioPromptModule
    }

    /**
     * Declared after the getters, but it is still initialized in declaration order during
     * construction, before outside callers can reach getPeerModule.
     */
    private val peerModule = NullPeerModule()

    override fun getPeerModule(): PeerModule {
        return peerModule
    }

    /**
     * Builds a new VersionId per call with the same arguments that NullBtDevice.getFwVersion uses,
     * and getPeerFwVersion does the same.
     */
    override fun getPrimFwVersion(): VersionId {
        return VersionId(0,0,0,0,false)
    }

    override fun getPeerFwVersion(): VersionId {
        return VersionId(0,0,0,0,false)
    }

}
