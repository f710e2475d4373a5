/*
 * Asks the voice processing plugin for its supported enhancements and reports success after that
 * call, or fails with Reason.NOT_SUPPORTED when no such plugin is available.
 */
package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.VoiceProcessingPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

public class GetSupportedVoiceEnhancementsRequest extends Request<Void, Void, Reason> {
	/**
	 * Creates a new GetSupportedVoiceEnhancementsRequest.
	 */
	public GetSupportedVoiceEnhancementsRequest() {
		super(null);
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		VoiceProcessingPlugin plugin = GaiaClientService.getQtilManager()
				.getVoiceProcessingPlugin();
		if (plugin != null) {
			// Any result of this call is ignored; the request only reports that the query was
			// issued.
			plugin.getSupportedEnhancements();
			onSuccess(null);
		} else {
			// The error type is Reason here, so a missing plugin is reported as NOT_SUPPORTED
			// rather than a null reason.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
