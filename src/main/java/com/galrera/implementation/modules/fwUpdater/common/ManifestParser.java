/*
 * Declares a parser that reads the manifest file at a given path into a ManifestData holder of
 * public string fields, which start as null.
 */
package com.galrera.implementation.modules.fwUpdater.common;

public interface ManifestParser {

    class ManifestData {
        public String key;
        public String Version;
        public String FullVersion;
        public String DCID_1;
        public String FileNameA;
        public String FileNameB;
        public String FileNameC;
        public String DCID_2;
        public String FileCVersion;
    }

    ManifestData parse(String xmlFilePath);
}
