/*
 * Packs a loader, a preset and a selector into a Runnable so one of three static
 * EqJsonFileLoaderImpl callbacks, for create, update or duplicate, can run later with that preset.
 */
package com.galrera.listening.equalizer2.model;

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;

// Runs one of the loader's preset callbacks; `selector` picks which one.
public final class EqJsonFileLoaderPresetTask implements Runnable {
    private static final int ON_SUCCESS = 0;
    private static final int ON_UPDATE = 1;

    public final int selector;
    public final EqJsonFileLoaderImpl loader;
    /**
     * Captured at construction and passed unchanged on every run.
     */
    public final Preset preset;

    public EqJsonFileLoaderPresetTask(EqJsonFileLoaderImpl loader, Preset preset, int selector) {
        this.selector = selector;
        this.loader = loader;
        this.preset = preset;
    }

    @Override
    public void run() {
        switch (selector) {
            case ON_SUCCESS:
                EqJsonFileLoaderImpl.runCreatePresetCallback(loader, preset);
                break;
            case ON_UPDATE:
                EqJsonFileLoaderImpl.runUpdatePresetCallback(loader, preset);
                break;
            // Any selector other than 0 or 1, such as 2, runs the duplicate preset callback.
            default:
                EqJsonFileLoaderImpl.runDuplicatePresetCallback(loader, preset);
                break;
        }
    }
}
