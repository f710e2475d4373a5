/*
 * Runnable that acts on a BTListeningDevice by kind: 0 runs cleanUpForStop only, while every other
 * value, whether 1, 2 or anything else, calls Stop.
 */
package app.devicecontrol;

import androidx.annotation.NonNull;

import com.galrera.implementation.models.common.BTListeningDevice;

public final class StopTask implements Runnable {
    public final int kind;
    @NonNull
    public final BTListeningDevice device;

    public StopTask(@NonNull final BTListeningDevice device, final int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                device.cleanUpForStop();
                break;

            // Cases 1, 2 and default run the same Stop call, so those kinds behave identically
            // here.
            case 1:
                device.Stop();
                break;

            case 2:
                device.Stop();
                break;

            default:
                device.Stop();
                break;
        }
    }
}
