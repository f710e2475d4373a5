/*
 * Stores equalizer presets as rows behind PresetColumns.CONTENT_URI and sends every read and write
 * through a MusicLoader. That loader's completion callbacks come back here as AsyncQueryListener
 * methods. Each request sets a token, and some also pass a Preset as the cookie; the matching
 * on*Complete method switches on the token and forwards the result to the one EqLoader.Listener.
 * Construction seeds the nine built-in presets on first run, or hands the flat preset's bands to
 * FlatPreset's update methods on later runs. Until a listener is set, completed queries only close
 * their cursor and all other completions are dropped.
 */
package com.galrera.listening.equalizer.model.database;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.equalizer.helper.PresetSortHelper;
import com.galrera.listening.equalizer.model.EqLoader;
import com.galrera.listening.equalizer.presets.BassBoostPreset;
import com.galrera.listening.equalizer.presets.BassCutPreset;
import com.galrera.listening.equalizer.presets.DeessPreset;
import com.galrera.listening.equalizer.presets.EmptyPreset;
import com.galrera.listening.equalizer.presets.FlatPreset;
import com.galrera.listening.equalizer.presets.LoudnessPreset;
import com.galrera.listening.equalizer.presets.TrebleBoostPreset;
import com.galrera.listening.equalizer.presets.TrebleCutPreset;
import com.galrera.listening.equalizer.presets.VocalBoostPreset;
import com.galrera.listening.equalizer.types.Preset;
import com.galrera.listening.equalizer.types.Preset.Band;
import com.galrera.listening.helper.FileHelper;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;
import com.galrera.listening.musiclibrary.model.data.MusicLoader.AsyncQueryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This helper uses a MusicLoader in order
 * to load the eq presets asynchronously.
 */
public class EqLoaderHelper implements AsyncQueryListener, EqLoader {

    /**
     * Tokens tell a completion callback which request it answers. TOKEN_DEFAULT_PRESET tags both
     * the seeding inserts, which onInsertComplete does not forward, and the default-preset query.
     * TOKEN_USER_PRESET is shared by duplicate inserts, band updates, deletes and the user-preset
     * query. Which callback fires (insert, update, delete or query) tells these apart.
     */
    public static final int TOKEN_DEFAULT_PRESET = 0;
    /**
     * On a fresh install this key is absent, so reading it with a default of true marks the first
     * run.
     */
    private static final String KEY_FIRST_RUN = "first_run";
    private static final int TOKEN_USER_PRESET = 1;
    private static final int TOKEN_USER_PRESET_RENAME = 2;
    private static final int TOKEN_USER_PRESET_CREATE = 3;
    private static final int TOKEN_CURRENT_PRESET = 4;
    private final Context context;
    private final MusicLoader loader;
    /**
     * Null until setEqPresetsResultListener is called. Every callback checks it before forwarding
     * anything.
     */
    private EqLoader.Listener listener;

    /**
     * Each new instance runs the first-run check again. Seeding starts before any listener can be
     * set, and the seeding inserts send no callback anyway.
     */
    public EqLoaderHelper() {
        context = ListeningApplication.getAppContext();
        loader = new MusicLoader(context.getContentResolver());
        // This is registered before any request is queued, so every completion from this loader
        // reaches this object.
        loader.setQueryListener(this);
        addDefaultPresets();
    }

    @Override
    public void setEqPresetsResultListener(EqLoader.Listener librariesResultListener) {
        listener = librariesResultListener;
    }

