/*
 * Keeps a map from each configurable sound to its prompt setting, filled from bytes sent by the
 * device. Parse decodes one sound/setting byte pair and stores it. ParsePromptConfig decodes a
 * whole payload, where each byte's position selects the sound. Both write into the same
 * customPromptMap, so a later parse overwrites the earlier entry for a sound. The getters read
 * that map and return null for a sound that has not been parsed yet.
 */
package com.galrera.implementation.models.common;

import android.util.Pair;

import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.HashMap;
import java.util.Map;

public class CustomPromptToneConfig {

	/**
	 * getCustomPrompt() returns this map itself, not a copy, so callers see and can change the
	 * live entries.
	 */
	public final HashMap<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> customPromptMap = new HashMap<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>();

	public Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> getCustomPrompt() {
		return customPromptMap;
	}

	public ShureListeningDevice.CONFIGURABLE_SOUND_SETTING getCustomPrompt(ShureListeningDevice.CONFIGURABLE_SOUNDS type) {
		// A sound with no entry yields null, which callers must treat as not yet reported.
		if (customPromptMap.containsKey(type))
			return customPromptMap.get(type);

		return null;
	}

	/**
	 * Parse a configurable sound prompt setting.
	 * @param soundType The configurable sound
	 * @param soundSetting The setting
	 * @return The parsed pair. Returns null if failed to parse the setting.
	 */
	public Pair<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> Parse(byte soundType, byte soundSetting)
	{
		// handle bad values from device
		if ( soundType < 0 || soundSetting < 0 || soundType >= ShureListeningDevice.CONFIGURABLE_SOUNDS.eLAST_ENTRY.ordinal() || soundSetting > ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eTONE.ordinal() ) {
			// Negative bytes, a sound index at or past eLAST_ENTRY, or a setting above eTONE are
			// rejected before values() is indexed, so nothing is stored.
			return null;
		}

		ShureListeningDevice.CONFIGURABLE_SOUNDS t = ShureListeningDevice.CONFIGURABLE_SOUNDS.values()[soundType];
		ShureListeningDevice.CONFIGURABLE_SOUND_SETTING s = ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.values()[soundSetting];
		customPromptMap.put(t, s);

		return Pair.create(ShureListeningDevice.CONFIGURABLE_SOUNDS.values()[soundType],
				ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.values()[soundSetting]);
	}

	/**
	 * Byte i gives the setting for the sound with ordinal i. Only the first min(sound count,
	 * payload length) bytes are read, so extra bytes are ignored and sounds beyond a short payload
	 * keep their old entry. For example, a 3-byte payload updates only sounds 0, 1 and 2.
	 */
	public boolean ParsePromptConfig(byte[] payload)
	{
		// Index d of the data byte corresponds to Configurable Sound Type enumerated type 'd'
		int checkThisManyPromptBytes = Math.min(ShureListeningDevice.CONFIGURABLE_SOUNDS.values().length, payload.length);
		for (int i=0; i<checkThisManyPromptBytes; i++)
		{
			byte promptsPayloadByte = payload[i];
			if ((promptsPayloadByte >= 0) && (promptsPayloadByte<ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.values().length)) {
				customPromptMap.put(ShureListeningDevice.CONFIGURABLE_SOUNDS.values()[i],
						ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.values()[payload[i]]);

			}
			else {
				// illegal state assume prompt off
				LDCLog.w("LDControl:CustomPromptToneConfig", "Bad Tone Prompt Entry - "
						+ "PromptTone:"+ i + " : " + "data[i]");
				// A negative byte, or one at or above the number of settings, stores eOFF for that
				// sound instead of failing the whole parse.
				customPromptMap.put(ShureListeningDevice.CONFIGURABLE_SOUNDS.values()[i],
						ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eOFF);
			}
		}
		// Returns true whatever the payload holds, because bad entries are turned into eOFF rather
		// than reported.
		return true;
	}
}
