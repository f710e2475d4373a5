package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.MusicProcessingPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

public class SetUserBandGainRequest extends Request<Void, Void, Void> {
	/** The index of the lowest band to which the gains apply. */
	public final int startBand;
	/** The index of the highest band to which the gains apply. */
	public final int endBand;
	/** The gains to apply to the different bands. */
	public final double[] gains;

	/**
	 * Creates a new SetUserBandGainRequest.
	 *
	 * @param bandIndex
	 *            The index of the band for which the gain should be applied.
	 * @param gain
	 *            The value of the gain to apply.
	 */
	public SetUserBandGainRequest(int bandIndex, double gain) {
		// A single band is the range bandIndex to bandIndex, which gives exactly one gain.
		this(bandIndex, bandIndex, gain);
	}

	/**
	 * Creates a new SetUserBandGainRequest.
	 *
	 * @param min
	 *            The index of the lowest band for which the gains should be
	 *            applied.
	 * @param max
	 *            The index of the highest band for which the gains should be
	 *            applied.
	 * @param value
	 *            The value of the gain to apply.
	 */
	public SetUserBandGainRequest(int min, int max, double value) {
		super(null);
		startBand = min;
		endBand = max;
		// Number of bands in the inclusive range: min 2 and max 5 give 4 gains.
		int size = max - min + 1;
		// When max is below min, size is zero or negative and Math.max yields an empty array
		// instead of a NegativeArraySizeException.
		double[] values = new double[Math.max(size,0)];
		for (int i = 0; i < values.length; i++) {
			values[i] = value;
		}
		gains = values;
	}

	/**
	 * Creates a new SetUserBandGainRequest.
	 *
	 * @param min
	 *            The index of the lowest band for which the gains should be
	 *            applied.
	 * @param max
	 *            The index of the highest band for which the gains should be
	 *            applied.
	 * @param values
	 *            The values of the gains to apply.
	 */
	public SetUserBandGainRequest(int min, int max, @NonNull  double[] values) {
		super(null);
		startBand = min;
		endBand = max;
		// The caller's array is kept, not copied, so later changes to it reach run().
		gains = values;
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
			plugin.setUserSetGains(startBand, endBand, gains);
		}
		// Reached on every path, so a missing plugin still ends in success.
		onSuccess(null);
	}
}
