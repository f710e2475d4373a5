/*
 * Applies one pause plus state change to the VanHalenUi screen, chosen by kind. Kind 0 enables the
 * pause plus view, refreshes its status and enables its container. The default kind disables the
 * view, turns the feature off and disables the container. Kinds 1 and 2 disable or enable the
 * customize slider item.
 */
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
        View container;

        switch (kind) {
            case 0:

                // pausePlusUi is used without a null check, unlike the container and slider item,
                // so it must be set before this runs.
                view = ui.pausePlusUi;
                view.enablePausePlusUi();
                view.getPausePlusStatus();

                container = ui.pausePlusContainer;
                if (container != null) {
                    container.setEnabled(true);
                }

                return;

            case 1:

                TextView disabledSliderItem = ui.customizeSliderItem;
                if (disabledSliderItem != null) {
                    disabledSliderItem.setEnabled(false);
                }

                return;

            case 2:

                TextView enabledSliderItem = ui.customizeSliderItem;
                if (enabledSliderItem != null) {
                    enabledSliderItem.setEnabled(true);
                }

                return;

            default:

                view = ui.pausePlusUi;
                view.disablePausePlusUi();
                view.turnOffPausePlus();

                container = ui.pausePlusContainer;
                if (container != null) {
                    container.setEnabled(false);
                }
        }
    }
}
