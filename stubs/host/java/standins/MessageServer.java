package standins;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the in-app message server: an HTTP server on 127.0.0.1 with Basic auth that serves
 * the files of a folder (the message index index.json and the message pages) under
 * /inappmsgserver/play/. The app reaches it through the message library's LOCAL environment, which
 * its settings select ({@link #pointApp}).
 */
public final class MessageServer {

    public static final String USER = "standin";
    public static final String PASSWORD = "messages";
    private static final String PREFIX = "/inappmsgserver/";

    private final HttpServer server;
    private final File root;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Serves root's files (index.json, pages) as the app id "play"'s folder. */
    public MessageServer(File root, String user, String password) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this::handle).setAuthenticator(new BasicAuthenticator("messages") {
            @Override
            public boolean checkCredentials(String u, String p) {
                return user.equals(u) && password.equals(p);
            }
        });
        server.start();
    }

    /** Base URL of the environment, to which the library adds the app id folder. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/inappmsgserver";
    }

    /** Paths asked for so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Writes the app's settings that select the LOCAL message environment at this server. */
    public void pointApp(Context context, String user, String password) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("iam_local_url", baseUrl())
                .putString("iam_local_username", user)
                .putString("iam_local_password", password)
                .apply();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        // "/inappmsgserver/play/index.json" -> "index.json"
        String rest = path.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        File file = slash < 0 ? null : new File(root, rest.substring(slash + 1));
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().add("Content-Type", file.getName().endsWith(".json") ? "application/json" : "text/html");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
