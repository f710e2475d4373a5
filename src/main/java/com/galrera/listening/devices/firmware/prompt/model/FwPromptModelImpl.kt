/*
 * Links device discovery and server firmware checks to a prompt Listener. When a device becomes
 * ready, its firmware info is cached, handed to ServerFwUpdate, and any pending update is
 * reported. Results of automatic checks arrive through a listener registered at construction.
 * Manual checks use a second listener, which updateClicked registers only when asked. The user's
 * later choice is stored per device model in shared preferences, and onDestroy unregisters every
 * listener that init and updateClicked added.
 */
package com.galrera.listening.devices.firmware.prompt.model

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.devices.FwUpdateInfo
import com.galrera.listening.devices.FwUpdateType
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.ServerPackageNameMapping
import com.galrera.listening.devices.firmware.model.FirmwareInfo
import com.galrera.listening.devices.firmware.model.FirmwareInfoFactory
import com.galrera.listening.devices.firmware.prompt.helper.FwPromptTimeHelper
import com.galrera.listening.devices.firmware.prompt.helper.TestModeHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker

import java.util.Locale

internal const val TAG = "FwPromptModelImpl"
/**
 * This is the action of the local broadcast sent by broadcastShowNewFwLinkEvent, and receivers
 * must filter on this exact string.
 */
const val NEW_FW_AVAILABLE_ACTION = "new_fw_action"

