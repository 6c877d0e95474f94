// Part of bait's backend stand-in: the calls of categories, category contents, videos, video views, points and comments.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class VideoCalls {
    private VideoCalls() {
    }

    static void register(Backend backend) {
        backend.serve("api", BuildConfig.get_videofile, "video.mp4");

        backend.on("api", BuildConfig.get_category, request -> {
            if (!request.plain("page").equals(BuildConfig.api_key)) {
                return Backend.success("0", "Akses ditolak");
            }
            return Backend.success("1", "Ok").put("data", backend.list("categories"));
        });

        backend.on("api", BuildConfig.get_subcategory, request -> {
            JSONObject category = backend.find("categories", "id", request.plain("kategori"));
            if (!request.plain("page").equals(BuildConfig.api_key) || category == null) {
                return Backend.success("0", "Kategori tidak ditemukan");
            }
            JSONArray subs = new JSONArray();
            for (int i = 0; i < category.getJSONArray("sub").length(); i++) {
                subs.put(new JSONObject().put("subkategori", category.getJSONArray("sub").getString(i)));
            }
            return Backend.success("1", "Ok").put("data", subs);
        });

        // id: the category; filter: the subcategory.
        backend.on("api", BuildConfig.get_newscategory, request -> {
            JSONObject category = backend.find("categories", "id", request.plain("id"));
            if (!request.plain("page").equals(BuildConfig.api_key) || category == null) {
                return Backend.success("0", "Kategori tidak ditemukan");
            }
            return page(backend, "news", request, item -> item.getString("kategori").equals(category.getString("kategori"))
                    && item.getString("subkategori").equals(request.plain("filter")));
        });

        // id: a category ("" for all); filter: words of the title ("" for all).
        backend.on("api", BuildConfig.get_video, request -> {
            if (!request.plain("page").equals(BuildConfig.api_key)) {
                return Backend.success("0", "Akses ditolak");
            }
            String filter = request.plain("filter").trim().toLowerCase(Locale.ROOT);
            return page(backend, "videos", request, item -> (request.plain("id").isEmpty() || item.getString("kategori").equals(request.plain("id")))
                    && item.getString("judul").toLowerCase(Locale.ROOT).contains(filter));
        });

        // data: the video's id.
        backend.on("apps", BuildConfig.url_lihatkomenvid, request -> {
            if (!request.text("key").equals(BuildConfig.page) || backend.find("videos", "id", request.text("data")) == null) {
                return Backend.status("Error", "Video tidak ditemukan");
            }
            return Backend.status("Ok", "Ok").put("data", new JSONArray(backend.comments.getOrDefault("video:" + request.text("data"), new ArrayList<>())));
        });

        // data: id###comment text.
        backend.on("apps", BuildConfig.url_kirimkomenvid, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            String[] data = request.text("data").split("###", 2);
            JSONObject video = backend.find("videos", "id", data[0]);
            if (video == null || data.length < 2 || data[1].trim().isEmpty()) {
                return Backend.status("Error", "Komentar tidak boleh kosong");
            }
            List<JSONObject> comments = backend.comments.computeIfAbsent("video:" + data[0], key -> new ArrayList<>());
            comments.add(new JSONObject().put("id", backend.newId()).put("nama", member.getString("nama")).put("waktu", Backend.now()).put("komen", data[1]));
            video.put("comment", String.valueOf(comments.size()));
            return Backend.status("Ok", "Komentar terkirim");
        });

        for (String call : new String[] {BuildConfig.tambah_view, BuildConfig.view_free, BuildConfig.tambah_poin}) {
            Backend.Call article = backend.call("apps", call);
            backend.on("apps", call, request -> article == null || request.text("data").startsWith("video###")
                    ? watch(backend, call, request) : article.answer(request));
        }
    }

    private interface Filter {
        boolean keeps(JSONObject item) throws JSONException;
    }

    /** The rows of the seed's list that the filter keeps, newest first, from awal on, data of them. */
    private static JSONObject page(Backend backend, String list, Backend.Request request, Filter filter) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray items = backend.list(list);
        for (int i = 0; i < items.length(); i++) {
            if (filter.keeps(items.getJSONObject(i))) {
                found.add(items.getJSONObject(i));
            }
        }
        found.sort(Comparator.comparing((JSONObject item) -> item.optString("tglpost")).reversed());
        JSONArray page = new JSONArray();
        int from = Integer.parseInt(request.plain("awal"));
        for (int i = from; i < Math.min(found.size(), from + Integer.parseInt(request.plain("data"))); i++) {
            page.put(found.get(i));
        }
        return Backend.success("1", page.length() == 0 ? "Data tidak ditemukan" : "Ok").put("data", page);
    }

    /**
     * PlayVideo's tambah_view, view_free and tambah_poin, data "video###id". A view counts on the
     * video; a member's first view answers views "0" and earns the video's points once, after it.
     */
    static JSONObject watch(Backend backend, String call, Backend.Request request) throws JSONException {
        JSONObject video = backend.find("videos", "id", request.text("data").replaceFirst("^video###", ""));
        if (call.equals(BuildConfig.view_free)) {
            if (!request.text("key").equals(BuildConfig.page) || video == null) {
                return Backend.status("Error", "Video tidak ditemukan");
            }
            video.put("view", String.valueOf(video.getInt("view") + 1));
            return Backend.status("Ok", "Ok");
        }
        JSONObject member = backend.member(request);
        if (member == null || video == null) {
            JSONObject error = Backend.status("Error", member == null ? Backend.SESSION_EXPIRED : "Video tidak ditemukan");
            return call.equals(BuildConfig.tambah_view) ? error.put("poins", "0").put("views", "") : error;
        }
        String seen = member.getString("idmember") + ":video:" + video.getString("id");
        String deskripsi = "Menonton video " + video.getString("id");
        if (call.equals(BuildConfig.tambah_view)) {
            boolean first = backend.viewed.add(seen);
            video.put("view", String.valueOf(video.getInt("view") + 1));
            return Backend.status("Ok", "Ok").put("poins", video.getString("poin")).put("views", first ? "0" : "1");
        }
        for (JSONObject row : backend.ledger) {
            if (row.getString("idmember").equals(member.getString("idmember")) && row.getString("deskripsi").equals(deskripsi)) {
                return Backend.status("Error", "Poin video ini sudah diterima");
            }
        }
        if (!backend.viewed.contains(seen)) {
            return Backend.status("Error", "Video belum ditonton");
        }
        backend.addPoints(member, deskripsi, video.getInt("poin"), 0);
        return Backend.status("Ok", "Poin bertambah " + video.getString("poin"));
    }
}
