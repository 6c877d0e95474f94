// Part of bait's backend stand-in: the calls of views and points for reading articles and watching videos,
// and article comments.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ArticleCalls {
    private ArticleCalls() {
    }

    static void register(Backend backend) {
        // data: berita###id (or video###id); views tells whether the member had viewed it before
        // ("0" starts the reward countdown), poins what reading it earns. The code reads poins and
        // views in the same try as status, so error replies carry them too.
        backend.on("apps", BuildConfig.tambah_view, request -> {
            JSONObject member = backend.member(request);
            String[] data = request.text("data").split("###");
            JSONObject item = item(backend, data);
            if (member == null || item == null) {
                return Backend.status("Error", member == null ? Backend.SESSION_EXPIRED : "Berita tidak ditemukan")
                        .put("poins", "0").put("views", "");
            }
            boolean first = backend.viewed.add(member.getString("idmember") + ":" + data[0] + ":" + data[1]);
            item.put("view", String.valueOf(item.getInt("view") + 1));
            return Backend.status("Ok", "Ok").put("poins", item.getString("poin")).put("views", first ? "0" : "1");
        });

        // A guest's view: key is the page key, data berita###id (or video###id).
        backend.on("apps", BuildConfig.view_free, request -> {
            String[] data = request.text("data").split("###");
            JSONObject item = item(backend, data);
            if (!request.text("key").equals(BuildConfig.page) || item == null) {
                return Backend.status("Error", "Berita tidak ditemukan");
            }
            item.put("view", String.valueOf(item.getInt("view") + 1));
            return Backend.status("Ok", "Ok");
        });

        // data: berita###id (or video###id); after a view, the item's points go to the member's
        // ledger once.
        backend.on("apps", BuildConfig.tambah_poin, request -> {
            JSONObject member = backend.member(request);
            String[] data = request.text("data").split("###");
            JSONObject item = item(backend, data);
            if (member == null || item == null) {
                return Backend.status("Error", member == null ? Backend.SESSION_EXPIRED : "Berita tidak ditemukan");
            }
            String deskripsi = (data[0].equals("video") ? "Menonton video " : "Membaca berita ") + item.getString("judul");
            for (JSONObject row : backend.ledger) {
                if (row.getString("idmember").equals(member.getString("idmember")) && row.getString("deskripsi").equals(deskripsi)) {
                    return Backend.status("Error", "Poin sudah diterima");
                }
            }
            if (!backend.viewed.contains(member.getString("idmember") + ":" + data[0] + ":" + data[1])) {
                return Backend.status("Error", "Belum dibaca");
            }
            backend.addPoints(member, deskripsi, item.getInt("poin"), 0);
            return Backend.status("Ok", "Poin berhasil ditambahkan");
        });

        // data: the news id; rows id, nama, waktu, komen in the order sent.
        backend.on("apps", BuildConfig.url_lihatkomen, request -> {
            if (!request.text("key").equals(BuildConfig.page)) {
                return Backend.status("Error", "Akses ditolak");
            }
            List<JSONObject> rows = backend.comments.getOrDefault("berita:" + request.text("data"), new ArrayList<>());
            return Backend.status("Ok", "Ok").put("data", new JSONArray(rows));
        });

        // data: id###text; the comment is listed under the member's name and the count goes up.
        backend.on("apps", BuildConfig.url_kirimkoment, request -> {
            JSONObject member = backend.member(request);
            String[] data = request.text("data").split("###", 2);
            JSONObject item = data.length == 2 ? backend.find("news", "id", data[0]) : null;
            if (member == null || item == null) {
                return Backend.status("Error", member == null ? Backend.SESSION_EXPIRED : "Berita tidak ditemukan");
            }
            backend.comments.computeIfAbsent("berita:" + data[0], key -> new ArrayList<>()).add(new JSONObject()
                    .put("id", backend.newId()).put("nama", member.getString("nama")).put("waktu", Backend.now()).put("komen", data[1]));
            item.put("comment", String.valueOf(item.getInt("comment") + 1));
            return Backend.status("Ok", "Komentar terkirim");
        });
    }

    /** The news (or video) row named by data type###id, or null. */
    private static JSONObject item(Backend backend, String[] data) throws JSONException {
        return data.length == 2 ? backend.find(data[0].equals("video") ? "videos" : "news", "id", data[1]) : null;
    }
}
