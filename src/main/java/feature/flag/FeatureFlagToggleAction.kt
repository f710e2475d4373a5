/*
 * Wraps one feature-flag write as a suspend block that takes a CoroutineScope; invoking it sets
 * feature to enabled through the view model's feature manager and ignores the scope.
 */
package feature.flag

import com.galrera.listening.feature.Feature
import com.galrera.listening.settings.devop.viewmodel.FeatureFlagViewModel
import kotlinx.coroutines.CoroutineScope

class FeatureFlagToggleAction(val viewModel: FeatureFlagViewModel, val feature: Feature, val enabled: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.featureManager.setFeatureEnabled(feature, enabled)
    }
}
