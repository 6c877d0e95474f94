// Part of bait's backend stand-in: the start-up and home feed calls (url_versi, get_news, getdaily)
// and the news, category and banner pictures.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HomeCalls {
    private HomeCalls() {
    }

    private static String category(JSONObject news) throws JSONException {
        return news.getString("kategori").replace(" ", "").toLowerCase(Locale.ROOT);
    }

    static void register(Backend backend) {
        backend.serve("api", BuildConfig.get_imagenew, "news.png");
        backend.serve("api", BuildConfig.url_category, "category.png");

        backend.on("api", BuildConfig.url_versi, request -> {
            if (!request.plain("page").equals(BuildConfig.api_key)) {
                return Backend.success("0", "Akses ditolak");
            }
            return Backend.success("1", "Ok").put("versi", backend.list("versi")).put("maint", backend.list("maint"))
                    .put("blockbanner", backend.list("blockbanner")).put("penukaran", backend.data.getString("penukaran"));
        });

        // filter: terbaru (newest first), populer (most viewed), trending (the editors' picks), a
        // category's name without spaces, or else words of the title.
        backend.on("api", BuildConfig.get_news, request -> {
            if (!request.plain("page").equals(BuildConfig.api_key)) {
                return Backend.success("0", "Akses ditolak");
            }
            String filter = request.plain("filter").trim().toLowerCase(Locale.ROOT);
            JSONArray news = backend.list("news");
            boolean byCategory = false;
            for (int i = 0; i < news.length(); i++) {
                byCategory |= category(news.getJSONObject(i)).equals(filter);
            }
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < news.length(); i++) {
                JSONObject item = news.getJSONObject(i);
                if (filter.matches("terbaru|populer") || filter.equals("trending") && item.getBoolean("trending")
                        || (byCategory ? category(item).equals(filter) : item.getString("judul").toLowerCase(Locale.ROOT).contains(filter))) {
                    found.add(item);
                }
            }
            found.sort(Comparator.comparing((JSONObject item) -> item.optString("tglpost")).reversed());
            if (filter.equals("populer")) {
                found.sort(Comparator.comparingInt((JSONObject item) -> item.optInt("view")).reversed());
            }
            JSONArray page = Backend.page(found, request);
            JSONArray slide = new JSONArray();
            for (JSONObject item : found) {
                if (item.getBoolean("slide")) {
                    slide.put(item);
                }
            }
            return Backend.success("1", page.length() == 0 ? "Data tidak ditemukan" : "Ok").put("data", page).put("slide", slide);
        });

        backend.on("apps", BuildConfig.getdaily, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            String today = Backend.now().substring(0, 10);
            for (JSONObject row : backend.ledger) {
                if (row.getString("idmember").equals(member.getString("idmember"))
                        && row.getString("deskripsi").equals("Poin harian") && row.getString("tanggal").startsWith(today)) {
                    return Backend.status("Error", "Poin harian hari ini sudah diterima");
                }
            }
            int points = backend.data.getInt("dailypoin");
            backend.addPoints(member, "Poin harian", points, 0);
            return Backend.status("Ok", "Poin harian diterima").put("poinharian", String.valueOf(points));
        });
    }
}
