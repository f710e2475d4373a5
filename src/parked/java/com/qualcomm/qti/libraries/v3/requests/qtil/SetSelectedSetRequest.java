package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.PreSet;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.MusicProcessingPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

/**
 * Request that selects a music processing pre-set; it has no listener.
 */
public class SetSelectedSetRequest extends Request<Void, Void, Void> {
	/** The new preSet that should be selected */
	public final PreSet preSet;

	/**
	 * Creates a new SetSelectedSetRequest.
	 *
	 * @param newSet
	 *            The set to select.
	 */
	public SetSelectedSetRequest(PreSet newSet) {
		super(null);
		preSet = newSet;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		MusicProcessingPlugin plugin = GaiaClientService.getQtilManager()
				.getMusicProcessingPlugin();
		if (plugin != null) {
			plugin.selectSet(preSet);
		}
		// Reached on every path, so a missing plugin still ends in success.
		onSuccess(null);
	}
}