    private void addDefaultPresets() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Later runs insert nothing new. They only pass the flat preset's band values and the
        // shared preferences to FlatPreset.
        if (isNotFirstRun(preferences)) {
            Band[] defaultBands = FlatPreset.INSTANCE.getBandValues();
            FlatPreset.INSTANCE.updateFlatPresetValues(loader, defaultBands, preferences);
            FlatPreset.INSTANCE.updateFlatPresetDefaults(loader, defaultBands, preferences);
        } else {
            // The flag is written before any insert is queued, so the next construction takes the
            // other branch however these inserts end.
            preferences.edit().putBoolean(KEY_FIRST_RUN, false).apply();
            Preset flatPreset = FlatPreset.INSTANCE.create(FlatPreset.INSTANCE.getBandValues());
            Preset vocalPreset = VocalBoostPreset.INSTANCE.create(VocalBoostPreset.INSTANCE.getBandValues());
            Preset loudPreset = LoudnessPreset.INSTANCE.create(LoudnessPreset.INSTANCE.getBandValues());
            Preset deessPreset = DeessPreset.INSTANCE.create(DeessPreset.INSTANCE.getBandValues());
            Preset emptyPreset = EmptyPreset.INSTANCE.create(EmptyPreset.INSTANCE.getBandValues());
            Preset bassBoostPreset = BassBoostPreset.INSTANCE.create(BassBoostPreset.INSTANCE.getBandValues());
            Preset bassCutPreset = BassCutPreset.INSTANCE.create(BassCutPreset.INSTANCE.getBandValues());
            Preset trebleBoostPreset = TrebleBoostPreset.INSTANCE.create(TrebleBoostPreset.INSTANCE.getBandValues());
            Preset trebleCutPreset = TrebleCutPreset.INSTANCE.create(TrebleCutPreset.INSTANCE.getBandValues());

            addDefaultPreset(flatPreset);
            addDefaultPreset(vocalPreset);
            addDefaultPreset(loudPreset);
            addDefaultPreset(deessPreset);
            addDefaultPreset(emptyPreset);
            addDefaultPreset(bassBoostPreset);
            addDefaultPreset(bassCutPreset);
            addDefaultPreset(trebleBoostPreset);
            addDefaultPreset(trebleCutPreset);
        }
    }

    private boolean isNotFirstRun(SharedPreferences preferences) {
        return !preferences.getBoolean(KEY_FIRST_RUN, true);
    }

    /**
     * The type comes from the preset itself, and the cookie is null because no callback uses the
     * result of these inserts.
     */
    private void addDefaultPreset(Preset preset) {
        Band[] bands = preset.getBands();
        ContentValues values = new ContentValues();
        values.put(EqDatabaseContract.PresetColumns.NAME, preset.getPresetName());
        values.put(EqDatabaseContract.PresetColumns.TYPE, preset.getType());
        values = populateBandInfo(values, bands);
        loader.startInsert(TOKEN_DEFAULT_PRESET, null, EqDatabaseContract.PresetColumns.CONTENT_URI, values);
    }

    /**
     * Fills the given ContentValues with frequency, gain and bandwidth for each band, then returns
     * that same instance. Each band's number picks the column set. For example, a band numbered 2
     * with frequency 1000, gain -3 and bandwidth 1.0 writes frequency_band_2=1000.0,
     * gain_band_2=-3.0 and q_factor_band_2=1.0.
     */
    public static ContentValues populateBandInfo(ContentValues values, Band[] bands) {
        for (Band band : bands) {
            int bandNumber = band.getBandNumber();
            double freq = band.getFrequency();
            double gain = band.getGain();
            double bw = band.getBw();
            // A band numbered outside 1 to 4 is skipped. If two bands share a number, the later
            // one replaces the earlier one's values, because ContentValues.put overwrites the key.
            switch (bandNumber) {
                case 1:
                    values.put(EqDatabaseContract.PresetColumns.BAND1_CUT_FREQUENCY, freq);
                    values.put(EqDatabaseContract.PresetColumns.BAND1_GAIN, gain);
                    values.put(EqDatabaseContract.PresetColumns.BAND1_Q, bw);
                    break;
                case 2:
                    values.put(EqDatabaseContract.PresetColumns.BAND2_CUT_FREQUENCY, freq);
                    values.put(EqDatabaseContract.PresetColumns.BAND2_GAIN, gain);
                    values.put(EqDatabaseContract.PresetColumns.BAND2_Q, bw);
                    break;
                case 3:
                    values.put(EqDatabaseContract.PresetColumns.BAND3_CUT_FREQUENCY, freq);
                    values.put(EqDatabaseContract.PresetColumns.BAND3_GAIN, gain);
                    values.put(EqDatabaseContract.PresetColumns.BAND3_Q, bw);
                    break;
                case 4:
                    values.put(EqDatabaseContract.PresetColumns.BAND4_CUT_FREQUENCY, freq);
                    values.put(EqDatabaseContract.PresetColumns.BAND4_GAIN, gain);
                    values.put(EqDatabaseContract.PresetColumns.BAND4_Q, bw);
                    break;
            }

        }
        return values;

    }

    @Override
    public void getCurrentPresetInfo(int currentPresetId) {
        Uri uri = EqDatabaseContract.PresetColumns.CONTENT_URI;
        loader.startQuery(TOKEN_CURRENT_PRESET, null, ContentUris.withAppendedId(uri, currentPresetId), null, null, null, null);
    }

    @Override
    public void fetchDefaultPresets() {
        Uri uri = EqDatabaseContract.PresetColumns.CONTENT_URI;
        String type = EqDatabaseContract.PresetColumns.TYPE;
        String where = type + " = ?";
        // Selection arguments are strings, so type 0 is bound as "0".
        String[] selectionValues = new String[] { String.valueOf(0) };
        loader.startQuery(TOKEN_DEFAULT_PRESET, null, uri, null, where, selectionValues, null);
    }

    @Override
    public void fetchUserPresets() {
        Uri uri = EqDatabaseContract.PresetColumns.CONTENT_URI;
        String type = EqDatabaseContract.PresetColumns.TYPE;
        String where = type + " = ?";
        String[] selectionValues = new String[] { String.valueOf(1) };
        // User presets are those stored with type 1, the same value that duplicatePreset and
        // createPreset write.
        loader.startQuery(TOKEN_USER_PRESET, null, uri, null, where, selectionValues, null);
    }

    @Override
    public void duplicatePreset(Preset preset) {
        Band[] bands = preset.getBands();
        ContentValues values = new ContentValues();
        values.put(EqDatabaseContract.PresetColumns.NAME, preset.getPresetName());
        values.put(EqDatabaseContract.PresetColumns.TYPE, 1);
        values = populateBandInfo(values, bands);
        loader.startInsert(TOKEN_USER_PRESET, preset, EqDatabaseContract.PresetColumns.CONTENT_URI, values);
    }

    @Override
    public void createPreset(String name, Band[] presetBands) {
        ContentValues values = new ContentValues();
        values.put(EqDatabaseContract.PresetColumns.NAME, name);
        values.put(EqDatabaseContract.PresetColumns.TYPE, 1);
        values = populateBandInfo(values, presetBands);
        // The -1 id is a placeholder that onPresetCreated replaces with the inserted row's id. The
        // listener therefore gets this same object back.
        Preset preset = new Preset(-1, name, 1, presetBands);
        loader.startInsert(TOKEN_USER_PRESET_CREATE, preset, EqDatabaseContract.PresetColumns.CONTENT_URI, values);
    }

    @Override
    public void updatePreset(Preset preset) {
        final int id = preset.getPresetId();
        final Band[] bands = preset.getBands();
        String[] selectionValues = {String.valueOf(id)};
        String where = EqDatabaseContract.PresetColumns._ID + "=?";
        ContentValues values = populateBandInfo(new ContentValues(), bands);
        loader.startUpdate(TOKEN_USER_PRESET, preset, EqDatabaseContract.PresetColumns.CONTENT_URI, values, where, selectionValues);
    }

    @Override
    public void renamePreset(Preset updatedPreset) {
        String[] selectionValues = {String.valueOf(updatedPreset.getPresetId())};
        String where = EqDatabaseContract.PresetColumns._ID + "=?";
        ContentValues values = new ContentValues();
        values.put(EqDatabaseContract.PresetColumns.NAME, updatedPreset.getPresetName());
        loader.startUpdate(TOKEN_USER_PRESET_RENAME, updatedPreset, EqDatabaseContract.PresetColumns.CONTENT_URI, values, where, selectionValues);

    }

    @Override
    public void deleteUserPreset(int id) {
        // The row is chosen by the id appended to the URI, so no selection is passed. The listener
        // later learns only whether at least one row was removed.
        final Uri uri = ContentUris.withAppendedId(EqDatabaseContract.PresetColumns.CONTENT_URI, id);
        loader.startDelete(TOKEN_USER_PRESET, null, uri, null, null);
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (listener == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        switch (token) {
            case TOKEN_DEFAULT_PRESET:
                onDefaultPresetsFetched(cursor);
                break;
            case TOKEN_USER_PRESET:
                onUserPresetsFetched(cursor);
                break;
            case TOKEN_CURRENT_PRESET:
                onCurrentPresetFetched(cursor);
        }

        if (cursor != null) {
            cursor.close();
        }
    }

    private void onDefaultPresetsFetched(Cursor cursor) {
        List<Preset> presetAllList = getPresetData(cursor);
        // Both preset lists reach the listener already sorted by name, not in database order.
        PresetSortHelper.sortPresetByName(presetAllList);
        listener.onDefaultPresetsFetched(presetAllList);
    }

    private void onUserPresetsFetched(Cursor cursor) {
        List<Preset> presetAllList = getPresetData(cursor);
        PresetSortHelper.sortPresetByName(presetAllList);
        listener.onUserPresetsFetched(presetAllList);
    }

    /**
     * Only the first row is used; an empty result sends no callback.
     */
    private void onCurrentPresetFetched(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        List<Preset> presetAllList = getPresetData(cursor);
        if (presetAllList.size() > 0) {
            listener.onPresetFetched(presetAllList.get(0));
        }
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
        if (listener == null) {
            return;
        }
        int returnedId = -1;
        if (uri != null) {
            String uriString = uri.toString();
            returnedId = Integer.parseInt(FileHelper.getUriLastPathString(uriString));
        }
        switch (token) {
            case TOKEN_USER_PRESET:
                // The cookie is the same Preset object given to duplicatePreset, so the caller's
                // instance is changed.
                final Preset duplicatedPreset = (Preset) cookie;
                onPresetDuplicated(duplicatedPreset, returnedId);
                break;
            case TOKEN_USER_PRESET_CREATE:
                onPresetCreated((Preset) cookie, returnedId);
                break;
        }
    }

    private void onPresetDuplicated(Preset preset, int presetId) {
        preset.setPresetId(presetId);
        listener.onPresetDuplicated(preset);
    }

    private void onPresetCreated(Preset preset, int presetId) {
        preset.setPresetId(presetId);
        listener.onPresetCreated(preset);
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
        if (listener == null) {
            return;
        }

        switch (token) {
            case TOKEN_USER_PRESET:
                // Only the count is reported: any number of deleted rows above zero counts as
                // success.
                listener.onPresetDeleted(result > 0);
                break;
        }
    }

    @Override
    public void onUpdateComplete(int token, Object cookie, int result) {
        if (listener == null) {
            return;
        }

        switch (token) {
            case TOKEN_USER_PRESET:
                final Preset updatedPreset = (Preset) cookie;
                listener.onPresetUpdated(updatedPreset);
                break;
            case TOKEN_USER_PRESET_RENAME:
                final Preset renamedPreset = (Preset) cookie;
                listener.onPresetNameUpdated(renamedPreset, result > 0);
                break;
        }

    }

    @Override
    public void onBulkInsertComplete(int token, Object cookie, int result) {}

    /**
     * Turns every cursor row into a Preset with four bands numbered 1 to 4, in that order. An
     * empty cursor gives an empty list. Id, name and type use getColumnIndexOrThrow, so a cursor
     * missing any of them throws IllegalArgumentException. Band columns use getColumnIndex, which
     * returns -1 for a column that is not present.
     */
    private List<Preset> getPresetData(Cursor cursor) {
        final List<Preset> allPresets = new ArrayList<>();
        int indexID = cursor.getColumnIndexOrThrow(EqDatabaseContract.PresetColumns._ID);
        int indexName = cursor.getColumnIndexOrThrow(EqDatabaseContract.PresetColumns.NAME);
        int indexType = cursor.getColumnIndexOrThrow(EqDatabaseContract.PresetColumns.TYPE);
        int band1Freq = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND1_CUT_FREQUENCY);
        int band2Freq = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND2_CUT_FREQUENCY);
        int band3Freq = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND3_CUT_FREQUENCY);
        int band4Freq = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND4_CUT_FREQUENCY);
        int band1Gain = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND1_GAIN);
        int band2Gain = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND2_GAIN);
        int band3Gain = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND3_GAIN);
        int band4Gain = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND4_GAIN);
        int band1Q = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND1_Q);
        int band2Q = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND2_Q);
        int band3Q = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND3_Q);
        int band4Q = cursor.getColumnIndex(EqDatabaseContract.PresetColumns.BAND4_Q);

        // moveToFirst is false for an empty cursor, so the do-while body runs only when at least
        // one row exists.
        if (cursor.moveToFirst()) {
            do {
                final int id = cursor.getInt(indexID);
                final String name = cursor.getString(indexName);
                final int type = cursor.getInt(indexType);
                // Frequency and gain sit in INTEGER columns but are read with getDouble, which
                // gives the stored whole number as a double.
                final double band1FreqVal = cursor.getDouble(band1Freq);
                final double band1GainVal = cursor.getDouble(band1Gain);
                final double band1QVal = cursor.getDouble(band1Q);
                final double band2FreqVal = cursor.getDouble(band2Freq);
                final double band2GainVal = cursor.getDouble(band2Gain);
                final double band2QVal = cursor.getDouble(band2Q);
                final double band3FreqVal = cursor.getDouble(band3Freq);
                final double band3GainVal = cursor.getDouble(band3Gain);
                final double band3QVal = cursor.getDouble(band3Q);
                final double band4FreqVal = cursor.getDouble(band4Freq);
                final double band4GainVal = cursor.getDouble(band4Gain);
                final double band4QVal = cursor.getDouble(band4Q);
                Band bandOne = Band.create(1, band1FreqVal, band1GainVal, band1QVal);
                Band bandTwo = Band.create(2, band2FreqVal, band2GainVal, band2QVal);
                Band bandThree = Band.create(3, band3FreqVal, band3GainVal, band3QVal);
                Band bandFour = Band.create(4, band4FreqVal, band4GainVal, band4QVal);
                final Preset presetObj = new Preset(id, name, type, bandOne, bandTwo, bandThree, bandFour);
                allPresets.add(presetObj);
            } while (cursor.moveToNext());
        }
        return allPresets;
    }

    @Override
    public void saveActivePreset(Preset preset) {
    }
}
