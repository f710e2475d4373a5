package firmware.update;

import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpdaterModuleBase;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV2FwUpdaterModule;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV3FwUpdaterModule;
import com.galrera.implementation.utils.LDCLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Meaning depends on kind. Kind 0 handles an abort-confirm timeout, with target an AbortState. Any
 * other kind casts target to GaiaV3FwUpdaterModule and starts its upgrade manager.
 */
public final class DfuTimeoutTask extends TimerTask {
	
	private static final String LOG_TAG = "LDControl:FwUpdaterModule";

	public final int kind;
	public final Object target;

	public DfuTimeoutTask(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 0:
			{
			LDCLog.w(LOG_TAG, "AbortConfirm Timer Time out!");
			final AbortState abortState = (AbortState) target;
			abortState.lock.lock();
			// The abort flag is cleared under the lock, even when the timer is already null.
			FwUpdaterModuleBase._IsDFUAbortInProgress = false;
			// Any exception in this block is swallowed, and the lock is always released in
			// finally.
			try {
				final Timer abortTimer = abortState.timer;
				// Work runs only while the timer is still set, and it is nulled here, so one
				// timer reports onFwAborted at most once.
				if (abortTimer != null) {
					abortTimer.cancel();
					abortState.timer = null;
					final GaiaV2FwUpdaterModule module = abortState.module;
					LDCLog.e(LOG_TAG, "Abort Confirm Timeout");
					module.upgradeManager.resetErrorRecovery();
					module.callback.onFwAborted();
				}
			} catch (Exception e) {
			  // Ignore any exception here
			} finally {
				abortState.lock.unlock();
			}
			}
			break;
		default:
			{
			((GaiaV3FwUpdaterModule) target).upgradeManager.start();
			}
		}
	}
}
