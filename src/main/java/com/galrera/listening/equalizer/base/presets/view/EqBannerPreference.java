/*
 * Keeps one boolean flag in the app's default SharedPreferences. setShowBanner can only set it to
 * true, and getShowBanner returns false until that has happened.
 */
package com.galrera.listening.equalizer.base.presets.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class EqBannerPreference {
    private static final String SHOW_BANNER = "ShowBanner";

    public static void setShowBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // apply() writes to disk in the background, but a read right after it already sees true in
        // memory.
        editor.putBoolean(SHOW_BANNER, true).apply();
    }

    public static Boolean getShowBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(SHOW_BANNER, false);
    }
}
