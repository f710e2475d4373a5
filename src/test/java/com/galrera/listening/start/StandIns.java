package com.galrera.listening.start;

import android.app.Application;
import android.content.Context;

import standins.FirmwareServer;
import standins.HeadphonesStandIn;

/** The stand-ins (stubs/host) the start command can attach by name. */
final class StandIns {
    private StandIns() {
    }

    static void attach(String name, Context context) throws Exception {
        switch (name) {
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
            default:
                throw new IllegalArgumentException("no stand-in named " + name);
        }
    }
}
