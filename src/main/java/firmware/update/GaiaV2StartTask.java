/*
 * Starts a GaiaV2 firmware update, choosing the path by file extension. A .bin file goes straight
 * to the upgrade manager. A .pack file is first unpacked, and the image selected from its manifest
 * is used instead.
 */
package firmware.update;

import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV2UpdaterObserver;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.FirmwareUpdater;

import java.io.File;

public final class GaiaV2StartTask implements Runnable {
	
	private static final String LOG_TAG = "LDControl:FwUpdaterModule";

	public final GaiaV2UpdaterObserver updater;

	public GaiaV2StartTask(final GaiaV2UpdaterObserver updater) {
		this.updater = updater;
	}

	@Override
	public final void run() {
		ThreadUtils.sleep(1000);
		// The module's firmwareFile must be set before this runs, and it is read only after the
		// one-second pause.
		if (updater.module.firmwareFile.getName().endsWith(".bin")) {
			LDCLog.i(LOG_TAG, "Starting DFU with : " + updater.module.firmwareFile);
			updater.module.upgradeManager.start(updater.module.firmwareFile);
		} else if (updater.module.firmwareFile.getName().endsWith(".pack")) {
			LDCLog.i(LOG_TAG, "Unpacking : " + updater.module.firmwareFile);
			final File unpackedGBINFile = updater.module.helper.unpackAndSelect(updater.module.firmwareFile);
			// A null result covers every unpack or selection failure in FirmwareImageSelector,
			// including a DCID mismatch, and is reported as BAD_FIRMWARE_FILE with code -1. Unlike
			// the bad-name branch, this branch does not call onFwAborted.
			if (unpackedGBINFile != null) {
				LDCLog.i(LOG_TAG, "Starting DFU with : " + unpackedGBINFile);
				updater.module.upgradeManager.start(unpackedGBINFile);
			} else {
				LDCLog.e(LOG_TAG, "Unpack Failure. Bad Pack File: " + updater.module.firmwareFile);
				final FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE type = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE;
				updater.module.notifyError(type, -1);
			}
		} else {
			// Any other name is reported to listeners as BAD_FIRMWARE_FILE with code -1, and the
			// device leaves the update it entered at Start. endsWith is case-sensitive, so ".BIN"
			// lands here.
			LDCLog.e(LOG_TAG, "Bad FileName");
			updater.module.notifyError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE, -1);
			updater.module.callback.onFwAborted();
		}
	}
	
}
