package com.galrera.listening.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standins.AnalyticsServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private AnalyticsServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Events wait for the app set id, reach the service after it, and stop once the user opts out. */
    @Test
    public void queuedEventsAreSentAndOptOutIsHonoured() throws Exception {
        server = new AnalyticsServer();
        Application app = RuntimeEnvironment.getApplication();
        server.pointApp(app);

        // The application registered analytics on start; the id arrives once the main thread runs.
        Analytics.Logger logger = Analytics.Companion.getInstance().getLogger();
        logger.applicationLaunched("en_US", "en");
        MixPanelAnalytics mixpanel = (MixPanelAnalytics) logger;
        for (int i = 0; i < 100 && mixpanel.getAnalyticsApi() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        mixpanel.getAnalyticsApi().flushEvents();
        assertTrue(awaitEvent("application_launched"));

        logger.optInState(false, OptInSource.SETTINGS.getValue());
        assertTrue(awaitEvent("opt_in_state"));
        logger.search();
        mixpanel.getAnalyticsApi().flushEvents();
        Thread.sleep(1500);
        assertFalse(server.eventNames().contains("search"));
    }

    private boolean awaitEvent(String name) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<String> names = server.eventNames();
            if (names.contains(name)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
