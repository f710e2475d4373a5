package com.galrera.listening.equalizer.model.presetLoader;

import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrera.listening.equalizer.model.EqLoader;
import com.galrera.listening.equalizer.model.database.EqLoaderHelper;
import com.galrera.listening.equalizer.types.Preset;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PresetMigrator moves the User Presets of an older preset store into the current preset file.
 */
public class PresetMigrator {
  /**
   * Set by migratePresetDB before any migration result is delivered.
   */
  private Listener mCb;
  private final String mPresetFileLoc;
  private boolean mReadFailed;

  private static String TAG = "PresetMigrator";

  public static final String PRESET_DB_FILE_EXTN = ".json";
  public static final String PRESET_DB_FILE_NAME = "Presets-";
  private enum MigrationType {
    SqliteDbMigration,
    JSonFileMigration
  }

  // Receives the migrated User Presets
  interface Listener {
    void onDbResult(List<Preset> presetList);
  }

  PresetMigrator(final String presetFileLocation) {
    // A trailing separator is appended so that names can be built by concatenation. For example,
    // location "dir" gives "dir/Presets-3.0.1.json".
    mPresetFileLoc = presetFileLocation + File.separator;
  }

  /**
   * @return the name of the first file in the app directory in the form of "*.json"
   */
  private String gePresetFileName() {
    String[] existingPresetFileName;
    File pFile = new File(mPresetFileLoc);
    existingPresetFileName = pFile.list(new PresetFileExtFilter(PRESET_DB_FILE_EXTN));

    if (existingPresetFileName.length > 0) {
      return existingPresetFileName[0];
    } else {
      return "";
    }
  }

  public String getDbFileName(String version) {
    return mPresetFileLoc + PRESET_DB_FILE_NAME + version + PRESET_DB_FILE_EXTN;
  }

  /**
   * Handles DB Migration Using the data type of DB file found.
   *
   * @param cb Callback Handler
   * @param gson Google Json for reading Json DB File
   */
  public void migratePresetDB(final Listener cb, final Gson gson) {
    mCb = cb;

    MigrationType migrationType = getMigration();

    switch (migrationType) {
      case SqliteDbMigration:
        migrateSqLiteDbFile();
        break;
      case JSonFileMigration:
        // With no older file, an empty list is still delivered so that the loader builds a store
        // with only the defaults.
        if (gePresetFileName().isEmpty()) {
          List<Preset> presetList = new ArrayList<>();
          mCb.onDbResult(presetList);
        } else {
          migrateJsonFile(gson);
        }
        break;
      default:
        break;
    }
  }

  /**
   * @return the Migration Type - type: Descriptor/Enum that is used to get the appropriate Migration Data.
   */
  private MigrationType getMigration() {
    return MigrationType.JSonFileMigration;
  }

  /**
   * Migrate User Presets from the SQLite Db
   */
  private void migrateSqLiteDbFile() {
    Log.i(TAG, "migrateSqLiteDbFile - Preset Migration From SQLite Db Initiated");
    getSqlitePresets();
  }

  /**
   * Migrate User Presets from an existing Json File
   */
  private void migrateJsonFile(final Gson gson) {
    Log.i(TAG, "migrateJsonFile - Preset Migration From " + getExistingPresetFile() + " Initiated");
    List<Preset> prevPresetList;

    File file = getExistingPresetFile();
    mReadFailed = false;
    prevPresetList = getPrevJsonPresets(file, gson);
    // The callback writes the new store before the old file is deleted. If the old file could not
    // be read or the delete fails, the old file stays and only the log line is skipped.
    mCb.onDbResult(prevPresetList);

    // Remove the older preset file
    if (!mReadFailed && file.delete()) {
      Log.i(TAG, "Removed: " + file.getName());
    }
  }

  // ================================================
  //     For Managing DB Calls for Migration
  // ================================================

  private void getSqlitePresets() {
    EqLoaderHelper eqLoader = new EqLoaderHelper();
    eqLoader.setEqPresetsResultListener(msqliteDbListener);
    Log.d(TAG, "getSqlitePresets - Fetching User Presets");
    eqLoader.fetchUserPresets();
  }

  private EqLoader.Listener msqliteDbListener = new EqLoader.Listener() {
    @Override public void onDefaultPresetsFetched(List<Preset> presetList) {
      // Not to be used for Migration
    }

    // mCb is set only by migratePresetDB, so results arriving without it are dropped.
    @Override public void onUserPresetsFetched(List<Preset> presetList) {
      Log.i(TAG, "onUserPresetsFetched - PresetList Fetched From Db For Migration");
      if (mCb != null) {
        mCb.onDbResult(presetList);
      }
    }

    @Override public void onPresetDuplicated(Preset duplicatedPreset) {
      // Not to be used for Migration
    }

    @Override public void onPresetCreated(Preset preset) {
      // Not to be used for Migration
    }


    @Override public void onPresetUpdated(Preset preset) {
      // Not to be used for Migration
    }

    @Override public void onPresetFetched(Preset preset) {
      // Not to be used for Migration
    }

    @Override public void onPresetNameUpdated(Preset preset, boolean isCurrentPreset) {
      // Not to be used for Migration
    }

    @Override public void onPresetDeleted(boolean isCurrentPreset) {
      // Not to be used for Migration
    }

  };

  public File getExistingPresetFile() {
    String existingFile;
    existingFile = mPresetFileLoc + gePresetFileName();
    File file = new File(existingFile);

    return file;
  }

  /**
   * Only entries with ids above 999 are carried over, each with a newly generated id. A missing
   * file or an empty map gives an empty list.
   */
  List<Preset> getPrevJsonPresets(File file, final Gson gson) {
    Map<String, Preset> presetMap;
    List<Preset> presetList = new ArrayList<>();

    if (file.exists()) {
      presetMap = getPresetMap(file, gson);

      if (presetMap != null && presetMap.size() > 0) {
        // Get User Presets from the Map
        for (Map.Entry<String, Preset> entry : presetMap.entrySet()) {
          if (entry.getValue().getPresetId() > 999) {
            Preset preset = entry.getValue();
            Preset clone = new Preset(Preset.generatePresetId(), preset.getPresetName(), preset.getType(), preset.getBands());
            presetList.add(clone);
          }
        }
      }
    }

    return presetList;
  }

  private Map<String, Preset> getPresetMap(File file, final Gson gson) {
    // Stays empty if reading throws an IOException.
    Map<String, Preset> presetMap = new LinkedHashMap<>();

    // Read in the Json File using Gson
    try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
      // An ArrayMap does not keep the file's entry order, so migrated presets may come out in a
      // different order.
      Type foundMapType = new TypeToken<ArrayMap<String, Preset>>(){}.getType();
      presetMap = gson.fromJson(reader, foundMapType);
    } catch (IOException e) {
      mReadFailed = true;
      e.printStackTrace();
      Log.e(TAG, "loadPresets - IOException Loading Presets");
    }

    return presetMap;
  }
}
