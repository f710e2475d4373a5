package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.data.MusicProcessingInfo;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.MusicProcessingPlugin;
import com.qualcomm.qti.libraries.v3.requests.core.Request;
import com.qualcomm.qti.libraries.v3.requests.core.RequestListener;

/**
 * Request that asks the music processing plugin for one piece of information and reports to the
 * given listener.
 */
public class GetMusicProcessingInfoRequest extends Request<Void, Void, Reason> {
	/** Contains the music processing information to retrieve. */
	public final MusicProcessingInfo musicProcessingInfo;

	/**
	 * Creates a new GetMusicProcessingInfoRequest.
	 *
	 * @param mpInfo
	 *            The music processing information to get.
	 * @param listener
	 *            The {@link RequestListener} in charge of handling the results
	 *            of the request.
	 */
	public GetMusicProcessingInfoRequest(MusicProcessingInfo mpInfo, RequestListener<Void, Void, Reason> listener) {
		super(listener);
		musicProcessingInfo = mpInfo;
	}

	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		MusicProcessingPlugin plugin = GaiaClientService.getQtilManager()
				.getMusicProcessingPlugin();
		// The null check must come first so && skips fetch; a false result from fetch is treated
		// like a missing plugin.
		if ((plugin != null) && plugin.fetch(musicProcessingInfo)) {
			onSuccess(null);
		} else {
			// Both cases give NOT_SUPPORTED, so the listener cannot tell them apart.
			onError(Reason.NOT_SUPPORTED);
		}
	}
}
