package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.VoiceAssistant;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.VoiceUIPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;
import com.qualcomm.qti.libraries.v3.requests.core.RequestListener;

/**
 * Request that selects a voice assistant through the voice UI plugin and reports to the given
 * listener.
 */
public class SetAssistantRequest extends Request<Void, Void, Reason> {
	/** Voice Assistant to set. */
	public final VoiceAssistant assistant;

	/**
	 * Creates a new SetAssistantRequest.
	 *
	 * @param voiceAssistant
	 *            The information of the assistant to set.
	 * @param listener
	 *            The {@link RequestListener} in charge of handling the
	 *            results of the request.
	 */
	public SetAssistantRequest(@NonNull VoiceAssistant voiceAssistant, RequestListener<Void, Void, Reason> listener) {
		super(listener);
		assistant = voiceAssistant;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		VoiceUIPlugin plugin = GaiaClientService.getQtilManager().getVoiceUIPlugin();
		if (plugin != null) {
			plugin.setSelectedAssistant(assistant);
			// Success is reported once setSelectedAssistant returns; no result is read here.
			onSuccess(null);
		} else {
			// A missing voice UI plugin is the only failure, reported as NOT_SUPPORTED.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
