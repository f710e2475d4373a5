/*
 * Holds a single AudioSource and, for each lifecycle event delivered, calls at most one of its
 * methods. When a MethodCallsLogger is supplied, a method runs only if the logger approves it by
 * name. Without a logger, every matching event is forwarded.
 */
package com.galrera.listening.player.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter that dispatches ON_RESUME, ON_PAUSE and ON_DESTROY to onStart, onStop and cleanup of
 * {@link AudioSource}.
 */
public class AudioSource_LifecycleAdapter implements GeneratedAdapter {

    public final AudioSource mReceiver;

    public AudioSource_LifecycleAdapter(AudioSource receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = logger != null;
        // Calls made for ON_ANY are skipped, because none of the AudioSource handlers listens to
        // every event.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // A null logger means no filtering, so the call goes through directly.
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    mReceiver.onStart();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("onStop", 1)) {
                    mReceiver.onStop();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("cleanup", 1)) {
                    mReceiver.cleanup();
                }
            }


        }
    }
}
