/*
 * Forwards a click on a Telstar screen control to one of six presenter handlers and passes the
 * device stored at construction. The kind given when the listener is built picks the handler. No
 * branch changes UI state here, so anything that shows on screen comes from the presenter.
 */
package app.ui.devicescreen;

import android.view.View;

import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.devices.main.ui.TelstarUi;

/**
 * Clicks report the device captured at construction, not one read from the UI at click time.
 */
public final class TelstarClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each button that needs a different handler gets its own listener.
     */
    public final int kind;
    public final TelstarUi ui;
    public final ShureListeningDevice device;

    public TelstarClickListener(TelstarUi ui, ShureListeningDevice device, int kind) {
        this.kind = kind;
        this.ui = ui;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        ShureListeningDevice listeningDevice;

        // Cases 1 and 6 act alike, and so do 4 and 5. Any kind from 7 up or below 0 opens the user
        // guide.
        switch (kind) {
            // Kind numbers are local to each listener class: 0 is reset here and in
            // TrueWirelessClickListener, but kind 2 means prompts and tones here and button
            // controls there.
            case 0:
                listeningDevice = device;
                ui.presenter.onResetClicked(listeningDevice);
                return;
            case 1:
                listeningDevice = device;
                ui.presenter.deviceImageClicked(listeningDevice);
                return;
            case 2:
                listeningDevice = device;
                ui.presenter.onPromptsNTonesClicked(listeningDevice);
                return;
            case 3:
                listeningDevice = device;
                ui.presenter.onLowBatteryNotificationsClicked(listeningDevice);
                return;
            case 4:
                listeningDevice = device;
                ui.presenter.onEarPhonesClicked(listeningDevice);
                return;
            case 5:
                listeningDevice = device;
                ui.presenter.onEarPhonesClicked(listeningDevice);
                return;
            case 6:
                listeningDevice = device;
                ui.presenter.deviceImageClicked(listeningDevice);
                return;
            // There is no return here, but as the last branch it leaves the switch and the method
            // anyway.
            default:
                listeningDevice = device;
                ui.presenter.onUserGuideClicked(listeningDevice);
        }
    }
}
