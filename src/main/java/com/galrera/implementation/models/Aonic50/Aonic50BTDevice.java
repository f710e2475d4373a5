/*
 * Represents an AONIC 50 headset on top of the shared headset base class. It hands model-specific
 * choices to a PropertyGetter that the caller supplies. Start installs a vendor id selector on the
 * inherited gaiaMgr, then runs the base start-up. Each time an init step finishes, onInitStepDone
 * passes the inherited initPendingCount to the getter. When the getter reports the final step, the
 * device is marked active and its listener is told that it is ready.
 */
package com.galrera.implementation.models.Aonic50;

import com.galrera.implementation.common.ModelVendorIdSelector;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.HeadsetBtDevice;
import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.DenaliDeviceListener;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureBTDeviceListener;
import com.galrera.interfaces.ShureDenaliDevice;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.UUID;

public class Aonic50BTDevice extends HeadsetBtDevice implements ShureDenaliDevice,ShureBtGaiaMgr.HeadsetCmdListener {
	/**
	 * Sets both the order of init requests and the hardware EQ answer. It is fixed at
	 * construction.
	 */
	public final PropertyGetter propertyGetter;

	public Aonic50BTDevice(final UUID id, final InterfaceId interfaceId, final BTDevice btDevice, final ShureBtGaiaMgr btGaiaMgr, final Communicator communicator, final PropertyGetter propertyGetter) {
		super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE,id, interfaceId, btDevice, btGaiaMgr, communicator);
		this.propertyGetter = propertyGetter;
	}

	@Override
    public String GetModelName() {
        return "AONIC 50";
    }

	@Override
	public boolean IsHwEqSupported() {
		return propertyGetter.isHwEqSupported();
	}

	@Override
	public void Start() {
		// The selector is built and set before super.Start(), so it is already on gaiaMgr when the
		// inherited start-up runs.
		ModelVendorIdSelector vendSelector = new ModelVendorIdSelector(8);
		gaiaMgr.SetVendorIdSelector(vendSelector);
		super.Start();
	}

	@Override
	public final void onInitStepDone() {
		LDCLog.d("LDControl:" + Aonic50BTDevice.class.getSimpleName(), "Running Step: " + initPendingCount);
		// A true result means the getter has reached its terminal step; any other step only sends
		// the next request.
		if (propertyGetter.runNextStep(initPendingCount)) {
			setStateActive();
			LDCLog.v("LDControl:" + Aonic50BTDevice.class.getSimpleName(), "Device In Ready state");
			// Reading the listener field once keeps the null check and the callback on the same
			// reference. The listener is cast to DenaliDeviceListener to deliver onDeviceReady.
			ShureBTDeviceListener listener = this.listener;
			if (listener != null) {
				((DenaliDeviceListener) listener).onDeviceReady(this);
			}
		}
	}

	@Override
	public void onCustomButtonConfig(byte switchPosition, byte buttonId, boolean result) {
		LDCLog.e("LDControl:" + Aonic50BTDevice.class.getSimpleName(), "Callback Not Applicable for this model. Refactor Chibi handling to baseHeadset!!!!");
	}
}
