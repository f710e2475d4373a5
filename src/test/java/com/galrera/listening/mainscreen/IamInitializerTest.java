/*
 * Checks the startup in-app message flow against a local MessageServer. The server serves a
 * temporary folder and requires a user and password. Each test writes an index.json of message
 * descriptors, calls IamInitializer's initIam and then checkForStartupMessage, and then reads
 * either the activity the app starts or the requests the server logged. The LastExecutionTime
 * preference limits how often the index is fetched.
 */
package com.galrera.listening.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;

import com.galrera.listening.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standins.MessageServer;

/**
 * A plain Activity is enough; the tests read what it starts from its shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class IamInitializerTest {

    /**
     * Gives each test a new empty folder, which the server serves as its root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MessageServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MessageServer(folder.getRoot(), MessageServer.USER, MessageServer.PASSWORD);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Points the app's message library at this server with the same credentials.
        server.pointApp(activity, MessageServer.USER, MessageServer.PASSWORD);
    }

    @After
    public void tearDown() {
        // Stops the server so the next test starts its own.
        server.stop();
    }

    /**
     * An empty argument gives an empty descriptor array, that is, an index with no messages.
     */
    private void writeIndex(String descriptors) throws Exception {
        Files.write(new File(folder.getRoot(), "index.json").toPath(),
                ("{\"version\":\"1.0\",\"msg_descriptors\":[" + descriptors + "]}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The appVersionMatches value is a regular expression. The Java literal "4\\\\..*" puts 4\\..*
     * into the JSON, which is read as the regex 4\..*, matching versions that start with "4.".
     */
    private static String descriptor(String file, String appVersion) {
        return "{\"event\":\"OnAppStart\",\"translated\":\"true\",\"expiration\":\"2999/12/31\",\"file\":\"" + file
                + "\",\"platform\":\"android\",\"appVersionMatches\":\"" + appVersion + "\"}";
    }

    /** Runs the main thread until the message screen is started. */
    private Intent awaitMessageScreen() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept on the same
        // poll that finds it.
        Await.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** On start the message index is fetched with the credentials and the page shown in the message screen. */
    @Test
    public void startupMessageIsFetchedAndShown() throws Exception {
        writeIndex(descriptor("welcome.html", "4\\\\..*"));

        new IamInitializer(activity).initIam().checkForStartupMessage();

        Intent started = awaitMessageScreen();
        assertEquals("com.galrera.inappmessaginglib.privateimpl.view.WebViewActivity", started.getComponent().getClassName());
        // The page URL joins the base URL, "/play/", the file name with a language suffix, and its
        // extension. Under the default locale this gives welcome_en.html.
        assertEquals(server.baseUrl() + "/play/welcome_en.html", started.getStringExtra("serverUrl"));
        assertEquals(MessageServer.USER, started.getStringExtra("serverUserName"));
    }

    /** The message matching this app version is chosen, in the page of the user's language. */
    @Test
    @Config(qualifiers = "fr")
    public void messageIsChosenByAppVersionAndLocale() throws Exception {
        // Only news.html is shown, so the app's version matches 4\.0\..* and not 3\..*.
        writeIndex(descriptor("old.html", "3\\\\..*") + "," + descriptor("news.html", "4\\\\.0\\\\..*"));

        new IamInitializer(activity).initIam().checkForStartupMessage();

        Intent started = awaitMessageScreen();
        // The fr qualifier changes the suffix to _fr.
        assertEquals(server.baseUrl() + "/play/news_fr.html", started.getStringExtra("serverUrl"));
    }

    /** The index is asked for at most once in 12 hours. */
    @Test
    public void indexIsFetchedAtMostEvery12Hours() throws Exception {
        writeIndex("");

        new IamInitializer(activity).initIam().checkForStartupMessage();
        SharedPreferences iam = activity.getSharedPreferences("IAM_Library_Preferences", Context.MODE_PRIVATE);
        // Waits for both the request and the stored time, so the second start sees a recent fetch.
        Await.until(() -> server.requests().size() == 1 && iam.getLong("LastExecutionTime", 0) != 0);
        new IamInitializer(activity).initIam().checkForStartupMessage();
        // The pause and the looper idle give any second fetch time to reach the server before the
        // count is checked.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requests().size());

        // The last fetch 12 hours and a minute ago: the next start asks again.
        iam.edit().putLong("LastExecutionTime", System.currentTimeMillis() - (12 * 60 + 1) * 60_000L).commit();
        // The stored time is now 721 minutes (43,260,000 ms) back, one minute past 720.
        new IamInitializer(activity).initIam().checkForStartupMessage();
        Await.until(() -> server.requests().size() == 2);
    }

    /** A message file name with more dots keeps them all; only the last one starts the extension. */
    @Test
    public void dottedFileNameKeepsItsNameInThePageUrl() throws Exception {
        writeIndex(descriptor("welcome.v2.html", "4\\\\..*"));

        new IamInitializer(activity).initIam().checkForStartupMessage();

        // The language suffix goes before the last dot only: welcome.v2.html becomes
        // welcome.v2_en.html.
        assertEquals(server.baseUrl() + "/play/welcome.v2_en.html", awaitMessageScreen().getStringExtra("serverUrl"));
    }
}
