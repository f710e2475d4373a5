/*
 * Packs an EqPresetView and a selector into a Runnable so one of seven static EqPresetView actions
 * can run later; each run repeats the same call with the same view.
 */
package com.galrera.listening.equalizer2.view;

// Runs one of EqPresetView's UI actions; `selector` picks which one.
public final class EqPresetViewTask implements Runnable {
    /**
     * Codes 0 to 5 name six actions; enabling the in-app EQ switch UI has no code and is reached
     * through the default branch.
     */
    private static final int REFRESH_PRESET_ADAPTERS = 0;
    private static final int SCROLL_TO_BOTTOM = 1;
    private static final int DISABLE_IN_APP_EQ_SWITCH_UI = 2;
    private static final int SCROLL_TO_LAST_PRESET_ITEM = 3;
    private static final int SHOW_IN_APP_EQ_CARD = 4;
    private static final int HIDE_IN_APP_EQ_CARD = 5;

    public final int selector;
    public final EqPresetView view;

    public EqPresetViewTask(EqPresetView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public void run() {
        switch (selector) {
            case REFRESH_PRESET_ADAPTERS:
                EqPresetView.refreshPresetAdapters(view);
                break;
            case SCROLL_TO_BOTTOM:
                EqPresetView.scrollToBottom(view);
                break;
            case DISABLE_IN_APP_EQ_SWITCH_UI:
                EqPresetView.disableInAppEqSwitchUi(view);
                break;
            case SCROLL_TO_LAST_PRESET_ITEM:
                EqPresetView.scrollToLastPresetItem(view);
                break;
            case SHOW_IN_APP_EQ_CARD:
                EqPresetView.showInAppEqCard(view);
                break;
            case HIDE_IN_APP_EQ_CARD:
                EqPresetView.hideInAppEqCard(view);
                break;
            // Any selector outside 0 to 5, such as 6, enables the in-app EQ switch UI, the
            // counterpart of code 2.
            default:
                EqPresetView.enableInAppEqSwitchUi(view);
                break;
        }
    }
}
