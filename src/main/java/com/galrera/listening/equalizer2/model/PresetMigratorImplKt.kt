package com.galrera.listening.equalizer2.model

/**
 * Prefix for versioned preset files, for example "Presets-2.json".
 */
const val PRESET_DB_FILE_NAME = "Presets-"

/**
 * Also used to find the old preset file.
 */
const val PRESET_DB_FILE_EXTN = ".json"
