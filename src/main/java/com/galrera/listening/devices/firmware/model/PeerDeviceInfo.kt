/*
 * A single query for whether a device's peer is currently connected.
 */
package com.galrera.listening.devices.firmware.model

interface PeerDeviceInfo {
    fun isPeerConnected(): Boolean
}
