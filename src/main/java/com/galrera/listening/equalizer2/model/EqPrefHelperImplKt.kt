@file:JvmName("EqPrefHelperImplKt")

package com.galrera.listening.equalizer2.model

/**
 * These strings are stored preference keys. Renaming one orphans the values already saved under
 * it.
 */
const val SW_KEY_PRESET = "sw_current_preset"

const val KEY_EQ_ENABLED = "EQ"
const val KEY_IN_APP_EQ = "in_app_eq"
const val KEY_PRESET_TYPE = "preset_type"
