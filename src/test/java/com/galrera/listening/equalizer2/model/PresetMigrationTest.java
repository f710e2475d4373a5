/*
 * Checks what the software EQ keeps when it finds an older Presets-2.0.json. The test writes that
 * file, builds an SwEqController on a plain activity, asks for the default and user presets, and
 * gathers both lists into one map by name. Older factory presets are dropped. A user preset may
 * share a factory name and is renumbered from 1000. It also keeps its band values.
 */
package com.galrera.listening.equalizer2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.equalizer2.model.presets.FlatPreset;
import com.galrera.listening.equalizer2.model.presets.LoudnessPreset;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** What the one-time move of an older Presets-*.json keeps. */
@RunWith(RobolectricTestRunner.class)
public class PresetMigrationTest {

    /**
     * The directory is the one the app reads its preset files from.
     */
    private final File dir = ListeningApplication.getAppContext().getExternalFilesDir(null);

    /**
     * Writes the presets as a JSON map keyed by name. If two presets share a name, only the last
     * one is kept.
     */
    private void writeOldFile(Preset... presets) throws Exception {
        Map<String, Preset> map = new LinkedHashMap<>();
        for (Preset p : presets) {
            map.put(p.getPresetName(), p);
        }
        try (FileWriter w = new FileWriter(new File(dir, "Presets-2.0.json"))) {
            w.write(new Gson().toJson(map));
        }
    }

    /** Starts the software EQ as the app does and returns the presets it lists, by name. */
    private Map<String, Preset> startAndFetch() {
        // A plain Activity is enough, since the controller is built and driven by hand.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwEqController controller = new SwEqController(activity);
        List<Preset> fetched = new ArrayList<>();
        controller.setListener(new RecordingListener(fetched));
        controller.fetchDefaultPresets();
        controller.fetchUserPresets();
        // Runs the main looper's queued work, so the fetch callbacks have filled the list before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Keyed by name, so when a name is fetched twice the entry added last wins.
        Map<String, Preset> byName = new TreeMap<>();
        for (Preset p : fetched) {
            byName.put(p.getPresetName(), p);
        }
        return byName;
    }

    @Test
    public void olderFactoryPresetsAreDroppedAndAUserPresetMayTakeAFactoryName() throws Exception {
        Preset.Band[] loud = LoudnessPreset.INSTANCE.getBandValues();
        // The Loudness copy gets a first-band gain of -7 dB, so the check below can tell the moved
        // user preset from the factory one.
        loud[0].setGain(-7f);
        // Flat has id 5 and Loudness has id 4242.
        writeOldFile(new Preset(5, "Flat", 0, FlatPreset.INSTANCE.getBandValues()),
                new Preset(4242, "Loudness", 1, loud));

        Map<String, Preset> presets = startAndFetch();

        assertFalse(presets.containsKey("Flat"));
        // Loudness comes back as a user preset with id 1000. Its -7 dB is read with getBand(1),
        // the band written at index 0.
        assertEquals(1000, presets.get("Loudness").getPresetId());
        assertEquals(-7.0, presets.get("Loudness").getBand(1).getGain(), 0);
        // Seven distinct names in all: the map merges a name that appears in both lists.
        assertEquals(7, presets.size());
    }

    /**
     * Records the presets of the two fetch callbacks and ignores every other event.
     */
    private static final class RecordingListener implements EqController.Listener {
        private final List<Preset> fetched;

        RecordingListener(List<Preset> fetched) {
            this.fetched = fetched;
        }

        @Override public void onEqEnabled() { }
        @Override public void onEqDisabled() { }
        @Override public void onPresetFetched(Preset preset) { }
        @Override public void onPresetCreated(Preset preset) { }
        @Override public void onPresetUpdated(Preset preset) { }
        @Override public void onPresetDeleted(boolean isDeleted) { }
        @Override public void onDefaultPresetsFetched(List<? extends Preset> presets) { fetched.addAll(presets); }
        @Override public void onUserPresetsFetched(List<? extends Preset> presets) { fetched.addAll(presets); }
        @Override public void onCurrentPresetChanged(Preset preset) { }
        @Override public void onPresetNameUpdated(Preset preset, boolean isUpdated) { }
        @Override public void onPresetDuplicated(Preset preset) { }
    }
}
