/*
 * Builds FeatureFlagViewModel instances for a ViewModelProvider and passes the same FeatureManager
 * into each one.
 */
package com.galrera.listening.settings.devop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrera.listening.feature.FeatureManager

class FeatureFlagViewModelFactory(
    private val featureManager: FeatureManager
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested class that FeatureFlagViewModel cannot be assigned to is rejected with
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(FeatureFlagViewModel::class.java)) {
            throw IllegalArgumentException()
        }
        @Suppress("UNCHECKED_CAST")
        return FeatureFlagViewModel(featureManager) as T
    }

}
