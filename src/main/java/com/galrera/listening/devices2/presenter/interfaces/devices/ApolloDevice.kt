/*
 * Declares a true-wireless device type that bundles six feature modules (audio prompt, auto power,
 * button customization, earphone driver, pause plus, peer) and also surfaces their state directly.
 * That state covers firmware versions for prim and peer, per-side battery percent, earphone model,
 * feature flags and enable/disable pairs. Callers can go through a module getter or call the
 * matching device-level method. Observers attach with registerListener and detach with
 * removeListener.
 */
package com.galrera.listening.devices2.presenter.interfaces.devices

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.common.TrueWirelessDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId

import kotlinx.collections.immutable.ImmutableMap

interface ApolloDevice : TrueWirelessDevice {

    /**
     * Adds no callbacks of its own, so everything a listener of this type can receive is declared
     * on ShureBtDevice.Listener.
     */
    interface Listener : ShureBtDevice.Listener

    fun getAudioPromptModule(): TwsAudioPromptModule
    fun getAutoPowerModule(): AutoPowerModule
    fun getButtonCustomizationModule(): ButtonCustomizationModule
    fun getEarphoneDriverModule(): EarphoneDriverModule
    fun getPausePlusModule(): PausePlusModule
    fun getPeerModule(): PeerModule
    fun getPrimFwVersion(): VersionId
    fun getPeerFwVersion(): VersionId
    fun getLeftBatteryPercent(): Int
    fun getRightBatteryPercent(): Int
    fun getEarphoneModel(): EarphoneModel

    fun setEarphoneModel(earphoneModel: EarphoneModel)
    fun isAutoPowerEnabled(): Boolean
    fun isPausePlusEnabled(): Boolean
    fun isHFPMuteEnabled(): Boolean
    fun isVolumeRampEnabled(): Boolean
    /**
     * Returns an ImmutableMap, while ButtonCustomizationModule.getAllButtonPressConfig is typed as
     * a plain Map, so callers at this level get a read-only map type.
     */
    fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction>
    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    /**
     * Each feature has an enable/disable pair rather than a Boolean setter, and the current value
     * is read back through the matching is...Enabled method.
     */
    fun enableAutoPower()
    fun disableAutoPower()

    fun enablePausePlus()
    fun disablePausePlus()

    fun enableHFPMute()
    fun disableHFPMute()

    fun enableVolumeRamp()
    fun disableVolumeRamp()

    fun hideBanner()

    fun checkBannerStatus()
}
