/*
 * Represents the primary earbud that reports the model name AONIC TW2, built on TelstarBTDevice
 * and exposed as a ShureApolloDevice. Initialization is handed to the injected PropertyGetter,
 * which picks the query for each initPendingCount and signals the end of the sequence; the device
 * then goes active and notifies its listener. The busy light and auto power-off controls check
 * that the device is operational, send a status value through ShureBtGaiaMgr, and read back cached
 * fields. Start installs a Tw2VendorIdSelector, and the firmware update hooks subscribe to earbud
 * DFU notifications or set a reconnect state.
 */
package com.galrera.implementation.models.AonicTw2;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.models.common.NotifyListMap;
import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.models.common.TelstarBTDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.ApolloDeviceListener;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureApolloDevice;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTelstarDevice;

import java.util.UUID;

public class Tw2PrimaryBTDevice extends TelstarBTDevice implements
		ShureApolloDevice {
	
	private static final String TAG = "LDControl:Tw2PrimaryBTDevice";

	/**
	 * Chosen by the caller; it decides both the init query order and the hardware EQ answer, so
	 * swapping it changes both together.
	 */
	public final PropertyGetter propertyGetter;

	public Tw2PrimaryBTDevice(UUID listenerId, InterfaceId interfaceId,
			BTDevice btDevice, ShureBtGaiaMgr gaiaMgr, 
			Communicator communicator, PropertyGetter propertyGetter) {
		super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE, listenerId,
				interfaceId, btDevice, gaiaMgr, communicator);
		
		this.propertyGetter = propertyGetter;
		
	}

	@Override
	public String GetModelName() {
		return "AONIC TW2";
	}

	@Override
	public boolean IsHwEqSupported() {
		return propertyGetter.isHwEqSupported();
	}

	// The property getter runs the init step; it returns true once all steps are done.
	@Override
	public final void onInitStepDone() {
		LDCLog.d(TAG, "Running Step: " + initPendingCount);
		// runNextStep sends the query for this count and returns true only at its terminal count,
		// which is 27 or 35 in the getters shown.
		if(propertyGetter.runNextStep(initPendingCount)) {
			setStateActive();
			LDCLog.v(TAG, "Device In Ready state");
			
			// The listener is cast without a type check, so a non-null listener must be an
			// ApolloDeviceListener or a ClassCastException follows.
			if(listener != null)
				((ApolloDeviceListener)listener).onDeviceReady(this);
		}

	}

	@Override
	public final void initGainMap() {
		// Driver models not listed have no entry. Two SE and A pairs share values: eSE_215 and
		// eA215 are both -8.9, and eSE_846 and eA846 are both -17.0.
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_215, -8.9);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_315, -13.5);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_425, -10.3);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_535, -14.5);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eSE_846, -17.0);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA3, -8.7);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA4, -11.5);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA5, -15.2);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA215, -8.9);
		dbToGainMap.put(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA846, -17.0);

	}

	@Override
	public void EnableAutoPowerOff() {
		// The same guard as the other busy light and auto power-off methods: a missing manager or
		// a non-operational device throws before anything is sent. Status 1 enables and 0
		// disables.
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		
		gaiaMgr.SetAutoPowerOffStatus(1);
		
	}

	@Override
	public void GetPromptsAndTonesTypes() {
		// Unlike the setters, a non-operational device or a null listener makes this a silent
		// no-op rather than an exception.
		if (this.isOperational()) {
			if(listener != null ){
				ApolloDeviceListener apolloListener = (ApolloDeviceListener) listener;
				if(ShureLdcConsts.equalOrHigher(this.interfaceId, 512)){
					apolloListener.onPromptsAndTonesV2();
				} else {
					apolloListener.onPromptsAndTonesV1();
				}
				
			}
		}
	}

	@Override
	public void EnableBusyLight() {
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		
		gaiaMgr.SetBusyLightStatus(1);
		
	}

	@Override
	public void SetAutoPowerOffTime(ShureListeningDevice.AUTO_POWER_OFF_TIME eAutoPowerOffTime) {
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		
		// eNEVER turns the feature off and stores the choice locally. Any other value first
		// enables the feature if autoPowerOffEnabled is false, then sends the minute count looked
		// up in autoPowerOffMinutes, without updating autoPowerOffTime here.
		if(eAutoPowerOffTime == ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER){
			DisableAutoPowerOff();
			autoPowerOffTime = eAutoPowerOffTime;
		} else {
			if(!autoPowerOffEnabled)
				EnableAutoPowerOff();
			gaiaMgr.SetAutoPowerOffTime((Integer) BTListeningDevice.autoPowerOffMinutes.get(eAutoPowerOffTime));
		}
		
	}

	@Override
	public ShureListeningDevice.AUTO_POWER_OFF_TIME GetAutoPowerOffTime() {
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		
		// Returns the cached field, not a fresh query to the earbud.
		return autoPowerOffTime;
	}

	@Override
	public boolean IsBusyLightEnabled() {
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		
		return busyLightOn;
	}

	@Override
	public boolean IsAutoPowerOffEnabled() {
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		
		return autoPowerOffEnabled;
	}

	@Override
	public void DisableAutoPowerOff() {
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		gaiaMgr.SetAutoPowerOffStatus(0);
	}

	@Override
	public void DisableBusyLight() {
		if (gaiaMgr == null || !isOperational()) {
			throw new IllegalStateException("Device not in Ready State");
		}
		gaiaMgr.SetBusyLightStatus(0);
		
	}
	
	@Override
	public void onFwUpdateCompleted() {
		// Sets the reconnect state without calling the superclass handler.
		state = BTListeningDevice.STATE.eFIRMWARE_UPDATE_COMPLETE_RECONNECT;
		LDCLog.i(TAG, "Update Completed. State set to " + state.toString());
		
	}
	
	@Override
	public void onFwUpdateStarted() {
		// The base handler runs first; the DFU notification list for this dcid is then subscribed
		// with false as the second argument.
		super.onFwUpdateStarted();
		byte[] notifyList = NotifyListMap.getEarbudDfuNotifyList(dcid);
		gaiaMgr.SubscribeToNotification(notifyList, false);
	}
	
	@Override
	public void Start() {
		// A new selector is installed on every Start, and it is set before super.Start() so that
		// the base start sequence already uses it.
		Tw2VendorIdSelector vendorIdSelector = new Tw2VendorIdSelector();
		gaiaMgr.SetVendorIdSelector(vendorIdSelector);
		super.Start();
	}
	
}
