package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's ad API, which can't be had: an HTTP server on this machine. It answers
 * GET /advertisment?channel_id=N from ads.json in its folder (status 1 with the channel's ads, 0
 * for a channel without ads), serves the media under media/, and refuses any other request.
 */
public final class AdServer {

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        JsonObject ads = new JsonParser().parse(Files.readString(folder.resolve("ads.json"))
                .replace("{base}", base)).getAsJsonObject();
        server.createContext("/advertisment", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (!exchange.getRequestURI().getPath().equals("/advertisment")
                    || query == null || !query.matches("channel_id=\\d+")) {
                send(exchange, 404, new byte[0]);
                return;
            }
            JsonArray channelAds = ads.getAsJsonArray(query.substring("channel_id=".length()));
            JsonObject body = new JsonObject();
            body.addProperty("status", channelAds == null ? 0 : 1);
            body.add("advertisements", channelAds == null ? new JsonArray() : channelAds);
            send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/media/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(folder.resolve("media")) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("adv.port", "8089"));
        start(port, Paths.get("stubs", "adserver"));
        System.out.println("Ad server on http://localhost:" + port + "/");
    }
}
