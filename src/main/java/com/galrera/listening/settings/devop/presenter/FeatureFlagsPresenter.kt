/*
 * Declares a single operation that requests loading of the feature list.
 */
package com.galrera.listening.settings.devop.presenter

interface FeatureFlagsPresenter {

    fun fetchFeatureList()
}
