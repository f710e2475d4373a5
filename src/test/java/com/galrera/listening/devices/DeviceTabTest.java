package com.galrera.listening.devices;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.galrera.implementation.Headphones;
import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.listening.R;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.player.service.MusicTestHost;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

/** The Device tab of the started app with the stand-in headphones connected. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class DeviceTabTest {

    private static ActivityController<MainActivity> running;

    /** Starts the app's main screen with every permission it asks for, once an earlier test's app is closed. */
    public static MainActivity startApp() throws Exception {
        // The JVM outlives each test's app: let the last one's device manager release the headphones,
        // and start as a new app process does, with no discovery listeners left over.
        if (running != null && running.get().getDeviceManager() != null) {
            running.get().getDeviceManager().onDestroy();
        }
        BTListeningDeviceCntrlr.listeners.clear();
        running = new MusicTestHost().startMainScreen();
        return running.get();
    }

    /** Starts the app and opens the Device tab, waiting until it shows the battery. */
    public static MainActivity openDeviceTab() throws Exception {
        MainActivity activity = startApp();
        ((BottomNavigationView) activity.findViewById(R.id.bottomTabs)).setSelectedItemId(R.id.action_device);
        Await.until(() -> {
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
        TextView level = activity.findViewById(R.id.ancLevel);
        Await.until(level::isEnabled);

        level.performClick();
        DeviceSettingsTest.inDialog(R.id.radioButtonLight).performClick();

        // AONIC 50 numbers its levels 1 (light) and 2 (max).
        Await.until(() -> a50.get("anc") == 1);
        String light = activity.getString(R.string.action_anc_level_light);
        Await.until(() -> light.contentEquals(level.getText()));
    }

    @Test
    public void customSliderPresetLocksTheNoiseControls() throws Exception {
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        // The slider in its default mode, at the top: the environment preset, with the headset in environment mode.
        gen2.change("sliderMode", 0);
        gen2.change("sliderPosition", 0);
        gen2.change("playbackMode", 2);
        MainActivity activity = openDeviceTab();

        Await.until(() -> activity.findViewById(R.id.imgChibiAmbience).isSelected()
                && !activity.findViewById(R.id.imgChibiANC).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.imgChibiByPass).hasOnClickListeners());
    }

    @Test
    public void ancPickedOnGen2ShowsItsLabelSelected() throws Exception {
        HeadphonesStandIn gen2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.A50_GEN2);
        // The slider set to the equalizer leaves noise control to the app.
        gen2.change("sliderMode", 3);
        gen2.change("playbackMode", 0);
        MainActivity activity = openDeviceTab();
        View anc = activity.findViewById(R.id.imgChibiANC);
        Await.until(anc::hasOnClickListeners);

        anc.performClick();

        Await.until(() -> gen2.get("playbackMode") == 1);
        TextView label = activity.findViewById(R.id.chibiANCText);
        // The label follows the headset's report, which reaches the screen after the headset has changed.
        Await.until(() -> activity.getColor(R.color.colorAccent) == label.getCurrentTextColor());

        // A switch made on the headset shows too: off, then ANC again.
        gen2.change("playbackMode", 0);
        Await.until(() -> activity.findViewById(R.id.imgChibiByPass).isSelected());
        gen2.change("playbackMode", 1);
        Await.until(anc::isSelected);
    }

    @Test
    public void earbudBatteriesFollowTheEarbuds() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = openDeviceTab();
        TextView left = activity.findViewById(R.id.batteryLeftContainer).findViewById(R.id.batteryPercentText);
        TextView right = activity.findViewById(R.id.batteryRightContainer).findViewById(R.id.batteryPercentText);

        // The connected earbud is the right one; its peer is the left.
        tw2.change("battery", 50);
        tw2.change("peerBattery", 40);

        Await.until(() -> "50%".contentEquals(right.getText()) && "40%".contentEquals(left.getText()));
    }

    @Test
    public void earbudThatComesBackShowsBothEarbudsAgain() throws Exception {
        HeadphonesStandIn tw2 = HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = openDeviceTab();

        tw2.change("peerState", 0);
        Await.until(() -> activity.findViewById(R.id.text_item_prompts_n_tones) == null);
        tw2.change("peerState", 1);

        Await.until(() -> activity.findViewById(R.id.text_item_prompts_n_tones) != null
                && activity.findViewById(R.id.batteryLeftContainer).findViewById(R.id.batteryPercentText).isShown()
                && activity.findViewById(R.id.batteryRightContainer).findViewById(R.id.batteryPercentText).isShown());
    }

    @Test
    public void buttonSheetOpenWhenTheScreenIsRebuiltClosesWithoutACrash() throws Exception {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), HeadphonesStandIn.Model.TW2);
        MainActivity activity = openDeviceTab();
        activity.findViewById(R.id.text_item_btnctrls).performClick();
        Await.until(() -> activity.findViewById(R.id.textLeftPress_1X_value) != null);
        activity.findViewById(R.id.textLeftPress_1X_value).performClick();
        DeviceSettingsTest.inDialog(R.id.bottom_sheet_recycler_view);

        // As after a rotation: the system rebuilds the screen and the sheet that was open on it.
        running.recreate();

        Await.until(() -> running.get().getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }
}
