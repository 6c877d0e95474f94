// Part of bait's backend stand-in: the calls of notifications and withdrawal results.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NotifCalls {
    private NotifCalls() {
    }

    static void register(Backend backend) throws JSONException {
        // A general notice reaches every member as a notification of their own, read and deleted
        // by each member apart.
        JSONArray notices = backend.list("notices");
        for (JSONObject member : backend.members) {
            for (int i = 0; i < notices.length(); i++) {
                JSONObject notice = notices.getJSONObject(i);
                backend.notifications.add(new JSONObject().put("id", backend.newId()).put("idmember", member.getString("idmember"))
                        .put("jenis", "umum").put("kode", notice.getString("id")).put("pesan", notice.getString("pesan"))
                        .put("detail", notice.getString("detail")).put("nominal", "0").put("proses", "")
                        .put("tanggal", notice.getString("tanggal")).put("lihat", "0"));
            }
        }

        backend.on("apps", BuildConfig.url_notif, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject row : backend.notifications) {
                if (row.getString("idmember").equals(member.getString("idmember")) || row.getString("idmember").isEmpty()) {
                    mine.add(row);
                }
            }
            mine.sort(Comparator.comparing((JSONObject row) -> row.optString("tanggal")).reversed());
            return Backend.status("Ok", "Ok").put("data", new JSONArray(mine));
        });

        backend.on("apps", BuildConfig.url_detailnotifumum, request -> {
            JSONObject row = own(backend, request);
            if (row == null) {
                return Backend.status("Error", backend.member(request) == null ? Backend.SESSION_EXPIRED : "Notifikasi tidak ditemukan");
            }
            row.put("lihat", "1");
            return Backend.status("Ok", "Ok");
        });

        backend.on("apps", BuildConfig.url_hapusntf, request -> {
            JSONObject row = own(backend, request);
            if (row == null) {
                return Backend.status("Error", backend.member(request) == null ? Backend.SESSION_EXPIRED : "Notifikasi tidak ditemukan");
            }
            backend.notifications.remove(row);
            return Backend.status("Ok", "Notifikasi berhasil dihapus");
        });

        // The withdrawal named by data: via is its channel, proses its status, keterangan the reason.
        backend.on("apps", BuildConfig.url_pencairannotif, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            for (JSONObject row : backend.withdrawals) {
                if (row.getString("id").equals(request.text("data")) && row.getString("idmember").equals(member.getString("idmember"))) {
                    JSONObject item = new JSONObject().put("nominal", row.getString("nominal")).put("via", row.getString("jenis"))
                            .put("proses", row.getString("status")).put("keterangan", row.getString("alasan"));
                    return Backend.status("Ok", "Ok").put("data", new JSONArray().put(item));
                }
            }
            return Backend.status("Error", "Data tidak ditemukan");
        });

        // A guest sends the key "0" and gets the article alone; a member also gets whether they
        // had read it before (baca) and its points. Opening it counts as a view, as tambah_view does.
        backend.on("apps", BuildConfig.url_detailnotif, request -> {
            JSONObject member = backend.member(request);
            if (member == null && !request.text("key").equals("0")) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            JSONObject item = backend.find("news", "id", request.text("data"));
            if (item == null) {
                return Backend.status("Error", "Berita tidak ditemukan");
            }
            item.put("view", String.valueOf(item.getInt("view") + 1));
            JSONObject reply = Backend.status("Ok", "Ok").put("berita", new JSONArray().put(item));
            if (member != null) {
                boolean first = backend.viewed.add(member.getString("idmember") + ":berita:" + item.getString("id"));
                reply.put("baca", first ? "0" : "1").put("poin", item.getString("poin"));
            }
            return reply;
        });
    }

    /** The member's notification named by data, or null. */
    private static JSONObject own(Backend backend, Backend.Request request) throws JSONException {
        JSONObject member = backend.member(request);
        for (JSONObject row : backend.notifications) {
            if (member != null && row.getString("id").equals(request.text("data"))
                    && (row.getString("idmember").equals(member.getString("idmember")) || row.getString("idmember").isEmpty())) {
                return row;
            }
        }
        return null;
    }
}
