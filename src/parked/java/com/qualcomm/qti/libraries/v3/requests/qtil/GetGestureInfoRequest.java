package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.GestureConfigurationInfo;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.GestureConfigurationPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

/**
 * {@link Request} used to get the gesture information from a device.
 */
public class GetGestureInfoRequest extends Request<Void, Void, Void> {
	/** Contains the information to retrieve. */
	public final GestureConfigurationInfo configurationInfo;
	/** Extra argument associated with the configuration to get */
	public final Object extraArgument;

	/**
	 * Creates a new GetGestureInfoRequest.
	 *
	 * @param gestureConfigurationInfo
	 *            The information about the gesture to get.
	 */
	public GetGestureInfoRequest(@NonNull GestureConfigurationInfo gestureConfigurationInfo) {
		super(null);
		configurationInfo = gestureConfigurationInfo;
		extraArgument = null;
	}

	/**
	 * Same as the first constructor but also carries an argument that run() passes on with the
	 * gesture information.
	 */
	public GetGestureInfoRequest(@NonNull GestureConfigurationInfo gestureConfigurationInfo, @NonNull Object arg) {
		super(null);
		configurationInfo = gestureConfigurationInfo;
		extraArgument = arg;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		GestureConfigurationPlugin plugin = GaiaClientService.getQtilManager()
				.getGestureConfigurationPlugin();
		if (plugin != null) {
			// A null extra argument selects the one-argument fetchInfo, so the second constructor
			// only matters when there is an argument to send.
			if (this.extraArgument == null) {
				plugin.fetchInfo(this.configurationInfo);
			} else {
				plugin.fetchInfo(this.configurationInfo, this.extraArgument);
			}
			// Success is reported once fetchInfo returns; no gesture data is read here.
			onSuccess(null);
		} else {
			Log.w("GetGestureInfoRequest", "[run] no corresponding plugin");
			// The error type is Void, so null is the only value this can report.
			onError(null);
		}
	}
}
