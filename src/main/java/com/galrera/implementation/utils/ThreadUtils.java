package com.galrera.implementation.utils;

/**
 * Thread helpers for the device layer's worker threads.
 */
public class ThreadUtils {

    /**
     * Sleeps for the given time. An interrupt ends the sleep early and stays set on the thread, so
     * the caller's loop can see it.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
