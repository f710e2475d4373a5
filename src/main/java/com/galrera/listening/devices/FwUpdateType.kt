/*
 * Enumerates three firmware update kinds, with no data or behaviour attached.
 */
package com.galrera.listening.devices

enum class FwUpdateType {
    SERVER,
    APP,
    NONE
}
