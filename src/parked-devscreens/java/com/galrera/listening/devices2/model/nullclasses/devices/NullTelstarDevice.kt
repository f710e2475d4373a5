package com.galrera.listening.devices2.model.nullclasses.devices

import com.galrera.listening.devices2.model.nullclasses.modules.NullEarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.VersionId

/**
 * Null object for TelstarDevice. It reports zero battery, a fixed RIGHT mic, zero firmware
 * versions and an UNKNOWN model. Commands and listener calls do nothing.
 */
class NullTelstarDevice : NullBtDevice(), TelstarDevice {
    override val leftBatteryPercent: Int = 0
    override val rightBatteryPercent: Int = 0

    override val activePhoneCallMic: ActiveMic
        get() = ActiveMic.RIGHT

    override val primFwVersion: VersionId
        get() = VersionId(0, 0, 0, 0, false)
    override val peerFwVersion: VersionId
        get() = VersionId(0, 0, 0, 0, false)

    override fun turnOnAmbience() {
    }

    override fun turnOffAmbience() {
    }

    override fun registerListener(listener: TelstarDevice.Listener) {
    }

    override fun removeListener(listener: TelstarDevice.Listener) {
    }

    override val releaseNoteLink: String = ""

    /**
     * The setter discards the model, so reads after a set still return UNKNOWN.
     */
    override var earphoneModel: EarphoneModel
        get() = EarphoneModel.UNKNOWN
        set(model) {}

    override val earphoneDriverModule: EarphoneDriverModule = NullEarphoneDriverModule()
}
