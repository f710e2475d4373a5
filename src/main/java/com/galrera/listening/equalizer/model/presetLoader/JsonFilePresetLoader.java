/*
 * Stores equalizer presets as one pretty-printed JSON map, keyed by preset name, in the file
 * PresetMigrator names for version "3.0.1", for example <dir>/Presets-3.0.1.json. Construction
 * looks for that file. When it is absent, PresetMigrator collects older user presets and calls
 * back onDbResult, which writes the built-in presets plus the migrated ones. Every later operation
 * reads the whole file into a fresh map, changes it and rewrites the whole file. Results reach the
 * EqLoader.Listener through tasks posted to the main looper, so setEqPresetsResultListener must be
 * called before any of them run.
 */
package com.galrera.listening.equalizer.model.presetLoader;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrera.listening.equalizer.model.EqLoader;
import com.galrera.listening.equalizer.presets.BassBoostPreset;
import com.galrera.listening.equalizer.presets.BassCutPreset;
import com.galrera.listening.equalizer.presets.DeessPreset;
import com.galrera.listening.equalizer.presets.LoudnessPreset;
import com.galrera.listening.equalizer.presets.TrebleBoostPreset;
import com.galrera.listening.equalizer.presets.TrebleCutPreset;
import com.galrera.listening.equalizer.presets.VocalBoostPreset;
import com.galrera.listening.equalizer.types.Preset;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonFilePresetLoader implements EqLoader, PresetMigrator.Listener {

  private static final String TAG = "JsonFilePresetSaver";

  private static final String ACTIVE_PRESET_FILE_NAME = "CurrentPreset.json";
  /**
   * Pretty-printing Gson used for every read and write here, and also handed to the migrator for
   * reading the older preset file.
   */
  private final Gson mGSon;
  /**
   * Receiver of every result; it stays null until setEqPresetsResultListener is called, and each
   * posted task dereferences it.
   */
  private EqLoader.Listener mPresetLoadListener;
  private final PresetMigrator mPresetMigrator;

  public JsonFilePresetLoader(String presetFileLocation) {
    this.mGSon = new GsonBuilder().setPrettyPrinting().create();
    this.mPresetMigrator = new PresetMigrator(presetFileLocation);

    initPresetDb();
  }

  /**
   * Runs during construction, so the constructor does file I/O. An existing current-version file
   * is parsed only to log its preset count. Otherwise migration runs, and on the JSON path the
   * migrator calls onDbResult before returning, so the new file exists when the constructor ends.
   */
  private void initPresetDb() {
    File currentPresetList = new File(mPresetMigrator.getDbFileName("3.0.1"));
    if (currentPresetList.exists()) {
      Log.i(TAG, mPresetMigrator.getDbFileName("3.0.1") + " Found.");
      Map<String, Preset> activePresets = loadPresets("3.0.1");
      Log.i(TAG, "Loaded " + activePresets.size() + " Presets");
    } else {
      Log.i(TAG, currentPresetList.getName() + " Not Found.");
      mPresetMigrator.migratePresetDB(this, mGSon);
    }
  }

  /**
   * Create a New Preset DB file from the Migration Results List.
   *
   * @param prevPresetList List of Existing User Presets.
   */
  private void createNewPresetDbFile(final List<Preset> prevPresetList) {
    // LinkedHashMap keeps insertion order, so the file lists the seven built-in presets first and
    // migrated user presets after them; a user preset whose name equals a built-in name replaces
    // that entry in place.
    Map<String, Preset> presets = new LinkedHashMap<>();
    final Preset bassBoost = BassBoostPreset.INSTANCE.create(BassBoostPreset.INSTANCE.getBandValues());
    presets.put(bassBoost.getPresetName(), bassBoost);

    final Preset bassCut = BassCutPreset.INSTANCE.create(BassCutPreset.INSTANCE.getBandValues());
    presets.put(bassCut.getPresetName(), bassCut);

    final Preset trebleBoost = TrebleBoostPreset.INSTANCE.create(TrebleBoostPreset.INSTANCE.getBandValues());
    presets.put(trebleBoost.getPresetName(), trebleBoost);

    final Preset trebleCut = TrebleCutPreset.INSTANCE.create(TrebleCutPreset.INSTANCE.getBandValues());
    presets.put(trebleCut.getPresetName(), trebleCut);

    final Preset vocalBoost = VocalBoostPreset.INSTANCE.create(VocalBoostPreset.INSTANCE.getBandValues());
    presets.put(vocalBoost.getPresetName(), vocalBoost);

    final Preset deess = DeessPreset.INSTANCE.create(DeessPreset.INSTANCE.getBandValues());
    presets.put(deess.getPresetName(), deess);

    final Preset loudness = LoudnessPreset.INSTANCE.create(LoudnessPreset.INSTANCE.getBandValues());
    presets.put(loudness.getPresetName(), loudness);

    // Add previous User Presets
    if (prevPresetList.size() > 0) {
      // Migrated presets get ids 1000, 1001 and so on (999 + 1, 999 + 2) and type 1, which puts
      // them above the 999 boundary that fetchUserPresets selects on; their earlier ids are
      // dropped.
      int presetId = 1;
      for (Preset preset : prevPresetList) {
        Preset migratedPreset = new Preset((999 + presetId),
          preset.getPresetName(),
          1,
          preset.getBands());
        presets.put(migratedPreset.getPresetName(), migratedPreset);
        presetId++;
      }
    }
    serializePresetMapToFile(presets);
  }

  @Override public void saveActivePreset(Preset preset) {
    Log.w(TAG, "Method Not implemented");
  }

  /**
   * Returns a new map on each call, so callers may change it freely. On an IOException, such as a
   * missing file, the error is logged and an empty map is returned. The TypeToken makes Gson build
   * a LinkedHashMap, so entry order follows the file.
   */
  private Map<String, Preset> loadPresets(String version) {
    File file;
    Map<String, Preset> presets = new LinkedHashMap<>();
    try {
      String fileName = mPresetMigrator.getDbFileName(version);
      file = new File(fileName);

      Log.i(TAG, "loadPresets - Reading File: " + file.getName());
      try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {

        Type mapType = new TypeToken<LinkedHashMap<String, Preset>>(){}.getType();

        return mGSon.fromJson(reader, mapType);
      }
    } catch (IOException e) {
      e.printStackTrace();
      Log.e(TAG, "loadPresets - IOException Loading Presets");
    }
    return presets;
  }

  private void addNewPreset(Preset preset) {
    Map<String, Preset> presets = new ArrayMap<>();
    if (!presets.containsKey(preset.getPresetName())) {
      presets.put(preset.getPresetName(), preset);
      serializePresetMapToFile(presets);
    } else {
      Log.w(TAG, "Preset: " + preset.getPresetName() + " Already in Map!");
    }
  }

  //================================================================================
  // EqLoader Interface
  //================================================================================

  @Override public void setEqPresetsResultListener(EqLoader.Listener resultListener) {
    mPresetLoadListener = resultListener;
  }

  /**
   * The file is read inside the posted task, so the read runs on the main thread. Only the first
   * entry with a matching id is reported, and if none matches the listener is not called.
   */
  @Override public void getCurrentPresetInfo(final int id) {
    new Handler(Looper.getMainLooper()).post(() -> {
      for (Map.Entry<String, Preset> entry : loadPresets("3.0.1").entrySet()) {
        if (entry.getValue().getPresetId() == id) {
          Preset currentPreset = entry.getValue();
          mPresetLoadListener.onPresetFetched(currentPreset);
          break;
        }
      }
    });
  }

  @Override public void fetchDefaultPresets() {
    new Handler(Looper.getMainLooper()).post(() -> {
      List<Preset> presets = new ArrayList<>();

      Log.i(TAG, "fetchDefaultPresets");
      for (Map.Entry<String, Preset> entry : loadPresets("3.0.1").entrySet()) {
        // Default presets are the entries with ids below 999. Each is copied into a new Preset
        // with the same id, name, type and bands, and the list is delivered even when empty.
        if (entry.getValue().getPresetId() < 999) {
          Preset preset = entry.getValue();
          Preset clone = new Preset(preset.getPresetId(), preset.getPresetName(), preset.getType(), preset.getBands());
          presets.add(clone);
        }
      }

      mPresetLoadListener.onDefaultPresetsFetched(presets);
    });
  }

  @Override public void fetchUserPresets() {
    new Handler(Looper.getMainLooper()).post(() -> {
      List<Preset> presets = new ArrayList<>();

      Log.i(TAG, "fetchUserPresets");
      for (Map.Entry<String, Preset> entry : loadPresets("3.0.1").entrySet()) {
        // User presets are the ids above 999, which matches the 1000-and-up ids given to migrated
        // presets.
        if (entry.getValue().getPresetId() > 999) {
          Preset preset = entry.getValue();
          Preset clone = new Preset(preset.getPresetId(), preset.getPresetName(), preset.getType(), preset.getBands());
          presets.add(clone);
        }
      }
      mPresetLoadListener.onUserPresetsFetched(presets);
    });
  }


  /**
   * The file write happens on the calling thread; only the callback is posted. The copy gets a
   * fresh id and type 1 and is stored under the passed preset's name, so a stored entry with that
   * name is replaced rather than kept alongside it.
   */
  @Override public void duplicatePreset(final Preset dupPreset) {
    Map<String, Preset> presets = loadPresets("3.0.1");
    final Preset recentPreset = new Preset(Preset.generatePresetId(), dupPreset.getPresetName(), 1, dupPreset.getBands());
    presets.put(dupPreset.getPresetName(), recentPreset);
    serializePresetMapToFile(presets);

    new Handler(Looper.getMainLooper()).post(() -> {
      mPresetLoadListener.onPresetCreated(recentPreset);
    });
  }

  @Override public void createPreset(String name, Preset.Band[] bands) {
    Log.i(TAG, "Creating Preset: " + name);
    Map<String, Preset> presets = loadPresets("3.0.1");
    Preset createdPreset = new Preset(Preset.generatePresetId(), name, 1, bands);
    // Keyed by name: a name already in the file has its entry replaced in its existing position,
    // and the old id is lost.
    presets.put(name, createdPreset);
    serializePresetMapToFile(presets);

    new Handler(Looper.getMainLooper()).post(() -> {
      mPresetLoadListener.onPresetCreated(createdPreset);
    });
  }

  @Override public void updatePreset(Preset updatePreset) {
    Map<String, Preset> presets = loadPresets("3.0.1");

    boolean found = false;
    // Matching is by id, not name, so a changed name is handled: for id 1003 renamed from "Rock"
    // to "Jazz", "Rock" is removed and "Jazz" is added at the end. The break right after remove
    // stops iteration over the changed map.
    for (Map.Entry<String, Preset> entry : presets.entrySet()) {
      if (entry.getValue().getPresetId() == updatePreset.getPresetId()) {
        presets.remove(entry.getKey());
        found = true;
        break;
      }
    }

    if (found) {
      Log.i(TAG, "Updating Preset");
      presets.put(updatePreset.getPresetName(), updatePreset);
      serializePresetMapToFile(presets);

      // Success is reported through onPresetCreated, the same callback that create and duplicate
      // use.
      new Handler(Looper.getMainLooper()).post(() -> {
        mPresetLoadListener.onPresetCreated(updatePreset);
        Log.i(TAG, "Preset Created: [" + updatePreset.getPresetId() + ", " + updatePreset.getPresetName() + "]");
      });
    } else {
      Log.w(TAG, "Preset Not Found. Failed to Update");
    }
  }

  @Override public void renamePreset(final Preset updatePreset) {
    // The preset already carries the new name, so renaming is an update of the preset.
    updatePreset(updatePreset);
  }

  @Override public void deleteUserPreset(int id) {
    Map<String, Preset> presets = loadPresets("3.0.1");
    for (Map.Entry entry : presets.entrySet()) {
      if (((Preset) entry.getValue()).getPresetId() == id) {
        Log.i(TAG, "Deleting Preset: " + ((Preset) entry.getValue()).getPresetName());
        presets.remove(entry.getKey());
        serializePresetMapToFile(presets);
        break;
      }
    }
    // The file is rewritten only when an id matches, but fetchUserPresets runs either way, so the
    // listener always receives a refreshed user list.
    fetchUserPresets();
  }

  /**
   * Each save replaces the whole store with the given map, so callers must pass the complete map,
   * not just the changed entries.
   */
  private void serializePresetMapToFile(Map<String, Preset> presets) {
    final String presetsJson = mGSon.toJson(presets);
    writeJsonFile(mPresetMigrator.getDbFileName("3.0.1"), presetsJson);
  }

  private void writeJsonFile(String fileName, String jsonText) {
    try {
      // FileWriter truncates the file, so the previous contents are gone once writing starts; an
      // IOException is only printed and the caller is not told.
      BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
      writer.write(jsonText);
      writer.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  //================================================================================
  // PresetMigrator.Listener
  //================================================================================

  @Override public void onDbResult(List<Preset> prevPresetList) {
    // PresetMigrator calls this with the user presets of the older store, possibly an empty list,
    // and the new store file is written before this returns.
    Log.i(TAG, "onDbResult - Preset Migration Result Size: " + prevPresetList.size());
    createNewPresetDbFile(prevPresetList);
  }

}
