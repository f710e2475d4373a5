package connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.qualcomm.qti.libraries.v3.bluetooth.data.DiscoveredDevice;
import com.qualcomm.qti.libraries.v3.bluetooth.discovery.ConnectedDevicesFetcher;
import com.galrera.listening.connection.devices.bluetooth.BluetoothDeviceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Listener for handling events on a {@link BluetoothProfile}.
 */
public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
	/**
	 * 0 means target is a BluetoothDeviceImpl. Any other value means it is a
	 * ConnectedDevicesFetcher.
	 */
	public final int kind;
	public final Object target;

	public BluetoothProfileListener(final Object bluetoothDeviceImpl, final int kind_) {
		this.kind = kind_;
		this.target = bluetoothDeviceImpl;
	}

	@Override
	public final void onServiceConnected(final int deviceProfile, final BluetoothProfile bluetoothProfile) {
		switch (kind) {
		case 0:
			Log.d("BluetoothDeviceImpl", "onServiceConnected() called with: profile = [" + deviceProfile + "], proxy = [" + bluetoothProfile + "]");
			final List<BluetoothDevice> connectedDevices = bluetoothProfile.getConnectedDevices();
			final BluetoothDeviceImpl bluetoothDeviceImpl = (BluetoothDeviceImpl)target;
			// The proxy is stored on the device and on its active device before the presenter is
			// told about the connected devices.
			bluetoothDeviceImpl.profile = bluetoothProfile;
			bluetoothDeviceImpl.activeDevice.setBluetoothA2dp(bluetoothProfile);
			bluetoothDeviceImpl.presenter.onBtA2dpConnected(connectedDevices);
			break;
		default:
			final ConnectedDevicesFetcher connectedDevicesFetcher = (ConnectedDevicesFetcher)target;
			// Callbacks for profiles other than the fetcher's a are ignored. A null proxy is
			// treated as having no connected devices.
			if (deviceProfile == connectedDevicesFetcher.a) {
				connectedDevicesFetcher.c = bluetoothProfile;
				List<BluetoothDevice> list;
				if (bluetoothProfile == null) {
					list = Collections.EMPTY_LIST;
				}
				else {
					list = bluetoothProfile.getConnectedDevices();
				}
				final ConnectedDevicesFetcher.ConnectedDevicesFetcherListener b = connectedDevicesFetcher.b;
				ArrayList<DiscoveredDevice> devices;
				// A null or empty device list still yields a new empty list, so
				// onGetConnectedDevices always receives a non-null list.
				if (list != null && !list.isEmpty()) {
					devices = new ArrayList<>();
					list.forEach(new e3.a_2(devices, 0));
				}
				else {
					devices = new ArrayList<>();
				}
				b.onGetConnectedDevices(devices);
			}
		}
	}

	@Override
	public final void onServiceDisconnected(final int deviceProfile) {
		switch (kind) {
		case 0:
			final BluetoothDeviceImpl bluetoothDevice = (BluetoothDeviceImpl)target;
			// The proxy is cleared before the disconnect is handled, and handleDeviceDisconnected
			// is given null as the device.
			bluetoothDevice.profile = null;
			BluetoothDeviceImpl.handleDeviceDisconnected(bluetoothDevice, null);
			break;
		// The fetcher variant does nothing on disconnect, and its stored proxy c is kept.
		default:
			break;
		}
	}
}
