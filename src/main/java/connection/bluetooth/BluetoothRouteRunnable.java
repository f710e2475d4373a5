/*
 * When run, asks the device's presenter to route audio to the Bluetooth device type; it holds no
 * state beyond the device it was built with.
 */
package connection.bluetooth;

import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.devices.bluetooth.BluetoothDeviceImpl;

/**
 * Runnable used to start audio route to bluetooth
 */

public final class BluetoothRouteRunnable implements Runnable {

	public final BluetoothDeviceImpl device;
	public BluetoothRouteRunnable(final BluetoothDeviceImpl device) {
		this.device = device;
	}

	@Override
	public final void run() {
		device.presenter.requestAudioRouteBtDevice(ConnectionManager.DeviceType.DEVICE_BLUETOOTH);
	}
}
