/*
 * Sends a click on one of a headset screen's three help and maintenance items to the presenter,
 * together with the device bound at construction. Kind 0 opens how-to videos, kind 1 opens the
 * user guide, and any other kind triggers a reset.
 */
package app.ui.devicescreen;

import android.view.View;

import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.devices.main.ui.ShureHeadsetUi;

public final class ShureHeadsetClickListener implements View.OnClickListener {
    public final int kind;
    public final ShureHeadsetUi ui;
    public final ShureListeningDevice device;

    public ShureHeadsetClickListener(ShureHeadsetUi ui, ShureListeningDevice device, int kind) {
        this.ui = ui;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ShureListeningDevice listeningDevice;
        switch (kind) {
            case 0:
                listeningDevice = device;
                ui.presenter.onHowToVideosClicked(listeningDevice);
                return;
            case 1:
                listeningDevice = device;
                ui.presenter.onUserGuideClicked(listeningDevice);
                return;
            // Every kind other than 0 and 1 falls through to reset.
            default:
                listeningDevice = device;
                ui.presenter.onResetClicked(listeningDevice);
                return;
        }
    }
}
