/*
 * Packs a model, a preset and a selector into a Runnable so one of two static EqBaseModelImpl
 * notifications can run later with that preset.
 */
package com.galrera.listening.equalizer2.model;

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;

// Runs one of the model's preset notifications; `selector` picks which one.
public final class EqBaseModelPresetTask implements Runnable {
    private static final int CURRENT_PRESET_CHANGED = 0;

    public final int selector;
    public final EqBaseModelImpl model;
    public final Preset preset;

    public EqBaseModelPresetTask(EqBaseModelImpl model, Preset preset, int selector) {
        this.selector = selector;
        this.model = model;
        this.preset = preset;
    }

    @Override
    public void run() {
        switch (selector) {
            case CURRENT_PRESET_CHANGED:
                EqBaseModelImpl.notifyCurrentPresetChanged(model, preset);
                break;
            // Any selector other than 0, such as 1, reports the preset as fetched.
            default:
                EqBaseModelImpl.notifyPresetFetched(model, preset);
                break;
        }
    }
}
