/*
 * Declares the smallest true-wireless device type here, with an earphone driver module, earphone
 * model get/set, both firmware versions, per-side battery percent and listener registration. Its
 * Listener is declared after the register methods that use it, which Kotlin allows inside an
 * interface.
 */
package com.galrera.listening.devices2.presenter.interfaces.devices

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.common.TrueWirelessDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId

interface TelstarDevice : TrueWirelessDevice {

    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    interface Listener : ShureBtDevice.Listener

    fun getEarphoneDriverModule(): EarphoneDriverModule
    fun getEarphoneModel(): EarphoneModel

    fun setEarphoneModel(earphoneModel: EarphoneModel)
    fun getPrimFwVersion(): VersionId
    fun getPeerFwVersion(): VersionId
    fun getLeftBatteryPercent(): Int
    fun getRightBatteryPercent(): Int
}
