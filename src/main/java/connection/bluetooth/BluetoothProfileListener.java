/*
 * Receives Bluetooth profile proxy connect and disconnect events and, when kind is 0, forwards
 * them to a BluetoothDeviceImpl target. A connected proxy is stored on the device, handed to its
 * active device, and reported to its presenter along with the connected devices. A disconnect
 * clears the stored proxy and runs the device-disconnect handling. Every other kind ignores both
 * events.
 */
package connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.galrera.listening.connection.devices.bluetooth.BluetoothDeviceImpl;

import java.util.List;

/**
 * The Listener for handling events on a {@link BluetoothProfile}.
 */
public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
	/**
	 * 0 means target is a BluetoothDeviceImpl.
	 */
	public final int kind;
	public final Object target;

	public BluetoothProfileListener(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onServiceConnected(final int deviceProfile, final BluetoothProfile bluetoothProfile) {
		// Kind 0 casts target to BluetoothDeviceImpl, so a target of any other type throws
		// ClassCastException here and in the disconnect handler.
		switch (kind) {
		case 0:
			Log.d("BluetoothDeviceImpl", "onServiceConnected() called with: profile = [" + deviceProfile + "], proxy = [" + bluetoothProfile + "]");
			final List<BluetoothDevice> connectedDevices = bluetoothProfile.getConnectedDevices();
			final BluetoothDeviceImpl bluetoothDeviceImpl = (BluetoothDeviceImpl)target;
			bluetoothDeviceImpl.profile = bluetoothProfile;
			bluetoothDeviceImpl.activeDevice.setBluetoothA2dp(bluetoothProfile);
			bluetoothDeviceImpl.presenter.onBtA2dpConnected(connectedDevices);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onServiceDisconnected(final int deviceProfile) {
		switch (kind) {
		case 0:
			final BluetoothDeviceImpl bluetoothDevice = (BluetoothDeviceImpl)target;
			bluetoothDevice.profile = null;
			BluetoothDeviceImpl.handleDeviceDisconnected(bluetoothDevice, null);
			break;
		// The fetcher variant does nothing on disconnect, and its stored proxy is kept.
		default:
			break;
		}
	}
}
