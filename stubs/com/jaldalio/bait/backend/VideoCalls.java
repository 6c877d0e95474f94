// Part of bait's backend stand-in: the calls of categories, category contents, videos and video comments.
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
        JSONArray page = Backend.page(found, request);
        return Backend.success("1", page.length() == 0 ? "Data tidak ditemukan" : "Ok").put("data", page);
    }
}
