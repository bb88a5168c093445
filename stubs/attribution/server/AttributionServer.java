// Stand-in for the SDK's server (outside code), written from its callers: an HTTP server on the loopback address.
package attribution.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ir.dorravo.internal.init.InitProvider;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GET /deeplink?token=T answers the deeplink that deeplinks maps T to (HTTP 404 for an unknown token);
 * POST /messages keeps the parcel's body in parcels, or answers refuseWith when that is not 0.
 */
public final class AttributionServer {
    public final Map<String, String> deeplinks = new ConcurrentHashMap<>();
    public final List<String> parcels = new CopyOnWriteArrayList<>();
    public volatile int refuseWith;
    private final HttpServer http;

    public AttributionServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/deeplink", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String token = query != null && query.startsWith("token=")
                    ? URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8) : null;
            String deeplink = token != null ? deeplinks.get(token) : null;
            answer(exchange, deeplink != null ? 200 : 404, deeplink != null ? deeplink : "unknown token");
        });
        http.createContext("/messages", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int refused = refuseWith;
            if (refused == 0) {
                parcels.add(body);
            }
            answer(exchange, refused == 0 ? 200 : refused, refused == 0 ? "{}" : "refused");
        });
        http.start();
    }

    /** Starts a server and points the SDK's server setting at it, as the app's host does before the SDK starts. */
    public static AttributionServer startForSdk() throws IOException {
        AttributionServer server = new AttributionServer();
        System.setProperty(InitProvider.SERVER_SETTING, server.url());
        return server;
    }

    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
