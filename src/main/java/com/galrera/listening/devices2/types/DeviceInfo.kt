/*
 * Holds a name and model; imageResourceId is 0 when omitted.
 */
package com.galrera.listening.devices2.types

class DeviceInfo(
    val name: String,
    val model: DeviceModel,
    val imageResourceId: Int = 0
)
