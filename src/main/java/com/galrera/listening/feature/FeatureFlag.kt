/*
 * Declares switchable features, each with a stored key, a title, an optional subtitle and a
 * default state that is off unless given.
 */
package com.galrera.listening.feature

enum class FeatureFlag(override val key: String,
                       override val title:String,
                       override val subtitle: String= "",
                       override val defaultValue:Boolean = false,
) : Feature {

    SMC(key = "feature_smc", title = "Flatten UI", subtitle = "Device model2 will be used", defaultValue = false);
}
