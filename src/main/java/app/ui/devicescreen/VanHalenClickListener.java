/*
 * Turns a click on a Van Halen screen control into a presenter call for the device read from
 * ui.listeningDevice at click time. The kind fixed at construction picks between opening ANC and
 * choosing one of three noise modes. A mode choice first marks that mode as selected on the UI and
 * then sends eANC, eAMBIENCE or eALL_OFF to onNoiseControlChanged.
 */
package app.ui.devicescreen;

import android.view.View;

import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.listening.devices.main.ui.VanHalenUi;

public final class VanHalenClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 6 are not rejected, so 7, 100 or -1 all take the default onAncClicked
     * branch, the same as kind 0.
     */
    public final int kind;
    public final VanHalenUi ui;

    public VanHalenClickListener(VanHalenUi ui, int kind) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and the default both call onAncClicked. Cases 1 and 2, 3 and 4, and 5 and 6 act
        // alike, and each shows the mode as selected before the presenter is told.
        switch (kind) {
            // Case 0 only tells the presenter and marks no mode, while cases 1 and 2 also mark ANC
            // and send eANC.
            case 0:
                ui.presenter.onAncClicked(ui.listeningDevice);
                return;
            case 1:
                ui.showAncModeSelected();
                ui.presenter.onNoiseControlChanged(ui.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eANC);
                return;
            case 2:
                ui.showAncModeSelected();
                ui.presenter.onNoiseControlChanged(ui.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eANC);
                return;
            case 3:
                ui.showAmbienceModeSelected();
                ui.presenter.onNoiseControlChanged(ui.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE);
                return;
            case 4:
                ui.showAmbienceModeSelected();
                ui.presenter.onNoiseControlChanged(ui.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE);
                return;
            case 5:
                ui.showBypassModeSelected();
                ui.presenter.onNoiseControlChanged(ui.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF);
                return;
            case 6:
                ui.showBypassModeSelected();
                ui.presenter.onNoiseControlChanged(ui.listeningDevice, ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF);
                return;
            default:
                ui.presenter.onAncClicked(ui.listeningDevice);

        }
    }
}
