/*
 * Starts an in-process HttpServer on a free loopback port and points the JVM-wide http.proxyHost
 * and http.proxyPort properties at it. That way, plain-HTTP URL connections reach it whatever host
 * they name. One handler serves every path: the configured path gets the given status and body,
 * every other path gets 404, and each path asked for is appended to paths. close stops the server
 * and clears both properties, so later tests are not sent to a stopped port.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A server on 127.0.0.1 that the JVM's proxy settings send every http request to, whatever host
 * the code names. It answers one path with the given status and body, the rest with 404, and
 * records the paths asked for.
 */
public final class ProxyServer implements AutoCloseable {

    /**
     * Synchronized because the handler adds to it on the server's threads while tests may read it.
     */
    public final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public ProxyServer(String path, int status, String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back after start for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            boolean known = exchange.getRequestURI().getPath().equals(path);
            // A length of -1 means no body, while 0 would announce a chunked body of any length,
            // so an empty body is sent as -1.
            exchange.sendResponseHeaders(known ? status : 404, known && bytes.length > 0 ? bytes.length : -1);
            exchange.getResponseBody().write(known ? bytes : new byte[0]);
            exchange.close();
        });
        server.start();
        // Set only after start, so no request is sent to the port before the server accepts.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
