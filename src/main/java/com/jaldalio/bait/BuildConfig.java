package com.jaldalio.bait;

/**
 * Hand-written in place of the one Gradle generates (bait builds with Maven). The backend lives on
 * this machine; the system property bait.port is the one setting for its port.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.2.4";
    public static final int BACKEND_PORT = Integer.getInteger("bait.port", 8321);
    public static final String api_url = "http://127.0.0.1:" + BACKEND_PORT + "/api/";
    public static final String api_url_apps = "http://127.0.0.1:" + BACKEND_PORT + "/apps/";

    public static final String api_key = "baitnews";
    public static final String page = "baitapps";
    public static final String Session_key = "baitsession";
    public static final String internbait = "ca-app-pub-3940256099942544/1033173712";

    public static final String url_versi = "versi";
    public static final String get_news = "get_news";
    public static final String get_newscategory = "get_newscategory";
    public static final String get_category = "get_category";
    public static final String get_subcategory = "get_subcategory";
    public static final String get_video = "get_video";
    public static final String get_imagenew = "images/news/";
    public static final String url_category = "images/category/";
    public static final String get_imagehadiah = "images/gift/";
    public static final String get_videofile = "videos/";

    public static final String getdaily = "getdaily";
    public static final String url_login = "login";
    public static final String url_register = "register";
    public static final String url_lupasandi = "lupasandi";
    public static final String url_sandibaru = "sandibaru";
    public static final String url_getdataprofil = "getdataprofil";
    public static final String url_ubahpass = "ubahpass";
    public static final String url_ubahrekening = "ubahrekening";
    public static final String url_winner = "winner";
    public static final String url_aturanmain = "aturanmain";

    public static final String tambah_view = "tambah_view";
    public static final String view_free = "view_free";
    public static final String tambah_poin = "tambah_poin";
    public static final String url_lihatkomen = "lihatkomen";
    public static final String url_kirimkoment = "kirimkomen";
    public static final String url_lihatkomenvid = "lihatkomenvid";
    public static final String url_kirimkomenvid = "kirimkomenvid";
    public static final String url_detailnotif = "detailnotif";

    public static final String url_notif = "notif";
    public static final String url_detailnotifumum = "detailnotifumum";
    public static final String url_hapusntf = "hapusnotif";
    public static final String url_pencairannotif = "pencairannotif";

    public static final String url_historypoin = "historypoin";
    public static final String url_historipencairan = "historipencairan";
    public static final String url_getnominal = "getnominal";
    public static final String url_pencairanpoin = "pencairanpoin";
    public static final String url_gethadiah = "gethadiah";
    public static final String url_tukarbarang = "tukarbarang";

    private BuildConfig() {
    }
}
