/*
 * Shows a list of equalizer presets in a dialog and marks the current one. initViews builds the
 * list, reads the selected preset and the enabled state from the presenter, and then asks it for
 * two preset lists. Each list comes back through addPresets or addPresetsAndSave. Both calls
 * append to the shared presets list and bump loadCount. The list is shown only once both have
 * arrived, with an Off entry added at the top.
 */
package com.galrera.listening.equalizer.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

import app.data.preset.PresetStorage;
import app.main.feature.equalizer.model.EqPreset;
import app.main.feature.equalizer.picker.presenter.EqPickerPresenter;
import app.main.feature.equalizer.picker.view.CancelClickListener;
import app.main.feature.equalizer.picker.view.EqPickerContract;
import app.main.feature.equalizer.picker.view.EqPresetAdapter;
import app.main.feature.equalizer.picker.view.PresetSelectListener;

import java.util.ArrayList;
import java.util.List;

public class EqPickerView extends RelativeLayout implements EqPickerContract {
    public ImageButton cancelButton;
    public RecyclerView presetsRecycler;
    public EqPresetAdapter presetsAdapter;
    public EqPickerContract.Listener listener;
    public Dialog dialog;
    public List<EqPreset> presets = new ArrayList<>();
    /**
     * Counts deliveries, null ones included. refreshPresets acts only when this is exactly 2, so
     * one delivery is expected from each of the two load calls.
     */
    public int loadCount;
    public int selectedPresetId;
    public boolean hasSelection;

    public EqPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_eq_picker, this, true);

        cancelButton = findViewById(R.id.imageButtonCancel);
        presetsRecycler = findViewById(R.id.presetsList);

        presetsRecycler.setHasFixedSize(true);
        presetsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        presetsAdapter = new EqPresetAdapter();
        presetsRecycler.setAdapter(presetsAdapter);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        presetsAdapter.selectListener = new PresetSelectListener(this);

        // The listener is cast to EqPickerPresenter, so setListener must be given that type before
        // initViews runs. Selection state is read before loading starts so refreshPresets can use
        // it.
        selectedPresetId = ((EqPickerPresenter) listener).getSelectedPresetId();
        hasSelection = ((EqPickerPresenter) listener).isEqEnabled();
        ((EqPickerPresenter) listener).loadPresets();
        ((EqPickerPresenter) listener).loadUserPresets();
    }

    @Override
    public void setListener(EqPickerContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void addPresets(List<EqPreset> presets) {
        // A null list still counts as a delivery, so a failed load doesn't leave the picker
        // waiting forever.
        loadCount++;

        if (presets == null) {
            refreshPresets();
            return;
        }

        this.presets.addAll(presets);

        refreshPresets();
    }

    @Override
    public void addPresetsAndSave(List<EqPreset> presets) {
        loadCount++;

        if (presets == null) {
            refreshPresets();
            return;
        }

        // Saves the delivered list before merging it. Entries appear in arrival order.
        PresetStorage.savePresets(getContext(), presets);

        this.presets.addAll(presets);

        refreshPresets();
    }

    public final void refreshPresets() {
        // both preset lists have been delivered
        if (loadCount == 2) {
            ((EqPickerPresenter) listener).onAllPresetsLoaded(presets);

            //add Off preset
            presets.add(0, new EqPreset(-1, getResources().getString(R.string.off), 0));

            // Off is inserted only after onAllPresetsLoaded, so the presenter never sees it. With
            // id -1 at position 0, Off shifts every other preset down by one.
            presetsAdapter.presets = presets;
            presetsAdapter.notifyDataSetChanged();

            // If the id is found at index 3, row 3 is selected and scrolled to. If no id matches,
            // nothing is selected. When the equalizer is disabled, Off is selected instead.
            if (hasSelection) {
                for (int i = 0; i < presets.size(); i++) {
                    if (presets.get(i).id == selectedPresetId) {
                        presetsAdapter.selectPosition(i);
                        presetsRecycler.scrollToPosition(i);
                        break;
                    }
                }
            } else {
                presetsAdapter.selectPosition(0);
            }
        }
    }

    /**
     * Closing is left to the presenter.
     */
    @Override
    public void closeDialog() {
        ((EqPickerPresenter) listener).closeDialog();
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
