package com.galrera.implementation.communicator.ble;

import tasks.ConnectTask;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v2.ble.BLEService;
import com.qualcomm.qti.libraries.v2.ble.BLEUtils;
import com.qualcomm.qti.libraries.v2.ble.Characteristics;
import com.qualcomm.qti.libraries.v2.ble.Request;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.BTDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

/**
 * BLE communicator built on BLEService. A connection counts as usable only once GATT is ready:
 * services are discovered, and then either the GAIA data read succeeds or GAIA is unsupported.
 * Only then is onDeviceConnected fired.
 */
public class BleCommService extends BLEService implements Communicator {
	
	public final Context context;

	public final GATTServices gattServices = new GATTServices();

	public BTDevice connectedDevice;

	/**
	 * Static, so every instance shares one listener list, separate from BleCommunicator's. Entries
	 * are cast to ConnectionListener when events are sent, so only listeners may be added.
	 */
	public static final Vector listeners = new Vector();

	/* To store if GATT is ready to be used, i.e. all characteristic which needs bonding, if not bonded, have been read */
	public boolean gattReady;

	/**
	 * Creation of the BLE Service
	 * @param context of the current application
	 */
	public BleCommService(Context context)
	{
		this.context = context;
		gattReady = false;

		/* Initialize Bluetooth Adapter */
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		/* log if no BT adapter is available */
		if (bluetoothAdapter == null)
		{
			// The constructor still completes without an adapter; Disconnect then takes its
			// null-adapter branch and reports STATE_DISCONNECTED.
			Log.e("BLEService", "Initialisation of the Bluetooth Adapter failed: " +
					"unable to initialize BluetoothManager.");
		}
	}

	/**
	 * Add a listener if and only if needed
	 * @param listener which will listen for connection events from this communicator
	 */
	@Override
	public void AddListener(ConnectionListener listener)
	{
		/* listeners are compared by identity */
		for (Object registered: listeners)
			if (registered == listener)
				return;

		// Duplicates are skipped by identity, so a listener receives each event once even if added
		// twice.
		listeners.add(listener);
	}


	/**
	 * Try to connect to a given BLE or BTC device.
	 *
	 * @param device   to connect to
	 * @param type_    ignored (as BLE only)
	 * @return always TRUE
	 */
	@Override
	public Boolean Connect(BTDevice device, CONNECTION_TYPE type_) {
		// Disconnecting first means a reconnect starts from cleared state. The return value is
		// always true because the outcome arrives later through the listeners.
		this.Disconnect(device);
		AsyncTask.execute(new ConnectTask(3, this, device));
		return true;
	}

	/**
	 * Try to disconnect from the given device.
	 *
	 * @param device to disconnect from
	 * @return true
	 */
	@Override
	public Boolean Disconnect(BTDevice device) {

		requestsQueue.clear();
		isRequestRunning = false;
		clearRunningRequest();
		// characteristics is looked up by characteristic UUID before every request, so after this
		// clear SendPacket refuses to write until characteristics is filled again.
		characteristics.clear();

		// With nothing to disconnect, the state is set to disconnected at once; otherwise it stays
		// disconnecting until the GATT callback arrives.
		if (bluetoothAdapter == null) {
			Log.i("BLEService", "request disconnect from BluetoothDevice: BluetoothAdapter is null.");
			setState(BluetoothProfile.STATE_DISCONNECTED);
		} else if (bluetoothGatt == null) {
			Log.i("BLEService", "request disconnect from BluetoothDevice: BluetoothGatt is null.");
			setState(BluetoothProfile.STATE_DISCONNECTED);
		} else {
			Log.i("BLEService", "Request disconnect from BluetoothDevice " + bluetoothGatt.getDevice().getAddress() + " starts.");
			setState(BluetoothProfile.STATE_DISCONNECTING);
			bluetoothGatt.disconnect();
		}

		// Cleared on every call, even when no device was connected.
		connectedDevice = null;
		return true;
	}

	/**
	 * Not supported by this communicator.
	 *
	 * @return null
	 */
	@Override
	public BTDevice GetBtDevice(String s) {
		return null;
	}

	/**
	 *
	 * @return the context
	 */
	@Override
	public Context GetContext() {
		return context;
	}

	/**
	 * No implementation needed: returns an empty list.
	 */
	@Override
	public List<BTDevice> GetShureBtDevice() {
		return new ArrayList<BTDevice>();
	}

	/**
	 * Only use BLE.
	 */
	@Override
	public Boolean IsConnectionTypeBle() {
		return true;
	}

	/**
	 * Remove a listener
	 * @param listener is the listener to remove
	 */
	@Override
	public void RemoveListener(ConnectionListener listener)
	{
		int index = 0;
		for (Object registered: listeners)
		{
			if (registered == listener)
			{
				// The break is required: continuing the for-each after remove would throw
				// ConcurrentModificationException.
				listeners.remove(index);
				break;
			}
			index++;
		}
	}

