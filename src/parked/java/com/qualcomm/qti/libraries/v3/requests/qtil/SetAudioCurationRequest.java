package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.ACInfo;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.AudioCurationPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;
import com.qualcomm.qti.libraries.v3.requests.core.RequestListener;

/**
 * Request that passes audio curation information and an extra argument to the audio curation
 * plugin; failures are reported with a Reason.
 */
public class SetAudioCurationRequest extends Request<Void, Void, Reason> {
	/** Contains the control information to set. */
	public final ACInfo acInfo;
	/** Extra argument associated with the configuration to set */
	public final Object extraArgument;

	/**
	 * Creates a new SetAudioCurationRequest.
	 *
	 * @param listener
	 *            The {@link RequestListener} in charge of handling the results
	 *            of the request.
	 * @param controlInfo
	 *            The information of the control to set.
	 * @param extraArgument any extra argument associated with the information about the configuration to set.
	 */
	public SetAudioCurationRequest(RequestListener<Void, Void, Reason> listener, ACInfo controlInfo, Object extraArgument) {
		super(listener);
		this.acInfo = controlInfo;
		this.extraArgument = extraArgument;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		AudioCurationPlugin plugin = GaiaClientService.getQtilManager().getAudioCurationPlugin();
		if (plugin != null) {
			// The extra argument is forwarded as given, null included; this request never inspects
			// it.
			plugin.setInfo(this.acInfo, extraArgument);
			// Success means setInfo returned; no acknowledgement is read here.
			onSuccess(null);
		} else {
			// Only a missing plugin gives this error.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
