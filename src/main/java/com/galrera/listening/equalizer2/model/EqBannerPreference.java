/*
 * Keeps a one-way flag in the default shared preferences: the banner shows until setShowBanner
 * runs, and no code here turns it back on.
 */
package com.galrera.listening.equalizer2.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class EqBannerPreference {
    private static final String SHOW_BANNER = "ShowBanner";
    public static void setShowBanner(Context context) {
        SharedPreferences.Editor mPrefsEditor =  PreferenceManager.getDefaultSharedPreferences(context).edit();
        mPrefsEditor.putBoolean(SHOW_BANNER, false).apply();
    }

    public static Boolean getShowBanner(Context context){
        SharedPreferences mPrefs =  PreferenceManager.getDefaultSharedPreferences(context);
        // The default of true applies while the key is absent, such as before setShowBanner has
        // ever run.
        return mPrefs.getBoolean(SHOW_BANNER, true);
    }
}
