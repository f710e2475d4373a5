/*
 * Drives start-up for the primary earbud of a true-wireless pair that reports the model name AONIC
 * TW1. Each call of onInitStepDone reads the inherited initPendingCount and sends one property
 * query through the shared ShureBtGaiaMgr. Steps 0 to 21 each issue one query, and step 22
 * switches the device to active and tells the listener. Hardware EQ is reported as unsupported.
 */
package com.galrera.implementation.models.AonicTw1;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.models.common.StorageRegister;
import com.galrera.implementation.models.common.TelstarBTDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTw1Device;
import com.galrera.interfaces.Tw1DeviceListener;

import java.util.HashMap;
import java.util.UUID;

public class Tw1PrimaryBTDevice extends TelstarBTDevice implements
		ShureTw1Device {
	
	private static final String TAG = "LDControl:Tw1PrimaryBTDevice";

	private static final HashMap<ShureListeningDevice.BUTTON_PRESS_ACTIONS, Integer> customToneTypeMap = new HashMap<ShureListeningDevice.BUTTON_PRESS_ACTIONS, Integer>();
	StorageRegister storageRegister;

	public Tw1PrimaryBTDevice(UUID listenerId, InterfaceId interfaceId,
			BTDevice btDevice, ShureBtGaiaMgr gaiaMgr, Communicator communicator) {
		// Registers with the same device type as the other Telstar devices,
		// eSHURE_TELSTAR_BT_DEVICE, and gives each instance its own StorageRegister.
		super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE, listenerId,
				interfaceId, btDevice, gaiaMgr, communicator);
		
		storageRegister = new StorageRegister();

	}

	@Override
	public String GetModelName() {
		return "AONIC TW1";
	}

	@Override
	public boolean IsHwEqSupported() {
		// Fixed answer; unlike Tw2PrimaryBTDevice, this class has no PropertyGetter to consult.
		return false;
	}

	// Requests the next property of the init sequence; the last step marks the device ready.
	@Override
	public final void onInitStepDone() {
		LDCLog.d(TAG, "Running Step: " + initPendingCount);
		// Each count sends exactly one query and returns without waiting for its reply; for
		// example, count 19 asks for storage register 0 and count 20 for register 1. The order is
		// the same as the first 22 steps of the TW2 property getters.
		switch (initPendingCount) {
		case 0:
			gaiaMgr.GetPlaybackMode();
			break;

		case 1:
			gaiaMgr.GetActiveA2DPAudioCodec();
			break;

		case 2:
			gaiaMgr.GetAmbienceLevel();
			break;

		case 3:
			gaiaMgr.GetLowBatteryLevelPromptMode();
			break;

		case 4:
			gaiaMgr.GetVoicePromptVolume();
			break;

		case 5:
			gaiaMgr.GetLanguage();
			break;

		case 6:
			gaiaMgr.GetAudioPromptControl();
			break;

		case 7:
			gaiaMgr.GetTwsRole();
			break;

		case 8:
			gaiaMgr.GetFuelGauageBatteryLevel();
			break;

		case 9:
			gaiaMgr.GetTwsPeerBatteryLevel();
			break;

		case 10:
			gaiaMgr.GetMacAddress();
			break;

		case 11:
			gaiaMgr.GetTwsPeerMacAddress();
			break;

		case 12:
			gaiaMgr.GetTwsPeerFwVersion();
			break;

		case 13:
			gaiaMgr.GetPeerConnectionState();
			break;

		case 14:
			gaiaMgr.GetClassicDeviceState();
			break;

		case 15:
			gaiaMgr.GetSerialNumber();
			break;

		case 16:
			gaiaMgr.GetFirmwareVersion();
			break;

		case 17:
			gaiaMgr.GetAutoPowerStatus();
			break;

		case 18:
			gaiaMgr.GetMaxSPLGainSensitivity();
			break;

		case 19:
			gaiaMgr.GetStorageRegisterData(0);
			break;

		case 20:
			gaiaMgr.GetStorageRegisterData(1);
			break;
		case 21:
			gaiaMgr.GetBatteryType();
			break;
		case 22:
			// Reached only at count 22, after all 22 queries have been issued; any count above 22
			// or below 0 falls to default and does nothing.
			setStateActive();
			
			// Ready is reported only to a Tw1DeviceListener.
			if(this.listener instanceof Tw1DeviceListener)
				((Tw1DeviceListener)listener).onDeviceReady(this);
			
			break;

		default:
			break;
		}
	}

	
}
