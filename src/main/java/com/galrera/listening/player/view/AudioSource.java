/*
 * Keeps the activity's audio source button in step with the output device that ConnectionManager
 * reports. The constructor registers this object as a lifecycle observer, shows the no-device
 * state, installs a listener for device changes and then asks for the media route. Resume restarts
 * the manager and re-reads the current device, pause stops it, and destroy cleans it up and drops
 * the device callback. Every device update goes through setDeviceInfo2, which hands the view work
 * to the UI thread.
 */
package com.galrera.listening.player.view;

import app.crashlog.DispatchRunnable;
import app.crashlog.ExtrasLoadRunnable;

import android.content.Context;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.connection.ConnectionManager;

public class AudioSource implements LifecycleObserver {

    public final AppCompatActivity activity;
    public final ConnectionManager connectionManager;
    public final Context context;
    public final Button audioSourceButton;

    public AudioSource(AppCompatActivity activity, ConnectionManager connectionManager) {
        this.activity = activity;
        context = activity.getBaseContext();
        this.connectionManager = connectionManager;
        // Registering here lets AudioSource_LifecycleAdapter deliver ON_RESUME, ON_PAUSE and
        // ON_DESTROY to the annotated methods below.
        activity.getLifecycle().addObserver(this);
        audioSourceButton = activity.findViewById(ResourceIds.id.audioSourceButton);

        // Shows the empty no-device state before any device has been reported.
        setDeviceInfo2(ConnectionManager.DeviceType.DEVICE_NONE, "");

        connectionManager.setActiveAudioUiListener((deviceType, deviceName) -> {
            // A missing type resets to no device, and a missing name shows as empty.
            if (deviceType != null) {
                setDeviceInfo2(deviceType, deviceName == null ? "" : deviceName);
            } else {
                setDeviceInfo2(ConnectionManager.DeviceType.DEVICE_NONE, "");
            }
        });
        // Requested only after the listener is installed, so a route reported in reply reaches the
        // listener.
        connectionManager.requestMediaRoute();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cleanup() {
        connectionManager.cleanup();
        connectionManager.removeActiveDeviceCallback();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onStart() {
        connectionManager.onStart();
        // Re-reads the device after the manager restarts, so a change made while paused shows up
        // on resume.
        setDeviceInfo2(connectionManager.getCurrentDeviceType(), connectionManager.getCurrentDeviceName());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onStop() {
        connectionManager.onStop();
    }

    /**
     * Safe to call from any thread, because both UI updates are posted through runOnUiThread with
     * the device type, and the second also gets the name.
     */
    public final void setDeviceInfo2(ConnectionManager.DeviceType deviceType, String name) {
        Log.d("AudioSource", "setDeviceInfo() called with: deviceType = [" + deviceType + "], name = [" + name + "]");

        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable(21, this, deviceType));
        }

        if (activity == null) return;
        activity.runOnUiThread(new ExtrasLoadRunnable(this, deviceType, 3, name));

    }


}
