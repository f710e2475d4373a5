package standins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the firmware update server: an HTTP server on 127.0.0.1 with Basic auth. It serves
 * the manifest Updates.xml and the firmware packs it lists, from the data under
 * stubs/host/data/firmware-server: each pack "NAME.pack" is zipped on request from the folder
 * packs/NAME (its manifest and images). The app is pointed at it with its own
 * "com.galrera.listening.serverupdate" broadcast ({@link #pointApp}).
 */
public final class FirmwareServer {

    public static final String USER = "standin";
    public static final String PASSWORD = "firmware";

    private final HttpServer server;
    private final File root;

    public FirmwareServer(File root, String user, String password) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle).setAuthenticator(new BasicAuthenticator("firmware") {
            @Override
            public boolean checkCredentials(String u, String p) {
                return user.equals(u) && password.equals(p);
            }
        });
        server.start();
    }

    /** Serves the shipped data with the stand-in's credentials. */
    public static FirmwareServer start() throws IOException {
        return new FirmwareServer(new File(System.getProperty("user.dir"), "stubs/host/data/firmware-server"), USER, PASSWORD);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Starts the server for the start command and points the app at it each time its main screen
     * (which registers the broadcast receiver) comes to the front.
     */
    public static FirmwareServer attach(Application app) throws IOException {
        FirmwareServer server = start();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity.getClass().getSimpleName().equals("MainActivity")) {
                    server.pointApp(app, USER, PASSWORD);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return server;
    }

    /** Sends the app's server-override broadcast with this server's URL and the given credentials. */
    public void pointApp(Context context, String user, String password) {
        Intent intent = new Intent("com.galrera.listening.serverupdate");
        intent.setPackage(context.getPackageName());
        intent.putExtra("server_url", url());
        intent.putExtra("server_update_username", user);
        intent.putExtra("server_update_password", password);
        context.sendBroadcast(intent);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body = null;
        if (name.equals("Updates.xml")) {
            body = Files.readAllBytes(new File(root, name).toPath());
        } else if (name.endsWith(".pack")) {
            File folder = new File(root, "packs/" + name.substring(0, name.length() - ".pack".length()));
            if (folder.isDirectory()) {
                body = zip(folder);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            // A fixed length, so the client sees Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : folder.listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
