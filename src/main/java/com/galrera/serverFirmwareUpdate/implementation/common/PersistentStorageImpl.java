/*
 * Implements the persistent storage contract with the app's default SharedPreferences, keeping the
 * check period, retry period and last manifest check time as long values under fixed keys. Setters
 * write through an editor with apply, so the next getter sees the new value at once while the disk
 * write happens in the background. The manifest path is built from the URL's last segment inside
 * the app's external files directory.
 */
package com.galrera.serverFirmwareUpdate.implementation.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.preference.PreferenceManager;

import java.io.File;

/**
 * Units:
 * time - in millisecs
 */
public class PersistentStorageImpl implements PersistentStorage {

    public static final String PREFS_KEY_NORMAL_CHECK_PERIOD = "normal_check_period";
    public static final String PREFS_KEY_RETRY_CHECK_PERIOD = "retry_check_period";
    public static final String PREFS_KEY_LAST_TIME_PACKAGE_INFO_UPDATED = "last_time_package_info_updated";

    private Context mContext;
    private SharedPreferences mPref;

    public PersistentStorageImpl(Context context) {
        mContext = context;
        mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public String getManifestFileFullDownloadPath(String urlManifest) {
        // extract file name from manifest url
        int sepIndx = urlManifest.lastIndexOf('/');
        String fileName = urlManifest.substring(sepIndx + 1);

        // generate the full path name
        String fullManifestPath = mContext.getExternalFilesDir(null).getAbsolutePath();
        fullManifestPath = fullManifestPath + File.separator + fileName;
        return fullManifestPath;
    }

    @Override
    public long getPeriodMsec() {
        // Defaults apply until a value is stored: one day for the normal period, one hour for the
        // retry period, and 0 for the last check time.
        return mPref.getLong(PREFS_KEY_NORMAL_CHECK_PERIOD, DateUtils.DAY_IN_MILLIS);
    }

    @Override
    public long getRetryPeriodMSec() {
        return mPref.getLong(PREFS_KEY_RETRY_CHECK_PERIOD, DateUtils.HOUR_IN_MILLIS);
    }

    @Override
    public long getlastManifestCheckTimeMsec() {
        return mPref.getLong(PREFS_KEY_LAST_TIME_PACKAGE_INFO_UPDATED, 0);
    }

    @Override
    public void setManifestCheckTimeMSec(long timeMsec) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(PREFS_KEY_LAST_TIME_PACKAGE_INFO_UPDATED, timeMsec);
        editor.apply();
    }

    @Override
    public void setPeriodMsec(long periodMsec) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(PREFS_KEY_NORMAL_CHECK_PERIOD, periodMsec);
        editor.apply();
    }

    @Override
    public void setRetryPeriodMSec(long periodMsec) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(PREFS_KEY_RETRY_CHECK_PERIOD, periodMsec);
        editor.apply();
    }
}
