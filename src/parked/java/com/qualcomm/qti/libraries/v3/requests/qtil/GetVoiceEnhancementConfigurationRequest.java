package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.Capability;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.VoiceProcessingPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

/**
 * Request for the configuration of the voice enhancement given by a Capability; failures are
 * reported with a Reason.
 */
public class GetVoiceEnhancementConfigurationRequest extends Request<Void, Void, Reason> {
	/** Capability of the enhancement requested. */
	public final Capability capability;

	/**
	 * Creates a new GetVoiceEnhancementConfigurationRequest.
	 *
	 * @param enhancementCapability
	 *            The capability of the voice enhancement to fetch.
	 */
	public GetVoiceEnhancementConfigurationRequest(Capability enhancementCapability) {
		super(null);
		capability = enhancementCapability;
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
			plugin.getConfiguration(capability);
			// Success is reported once getConfiguration returns; nothing it gives is used here.
			onSuccess(null);
		} else {
			// Only a missing plugin leads to this error.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
