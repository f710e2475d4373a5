/*
 * Stores the home screen's library ids as a JSON array string in the default shared preferences,
 * and reports the end of edit modes by local broadcast. getLibraryList parses the stored string
 * and falls back to the HomeLibrary defaults when nothing is stored or parsing fails.
 * saveLibraryList writes the list back under the same key. cancelEditMode and endAddSongsMode each
 * send an "edit_playlist" intent, one with a "cancel" extra and the other with a "done" extra,
 * both set to true.
 */
package com.galrera.listening.musiclibrary.home.model;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.musiclibrary.home.types.HomeLibrary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeModelImpl implements HomeModel {

    private static final String KEY_LIBRARY_LIST = "home_libs";

    public final SharedPreferences prefs;

    public HomeModelImpl() {
        // The constructor removes each listed key only if it is present, and each removal is
        // applied on its own.
        prefs = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext());

        // Remove clutter from preferences.
        if (prefs.contains("libraries")) {
            prefs.edit().remove("libraries").apply();
        }
        if (prefs.contains("libraries1")) {
            prefs.edit().remove("libraries1").apply();
        }
        if (prefs.contains("libs")) {
            prefs.edit().remove("libs").apply();
        }
    }

    @Override
    public void cancelEditMode() {
        Intent intent = new Intent("edit_playlist");
        intent.putExtra("cancel", true);
        LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public void endAddSongsMode() {
        Intent intent = new Intent("edit_playlist");
        intent.putExtra("done", true);
        LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public List<Integer> getLibraryList() {
        ArrayList<Integer> library = new ArrayList<>();
        try {
            // When the key is absent, the default JSON is parsed, so a first run gets the default
            // order rather than an empty list.
            JSONArray jsonLibs = new JSONArray(prefs.getString(KEY_LIBRARY_LIST,
                    HomeLibrary.getDefaultLibsJSON()));
            for(int i = 0; i < jsonLibs.length(); i++) {
                // The cast expects every element to be an integer. A stored "[2,0]" becomes the
                // list 2, 0, in that order.
                int lib = (int) jsonLibs.get(i);
                library.add(lib);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the full default list is returned instead of the partly filled one.
            return HomeLibrary.getDefaultLibs();
        }
        return library;
    }

    @Override
    public void saveLibraryList(List<Integer> library) {
        // The list order is kept in the JSON array, so the next getLibraryList returns the ids in
        // the same order.
        JSONArray jsonLibs = new JSONArray(library);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_LIBRARY_LIST, jsonLibs.toString());
        // apply returns before the write reaches disk, but a later read from the same preferences
        // already sees the new value.
        editor.apply();
    }

}
