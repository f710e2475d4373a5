/*
 * Sorts preset lists in place by name. The comparison is String.compareTo, so it is case-sensitive
 * and goes by UTF-16 code unit: "Zed" sorts before "alpha".
 */
package com.galrera.listening.equalizer.helper;

import com.galrera.listening.equalizer.types.Preset;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helper for sorting Equalizer presets.
 */
public class PresetSortHelper {

    private static final Comparator<? super Preset> comparatorByName = new Comparator<Preset>() {
        @Override
        public int compare(final Preset pres1, final Preset pres2) {
            return pres1.getPresetName().compareTo(pres2.getPresetName());
        }
    };

    public static void sortPresetByName(final List<Preset> tracks) {
        Collections.sort(tracks, comparatorByName);
    }

}
