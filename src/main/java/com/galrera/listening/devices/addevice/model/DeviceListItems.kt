/*
 * Holds one add-device row: its shown name, drawable resource and device type.
 */
package com.galrera.listening.devices.addevice.model

import com.galrera.listening.devices.utils.ShureListeningDeviceType

internal data class DeviceListItems(
    val title:String,
    var resId: Int,
    val deviceType: ShureListeningDeviceType
)
