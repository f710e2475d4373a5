/*
 * Asks the voice UI plugin to fetch the selected assistant, reporting success once that call
 * returns, or an error with a null reason when no such plugin is available.
 */
package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.VoiceUIPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

public class GetSelectedAssistantRequest extends Request<Void, Void, Void> {
	/**
	 * Creates a new GetSelectedAssistantRequest.
	 */
	public GetSelectedAssistantRequest() {
		super(null);
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		VoiceUIPlugin plugin = GaiaClientService.getQtilManager().getVoiceUIPlugin();
		if (plugin != null) {
			plugin.fetchSelectedAssistant();
			// Success carries no value; the request does not wait for or read the fetched
			// assistant itself.
			onSuccess(null);
		} else {
			onError(null);
		}
	}
}
