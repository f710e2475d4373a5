package app.ui.devicescreen;

import android.view.View;
import android.widget.TextView;

import com.galrera.listening.devices.main.ui.PausePlusUiView;
import com.galrera.listening.devices.main.ui.VanHalenUi;

public final class PausePlusRunnable implements Runnable {
    public final int kind;
    public final VanHalenUi ui;

    public PausePlusRunnable(VanHalenUi ui, int kind) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final void run() {
        PausePlusUiView view;
        View view2;

        // kind 0 turns pause plus on and 1 and 2 disable and enable the slider item. Any other
        // kind turns pause plus off.
        switch (kind) {
            case 0:

                view = ui.pausePlusUi;
                view.enablePausePlusUi();
                // The status is read only after the UI is enabled, and on the off path the UI is
                // disabled before pause plus is turned off.
                view.getPausePlusStatus();

                view2 = ui.pausePlusContainer;
                // The container is optional, so its enabled state follows the pause plus UI only
                // when it exists.
                if (view2 != null) {
                    view2.setEnabled(true);
                }

                return;

            case 1:

                TextView textView2 = ui.customizeSliderItem;
                if (textView2 != null) {
                    textView2.setEnabled(false);
                }

                return;

            case 2:

                TextView textView3 = ui.customizeSliderItem;
                if (textView3 != null) {
                    textView3.setEnabled(true);
                }

                return;

            default:

                view = ui.pausePlusUi;
                view.disablePausePlusUi();
                view.turnOffPausePlus();

                view2 = ui.pausePlusContainer;
                if (view2 != null) {
                    view2.setEnabled(false);
                }
        }
    }
}
