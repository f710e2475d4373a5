/*
 * Packages a no-argument EqBaseView action as a Runnable: the view and selector are fixed at
 * construction, and run calls the static EqBaseView method the selector names, passing the view,
 * so every run repeats the same action.
 */
package com.galrera.listening.equalizer2.view;

// Runs one of EqBaseView's UI actions; `selector` picks which one.
public final class EqBaseViewTask implements Runnable {
    /**
     * Codes 0 to 11 each name one action; a thirteenth action, showing the ANC level change
     * dialog, has no constant and is reached only through the default branch.
     */
    private static final int SHOW_SW_EQ_BANNER = 0;
    private static final int RUN_TURN_ON_EQ = 1;
    private static final int HIDE_SW_EQ_BANNER = 2;
    private static final int HIDE_FIRMWARE_AVAILABLE_BANNER = 3;
    private static final int RUN_DISMISS_LDAC_ENABLED_DIALOG = 4;
    private static final int RUN_TURN_OFF_EQ = 5;
    private static final int RUN_SHOW_USB_HI_RES_ACTIVE_DIALOG = 6;
    private static final int RUN_HIDE_USB_HI_RES_ACTIVE_DIALOG = 7;
    private static final int SHOW_IN_APP_EQ_MESSAGE = 8;
    private static final int SHOW_SINGLE_UNIT_OVERLAY = 9;
    private static final int RUN_DISMISS_ANC_LEVEL_CHANGE_DIALOG = 10;
    private static final int RUN_HIDE_SINGLE_UNIT_OVERLAY = 11;

    public final int selector;
    /**
     * Passed unchanged as the only argument to the chosen EqBaseView method.
     */
    public final EqBaseView view;

    public EqBaseViewTask(EqBaseView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public void run() {
        // Several codes come in pairs: 0 and 2 show and hide the software EQ banner, 1 and 5 turn
        // EQ on and off, 6 and 7 show and hide the USB hi-res dialog, and 9 and 11 show and hide
        // the single unit overlay.
        switch (selector) {
            case SHOW_SW_EQ_BANNER:
                EqBaseView.runShowSwEqBanner(view);
                break;
            case RUN_TURN_ON_EQ:
                EqBaseView.runTurnOnEq(view);
                break;
            case HIDE_SW_EQ_BANNER:
                EqBaseView.runHideSwEqBanner(view);
                break;
            case HIDE_FIRMWARE_AVAILABLE_BANNER:
                EqBaseView.runHideFirmwareAvailableBanner(view);
                break;
            case RUN_DISMISS_LDAC_ENABLED_DIALOG:
                EqBaseView.runDismissLDACEnabledDialog(view);
                break;
            case RUN_TURN_OFF_EQ:
                EqBaseView.runTurnOffEq(view);
                break;
            case RUN_SHOW_USB_HI_RES_ACTIVE_DIALOG:
                EqBaseView.runShowUsbHiResActiveDialog(view);
                break;
            case RUN_HIDE_USB_HI_RES_ACTIVE_DIALOG:
                EqBaseView.runHideUsbHiResActiveDialog(view);
                break;
            case SHOW_IN_APP_EQ_MESSAGE:
                EqBaseView.runShowInAppEqMessage(view);
                break;
            case SHOW_SINGLE_UNIT_OVERLAY:
                EqBaseView.runShowSingleUnitOverLay(view);
                break;
            case RUN_DISMISS_ANC_LEVEL_CHANGE_DIALOG:
                EqBaseView.runDismissANCLevelChangeDialog(view);
                break;
            case RUN_HIDE_SINGLE_UNIT_OVERLAY:
                EqBaseView.runHideSingleUnitOverLay(view);
                break;
            // Any selector outside 0 to 11, such as 12 or -1, shows the ANC level change dialog.
            default:
                EqBaseView.runShowANCLevelChangeDialog(view);
                break;
        }
    }
}
