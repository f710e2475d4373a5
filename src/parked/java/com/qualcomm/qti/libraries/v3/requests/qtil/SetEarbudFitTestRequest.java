package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.FitTestState;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.EarbudFitPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

/**
 * Request that sets the earbud fit test state; it has no listener and a Void error type.
 */
public class SetEarbudFitTestRequest extends Request<Void, Void, Void> {
	/** Contains the fit test state to set. */
	public final FitTestState fitTestState;

	/**
	 * Creates a new SetEarbudFitTestRequest.
	 *
	 * @param fitTestState
	 *            The state of the fit test to set.
	 */
	public SetEarbudFitTestRequest(FitTestState fitTestState) {
		super(null);
		this.fitTestState = fitTestState;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		EarbudFitPlugin plugin = GaiaClientService.getQtilManager().getEarbudFitPlugin();
		if (plugin != null) {
			plugin.setFitTest(fitTestState);
		}
		// Reached on every path, so a missing plugin still ends in success rather than an error.
		onSuccess(null);
	}
}
