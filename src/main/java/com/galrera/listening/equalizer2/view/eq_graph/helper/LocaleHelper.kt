/*
 * Provides language checks, English-locale string formatting and the localization of equalizer
 * preset names. The language tests compare against fixed ISO language codes. Preset localization
 * maps a preset id to fixed string resources and writes the name and description back into the
 * Preset object. Both localizePresetName and localiseDefaultPresetList therefore change the
 * objects they are given. convertEqPresetName works differently: it maps fixed English names to
 * resources and leaves its input untouched.
 */
package com.galrera.listening.equalizer2.view.eq_graph.helper

import android.content.Context

import com.galrera.listening.ResourceIds
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

import java.util.Locale

private const val LANGUAGE_EN = "en"

private const val LANGUAGE_AR = "ar"

private const val LANGUAGE_JA = "ja"

private const val LANGUAGE_KO = "ko"

private const val LANGUAGE_ZH = "zh"

object LocaleHelper {
    /**
     * Returns true only for the five listed codes. The comparison is exact, so any other value,
     * including a region-qualified form such as "en-US", returns false.
     */
    fun isDecimalOperator(languageCode: String) =
        LANGUAGE_EN == languageCode || LANGUAGE_AR == languageCode ||
                LANGUAGE_JA == languageCode || LANGUAGE_KO == languageCode || LANGUAGE_ZH == languageCode

    /**
     * Checks only the language part, so "ar" with any country matches.
     */
    fun isArabicLocale(locale: Locale) = locale.language == ("ar")

    fun formatString(format: String, vararg args: Any?): String {
        // Locale.ENGLISH fixes the digits and decimal separator. For example, "%.1f" with 2.5
        // gives "2.5" even where the device locale would print "2,5".
        return String.format(Locale.ENGLISH, format, *args)
    }

    /**
     * For a known name, returns null when context is null. Unknown names, such as user-named
     * presets, come back unchanged.
     */
    fun convertEqPresetName(context: Context?, presetName: String): String? = when (presetName) {
        "Loudness" -> context?.resources?.getString(ResourceIds.string.preset_loudness)
        "Bass Boost" -> context?.resources?.getString(ResourceIds.string.preset_bass_boost)
        "Bass Cut" -> context?.resources?.getString(ResourceIds.string.preset_bass_cut)
        "Treble Boost" -> context?.resources?.getString(ResourceIds.string.preset_treble_boost)
        "Treble Cut" -> context?.resources?.getString(ResourceIds.string.preset_treble_cut)
        "Vocal Boost" -> context?.resources?.getString(ResourceIds.string.preset_vocal_boost)
        "De-ess" -> context?.resources?.getString(ResourceIds.string.preset_de_ess)
        else -> presetName
    }

    fun localizePresetName(context: Context, preset: Preset): String? = when {
        // Throws if presetName is null. An empty name shows the manual-EQ title instead.
        preset.presetName!!.isEmpty() -> context.getString(ResourceIds.string.title_eq_manual)
        // Presets of type 1 keep their stored name
        preset.type == 1 -> preset.presetName
        else -> {
            // Overwrites presetName and presetDesc on this preset, then returns the updated name.
            // An id outside 1..8 keeps the stored name.
            getPresetName(context, preset)
            preset.presetName
        }
    }

    /**
     * Updates each element in place and returns the same list instance.
     */
    fun localiseDefaultPresetList(context: Context, presets: List<Preset>): List<Preset> {
        presets.forEach { getPresetName(context, it) }
        return presets
    }

    /**
     * Ids 1 through 8 map to fixed preset resources. Any other id leaves the preset unchanged.
     */
    private fun getPresetName(context: Context, preset: Preset) {
        when (preset.presetId) {
            1 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_de_ess)
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_de_ess_desc)
            }
            2 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_loudness)
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_loudness_desc)
            }
            3 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_bass_boost)
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_bass_boost_desc)
            }
            4 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_vocal_boost)
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_vocal_boost_desc)
            }
            5 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_flat)
                // Flat reuses its name resource as the description.
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_flat)
            }
            6 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_bass_cut)
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_bass_cut_desc)
            }
            7 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_treble_cut)
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_treble_cut_desc)
            }
            8 -> {
                preset.presetName = context.resources.getString(ResourceIds.string.preset_treble_boost)
                preset.presetDesc = context.resources.getString(ResourceIds.string.preset_treble_boost_desc)
            }
        }
    }
}
