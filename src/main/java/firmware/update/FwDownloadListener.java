/*
 * Forwards download events from the firmware downloader to the updater module. Errors become a
 * DOWNLOAD_FAILURE notification that carries the HTTP error code. Progress is only logged. Success
 * hands the downloaded file name to onStatusUpdate.
 */
package firmware.update;

import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpdaterModuleBase;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

public final class FwDownloadListener implements FwDownloader.Listener {
	
	private static final String LOG_TAG = "LDControl:FwUpdaterModule";

	public final FwUpdaterModuleBase updaterModule;

	public FwDownloadListener(final FwUpdaterModuleBase updaterModuleBase) {
		this.updaterModule = updaterModuleBase;
	}

	@Override
	public final void onError(final DOWNLOAD_ERROR result, final int httpError, final String msg) {
		LDCLog.d(LOG_TAG, "Error: "+result);
		// The DOWNLOAD_ERROR value is only logged and msg is dropped, so listeners receive just
		// the httpError code.
		updaterModule.notifyError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DOWNLOAD_FAILURE, httpError);
	}

	@Override
	public final void onProgress(final int progress) {
		LDCLog.d(LOG_TAG, "Firmware Img Download Progress: "+progress+"%");
	}

	@Override
	public final void onSuccess(final String fileName) {
		updaterModule.onStatusUpdate(fileName);
	}

}
