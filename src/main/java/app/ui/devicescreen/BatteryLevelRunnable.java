/*
 * Delivers one battery update, a level plus a charging flag, to the headset view the device screen
 * shows, chosen by kind. Kind 0 targets the left earbud of a true wireless view, kind 1 a single
 * headset view, and any other kind the right earbud of a true wireless view. If the current view
 * is not of the needed type, the update is dropped.
 */
package app.ui.devicescreen;

import com.galrera.listening.devices.main.ui.DeviceMainUiImpl;
import com.galrera.listening.devices.main.ui.ShureHeadsetUiView;
import com.galrera.listening.devices.main.ui.TrueWirelessUiView;

public final class BatteryLevelRunnable implements Runnable {
    public final int kind;
    public final DeviceMainUiImpl ui;
    public final int level;
    public final boolean isCharging;

    public BatteryLevelRunnable(DeviceMainUiImpl ui, int level, boolean isCharging, int kind) {
        this.kind = kind;
        this.ui = ui;
        this.level = level;
        this.isCharging = isCharging;
    }

    @Override
    public final void run() {
        TrueWirelessUiView trueWirelessUI;
        ShureHeadsetUiView shureHeadsetUI;

        // The view is read from ui at run time, not at construction, so an update posted before a
        // screen change reaches whichever view is shown when it runs.
        switch (kind) {
            case 0:
                trueWirelessUI = DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi);
                if (trueWirelessUI != null) {
                    trueWirelessUI.onBatteryLeftLevelChange(level, isCharging);
                    return;
                }

                break;
            case 1:
                shureHeadsetUI = DeviceMainUiImpl.asShureHeadsetUi(ui.deviceUi);
                if (shureHeadsetUI != null) {
                    shureHeadsetUI.onBatteryLevelChange(level, isCharging);
                    return;
                }

                break;
            default:
                trueWirelessUI = DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi);
                if (trueWirelessUI != null) {
                    trueWirelessUI.onBatteryRightLevelChange(level, isCharging);
                    return;
                }

                break;
        }
    }
}
