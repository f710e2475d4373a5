/*
 * Declares the contract for checking a server manifest for firmware and app updates, either
 * repeatedly on a timer or on request, along with the timing defaults and the listener types that
 * receive results. Callers configure it with a FwManifestChecker.Config, register listeners, then
 * start checks, and stop ends them. ManifestListener receives the full course of a check,
 * including start, completion, errors and the no-update case, while AutoCheckManifestListener
 * hears only of available updates.
 */
package com.galrera.listening.devices

import com.galrera.listening.devices.firmware.model.FirmwareInfo
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker.Listener.FW_CHECK_ERROR

/**
 * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
 */
const val AUTO_CHECK_FREQ_MS: Long = 24 * 60 * 60 * 1000

/**
 * 25 × 1000 = 25,000 ms, the default retry delay.
 */
const val SERVER_RETRY_FREQ_MS = 25 * 1000L

interface ServerFwUpdate {
    fun startAutoCheck(checkFreqMs: Long,retryFreqMs: Long )
    /**
     * Checks once a day (AUTO_CHECK_FREQ_MS) and retries after 25 seconds (SERVER_RETRY_FREQ_MS).
     */
    fun startAutoCheck()
    fun stop()
    fun getManifestCheckerListener(): FwManifestChecker.Listener
    fun checkForUpdateManually(firmwareInfo: FirmwareInfo?)
    fun forceAutoCheck(config: FwManifestChecker.Config,checkFreqMs: Long )
    fun isManualCheck():Boolean
    fun setConfig(config: FwManifestChecker.Config)
    fun getConfig(): FwManifestChecker.Config
    fun getUpdateData(name: String, firmwareInfo: FirmwareInfo):FwUpdateInfo
    /**
     * firmwareInfo may be null here, unlike in getUpdateData.
     */
    fun isUpdateRequired(name: String, firmwareInfo: FirmwareInfo?):Boolean
    fun getDownloader(name: String?): FwDownloader?
    fun registerManifestListener(listener: ManifestListener)
    fun areManualCheckListenersRemoved(): Boolean
    fun removeManifestListener(listener: ManifestListener)
    fun registerAutoCheckListener(listener: AutoCheckManifestListener)
    fun removeAutoCheckListener(listener: AutoCheckManifestListener)
    fun setFirmwareInfo(firmwareInfo: FirmwareInfo?)


    interface ManifestListener {
        fun onManifestCheckStarted()
        fun onManifestCheckCompleted()
        fun onServerUpdateAvailable(mFwUrl: String, version: String)
        fun onError(error: FW_CHECK_ERROR)
        fun onAppUpdateAvailable(appVersion: String)
        fun onNoUpdateAvailable()
    }

    interface AutoCheckManifestListener {
        fun onServerUpdateAvailable(mFwUrl: String, version: String)
        fun onAppUpdateAvailable(appVersion: String)
    }
}
