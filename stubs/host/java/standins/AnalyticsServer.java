package standins;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MPConfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the Mixpanel ingestion API: an HTTP server on 127.0.0.1 that takes the SDK's
 * POST /track/ and /engage/ batches (form field "data": a JSON array of records, plain or base64),
 * keeps the records it received and answers "1" as the service does. The SDK is pointed at it
 * with its own server URL setting ({@link #pointApp}).
 */
public final class AnalyticsServer {

    private final HttpServer server;
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> profiles = new ArrayList<>();

    public AnalyticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/track/", exchange -> take(exchange, events));
        server.createContext("/engage/", exchange -> take(exchange, profiles));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Event records received so far, oldest first. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    /** Names of the events received so far, oldest first. */
    public synchronized List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : events) {
            names.add(event.optString("event"));
        }
        return names;
    }

    /** Points the SDK's endpoints (its own server URL setting) at this server. */
    public void pointApp(Context context) {
        MPConfig.getInstance(context).setServerURL(url());
    }

    private void take(HttpExchange exchange, List<JSONObject> into) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String answer = "1";
        try {
            JSONArray records = new JSONArray(formField(body, "data"));
            synchronized (this) {
                for (int i = 0; i < records.length(); i++) {
                    into.add(records.getJSONObject(i));
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            answer = "0";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                return value.startsWith("[") ? value : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no " + name);
    }
}
