/*
 * Opens the end-user licence agreement as a bottom sheet and the licence page as a plain fragment,
 * both on a bare AppCompatActivity. It then checks the URL each WebView last loaded. The EULA's
 * URL comes from a string resource and the licence page's from the app's assets, and that asset is
 * opened to show it exists and has content.
 */
package com.galrera.listening.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.R;
import com.galrera.listening.about.LicenseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/**
 * No MusicTestHost is needed, since no playback is involved.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /** The EULA opens as a sheet on its web page; the licence page comes from the app's assets. */
    @Test
    public void documentsShowTheirPages() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        EULAFragment eula = EULAFragment.Companion.newInstance(activity.getSupportFragmentManager());
        // Runs the main looper so the sheet's dialog is created and its WebView has loaded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView eulaPage = eula.getBottomSheetDialog().findViewById(R.id.webView);
        assertEquals(activity.getString(R.string.eula_link), shadowOf(eulaPage).getLastLoadedUrl());

        // commitNow attaches the fragment at once, so its view can be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LicenseFragment()).commitNow();
        WebView licencePage = activity.findViewById(android.R.id.content).findViewById(R.id.webView);
        String url = shadowOf(licencePage).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/licenses.html", url);
        // The prefix is stripped to give the relative path that AssetManager expects,
        // html/licenses.html.
        try (InputStream page = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // read returns -1 for an empty file, so a positive first byte shows the page has
            // content.
            assertTrue(page.read() > 0);
        }
    }
}
