/*
 * Handles a lost connection during a GaiaV2 firmware update by retrying the secure RFCOMM
 * connection to the device, up to four times, while the upgrade manager reports an upgrade in
 * progress. When the retries run out or no upgrade is running, it reports DEVICE_ERROR to each
 * listener, tells the callback the update was aborted, and resets error recovery. It skips all of
 * that when the shared abort flag shows an abort is already under way.
 */
package firmware.update;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpdaterModuleBase;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpgradeGaiaV2MgrExt;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV2FwUpdaterModule;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.FirmwareUpdater;

public final class GaiaV2ReconnectTask implements Runnable {
	
	private static final String LOG_TAG = "LDControl:FwUpdaterModule";

	public final GaiaV2FwUpdaterModule module;

	public GaiaV2ReconnectTask(final GaiaV2FwUpdaterModule module) {
		this.module = module;
	}

	@Override
	public final void run() {
		final FwUpgradeGaiaV2MgrExt upMgr = module.upgradeManager;
		// reconnectAttempts is post-incremented, so calls with counts 0 to 3 reconnect (logged as 1 to
		// 4) and the fifth call reports failure. Each reconnect waits three seconds first.
		if (upMgr.isUpgrading() && (module.reconnectAttempts++ < 4)) {
			ThreadUtils.sleep(3000);
			LDCLog.d(LOG_TAG, "Attempting FWUpdate Reconnect [" + (module.reconnectAttempts) + "]..");
			module.communicator.Connect(
					((BTListeningDevice) module.device).getBtDevice(),
					Communicator.CONNECTION_TYPE.SECURE_RFCOMM);
		} else {
			// An abort already in progress owns the reporting, so this path returns without
			// notifying anyone. The abort confirm timeout clears the flag and calls onFwAborted
			// itself.
			if (FwUpdaterModuleBase._IsDFUAbortInProgress) {
				LDCLog.w(LOG_TAG, "Ignoring Reconnect... Abort In Progress");
				return;
			}
			if (!upMgr.isUpgrading()) {
				LDCLog.e(LOG_TAG, "Upgrade Manager Not Running. Will report DFU Failure");
			} else {
				LDCLog.d(LOG_TAG, "Firmware Reconnect Attempt Reached MAX (4) Attempts. "
						+ "[Failed to Connect to Device]. Will Report DFU Failure");
			}
			final FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE type = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DEVICE_ERROR;
			for (FirmwareUpdater.Listener listener : module.listeners) {
				listener.onError(type, 0, 0);
			}
			module.callback.onFwAborted();
			upMgr.resetErrorRecovery();
		}
		
	}
	
}
