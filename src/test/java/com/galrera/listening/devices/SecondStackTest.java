package com.galrera.listening.devices;

import static org.junit.Assert.assertTrue;

import com.galrera.implementation.Headphones;
import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNavigatorViewModel;
import com.galrera.listening.feature.FeatureFlag;
import com.galrera.listening.feature.FeatureManagerImpl;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** With the SMC feature flag on, the app builds the second device stack and its state machine reaches the device page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class SecondStackTest {

    private ActivityController<MainActivity> app;

    /** Closing the app stops the headphones, which otherwise stay in the library's process-wide listener list. */
    @After
    public void closeTheApp() {
        app.pause().stop().destroy();
    }

    @Test
    public void smcFlagRunsTheStateMachineToTheConnectedDevicePage() throws Exception {
        new FeatureManagerImpl(RuntimeEnvironment.getApplication()).setFeatureEnabled(FeatureFlag.SMC, true);
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);

        // As a new app process: no discovery listeners left over from an earlier test's app.
        BTListeningDeviceCntrlr.listeners.clear();
        app = new MusicTestHost().startMainScreen();

        Headphones.await(() -> DevCtrlNavigatorViewModel.INSTANCE.getNavigationState().getValue()
                == DevCtrlNavigatorViewModel.NavState.MAIN_PAGE
                && HeadphonesStandIn.Model.A50.btName.equals(DevCtrlMainViewModel.INSTANCE.getGetDeviceName().getValue()));
        assertTrue(app.get().getFeatureManager().hasFeature(FeatureFlag.SMC));
    }
}
