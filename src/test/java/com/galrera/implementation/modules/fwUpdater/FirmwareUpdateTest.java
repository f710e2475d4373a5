/*
 * Robolectric tests of the firmware updater against HeadphonesStandIn headsets and a local
 * FirmwareServer, which is started before each test and stopped after it. Each test first readies
 * a device through a scan and start. It then drives the device's FirmwareUpdater either with a
 * downloader pointed at a pack on the server or with a local file. Finally it checks the recorded
 * listener calls for success, progress or the error type.
 */
package com.galrera.implementation.modules.fwUpdater;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.ApolloDeviceListener;
import com.galrera.interfaces.DenaliDeviceListener;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.VanHalenDeviceListener;
import com.galrera.serverFirmwareUpdate.implementation.mgr.FwDownloadMgrImp;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import standins.FirmwareServer;
import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class FirmwareUpdateTest {

    // A new server is started for each test, so state from one update does not carry into the
    // next.
    private FirmwareServer server;

    @Before
    public void setUp() throws Exception {
        server = FirmwareServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Attaches the headphones, finds and readies them as the app does. */
    private ShureListeningDevice ready(HeadphonesStandIn.Model model, String available, Class<?> listenerType) {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), model);
        Headphones.Calls discovery = new Headphones.Calls();
        Headphones.discover(discovery);
        // The name of the availability callback selects the device of the expected kind from the
        // discovery record.
        ShureListeningDevice device = (ShureListeningDevice) discovery.last(available);
        Headphones.start(device, listenerType);
        return device;
    }

    /** Starts the device's updater on the pack as the app's server update does. */
    private Headphones.Calls startUpdate(FirmwareUpdater updater, String pack) {
        FwDownloader downloader = new FwDownloadMgrImp().getDownloader(RuntimeEnvironment.getApplication());
        // The pack URL is the server's base URL plus the pack name, with the server's fixed user
        // and password.
        downloader.setConfig(new FwDownloader.Config(server.url() + "/" + pack, FirmwareServer.USER, FirmwareServer.PASSWORD));
        Headphones.Calls calls = new Headphones.Calls();
        updater.RegisterListener(calls.listener(FirmwareUpdater.Listener.class));
        // The listener is registered before Start, so no early progress or error call is missed.
        updater.Start(downloader);
        return calls;
    }

    @Test
    public void serverUpdateOfGaiaV2HeadsetEndsWithNewVersion() {
        ShureListeningDevice device = ready(HeadphonesStandIn.Model.A50, "onDenaliDeviceAvailable", DenaliDeviceListener.class);
        assertEquals("2.1.0", device.GetFirmwareVersion());

        Headphones.Calls update = startUpdate(device.GetFirmwareUpdater(), "A50_2.1.10.pack");

        Await.until(() -> update.find("onSuccess") != null);
        // onSuccess may arrive before the device reports its new version, so the version is polled
        // separately.
        Await.until(() -> "2.1.10".equals(device.GetFirmwareVersion()));
        // Progress is a double, so the final value of 100 is compared with a small tolerance.
        assertEquals(100.0, (double) update.last("onTransferProgress"), 0.001);
        device.Stop();
    }

    @Test
    public void serverUpdateOfGaiaV3HeadsetEndsWithNewVersion() {
        ShureListeningDevice device = ready(HeadphonesStandIn.Model.A50_GEN2, "onVanHalenDeviceAvailable", VanHalenDeviceListener.class);

        Headphones.Calls update = startUpdate(device.GetFirmwareUpdater(), "A50G2_1.5.0.pack");

        Await.until(() -> update.find("onSuccess") != null);
        Await.until(() -> "1.5.0".equals(device.GetFirmwareVersion()));
        device.Stop();
    }

    @Test
    public void localUpdateWithUpperCaseExtensionReportsBadFile() {
        ShureListeningDevice device = ready(HeadphonesStandIn.Model.A50_GEN2, "onVanHalenDeviceAvailable", VanHalenDeviceListener.class);
        FirmwareUpdater updater = device.GetFirmwareUpdater();
        Headphones.Calls update = new Headphones.Calls();
        updater.RegisterListener(update.listener(FirmwareUpdater.Listener.class));

        // An upper-case .PACK name is expected to end in BAD_FIRMWARE_FILE.
        updater.Start(new File(RuntimeEnvironment.getApplication().getFilesDir(), "A50G2_1.5.0.PACK"));

        update.await("onError", FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE);
        device.Stop();
    }

    @Test
    public void localUpdateWithUnreadableImageReportsBadFile() {
        ShureListeningDevice device = ready(HeadphonesStandIn.Model.A50_GEN2, "onVanHalenDeviceAvailable", VanHalenDeviceListener.class);
        FirmwareUpdater updater = device.GetFirmwareUpdater();
        Headphones.Calls update = new Headphones.Calls();
        updater.RegisterListener(update.listener(FirmwareUpdater.Listener.class));

        // A .bin path gets the same BAD_FIRMWARE_FILE result.
        updater.Start(new File(RuntimeEnvironment.getApplication().getFilesDir(), "A50G2_1.5.0.bin"));

        update.await("onError", FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE);
        device.Stop();
    }

    @Test
    public void abortStopsTheTransferToTrueWirelessPair() {
        ShureListeningDevice device = ready(HeadphonesStandIn.Model.TW2, "onTw2DeviceAvailable", ApolloDeviceListener.class);
        FirmwareUpdater updater = device.GetFirmwareUpdater();
        Headphones.Calls update = startUpdate(updater, "ATW2_3.1.0.pack");
        // last waits for a first progress call, so the transfer has begun before Abort. The newest
        // such call names the primary unit as its second argument.
        update.last("onTransferProgress");
        assertEquals(FirmwareUpdater.DFU_UNIT.PRIMARY, update.find("onTransferProgress")[2]);

        updater.Abort();

        // IsUpgrading is polled because the updater may still be running when Abort returns.
        Await.until(() -> !updater.IsUpgrading());
        assertNull(update.find("onSuccess"));
        // With no onSuccess, the device must keep the version it had before the update, 3.0.7.
        assertEquals("3.0.7", device.GetFirmwareVersion());
    }

    @Test
    public void failedDownloadKeepsTheEarlierLocalFile() throws Exception {
        ShureListeningDevice device = ready(HeadphonesStandIn.Model.A50_GEN2, "onVanHalenDeviceAvailable", VanHalenDeviceListener.class);
        FirmwareUpdater updater = device.GetFirmwareUpdater();
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "A50G2_1.5.0.PACK");
        // createNewFile must return true, so the file did not exist before and is now an empty
        // file in the app's files directory.
        assertTrue(local.createNewFile());
        Headphones.Calls update = new Headphones.Calls();
        updater.RegisterListener(update.listener(FirmwareUpdater.Listener.class));
        // The empty upper-case .PACK file is rejected first, so the later download fails while a
        // local file is already in place.
        updater.Start(local);
        update.await("onError", FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.BAD_FIRMWARE_FILE);

        // The same updater then tries a server pack, which must end in DOWNLOAD_FAILURE.
        startUpdate(updater, "A50G2_9.9.9.pack").await("onError", FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.DOWNLOAD_FAILURE);

        // The failed download must leave that local file where it was.
        assertTrue(local.exists());
        device.Stop();
    }
}
