/*
 * Defines what a firmware-update prompt needs: values for deciding whether and when to show it,
 * actions for the user's later, update and dismiss choices, and a Listener through which
 * update-check progress and results come back.
 */
package com.galrera.listening.devices.firmware.prompt.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.FwUpdateInfo
import com.galrera.listening.devices.ServerFwUpdate

interface FwPromptModel {

    val appFwVersion: String?
    val prevFwVersion: String?
    val laterTimeMs: Long
    val fwLaterVersion: String?
    val promptTimePeriodMs: Long
    val device: ShureListeningDevice?

    fun broadcastShowNewFwLinkEvent()
    /**
     * In the implementation, time and fwUpdateInfo.newVersion are saved per device model and read
     * back through laterTimeMs and fwLaterVersion.
     */
    fun fwLaterClicked(time: Long, fwUpdateInfo: FwUpdateInfo)
    fun isPeerConnected(): Boolean
    fun onFwDialogDismissed()
    fun onDestroy()
    fun setListener(listener: Listener)
    fun updateClicked()
    interface Listener {
        fun onServerUpdateAvailable(device: ShureListeningDevice?, version: String, serverFwUpdate: ServerFwUpdate)
        fun onAppUpdateAvailable(device: ShureListeningDevice?, version: String, serverFwUpdate: ServerFwUpdate)
        fun onFwManifestCheckStarted()
        fun onFwManifestCheckError()
        fun onFwManifestCheckComplete()
        fun onUpdateCheckResult(result: FwUpdateInfo)
        fun onNoDevicesFound()
    }
}
