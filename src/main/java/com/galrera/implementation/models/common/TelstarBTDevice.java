/*
 * Adds earphone driver model and max SPL gain sensitivity handling to a true-wireless Bluetooth
 * device. Models are written to device storage registers as enum ordinals through the gaia
 * manager, and getters map the cached register value back to an EARPHONE_DRIVER_MODEL, falling
 * back to eUNDEFINED. Choosing a model also sends that model's gain from a shared table, scaled by
 * 60. Device reports arrive in onStorageDataChanged and onMaxSPLGAinSensitivityChange, which log,
 * update the cached gain, count init steps or notify the listener. Most getters and setters throw
 * IllegalStateException unless a gaia manager exists and the device is operational.
 */
package com.galrera.implementation.models.common;

import static com.galrera.implementation.models.common.StorageRegister.EAR_PHONE_DRIVER_BUNDLE_STORAGE_REGISTER;
import static com.galrera.implementation.models.common.StorageRegister.EAR_PHONE_DRIVER_MODEL_STORAGE_REGISTER;
import static com.galrera.implementation.models.common.StorageRegister.INVALID_STORAGE_DATA;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTelstarDevice;
import com.galrera.interfaces.TelstarDeviceListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class TelstarBTDevice extends TruewirelessBtDevice implements ShureTelstarDevice, ShureBtGaiaMgr.TelstarCmdListener {
	/**
	 * Static, so all instances share it, and each constructor refills it with the same entries
	 * through initGainMap.
	 */
	public static final HashMap<EARPHONE_DRIVER_MODEL, Double> dbToGainMap = new HashMap<EARPHONE_DRIVER_MODEL, Double>();
	private static final String LOG_TAG = "LDControl:TelstarBTDevice";
	/**
	 * Holds the last value reported by the device divided by 60, and stays 0 until
	 * onMaxSPLGAinSensitivityChange first runs.
	 */
	public float gainSensitivity = 0.0f; // default

	public TelstarBTDevice(ShureListeningDevice.ShureListeningDeviceType idx, UUID deviceId, InterfaceId interfaceId,
			BTDevice btDevice, ShureBtGaiaMgr gaia, Communicator communicator) {
		super(idx, deviceId, interfaceId, btDevice, gaia, communicator);
		initGainMap();
	}

	@Override
	public EARPHONE_DRIVER_MODEL GetBundledEarPhoneDriverModel() {
		EARPHONE_DRIVER_MODEL retEarPhoneDriverModel = EARPHONE_DRIVER_MODEL.eUNDEFINED;
		if (null == gaiaMgr || false == isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}

		// Reads the local StorageRegister copy rather than querying the device. A register never
		// stored gives INVALID_STORAGE_DATA, which is caught below and returns eUNDEFINED.
		int ordinal = storageRegister.getStorageData(EAR_PHONE_DRIVER_BUNDLE_STORAGE_REGISTER);
		if (ordinal < 0 || ordinal == INVALID_STORAGE_DATA
				|| ordinal >= EARPHONE_DRIVER_MODEL.values().length) {
			// Some sort of Storage Corruption happened
			LDCLog.e(LOG_TAG, "Bundle Earphone Data Not Valid: " + ordinal);
			return retEarPhoneDriverModel;
		}
		retEarPhoneDriverModel = EARPHONE_DRIVER_MODEL.values()[ordinal];
		return retEarPhoneDriverModel;
	}

	@Override
	public Map<EARPHONE_DRIVER_MODEL, Double> GetDbToGainValueMap() {
		return dbToGainMap;
	}

	@Override
	public EARPHONE_DRIVER_MODEL GetEarphoneDriverModel() {
		EARPHONE_DRIVER_MODEL retEarPhoneDriverModel = EARPHONE_DRIVER_MODEL.eUNDEFINED;
		if (null == gaiaMgr || false == isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		int ordinal = storageRegister.getStorageData(EAR_PHONE_DRIVER_MODEL_STORAGE_REGISTER);
		if (ordinal == INVALID_STORAGE_DATA || ordinal >= EARPHONE_DRIVER_MODEL.values().length) {
			// Some sort of Storage Corruption happened
			return retEarPhoneDriverModel;
		}
		retEarPhoneDriverModel = EARPHONE_DRIVER_MODEL.values()[ordinal];
		return retEarPhoneDriverModel;
	}

	@Override
	public float GetGainSensitivityLevel() {
		if (null == gaiaMgr || false == isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		return gainSensitivity;
	}

	@Override
	public void SetBundledEarphoneDriverModel(EARPHONE_DRIVER_MODEL model) {
		if (null == gaiaMgr || false == isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		// Stores the model as its enum ordinal with register version 1. The getters map the
		// ordinal back through EARPHONE_DRIVER_MODEL.values().
		gaiaMgr.SetStorageRegisterData(EAR_PHONE_DRIVER_BUNDLE_STORAGE_REGISTER,
				StorageRegister.DEFAULT_STORAGE_REGISTER_VERSION, model.ordinal());
	}

	@Override
	public void SetEarphoneDriverModel(EARPHONE_DRIVER_MODEL model) 
	{
		if (null == gaiaMgr || false == isOperational()) 
		{
			throw new IllegalStateException("Device not in Ready State");
		}
		
		gaiaMgr.SetStorageRegisterData(EAR_PHONE_DRIVER_MODEL_STORAGE_REGISTER, 
				StorageRegister.DEFAULT_STORAGE_REGISTER_VERSION, model.ordinal());
		
		// eUNDEFINED is excluded because the gain table has no entry for it. For eSE_846, the
		// table gives -17, which is sent as a level of -1020.
		if (model != EARPHONE_DRIVER_MODEL.eUNDEFINED) 
		{
			SetGainSensitivityLevel((float) dbToGainMap.get(model).doubleValue());
		}
	}

	@Override
	public void SetGainSensitivityLevel(float value) {
		if (null == gaiaMgr || false == isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		
		// The device takes the level times 60 as a short, with any fraction truncated toward zero,
		// so -17.0 becomes -1020.
		short maxSplGain = (short) (value * 60);
		gaiaMgr.SetMaxSPLGainSensitivity(maxSplGain);
	}

	@Override
	final public void onStorageDataChanged(byte storageRegNo, int storageData) 
	{
		// The cast requires that the listener set on this device implements TelstarDeviceListener.
		TelstarDeviceListener rListener = (TelstarDeviceListener) listener;

		switch (storageRegNo) 
		{
		case EAR_PHONE_DRIVER_MODEL_STORAGE_REGISTER: 
			// A value at or beyond the number of models is treated as corrupt and logged instead
			// of reported; otherwise the model with that ordinal goes to the listener.
			if (storageData < EARPHONE_DRIVER_MODEL.values().length) 
			{
				rListener.onEarphoneDriverModelChange(EARPHONE_DRIVER_MODEL
						.values()[storageData]);
			} 
			else 
			{
				LDCLog.e(LOG_TAG,
						"Bad Earphone Driver Model. Possible Storage Corruption");
			}
			break;
		case EAR_PHONE_DRIVER_BUNDLE_STORAGE_REGISTER:
			// Changes to the bundled model register are only logged and are not forwarded to the
			// listener.
			LDCLog.i(LOG_TAG, "Register Number 1 changed to: " + storageData);
			break;

		default:
			LDCLog.e(LOG_TAG, "Bad Storage Register Number"+storageRegNo);
			break;
		}
	}
	/**
	 * Ten models get an entry, so dbToGainMap.get returns null for eUNDEFINED and for any model
	 * not listed here.
	 */
	public void initGainMap() {
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eSE_215, -9.3d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eSE_315, -13.5d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eSE_425, -10.3d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eSE_535, -14.5d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eSE_846, -17d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eA3,     -9.1d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eA4,     -11.5d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eA5,     -15.2d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eA215,   -9.3d);
		dbToGainMap.put(EARPHONE_DRIVER_MODEL.eA846,   -17d);
	}

	@Override
	public void onMaxSPLGAinSensitivityChange(short value) {
		// The raw device value is scaled down by 60
		short mod = (short) ((value & (0x8000)) >> 15);
		float _a = value;
		if (mod == 1) { // Negative number
			// For a negative value, ~value + 1 is its magnitude and negating it gives back the
			// original value. For example, -1020 stays -1020 here and becomes -17.0 after the
			// division by 60.
			mod = (short) -(~value + 1); // Get TWO's complement of the number
			_a = mod;
		}

		_a = _a / 60; // Scaled value
		gainSensitivity = _a;

		// While initializing, the report counts as an init step only when initPendingCount is
		// nonzero. With a zero count, or in any state that is not operational, the cached value is
		// updated but nobody is notified.
		if (BTListeningDevice.STATE.eINITIALIZING == state) {
			if (this.initPendingCount != 0) {
				++this.initPendingCount;
				onInitStepDone();
				return;
			}
		}
		// Device is operational
		else if (isOperational() == true) {
			TelstarDeviceListener rListener = (TelstarDeviceListener) listener;
			rListener.onGainSensitivityChange(gainSensitivity);
		}
	}

	@Override
	public void onRestoreDefault(boolean all) {

		// Asks the device for its current max SPL gain, then resets the driver model register to
		// eUNDEFINED.
		gaiaMgr.GetMaxSPLGainSensitivity();
		gaiaMgr.SetStorageRegisterData(EAR_PHONE_DRIVER_MODEL_STORAGE_REGISTER,
				StorageRegister.DEFAULT_STORAGE_REGISTER_VERSION, EARPHONE_DRIVER_MODEL.eUNDEFINED.ordinal());
		// If a bundled model is stored, it becomes the driver model again and its table gain is
		// sent. This call throws IllegalStateException if the device is not operational.
		EARPHONE_DRIVER_MODEL bundledDriverModel = GetBundledEarPhoneDriverModel();
		if (bundledDriverModel != EARPHONE_DRIVER_MODEL.eUNDEFINED) {
			gaiaMgr.SetStorageRegisterData(EAR_PHONE_DRIVER_MODEL_STORAGE_REGISTER,
					StorageRegister.DEFAULT_STORAGE_REGISTER_VERSION, bundledDriverModel.ordinal());
			SetGainSensitivityLevel((float) dbToGainMap.get(bundledDriverModel).doubleValue());
		}
		// The superclass restore runs last, after these register and gain requests have been
		// issued.
		super.onRestoreDefault(all);
	}
}
