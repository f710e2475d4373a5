package com.galrera.listening.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.galrera.implementation.Headphones;
import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.listening.R;
import com.galrera.listening.devices.main.types.AncLevel;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** The Device tab of the started app with the stand-in headphones connected. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class DeviceTabTest {

    private static MainActivity running;

    /** Starts the app's main screen with every permission it asks for, once an earlier test's app is closed. */
    public static MainActivity startApp() throws Exception {
        // The JVM outlives each test's app: let the last one's device manager release the headphones,
        // and start as a new app process does, with no discovery listeners left over.
        if (running != null && running.getDeviceManager() != null) {
            running.getDeviceManager().onDestroy();
        }
        BTListeningDeviceCntrlr.listeners.clear();
        running = new MusicTestHost().startMainScreen().get();
        return running;
    }

    /** Starts the app and opens the Device tab, waiting until it shows the battery. */
    public static MainActivity openDeviceTab() throws Exception {
        MainActivity activity = startApp();
        ((BottomNavigationView) activity.findViewById(R.id.bottomTabs)).setSelectedItemId(R.id.action_device);
        Headphones.await(() -> {
            View battery = activity.findViewById(R.id.batteryPercentText);
            return battery != null && ((TextView) battery).getText().length() > 0;
        });
        return activity;
    }

    @Test
    public void showsTheConnectedModelItsBatteryAndSettings() throws Exception {
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        MainActivity activity = openDeviceTab();

        assertEquals(a50.model.btName, ((TextView) activity.findViewById(R.id.deviceNameText)).getText().toString());
        assertEquals(a50.get("battery") + "%", ((TextView) activity.findViewById(R.id.batteryPercentText)).getText().toString());
        assertNotNull(activity.findViewById(R.id.text_item_prompts_n_tones));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_item_btnctrls).getVisibility());
    }

    @Test
    public void ancLevelChosenInTheAppReachesTheHeadphones() throws Exception {
        HeadphonesStandIn a50 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50);
        MainActivity activity = openDeviceTab();

        activity.getDevicePresenter().setAncValue(activity.getDeviceManager().getActiveDevice(), AncLevel.ANC_LIGHT);

        // AONIC 50 numbers its levels 1 (light) and 2 (max).
        Headphones.await(() -> a50.get("anc") == 1);
    }
}
