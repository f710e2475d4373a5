/*
 * Wraps a constructor-supplied address as AudioDevInfo, returning it unchanged alongside a
 * constant placeholder name.
 */
package com.galrera.listening.devices2.model.simulation.devices

import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo

class AudioDevInfoSimulator(val address: String) : AudioDevInfo{
    override fun address(): String {
        return address
    }

    override fun name(): String {
        return "N/A"
    }
}
