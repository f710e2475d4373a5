package com.galrera.listening.feature

interface FeatureManager {
    /** True when feature is switched on. */
    fun hasFeature(feature: Feature): Boolean

    /** Every feature that can be switched. */
    fun fetchFeaturesList(): List<Feature>

    fun setFeatureEnabled(feature: Feature, enabled: Boolean)
}
