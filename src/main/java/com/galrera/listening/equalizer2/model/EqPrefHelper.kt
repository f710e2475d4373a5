/*
 * Declares reads and writes of equalizer settings: on/off flags, the current preset type, and
 * preset ids stored under caller-chosen keys.
 */
package com.galrera.listening.equalizer2.model

interface EqPrefHelper {
    fun clearPreset(keyPreset: String?)
    fun getPresetId(swKeyPreset: String): Int
    fun isEqEnabled(): Boolean
    fun isInAppEqEnabled(): Boolean
    fun saveCurrentPresetType(type: Int)
    fun saveEqState(eqEnabled: Boolean)
    fun saveInAppEqStatus(status: Boolean)
    fun savePresetId(presetId: Int, swKeyPreset: String)
}
