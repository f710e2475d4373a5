/*
 * Asks the gesture configuration plugin to restore gesture configurations to their defaults,
 * reporting success after the call or an error with a null reason when the plugin is missing.
 */
package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.GestureConfigurationPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

public class ResetGestureConfigurationsToDefaultsRequest extends Request<Void, Void, Void> {
	public ResetGestureConfigurationsToDefaultsRequest() {
		super(null);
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
			plugin.resetToDefault();
			// Success means the reset was issued; the request reads no reply from the device.
			onSuccess(null);
		} else {
			onError(null);
		}
	}
}
