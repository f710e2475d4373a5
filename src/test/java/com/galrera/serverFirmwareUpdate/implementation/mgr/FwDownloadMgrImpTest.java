/*
 * Runs the firmware manifest checker against a local FirmwareServer that is started before each
 * test and stopped after it. check() registers a listener that puts either the manifest list or
 * the error into a queue, then starts a manual check of Updates.xml. Each test waits up to ten
 * seconds on that queue for the listener's call, since the queue is filled from the listener.
 */
package com.galrera.serverFirmwareUpdate.implementation.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standins.FirmwareServer;

@RunWith(RobolectricTestRunner.class)
public class FwDownloadMgrImpTest {

    private FirmwareServer server;
    /**
     * Holds what the listener reports. add throws IllegalStateException once four items are
     * waiting, well above the one result a check gives.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        // A new server per test means no state carries from one test to the next.
        server = FirmwareServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FwManifestChecker check(String password) {
        FwManifestChecker checker = new FwDownloadMgrImp().getChecker(RuntimeEnvironment.getApplication());
        checker.registerListener(new FwManifestChecker.Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(List<FwManifestChecker.ManifestData> resultData) {
                results.add(resultData);
            }

            @Override
            public void onError(FW_CHECK_ERROR error) {
                results.add(error);
            }
        });
        // The manifest URL comes from the server's url(), so it carries whatever port the server
        // got.
        checker.doManualCheck(new FwManifestChecker.Config(server.url() + "/Updates.xml", FirmwareServer.USER, password));
        return checker;
    }

    @Test
    public void manualCheckPicksNewestVersionPerModel() throws Exception {
        FwManifestChecker checker = check(FirmwareServer.PASSWORD);

        // A List on the queue means success. The checker's stored manifest is then looked up per
        // model.
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof List);
        FwManifestChecker.ManifestData a50 = checker.getManifest("A50");
        assertEquals("2.1.10", a50.version);
        assertEquals("A50_2.1.10.pack", a50.updateFile);
    }

    @Test
    public void wrongPasswordIsReportedAsConnectionError() throws Exception {
        check("wrong");

        // A rejected password is expected to surface as eCONNECTION_FAILED and not as an error
        // value of its own.
        assertEquals(FwManifestChecker.Listener.FW_CHECK_ERROR.eCONNECTION_FAILED, results.poll(10, TimeUnit.SECONDS));
    }
}
