/*
 * Starts a firmware download on a worker thread. It waits one second, logs the downloader's
 * configured server URL, and then calls start on the downloader it was built with.
 */
package firmware.update;

import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

public final class DownloadStarter implements Runnable {

	private static final String LOG_TAG = "LDControl:FwUpdaterModule";

	public final FwDownloader downloader;

	public DownloadStarter(final FwDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		ThreadUtils.sleep(1000);
		LDCLog.i(LOG_TAG, "Starting Download from: " + downloader.getConfig().mServerUrl);
		downloader.start();
	}

}
