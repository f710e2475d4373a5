/*
 * When run, asks the device's presenter whether the active device at the stored address has
 * disconnected and, only if so, asks the device callback to request a media route.
 */
package connection.bluetooth;

import com.galrera.listening.connection.devices.bluetooth.BluetoothDeviceImpl;

/**
 * Runnable used to check active device disconnect
 */

public final class ActiveDeviceDisconnectRunnable implements Runnable {

	public final String address;
	public final BluetoothDeviceImpl device;

	public ActiveDeviceDisconnectRunnable(final BluetoothDeviceImpl device, final String address) {
		this.device = device;
		this.address = address;
	}

	@Override
	public final void run() {
		if (device.presenter.isActiveDeviceDisconnected(address)) {
			device.callback.requestMediaRoute();
		}
	}
}
