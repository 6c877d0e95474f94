// Stand-in for bait's backend (its real server can't be had): a small HTTP server on 127.0.0.1 that
// answers each URL the app calls at its BuildConfig path. Its state lives in memory, seeded from
// stubs/bait-data.json; every reply is computed from the request and that state.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;
import com.jaldalio.bait.MCrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class Backend {
    /** One call of the app: computes the reply from the request and the state. */
    public interface Call {
        JSONObject answer(Request request) throws JSONException;
    }

    public static final String SESSION_EXPIRED = "Error! 02a";
    public static final Path FILES = Paths.get(System.getProperty("bait.stubs", "stubs"));

    private final HttpServer server;
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, String> files = new HashMap<>();
    public final JSONObject data;
    public final List<JSONObject> members = new ArrayList<>();
    /** Points ledger rows: idmember, tanggal, deskripsi, poin_plus, poin_minus. */
    public final List<JSONObject> ledger = new ArrayList<>();
    /** "idmember:berita:id" or "idmember:video:id" once that member has viewed it. */
    public final Set<String> viewed = new HashSet<>();
    /** Comments by "berita:id" or "video:id": id, nama, waktu, komen. */
    public final Map<String, List<JSONObject>> comments = new HashMap<>();
    /**
     * Notifications: id, idmember ("" for every member), jenis ("poin" or "umum"), kode (the
     * withdrawal's id for "poin"), pesan, detail, nominal, proses, tanggal, lihat ("0" or "1").
     */
    public final List<JSONObject> notifications = new ArrayList<>();
    /**
     * Withdrawals and gift redemptions: id, idmember, jenis (DANA, GOPAY, LINKAJA, OVO, PULSA, BANK,
     * BARANG), tujuan, nominal, poin, status, keterangan, alasan, tanggal.
     */
    public final List<JSONObject> withdrawals = new ArrayList<>();
    private int nextId = 1000;

    public static Backend start() throws IOException, JSONException {
        return new Backend(BuildConfig.BACKEND_PORT);
    }

    public Backend(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(FILES.resolve("bait-data.json")), StandardCharsets.UTF_8));
        copy("members", members);
        copy("ledger", ledger);
        copy("notifications", notifications);
        copy("withdrawals", withdrawals);
        HomeCalls.register(this);
        MemberCalls.register(this);
        ArticleCalls.register(this);
        VideoCalls.register(this);
        PointCalls.register(this);
        NotifCalls.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    private void copy(String name, List<JSONObject> into) throws JSONException {
        JSONArray rows = data.getJSONArray(name);
        for (int i = 0; i < rows.length(); i++) {
            into.add(rows.getJSONObject(i));
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers the call at BuildConfig.api_url (api) or api_url_apps (apps) plus path. */
    public void on(String base, String path, Call call) {
        calls.put("/" + base + "/" + path, call);
    }

    /** Serves the placeholder file under stubs/files at base/prefix + each name of the data. */
    public void serve(String base, String prefix, String placeholder) {
        files.put("/" + base + "/" + prefix, placeholder);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    public static JSONObject success(String success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("message", message);
    }

    /** The member named by the key "page###idmember###session", or null. */
    public JSONObject member(Request request) throws JSONException {
        String[] key = request.text("key").split("###");
        if (key.length != 3 || !key[0].equals(BuildConfig.page)) {
            return null;
        }
        for (JSONObject member : members) {
            if (member.getString("idmember").equals(key[1]) && key[2].equals(member.optString("session", null))) {
                return member;
            }
        }
        return null;
    }

    public JSONObject memberByEmail(String email) throws JSONException {
        for (JSONObject member : members) {
            if (member.getString("email").equalsIgnoreCase(email.trim())) {
                return member;
            }
        }
        return null;
    }

    /** The member's points: all plus rows less all minus rows of the ledger. */
    public int balance(JSONObject member) throws JSONException {
        int balance = 0;
        for (JSONObject row : ledger) {
            if (row.getString("idmember").equals(member.getString("idmember"))) {
                balance += row.getInt("poin_plus") - row.getInt("poin_minus");
            }
        }
        return balance;
    }

    public void addPoints(JSONObject member, String deskripsi, int plus, int minus) throws JSONException {
        ledger.add(new JSONObject().put("idmember", member.getString("idmember")).put("tanggal", now())
                .put("deskripsi", deskripsi).put("poin_plus", plus).put("poin_minus", minus));
    }

    /** The rows from the request's awal on, as many as its data asks for. */
    public static JSONArray page(List<JSONObject> rows, Request request) {
        JSONArray page = new JSONArray();
        int from = Integer.parseInt(request.plain("awal"));
        for (int i = from; i < Math.min(rows.size(), from + Integer.parseInt(request.plain("data"))); i++) {
            page.put(rows.get(i));
        }
        return page;
    }

    /** The seed's array of that name, or the object of that id in it. */
    public JSONArray list(String name) throws JSONException {
        return data.getJSONArray(name);
    }

    public JSONObject find(String name, String field, String value) throws JSONException {
        JSONArray rows = list(name);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(field).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        String type = "application/json";
        try {
            Call call = calls.get(path);
            if (call != null) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String query = exchange.getRequestURI().getRawQuery();
                JSONObject reply;
                synchronized (this) {
                    reply = call.answer(new Request(form.isEmpty() && query != null ? query : form));
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                body = file(path);
                type = "application/octet-stream";
                if (body == null) {
                    code = 404;
                    body = "{}".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException | RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] file(String path) throws IOException {
        int slash = path.lastIndexOf('/') + 1;
        String placeholder = files.get(path.substring(0, slash));
        String name = path.substring(slash);
        if (placeholder == null || name.isEmpty() || !data.toString().contains("\"" + name + "\"")) {
            return null;
        }
        return Files.readAllBytes(FILES.resolve("files").resolve(placeholder));
    }

    /** The form pairs of one request; text() reads a value the app sent through MCrypt. */
    public static class Request {
        private final Map<String, String> params = new HashMap<>();

        Request(String form) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** The value as sent, "" when absent. */
        public String plain(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The value decrypted where the app encrypted it, else as sent. */
        public String text(String name) {
            String value = plain(name);
            if (value.matches("([0-9a-f]{32})+")) {
                try {
                    return MCrypt.decrypt(value);
                } catch (IllegalArgumentException notEncrypted) {
                    return value;
                }
            }
            return value;
        }
    }
}
