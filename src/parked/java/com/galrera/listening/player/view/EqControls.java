/*
 * Keeps the player screen's equalizer button label and band graph in step with the equalizer
 * state. At construction it binds the views and registers itself with the activity's equalizer
 * manager selector and with the device manager. cleanup() removes both registrations. Most preset
 * callbacks funnel into onPresetFetched, which shows the preset name and bands when the equalizer
 * is enabled and the "off" state otherwise. Button clicks are only forwarded to PlayerDetail.
 */
package com.galrera.listening.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.R;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.devices.main.model.DeviceManagerImpl;
import com.galrera.listening.equalizer.helper.PresetLocaleHelper;
import com.galrera.listening.equalizer.model.manager.EqManagerSelector;
import com.galrera.listening.equalizer.types.Preset;
import com.galrera.listening.equalizer.view.custom.EqGraphView;
import com.galrera.listening.mainscreen.MainCommunicator;

import java.util.List;

class EqControls extends DeviceManagerImpl.EmptyListener implements View.OnClickListener, EqManagerSelector.PresetListener {
    private final AppCompatActivity activity;
    private final Context context;
    private final PlayerDetail playerDetail;
    private final DeviceManager deviceManager;

    private EqGraphView currentEqView;
    private Button eqButton;
    private MainCommunicator mainCommunicator;

    EqControls(AppCompatActivity activity, PlayerDetail playerDetail, DeviceManager deviceManager) {
        this.activity = activity;
        this.context = activity.getBaseContext();
        // setupEq, cleanup and the callbacks all go through mainCommunicator, so the activity has
        // to implement MainCommunicator.
        if (activity instanceof MainCommunicator) {
            mainCommunicator = (MainCommunicator) activity;
        }
        this.playerDetail = playerDetail;
        this.deviceManager = deviceManager;

        // The views and their default state are set up before this object is registered as a
        // device listener.
        setupUI();
        deviceManager.registerListener(this);
    }

    private void setupUI() {
        // findViewsById must run first, because the default state and the click listener use the
        // views it binds.
        findViewsById();
        setupEq();
        setupDefaultEqViewState();
        setListener();
    }

    private void findViewsById() {
        currentEqView = activity.findViewById(R.id.currentEqView);
        eqButton = activity.findViewById(R.id.eqButton);
    }

    private void setupEq() {
        mainCommunicator.getEqManagerSelector().addListener(this);
        // The return value is not used. The button and graph change only inside the listener
        // callbacks.
        mainCommunicator.getEqManagerSelector().getEqManager().getCurrentPreset();
    }

    private void setListener() {
        eqButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        playerDetail.onEqButton();
    }

    public void cleanup() {
        mainCommunicator.getEqManagerSelector().removeListener(this);
        deviceManager.removeListener(this);
    }

    // EQ Manager Listener
    @Override
    public void onDefaultPresetsFetched(List<? extends Preset> defaultPresetsList) {
        // no-op
    }

    @Override
    public void onUserPresetsFetched(List<? extends Preset> userPresetsList) {
        // no-op
    }

    @Override
    public void onPresetFetched(Preset preset) {
        // A null preset leaves the views as they are.
        if (preset == null) {
            return;
        }
        // The enabled flag is read from the manager, not from the preset, so a preset that arrives
        // while the equalizer is disabled still shows "off".
        if (!mainCommunicator.getEqManagerSelector().getEqManager().isEqEnabled()) {
            onEqOff();
        } else {
            setEqConfig(preset);
        }
    }

    @Override
    public void onCurrentPresetChanged(Preset preset) {
        onPresetFetched(preset);
    }

    @Override
    public void onPresetNameUpdated(boolean presetUpdated) {
       // no-op
    }

    @Override
    public void onEqDisabled() {
        onEqOff();
    }

    @Override
    public void onPresetCreated(Preset preset) {
        onPresetFetched(preset);
    }

    @Override
    public void onPresetDuplicated() {
       // no-op
    }

    @Override
    public void onPresetDeleted() {
        // no-op
    }

    @Override
    public void onPresetUpdated(Preset preset) {
        onPresetFetched(preset);
    }

    @Override
    public void onActiveEqUpdated(Preset preset) {
        onPresetFetched(preset);
    }

    @Override
    public void onEqEnabled() {
        // A fetch is requested only while the graph is hidden, which is the default or "off"
        // state. If the graph is already visible, nothing is fetched.
        if (currentEqView.getVisibility() == View.GONE) {
            mainCommunicator.getEqManagerSelector().getEqManager().getCurrentPreset();
        }
    }

    private void onEqOff() {
        eqButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_eq, 0, 0, 0);
        // The label is the text_placeholder format filled with the "off" string.
        eqButton.setText(context.getString(R.string.text_placeholder, context.getString(R.string.off)));
        currentEqView.setVisibility(View.GONE);
    }

    private void setupDefaultEqViewState() {
        eqButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_eq, 0, 0, 0);
        // The initial label passes an empty argument, and the graph stays hidden until a preset is
        // shown.
        eqButton.setText(context.getString(R.string.text_placeholder, ""));
        currentEqView.setVisibility(View.GONE);
    }

    @Override
    public void onEqStatusChanged(boolean enabled) {
        // The work is posted to the main looper, so the view changes run on the UI thread
        // whichever thread reports the status.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (enabled) {
                // This path shows the manager's active preset, not one passed in by the caller.
                Preset currentPreset = mainCommunicator.getEqManagerSelector().getEqManager().getActivePreset();
                setEqConfig(currentPreset);
            } else {
                onEqOff();
            }
        });
    }

    /**
     * The preset must be non-null, because its name and bands are read directly.
     */
    private void setEqConfig(Preset preset) {
        eqButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_eq, 0, 0, 0);
        eqButton.setText(context.getString(R.string.text_placeholder, PresetLocaleHelper.localizePresetName(context, preset)));
        currentEqView.setVisibility(View.VISIBLE);
        currentEqView.setBands(preset.getBands());
    }
}
