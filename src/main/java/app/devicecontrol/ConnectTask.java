/*
 * Runnable that, when run, asks the device's own communicator to connect to its Bluetooth device
 * over a secure RFCOMM channel; the device is fixed at construction.
 */
package app.devicecontrol;

import androidx.annotation.NonNull;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;

public final class ConnectTask implements Runnable {
    @NonNull
    public final BTListeningDevice device;

    public ConnectTask(@NonNull final BTListeningDevice device) {
        this.device = device;
    }

    @Override
    public final void run() {
        device.communicator.Connect(device.btDevice, Communicator.CONNECTION_TYPE.SECURE_RFCOMM);
    }
}
