package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.LogInfo;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.DebugPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;
import com.qualcomm.qti.libraries.v3.requests.core.RequestListener;

/**
 * Request that asks the debug plugin for one kind of log information; failures are reported with a
 * Reason.
 */
public class GetLogInfoRequest extends Request<Void, Void, Reason> {
	/** Contains the log information to retrieve. */
	public final LogInfo logInfo;

	/**
	 * Creates a new GetLogInfoRequest.
	 *
	 * @param listener
	 *            The {@link RequestListener} in charge of handling the results
	 *            of the request.
	 * @param logInfo
	 *            The information about the log to get.
	 */
	public GetLogInfoRequest(
			@Nullable RequestListener<Void, Void, Reason> listener,
			@NonNull LogInfo logInfo) {
		super(listener);
		this.logInfo = logInfo;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		DebugPlugin plugin = GaiaClientService.getQtilManager().getDebugPlugin();
		if (plugin != null) {
			plugin.fetchLogInfo(logInfo);
			// Success is reported once fetchLogInfo returns; no result is read from it here.
			onSuccess(null);
		} else {
			// A missing debug plugin is the only failure, reported as NOT_SUPPORTED.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
