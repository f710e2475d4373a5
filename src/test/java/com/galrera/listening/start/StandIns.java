package com.galrera.listening.start;

import android.content.Context;

/** The stand-ins (stubs/host) the start command can attach by name. */
final class StandIns {
    private StandIns() {
    }

    static void attach(String name, Context context) {
        switch (name) {
            default:
                throw new IllegalArgumentException("no stand-in named " + name);
        }
    }
}
