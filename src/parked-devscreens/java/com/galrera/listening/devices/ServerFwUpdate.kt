package com.galrera.listening.devices

import com.galrera.listening.devices.firmware.model.FirmwareInfo
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker

interface ServerFwUpdate {
    var config: FwManifestChecker.Config
    fun isUpdateRequired(name: String, firmwareInfo: FirmwareInfo?): Boolean
    /**
     * Unlike isUpdateRequired, this needs non-null firmware info.
     */
    fun getUpdateData(name: String, firmwareInfo: FirmwareInfo): FwUpdateInfo
    // Defaults: check once a day, retry after 25 seconds
    fun startAutoCheck(checkFreqMs: Long = 86400000L, retryFreqMs: Long = 25000L)
    /**
     * A bare startAutoCheck() call resolves to this overload, not the defaulted one above, since
     * Kotlin prefers the candidate needing no default arguments.
     */
    fun startAutoCheck()
    fun forceAutoCheck(config: FwManifestChecker.Config, checkFreqMs: Long)
    fun stop()
    fun registerAutoCheckListener(listener: AutoCheckManifestListener)
    fun removeAutoCheckListener(listener: AutoCheckManifestListener)
    fun getDownloader(name: String?): FwDownloader?
    fun registerManifestListener(listener: ManifestListener)
    fun removeManifestListener(listener: ManifestListener)
    fun checkForUpdateManually(firmwareInfo: FirmwareInfo?)
    val isManualCheck: Boolean
    fun areManualCheckListenersRemoved(): Boolean
    fun getManifestCheckerListener(): FwManifestChecker.Listener

    fun setFirmwareInfo(firmwareInfo: FirmwareInfo?)

    interface ManifestListener {
        fun onNoUpdateAvailable()
        fun onServerUpdateAvailable(filePath: String, version: String)
        fun onAppUpdateAvailable(version: String)
        fun onError(error: FwManifestChecker.Listener.FW_CHECK_ERROR)

        fun onManifestCheckStarted()
        fun onManifestCheckCompleted()
    }

    /**
     * Gets only update-found callbacks, without the error, no-update and progress events of
     * ManifestListener.
     */
    interface AutoCheckManifestListener {
        fun onServerUpdateAvailable(filePath: String, version: String)
        fun onAppUpdateAvailable(version: String)
    }
}
