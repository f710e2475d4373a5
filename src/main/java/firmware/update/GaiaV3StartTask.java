/*
 * Starts a GaiaV3 firmware update from the module's firmware file, choosing the path by extension.
 * A .bin file goes directly to runUpgradeWithFile. A .pack file is unpacked, and the image
 * selected from its manifest is used instead. Unlike the GaiaV2 start, it runs at once with no
 * one-second delay.
 */
package firmware.update;

import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV3FwUpdaterModule;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.FirmwareUpdater;

import java.io.File;

public final class GaiaV3StartTask implements Runnable {

	private static final String LOG_TAG = "LDControl:GaiaV3FwUpdaterModule";
	private static final String BIN_EXT = ".bin";
	private static final String PACK_EXT = ".pack";

	public final GaiaV3FwUpdaterModule module;

	public GaiaV3StartTask(final GaiaV3FwUpdaterModule module) {
		this.module = module;
	}

	@Override
	public final void run() {
		if (module.firmwareFile.getName().endsWith(BIN_EXT)) {

			LDCLog.i(LOG_TAG, "Starting DFU with : " + module.firmwareFile);
			GaiaV3FwUpdaterModule.runUpgradeWithFile(module, module.firmwareFile);
            
		} else if (module.firmwareFile.getName().endsWith(PACK_EXT)) {
			
			LDCLog.i(LOG_TAG, "Unpacking : " + module.firmwareFile);
			final File unpackedGBINFile = module.helper.unpackAndSelect(module.firmwareFile);
			
			// A null result covers every failure to unpack or select an image, including a DCID
			// mismatch, and is reported as BAD_FIRMWARE_FILE with code -1.
			if (unpackedGBINFile != null) {
				LDCLog.i(LOG_TAG, "Starting DFU with : " + unpackedGBINFile);
				GaiaV3FwUpdaterModule.runUpgradeWithFile(module, unpackedGBINFile);
			} else {
				LDCLog.e(LOG_TAG, "Unpack Failure. Bad Pack File: " + module.firmwareFile);
				final FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE type = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE;
				module.notifyError(type, -1);
			}
		} else {
			// Any other name is reported to listeners as BAD_FIRMWARE_FILE with code -1. The
			// extension check is case-sensitive.
			LDCLog.e(LOG_TAG, "Bad FileName");
			module.notifyError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE, -1);
		}
	}

}
