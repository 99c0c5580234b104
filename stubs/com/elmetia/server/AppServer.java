/*
 * Stand-in for the app's server, run in-process by the tests and the example: rewards, the user and
 * the app's icon, on the address that AppConfig.serverUrl names.
 */
package com.elmetia.server;

import com.elmetia.core.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;

public class AppServer {
    private static HttpServer server;
    private static final HashSet<String> rewarded = new HashSet<String>();
    private static int points;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(AppConfig.serverUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        // Each reward id is given once, for 10 points.
        server.createContext("/reward", exchange -> {
            boolean given;
            synchronized (AppServer.class) {
                given = rewarded.add(exchange.getRequestURI().getQuery());
                points += given ? 10 : 0;
            }
            reply(exchange, ("{\"rewarded\":" + given + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/user", exchange -> reply(exchange, ("{\"points\":" + points + "}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icon.png", exchange -> reply(exchange, Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"))));
        server.start();
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
