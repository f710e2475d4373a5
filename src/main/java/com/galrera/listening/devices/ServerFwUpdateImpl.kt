/*
 * Checks firmware updates against a server manifest and tells registered listeners whether a
 * server update, an app-bundled update or no update is available. It configures and starts the
 * manifest checker, either periodically or once, and receives all of its callbacks through one
 * internal listener. A manual check sets a flag so that availability results go to the manifest
 * (manual) listeners; otherwise they go to the auto-check listeners. Manual listeners are cleared
 * after every completed or failed check and on stop. The device firmware info is read when a
 * result arrives, and without it no update or error callback fires.
 */
package com.galrera.listening.devices

import android.content.Context

import com.galrera.listening.devices.ServerFwUpdate.AutoCheckManifestListener
import com.galrera.listening.devices.ServerFwUpdate.ManifestListener
import com.galrera.listening.devices.firmware.model.FirmwareInfo
import com.galrera.listening.devices.firmware.utils.FwUpdateHelper
import com.galrera.listening.devices.helper.logger.Logger
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker.Listener.FW_CHECK_ERROR

class ServerFwUpdateImpl(
        val context: Context,
        private val downloader: FwDownloader,
        private val manifestChecker: FwManifestChecker,
        private var manifestConfig: FwManifestChecker.Config,
        private val logger: Logger

) : ServerFwUpdate {

    /**
     * Receives server and app availability only when manualCheck is false; as a HashSet it ignores
     * a listener that is registered twice.
     */
    private val autoCheckListeners = HashSet<AutoCheckManifestListener>()
    /**
     * Gets started, completed, no-update and error callbacks, plus availability during manual
     * checks; it is emptied after each result or error, so callers must re-register for every
     * manual check.
     */
    private val manifestListeners = HashSet<ManifestListener>()
    /**
     * Set by checkForUpdateManually and reset after each result, after each error and by stop; it
     * decides which listener set receives availability callbacks.
     */
    private var manualCheck = false
    /**
     * Read when the checker reports back, not when the check starts, so replacing it mid-check
     * changes which device is compared.
     */
    private var firmwareInfo: FirmwareInfo? = null


    override fun registerManifestListener(listener: ManifestListener) {
        this.manifestListeners.add(listener)
    }


    override fun removeManifestListener(listener: ManifestListener) {
        this.manifestListeners.remove(listener)

    }

    /**
     * Because onError and onResult clear the manual listeners, this becomes true once a manual
     * check has finished and reported.
     */
    override fun areManualCheckListenersRemoved(): Boolean {
        return manifestListeners.isEmpty()
    }

    override fun removeAutoCheckListener(listener: AutoCheckManifestListener) {
        this.autoCheckListeners.remove(listener)
    }

    override fun registerAutoCheckListener(listener: AutoCheckManifestListener) {
        this.autoCheckListeners.add(listener)
    }


    override fun setFirmwareInfo(firmwareInfo: FirmwareInfo?) {
        this.firmwareInfo = firmwareInfo
    }

    /**
     * Period and retry period are set before startAutoCheck, so the first scheduled run already
     * uses these values.
     */
    override fun startAutoCheck(checkFreqMs: Long, retryFreqMs: Long) {
        manifestChecker.registerListener(mManifestCheckerListener)
        manifestChecker.setPeriod(checkFreqMs)
        manifestChecker.setRetryPeriod(retryFreqMs)
        manifestChecker.startAutoCheck(manifestConfig)
    }


    override fun startAutoCheck() {
        logger.d("startAutoCheck")
        startAutoCheck(AUTO_CHECK_FREQ_MS, SERVER_RETRY_FREQ_MS)
    }

    /**
     * Stores the new config first, so later manual checks and getDownloader use it, and then
     * restarts rather than starts the checker; the retry period always falls back to the default.
     */
    override fun forceAutoCheck(config: FwManifestChecker.Config, checkFreqMs: Long) {
        this.manifestConfig = config
        manifestChecker.registerListener(mManifestCheckerListener)
        manifestChecker.setPeriod(checkFreqMs)
        manifestChecker.setRetryPeriod(SERVER_RETRY_FREQ_MS)
        manifestChecker.restartAutoCheck(manifestConfig)

    }

    /**
     * Only manual listeners are dropped here, and auto-check listeners stay registered for a later
     * startAutoCheck.
     */
    override fun stop() {
        logger.d("stop")
        manualCheck = false
        manifestChecker.stopAutoCheck()
        manifestListeners.clear()
    }

    /**
     * The given info replaces any info stored earlier, even when it is null, in which case the
     * result produces no update callback.
     */
    override fun checkForUpdateManually(firmwareInfo: FirmwareInfo?) {
        manualCheck = true
        this.firmwareInfo = firmwareInfo
        manifestChecker.registerListener(mManifestCheckerListener)
        manifestChecker.doManualCheck(manifestConfig)

    }

    override fun setConfig(config: FwManifestChecker.Config) {
        this.manifestConfig = config
    }

    override fun getConfig(): FwManifestChecker.Config {
        return this.manifestConfig
    }

    /**
     * Reconfigures and returns the single shared downloader rather than a new one, and returns
     * null when name is null or the checker holds no manifest for the mapped identifier. For
     * example, a base url "base" and an update file "fw.bin" give "base/fw.bin", used with the
     * config's user id and password.
     */
    override fun getDownloader(name: String?): FwDownloader? {
        var downloader: FwDownloader? = null
        name?.let {
            var packageIdentifier = ServerPackageNameMapping.getPackageIdentifier(it)
            val manifestData = manifestChecker.getManifest(packageIdentifier)
            manifestData?.let {
                val url = ServerDFUConfig.serverUrl
                val fileName = manifestData.updateFile
                val downloadUrl = "$url/$fileName"
                logger.d("getDownloader: modelName:$name, url:$url, downloadUrl:$downloadUrl")
                val downloadConfig = FwDownloader.Config(downloadUrl, manifestConfig.mUserId, manifestConfig.mPassword)
                this.downloader.setConfig(downloadConfig)
                downloader = this.downloader
            }
        }
        return downloader
    }

    override fun getManifestCheckerListener(): FwManifestChecker.Listener {
        return mManifestCheckerListener
    }


    /**
     * The same instance is registered by every start path, so all checker events reach the
     * listeners through these methods.
     */
    private val mManifestCheckerListener = object : FwManifestChecker.Listener {
        // Listeners hear the error or app-update result before onManifestCheckCompleted, and only
        // then are they cleared.
        override fun onError(error: FW_CHECK_ERROR) {
            logger.d("onError() called with: error = $error")
            onManifestError(error)
            manifestListeners.forEach { it.onManifestCheckCompleted() }
            manifestListeners.clear()
            manualCheck = false
        }

        override fun onStart() {
            logger.d("onStart: ")
            manifestListeners.forEach { it.onManifestCheckStarted() }
        }

        // The list passed in is only logged; the entry for the current model is fetched again from
        // the checker by its mapped package identifier.
        override fun onResult(resultData: List<FwManifestChecker.ManifestData>) {
            logger.d("onResult() called with: resultData = $resultData")
            val mFirmwareInfo = this@ServerFwUpdateImpl.firmwareInfo
            val modelName = mFirmwareInfo?.getModelName()
            var uniqueManifest: FwManifestChecker.ManifestData? = null
            if (modelName != null) {
                val packageIdentifier = ServerPackageNameMapping.getPackageIdentifier(modelName)
                uniqueManifest = manifestChecker.getManifest(packageIdentifier)
            }
            onServerManifestResult(uniqueManifest)
            manifestListeners.forEach { it.onManifestCheckCompleted() }
            manifestListeners.clear()
            manualCheck = false
        }

        // When the device firmware is older than the app-bundled firmware, an error is reported as
        // an app update instead; the app version is read for each listener, and nothing is sent
        // when it is null.
        private fun onManifestError(error: FW_CHECK_ERROR) {
            logger.d("onManifestError() called with: error = $error")
            firmwareInfo?.let { mFirmwareInfo ->
                val updateRequired = FwUpdateHelper.isUpdateRequired(mFirmwareInfo.getDeviceFwVersion(), mFirmwareInfo.getAppFwVersion())
                if (updateRequired) {
                    manifestListeners.forEach {
                        mFirmwareInfo.getAppFwVersion()?.let { it1 ->
                            it.onAppUpdateAvailable(it1)
                        }
                    }
                } else {
                    manifestListeners.forEach { it.onError(error) }
                }

            }
        }


        // The NONE case notifies only manual listeners, so an automatic check that finds nothing
        // stays silent for auto-check listeners.
        private fun onServerManifestResult(manifestData: FwManifestChecker.ManifestData?) {
            logger.d("onServerManifestResult() called with: manifestData = $manifestData, fwInfo:$firmwareInfo")
            firmwareInfo?.let { mFirmwareInfo ->
                val updateInfo = resolveUpdateInfo(mFirmwareInfo, manifestData)
                logger.d("onServerManifestResult() called with: updateInfo = ${updateInfo.updateType}")
                when (updateInfo.updateType) {
                    FwUpdateType.SERVER -> {
                        manifestData?.let {
                            val manifestVersion = it.version
                            val manifestUpdateFile = it.updateFile
                            logger.d("onServerUpdateAvailable() called with: manifestData = $manifestVersion, file:$manifestUpdateFile, manualCheck:${manualCheck}")
                            if (manualCheck) {
                                manifestListeners.forEach {
                                    it.onServerUpdateAvailable(manifestData.updateFile, manifestData.version)
                                }
                            } else {
                                autoCheckListeners.forEach {
                                    it.onServerUpdateAvailable(manifestData.updateFile, manifestData.version)
                                }
                            }
                        }

                    }

                    // newVersion was checked non-null just above, which is what the !! calls below
                    // rely on.
                    FwUpdateType.APP -> {
                        updateInfo.newVersion.let {
                            logger.d("onAppUpdateAvailable() called with: appPkgVersion = $it, manualCheck:$manualCheck")
                            if (it != null) {
                                if (manualCheck) {
                                    manifestListeners.forEach {
                                        it.onAppUpdateAvailable(updateInfo.newVersion!!)
                                    }
                                } else {
                                    autoCheckListeners.forEach {
                                        it.onAppUpdateAvailable(updateInfo.newVersion!!)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // No-update is sent whether or not this is a manual check, but auto-check
                        // listeners are never told.
                        manifestListeners.forEach {
                            it.onNoUpdateAvailable()
                        }
                    }
                }
            }

        }
    }


    /**
     * Uses the manifest already cached by the checker and triggers no network check; with no
     * cached entry, manifestData stays null for resolveUpdateInfo.
     */
    override fun getUpdateData(name: String, firmwareInfo: FirmwareInfo): FwUpdateInfo {
        var manifestData: FwManifestChecker.ManifestData? = null
        name?.let {
            val packageIdentifier = ServerPackageNameMapping.getPackageIdentifier(it)
            manifestData = manifestChecker.getManifest(packageIdentifier)
        }
        val updateInfo = resolveUpdateInfo(firmwareInfo, manifestData)
        logger.d("getUpdateData() called with name = $name, updateInfo = ${updateInfo.updateType}")
        return updateInfo
    }

    override fun isManualCheck(): Boolean = manualCheck

    /**
     * False when firmwareInfo is null; otherwise true only for a SERVER or APP decision from
     * getUpdateData.
     */
    override fun isUpdateRequired(name: String, firmwareInfo: FirmwareInfo?): Boolean {
        var update = false
        firmwareInfo?.let {
            val updateType = getUpdateData(name, it).updateType
            update = updateType == FwUpdateType.SERVER || updateType == FwUpdateType.APP
        }
        return update
    }


    companion object {
        // A server update wins when both the device and the bundled app firmware are older than the server's;
        // otherwise the app-bundled firmware is offered if it is newer than the device's.
        fun resolveUpdateInfo(fwInfo: FirmwareInfo, manifestData: FwManifestChecker.ManifestData?): FwUpdateInfo {
            val currentFwVersion = fwInfo.getAppFwVersion()
            val deviceFwVersion = fwInfo.getDeviceFwVersion()
            val deviceVsServerFw = FwUpdateHelper.isUpdateRequired(deviceFwVersion, manifestData?.version)
            val currentFwVsServerFw = FwUpdateHelper.isUpdateRequired(currentFwVersion, manifestData?.version)
            val deviceFwVsCurrentFw = FwUpdateHelper.isUpdateRequired(deviceFwVersion, currentFwVersion)
            // If isUpdateRequired(a, b) means b is newer than a, then device 1.0, app 1.2 and
            // server 1.5 give SERVER with 1.5, while server 1.1 fails the app comparison and falls
            // through to APP with 1.2.
            return if (deviceVsServerFw && currentFwVsServerFw) {
                FwUpdateInfo(FwUpdateType.SERVER, deviceFwVersion, manifestData!!.version)
            } else if (deviceFwVsCurrentFw) {
                // Reached only when the device is older than the app firmware, and the non-null
                // app version returned by getAppFwVersion becomes the offered version.
                FwUpdateInfo(FwUpdateType.APP, deviceFwVersion, fwInfo.getAppFwVersion()!!)
            } else {
                // Neither old nor new version is passed, so callers must not expect a version on a
                // NONE result.
                FwUpdateInfo(FwUpdateType.NONE)
            }
        }
    }
}
