/*
 * Holds the feature-flag list for a developer screen. fetchFeatureList reads the features from
 * FeatureManager and posts them into a LiveData that getFeatureList exposes read-only. updateState
 * writes the inverted state on the IO dispatcher and then refetches the list. setFeatureEnabled
 * writes without refetching, so observers see no new list from it.
 */
package com.galrera.listening.settings.devop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrera.listening.feature.Feature
import com.galrera.listening.feature.FeatureManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeatureFlagViewModel(
    val featureManager: FeatureManager
) : ViewModel() {

    private val featureList = MutableLiveData<List<Feature>>()

    fun fetchFeatureList() {
        // postValue works from any thread, which matters because updateState calls this on an IO
        // worker.
        featureList.postValue(featureManager.fetchFeaturesList())
    }
    
    fun getFeatureList(): LiveData<List<Feature>> = featureList
    
    /**
     * Flips feature from the state its row shows, then hands out the list again so the row
     * redraws.
     */
    fun updateState(feature: Feature, currentState: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            featureManager.setFeatureEnabled(feature, !currentState)
            // This runs after the write in the same coroutine, so the posted list already contains
            // the new state.
            fetchFeatureList()
        }
    }

    fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            featureManager.setFeatureEnabled(feature, enabled)
        }
    }
    
}
