package com.galrera.listening.start;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.Shadows;

import standins.FirmwareServer;
import standins.HeadphonesStandIn;
import standins.MediaStoreStandIn;

/** The stand-ins (stubs/host) the start command can attach by name. */
final class StandIns {
    private StandIns() {
    }

    static void attach(String name, Context context) throws Exception {
        switch (name) {
            case "permissions":
                // The user has allowed every permission the app asks for.
                String[] asked = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                Shadows.shadowOf((Application) context).grantPermissions(asked);
                break;
            case "firmware-server":
                FirmwareServer.attach((Application) context);
                break;
            case "headphones":
            case "headphones:A50":
            case "headphones:A50_GEN2":
            case "headphones:TW2":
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
