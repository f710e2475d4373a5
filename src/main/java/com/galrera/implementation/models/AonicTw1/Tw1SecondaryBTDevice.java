/*
 * Models the secondary earbud of an AONIC TW1 pair, which exposes a reduced feature set.
 * onInitStepDone steps through seven identity and link queries (own and peer MAC, peer firmware,
 * peer connection state, classic device state, serial number and firmware version). On count 7 it
 * marks the device active and notifies a matching listener. The earphone driver model and gain
 * sensitivity accessors throw on every call, so those features cannot be used through this object.
 */
package com.galrera.implementation.models.AonicTw1;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTelstarDevice;
import com.galrera.interfaces.ShureTw1Device;
import com.galrera.interfaces.TelstarDeviceListener;
import com.galrera.interfaces.Tw1DeviceListener;

import java.util.Map;
import java.util.UUID;

public class Tw1SecondaryBTDevice extends TruewirelessBtDevice implements
		ShureTw1Device {

	private static final String TAG = "LDControl:Tw1SecondaryBTDevice";

	public Tw1SecondaryBTDevice(UUID listenerId, InterfaceId interfaceId,
			BTDevice btDevice, ShureBtGaiaMgr gaiaMgr, Communicator communicator) {
		super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE, listenerId,
				interfaceId, btDevice, gaiaMgr, communicator);

	}

	@Override
	public void cleanupConnection() {
		// Only drops this device's pair from the communicator and does no other teardown;
		// onFwAborted relies on this for its cleanup.
		communicator.RemovePair(btDevice);
	}

	@Override
	public String GetModelName() {
		return "AONIC TW1";
	}

	@Override
	public boolean IsHwEqSupported() {
		return false;
	}

	// Requests the next property of the init sequence; the last step marks the device ready.
	@Override
	public final void onInitStepDone() {
		LDCLog.d(TAG, "Running Step: " + initPendingCount);
		// Skips every audio, prompt and battery setting the primary reads; counts outside 0 to 7
		// are ignored.
		switch (initPendingCount) {
		case 0:
			gaiaMgr.GetMacAddress();
			break;

		case 1:
			gaiaMgr.GetTwsPeerMacAddress();
			break;

		case 2:
			gaiaMgr.GetTwsPeerFwVersion();
			break;

		case 3:
			gaiaMgr.GetPeerConnectionState();
			break;

		case 4:
			gaiaMgr.GetClassicDeviceState();
			break;

		case 5:
			gaiaMgr.GetSerialNumber();
			break;

		case 6:
			gaiaMgr.GetFirmwareVersion();
			break;

		case 7:
			setStateActive();
			
			// Ready is reported only to a TelstarDeviceListener that also implements
			// Tw1DeviceListener.
			if(listener != null && listener instanceof TelstarDeviceListener && listener instanceof Tw1DeviceListener )
				((Tw1DeviceListener)listener).onDeviceReady(this);
			
			break;

		default:
			break;
		}

	}

	@Override
	public void onFwAborted() {
		// The PDL is cleared only while the device is still operational, but the connection pair
		// is removed in either case.
		if (this.isOperational()) {
			this.clearPDL();
		}
		this.cleanupConnection();
		// State is forced to eACTIVE after cleanup and before Stop(), so Stop() sees eACTIVE
		// whatever state the aborted update left behind.
		state = BTListeningDevice.STATE.eACTIVE;
		Stop();
	}

	@Override
	public ShureTelstarDevice.EARPHONE_DRIVER_MODEL GetBundledEarPhoneDriverModel() {
		// Throws whatever the state, even after the device has become active; the five accessors
		// below behave the same way.
		throw new IllegalStateException("Device not in Ready State");
	}

	@Override
	public float GetGainSensitivityLevel() {
		throw new IllegalStateException("Device not in Ready State");
	}

	@Override
	public ShureTelstarDevice.EARPHONE_DRIVER_MODEL GetEarphoneDriverModel() {
		throw new IllegalStateException("Device not in Ready State");
	}

	@Override
	public void SetGainSensitivityLevel(float dB) {
		throw new IllegalStateException("Device not in Ready State");
		
	}

	@Override
	public void SetBundledEarphoneDriverModel(
			ShureTelstarDevice.EARPHONE_DRIVER_MODEL eEarphoneDriverModel) {
		throw new IllegalStateException("Device not in Ready State");
		
	}

	@Override
	public void SetEarphoneDriverModel(
			ShureTelstarDevice.EARPHONE_DRIVER_MODEL eEarphoneDriverModel) {
		throw new IllegalStateException("Device not in Ready State");
		
	}
	
	@Override
	public Map<ShureTelstarDevice.EARPHONE_DRIVER_MODEL, Double> GetDbToGainValueMap() {
		// Returns null rather than a map, so a caller using this on a secondary device must check
		// for null before using the result.
		return null;
	}



}
