/*
 * Stand-in for the game's servers (sdk.gamecenter.example, sdk.platform.example,
 * sdk.report.example, sdk.stats.example), which are not here: http on 127.0.0.1:80 and https on
 * 127.0.0.1:443 with the certificate in the trust store the JVM is given. The JVM finds it through
 * -Djdk.net.hosts.file. Its answers come from the request and the accounts file named by
 * -Dstubs.accounts; every request is printed and kept in received.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GameServer {

    /** Game coins per yuan. */
    static final int RATE = 10;

    /** Every request, as "scheme://host _c.f params". */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Integer> orders = new HashMap<>();
    private static boolean started;

    /** One line of the accounts file. */
    static final class Account {
        String uid;
        int age;
        String login;
        String order;
        int remain;
        int limit;
        String over;
        int balance;
        String yyb;
        int played;
    }

    private GameServer() {
    }

    /** Starts the server once; each call reloads the accounts and forgets the orders. */
    public static synchronized void start() throws Exception {
        accounts.clear();
        orders.clear();
        received.clear();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.accounts")))) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 8 || f[0].startsWith("#")) {
                continue;
            }
            Account a = new Account();
            a.uid = f[0];
            a.age = Integer.parseInt(f[1]);
            a.login = f[2];
            a.order = f[3];
            a.remain = Integer.parseInt(f[4]);
            a.limit = Integer.parseInt(f[5]);
            a.over = f[6];
            a.yyb = f[7];
            accounts.put(a.uid, a);
        }
        if (started) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", GameServer::handle);
        http.start();

        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", GameServer::handle);
        https.start();
        started = true;
    }

    /** Adds recharged game coins to an account's balance. */
    public static synchronized void credit(String uid, int coins) {
        accounts.get(uid).balance += coins;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String call = query.get("_c") + "." + query.get("_f");
        String scheme = exchange instanceof HttpsExchange ? "https://" : "http://";
        String entry = scheme + exchange.getRequestHeaders().getFirst("Host") + " " + call + " " + params;
        received.add(entry);
        System.out.println("[server] " + entry);
        String answer;
        synchronized (GameServer.class) {
            answer = answer(call, params);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String answer(String call, Map<String, String> p) {
        if (call.startsWith("rpt.")) {
            return "{\"ret\":0,\"msg\":\"ok\"}";
        }
        switch (call) {
            case "Cfg.get":
                return "{\"ret\":0,\"data\":{\"real_switch\":1}}";
            case "login.check": {
                Account a = accounts.get(p.get("uid"));
                if (a == null) {
                    return fail("user_not_found");
                }
                if ("silent".equals(a.login)) {
                    return "";
                }
                if (!"-".equals(a.login)) {
                    return fail(a.login);
                }
                return "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"uni_user_id\":\"uni-" + a.uid + "\",\"user_id\":\"" + a.uid
                        + "\",\"age\":" + a.age + "}}";
            }
            case "pay.order": {
                Account a = byUniId(p.get("uni_user_id"));
                if (a == null) {
                    return fail("user_not_found");
                }
                int amount = Integer.parseInt(p.get("amount"));
                if (!"-".equals(a.order) && amount > a.remain) {
                    return "{\"ret\":1,\"msg\":\"" + a.order + "\",\"data\":{\"remain_amount\":" + a.remain + "}}";
                }
                String orderId = "ord-" + (orders.size() + 1);
                orders.put(orderId, amount);
                return "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"" + orderId + "\",\"amount\":\"" + amount + "\"}}";
            }
            case "pay.yybget": {
                Account a = accounts.get(p.get("openid"));
                if (a == null) {
                    return "{\"ret\":1,\"msg\":\"user_not_found\",\"data\":{}}";
                }
                return "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"balance\":" + a.balance + ",\"rate\":" + RATE + "}}";
            }
            case "pay.yyb": {
                Account a = accounts.get(p.get("openid"));
                Integer amount = orders.get(p.get("order_id"));
                if (a == null || amount == null) {
                    return "{\"ret\":1,\"msg\":\"unknown order\"}";
                }
                if (!"-".equals(a.yyb)) {
                    return "{\"ret\":" + a.yyb + ",\"msg\":\"登录态失效\"}";
                }
                if (a.balance < amount * RATE) {
                    return "{\"ret\":1004,\"msg\":\"余额不足\"}";
                }
                a.balance -= amount * RATE;
                return "{\"ret\":0,\"msg\":\"ok\"}";
            }
            case "User.rptOnline": {
                Account a = byUniId(p.get("uni_user_id"));
                if (a == null) {
                    return fail("user_not_found");
                }
                a.played += Integer.parseInt(p.get("addtime"));
                if (a.limit > 0 && a.played > a.limit) {
                    return fail(a.over);
                }
                return "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"remain_time_today\":" + Math.max(a.limit - a.played, 0) + "}}";
            }
            default:
                return fail("unknown call " + call);
        }
    }

    private static Account byUniId(String uniUserId) {
        return uniUserId == null ? null : accounts.get(uniUserId.replaceFirst("^uni-", ""));
    }

    private static String fail(String code) {
        return "{\"ret\":1,\"msg\":\"" + code + "\"}";
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
