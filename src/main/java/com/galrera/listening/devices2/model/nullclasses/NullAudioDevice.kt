/*
 * An AudioDevInfo with no state that reports the name "N/A" and an empty address.
 */
package com.galrera.listening.devices2.model.nullclasses

import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo

class NullAudioDevice(): AudioDevInfo {
    override fun name(): String {
        return "N/A"
    }

    override fun address(): String {
        return ""
    }
}
