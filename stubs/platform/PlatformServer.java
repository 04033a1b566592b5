/*
 * The players handler is synchronized, so the shared players map and lastId counter change one
 * request at a time. A sign-up for a known username merges the posted fields into the existing
 * entry and keeps its playerId. A sign-in answers with a one-element JSON array in which
 * playerMobile is copied to playerPhone, or with 404 and "[]". json writes every requested key and
 * uses an empty string for any key that is missing.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the platform's server, so that the app runs on this machine: JDK only, players kept
 * in memory. It serves only what the app calls, under /v1:
 * POST /players (sign up and edit profile), POST /players/{username} (sign in, the player when its
 * playerPassword matches) and GET /tournaments, the JSON array of the file that it is started with.
 * Start: java stubs/platform/PlatformServer.java 18080 stubs/tournaments.json
 */
public class PlatformServer {
    /** Players by PubG username, each the form fields last posted for it plus its playerId. */
    public final Map<String, Map<String, String>> players = new LinkedHashMap<>();
    final HttpServer server;
    final byte[] tournaments;
    int lastId;

    public PlatformServer(int port, Path tournamentsFile) throws IOException {
        tournaments = Files.readAllBytes(tournamentsFile);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/v1/players", this::players);
        server.createContext("/v1/tournaments", exchange -> answer(exchange, 200, tournaments));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new PlatformServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Platform server stand-in on http://localhost:" + args[0] + "/v1");
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void players(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (exchange.getRequestMethod().equals("POST") && path.equals("/v1/players")) {
            String username = form.get("playerPubGUsername");
            if (username == null || username.isEmpty()) {
                answer(exchange, 400, "{\"error\":\"playerPubGUsername is required\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> player = players.get(username);
            if (player == null) {
                player = new HashMap<>();
                player.put("playerId", String.valueOf(++lastId));
                players.put(username, player);
            }
            player.putAll(form);
            answer(exchange, 200, json(player, "playerId", "playerName", "playerMobile", "playerPubGUsername",
                    "playerPubGUserId", "playerPaytmId"));
        } else if (exchange.getRequestMethod().equals("POST") && path.startsWith("/v1/players/")) {
            Map<String, String> player = players.get(URLDecoder.decode(path.substring("/v1/players/".length()), "UTF-8"));
            String password = form.get("playerPassword");
            if (player == null || password == null || !password.equals(player.get("playerPassword"))) {
                answer(exchange, 404, "[]".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> found = new HashMap<>(player);
            found.put("playerPhone", player.get("playerMobile"));
            String object = new String(json(found, "playerId", "playerName", "playerPubGUsername", "playerPhone",
                    "playerEmail", "playerPaytmId", "playerImage"), StandardCharsets.UTF_8);
            answer(exchange, 200, ("[" + object + "]").getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    static byte[] json(Map<String, String> values, String... keys) {
        StringBuilder json = new StringBuilder("{");
        for (String key : keys) {
            String value = values.get(key) == null ? "" : values.get(key);
            json.append(json.length() > 1 ? "," : "").append('"').append(key).append("\":\"");
            for (char c : value.toCharArray()) {
                json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            json.append('"');
        }
        return json.append('}').toString().getBytes(StandardCharsets.UTF_8);
    }

    static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
