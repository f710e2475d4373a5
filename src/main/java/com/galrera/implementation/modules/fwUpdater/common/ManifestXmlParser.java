/*
 * Reads a manifest XML file with an XmlPullParser and copies the text of recognized elements into
 * a new ManifestData. It walks parser events until END_DOCUMENT and acts only on start tags. Key,
 * Version, FullVersion and DCID elements fill their matching fields, and File elements are routed
 * by the value of their first attribute. On a parse or IO error it logs and returns whatever was
 * filled so far rather than null, and any element the file lacks leaves its field null.
 */
package com.galrera.implementation.modules.fwUpdater.common;

import android.annotation.SuppressLint;

import com.galrera.implementation.utils.LDCLog;

import java.io.FileReader;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ManifestXmlParser implements ManifestParser {

    private final static String TAG = "ManifestXmlParser";

    @Override
    @SuppressLint("LongLogTag")
    public ManifestData parse(String xmlFilePath) {
        ManifestData manifestData = new ManifestData();

        XmlPullParser parser;
        FileReader reader = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();

            reader = new FileReader(xmlFilePath);
            parser.setInput(reader);

            int eventType = parser.getEventType();
            String name;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                // getName is null for text and document events, so each comparison puts the
                // literal first to avoid calling equals on null.
                name = parser.getName();
                switch (eventType) {

                    case XmlPullParser.START_TAG:
                        if ("Key".equals(name)) {
                            // nextText leaves the parser on this element's end tag, so the next()
                            // call at the bottom of the loop steps past it rather than re-reading
                            // the text.
                            manifestData.key = parser.nextText();
                        } else if ("Version".equals(name)) {
                            manifestData.Version = parser.nextText();
                        } else if ("FullVersion".equals(name)) {
                            manifestData.FullVersion = parser.nextText();
                        } else if ("File".equals(name)) {
                            // Only the first attribute decides routing. In <File
                            // type="A">a.bin</File>, type is at index 0 and its value A stores
                            // a.bin in FileNameA.
                            String attrName = parser.getAttributeName(0);
                            if (attrName.equals("type")) {
                                String attrValue = parser.getAttributeValue(0);

                                if (attrValue.equals("A")) {
                                    manifestData.FileNameA = parser.nextText();

                                } else if (attrValue.equals("B")) {
                                    manifestData.FileNameB = parser.nextText();

                                } else if (attrValue.equals("C")) {
                                    // The second attribute's value is taken whatever its name. For
                                    // <File type="C" version="x">c.bin</File> this sets
                                    // FileCVersion to x and FileNameC to c.bin, while an empty or
                                    // missing second attribute leaves FileCVersion unchanged.
                                    String fileBVersion = parser.getAttributeCount() > 1 ? parser.getAttributeValue(1) : "";
                                    if (fileBVersion.length() > 0) {
                                        manifestData.FileCVersion = fileBVersion;
                                    }
                                    manifestData.FileNameC = parser.nextText();

                                } else {
                                    LDCLog.w(TAG, "Unrecognized Attrib Type in 'File' XML Tag");
                                }

                            } else if (attrName.equals("version")) {
                                String attrValue = parser.getAttributeValue(0);
                            } else {
                                LDCLog.w(TAG, "Unrecognized Attribute Type in File XML Tab");
                            }
                        } else if ("DCID".equals(name)) {
                            // The first DCID element fills DCID_1 and the second fills DCID_2. Any
                            // further DCID element overwrites DCID_2.
                            if (manifestData.DCID_1 == null) {
                                manifestData.DCID_1 = parser.nextText();
                            } else {
                                manifestData.DCID_2 = parser.nextText();
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("PackageContents".equals(name)) {
                        }
                        break;

                    default:
                        break;
                }

                // Advances to the next event. After a nextText call this moves past the consumed
                // element's end tag.
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // Fields set before the failure are kept in the returned object, so a caller may get
            // partially filled data.
            e.printStackTrace();
            LDCLog.e(TAG, "parse() - Manifest File Parse Error. Cannot Read File: " + xmlFilePath);
        } finally {
            // reader stays null when the factory or parser could not be created or the file could
            // not be opened, so there is nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }

        return manifestData;
    }
}
