/*
 * Stand-in for the framework server's POST /api/yiDunAntiCheat (the maker's backend, which can't be
 * had here). It runs in-process on 127.0.0.1 with a free port, checks the request's SHA256withRSA
 * signature with the public key it is given, reads the YiDun token back and answers from the
 * request alone.
 */
package com.zenvovel.asdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

import org.json.JSONObject;

public class FrameworkServer {

    private final HttpServer server;
    private final PublicKey publicKey;

    public FrameworkServer(PublicKey publicKey) throws IOException {
        this.publicKey = publicKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/yiDunAntiCheat", this::handleYiDunAntiCheat);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handleYiDunAntiCheat(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "method not allowed");
                return;
            }
            if (!verify(body, exchange.getRequestHeaders().getFirst("X-Sign"))) {
                reply(exchange, 401, "signature does not verify");
                return;
            }
            JSONObject params = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String token = params.optString("token");
            if (token.isEmpty()) {
                reply(exchange, 400, "token is missing");
                return;
            }
            params.remove("token");
            JSONObject device = new JSONObject(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8));
            JSONObject result = new JSONObject()
                    .put("app_id", exchange.getRequestHeaders().getFirst("X-App-Id"))
                    .put("device", device)
                    .put("params", params);
            reply(exchange, 200, result.toString());
        } catch (Exception e) {
            reply(exchange, 400, "bad request: " + e.getMessage());
        }
    }

    private boolean verify(byte[] body, String sign) {
        if (sign == null) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            signature.update(body);
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
