/*
 * Turns a downloaded firmware package into the one image file to send to the device.
 * getImgFromPackFile unpacks the package into a fresh folder named after the package path without
 * its extension. getFwImgFromUnpackedDir then finds and parses the manifest and requires the
 * device DCID to match one of the manifest DCIDs. It picks the manifest's A file or B file
 * depending on whether the C file version differs from the device ROFS version. Failures that are
 * checked or caught end in a null result rather than an exception.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import android.content.Context;

import com.galrera.implementation.modules.fwUpdater.common.FirmwareUnpacker;
import com.galrera.implementation.modules.fwUpdater.common.ManifestParser;
import com.galrera.implementation.modules.fwUpdater.common.ManifestXmlParser;
import com.galrera.implementation.utils.FwUnpacker;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.serverFirmwareUpdate.implementation.common.SLog;

import java.io.File;
import java.io.IOException;

class FwImgFileSelector {
    private static final String TAG = "LDControl:FwImgFileSelector";

    private final static String MANIFEST_FILE_NAME_EXTN_STR = "manifest";

    /**
     * Source of the DCID and ROFS version compared against the manifest; they are read at
     * selection time, not in the constructor.
     */
    private final ShureListeningDevice mListeningDevice;
    private final FirmwareUnpacker mFwUnPacker;

    public FwImgFileSelector(ShureListeningDevice listeningDevice, Context context) {
        mFwUnPacker = new FwUnpacker(context);
        mListeningDevice = listeningDevice;
    }

    /**
     * Returns the selected image, or null when the path has no dot, the unpacker throws an
     * IOException, or the manifest checks fail; once created, the unpacked folder is left on disk
     * in every outcome.
     */
    public File getImgFromPackFile(File downloadedFile) {
        if (mFwUnPacker != null) {
            LDCLog.i(TAG, "Starting Unpacking: " + downloadedFile);

            try {
                int firmwareFileNameBoundaryIndex = downloadedFile.getPath().lastIndexOf('.');

                // check to ensure it is a valid file name. must have extension for it to be valid.
                if (firmwareFileNameBoundaryIndex == -1)
                    return null;

                // Example: a package at /data/fw/pack.zip is unpacked into the folder
                // /data/fw/pack, next to the package.
                String unpackedContentFolderAbsPathStr = downloadedFile.toString().substring(0, firmwareFileNameBoundaryIndex);
                File contentDir = new File(unpackedContentFolderAbsPathStr);
                // Clearing the folder first keeps files from an earlier unpack out of the
                // substring search in getFileFromUnpack, which would otherwise return whichever
                // match it meets first.
                if (contentDir.exists()) deleteRecursively(contentDir);
                contentDir.mkdirs();
                mFwUnPacker.unpackContents(downloadedFile.getPath(), contentDir.getPath());

                return getFwImgFromUnpackedDir(contentDir);

            } catch (IOException e) {
                SLog.e(TAG, "UnPack Exception: " + e.toString());
            }
        } else {
            LDCLog.e(TAG, "Unpacker Not initialized");
        }
        return null;
    }

    // Selects the manifest file
    // Determines if conditions are met to perform APP ONLY partition DFU or All Partition (App+ROFS)
    // DFU and returns the resolved FirmwareImage
    private File getFwImgFromUnpackedDir(File unpackedContentsDir) {
        // The manifest is the first listed entry whose path contains "manifest"; no file-extension
        // check is made.
        File manifest = getFileFromUnpack(unpackedContentsDir, MANIFEST_FILE_NAME_EXTN_STR);

        String deviceDcid = StringUtils.getUUIDFromBytes(mListeningDevice.GetDcid()).toString().toUpperCase();

        if (manifest != null) {
            LDCLog.i(TAG, "Manifest File Located: " + manifest);
            ManifestXmlParser manifestDataParser = new ManifestXmlParser();
            ManifestParser.ManifestData mfData = manifestDataParser.parse(manifest.getAbsolutePath());

            if (mfData != null) {
                // first check if the device listed in manifest matches the current bt device
                if (isDcidMatch(mfData)) {
                    LDCLog.i(TAG, "DCID " + deviceDcid + " match confirmed.");

                    //check is "App+ROFS" partition DFU is eligible.
                    LDCLog.i(TAG, "Manifest Lang Ver: [" + mfData.FileCVersion + "] BTDevice Lang Ver: [" + mListeningDevice.GetROFsVersion() + "]");
                    // True selects the manifest's A file (App+ROFS update); false selects the B
                    // file (app partition only).
                    boolean isAllPartitionDfuReqd = isAllPartitionDfuReqd(mfData);

                    File selectedFwImg = null;
                    if (isAllPartitionDfuReqd) {
                        LDCLog.i(TAG, "Will perform \'ALL Partition\' DFU with Manifest \'A\' File: " + mfData.FileNameA);
                        selectedFwImg = getFileFromUnpack(unpackedContentsDir, mfData.FileNameA);
                    } else {
                        LDCLog.i(TAG, "Will perform \'APP ONLY\' Partition DFU with Manifest \'B\' File: " + mfData.FileNameB);
                        selectedFwImg = getFileFromUnpack(unpackedContentsDir, mfData.FileNameB);
                    }
                    // Can still be null when no unpacked file name contains the chosen A or B
                    // name.
                    return selectedFwImg;
                } else {
                    LDCLog.e(TAG, "DCID " + mListeningDevice.GetDcid().toString() + " match Failed. Firmware update will Stop");
                }
            } else {
                LDCLog.e(TAG, "Manifest Data From " + manifest.getName() + " Not Generated. Firmware Update will stop");
            }
        } else {
            LDCLog.e(TAG, "Manifest File Not Found: " + unpackedContentsDir);
        }
        return null;
    }

    // performing a case insensitive DCID comparison of device DCID with manifest file DCID
    // compares dcid against both manifest 'DCID_1' and 'DCID_2' fields and returns true if match
    // is found
    private boolean isDcidMatch(ManifestParser.ManifestData manifestData) {
        String deviceDcidStr = StringUtils.getUUIDFromBytes(mListeningDevice.GetDcid()).toString().toUpperCase();
        // DCID_2 is optional: when it is null only DCID_1 is compared, and DCID_1 must be present.
        if (deviceDcidStr.equals(manifestData.DCID_1.toUpperCase()) ||
                ((manifestData.DCID_2 != null) && deviceDcidStr.equals(manifestData.DCID_2.toUpperCase()))) {
            return true;
        }

        return false;
    }

    /**
     * The pattern is tested against each entry's whole path, so text in the folder name itself can
     * match, and with several matches the result depends on the order returned by listFiles, which
     * java.io.File does not guarantee.
     */
    private File getFileFromUnpack(File decompresssedZipFolder, String matchPattern) {
        File selectedFile = null;
        File[] files = decompresssedZipFolder.listFiles();
        for (File file : files) {
            if (file.toString().contains(matchPattern)) {
                selectedFile = file;
                break;
            }
        }
        return selectedFile;
    }

    /**
     * Children are removed before their parent because File.delete does not remove a non-empty
     * directory; delete results are ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private int getSafeLastIndexOf(String str, char delimiter) {
        return (str != null) ? str.lastIndexOf(delimiter) : -1;
    }

    private String getSafe3DigitVerStr(String versionString) {
        String verFirst3DigitsStr = "";

        if (versionString != null) {
            int lastDotInfo = getSafeLastIndexOf(versionString, '.');
            if (lastDotInfo > 0)
                verFirst3DigitsStr = versionString.substring(0, lastDotInfo);
        }

        return verFirst3DigitsStr;
    }

    //determines if we will perform "ALL Partition" DFU over air. this happens when the version
    // of the manifest 'C' file, without its last part, differs from the device ROFS version.
    private boolean isAllPartitionDfuReqd(ManifestParser.ManifestData mfData) {
        String MarketingVerOld = getSafe3DigitVerStr(mfData.FileCVersion);
        String MarketingVerCurr = getSafe3DigitVerStr(mListeningDevice.GetROFsVersion());
        return (StringUtils.compareVerStrAwithVerStrB(MarketingVerOld, MarketingVerCurr) != 0);
    }
}
