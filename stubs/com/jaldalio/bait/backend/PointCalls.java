// Part of bait's backend stand-in: the calls of points history, withdrawals, gifts and rewards.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class PointCalls {
    private static final List<String> MONTHS = Arrays.asList("Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli",
            "Agustus", "September", "Oktober", "November", "Desember");

    private PointCalls() {
    }

    static void register(Backend backend) {
        backend.serve("api", BuildConfig.get_imagehadiah, "gift.png");

        // data: "dd Bulan yyyy###dd Bulan yyyy" as the date pickers write it; a blank end is open.
        backend.on("apps", BuildConfig.url_historypoin, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            JSONArray rows = new JSONArray();
            for (JSONObject row : within(backend.ledger, member, request.text("data"))) {
                rows.put(new JSONObject().put("tanggal", row.getString("tanggal")).put("deskripsi", row.getString("deskripsi"))
                        .put("poin_plus", row.getString("poin_plus")).put("poin_minus", row.getString("poin_minus")));
            }
            return Backend.status("Ok", "Ok").put("data", rows);
        });

        backend.on("apps", BuildConfig.url_historipencairan, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            JSONArray rows = new JSONArray();
            for (JSONObject row : within(backend.withdrawals, member, request.text("data"))) {
                rows.put(new JSONObject().put("tanggal", row.getString("tanggal")).put("keterangan", row.getString("keterangan"))
                        .put("status", row.getString("status")).put("poin", row.getString("poin")).put("alasan", row.getString("alasan")));
            }
            return Backend.status("Ok", "Ok").put("data", rows);
        });

        // data: the wallet (DANA, GOPAY, LINK AJA, OVO, PULSA or BANK); an unknown one has no options.
        backend.on("apps", BuildConfig.url_getnominal, request -> {
            if (backend.member(request) == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            JSONArray options = backend.data.getJSONObject("nominal").optJSONArray(request.text("data").trim());
            return Backend.status("Ok", "Ok").put("data", options == null ? new JSONArray() : options);
        });

        // data: points###wallet###nominal, plain or encrypted; the option of that nominal sets the price.
        backend.on("apps", BuildConfig.url_pencairanpoin, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return refused(Backend.SESSION_EXPIRED);
            }
            String[] data = request.text("data").split("###");
            JSONArray options = backend.data.getJSONObject("nominal").optJSONArray(data.length == 3 ? data[1].trim() : "");
            JSONObject option = null;
            for (int i = 0; options != null && i < options.length(); i++) {
                if (options.getJSONObject(i).getString("nominal").equals(data[2].trim())) {
                    option = options.getJSONObject(i);
                }
            }
            if (option == null) {
                return refused("Nominal penukaran tidak tersedia");
            }
            String wallet = data[1].trim();
            String to = wallet.equals("BANK") ? member.getString("namabank") + " " + member.getString("rekening") + " a.n. "
                    + member.getString("atasnama") : member.getString("nohp");
            return take(backend, member, wallet.replace(" ", ""), to, option.getString("nominal"), option.getInt("poin"),
                    "Penukaran poin ke " + wallet);
        });

        backend.on("apps", BuildConfig.url_gethadiah, request -> {
            if (backend.member(request) == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            return Backend.status("Ok", "Ok").put("data", backend.list("gifts"));
        });

        // data: points###GIFT###idbarang###address; lowers the gift's stock.
        backend.on("apps", BuildConfig.url_tukarbarang, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return refused(Backend.SESSION_EXPIRED);
            }
            String[] data = request.text("data").split("###", 4);
            JSONObject gift = data.length == 4 ? backend.find("gifts", "idbarang", data[2].trim()) : null;
            if (gift == null || data[3].trim().isEmpty()) {
                return refused("Barang tidak tersedia");
            }
            if (gift.getInt("stok") < 1) {
                return refused("Stok " + gift.getString("namabarang") + " sudah habis");
            }
            JSONObject reply = take(backend, member, "BARANG", data[3].trim(), gift.getString("nominal"), gift.getInt("poin"),
                    "Penukaran poin dengan " + gift.getString("namabarang"));
            if (reply.getString("status").equals("Ok")) {
                gift.put("stok", String.valueOf(gift.getInt("stok") - 1));
            }
            return reply;
        });

        // winner: last month's winners from the data; current: this moment's ranking of the members
        // by points earned (reward2), referrals (reward1) and points earned by their referrals (reward3).
        backend.on("apps", BuildConfig.url_winner, request -> {
            if (backend.member(request) == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            List<JSONObject> earned = new ArrayList<>();
            List<JSONObject> referrals = new ArrayList<>();
            List<JSONObject> referralPoints = new ArrayList<>();
            for (JSONObject member : backend.members) {
                int count = 0;
                int points = 0;
                for (JSONObject referred : backend.members) {
                    if (referred.getString("ref").equals(member.getString("myref"))) {
                        count++;
                        points += earned(backend, referred);
                    }
                }
                rank(earned, member, earned(backend, member));
                rank(referrals, member, count);
                rank(referralPoints, member, points);
            }
            return Backend.status("Ok", "Ok").put("winner", backend.data.getJSONObject("winners").getJSONArray("winner"))
                    .put("current", new JSONArray().put(new JSONObject().put("reward1", new JSONArray(referrals))
                            .put("reward2", new JSONArray(earned)).put("reward3", new JSONArray(referralPoints))));
        });

        backend.on("apps", BuildConfig.url_aturanmain, request -> {
            if (backend.member(request) == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            return Backend.status("Ok", "Ok").put("data", new JSONArray().put(new JSONObject().put("detail", backend.data.getString("rules"))));
        });
    }

    /** The member's rows whose tanggal (yyyy-MM-dd ...) falls in the range, both ends included. */
    private static List<JSONObject> within(List<JSONObject> rows, JSONObject member, String range) throws JSONException {
        String[] ends = range.split("###", -1);
        String from = day(ends[0], "0000-00-00");
        String to = day(ends.length > 1 ? ends[1] : "", "9999-99-99");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            String date = row.getString("tanggal").substring(0, 10);
            if (row.getString("idmember").equals(member.getString("idmember")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                found.add(row);
            }
        }
        return found;
    }

    /** "05 Maret 2020" as "2020-03-05", or the open end when blank. */
    private static String day(String text, String open) {
        String[] parts = text.trim().split(" ");
        if (parts.length != 3) {
            return open;
        }
        return String.format("%s-%02d-%s", parts[2], MONTHS.indexOf(parts[1]) + 1, parts[0]);
    }

    /** Takes the points for a withdrawal or gift, records it and notifies the member. */
    private static JSONObject take(Backend backend, JSONObject member, String kind, String to, String nominal, int points,
                                   String description) throws JSONException {
        if (backend.balance(member) < points) {
            return refused("Maaf, poin kamu tidak mencukupi untuk penukaran ini");
        }
        String id = backend.newId();
        backend.addPoints(member, description, 0, points);
        backend.withdrawals.add(new JSONObject().put("id", id).put("idmember", member.getString("idmember")).put("jenis", kind)
                .put("tujuan", to).put("nominal", nominal).put("poin", String.valueOf(points)).put("status", "PROSES")
                .put("keterangan", description).put("alasan", "").put("tanggal", Backend.now()));
        backend.notifications.add(new JSONObject().put("id", backend.newId()).put("idmember", member.getString("idmember"))
                .put("jenis", "poin").put("kode", id).put("pesan", description + " sedang diproses").put("detail", description)
                .put("nominal", nominal).put("proses", "PROSES").put("tanggal", Backend.now()).put("lihat", "0"));
        return Backend.status("Ok", description + " sedang diproses").put("nominal", nominal);
    }

    private static JSONObject refused(String message) throws JSONException {
        return Backend.status("Error", message).put("nominal", "0");
    }

    private static int earned(Backend backend, JSONObject member) throws JSONException {
        int points = 0;
        for (JSONObject row : backend.ledger) {
            if (row.getString("idmember").equals(member.getString("idmember"))) {
                points += row.getInt("poin_plus");
            }
        }
        return points;
    }

    /** Puts the member into the ranking, highest jumlah first; members with none are left out. */
    private static void rank(List<JSONObject> ranking, JSONObject member, int amount) throws JSONException {
        int at = 0;
        while (at < ranking.size() && ranking.get(at).getInt("jumlah") >= amount) {
            at++;
        }
        if (amount > 0) {
            ranking.add(at, new JSONObject().put("nama", member.getString("nama")).put("jumlah", String.valueOf(amount)));
        }
    }
}
