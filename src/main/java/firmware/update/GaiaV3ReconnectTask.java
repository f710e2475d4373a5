/*
 * Retries the secure RFCOMM connection for a GaiaV3 firmware update while an upgrade is running.
 * There is no delay between attempts, and there are at most four since reconnectAttempts was last
 * cleared; each received packet clears it. After that, or when no upgrade is running, it reports
 * DEVICE_ERROR to each listener, calls onFwAborted and force-stops the upgrade manager. It does
 * none of this when an abort is already in progress.
 */
package firmware.update;

import com.galrera.implementation.common.UpgradeGaiaV3Manager;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpdaterModuleBase;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV3FwUpdaterModule;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;

public final class GaiaV3ReconnectTask implements Runnable {
	
	private static final String LOG_TAG = "LDControl:GaiaV3FwUpdaterModule";

	public final GaiaV3FwUpdaterModule module;

	public GaiaV3ReconnectTask(final GaiaV3FwUpdaterModule module) {
		this.module = module;
	}

	@Override
	public final void run() {
		final UpgradeGaiaV3Manager upMgr = module.upgradeManager;
		// The counter is post-incremented, so counts 0 to 3 reconnect, logged as attempts 1 to 4,
		// and the fifth call gives up.
		if (upMgr.isUpgrading() && (module.reconnectAttempts++ < 4)) {
			LDCLog.d(LOG_TAG, "Attempting FWUpdate Reconnect [" + (module.reconnectAttempts) + "]..");
			module.communicator.Connect(
					((BTListeningDevice) module.device).getBtDevice(),
					Communicator.CONNECTION_TYPE.SECURE_RFCOMM);
		} else {
			if (FwUpdaterModuleBase._IsDFUAbortInProgress) {
				LDCLog.w(LOG_TAG, "Ignoring Reconnect... Abort In Progress");
				return;
			}
			if (!upMgr.isUpgrading()) {
				LDCLog.w(LOG_TAG, "Upgrade Manager Not Running.");
			} else {
				LDCLog.d(LOG_TAG, "Firmware Reconnect Attempt Reached MAX (4) Attempts. "
						+ "[Failed to Connect to Device]. Will Report DFU Failure");
			}
			final FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE type = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR;
			for (FirmwareUpdater.Listener listener : module.listeners) {
				listener.onError(type, 0, 0);
			}
			module.callback.onFwAborted();
			upMgr.forceStop();
		}
		
	}
	
}
