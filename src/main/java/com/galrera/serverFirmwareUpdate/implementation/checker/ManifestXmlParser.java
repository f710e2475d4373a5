/*
 * Reads a firmware manifest XML file from a local path with a pull parser and turns each
 * PackageUpdate element into a FwManifestChecker.ManifestData entry. Values from the Name,
 * Description, Version, ReleaseDate and UpdateFile start tags are collected as the parser walks
 * forward. Each closing PackageUpdate tag then emits one entry from the values held at that
 * moment. A read or parse failure is logged, and the entries gathered up to that point are
 * returned, so callers get a possibly empty list rather than an exception.
 */
package com.galrera.serverFirmwareUpdate.implementation.checker;

import android.annotation.SuppressLint;
import android.util.Log;

import com.galrera.serverFirmwareUpdate.implementation.common.SLog;
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no state besides the constant tag names; each parse call builds its own parser and result
 * list.
 */
public class ManifestXmlParser implements ManifestParser {

    private static final String TAG = "ManifestXmlParser";

    /**
     * Element names are matched case-sensitively against getName(), and any other element is
     * passed over.
     */
    private static final String TAG_NAME = "Name";
    private static final String TAG_DESCRIPTION = "Description";
    private static final String TAG_VERSION = "Version";
    private static final String TAG_RELEASE_DATE = "ReleaseDate";
    private static final String TAG_UPDATE_FILE = "UpdateFile";
    private static final String TAG_PACKAGE_UPDATE = "PackageUpdate";

    @Override
    @SuppressLint("LongLogTag")
    public List<FwManifestChecker.ManifestData> parse(String path) {

        XmlPullParser xmlPullParser;

        // Read Update File and build a list of objects
        List<FwManifestChecker.ManifestData> manifest = new ArrayList<>();
        // Try-with-resources closes the reader both on normal exit and when one of the caught
        // exceptions ends the parse.
        try (FileReader fileReader = new FileReader(path)) {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setInput(fileReader);
            int eventType = xmlPullParser.getEventType();

            // read values from xml file and build updateInfo object
            String name = null;
            String modelName = null;
            String description = null;
            String version = null;
            String releaseDate = null;
            String updateFile = null;

            // Each pass inspects the current event and then advances with next() at the bottom;
            // reaching END_DOCUMENT ends the loop.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                name = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (TAG_NAME.equals(name)) {
                            // nextText() returns the element's text and leaves the parser on that
                            // element's END_TAG, so the following next() steps past it and the
                            // END_TAG branch never sees these field elements.
                            modelName = xmlPullParser.nextText();
                        } else if (TAG_DESCRIPTION.equals(name)) {
                            description = xmlPullParser.nextText();
                        } else if (TAG_VERSION.equals(name)) {
                            version = xmlPullParser.nextText();
                        } else if (TAG_RELEASE_DATE.equals(name)) {
                            releaseDate = xmlPullParser.nextText();
                        } else if (TAG_UPDATE_FILE.equals(name)) {
                            updateFile = xmlPullParser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Only a closing PackageUpdate tag creates an entry, so a file with field
                        // tags but no PackageUpdate wrapper yields an empty list.
                        if (TAG_PACKAGE_UPDATE.equals(name)) {
                            SLog.v(TAG, "extracFwUpdateInfo(): name = "  + name +
                                    " modelName = " + modelName +
                                    " description = " + description +
                                    " version = " + version +
                                    " releaseDate = " + releaseDate +
                                    " updateFile = " + updateFile);

                            FwManifestChecker.ManifestData ui = new FwManifestChecker.ManifestData(modelName, description, version, releaseDate, updateFile);
                            manifest.add(ui);
                        }
                        break;

                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            Log.e(TAG, "extracFwUpdateInfo(): update file can not be read");
        }

        return manifest;
    }
}
