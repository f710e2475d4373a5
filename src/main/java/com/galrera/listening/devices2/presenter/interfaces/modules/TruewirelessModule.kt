/*
 * Exposes prim and peer firmware versions and per-side battery percent, reports battery changes
 * for each side through its Listener, and can cue ambience on or off. Battery readings come in
 * through the TwModuleHandler fuel gauge methods it inherits.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.types.VersionId

interface TruewirelessModule : TwModuleHandler {

    fun getPrimFwVersion(): VersionId
    fun getPeerFwVersion(): VersionId
    fun getLeftBatteryPercent(): Int
    fun getRightBatteryPercent(): Int


    interface Listener : ModuleListener{
        fun onLeftBatteryLevelChange(device: ShureBtDevice, percentage: Int)
        fun onRightBatteryLevelChange(device: ShureBtDevice, percentage: Int)
    }

    /**
     * Cues the device to turn off ambience
     */
    fun turnOffAmbience()

    /**
     * Cues the device to turn on ambience
     */
    fun turnOnAmbience()

}
