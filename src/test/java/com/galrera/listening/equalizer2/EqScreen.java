package com.galrera.listening.equalizer2;

import com.galrera.listening.Await;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.listening.R;
import com.galrera.listening.equalizer2.view.EqBaseView;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.mediabrowser.MediaBrowserManager;
import com.galrera.listening.player.service.PlaybackService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standins.MediaStoreStandIn;

/** The app started on its EQ tab, its player service bound as on a device. */
final class EqScreen {
    final MainActivity activity;
    final PlaybackService service;

    EqScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        MediaStoreStandIn.attach(app);
        service = Robolectric.buildService(PlaybackService.class).create().get();
        ComponentName component = new ComponentName(app, PlaybackService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component),
                component, service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // The app's media browser is a process-wide singleton: drop the one an earlier test connected.
        MediaBrowserManager manager = MediaBrowserManager.getInstance();
        if (manager.connectedActivity != null) {
            manager.disconnectFromMediaBrowser(manager.connectedActivity);
        }
        manager.terminate();
        // A new app process starts with no discovery listeners; the JVM keeps those of earlier tests' apps.
        BTListeningDeviceCntrlr.listeners.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomTabs)).setSelectedItemId(R.id.action_eq);
        Await.until(() -> MediaControllerCompat.getMediaController(activity) != null && eqView() != null
                && eqView().isResumed());
    }

    EqBaseView eqView() {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EqBaseView) {
                return (EqBaseView) f;
            }
        }
        return null;
    }

    /** The value the player's EQ plugin holds for a parameter ("Enable", "LS Gain", "B1 Fc", …). */
    float player(String parameter) {
        return service.playbackController.pluginParameters.get(parameter).getValue();
    }

    /** The row of the preset list (R.id.listPresets or R.id.listCustomPresets) showing that name. */
    android.view.View presetRow(int list, String name) {
        androidx.recyclerview.widget.RecyclerView recycler = activity.findViewById(list);
        android.view.View[] row = new android.view.View[1];
        Await.until(() -> {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                android.view.View child = recycler.getChildAt(i);
                android.widget.TextView text = child.findViewById(R.id.textPresetName);
                if (name.equals(text.getText().toString())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Opens the manual tab and waits until it shows the selected band. */
    void openManualTab() {
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        Await.until(() -> activity.findViewById(R.id.gainStepperUp) != null
                && ((android.widget.TextView) activity.findViewById(R.id.gainTextValue)).length() > 0);
    }

    /** The names of the presets kept in Presets-3.0.1.json. */
    static java.util.Set<String> savedPresetNames() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Presets-3.0.1.json");
        try (java.io.Reader reader = new java.io.FileReader(file)) {
            java.util.Map<?, ?> map = new com.google.gson.Gson().fromJson(reader, java.util.Map.class);
            java.util.Set<String> names = new java.util.TreeSet<>();
            for (Object key : map.keySet()) {
                names.add((String) key);
            }
            return names;
        }
    }
}
