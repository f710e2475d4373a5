package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.GestureConfigurationInfo;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.SetGestureConfiguration;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.GestureConfigurationPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

/**
 * {@link Request} used to set the configuration for a specific gesture.
 */
public class SetGestureConfigurationRequest extends Request<Void, Void, Void> {
	/**
	 * Contains the new configuration of the gesture to which it should be
	 * applied.
	 */
	public final SetGestureConfiguration gestureConfiguration;


	/**
	 * Creates a new SetGestureConfigurationRequest.
	 *
	 * @param gestureConfiguration
	 *            The configuration to set to the device.
	 */
	public SetGestureConfigurationRequest(@NonNull SetGestureConfiguration gestureConfiguration) {
		super(null);
		this.gestureConfiguration = gestureConfiguration;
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
			// The setInfo key is always SET_GESTURE_CONFIGURATION; the configuration object
			// travels as its argument.
			plugin.setInfo(GestureConfigurationInfo.SET_GESTURE_CONFIGURATION, gestureConfiguration);
			// Success means setInfo returned; no result is read here.
			onSuccess(null);
		} else {
			// Null is the only value the Void error type allows, and a missing plugin is the only
			// failure.
			onError(null);
		}
	}
}
