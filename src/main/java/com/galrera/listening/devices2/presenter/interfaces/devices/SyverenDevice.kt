/*
 * Declares a true-wireless device type shaped like ApolloDevice but with four modules (audio
 * prompt, auto power, button customization, pause plus) and no earphone driver or peer module, so
 * it has no earphone model methods. It exposes per-side battery percent, both firmware versions,
 * feature flags with enable/disable pairs and banner hooks. It also adds
 * resetAllCustomButtonConfig, which ApolloDevice does not declare.
 */
package com.galrera.listening.devices2.presenter.interfaces.devices

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.common.TrueWirelessDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.VersionId

import kotlinx.collections.immutable.ImmutableMap

interface SyverenDevice : TrueWirelessDevice {

    interface Listener : ShureBtDevice.Listener

    fun getAudioPromptModule(): TwsAudioPromptModule
    fun getAutoPowerModule(): AutoPowerModule
    fun getButtonCustomizationModule(): ButtonCustomizationModule
    fun getPausePlusModule(): PausePlusModule
    fun getLeftBatteryPercent(): Int
    fun getRightBatteryPercent(): Int
    fun isAutoPowerEnabled(): Boolean
    fun isPausePlusEnabled(): Boolean
    fun isHFPMuteEnabled(): Boolean
    fun isVolumeRampEnabled(): Boolean
    fun getAllButtonPressConfig(): ImmutableMap<ButtonPress, ButtonPressAction>
    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    /**
     * Flags are changed only through these enable/disable pairs and read back through the
     * is...Enabled methods above.
     */
    fun enableAutoPower()
    fun disableAutoPower()

    fun enablePausePlus()
    fun disablePausePlus()

    fun enableHFPMute()
    fun disableHFPMute()

    fun enableVolumeRamp()
    fun disableVolumeRamp()

    fun getPrimFwVersion(): VersionId
    fun getPeerFwVersion(): VersionId

    fun hideBanner()

    fun checkBannerStatus()

    /**
     * Shares its name with ButtonCustomizationModule.resetAllCustomButtonConfig and returns
     * nothing. ButtonCustomizationModuleHandler declares handleCustomBtnConfigRestored as the
     * entry point for a restore event.
     */
    fun resetAllCustomButtonConfig()

}
