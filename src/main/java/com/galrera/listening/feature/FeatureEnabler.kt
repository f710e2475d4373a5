package com.galrera.listening.feature

/**
 * Build-wide switches for features that ship with the app, unlike the user-toggled [FeatureFlag]s.
 */
object FeatureEnabler {
    /** The AONIC TW2 UC earbuds are supported in this build, so the add-device list offers them. */
    fun isTW2UCFeaturesEnabled(): Boolean = true
}
