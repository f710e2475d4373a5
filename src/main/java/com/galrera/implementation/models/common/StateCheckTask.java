/*
 * Timer task that, when run, advances the device's initialization through onInitStepDone unless
 * the device has already reached the eACTIVE state.
 */
package com.galrera.implementation.models.common;

import java.util.TimerTask;

public final class StateCheckTask extends TimerTask {

	public final TruewirelessBtDevice device;

	public StateCheckTask(TruewirelessBtDevice device) {
		super();
		this.device = device;
	}

	@Override
	public final void run() 
	{
		if (device.state != BTListeningDevice.STATE.eACTIVE)
			device.onInitStepDone();
	}

}
