/*
 * Persists equalizer settings in the application's default shared preferences: a preset id stored
 * under a caller-supplied tag, one global preset type, and the enabled flag. Every call fetches
 * the preferences again from the application context and writes with apply(). Writes are therefore
 * asynchronous on disk, but later reads in the same process see them.
 */
package com.galrera.listening.equalizer.model.eqPrefMgr;

import android.preference.PreferenceManager;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.equalizer.model.EqPreferenceMgr;
import com.galrera.listening.equalizer.types.Preset;

public class EqPrefMgr implements EqPreferenceMgr {
    protected static final String KEY_EQ_ENABLED = "EQ";
    protected static final String KEY_PRESET_TYPE = "preset_type";

    @Override
    public void setPreset(int presetId, String presetTag) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .edit()
                .putInt(presetTag, presetId)
                .apply();
    }

    @Override
    public int getCurrentPresetId(String presetTag) {
       // Returns 0 when nothing is stored under the tag, so callers cannot tell an unsaved tag
       // from a stored id of 0.
       return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
               .getInt(presetTag, 0);
    }

    @Override
    public void savePresetId(Preset currentPreset, String presetTag) {
        // currentPreset must not be null, because its id is read before anything is written.
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .edit()
                .putInt(presetTag, currentPreset.getPresetId()).apply();
    }

    @Override
    public void saveCurrentPresetType(int presetType) {
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .edit()
                .putInt(KEY_PRESET_TYPE, presetType)
                .apply();
    }

    @Override
    public int getSavedPresetType() {
        // Returns -1 when no type has been saved, including after any clearPreset call.
        return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .getInt(KEY_PRESET_TYPE, -1);
    }


    @Override
    public boolean isEqEnabled() {
        // Defaults to false, so the equalizer counts as disabled until saveEqState has stored
        // true.
        return PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .getBoolean(KEY_EQ_ENABLED, false);
    }

    @Override
    public void saveEqState(boolean isEnabled){
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .edit()
                .putBoolean(KEY_EQ_ENABLED, isEnabled)
                .apply();
    }

    @Override
    public void clearPreset(String presetTag) {
        // Removes the tag's preset id and then the preset type in two separate edits. The type key
        // is global, so clearing any tag also forgets the type saved alongside other tags.
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .edit()
                .remove(presetTag)
                .apply();
        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext())
                .edit()
                .remove(KEY_PRESET_TYPE)
                .apply();
    }
}
