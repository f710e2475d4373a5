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

/**
 * Has the same members as ApolloDevice, minus earphoneDriverModule, peerModule and earphoneModel,
 * plus resetAllCustomButtonConfig.
 */
interface SyverenDevice : TrueWirelessDevice {

    interface Listener : ShureBtDevice.Listener

    val audioPromptModule: TwsAudioPromptModule
    val autoPowerModule: AutoPowerModule
    val buttonCustomizationModule: ButtonCustomizationModule
    val pausePlusModule: PausePlusModule
    val leftBatteryPercent: Int
    val rightBatteryPercent: Int
    val isAutoPowerEnabled: Boolean
    val isPausePlusEnabled: Boolean
    val isHFPMuteEnabled: Boolean
    val isVolumeRampEnabled: Boolean

    /**
     * This is an ImmutableMap, while the module exposes a plain Map.
     */
    val allButtonPressConfig: ImmutableMap<ButtonPress, ButtonPressAction>

    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun enableAutoPower()
    fun disableAutoPower()

    fun enablePausePlus()
    fun disablePausePlus()

    fun enableHFPMute()
    fun disableHFPMute()

    fun enableVolumeRamp()
    fun disableVolumeRamp()

    /**
     * Non-null, so an implementation must supply a VersionId before the firmware has been read.
     */
    val primFwVersion: VersionId
    val peerFwVersion: VersionId

    fun hideBanner()

    fun checkBannerStatus()

    /**
     * Has the same name as ButtonCustomizationModule.resetAllCustomButtonConfig.
     */
    fun resetAllCustomButtonConfig()

}
