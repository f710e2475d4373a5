/*
 * Turns a click on a Chibi screen button into a presenter call, and every branch reads the device
 * from chibiUi.listeningDevice at click time, not at construction. The action number picks one
 * switch case. The noise mode cases first call a chibiUi setter and then pass a PLAYBACK_MODES
 * value to onNoiseControlChanged. The other cases only forward the device to one presenter
 * handler.
 */
package app.ui.devicescreen;

import android.view.View;

import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.listening.devices.main.ui.ChibiUi;

/**
 * Several buttons share this listener. The action fixed at construction picks the branch.
 */
public final class ChibiClickListener implements View.OnClickListener {
    /**
     * Final, so a listener always takes the same branch, and a button that needs another action
     * needs its own instance.
     */
    public final int action;
    public final ChibiUi chibiUi;

    public ChibiClickListener(ChibiUi chibiUi, int action) {
        this.action = action;
        this.chibiUi = chibiUi;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 5, 1 and 2, 6 and 7, and 8 and 9 act alike. Each mode case shows the
        // selection locally before the presenter is told.
        switch(action) {
            case 0:
                chibiUi.setAncOn();
                chibiUi.presenter.onNoiseControlChanged(chibiUi.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eANC);
                return;
            // Unlike the mode cases, no chibiUi setter runs here; only the presenter is told.
            case 1:
                chibiUi.presenter.onUsbAudioModeClicked(chibiUi.listeningDevice);
                return;
            case 2:
                chibiUi.presenter.onUsbAudioModeClicked(chibiUi.listeningDevice);
                return;
            // Case 3 reaches onAncClicked without calling setAncOn, while cases 0 and 5 set ANC
            // locally and send eANC to onNoiseControlChanged instead.
            case 3:
                chibiUi.presenter.onAncClicked(chibiUi.listeningDevice);
                return;
            case 4:
                chibiUi.presenter.showChibiNVhBatteryNPowerScreen(chibiUi.listeningDevice);
                return;
            case 5:
                chibiUi.setAncOn();
                chibiUi.presenter.onNoiseControlChanged(chibiUi.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eANC);
                return;
            case 6:
                chibiUi.setBypassOn();
                chibiUi.presenter.onNoiseControlChanged(chibiUi.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF);
                return;
            case 7:
                chibiUi.setBypassOn();
                chibiUi.presenter.onNoiseControlChanged(chibiUi.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF);
                return;
            case 8:
                chibiUi.setAmbienceOn();
                chibiUi.presenter.onNoiseControlChanged(chibiUi.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE);
                return;
            case 9:
                chibiUi.setAmbienceOn();
                chibiUi.presenter.onNoiseControlChanged(chibiUi.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE);
                return;
            // Like every listed case, this one returns, which keeps it from falling through to the
            // prompts and tones call after the switch.
            case 10:
                chibiUi.presenter.onChibiBtnctrlsClicked(chibiUi.listeningDevice);
                return;
        }

        // Any action outside 0 to 10, negatives included, ends here with prompts and tones.
        chibiUi.presenter.onPromptsNTonesClicked(chibiUi.listeningDevice);
    }
}
