/*
 * The constructor fills allowedCallers from the XML resource, mapping each package to its set of
 * normalized certificate digests, and stores the digest of the platform package android.
 * isCallerAllowed admits the caller's own uid and the system uid without looking at signatures.
 * Any other caller's digest, taken from the package manager, must equal the platform digest or
 * appear in the set listed under that same package name. Digests on both sides are lower-case hex
 * without colons, so they compare as plain strings.
 */
package com.galrera.listening.player;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.XmlResourceParser;
import android.os.Process;
import android.util.Log;

import com.galrera.listening.ResourceIds;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import compat.SignatureCompat;

/**
 * Decides which apps may browse the media library: this app and the system, apps signed with the
 * platform's certificate, and the callers listed in @xml/allowed_media_browser_callers (package
 * and SHA-256 of its signing certificate).
 */
public class PackageValidator {
    private static final String TAG = "PackageValidator";

    private final Map<String, Set<String>> allowedCallers = new HashMap<>();
    private final String platformDigest;

    public PackageValidator(Context context) {
        readAllowedCallers(context);
        platformDigest = signatureDigest(context, "android");
    }

    public boolean isCallerAllowed(Context context, String callingPackage, int callingUid) {
        // Checked first, so these callers pass without a package lookup.
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) {
            return true;
        }
        String digest = signatureDigest(context, callingPackage);
        // An uninstalled package or one without signers is refused.
        if (digest == null) {
            Log.w(TAG, "Caller has no readable signature: " + callingPackage);
            return false;
        }
        if (digest.equals(platformDigest)) {
            return true;
        }
        Set<String> digests = allowedCallers.get(callingPackage);
        // Package and digest must match together: a listed digest under another package name does
        // not pass.
        return digests != null && digests.contains(digest);
    }

    private void readAllowedCallers(Context context) {
        try (XmlResourceParser parser = context.getResources().getXml(ResourceIds.xml.allowed_media_browser_callers)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "caller".equals(parser.getName())) {
                    String packageName = parser.getAttributeValue(null, "package");
                    String sha256 = parser.getAttributeValue(null, "sha256");
                    if (packageName != null && sha256 != null) {
                        // Several caller entries for one package add up to one set. The colons are
                        // removed and the case lowered, so AB:CD... matches the abcd... form that
                        // signatureDigest produces.
                        allowedCallers.computeIfAbsent(packageName, key -> new HashSet<>())
                                .add(sha256.replace(":", "").toLowerCase());
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the entries read before it and drops the rest.
            Log.e(TAG, "Could not read the allowed callers", e);
        }
    }

    /** Lower-case hex SHA-256 of the package's first signing certificate, or null. */
    private static String signatureDigest(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            Signature[] signers = info.signingInfo == null ? null : SignatureCompat.getApkSigners(info.signingInfo);
            if (signers == null || signers.length == 0) {
                return null;
            }
            // Only the first signer counts.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(signers[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x gives two digits per byte even when the byte is negative: byte -1 becomes
                // ff, and byte 10 becomes 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
