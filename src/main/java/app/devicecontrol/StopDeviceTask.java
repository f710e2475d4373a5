/*
 * Runnable that stops a TruewirelessBtDevice: kind 0 calls Stop directly, and any other kind first
 * gives the running thread a Looper, logs, stops the device, then enters the loop.
 */
package app.devicecontrol;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;

public final class StopDeviceTask implements Runnable {
    public final int kind;
    @NonNull
    public final TruewirelessBtDevice device;

    public StopDeviceTask(@NonNull final TruewirelessBtDevice device, final int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                device.Stop();
                break;

            default:
                try {
                    // Looper.prepare throws if this thread already has a Looper; the catch then
                    // logs the message and Stop is never reached.
                    Looper.prepare();
                    LDCLog.i("LDControl:AsyncExecutorImp", "Stopping Device");
                    device.Stop();
                    // Looper.loop blocks this thread, handling its message queue, until that
                    // Looper is quit.
                    Looper.loop();
                } catch (final Throwable th) {
                    LDCLog.e("LDControl:AsyncExecutorImp", "Caught Exception Stopping Device. Msg: " + th.getMessage());
                }
                break;
        }
    }
}
