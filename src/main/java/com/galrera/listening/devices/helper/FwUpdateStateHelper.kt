/*
 * Keeps a firmware update's progress in the default shared preferences so an update that never
 * finished can be detected later. onUpdateStarted records a started flag with the device and
 * version details; onUpdateCompleted and onUpdateInterrupted erase them all. While the flag
 * remains, wasUpdateFailed is true and logUpdateFailed reports the stored details, so logging must
 * happen before the state is cleared.
 */
package com.galrera.listening.devices.helper

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.galrera.listening.ListeningApplication
import com.galrera.listening.analytics.Analytics

/**
 * Preference keys shared by the writer, the reader and the clearing code.
 */
private const val FW_UPDATE_STARTED_KEY = "fw_update_started"
private const val FW_UPDATE_DEVICE_NAME_KEY = "fw_update_device_name"
private const val FW_UPDATE_NEW_VERSION_KEY = "fw_update_new_version"
private const val FW_UPDATE_OLD_VERSION_KEY = "fw_update_old_version"
private const val FW_UPDATE_DEVICE_HW_ID_KEY = "fw_update_device_hw_id"

object FwUpdateStateHelper {

    /**
     * Each value goes through its own edit and apply; apply updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    fun onUpdateStarted(deviceName: String, deviceHwId: String, oldFwVersion: String, newFwVersion: String) {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
        preferences.edit().putBoolean(FW_UPDATE_STARTED_KEY, true).apply()
        preferences.edit().putString(FW_UPDATE_DEVICE_NAME_KEY, deviceName).apply()
        preferences.edit().putString(FW_UPDATE_NEW_VERSION_KEY, newFwVersion).apply()
        preferences.edit().putString(FW_UPDATE_OLD_VERSION_KEY, oldFwVersion).apply()
        preferences.edit().putString(FW_UPDATE_DEVICE_HW_ID_KEY, deviceHwId).apply()
    }

    fun onUpdateCompleted() {
        clearUpdateState()
    }

    /**
     * Clears exactly like completion, so an interrupted update is never later reported as failed.
     */
    fun onUpdateInterrupted() {
        clearUpdateState()
    }

    private fun clearUpdateState() {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
        preferences.edit().remove(FW_UPDATE_STARTED_KEY).apply()
        preferences.edit().remove(FW_UPDATE_DEVICE_NAME_KEY).apply()
        preferences.edit().remove(FW_UPDATE_NEW_VERSION_KEY).apply()
        preferences.edit().remove(FW_UPDATE_OLD_VERSION_KEY).apply()
        preferences.edit().remove(FW_UPDATE_DEVICE_HW_ID_KEY).apply()
    }

    /**
     * Only the key's presence matters; its stored value is ignored.
     */
    fun wasUpdateFailed(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .contains(FW_UPDATE_STARTED_KEY)
    }

    /**
     * Null when no update is in progress.
     */
    fun getDeviceName(): String? = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
        .getString(FW_UPDATE_DEVICE_NAME_KEY, null)

    /**
     * Missing details become empty strings; this does not clear the stored state.
     */
    fun logUpdateFailed() {
        val deviceName = getDeviceName() ?: ""
        val deviceHwId = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .getString(FW_UPDATE_DEVICE_HW_ID_KEY, null) ?: ""
        val oldFwVersion = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .getString(FW_UPDATE_OLD_VERSION_KEY, null) ?: ""
        val newFwVersion = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
            .getString(FW_UPDATE_NEW_VERSION_KEY, null) ?: ""

        // the reason of the failure is not known
        Analytics.getInstance().logger.firmwareUpdateFailed(deviceName, deviceHwId, oldFwVersion, newFwVersion, "Unknown")
    }
}
