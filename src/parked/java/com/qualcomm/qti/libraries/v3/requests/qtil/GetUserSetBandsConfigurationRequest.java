package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.MusicProcessingPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

/**
 * Request for user-set band configurations, given either as a list of band indices or as a range.
 */
public class GetUserSetBandsConfigurationRequest extends Request<Void, Void, Void> {
	/** Bands on which operate the request. */
	public final int[] bands;
	/** Begin band index. Considered only if {@link #bands} is <code>null</code>. */
	public final int startBand;
	/** End band index. Considered only if {@link #bands} is <code>null</code>. */
	public final int endBand;


	/**
	 * Creates a new GetUserSetBandsConfigurationRequest.
	 *
	 * @param startBand
	 *            The index of the lower band.
	 * @param endBand
	 *            The index of the highest band.
	 */
	public GetUserSetBandsConfigurationRequest(int startBand, int endBand) {
		this(startBand, endBand, null);
	}

	/**
	 * Creates a new GetUserSetBandsConfigurationRequest.
	 *
	 * @param indices
	 *            The indices of the bands to fetch.
	 */
	public GetUserSetBandsConfigurationRequest(int[] indices) {
		// run() ignores the 0, 0 range whenever bands is not null.
		this(0, 0, indices);
	}

	/**
	 * Creates a new GetUserSetBandsConfigurationRequest.
	 *
	 * @param startBand
	 *            The start band index.
	 * @param endBand
	 *            The end band index.
	 * @param indices
	 *            The bands to fetch.
	 */
	public GetUserSetBandsConfigurationRequest(int startBand, int endBand, @Nullable int[] indices) {
		super(null);
		bands = indices;
		this.startBand = startBand;
		this.endBand = endBand;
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
			// A non-null array takes precedence over the range; an empty array sends no fetch at
			// all but still ends in success.
			if (bands != null) {
				for (int index : bands) {
					plugin.fetchUserSetBandConfiguration(index);
				}
			} else {
				// Used only when bands is null, as with the two-int constructor.
				plugin.fetchUserSetBandConfiguration(startBand, endBand);
			}
		}
		// Reached on every path, including when no plugin exists.
		onSuccess(null);
	}
}
