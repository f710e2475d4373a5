/*
 * Supplies the ordered property queries that Tw2PrimaryBTDevice runs at initialization, one
 * request per runNextStep call through the ShureBtGaiaMgr passed at construction. Its sequence
 * matches ATw2IntfId010Getter step for step. Counts 0 to 34 each send one query, count 35 returns
 * true to end initialization, and every other count does nothing and returns false. Hardware EQ is
 * reported as supported.
 */
package com.galrera.implementation.models.AonicTw2;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class ATw2IntfId020Getter implements PropertyGetter {
	
	public final ShureBtGaiaMgr gaiaMgr;

	public ATw2IntfId020Getter(ShureBtGaiaMgr gaiaMgr) {
		this.gaiaMgr = gaiaMgr;
	}

	@Override
	public boolean runNextStep(int count) {
		// Example: count 22 asks for all A2DP custom button configurations and returns false,
		// while count 35 sends no request and returns true.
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
			// Counts 27 to 34 read EQ, busy light, auto power-off and language pack settings;
			// adding a step here shifts every later count, and the true-returning count 35 must
			// move with it.
			gaiaMgr.GetEqPresetName();
			break;
		case 28:
			gaiaMgr.GetEqStatus();
			break;
		
		case 29:
			gaiaMgr.GetEqState();
			break;
			
		case 30:
			gaiaMgr.GetAllEqCfgForActiveBank();
			break;
		
		case 31:
			gaiaMgr.GetBusyLightStatus();
			break;
		case 32:
			gaiaMgr.GetAutoPowerOffStatus();
			break;
		case 33:
			gaiaMgr.GetAutoPowerOffTime();
			break;
		case 34:
			gaiaMgr.GetLangPackVer();
			break;
		case 35:
			return true;

		default:
			break;
		}
		
		return false;
	}

	@Override
	public boolean isHwEqSupported() {
		return true;
	}

}
