/*
 * Forwards a click on a true wireless screen control to one of eight presenter handlers and passes
 * the device stored at construction. The kind set when the listener is built picks the handler.
 * Every branch only calls the presenter and returns, with no local UI update.
 */
package app.ui.devicescreen;

import android.view.View;

import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.devices.main.ui.TrueWirelessUi;

/**
 * Clicks report the device captured at construction, not one read from the UI at click time.
 */
public final class TrueWirelessClickListener implements View.OnClickListener {
    public final int kind;
    public final TrueWirelessUi ui;
    public final ShureListeningDevice device;

    /**
     * The arguments are stored without checks, so a null ui shows up only when a click
     * dereferences ui.presenter.
     */
    public TrueWirelessClickListener(TrueWirelessUi ui, ShureListeningDevice device, int kind) {
        this.kind = kind;
        this.ui = ui;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        ShureListeningDevice listeningDevice;
        // Cases 5 and 6 both open earphones. Any kind from 8 up or below 0 opens the user guide,
        // so adding a case shifts nothing else.
        switch (kind) {
            case 0:
                listeningDevice = device;
                ui.presenter.onResetClicked(listeningDevice);
                return;
            case 1:
                listeningDevice = device;
                ui.presenter.deviceImageClicked(listeningDevice);
                return;
            // Kind 2 means button controls here but prompts and tones in TelstarClickListener, so
            // a kind must match the listener class it is given to.
            case 2:
                listeningDevice = device;
                ui.presenter.onBtnControlsClicked(listeningDevice);
                return;
            case 3:
                listeningDevice = device;
                ui.presenter.onPromptsNTonesClicked(listeningDevice);
                return;
            // Only this listener maps a kind to onBatteryNPowerClicked; TelstarClickListener's
            // kind 3 goes to low battery notifications instead.
            case 4:
                listeningDevice = device;
                ui.presenter.onBatteryNPowerClicked(listeningDevice);
                return;
            case 5:
                listeningDevice = device;
                ui.presenter.onEarPhonesClicked(listeningDevice);
                return;
            case 6:
                listeningDevice = device;
                ui.presenter.onEarPhonesClicked(listeningDevice);
                return;
            // Kind 7 is the highest listed, so kind 8 already takes the user guide default.
            case 7:
                listeningDevice = device;
                ui.presenter.onHowToVideosClicked(listeningDevice);
                return;
            default:
                listeningDevice = device;
                ui.presenter.onUserGuideClicked(listeningDevice);
                return;
        }
    }
}
