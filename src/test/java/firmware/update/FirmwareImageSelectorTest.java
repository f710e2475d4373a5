/*
 * Checks which image FirmwareImageSelector takes out of a firmware pack for a device. select()
 * zips the files of the firmware server's A50_2.1.10 pack folder into a temporary .pack file and
 * builds a device with the given DCID and language pack version. It returns the file
 * unpackAndSelect picks, or null.
 */
package firmware.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galrera.implementation.models.Aonic50.Aonic50BTDevice;
import com.galrera.implementation.utils.ShureLdcConsts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FirmwareImageSelectorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Unpacks the firmware server's A50 pack for a device of that DCID and language pack. */
    private File select(String dcid, String langPackVersion) throws IOException {
        // newFolder gives each call its own folder, so two selects in one test do not write over
        // each other's pack.
        File pack = new File(folder.newFolder(), "A50_2.1.10.pack");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
            // The path is relative, so the test must run from the project root; if the folder is
            // absent, listFiles returns null and the loop throws.
            for (File file : new File("stubs/host/data/firmware-server/packs/A50_2.1.10").listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
            }
        }
        // Only the DCID matters here, so every other constructor argument is null.
        Aonic50BTDevice device = new Aonic50BTDevice(UUID.fromString(dcid), null, null, null, null, null);
        device.langPackVersion = langPackVersion;
        return new FirmwareImageSelector(device, RuntimeEnvironment.getApplication()).unpackAndSelect(pack);
    }

    @Test
    public void sameLanguagePackGetsApplicationImageOtherwiseFullImage() throws IOException {
        assertEquals("A50_app.bin", select(ShureLdcConsts.AONIC50_DCID_STR, "1.4.2.3").getName());
        assertEquals("A50_full.bin", select(ShureLdcConsts.AONIC50_DCID_STR, "1.3.9.3").getName());
    }

    @Test
    public void packForAnotherModelGivesNoImage() throws IOException {
        // A device with another model's DCID gets null, even with the same language pack version.
        assertNull(select(ShureLdcConsts.AONIC40_DCID_STR, "1.4.2.3"));
    }
}
