/*
 * Holds a device's name and address, returned unchanged by the AudioDevInfo accessors.
 */
package com.galrera.listening.devices2.model.implementation.common

import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo

class AudioDeviceInfoImpl(val name: String, val address: String) : AudioDevInfo {
    override fun name(): String = name
    override fun address(): String = address
}
