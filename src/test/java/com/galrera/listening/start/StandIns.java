package com.galrera.listening.start;

import android.app.Application;
import android.content.Context;

import standins.FirmwareServer;

/** The stand-ins (stubs/host) the start command can attach by name. */
final class StandIns {
    private StandIns() {
    }

    static void attach(String name, Context context) throws Exception {
        switch (name) {
            case "firmware-server":
                FirmwareServer.attach((Application) context);
                break;
            default:
                throw new IllegalArgumentException("no stand-in named " + name);
        }
    }
}
