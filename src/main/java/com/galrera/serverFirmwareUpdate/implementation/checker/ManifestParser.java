/*
 * Turns the manifest file at a given path into a list of manifest entries.
 */
package com.galrera.serverFirmwareUpdate.implementation.checker;

import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

import java.util.List;

public interface ManifestParser {

    public List<FwManifestChecker.ManifestData> parse(String filePath);

}
