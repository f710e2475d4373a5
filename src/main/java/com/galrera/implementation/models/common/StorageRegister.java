/*
 * Keeps an in-memory map from register number to an integer value. Writes with an out-of-range
 * register number, a negative version or the 0xFFFF marker are refused. Reads of a register that
 * was never stored return that same 0xFFFF marker.
 */
package com.galrera.implementation.models.common;

import app.devicecontrol.IndexHolder;

import java.util.HashMap;

public class StorageRegister {

	public static final byte MAX_STORAGE_REGISTER_SIZE = 0x10; // Allow upto 16 registers
	public static final int INVALID_STORAGE_DATA = 0xFFFF; // Invalid Storage Data
	public static final byte INVALID_REGISTER_NO = (byte) 0xFF; // Invalid Register Number
	public static final byte INVALID_VERSION_NO = (byte) 0xFF; // Invalid Version Number
	public static final byte MIN_STORAGE_VERSION_NO = 0x0; // Minimum Register Version Applicable
	public static final byte DEFAULT_STORAGE_REGISTER_VERSION = 0x1; // Default Register Version

	public static final byte EAR_PHONE_DRIVER_MODEL_STORAGE_REGISTER = 0x0;
	public static final byte EAR_PHONE_DRIVER_BUNDLE_STORAGE_REGISTER = 0x1;
	public static final byte LD_COLOR_INFO_STORAGE_REGISTER = 0x2;

	public final HashMap<Byte, IndexHolder> registers = new HashMap<Byte, IndexHolder>();

	/**
	 * Sets a particular storage register data
	 */
	public boolean setStorageData(byte storageRegNo, byte version, int data) {
		// Accepts register numbers 0 to 15 only. Because byte is signed, numbers 0x80 and above
		// arrive negative and fail the first test. A later write to the same register replaces the
		// earlier value.
		if (storageRegNo < 0 || storageRegNo > (MAX_STORAGE_REGISTER_SIZE - 1)
				|| version < MIN_STORAGE_VERSION_NO || data == INVALID_STORAGE_DATA) {
			return false;
		}

		IndexHolder val = new IndexHolder();
		val.index = data;
		registers.put(storageRegNo, val);
		return true;
	}

	public boolean setStorageData(byte storageRegNo, int data) {
		return setStorageData(storageRegNo, DEFAULT_STORAGE_REGISTER_VERSION, data);
	}

	public int getStorageData(byte storageRegNo) {
		// A missing register yields INVALID_STORAGE_DATA, the one value setStorageData refuses to
		// store, so callers can tell an unset register from a set one.
		Byte key = storageRegNo;
		if (registers.containsKey(key)) {
			return registers.get(storageRegNo).index;
		}
		return INVALID_STORAGE_DATA;
	}

}
