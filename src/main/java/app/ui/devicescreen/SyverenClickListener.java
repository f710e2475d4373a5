package app.ui.devicescreen;

import android.view.View;

import com.galrera.listening.devices.main.ui.SyverenUi;
import com.galrera.listening.devices.main.ui.TrueWirelessUi;

public final class SyverenClickListener implements View.OnClickListener {
    public final int kind;
    public final SyverenUi ui;

    public SyverenClickListener(SyverenUi ui, int kind) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 defers the banner, and any other kind reports the watch click. The assignment
        // compiles because SyverenUi is a TrueWirelessUi.
        switch (kind) {
            case 0:
                ui.presenter.onBannerLaterClicked();
                return;

            default:
                TrueWirelessUi trueWirelessUi = this.ui;
                trueWirelessUi.presenter.onBannerWatchClicked(trueWirelessUi.getListeningDevice());
                break;
        }
    }
}
