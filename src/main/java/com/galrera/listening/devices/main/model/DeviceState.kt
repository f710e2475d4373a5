/*
 * Enumerates three device states: INITIALIZED, READY and UPDATING.
 */
package com.galrera.listening.devices.main.model

enum class DeviceState {
    INITIALIZED,
    READY,
    UPDATING
}
