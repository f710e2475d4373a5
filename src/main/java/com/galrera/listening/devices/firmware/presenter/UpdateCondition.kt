/*
 * Enumerates NO_UPDATE plus four named conditions about peer connection and battery.
 */
package com.galrera.listening.devices.firmware.presenter

enum class UpdateCondition {
    NO_UPDATE,
    PEER_DISCONNECTED,
    SECONDARY_CONNECT_FAILURE,
    LOW_BATTERY_DEVICE,
    LOW_BATTERY_PHONE
}
