/*
 * Supplies a TelstarDevice with fixed placeholder answers when no real device is available: both
 * batteries read 0, the call mic reads RIGHT, both firmware versions are zeroed, the earphone
 * model is UNKNOWN and the release-note link is empty. Ambience, model changes and listener calls
 * do nothing, so nothing set on it is ever read back.
 */
package com.galrera.listening.devices2.model.nullclasses.devices

import com.galrera.listening.devices2.model.nullclasses.modules.NullEarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId

class NullTelstarDevice : NullBtDevice(), TelstarDevice {
    override fun getLeftBatteryPercent(): Int = 0
    override fun getRightBatteryPercent(): Int = 0

    override fun getActivePhoneCallMic(): ActiveMic = ActiveMic.RIGHT

    override fun getPrimFwVersion(): VersionId = VersionId(0, 0, 0, 0, false)
    override fun getPeerFwVersion(): VersionId = VersionId(0, 0, 0, 0, false)

    override fun turnOnAmbience() {
    }

    override fun turnOffAmbience() {
    }

    override fun registerListener(listener: TelstarDevice.Listener) {
    }

    override fun removeListener(listener: TelstarDevice.Listener) {
    }

    override fun getReleaseNoteLink(): String = ""

    override fun getEarphoneModel(): EarphoneModel = EarphoneModel.UNKNOWN
    /**
     * The model passed in is dropped, so getEarphoneModel still returns UNKNOWN after any set.
     */
    override fun setEarphoneModel(model: EarphoneModel) {}

    override fun getEarphoneDriverModule(): EarphoneDriverModule = NullEarphoneDriverModule()
}
