/*
 * Picks the firmware image to flash from a firmware package. unpackAndSelect extracts a pack file
 * into a directory named after the file, then calls selectFirmwareFile on that directory.
 * selectFirmwareFile finds the manifest there and checks that the device DCID matches one of the
 * manifest's two DCIDs. It then compares the leading parts of the two versions to choose between
 * manifest file A and file B. Each failure is logged and ends in a null result, so callers treat
 * null as a bad or mismatched package.
 */
package firmware.update;

import android.content.Context;

import com.galrera.implementation.modules.fwUpdater.common.ManifestParser;
import com.galrera.implementation.modules.fwUpdater.common.ManifestXmlParser;
import com.galrera.implementation.utils.FwUnpacker;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.serverFirmwareUpdate.implementation.common.SLog;

import java.io.File;
import java.io.IOException;

public final class FirmwareImageSelector {

	private static final String LOG_TAG = "LDControl:FwImgFileSelector";

	public final ShureListeningDevice device;
	public final FwUnpacker unpacker;
	
	public FirmwareImageSelector(final ShureListeningDevice device, final Context context){
		this.unpacker = new FwUnpacker(context);
		this.device = device;
	}

    /**
     * Returns the first entry, in listFiles order, whose path string contains key, or null when
     * none does. The test is a substring match on the whole path, so a key that also appears in
     * the directory's own path matches the first entry.
     */
    public static File findFileContaining(final File aPath, final String key){
        for(File f : aPath.listFiles()){
            if(f.toString().contains(key)){
                return f;
            }
        }
        return null;
    }

	public final File selectFirmwareFile(final File unpackedContainer) {
		final File manifestFile = findFileContaining(unpackedContainer, "manifest");
		
		// The DCID is turned into an upper-case UUID string so that the comparison with the
		// upper-cased manifest entries ignores case.
		final String dcidString = StringUtils.getUUIDFromBytes(device.GetDcid()).toString().toUpperCase();
		
		if (manifestFile != null) {
			LDCLog.i(LOG_TAG, "Manifest File Located: " + manifestFile);
			
			final ManifestParser mParser = new ManifestXmlParser();
			final ManifestParser.ManifestData manifestData = mParser.parse(manifestFile.getAbsolutePath());
			if (manifestData != null) {
				final String manifDcid1 = manifestData.DCID_1.toUpperCase();
				String manifDcid2 = manifestData.DCID_2;
				// A null DCID_2 stays null, and equals against it is false, so the device must
				// then match DCID_1.
				if (manifDcid2 != null) {
					manifDcid2 = manifDcid2.toUpperCase();
				}
				if (!dcidString.equals(manifDcid1) && !dcidString.equals(manifDcid2)) {
					LDCLog.e(LOG_TAG, "DCID " + StringUtils.getUUIDFromBytes(device.GetDcid()).toString() +
							" match Failed With Manifest File Entry." + 
							" Firmware update will Stop");
					return null;
				} else {
					LDCLog.i(LOG_TAG, "DCID " + dcidString + " match confirmed.");
				}
				LDCLog.i(LOG_TAG, "Manifest Lang Ver: [" + manifestData.FileCVersion + 
						"] BTDevice Lang Ver: [" + device.GetROFsVersion() + "]");
				
				// Both versions are cut at their last dot, so only the leading parts are compared;
				// for example, 1.4.7 and 1.4.2 both become 1.4. A null version, a version with no
				// dot, or one whose only dot is its first character gives the empty string.
				String manifestVerStr = "";
				if (manifestData.FileCVersion != null) {
					final int lim = manifestData.FileCVersion.lastIndexOf('.');
					if (lim > 0) {
						manifestVerStr = manifestData.FileCVersion.substring(0, lim);
					}
				}
				String deviceVerStr = "";
				if (device.GetROFsVersion() != null) {
					final int lim = device.GetROFsVersion().lastIndexOf('.');
					if (lim > 0) {
						deviceVerStr = device.GetROFsVersion().substring(0, lim);
					}
				}
				// A non-zero comparison result selects file A for all partitions. Zero selects
				// file B for the application partition only.
				final boolean isFullUpgrade = StringUtils.compareVerStrAwithVerStrB(manifestVerStr, deviceVerStr) != 0;
				if (isFullUpgrade) {
					LDCLog.i(LOG_TAG, "Will perform 'ALL Partition' DFU with " +
							"Manifest 'A' File: " + manifestData.FileNameA);
					return findFileContaining(unpackedContainer, manifestData.FileNameA);
				} else {
					LDCLog.i(LOG_TAG, "Will perform 'APP ONLY' Partition DFU with " +
							"Manifest 'B' File: " + manifestData.FileNameB);
					return findFileContaining(unpackedContainer, manifestData.FileNameB);
				}
				
			} else {
				LDCLog.e(LOG_TAG, "Manifest Data From " + manifestFile.getName() + " Not Generated."
						+ " Firmware Update will stop");
			}
		} else {
			LDCLog.e(LOG_TAG, "Manifest File Not Found: " + unpackedContainer);
		}
		return null;
	}
	
	/**
	 * Unpacks into the path with its last extension removed, so /fw/image.pack goes to /fw/image.
	 * A path with no dot at all returns null before anything is touched.
	 */
	public final File unpackAndSelect(final File firmwareFile) {
		if (this.unpacker != null) {
			LDCLog.i(LOG_TAG, "Starting Unpacking: " + firmwareFile);
			try {
				final int ext = firmwareFile.getPath().lastIndexOf('.');
				if (ext == -1) {
					return null;
				}
				final String nominalName = firmwareFile.toString().substring(0, ext);
				final File targetUnpackDir = new File(nominalName);
				// Old contents are deleted first so that findFileContaining cannot pick up files
				// left by an earlier unpack.
				if (targetUnpackDir.exists()) {
					deleteRecursively(targetUnpackDir);
				}
				targetUnpackDir.mkdirs();
				unpacker.unpackContents(firmwareFile.getPath(), targetUnpackDir.getPath());
				return selectFirmwareFile(targetUnpackDir);
			} catch (IOException e) {
				SLog.e(LOG_TAG, "UnPack Exception: " + e.toString());
				return null;
			}
		} else {
			LDCLog.e(LOG_TAG, "Unpacker Not initialized");
		}
		return null;
	}

	/**
	 * Children are deleted before the directory itself, because File.delete removes only empty
	 * directories.
	 */
	private static void deleteRecursively(final File f) {
		final File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteRecursively(c);
			}
		}
		f.delete();
	}
}
