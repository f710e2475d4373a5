package com.galrera.listening.devices;

import static org.junit.Assert.assertTrue;

import com.galrera.implementation.Headphones;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNavigatorViewModel;
import com.galrera.listening.feature.FeatureFlag;
import com.galrera.listening.feature.FeatureManagerImpl;
import com.galrera.listening.mainscreen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** With the SMC feature flag on, the app builds the second device stack and its state machine reaches the device page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class SecondStackTest {

    @Test
    public void smcFlagRunsTheStateMachineToTheConnectedDevicePage() throws Exception {
        new FeatureManagerImpl(RuntimeEnvironment.getApplication()).setFeatureEnabled(FeatureFlag.SMC, true);
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);

        MainActivity activity = DeviceTabTest.startApp();

        Headphones.await(() -> DevCtrlNavigatorViewModel.INSTANCE.getNavigationState().getValue()
                == DevCtrlNavigatorViewModel.NavState.MAIN_PAGE);
        assertTrue(activity.getFeatureManager().hasFeature(FeatureFlag.SMC));
    }
}
