/*
 * Binds a view, a text value and a selector into a Runnable so a text-taking EqBaseView action can
 * run later; every run repeats the same call with the same text.
 */
package com.galrera.listening.equalizer2.view;

// Runs one of EqBaseView's text-taking UI actions with the captured text;
// `selector` picks which one.
public final class EqBaseViewStringTask implements Runnable {
    private static final int RUN_SWITCHED_TO_HW_EQ = 0;
    private static final int SHOW_FIRMWARE_AVAILABLE_BANNER = 1;

    public final int selector;
    public final EqBaseView view;
    public final String text;

    public EqBaseViewStringTask(EqBaseView view, String text, int selector) {
        this.selector = selector;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        switch (selector) {
            case RUN_SWITCHED_TO_HW_EQ:
                EqBaseView.runSwitchedToHwEq(view, text);
                break;
            case SHOW_FIRMWARE_AVAILABLE_BANNER:
                EqBaseView.runShowFirmwareAvailableBanner(view, text);
                break;
            // Any selector other than 0 or 1, such as 2, updates the preset name with the text.
            default:
                EqBaseView.runUpdatePresetName(view, text);
                break;
        }
    }
}