	/**
	 * Not implemented.
	 *
	 * @param device to check
	 */
	@Override
	public Boolean RemovePair(BTDevice device) {
		return false;
	}

	/**
	 * Transmit bytes
	 * @param pdu to send over BT (encoded packet)
	 */
	@Override
	public boolean SendPacket(byte[] pdu)
	{
		// True only means the write request was handed to addToRequestsQueue(), not that the device
		// received it.
		boolean submitted = false;

		if (gattServices.gattServiceGaia.isCharacteristicGaiaCommandAvailable()) {

			BluetoothGattCharacteristic characteristic = gattServices.gattServiceGaia.getGaiaCommandCharacteristic();

			if (connectionState != BluetoothProfile.STATE_CONNECTED) {
				Log.w("BLEService", "request write characteristic not initiated: device is disconnected.");
			} else if (characteristic == null) {
				Log.w("BLEService", "request write characteristic not initiated: characteristic is null.");
			} else if (!characteristics.containsKey(characteristic.getUuid())) {
				Log.w("BLEService", "request write characteristic not initiated: unknown characteristic UUID.");
			} else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) <= 0) {
				Log.w("BLEService", "request write characteristic not initiated: characteristic does not have the WRITE property.");
			} else {
				Request request = Request.createWriteCharacteristicRequest(characteristic, pdu);
				addToRequestsQueue(request);
				submitted = true;
			}
		} else {
			LDCLog.w("LDControl:BleCommunicator", "Attempt to send data over CHARACTERISTIC_CSR_GAIA_COMMAND_ENDPOINT failed: characteristic not available.");
		}
		if (submitted) {
			LDCLog.v("LDControl:BleCommunicator", "Txtd Bytes: " + StringUtils.byteArrayToHex(pdu));
		}
		return submitted;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	/**
	 * Gets called when a read characteristic request has completed
	 * @param status of the read
	 * @param characteristic which has been read
	 */
	@Override
	public final void onCharacteristicRead(int status, BluetoothGattCharacteristic characteristic) {
		if (characteristic != null)
		{
			UUID uuid = characteristic.getUuid();

			// While not ready, a read of the data endpoint only ends here and is never matched
			// against the later UUIDs.
			if (!gattReady && uuid.equals(GATT.UUIDs.CHARACTERISTIC_GAIA_DATA_ENDPOINT_UUID))
			{
				if (status == 0)
				{
					LDCLog.i("LDControl:BleCommunicator","Successful read characteristic to induce pairing: no need to bond device.");
					notifyGattReady();
				}
			}
			else if (status == 0 && uuid.equals(GATT.UUIDs.CHARACTERISTIC_ALERT_LEVEL_UUID)
					&& characteristic.getService().getUuid().equals(GATT.UUIDs.SERVICE_LINK_LOSS_UUID))
			{
				int linkLossAlertLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			}
			else if (status == 0 && uuid.equals(GATT.UUIDs.CHARACTERISTIC_TX_POWER_LEVEL_UUID)) {
				int power = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0);
			} else if (status == 0 && uuid.equals(GATT.UUIDs.CHARACTERISTIC_BATTERY_LEVEL_UUID)) {
				int batteryInstance = characteristic.getService().getInstanceId();
			} else if (status == 0 && uuid.equals(GATT.UUIDs.CHARACTERISTIC_BODY_SENSOR_LOCATION_UUID)) {
				byte sensorLocation = characteristic.getValue()[0];
			}
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		LDCLog.i("LDControl:BleCommunicator","onConnectionStateChange: " + BLEUtils.getGattStatusName(status, true));

		// Service discovery continues in onServicesDiscovered(). Any disconnect, even one reported with an error
		// status, clears gattReady so the next connection repeats the pairing read.
		if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED)
		{
			gatt.discoverServices(); // try to discover the services of the device
		}
		else if (newState == BluetoothProfile.STATE_DISCONNECTED)
		{
			gattReady = false;

			for (Object listener: listeners)
			{
				((Communicator.ConnectionListener) listener).onDeviceDisconnected(connectedDevice);
			}
		}
	}

	@Override
	public final void onDescriptorRead(BluetoothGattDescriptor descriptor)
	{
		LDCLog.v("LDControl:BleCommunicator","onDescriptorRead. DescrUUID=" + descriptor.getUuid());
	}

	@Override
	public final void onDescriptorWrite(BluetoothGattDescriptor descriptor)
	{
		LDCLog.v("LDControl:BleCommunicator","onDescriptorWrite. DescrUUID=" + descriptor.getUuid());
	}

	@Override
	public final void onMtuChanged(int mtu)
	{
		LDCLog.v("LDControl:BleCommunicator","onMtuChanged. Mtu=" + mtu);
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGattCharacteristic	characteristic)
	{
		// Only GAIA response changes are forwarded; listeners get the whole value and its length.
		if (characteristic != null && characteristic.getUuid().equals(GATT.UUIDs.CHARACTERISTIC_GAIA_RESPONSE_UUID))
		{
			byte[] receivedBytes = characteristic.getValue();
			if (receivedBytes != null)
			{
				int length = receivedBytes.length;
				LDCLog.v("LDControl:BleCommunicator", "Rxvd Bytes: " + StringUtils.byteArrayToHex(receivedBytes));

				// Listeners must not add or remove listeners from onReceivePacket, or this loop
				// throws ConcurrentModificationException.
				for (Object listener : listeners)
					((Communicator.ConnectionListener) listener).onReceivePacket(receivedBytes, length);
			}
		}
	}

	@Override
	public final void onRemoteRssiRead(int rssi)
	{
		LDCLog.v("LDControl:BleCommunicator","onRemoteRssiRead. Rssi=" + rssi);
	}

	/**
	 * Once services are discovered, reads the GAIA data characteristic to induce pairing, or else declares GATT ready
	 * @param status of the discovery
	 */
	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status)
	{
		// If discovery fails, nothing else happens: gattReady stays false and listeners are not
		// told.
		if (status == BluetoothGatt.GATT_SUCCESS)
		{
			List<BluetoothGattService> services = gatt.getServices();

			// initialize the tree of supported services
			gattServices.setSupportedGattServices(services);
			if (gattServices.gattServiceGaia.isSupported())
			{
				BluetoothGattCharacteristic dataCharacteristic = gattServices.gattServiceGaia.getGaiaDataCharacteristic();

				if (connectionState != BluetoothProfile.STATE_CONNECTED) {
					Log.w("BLEService", "request read to induce pairing characteristic not initiated: device is disconnected.");
				} else if (dataCharacteristic == null) {
					Log.w("BLEService", "request read to induce pairing characteristic not initiated: characteristic is null.");
				} else if (!characteristics.containsKey(dataCharacteristic.getUuid())) {
					Log.w("BLEService", "request read to induce pairing characteristic not initiated: unknown characteristic UUID.");
				} else if ((dataCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) <= 0) {
					Log.w("BLEService", "request read to induce pairing characteristic not initiated: characteristic does not have the READ property.");
				} else {
					Request request = Request.createReadCharacteristicRequestToInducePairing(dataCharacteristic);
					// A single attempt; if it fails, onCharacteristicRead() does not declare GATT ready.
					request.setAttempts(1);
					addToRequestsQueue(request);
				}
			} else {
				// A device without GAIA needs no pairing read and is ready at once.
				notifyGattReady();
			}
		}
	}


	/**
	 * Called when GATT is ready to be used.
	 */
	public final void notifyGattReady()
	{
		// Set before the listeners are notified, so they already see the ready state.
		gattReady = true;

		LDCLog.i("LDControl:BleCommunicator", "GATT connection is ready to be used.");

		if (gattServices.gattServiceGaia.isSupported())
		{
			LDCLog.i("LDControl:BleCommunicator","GAIA is supported, start request for GAIA notifications.");
			BluetoothGattCharacteristic characteristic = gattServices.gattServiceGaia.getGaiaResponseCharacteristic();
			if (connectionState != BluetoothProfile.STATE_CONNECTED) {
				Log.w("BLEService", "request characteristic notification not initiated: device is disconnected.");
			} else if (characteristic == null) {
				Log.w("BLEService", "request characteristic notification not initiated: characteristic is null.");
			} else if (!characteristics.containsKey(characteristic.getUuid())) {
				Log.w("BLEService", "request characteristic notification not initiated: unknown characteristic UUID.");
			} else {

				BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Characteristics.CLIENT_CHARACTERISTIC_CONFIG);

				if (descriptor == null) {
					Log.w("BLEService", "request characteristic notification not initiated: no CLIENT_CHARACTERISTIC_CONFIGURATION descriptor.");
				} else {
					// Notifications are enabled locally first, then the CCCD write asks the device
					// to send them. Both are needed for onCharacteristicChanged() to receive GAIA
					// responses.
					Request request = Request.createCharacteristicNotificationRequest(characteristic, true);
					byte[] value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
					addToRequestsQueue(request);

					request = Request.createWriteDescriptorRequest(descriptor, value);
					addToRequestsQueue(request);
				}
			}
		}

		// Listeners are told even when notification setup was skipped because of one of the
		// warnings above.
		for (Object listener: listeners)
		{
			((Communicator.ConnectionListener) listener).onDeviceConnected(connectedDevice);
		}
	}
}
