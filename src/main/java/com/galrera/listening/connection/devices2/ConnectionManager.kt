/*
 * Receives device connect and disconnect events from MediaRouting and lets a UI listener subscribe
 * to them.
 */
package com.galrera.listening.connection.devices2

internal interface ConnectionManager : MediaRouting.ConnectionListener {
    interface ActiveAudioDevUiListener {
        fun updateUi(deviceType: DeviceType, name: String)
    }

    fun setActiveAudioDevUiListener(listener: ActiveAudioDevUiListener)
    fun onUiSetupComplete()
}
