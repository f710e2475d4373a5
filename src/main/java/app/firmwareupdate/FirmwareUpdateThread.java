/*
 * Runs a device's single-device updater on the current thread. It gives the thread a looper,
 * starts the update from the given file, then blocks in the loop to serve the updater's callbacks,
 * logging any throwable instead of letting it escape the thread.
 */
package app.firmwareupdate;

import android.os.Looper;

import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;

import java.io.File;

/** Starts a firmware update on a single device, on a thread with its own looper. */
public final class FirmwareUpdateThread implements Runnable {

    public final TruewirelessBtDevice device;
    public final File file;

    public FirmwareUpdateThread(TruewirelessBtDevice device, File file) {
        this.device = device;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            LDCLog.i("LDControl:AsyncExecutorImp", "Staring FW Update on: " + device.GetDeviceType().toString());
            device.getSingleDeviceUpdater().Start(file);
            Looper.loop();
        } catch (Throwable t) {
            LDCLog.e("LDControl:AsyncExecutorImp", "Caught Exception Starting DFU. Msg: " + t.getMessage());
        }
    }
}
