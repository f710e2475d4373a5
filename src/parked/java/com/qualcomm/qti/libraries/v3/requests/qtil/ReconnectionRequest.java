/*
 * Asks the transport manager to reconnect and reports success at once; nothing here checks whether
 * the reconnection worked.
 */
package com.qualcomm.qti.libraries.v3.requests.qtil;

import android.content.Context;

import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.GaiaClientService;
import com.qualcomm.qti.libraries.v3.requests.core.Request;

public class ReconnectionRequest extends Request<Void, Void, Void> {

	public ReconnectionRequest() {
		super(null);
	}

	/**
	 * Cancelling does nothing, so a started reconnection cannot be stopped through this request.
	 */
	@Override
	public final void cancel() {
		// This action cannot be cancelled
	}

	@Override
	public void run(@Nullable Context androidContext) {
		GaiaClientService.getTransportManager().reconnect();
		onSuccess(null);
	}
}
