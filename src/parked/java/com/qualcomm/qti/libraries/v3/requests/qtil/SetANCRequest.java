package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.ANCInfo;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.ANCPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;
import com.qualcomm.qti.libraries.v3.requests.core.RequestListener;

/**
 * Request that passes ANC information and an extra argument to the ANC plugin; failures are
 * reported with a Reason.
 */
public class SetANCRequest extends Request<Void, Void, Reason> {
	/** Contains the control information to set. */
	public final ANCInfo ancInfo;
	/** Extra argument associated with the configuration to set */
	public final Object extraArgument;

	/**
	 * Creates a new SetANCRequest.
	 *
	 * @param listener
	 *            The {@link RequestListener} in charge of handling the results
	 *            of the request.
	 * @param controlInfo
	 *            The information of the control to set.
	 * @param extraArgument any extra argument associated with the information about the configuration to set.
	 */
	public SetANCRequest(RequestListener<Void, Void, Reason> listener, ANCInfo controlInfo, Object extraArgument) {
		super(listener);
		this.ancInfo = controlInfo;
		this.extraArgument = extraArgument;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		ANCPlugin plugin = GaiaClientService.getQtilManager().getANCPlugin();
		if (plugin != null) {
			// The extra argument is forwarded as given, null included; this request never inspects
			// it.
			plugin.setANCInfo(ancInfo, extraArgument);
			// Success means setANCInfo returned; no acknowledgement is read here.
			onSuccess(null);
		} else {
			// Only a missing plugin gives this error.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
