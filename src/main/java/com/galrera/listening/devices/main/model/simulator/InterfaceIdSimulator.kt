/*
 * Reports a fixed InterfaceId whose integer form is always 10.
 */
package com.galrera.listening.devices.main.model.simulator

import com.galrera.interfaces.InterfaceId

class InterfaceIdSimulator : InterfaceId {
    override fun toInteger(): Int = 10
}
