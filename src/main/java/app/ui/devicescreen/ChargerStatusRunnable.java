/*
 * Forwards a charger change for one device to the device screen's current view when run, reading
 * that view only at run time.
 */
package app.ui.devicescreen;

import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl;
import com.galrera.listening.devices.main.ui.DeviceUi;

public final class ChargerStatusRunnable implements Runnable {
    public final DeviceMainUiImpl ui;
    public final ShureListeningDevice device;
    public final boolean charging;

    public ChargerStatusRunnable(DeviceMainUiImpl ui, ShureListeningDevice device, boolean charging) {
        this.ui = ui;
        this.device = device;
        this.charging = charging;
    }

    @Override
    public final void run() {
        DeviceUi deviceUi = ui.deviceUi;
        // A null view means no device view is attached, so the change is dropped rather than kept
        // for later.
        if (deviceUi != null) {
            deviceUi.onChargerStatusChange(device, charging);
        }
    }
}
