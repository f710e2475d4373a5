/*
 * Fills in display names and descriptions for presets from Android string resources, picked by
 * preset id. localiseDefaultPresetList applies this to every preset in a list. localizePresetName
 * applies it to one preset, but leaves presets of type 1 with their stored name. Both change the
 * Preset objects they are given.
 */
package com.galrera.listening.equalizer.helper;

import android.content.Context;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.types.Preset;

import java.util.List;

public class PresetLocaleHelper {
    /**
     * The same list is returned with its elements changed in place, so callers holding the list
     * see the new names without using the return value.
     */
    public static List<Preset> localiseDefaultPresetList(Context context, List<Preset> list) {
        for (Preset preset : list) {
            getPresetName(context, preset);
        }
        return list;
    }

    /**
     * The preset itself is changed, not returned. Ids 1 to 8 each pick a pair of string resources;
     * any other id leaves the name and description as they were. For example, id 3 gets the text
     * of R.string.preset_bass_boost as its name.
     */
    private static void getPresetName(Context context, Preset preset) {
        switch (preset.getPresetId()) {
            case 1:
                preset.setPresetName(context.getResources().getString(R.string.preset_de_ess));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_de_ess_desc));
                break;
            case 2:
                preset.setPresetName(context.getResources().getString(R.string.preset_loudness));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_loudness_desc));
                break;
            case 3:
                preset.setPresetName(context.getResources().getString(R.string.preset_bass_boost));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_bass_boost_desc));
                break;
            case 4:
                preset.setPresetName(context.getResources().getString(R.string.preset_vocal_boost));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_vocal_boost_desc));
                break;
            case 5:
                preset.setPresetName(context.getResources().getString(R.string.preset_flat));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_flat));
                break;
            case 6:
                preset.setPresetName(context.getResources().getString(R.string.preset_bass_cut));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_bass_cut_desc));
                break;
            case 7:
                preset.setPresetName(context.getResources().getString(R.string.preset_treble_cut));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_treble_cut_desc));
                break;
            case 8:
                preset.setPresetName(context.getResources().getString(R.string.preset_treble_boost));
                preset.setPresetDesc(context.getResources().getString(R.string.preset_treble_boost_desc));
                break;
        }
    }

    public static String localizePresetName(Context context, Preset preset) {
        // The name is read before the branch, so a type 1 preset returns exactly what it had
        // stored.
        String name = preset.getPresetName();
        if (preset.getType() == 1) {
            return name;
        } else {
            // Any other type is overwritten from resources by id. The returned name is then the
            // resource text, or the old name if the id is outside 1 to 8.
            getPresetName(context, preset);
            return preset.getPresetName();
        }
    }
}
