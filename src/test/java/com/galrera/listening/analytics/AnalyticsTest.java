package com.galrera.listening.analytics;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.galrera.listening.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Await.until(() -> mixpanel.getAnalyticsApi() != null);
        mixpanel.getAnalyticsApi().flushEvents();
        Await.until(() -> server.eventNames().contains("application_launched"));

        logger.optInState(false, OptInSource.SETTINGS.getValue());
        Await.until(() -> server.eventNames().contains("opt_in_state"));
        logger.search();
        mixpanel.getAnalyticsApi().flushEvents();
        Thread.sleep(1500);
        assertFalse(server.eventNames().contains("search"));
    }

}
