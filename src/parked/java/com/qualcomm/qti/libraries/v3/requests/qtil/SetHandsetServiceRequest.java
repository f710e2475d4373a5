package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.HandsetServiceInfo;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.HandsetServicePlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

/**
 * Request that passes handset service information and an extra argument to the handset service
 * plugin; it has no listener.
 */
public class SetHandsetServiceRequest extends Request<Void, Void, Reason> {
	/** Contains the control information to set. */
	public final HandsetServiceInfo handsetServiceInfo;
	/** Extra argument associated with the information to set. */
	public final Object extraArgument;

	/**
	 * Creates a new SetHandsetServiceRequest.
	 *
	 * @param controlInfo
	 *            The information of the control to set.
	 * @param extraArgument
	 *            Any extra argument associated with the information to set.
	 */
	public SetHandsetServiceRequest(HandsetServiceInfo controlInfo, Object extraArgument) {
		super(null);
		this.handsetServiceInfo = controlInfo;
		this.extraArgument = extraArgument;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		HandsetServicePlugin plugin = GaiaClientService.getQtilManager().getHandsetServicePlugin();
		if (plugin != null) {
			// Both values are forwarded as given, null included.
			plugin.setInfo(this.handsetServiceInfo, this.extraArgument);
			onSuccess(null);
		} else {
			// Only a missing plugin leads to this Reason.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
