/*
 * Tests PermissionsFactory.INSTANCE.hasAllThePermissions while Build.VERSION.SDK_INT is rewritten
 * through reflection. Grants build up over the single test, so each step inherits the permissions
 * granted in the steps before it. The @After method puts the original SDK value back.
 */
package com.galrera.listening.mainscreen.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionsFactoryTest {

    /**
     * Captured when the test instance is built, before the test method rewrites SDK_INT, so
     * restoreSdk can put the real value back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // SDK_INT is a static field. Without this reset, every later test in the same run would
        // see the rewritten version.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** From Android 13 audio plus both Bluetooth permissions are needed; on 12 storage plus Bluetooth; up to 11 storage alone. */
    @Test
    public void neededPermissionsFollowTheAndroidVersion() {
        Application app = RuntimeEnvironment.getApplication();

        // The first block runs at the SDK the runner was configured with. There, audio permission
        // alone is not enough until both Bluetooth permissions are granted as well.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        assertFalse(PermissionsFactory.INSTANCE.hasAllThePermissions(app));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(PermissionsFactory.INSTANCE.hasAllThePermissions(app));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S);
        // On S, audio and Bluetooth are already granted, yet the result is false until storage
        // permission is added.
        assertFalse(PermissionsFactory.INSTANCE.hasAllThePermissions(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(PermissionsFactory.INSTANCE.hasAllThePermissions(app));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        // On R, Bluetooth is withdrawn and the result stays true, which shows that Bluetooth is
        // not required at that version.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(PermissionsFactory.INSTANCE.hasAllThePermissions(app));
    }
}
