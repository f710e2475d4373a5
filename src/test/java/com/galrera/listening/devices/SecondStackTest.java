package com.galrera.listening.devices;

import com.galrera.listening.Await;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrera.implementation.Headphones;
import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.listening.R;
import com.galrera.listening.devices2.view.dialog.AncLevelFragment;
import com.galrera.listening.feature.FeatureFlag;
import com.galrera.listening.feature.FeatureManagerImpl;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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

/** With the SMC feature flag on, the Device tab shows the second device stack's pages, driven by its state machine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class SecondStackTest {

    private ActivityController<MainActivity> app;

    /** Closing the app stops the headphones, which otherwise stay in the library's process-wide listener list. */
    @After
    public void closeTheApp() {
        app.pause().stop().destroy();
    }

    private Fragment ancDialog() {
        Fragment navHost = app.get().getSupportFragmentManager().findFragmentById(R.id.mainContainer)
                .getChildFragmentManager().findFragmentById(R.id.dev_ctrl_nav_host_fragment);
        for (Fragment shown : navHost.getChildFragmentManager().getFragments()) {
            if (shown instanceof AncLevelFragment) {
                return shown;
            }
        }
        return null;
    }

    private boolean showsTheA50() {
        View name = app.get().findViewById(R.id.deviceNameText);
        return name instanceof TextView && HeadphonesStandIn.Model.A50.btName.equals(((TextView) name).getText().toString());
    }

    @Test
    public void flagTurnedOnWhileTheAppRunsLeavesTheTabOnTheStackItStartedWith() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        BTListeningDeviceCntrlr.listeners.clear();
        app = new MusicTestHost().startMainScreen();
        BottomNavigationView tabs = app.get().findViewById(R.id.bottomTabs);

        // Settings tab, then the developer options' "Feature toggles" row, then back to the Device tab.
        tabs.setSelectedItemId(R.id.action_settings);
        new FeatureManagerImpl(RuntimeEnvironment.getApplication()).setFeatureEnabled(FeatureFlag.SMC, true);
        tabs.setSelectedItemId(R.id.action_device);
        Await.until(this::showsTheA50);
    }

    @Test
    public void deviceTabShowsTheSecondStackAndItsSettingReachesTheHeadphones() throws Exception {
        // As the developer options' "Feature toggles" row sets it.
        new FeatureManagerImpl(RuntimeEnvironment.getApplication()).setFeatureEnabled(FeatureFlag.SMC, true);
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);

        // As a new app process: no discovery listeners left over from an earlier test's app.
        BTListeningDeviceCntrlr.listeners.clear();
        app = new MusicTestHost().startMainScreen();

        ((BottomNavigationView) app.get().findViewById(R.id.bottomTabs)).setSelectedItemId(R.id.action_device);
        Await.until(this::showsTheA50);

        // The noise control level opens its dialog; the normal level reaches the headphones (this stack sends it as 0).
        app.get().findViewById(R.id.deviceAncProp).findViewById(R.id.devicePropLevel).performClick();
        Await.until(() -> ancDialog() != null && ancDialog().getView() != null);
        ancDialog().getView().findViewById(R.id.radioButtonNormal).performClick();
        ancDialog().getView().findViewById(R.id.buttonPositive).performClick();
        Await.until(() -> a50.get("anc") == 0);
    }
}
