package com.galrera.listening;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The tests' one wait. */
public final class Await {
    /** Errors thrown on the app's own threads, for a test that collects them: on a device they would end the process. */
    public static final List<Throwable> uncaught = new CopyOnWriteArrayList<>();

    private Await() {
    }

    /**
     * Runs the main looper, its clock moving on as real time passes, until the condition holds; fails after 30 s, or
     * as soon as an app thread has thrown. The clock moves at most 100 ms a step, so that a slow step on a busy
     * machine doesn't fire the app's timeouts before the other threads could answer.
     */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, Math.min(100, now - last))));
            last = now;
            if (!uncaught.isEmpty()) {
                throw new AssertionError("uncaught on an app thread", uncaught.get(0));
            }
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", now < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
