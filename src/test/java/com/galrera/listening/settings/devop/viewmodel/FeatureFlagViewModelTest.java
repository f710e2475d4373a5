/*
 * Checks that FeatureFlagViewModel.updateState turns a flag on in a new FeatureManagerImpl and
 * then posts a feature list that contains it.
 */
package com.galrera.listening.settings.devop.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrera.listening.Await;
import com.galrera.listening.feature.FeatureFlag;
import com.galrera.listening.feature.FeatureManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagViewModelTest {

    /** Tapping the SMC row switches the flag from the state it shows, and the list is handed out again. */
    @Test
    public void tapSwitchesTheFlag() {
        FeatureManagerImpl manager = new FeatureManagerImpl(RuntimeEnvironment.getApplication());
        FeatureFlagViewModel viewModel = new FeatureFlagViewModel(manager);
        // A new manager has SMC off, so the asserts below show a change the call made.
        assertFalse(manager.hasFeature(FeatureFlag.SMC));

        // false is the state the row shows, so the call switches SMC to true.
        viewModel.updateState(FeatureFlag.SMC, false);
        // Await.until blocks until the list value is non-null, so the asserts run only after the
        // view model has handed the list out.
        Await.until(() -> viewModel.getFeatureList().getValue() != null);

        assertTrue(manager.hasFeature(FeatureFlag.SMC));
        assertTrue(viewModel.getFeatureList().getValue().contains(FeatureFlag.SMC));
    }
}
