package com.pelnera.platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's servers (passport login verify, pay create order, tracking), which
 * can't be had here: a small HTTP server on 127.0.0.1, at the paths the app's settings name, that
 * computes each answer from the request. Login verify gives the same open_id for the same channel
 * account and a new token each time; create order gives a new payplat_order_id to an open_id that
 * logged in, for money above 0; both answer an errorReport otherwise. Tracking answers 200 and keeps
 * the report only when its sign is the MD5 of the sorted query, values decoded, with the signing key
 * appended.
 */
public class PlatformServer {

    public static final String LOGIN_VERIFY = "/passport/login_verify";
    public static final String CREATE_ORDER = "/pay/create_order";
    public static final String TRACKING = "/tracking";

    private static PlatformServer running;

    public final List<Map<String, String>> trackingReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final Map<String, String> openIds = new ConcurrentHashMap<>();
    private final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
    private final String signKey;

    /**
     * Starts the server once per process; later calls get the running one.
     */
    public static synchronized PlatformServer start(int port, String signKey) throws IOException {
        if (running == null) {
            running = new PlatformServer(port, signKey);
        }
        return running;
    }

    private PlatformServer(int port, String signKey) throws IOException {
        this.signKey = signKey;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(LOGIN_VERIFY, exchange -> answer(exchange, this::loginVerify));
        server.createContext(CREATE_ORDER, exchange -> answer(exchange, this::createOrder));
        server.createContext(TRACKING, this::tracking);
        server.start();
    }

    private JSONObject loginVerify(JSONObject request) throws JSONException {
        String channelOpenId = text(request, "openid");
        if (channelOpenId.isEmpty() || text(request, "access_token").isEmpty()) {
            return errorReport("openid and access_token are required");
        }
        String openId = openIds.computeIfAbsent(channelOpenId, account -> UUID.randomUUID().toString());
        loggedIn.add(openId);
        return new JSONObject().put("code", 0).put("msg", "ok").put("open_id", openId)
                .put("token", UUID.randomUUID().toString()).put("extend", "");
    }

    private JSONObject createOrder(JSONObject request) throws JSONException {
        String openId = text(request, "openid");
        double money;
        try {
            money = Double.parseDouble(text(request, "money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (!loggedIn.contains(openId)) {
            return errorReport("open_id is not logged in");
        }
        if (!(money > 0)) {
            return errorReport("money must be above 0");
        }
        String orderId = UUID.randomUUID().toString().replace("-", "");
        return new JSONObject().put("payplat_order_id", orderId).put("order_sign", md5(orderId + money + signKey));
    }

    private void tracking(HttpExchange exchange) throws IOException {
        Map<String, String> report = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            report.put(equals < 0 ? pair : pair.substring(0, equals),
                    equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        String sign = report.remove("sign");
        StringBuilder sorted = new StringBuilder();
        for (Map.Entry<String, String> entry : report.entrySet()) {
            sorted.append(sorted.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        boolean signed = sign != null && sign.equals(md5(sorted + signKey));
        if (signed) {
            trackingReports.add(report);
        }
        send(exchange, signed ? 200 : 403, signed ? "ok" : "bad sign");
    }

    private static JSONObject body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        try {
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String text(JSONObject request, String key) {
        return request.isNull(key) ? "" : request.optString(key);
    }

    private static JSONObject errorReport(String message) throws JSONException {
        return new JSONObject().put("errorReport", new JSONObject().put("error_msg", message));
    }

    private interface Answer {
        JSONObject to(JSONObject request) throws JSONException;
    }

    private static void answer(HttpExchange exchange, Answer answer) throws IOException {
        JSONObject json;
        try {
            json = answer.to(body(exchange));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, json.toString());
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