class FwPromptModelImpl(context: Context,
                        private val deviceManager: DeviceManager,
                        private val serverFwUpdate: ServerFwUpdate) : FwPromptModel {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    private val testModeHelper: TestModeHelper = TestModeHelper(context);
    /**
     * Stays null until setListener is called, and every callback before then is silently dropped
     * by the safe calls.
     */
    private var listener: FwPromptModel.Listener? = null
    /**
     * Set in onDeviceReady and cleared in onNoDevicesFound; while it is null, the version getters
     * return null and automatic-check results are ignored.
     */
    private var firmwareInfo: FirmwareInfo? = null

    override val appFwVersion: String?
        get() = firmwareInfo?.getAppFwVersion()

    override val prevFwVersion: String?
        get() = firmwareInfo?.getDevicePrevVersion()

    override val laterTimeMs: Long
        get() {
            if(device != null) {
                // The key is the model name with all whitespace removed, lowercased with
                // Locale.ENGLISH: for example, "Model X 2" becomes "modelx2_fw_prompt_later_time".
                // fwLaterClicked builds the same key, so both must stay identical. Returns 0 if
                // nothing is stored.
                val fwKey = "${device!!.GetModelName().replace("\\s".toRegex(), "").lowercase(Locale.ENGLISH)}_fw_prompt_later_time"
                return sharedPreferences.getLong(fwKey, 0)
            } else {
                return 0
            }
        }

    override val fwLaterVersion: String?
        get() {
            if(device != null) {
                // Uses the same key scheme with a _fw_prompt_last_version suffix and returns null
                // if no version was saved.
                val fwKey = "${device!!.GetModelName().replace("\\s".toRegex(), "").lowercase(Locale.ENGLISH)}_fw_prompt_last_version"
                return sharedPreferences.getString(fwKey, null)
            } else {
                return null
            }
        }

    override fun isPeerConnected(): Boolean {
        // If no device is ready yet, this reports not connected.
        return if (device != null) !deviceManager.isPeerDisconnected(device!!) else false;
    }

    /**
     * This is re-read from preferences on every access, so toggling test mode switches between the
     * one-week and five-minute periods without rebuilding this object.
     */
    override val promptTimePeriodMs: Long
        get() = FwPromptTimeHelper.getTimePeriod(testModeHelper)

    override var device: ShureListeningDevice? = null
        private set

    override fun broadcastShowNewFwLinkEvent() {
        val intent = Intent(NEW_FW_AVAILABLE_ACTION)
        LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).sendBroadcast(intent)
    }

    override fun fwLaterClicked(time: Long, fwUpdateInfo: FwUpdateInfo) {
        if(device != null) {
            // Nothing is saved without a device. The two values go through separate apply calls,
            // so each is committed on its own.
            val laterTimeFwKey = "${device!!.GetModelName().replace("\\s".toRegex(), "").lowercase(Locale.ENGLISH)}_fw_prompt_later_time"
            sharedPreferences.edit().putLong(laterTimeFwKey, time).apply()

            val fwKey = "${device!!.GetModelName().replace("\\s".toRegex(), "").lowercase(Locale.ENGLISH)}_fw_prompt_last_version"
            sharedPreferences.edit().putString(fwKey, fwUpdateInfo.newVersion).apply()
        }
    }

    /**
     * Serves as both the device listener and the discovery listener in init, and this property
     * must be declared before init, since Kotlin runs initializers in declaration order.
     */
    private val deviceListener: DeviceManagerImpl.EmptyListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onDeviceReady(device: ShureListeningDevice) {
            this@FwPromptModelImpl.device = device
            firmwareInfo = FirmwareInfoFactory.getFirmwareInfo(device)
            // ServerFwUpdate receives the info before getUpdateData runs. getUpdateData is skipped
            // when the factory returns null, and a null result produces no callback.
            serverFwUpdate.setFirmwareInfo(firmwareInfo)
            val updateData = firmwareInfo?.let { serverFwUpdate.getUpdateData(ServerPackageNameMapping.getFwUpdateModelName(device), it) }
            if (updateData != null) listener?.onUpdateCheckResult(updateData)
        }

        override fun onNoDevicesFound() {
            this@FwPromptModelImpl.device = null;
            firmwareInfo = null
            // Passes null so ServerFwUpdate drops the info of the departed device.
            serverFwUpdate.setFirmwareInfo(firmwareInfo)
            listener?.onNoDevicesFound()
        }
    }

    /**
     * Automatic-check results are wrapped as FwUpdateInfo, with the update type and the device's
     * current version as the old version. They are ignored while no device is ready, and filePath
     * is unused.
     */
    private val autoCheckManifestListener: ServerFwUpdate.AutoCheckManifestListener = object : ServerFwUpdate.AutoCheckManifestListener {
        override fun onAppUpdateAvailable(version: String) {
            if(firmwareInfo != null) listener?.onUpdateCheckResult(FwUpdateInfo(FwUpdateType.APP, firmwareInfo!!.getDeviceFwVersion(), version))
        }

        override fun onServerUpdateAvailable(filePath: String, version: String) {
            if(firmwareInfo != null) listener?.onUpdateCheckResult(FwUpdateInfo(FwUpdateType.SERVER, firmwareInfo!!.getDeviceFwVersion(), version))
        }
    }

    /**
     * Manual-check events are forwarded to the Listener's dedicated callbacks, together with the
     * current device, which may be null.
     */
    private val manifestListener: ServerFwUpdate.ManifestListener = object : ServerFwUpdate.ManifestListener {
        override fun onAppUpdateAvailable(version: String) {
            Log.d(TAG, "onAppUpdateAvailable() called with: version = $version")
            listener?.onAppUpdateAvailable(device, version, serverFwUpdate)
        }

        override fun onServerUpdateAvailable(filePath: String, version: String) {
            Log.d(TAG, "onServerUpdateAvailable() called with: filePath = $filePath, version = $version")
            listener?.onServerUpdateAvailable(device, version, serverFwUpdate)
        }

        // No callback fires here, so on a manual check the Listener only sees the completion
        // event.
        override fun onNoUpdateAvailable() {}

        override fun onError(error: FwManifestChecker.Listener.FW_CHECK_ERROR) {
            Log.d(TAG, "onError: ")
            listener?.onFwManifestCheckError()
        }

        override fun onManifestCheckStarted() {
            Log.d(TAG, "onManifestCheckStarted: ")
            listener?.onFwManifestCheckStarted()
        }

        override fun onManifestCheckCompleted() {
            Log.d(TAG, "onManifestCheckCompleted: ")
            listener?.onFwManifestCheckComplete()
        }
    }

    init {
        // Registration needs the listener properties above to be initialized already, or null
        // would be registered.
        deviceManager.registerListener(deviceListener)
        deviceManager.registerDiscoveryListener(deviceListener)
        serverFwUpdate.registerAutoCheckListener(autoCheckManifestListener)
    }

    override fun onDestroy() {
        deviceManager.removeListener(deviceListener)
        deviceManager.removeDiscoveryListener(deviceListener)
        serverFwUpdate.removeAutoCheckListener(autoCheckManifestListener)
        // Removed even if updateClicked never registered it.
        serverFwUpdate.removeManifestListener(manifestListener)
    }

    override fun onFwDialogDismissed() {
        // Forwards the current device, which is null if none is ready.
        deviceManager.onFwDialogDismissed(device)
    }

    override fun setListener(listener: FwPromptModel.Listener) {
        this.listener = listener
    }

    override fun updateClicked() {
        // Registering before starting the check lets the started callback reach the Listener.
        // firmwareInfo is passed even when it is null, because no device is ready.
        serverFwUpdate.registerManifestListener(manifestListener)
        serverFwUpdate.checkForUpdateManually(firmwareInfo)
    }
}
