/** Stand-in for the app's own server (not served by any registry): answers config look-ups from a JSON data file and serves a speed-test download. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class AppServer {
    private static final int SPEEDTEST_BYTES = 8 << 20;

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryConfigByKey", ex -> {
            String key = null;
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("key")) key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
            JsonObject all = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject();
            JsonElement answer = key != null && all.has(key) ? all.get(key) : JsonParser.parseString("{\"code\":404,\"msg\":\"unknown key\"}");
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, body.length, out -> out.write(body));
        });
        server.createContext("/m/speedtest", ex -> {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            send(ex, SPEEDTEST_BYTES, out -> {
                byte[] chunk = new byte[64 << 10];
                for (int i = 0; i < SPEEDTEST_BYTES / chunk.length; i++) out.write(chunk);
            });
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private interface Body {
        void write(OutputStream out) throws IOException;
    }

    private static void send(HttpExchange ex, long length, Body body) throws IOException {
        ex.sendResponseHeaders(200, length);
        try (OutputStream out = ex.getResponseBody()) {
            body.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server/config.json"));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
    }
}
