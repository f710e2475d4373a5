/*
 * Hands a voice enhancement configuration to the voice processing plugin to apply, reporting
 * success once the call returns or Reason.NOT_SUPPORTED when no plugin is available. The
 * configuration is stored at construction and used as is by run.
 */
package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.VoiceEnhancementConfiguration;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.VoiceProcessingPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

public class SetVoiceEnhancementConfigurationRequest extends Request<Void, Void, Reason> {
	/** Configuration of the enhancement to set. */
	public final VoiceEnhancementConfiguration configuration;

	/**
	 * Creates a new SetVoiceEnhancementConfigurationRequest.
	 *
	 * @param themConfiguration
	 *            The configuration to set.
	 */
	public SetVoiceEnhancementConfigurationRequest(VoiceEnhancementConfiguration themConfiguration) {
		super(null);
		// The reference is kept as given, so changes the caller makes to that object before run
		// executes are what gets sent.
		configuration = themConfiguration;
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
			// The configuration goes to the plugin exactly as stored; this request does no
			// checking of its own.
			plugin.setConfiguration(configuration);
			onSuccess(null);
		} else {
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
