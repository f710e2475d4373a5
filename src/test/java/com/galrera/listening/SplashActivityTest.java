/*
 * Checks where the launch screen sends the user. Each test builds SplashActivity through its full
 * setup and reads the class name of the activity it started next. With no saved state it opens the
 * welcome tour. With the welcome flag cleared, a previous version stored and a preset file
 * present, it opens the main screen.
 */
package com.galrera.listening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.preference.PreferenceManager;

import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Setup runs create, start and resume, so the splash has already routed at launch. It must
     * also have finished itself rather than stay under the next screen.
     */
    private static String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** A first start opens the welcome tour. */
    @Test
    public void firstRunOpensWelcome() {
        assertEquals(WelcomeActivity.class.getName(), nextScreen());
    }

    /** Once welcome, presets and the analytics choice are behind the user, the main screen opens. */
    @Test
    public void laterRunOpensMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("show_welcome_v2", false)
                .putString("previous_app_version", "4.0.1.5")
                .commit();
        // createNewFile returns false if the file already exists, which would fail this assertion.
        assertTrue(new File(app.getExternalFilesDir(null), "Presets-3.0.1.json").createNewFile());

        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
