/*
 * Maps a name given on the start command line to a helper from the standins package and attaches
 * it to the app's context before any activity is built. A name starting with "messages" may carry
 * a folder after the colon. Any other name must match one case exactly, or an
 * IllegalArgumentException is thrown.
 */
package com.galrera.listening.start;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.Shadows;

import java.io.File;

import standins.AnalyticsServer;
import standins.FirmwareServer;
import standins.HeadphonesStandIn;
import standins.MediaStoreStandIn;
import standins.MessageServer;

/** The stand-ins (stubs/host) the start command can attach by name. */
final class StandIns {
    /**
     * Only the static attach is used, so no instance is made.
     */
    private StandIns() {
    }

    static void attach(String name, Context context) throws Exception {
        // This is checked before the switch because the folder is free text that no case label
        // could list. "messages:data" gives substring(9) = "data", and a bare "messages" (8
        // characters) gives ".".
        if (name.startsWith("messages")) {
            // "messages:DIR": the message server serves DIR's index.json and pages (default: the working folder).
            new MessageServer(new File(name.length() > 9 ? name.substring(9) : "."), MessageServer.USER, MessageServer.PASSWORD)
                    .pointApp(context, MessageServer.USER, MessageServer.PASSWORD);
            return;
        }
        switch (name) {
            case "analytics":
                new AnalyticsServer().pointApp(context);
                break;
            case "permissions":
                // The user has allowed every permission the app asks for.
                String[] asked = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                // The permissions are granted on Robolectric's shadow application, so the app's
                // own permission checks pass. The cast needs the context to be the Application.
                Shadows.shadowOf((Application) context).grantPermissions(asked);
                break;
            case "firmware-server":
                FirmwareServer.attach((Application) context);
                break;
            case "headphones":
            case "headphones:A50":
            case "headphones:A50_HW_EQ":
            case "headphones:A50_GEN2":
            case "headphones:TW2":
                // A bare "headphones" means A50. Otherwise the text after the colon must name an
                // enum constant, for example "headphones:TW2" gives Model.TW2.
                HeadphonesStandIn.attach(context, HeadphonesStandIn.Model.valueOf(
                        name.equals("headphones") ? "A50" : name.substring("headphones:".length())));
                break;
            case "mediastore":
                MediaStoreStandIn.attach(context, MediaStoreStandIn.sampleTracks());
                break;
            default:
                throw new IllegalArgumentException("no stand-in named " + name);
        }
    }
}
