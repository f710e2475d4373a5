/*
 * Supplies the ordered property queries that Tw2PrimaryBTDevice issues during initialization, one
 * per call of runNextStep. The caller passes its step count. Each count from 0 to 26 sends one
 * request through the ShureBtGaiaMgr given at construction and returns false, and count 27 sends
 * nothing and returns true to signal completion. This variant reports hardware EQ as unsupported
 * and reads no EQ, busy light or auto power-off settings.
 */
package com.galrera.implementation.models.AonicTw2;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class ATw2IntfId001Getter implements PropertyGetter {
	
	public final ShureBtGaiaMgr gaiaMgr;

	public ATw2IntfId001Getter(ShureBtGaiaMgr gaiaMgr) {
		this.gaiaMgr = gaiaMgr;
	}

	@Override
	public boolean runNextStep(int count) {
		// Example: count 5 sends GetLanguage and returns false, and count 27 returns true; any
		// other count, such as 28 or -1, does nothing and returns false.
		switch (count) {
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
			gaiaMgr.GetAllA2DPCustomButtonConfig();
			break;
		
		case 23:
			gaiaMgr.GetPausePlusMode();
			break;
			
		case 24:
			gaiaMgr.GetAllHFPCustomButtonConfig();
			break;
			
		case 25:
			gaiaMgr.GetAllCustomTonePromptConfig();
			break;
			
		case 26:
			gaiaMgr.GetAllSupportedLanguages();
			break;
			
		case 27:
			return true;

		default:
			break;
		}
		
		return false;
	}

	@Override
	public boolean isHwEqSupported() {
		return false;
	}

}
