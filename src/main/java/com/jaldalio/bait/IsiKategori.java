/*
 * Shows a paged list of entries for one category: news rows on the first tab, video cards on the
 * others. Tapping an entry opens its detail or player screen, sometimes after an interstitial ad.
 * onCreate must pass connectivity, RootUtil and hosts-file checks before it reads category and
 * member data from SharedPrefUtils and starts getdata. getdata and getdatavid post paging
 * parameters, append each item's fields to the shared static lists, and hand over to createlist or
 * createlistvid, which render from index total onward. A bottom sheet fetches and posts comments
 * for video entries through lihatkomen and kirimkomen.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Loaders, renderers and click handlers here share state through the instance and static fields
 * below instead of parameters. The field values at the moment a task or listener runs decide what
 * is fetched, where rendering starts and which entry a tap refers to.
 */
public class IsiKategori extends AppCompatActivity {

    /**
     * Shared by news and video taps. onCreate sets it to 2, so the first news tap already meets
     * cekclick's threshold of 2. cekclickvid waits for 3. Because it is static, one count covers
     * both kinds of tap.
     */
    public static int adCounter;
    /**
     * Parallel lists: index i of listid, listtglpost, listkategori, listjudul, listdetail,
     * listview, listtag, listtglpublish, listgambar, listcomment, listsumber and listlink all
     * describe the same item, in the order the pages arrived. Row and card view ids equal that
     * index, which is how a tap is mapped back to list entries. listidcom, listnamacom,
     * listwaktucom and listcomcom form a separate parallel set holding the comments of one entry.
     */
    public static ArrayList<String> listcomcom, listcomment, listdetail, listgambar, listid, listidcom, listjudul, listkategori, listlink, listmember, listnamacom, listslide, listsumber, listtag, listtglpost, listtglpublish, listview, listwaktucom;
    /**
     * screenSize is the bucket 1, 2 or 3 chosen from the display size in onCreate. total is the
     * number of items already rendered, and therefore the list index where the next render starts.
     * awal is the offset sent to the server with each page request.
     */
    public int btnsize, logosize, tabsize, logo2, total, awal, screenSize;
    public LinearLayout layoutloading, layouterror, layoutnodata;
    public Button saveButton;
    public LinearLayout commentContainer;
    public ImageButton backButton;
    public TextView titleView;
    public InterstitialAd interstitialAd;
    /**
     * urlkomen and urlkirimkomen are built in clickComment and its save handler. pesan holds the
     * last server message, or the fallback text the tasks set when a request or its parsing fails.
     */
    public String urlkomen, urlkirimkomen, pesan, session, memberId, userName, avatarInitial;
    public EditText commentInput;
    /**
     * data is the page size sent to the server (20 in every path here). count is the number of
     * items in the latest response. tulisan, tinggi, left, marginLeft, marginRight and
     * viewCountWidth are pixel or text sizes that createlist picks from screenSize before building
     * rows.
     */
    public int data, tulisan, count, tinggi, left, marginLeft, marginRight, viewCountWidth;
    /**
     * success holds the latest task's status string: getdata and getdatavid compare it with "1"
     * and "0", while lihatkomen and kirimkomen compare it with "Ok" and "Error". filter is
     * subCategory on the first tab and empty on the others, and is posted with every list request.
     */
    public String url, urlvid, success, filter, categoryId, subCategory, categoryTitle;
    public CoordinatorLayout scroll;
    public CardView backCardTop, backCardBottom;
    public SwipeRefreshLayout pullToRefresh;
    /**
     * sign is "Y" while a list load is in flight and "N" once the load has finished or failed. The
     * scroll and refresh listeners start a load only when it is "N", which keeps them from issuing
     * overlapping requests or advancing awal twice.
     */
    public String sign, page, komen, avatarfoto, views, comment;
    public NestedScrollView nestedScrollView;
    public JSONArray commentArray;
    public FrameLayout frameLayout;
    public BottomSheetBehavior bottomSheet;
    public MCrypt mcrypt;
    /**
     * key with encrypted is the pair lihatkomen posts, and key1 with encrypted1 is the pair
     * kirimkomen posts. All four are assigned just before the matching task is executed, so their
     * values at execute() time are the ones sent.
     */
    public String key, encrypted = null;
    public String key1, datakirim, encrypted1 = null;
    public Handler handler;
    /**
     * Video-card sizes set by the switch in createlistvid: height is the card frame height,
     * imageviewsize the square play button size, heightinfopanel the counts row height, and
     * textsize the count text size.
     */
    public int imageviewsize, textsize, heightinfopanel, margintopbottom, marginleft2bottom, height;
    /**
     * Comment-avatar sizes set by createlistkomen and createlistsementara: x and y are the avatar
     * width and height in pixels, nameFont its letter size, and structX the left padding of the
     * divider under each comment.
     */
    public int x, y, nameFont, structX;
    /**
     * Posted once through handler, 60 seconds after onCreate passes its checks, and removed again
     * in onBackPressed. Whatever its body does runs on the main thread, at most once per screen.
     */
    public Runnable updateTimerThread = new Runnable() {

        @Override
        @SuppressLint("MissingPermission")
        public void run() {
        }
    };

    /**
     * Setup runs in a fixed order. Ad loading starts first. Each failing check then shows a
     * non-cancelable dialog whose only button finishes the activity. Only when every check passes
     * are views bound, sizes chosen, tabs styled, the first page requested and listeners
     * installed. screenSize must be set before initial() and before any renderer runs, because all
     * of them read values derived from it.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jaldalio.bait.R.layout.activity_isi_kategori);

        /*
         * ================================================================= *
         * AD SETTINGS
         * ================================================================= *
         */
        createInterstitial();

        // finish() only schedules the close. onCreate keeps going, so in multi-window mode the
        // checks and setup below still run until the activity is torn down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                finish();
            }
        }
        // With the counter at the news threshold, the first news row opened from this screen is
        // routed through showInterstitial.
        IsiKategori.adCounter = 2;


        /*
         * ================================================================= *
         * CEK KONEKSI DAN APAKAH TERDETEKSI ADBLOCK
         * ================================================================= *
         */

        int hasConnect = 0;
        // Only networks whose type name is WIFI or MOBILE are considered. Any one of them in the
        // connected state sets hasConnect to 1, and a connection of any other type leaves it at 0.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    hasConnect = 1;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    hasConnect = 1;
        }

        // When a check fails, nothing below it is initialised, including handler, the lists and
        // the views. The dialog cannot be cancelled, so its OK button, which finishes the
        // activity, is the only way forward.
        if (hasConnect == 0) {
            AlertDialog.Builder isiAlert = new AlertDialog.Builder(IsiKategori.this);
            isiAlert.setIcon(com.jaldalio.bait.R.mipmap.ic_launcher_round);
            isiAlert.setTitle("Error Aplikasi");
            isiAlert.setCancelable(false);
            isiAlert.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            isiAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            isiAlert.show();
        } else if (RootUtil.isDeviceRooted()) {
            AlertDialog.Builder isiAlert = new AlertDialog.Builder(IsiKategori.this);
            isiAlert.setIcon(com.jaldalio.bait.R.mipmap.ic_launcher_round);
            isiAlert.setTitle("Error Aplikasi");
            isiAlert.setCancelable(false);
            isiAlert.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
            isiAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            isiAlert.show();
        } else {
            // true while no "admob" entry was found in the hosts file
            boolean adblock = false;
            adblock = true;
            // Scans the hosts file line by line and stops at the first line containing admob. If
            // the file cannot be read, the IOException is only printed and adblock stays true, so
            // setup continues.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains("admob")) {
                        adblock = false;
                        break;
                    }
                }
            } catch (UnknownHostException e) {
            } catch (IOException e) {
                e.printStackTrace();
            }

            // adblock is false exactly when an admob line was found. That case shows the blocking
            // dialog instead of building the screen.
            if (!adblock) {
                AlertDialog.Builder isiAlert = new AlertDialog.Builder(IsiKategori.this);
                isiAlert.setIcon(com.jaldalio.bait.R.mipmap.ic_launcher_round);
                isiAlert.setTitle("Error Aplikasi");
                isiAlert.setCancelable(false);
                isiAlert.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
                isiAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                isiAlert.show();
            } else {

                /*
                 * ================================================================= *
                 * START TIMER
                 * ================================================================= *
                 */

                handler = new Handler();
                // 60 * 1000 milliseconds is one minute. The same handler instance is used by
                // onBackPressed to remove the callback, so it must be assigned before any back
                // button can be tapped.
                handler.postDelayed(updateTimerThread, 60 * 1000);


                /*
                 *================================DAPATKAN DATA MEMBER===================================
                 */

                memberId = SharedPrefUtils.getStringPreference(IsiKategori.this, "IDMEMBER");
                // memberId and session are kept for the comment save handler, which joins them
                // with BuildConfig.page into key1.
                session = SharedPrefUtils.getStringPreference(IsiKategori.this, "SESSION");

                /*
                 * ================================================================= *
                 * BOTTOM SHEET SETTINGS
                 * ================================================================= *
                 */

                View bottomSheets = findViewById(com.jaldalio.bait.R.id.botom_sheet);
                // The comment sheet starts hidden. clickComment later sets it to STATE_COLLAPSED,
                // which makes it appear.
                bottomSheet = BottomSheetBehavior.from(bottomSheets);
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);


                /*
                 * ================================================================= *
                 * SCREEN SIZE SETTING
                 * ================================================================= *
                 */

                DisplayMetrics dm = new DisplayMetrics();
                // DisplayMetrics are in physical pixels. Both height and width must fit a bucket's
                // limits for that bucket to be chosen.
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int tinggiLayar = dm.heightPixels;
                int lebarLayar = dm.widthPixels;

                // Examples: 720 x 1280 fits the first limits, giving 1. 1080 x 1920 fails them but
                // fits the second, giving 2. 1440 x 2560 fits neither, giving 3. A tall narrow
                // screen such as 720 x 1600 exceeds 1400 in height, so it lands in bucket 2.
                if (tinggiLayar <= 1400 && lebarLayar <= 720) {
                    screenSize = 1;
                } else if (tinggiLayar <= 2200 && lebarLayar <= 1080) {
                    screenSize = 2;
                } else {
                    screenSize = 3;
                }
                // The default branch covers bucket 3. logo2 is assigned only in bucket 2 and keeps
                // its default of 0 otherwise.
                switch (screenSize) {
                    case 1:
                        tabsize = 14;
                        btnsize = 50;
                        logosize = 250;
                        break;
                    case 2:
                        tabsize = 16;
                        btnsize = 80;
                        logosize = 350;
                        logo2 = 130;
                        break;
                    default:
                        tabsize = 20;
                        btnsize = 80;
                        logosize = 400;
                        break;
                }


                /*
                 * ================================================================= *
                 * DAPATKAN ID LAYOUT
                 * ================================================================= *
                 */

                layoutloading = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutloading);
                layouterror = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layouterror);
                layoutnodata = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutnodata);
                scroll = (CoordinatorLayout) findViewById(com.jaldalio.bait.R.id.main_content);
                nestedScrollView = (NestedScrollView) findViewById(com.jaldalio.bait.R.id.scroll);


                /*
                 * ================================================================= *
                 * BUTTON SETTINGS
                 * ================================================================= *
                 */

                backCardTop = (CardView) findViewById(com.jaldalio.bait.R.id.a);
                // All three back controls call onBackPressed, so timer removal and Glide cache
                // clearing happen on every in-screen exit path.
                backCardTop.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                backCardBottom = (CardView) findViewById(com.jaldalio.bait.R.id.b);
                backCardBottom.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                backButton = (ImageButton) findViewById(com.jaldalio.bait.R.id.bckisikat);
                backButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // Tints the button background with abumuda while pressed and clears the tint on
                // release or cancel. Returning false leaves the event unconsumed, so the click
                // listener still fires. Actions other than down, up and cancel return early
                // without invalidating. The same pattern is reused for news rows, the play button
                // and saveButton.
                backButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ImageButton view = (ImageButton) v;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                view.getBackground().setColorFilter(getResources().getColor(com.jaldalio.bait.R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL: {
                                view.getBackground().clearColorFilter();
                                break;
                            }
                            default:
                                return false;
                        }
                        view.invalidate();
                        return false;
                    }
                });


                /*
                 * ================================================================= *
                 * DATA KATEGORI
                 * ================================================================= *
                 */

                categoryTitle = SharedPrefUtils.getStringPreference(IsiKategori.this, "JUDULKATEGORI");
                // These three preference values select what this screen lists. categoryId is
                // posted as id with every page request, and subCategory becomes the first tab's
                // filter.
                categoryId = SharedPrefUtils.getStringPreference(IsiKategori.this, "IDKATEGORI");
                subCategory = SharedPrefUtils.getStringPreference(IsiKategori.this, "SUBKATEGORI");


                /*
                 * ================================================================= *
                 * TAMPILKAN JUDUL KATEGORI
                 * ================================================================= *
                 */

                titleView = (TextView) findViewById(com.jaldalio.bait.R.id.isijudul);
                titleView.setText(categoryTitle);


                /*
                 * ================================================================= *
                 * TAB INITIALIZATION
                 * ================================================================= *
                 */

                initial();


                /*
                 * ================================================================= *
                 * LIST VIEW SETTINGS
                 * ================================================================= *
                 */

                page = BuildConfig.api_key;
                // url is the news endpoint and urlvid the video endpoint. awal 0 with data 20 asks
                // for the first 20 items. sign is set to "Y" before any listener exists, so
                // neither scrolling nor refreshing can start a second load during the first one.
                url = BuildConfig.api_url + BuildConfig.get_newscategory;
                urlvid = BuildConfig.api_url + BuildConfig.get_video;
                awal = 0;
                data = 20;
                filter = subCategory;
                sign = "Y";
                // Fresh lists are created per screen. Because the fields are static, this also
                // drops items left from an earlier instance of this activity.
                listid = new ArrayList<String>();
                listtglpost = new ArrayList<String>();
                listkategori = new ArrayList<String>();
                listjudul = new ArrayList<String>();
                listdetail = new ArrayList<String>();
                listview = new ArrayList<String>();
                listtag = new ArrayList<String>();
                listtglpublish = new ArrayList<String>();
                listgambar = new ArrayList<String>();
                listcomment = new ArrayList<String>();
                listsumber = new ArrayList<String>();
                listlink = new ArrayList<String>();


                /*
                 * ================================================================= *
                 * SWIPE REFRESH SETTINGS
                 * ================================================================= *
                 */

                pullToRefresh = (SwipeRefreshLayout) findViewById(com.jaldalio.bait.R.id.swipe_container);

                /*
                 * ================================================================= *
                 * TOTAL VARIABEL
                 * ================================================================= *
                 */

                total = 0;


                /*
                 * ================================================================= *
                 * MEMANGGIL ASYNC TASK
                 * ================================================================= *
                 */

                LinearLayout layout = findViewById(com.jaldalio.bait.R.id.layoutisi);
                // removeAllViewsInLayout clears any rows already present. The full-screen loader
                // shows until getdata's onPostExecute replaces it with the list, the error layout
                // or the no-data layout.
                layout.removeAllViewsInLayout();
                layoutloading.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.GONE);
                layouterror.setVisibility(View.GONE);
                // Runs with the news endpoint because the first tab is selected initially.
                new IsiKategori.getdata().execute();


                /*
                 * ================================================================= *
                 * SWIPE REFRESH ACTION
                 * ================================================================= *
                 */

                pullToRefresh = (SwipeRefreshLayout) findViewById(com.jaldalio.bait.R.id.swipe_container);
                // Pull-to-refresh acts only when no load is running. It replaces every list,
                // resets total and the offset so rendering restarts at index 0, and fetches the
                // first page again with getdata. When sign is "Y" nothing happens here, and the
                // spinner started by the swipe is stopped by the running load's onPostExecute.
                pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (sign.equals("N")) {
                            pullToRefresh.setRefreshing(true);
                            awal = 0;
                            data = 20;
                            sign = "Y";
                            listid = new ArrayList<String>();
                            listmember = new ArrayList<String>();
                            listtglpost = new ArrayList<String>();
                            listkategori = new ArrayList<String>();
                            listjudul = new ArrayList<String>();
                            listdetail = new ArrayList<String>();
                            listview = new ArrayList<String>();
                            listtag = new ArrayList<String>();
                            listtglpublish = new ArrayList<String>();
                            listgambar = new ArrayList<String>();
                            listcomment = new ArrayList<String>();
                            listsumber = new ArrayList<String>();
                            listlink = new ArrayList<String>();
                            total = 0;
                            LinearLayout layout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                            layout.removeAllViewsInLayout();
                            layoutloading.setVisibility(View.GONE);
                            scroll.setVisibility(View.GONE);
                            layouterror.setVisibility(View.GONE);
                            layoutnodata.setVisibility(View.GONE);
                            GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                            view.setVisibility(View.GONE);
                            // Scrolling to the top matters because the scroll listener ignores
                            // scrollY 0, so the emptied layout cannot immediately trigger another
                            // page load.
                            nestedScrollView.scrollTo(0, 0);
                            page = BuildConfig.api_key;
                            urlvid = BuildConfig.api_url + BuildConfig.get_video;
                            new IsiKategori.getdata().execute();
                        }
                    }
                });


                /*
                 * ================================================================= *
                 * NESTED SCROLL VIEW ACTION
                 * ================================================================= *
                 */

                nestedScrollView = (NestedScrollView) findViewById(com.jaldalio.bait.R.id.scroll);
                // Detects the bottom of the content to load the next page of news. The tab
                // listener later replaces this listener with one tied to the selected tab.
                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v,
                                               int scrollX,
                                               int scrollY,
                                               int oldScrollX,
                                               int oldScrollY) {
                        if (scrollY != 0) {
                            LinearLayout linearLayout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                            // diff is the distance between the content's bottom and the viewport's
                            // bottom. Example: content 3000 px, viewport 1800 px, scrolled 1200 px
                            // gives 3000 - (1200 + 1800) = 0, which counts as reaching the end.
                            int diff = (linearLayout.getMeasuredHeight() - (nestedScrollView.getScrollY() + nestedScrollView.getHeight()));
                            if (diff <= 0 && sign.equals("N")) {
                                nestedScrollView.setEnabled(false);
                                sign = "Y";
                                // The offset advances by the previous page size. After the first
                                // page, awal 0 + data 20 gives 20, so the next request starts at
                                // item 20, then at 40, and so on.
                                awal = awal + data;
                                data = 20;
                                success = "0";
                                layoutnodata.setVisibility(View.GONE);
                                layouterror.setVisibility(View.GONE);
                                layoutloading.setVisibility(View.GONE);
                                // For a follow-up page the existing list stays visible and only
                                // the loaderpage GIF appears at the bottom, unlike the full-screen
                                // loader used for a first page.
                                scroll.setVisibility(View.VISIBLE);
                                GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                                view.setVisibility(View.VISIBLE);
                                page = BuildConfig.api_key;
                                urlvid = BuildConfig.api_url + BuildConfig.get_video;
                                new IsiKategori.getdata().execute();
                            }
                        }
                    }
                });


                /*
                 * ================================================================= *
                 * STATUS BAR COLOR
                 * ================================================================= *
                 */

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Window.setStatusBarColor exists only from API 21, hence the version check.
                    Window window = this.getWindow();
                    window.setStatusBarColor(this.getResources().getColor(com.jaldalio.bait.R.color.biru));
                }


                /*
                 * ================================================================= *
                 * TAB LAYOUT ACTION
                 * ================================================================= *
                 */

                TabLayout tabLayout = (TabLayout) findViewById(com.jaldalio.bait.R.id.tablayout);
                // Selecting a tab restyles it and restarts the list. Position 0 loads news through
                // getdata with filter = subCategory. Any other position loads videos through
                // getdatavid with an empty filter. Each branch also installs new refresh and
                // scroll listeners that replace the earlier ones, so later pulls and page loads go
                // through the same task as the selected tab.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The cast holds because initial() gave every tab a TextView as its custom
                        // view. initial() must therefore have run before any tab can be selected.
                        TextView text = (TextView) tab.getCustomView();
                        text.setTypeface(null, Typeface.BOLD);
                        text.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.hitam));
                        text.setTextSize(tabsize + 2);
                        // Selecting position 0 resets the paging fields and the lists exactly as
                        // the first load did, then reloads from offset 0.
                        if (tab.getPosition() == 0) {
                            filter = subCategory;
                            awal = 0;
                            data = 20;
                            sign = "Y";
                            listid = new ArrayList<String>();
                            listtglpost = new ArrayList<String>();
                            listkategori = new ArrayList<String>();
                            listjudul = new ArrayList<String>();
                            listdetail = new ArrayList<String>();
                            listview = new ArrayList<String>();
                            listtag = new ArrayList<String>();
                            listtglpublish = new ArrayList<String>();
                            listgambar = new ArrayList<String>();
                            listcomment = new ArrayList<String>();
                            listsumber = new ArrayList<String>();
                            listlink = new ArrayList<String>();
                            total = 0;
                            LinearLayout layout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                            layout.removeAllViewsInLayout();
                            layoutloading.setVisibility(View.VISIBLE);
                            scroll.setVisibility(View.GONE);
                            layouterror.setVisibility(View.GONE);
                            layoutnodata.setVisibility(View.GONE);
                            GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                            view.setVisibility(View.GONE);
                            nestedScrollView.scrollTo(0, 0);
                            page = BuildConfig.api_key;
                            url = BuildConfig.api_url + BuildConfig.get_newscategory;
                            // The request is started before the listeners are replaced. That is
                            // harmless, because sign is already "Y" and both listeners wait for
                            // "N".
                            new IsiKategori.getdata().execute();
                            pullToRefresh = (SwipeRefreshLayout) findViewById(com.jaldalio.bait.R.id.swipe_container);
                            // Replaces the refresh listener installed in onCreate. Its body is the
                            // same, but it stays bound to getdata for this tab.
                            pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    if (sign.equals("N")) {
                                        pullToRefresh.setRefreshing(true);
                                        awal = 0;
                                        data = 20;
                                        sign = "Y";
                                        listid = new ArrayList<String>();
                                        listmember = new ArrayList<String>();
                                        listtglpost = new ArrayList<String>();
                                        listkategori = new ArrayList<String>();
                                        listjudul = new ArrayList<String>();
                                        listdetail = new ArrayList<String>();
                                        listview = new ArrayList<String>();
                                        listtag = new ArrayList<String>();
                                        listtglpublish = new ArrayList<String>();
                                        listgambar = new ArrayList<String>();
                                        listcomment = new ArrayList<String>();
                                        listsumber = new ArrayList<String>();
                                        listlink = new ArrayList<String>();
                                        total = 0;
                                        LinearLayout layout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                                        layout.removeAllViewsInLayout();
                                        layoutloading.setVisibility(View.GONE);
                                        scroll.setVisibility(View.GONE);
                                        layouterror.setVisibility(View.GONE);
                                        layoutnodata.setVisibility(View.GONE);
                                        GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                                        view.setVisibility(View.GONE);
                                        nestedScrollView.scrollTo(0, 0);
                                        page = BuildConfig.api_key;
                                        urlvid = BuildConfig.api_url + BuildConfig.get_video;
                                        new IsiKategori.getdata().execute();
                                    }
                                }
                            });
                            nestedScrollView = (NestedScrollView) findViewById(com.jaldalio.bait.R.id.scroll);
                            // Bottom-of-list paging for the news tab, with the same diff test and
                            // offset step as the listener in onCreate.
                            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView v,
                                                           int scrollX,
                                                           int scrollY,
                                                           int oldScrollX,
                                                           int oldScrollY) {
                                    if (scrollY != 0) {
                                        LinearLayout linearLayout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                                        int diff = (linearLayout.getMeasuredHeight() - (nestedScrollView.getScrollY() + nestedScrollView.getHeight()));
                                        if (diff <= 0 && sign.equals("N")) {
                                            nestedScrollView.setEnabled(false);
                                            sign = "Y";
                                            awal = awal + data;
                                            data = 20;
                                            success = "0";
                                            layoutnodata.setVisibility(View.GONE);
                                            layouterror.setVisibility(View.GONE);
                                            layoutloading.setVisibility(View.GONE);
                                            scroll.setVisibility(View.VISIBLE);
                                            GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                                            view.setVisibility(View.VISIBLE);
                                            page = BuildConfig.api_key;
                                            urlvid = BuildConfig.api_url + BuildConfig.get_video;
                                            new IsiKategori.getdata().execute();
                                        }
                                    }
                                }
                            });
                        } else {
                            // Any tab other than the first lists videos with no filter. From here
                            // on the refresh and scroll listeners below call getdatavid.
                            filter = "";
                            awal = 0;
                            data = 20;
                            filter = "";
                            sign = "Y";
                            listid = new ArrayList<String>();
                            listmember = new ArrayList<String>();
                            listtglpost = new ArrayList<String>();
                            listkategori = new ArrayList<String>();
                            listjudul = new ArrayList<String>();
                            listdetail = new ArrayList<String>();
                            listview = new ArrayList<String>();
                            listtag = new ArrayList<String>();
                            listtglpublish = new ArrayList<String>();
                            listgambar = new ArrayList<String>();
                            listcomment = new ArrayList<String>();
                            listsumber = new ArrayList<String>();
                            listlink = new ArrayList<String>();
                            total = 0;
                            LinearLayout layout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                            layout.removeAllViewsInLayout();
                            layoutloading.setVisibility(View.VISIBLE);
                            scroll.setVisibility(View.GONE);
                            layouterror.setVisibility(View.GONE);
                            layoutnodata.setVisibility(View.GONE);
                            GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                            view.setVisibility(View.GONE);
                            nestedScrollView.scrollTo(0, 0);
                            page = BuildConfig.api_key;
                            urlvid = BuildConfig.api_url + BuildConfig.get_video;
                            // Uses urlvid. Its results are rendered by createlistvid as video
                            // cards instead of news rows.
                            new IsiKategori.getdatavid().execute();
                            pullToRefresh = (SwipeRefreshLayout) findViewById(com.jaldalio.bait.R.id.swipe_container);
                            pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    if (sign.equals("N")) {
                                        pullToRefresh.setRefreshing(true);
                                        awal = 0;
                                        data = 20;
                                        sign = "Y";
                                        listid = new ArrayList<String>();
                                        listmember = new ArrayList<String>();
                                        listtglpost = new ArrayList<String>();
                                        listkategori = new ArrayList<String>();
                                        listjudul = new ArrayList<String>();
                                        listdetail = new ArrayList<String>();
                                        listview = new ArrayList<String>();
                                        listtag = new ArrayList<String>();
                                        listtglpublish = new ArrayList<String>();
                                        listgambar = new ArrayList<String>();
                                        listcomment = new ArrayList<String>();
                                        listsumber = new ArrayList<String>();
                                        listlink = new ArrayList<String>();
                                        total = 0;
                                        LinearLayout layout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                                        layout.removeAllViewsInLayout();
                                        layoutloading.setVisibility(View.GONE);
                                        scroll.setVisibility(View.GONE);
                                        layouterror.setVisibility(View.GONE);
                                        layoutnodata.setVisibility(View.GONE);
                                        GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                                        view.setVisibility(View.GONE);
                                        nestedScrollView.scrollTo(0, 0);
                                        page = BuildConfig.api_key;
                                        urlvid = BuildConfig.api_url + BuildConfig.get_video;
                                        new IsiKategori.getdatavid().execute();
                                    }
                                }
                            });
                            nestedScrollView = (NestedScrollView) findViewById(com.jaldalio.bait.R.id.scroll);
                            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView v,
                                                           int scrollX,
                                                           int scrollY,
                                                           int oldScrollX,
                                                           int oldScrollY) {
                                    if (scrollY != 0) {
                                        LinearLayout linearLayout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
                                        int diff = (linearLayout.getMeasuredHeight() - (nestedScrollView.getScrollY() + nestedScrollView.getHeight()));
                                        if (diff <= 0 && sign.equals("N")) {
                                            nestedScrollView.setEnabled(false);
                                            sign = "Y";
                                            awal = awal + data;
                                            data = 20;
                                            success = "0";
                                            layoutnodata.setVisibility(View.GONE);
                                            layouterror.setVisibility(View.GONE);
                                            layoutloading.setVisibility(View.GONE);
                                            scroll.setVisibility(View.VISIBLE);
                                            GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                                            view.setVisibility(View.VISIBLE);
                                            page = BuildConfig.api_key;
                                            urlvid = BuildConfig.api_url + BuildConfig.get_video;
                                            new IsiKategori.getdatavid().execute();
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Restores the normal style that initial() gives unselected tabs: normal
                        // typeface, gray colour and tabsize.
                        TextView text = (TextView) tab.getCustomView();
                        text.setTypeface(null, Typeface.NORMAL);
                        text.setTextColor(Color.GRAY);
                        text.setTextSize(tabsize);
                    }

                    // Reselecting the current tab does nothing, so it does not reload the list.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
    }

    /**
     * Replaces each tab's label with a TextView, so the tab listener can change its typeface, size
     * and colour. The tab at position 0 starts with the selected style (bold, tabsize + 2, hitam
     * colour) and the others with the normal style. It reads tabsize, so it must run after the
     * screen-size switch in onCreate.
     */
    private void initial() {

        TabLayout tabLayout = (TabLayout) findViewById(com.jaldalio.bait.R.id.tablayout);

        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            TabLayout.Tab tab = tabLayout.getTabAt(j);
            if (tab != null) {
                TextView text = new TextView(this);
                tab.setCustomView(text);
                // getLayoutParams() is read only after setCustomView has attached the TextView to
                // its tab, because a view that has not been added anywhere has no layout params to
                // modify.
                text.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                text.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                text.setText(tab.getText());
                // Matches the tab TabLayout selects by default, so the styling agrees with the tab
                // that is actually active.
                if (j == 0) {
                    text.setTypeface(null, Typeface.BOLD);
                    text.setTextSize(tabsize + 2);
                    text.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.hitam));
                } else {
                    text.setTextSize(tabsize);
                    text.setTextColor(Color.GRAY);
                }
            }
        }

    }


    /**
     * Appends one news row per item, from index total to total + count - 1, into layoutisi, then
     * advances total and marks the list idle. Example: with 20 rows shown and a response of 20
     * items, rows 20 to 39 are built and total becomes 40. It relies on getdata having appended
     * the same count entries to every parallel list before this runs.
     */
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    public void createlist() {
        LinearLayout layout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);

        // Sizes per screen bucket: tinggi is the row height, tulisan the text size of the
        // three-line text block, and left, viewCountWidth, marginLeft and marginRight place the
        // view-count and comment-count groups.
        switch (screenSize) {

            case 1:
                tinggi = 250;
                left = 60;
                marginRight = 20;
                viewCountWidth = 100;
                marginLeft = 180;
                tulisan = 14;
                break;
            case 2:
                tinggi = 350;
                left = 80;
                tulisan = 16;
                marginRight = 50;
                viewCountWidth = 170;
                marginLeft = 250;
                break;
            default:
                tinggi = 450;
                left = 100;
                marginRight = 80;
                viewCountWidth = 200;
                marginLeft = 350;
                tulisan = 16;
                break;

        }

        if (filter.equals(filter)) {

            int pilih;
            // end is exclusive. With total 0 and count 20 the loop runs for indexes 0 through 19.
            int end = count + total;

            for (pilih = total; pilih < end; pilih++) {

                LinearLayout.LayoutParams gambar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gambar.setMargins(20, 20, 20, 0);

                LinearLayout.LayoutParams imageView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                imageView.setMargins(0, 20, 20, 0);

                LinearLayout.LayoutParams detail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tinggi, 1.0f);
                detail.setMargins(20, 0, 0, 0);

                // Hidden template views in the layout lend their layout params and typefaces to
                // the new rows. Changing those template views in the layout changes every
                // generated row.
                TextView txtview = (TextView) findViewById(com.jaldalio.bait.R.id.tulview);
                TextView txtsum = (TextView) findViewById(com.jaldalio.bait.R.id.sumber);
                TextView txtjudul = (TextView) findViewById(com.jaldalio.bait.R.id.judul);
                TextView txttgl = (TextView) findViewById(com.jaldalio.bait.R.id.menit);

                final LinearLayout linearLayouts = new LinearLayout(this);
                linearLayouts.setLayoutParams(gambar);
                // The row's id is its list index. The click handler reads it back with getId, and
                // cekclick later finds the same row with findViewById(pilih) to change its border.
                linearLayouts.setId(pilih);
                linearLayouts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int id = linearLayouts.getId();
                        cekclick(id);
                    }
                });
                // Tints the row while pressed. The background resource set just below exists
                // before any touch can arrive, so getBackground() has a drawable to tint.
                linearLayouts.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        LinearLayout view = (LinearLayout) v;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                view.getBackground().setColorFilter(getResources().getColor(com.jaldalio.bait.R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL: {
                                view.getBackground().clearColorFilter();
                                break;
                            }
                            default:
                                return false;
                        }
                        view.invalidate();
                        return false;
                    }
                });
                linearLayouts.setOrientation(LinearLayout.VERTICAL);
                // form_border_coklat is the unopened look. cekclick swaps it for
                // button_border_htam once the row has been tapped.
                linearLayouts.setBackgroundResource(com.jaldalio.bait.R.drawable.form_border_coklat);
                layout.addView(linearLayouts);

                final LinearLayout layoutss3 = new LinearLayout(this);
                layoutss3.setLayoutParams(detail);
                layoutss3.setOrientation(LinearLayout.HORIZONTAL);
                linearLayouts.addView(layoutss3);

                ImageView imageView1 = new ImageView(this);
                imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                String baseurl = BuildConfig.api_url;
                String gambarnews = BuildConfig.get_imagenew;
                // The picture address is api_url + get_imagenew + the item's gambar value. The
                // local url declared next shadows the url field, which still holds the news
                // endpoint.
                String gambar1 = listgambar.get(pilih);
                String url = baseurl + gambarnews + gambar1;
                // No load is started once the activity is finishing, so Glide is never asked to
                // load into an activity that is being torn down.
                if (!isFinishing()) {
                    // The decoded image skips the memory cache while both source and transformed
                    // copies go to disk. The image is sized to 300 x 300 with 15 px rounded
                    // corners. Both listener callbacks return false, so Glide still applies the
                    // placeholder, error drawable or result itself.
                    Glide.with(this)
                            .load(url)
                            .placeholder(com.jaldalio.bait.R.drawable.noimage)
                            .error(com.jaldalio.bait.R.drawable.noimage)
                            .fitCenter()
                            .skipMemoryCache(true)
                            .override(300, 300)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(imageView1);
                }
                // The image and the text column share the row's width by equal weight of 1.0.
                layoutss3.addView(imageView1, imageView);

                LinearLayout layoutxx = new LinearLayout(this);
                // The same detail params (height tinggi, weight 1) serve both the horizontal row
                // and this text column, so both take the height chosen for the screen bucket.
                layoutxx.setLayoutParams(detail);
                layoutxx.setOrientation(LinearLayout.VERTICAL);

                layoutss3.addView(layoutxx);

                TextView textmenit = new TextView(this);
                textmenit.setLayoutParams(txttgl.getLayoutParams());
                textmenit.setPadding(20, 0, 0, 0);
                // AppHelper.copyTextStyle receives the menit template, the NORMAL style and size
                // 13, and the colour is set afterwards, so abumuda wins over whatever the template
                // carries.
                AppHelper.copyTextStyle(txttgl, textmenit, Typeface.NORMAL, 13.0f);
                textmenit.setText(listtglpost.get(pilih));
                textmenit.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));
                layoutxx.addView(textmenit);

                TextView textjudul = new TextView(this);
                textjudul.setLayoutParams(txtjudul.getLayoutParams());
                textjudul.setPadding(20, 0, 40, 0);
                textjudul.setTypeface(txtjudul.getTypeface(), Typeface.NORMAL);
                textjudul.setTextSize(tulisan);
                // Long texts are cut to three lines with an ellipsis at the end, which keeps every
                // row at the fixed height tinggi.
                textjudul.setMaxLines(3);
                textjudul.setEllipsize(TextUtils.TruncateAt.END);
                textjudul.setText(listjudul.get(pilih));
                textjudul.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.hitam));
                layoutxx.addView(textjudul);

                RelativeLayout relativeLayout = new RelativeLayout(this);
                layoutxx.addView(relativeLayout);

                // The view icon sits at the bottom-left of the relative layout. The view count
                // text, of fixed width viewCountWidth, is pushed right by left pixels so it lands
                // beside the icon.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params1.setMargins(25, 0, 0, 0);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewCountWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.setMargins(left, 0, 0, 0);


                imageView1 = new ImageView(this);

                imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView1.setLayoutParams(params1);
                imageView1.setBackgroundResource(com.jaldalio.bait.R.drawable.ic_view);
                imageView1.setPadding(20, 0, 0, 0);
                relativeLayout.addView(imageView1);

                // listview values must be plain integer strings, or parseInt throws. The grouping
                // separator follows the default locale: in an English locale 1234567 becomes
                // 1,234,567.
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                String formatted = formatter.format(Integer.parseInt(listview.get(pilih)));

                TextView textview = new TextView(this);
                textview.setLayoutParams(params);
                textview.setPadding(10, 0, 0, 0);
                textview.setTypeface(txtview.getTypeface(), Typeface.NORMAL);
                textview.setTextSize(13);
                // Example: row 5 gets id 1000005. cekclick and cekclickvid look up 1000000 + index
                // to find the count they update after a tap.
                int idx = 1000000 + pilih;
                textview.setId(idx);
                textview.setText(formatted);
                textview.setMaxLines(1);
                textview.setEllipsize(TextUtils.TruncateAt.END);
                textview.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));
                relativeLayout.addView(textview);

                RelativeLayout.LayoutParams secondtextLayoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                secondtextLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                secondtextLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                // The comment-count group is aligned to the bottom end of the relative layout,
                // with marginLeft and marginRight keeping it clear of the view count and the edge.
                secondtextLayoutParam.setMargins(marginLeft, 0, marginRight, 0);

                LinearLayout.LayoutParams imageView2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView2.gravity = Gravity.BOTTOM;

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(secondtextLayoutParam);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                relativeLayout.addView(linearLayout);

                ImageView imageView3 = new ImageView(this);
                imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView3.setBackgroundResource(com.jaldalio.bait.R.drawable.ic_comment);
                imageView3.setPadding(20, 0, 0, 0);
                imageView3.setLayoutParams(imageView2);
                linearLayout.addView(imageView3);

                formatter = new DecimalFormat("#,###,###");
                formatted = formatter.format(Integer.parseInt(listcomment.get(pilih)));

                TextView textinfo = new TextView(this);
                textinfo.setPadding(20, 0, 0, 0);
                textinfo.setTypeface(txtview.getTypeface(), Typeface.NORMAL);
                textinfo.setTextSize(13);

                // The comment count reuses idx. The view-count TextView was added to this row
                // earlier, so a depth-first lookup of idx through the row reaches the view count
                // first.
                textinfo.setId(idx);
                textinfo.setText(formatted);
                textinfo.setMaxLines(1);
                textinfo.setEllipsize(TextUtils.TruncateAt.END);
                imageView3.setLayoutParams(imageView2);
                textinfo.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));
                linearLayout.addView(textinfo);

                TextView textsum = new TextView(this);
                textsum.setLayoutParams(txtsum.getLayoutParams());
                textsum.setPadding(20, 20, 0, 20);
                textsum.setTypeface(txtsum.getTypeface(), Typeface.NORMAL);
                textsum.setTextSize(14);
                // The listsumber value is shown after a fixed prefix, in merah, on its own line
                // under the image and text.
                textsum.setText("Sumber / Penulis : " + listsumber.get(pilih));
                textsum.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.merah));
                linearLayouts.addView(textsum);

            }
            // After the loop pilih equals end, so total now counts every row rendered, ready to be
            // the next start index.
            total = pilih;
        }
        layoutloading.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);
        layouterror.setVisibility(View.GONE);
        layoutnodata.setVisibility(View.GONE);
        GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
        view.setVisibility(View.GONE);
        // Clearing sign here, after the rows exist, is what lets the scroll listener request the
        // next page.
        sign = "N";
    }

    /**
     * Appends one video card per item, from index total to total + count - 1, with sizes chosen
     * from screenSize. Each card has a frame of height height holding a background image, a
     * centred play button and the text overlaid at the bottom, followed by an info panel. The
     * panel shows the listsumber and listtglpost lines and a row of view and comment icons with
     * counts. Taps go to cekclickvid, clicklink or clickComment with the item's index.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlistvid() {

        LinearLayout layout = (LinearLayout) findViewById(com.jaldalio.bait.R.id.layoutisi);
        // These defaults serve bucket 1. Bucket 2 overrides only space, and bucket 3 overrides
        // both.
        int space = 13;
        int infoSize = 14;

        switch (screenSize) {
            case 1:
                textsize = 13;
                heightinfopanel = 120;
                height = 600;
                margintopbottom = 30;
                marginleft2bottom = 20;
                imageviewsize = 200;
                break;
            case 2:
                heightinfopanel = 150;
                textsize = 14;
                height = 900;
                margintopbottom = 30;
                marginleft2bottom = 20;
                imageviewsize = 250;
                space = 15;
                break;
            default:
                heightinfopanel = 200;
                textsize = 17;
                infoSize = 16;
                margintopbottom = 30;
                marginleft2bottom = 20;
                height = 950;
                imageviewsize = 400;
                space = 17;
                break;
        }

        int pilih;
        int end = count + total;

        for (pilih = total; pilih < end; pilih++) {
            // A final copy of the index is captured by the click listeners, because pilih keeps
            // changing after the listeners are created.
            final int index = pilih;

            LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout2.setMargins(20, 20, 20, 20);

            //LAYOUT UTAMA VIEW
            final LinearLayout layoutUtama = new LinearLayout(this);
            layoutUtama.setOrientation(LinearLayout.VERTICAL);
            // The card's id is its list index, the same as a news row's id for the same index.
            layoutUtama.setId(pilih);
            layout.addView(layoutUtama, layout2);

            //VIEW FRAME LAYOUT UNTUK BERUBAH VARIABLE
            FrameLayout.LayoutParams frameLayout1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            FrameLayout frameLayout = new FrameLayout(this);
            layoutUtama.addView(frameLayout, frameLayout1);


            LinearLayout.LayoutParams layoutParamx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            //GAMBAR BACKGROUND FRAMELAYOUT
            ImageView imageView = new ImageView(this);
            // The card's picture is the local imagevideo drawable, stretched to fill the frame
            // with FIT_XY.
            imageView.setBackgroundResource(com.jaldalio.bait.R.drawable.imagevideo);
            String baseurl = BuildConfig.api_url;
            String gambarnews = BuildConfig.get_videofile;
            String vidid = listgambar.get(pilih);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //ON CLICK ACTION
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cekclickvid(index);
                }
            });

            frameLayout.addView(imageView, layoutParamx);

            //ButtonPlayVideo
            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(imageviewsize, imageviewsize);
            // The play button is a square of imageviewsize pixels centred in the frame. It is
            // added after the background, so it draws on top.
            btnParams.gravity = Gravity.CENTER;
            ImageView btnPlayVideo = new ImageView(this);
            btnPlayVideo.setScaleType(ImageView.ScaleType.FIT_XY);
            btnPlayVideo.setBackgroundResource(com.jaldalio.bait.R.drawable.play);
            btnPlayVideo.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                btnPlayVideo.setElevation(3.0f);
            btnPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cekclickvid(index);
                }
            });

            btnPlayVideo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ImageView view = (ImageView) v;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            view.getBackground().setColorFilter(getResources().getColor(com.jaldalio.bait.R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            view.getBackground().clearColorFilter();
                            break;
                        }
                        default:
                            return false;
                    }
                    view.invalidate();
                    return false;
                }
            });

            btnPlayVideo.setVisibility(View.VISIBLE);
            btnPlayVideo.setId(pilih);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                btnPlayVideo.setElevation(5.0f);
            btnPlayVideo.setLayoutParams(btnParams);
            frameLayout.addView(btnPlayVideo);

            //JUDUL VIDEO IMAGE VIEW
            FrameLayout.LayoutParams linearLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gravity BOTTOM pins the listjudul text to the bottom of the frame over a translucent
            // hitamtrans background. The params are applied after addView, replacing the default
            // frame params.
            linearLayoutParam.gravity = Gravity.BOTTOM;
            TextView judulvid = new TextView(this);
            judulvid.setText(String.valueOf(listjudul.get(pilih)));
            judulvid.setPadding(20, 15, 20, 15);
            judulvid.setTextSize(space);
            judulvid.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.putih));
            judulvid.setBackgroundColor(getResources().getColor(com.jaldalio.bait.R.color.hitamtrans));
            // Adds the view to the layout
            frameLayout.addView(judulvid);
            // Setting the params after adding the view still takes effect, because setLayoutParams
            // triggers a new layout pass.
            judulvid.setLayoutParams(linearLayoutParam);

            //INFO PANEL
            LinearLayout.LayoutParams LinearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout info = new LinearLayout(this);
            info.setOrientation(LinearLayout.VERTICAL);
            layoutUtama.addView(info, LinearLayoutParam);


            LinearLayout.LayoutParams infopenulisvid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView penulis = new TextView(this);
            penulis.setText(listsumber.get(pilih));
            penulis.setTextSize(infoSize);
            penulis.setPadding(8, 10, 8, 0);
            penulis.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.merah));
            // Tapping the listsumber text opens that item's listlink through clicklink.
            penulis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clicklink(index);
                }
            });

            info.addView(penulis, infopenulisvid);


            LinearLayout.LayoutParams infodatevid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView datevid = new TextView(this);
            datevid.setText(listtglpost.get(pilih));
            datevid.setTextSize(infoSize);
            datevid.setPadding(8, 10, 8, 0);
            datevid.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));

            info.addView(datevid, infodatevid);

            // The counts row has the fixed height heightinfopanel, so cards line up regardless of
            // text size.
            LinearLayout.LayoutParams rightinfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightinfopanel);
            LinearLayout infobawah = new LinearLayout(this);
            infobawah.setOrientation(LinearLayout.HORIZONTAL);
            info.addView(infobawah, rightinfo);

            // Horizontal placement: the view icon is 20 px from the start, its count 40 px after
            // it, the comment icon 120 px after that, and its count another 40 px. margintopbottom
            // and marginleft2bottom set the top offsets.
            LinearLayout.LayoutParams fontview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fontview.setMargins(20, margintopbottom, 0, 0);
            LinearLayout.LayoutParams fontviewcount = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fontviewcount.setMargins(40, marginleft2bottom, 0, 0);
            LinearLayout.LayoutParams fontcomment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fontcomment.setMargins(120, margintopbottom, 0, 0);
            LinearLayout.LayoutParams fontcommentcount = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fontcommentcount.setMargins(40, marginleft2bottom, 0, 0);


            ImageView icontextview = new ImageView(this);
            icontextview.setBackgroundResource(com.jaldalio.bait.R.drawable.ic_viewv);
            infobawah.addView(icontextview, fontview);

            TextView textview = new TextView(this);
            // The view count is added to infobawah before the comment icon and comment count that
            // reuse idx, so findViewById(idx) through this card reaches this TextView.
            int idx = 1000000 + pilih;
            textview.setId(idx);
            // The count is shown as received here. After a tap, cekclickvid redraws it with
            // grouping separators.
            textview.setText(listview.get(pilih));
            textview.setTextSize(textsize);
            textview.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));
            infobawah.addView(textview, fontviewcount);

            ImageView icontextcomment = new ImageView(this);
            icontextcomment.setBackgroundResource(com.jaldalio.bait.R.drawable.ic_comv);
            icontextcomment.setId(idx);
            // Only video cards get a comment entry point. Tapping the icon opens the comment sheet
            // for this index.
            icontextcomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickComment(index);
                }
            });

            infobawah.addView(icontextcomment, fontcomment);

            TextView textcomment = new TextView(this);
            textcomment.setId(idx);
            textcomment.setText(listcomment.get(pilih));
            textcomment.setTextSize(textsize);
            textcomment.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));
            infobawah.addView(textcomment, fontcommentcount);


            LinearLayout.LayoutParams bckimageall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bckimageall.setMargins(50, 0, 0, 0);

            ImageView backlinerlainnya = new ImageView(this);
            backlinerlainnya.setScaleType(ImageView.ScaleType.FIT_XY);
            infobawah.addView(backlinerlainnya, bckimageall);

        }
        // pilih equals end here, so total becomes the next start index for createlistvid.
        total = pilih;
        layoutloading.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);
        layouterror.setVisibility(View.GONE);
        layoutnodata.setVisibility(View.GONE);
        GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
        view.setVisibility(View.GONE);
        sign = "N";
    }

    /**
     * Loads one page of news. onPreExecute freezes tab switching. doInBackground posts page, id,
     * filter, awal and data to url and appends the items to the lists. onPostExecute shows rows,
     * keeps the list, or shows the no-data or error layout, then re-enables the tabs. Fields are
     * written on the background thread and read on the main thread, so nothing else should change
     * them between execute() and onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Glide requires clearMemory on the main thread, which is where onPreExecute runs.
            Glide.get(getApplication()).clearMemory();
            TabLayout tabLayout = (TabLayout) findViewById(com.jaldalio.bait.R.id.tablayout);
            // The tab views are the children of TabLayout's first child. Disabling them keeps a
            // tab change from resetting the lists and counters while this task is filling them.
            for (int j = 0; j < tabLayout.getTabCount(); j++) {
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(j);
                tabView.setEnabled(false);
            }
        }

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("page", page));
            params.add(new BasicNameValuePair("id", categoryId));
            params.add(new BasicNameValuePair("filter", filter));
            params.add(new BasicNameValuePair("awal", String.valueOf(awal)));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", String.valueOf(data)));
            JSONObject json = null;
            try {
                // If makeHttpRequest throws JSONException, json stays null. The getString call
                // below then throws NullPointerException, which the generic catch turns into a
                // failed page.
                json = jsonParser.makeHttpRequest(url, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // count is reset first, so any failure path leaves 0 items to render.
                count = 0;
                success = json.getString("success");
                pesan = json.getString("message");

                // On "1" every item of the data array is appended to the lists in server order,
                // and count becomes the array length that createlist will render.
                if (success.equals("1")) {

                    JSONArray items = json.getJSONArray("data");
                    count = items.length();

                    for (int i = 0; i < items.length(); i++) {

                        JSONObject c = items.getJSONObject(i);
                        // Every value except link is trimmed. In the listjudul value, &amp; is
                        // turned back into &.
                        String id = c.getString("id").trim();
                        String tglpost = c.getString("tglpost").trim();
                        String kategori = c.getString("kategori").trim();
                        String judul = c.getString("judul").trim();
                        judul = judul.replace("&amp;", "&");
                        String detail = c.getString("detail").trim();
                        String views = c.getString("view").trim();
                        String comment = c.getString("comment").trim();
                        String tag = c.getString("tag").trim();
                        String tglpublish = c.getString("tglpublish").trim();
                        String gambar = c.getString("gambar").trim();
                        String sum = c.getString("sumber").trim();
                        // A missing key makes getString throw JSONException. The catch below then
                        // reports the whole page as failed.
                        String link = c.getString("link");

                        listid.add(id);
                        listtglpost.add(tglpost);
                        listkategori.add(kategori);
                        listjudul.add(judul);
                        listdetail.add(detail);
                        listview.add(views);
                        listtag.add(tag);
                        listtglpublish.add(tglpublish);
                        listgambar.add(gambar);
                        listcomment.add(comment);
                        listsumber.add(sum);
                        listlink.add(link);
                    }
                } else if (success.equals("0")) {
                    count = 0;
                    success = "0";
                }
            } catch (Exception e) {
                // This catch covers a null response, missing keys and malformed JSON alike. All of
                // them set success to "0" with a generic message.
                count = 0;
                success = "0";
                pesan = "Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        @Override
        public void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);
            nestedScrollView.setEnabled(false);
            // On failure the error layout replaces the list. sign returns to "N", so the user can
            // retry by pulling to refresh.
            if (success.equals("0")) {
                sign = "N";
                pullToRefresh.setRefreshing(false);
                layoutloading.setVisibility(View.GONE);
                scroll.setVisibility(View.GONE);
                layouterror.setVisibility(View.VISIBLE);
            } else {
                // A non-empty page is drawn by createlist, which sets sign itself. An empty page
                // with rows already shown means the end of the data, so the list stays as it is.
                // An empty first page shows the no-data layout.
                if (count > 0) {
                    createlist();
                } else {
                    if (total > 0) {
                        layoutloading.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        layouterror.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.GONE);
                    } else {
                        layoutloading.setVisibility(View.GONE);
                        scroll.setVisibility(View.GONE);
                        layouterror.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.VISIBLE);
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }
                    }
                    sign = "N";
                }
                GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                view.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }

            // Tabs are re-enabled whatever the outcome, undoing onPreExecute.
            TabLayout tabLayout = (TabLayout) findViewById(com.jaldalio.bait.R.id.tablayout);
            for (int j = 0; j < tabLayout.getTabCount(); j++) {
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(j);
                tabView.setEnabled(true);
            }
        }
    }

    /**
     * Same flow as getdata, but posts to urlvid and hands a non-empty page to createlistvid. Here
     * the link value is trimmed as well, and on failure frameLayout is also hidden when that field
     * is set.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdatavid extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Same main-thread Glide cache clearing and tab freeze as getdata.onPreExecute.
            Glide.get(getApplication()).clearMemory();
            TabLayout tabLayout = (TabLayout) findViewById(com.jaldalio.bait.R.id.tablayout);
            for (int j = 0; j < tabLayout.getTabCount(); j++) {
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(j);
                tabView.setEnabled(false);
            }
        }

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("page", page));
            params.add(new BasicNameValuePair("id", categoryId));
            params.add(new BasicNameValuePair("filter", filter));
            params.add(new BasicNameValuePair("awal", String.valueOf(awal)));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", String.valueOf(data)));
            JSONObject json = null;
            try {
                // Uses urlvid. Every other parameter is built exactly as in getdata.
                json = jsonParser.makeHttpRequest(urlvid, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                count = 0;
                success = json.getString("success");
                pesan = json.getString("message");

                if (success.equals("1")) {

                    JSONArray items = json.getJSONArray("data");
                    count = items.length();

                    for (int i = 0; i < items.length(); i++) {

                        JSONObject c = items.getJSONObject(i);
                        String id = c.getString("id").trim();
                        String tglpost = c.getString("tglpost").trim();
                        String kategori = c.getString("kategori").trim();
                        String judul = c.getString("judul").trim();
                        judul = judul.replace("&amp;", "&");
                        String detail = c.getString("detail").trim();
                        String views = c.getString("view").trim();
                        String comment = c.getString("comment").trim();
                        String tag = c.getString("tag").trim();
                        String tglpublish = c.getString("tglpublish").trim();
                        String gambar = c.getString("gambar").trim();
                        String sum = c.getString("sumber").trim();
                        String link = c.getString("link").trim();

                        listid.add(id);
                        listtglpost.add(tglpost);
                        listkategori.add(kategori);
                        listjudul.add(judul);
                        listdetail.add(detail);
                        listview.add(views);
                        listtag.add(tag);
                        listtglpublish.add(tglpublish);
                        listgambar.add(gambar);
                        listcomment.add(comment);
                        listsumber.add(sum);
                        listlink.add(link);
                    }
                } else if (success.equals("0")) {
                    count = 0;
                    success = "0";
                }
            } catch (Exception e) {
                count = 0;
                success = "0";
                pesan = "Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        @Override
        public void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);
            nestedScrollView.setEnabled(false);
            // A failed video page shows the error layout and hides frameLayout when that field
            // holds a view.
            if (success.equals("0")) {
                sign = "N";
                pullToRefresh.setRefreshing(false);
                layoutloading.setVisibility(View.GONE);
                scroll.setVisibility(View.GONE);
                layouterror.setVisibility(View.VISIBLE);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                // count > 0 leads to createlistvid. Otherwise the same end-of-data and no-data
                // handling as in getdata applies.
                if (count > 0) {
                    createlistvid();
                } else {
                    if (total > 0) {
                        layoutloading.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        layouterror.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.GONE);
                    } else {
                        layoutloading.setVisibility(View.GONE);
                        scroll.setVisibility(View.GONE);
                        layouterror.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.VISIBLE);
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }

                    }
                    sign = "N";
                }
                GifImageView view = (GifImageView) findViewById(com.jaldalio.bait.R.id.loaderpage);
                view.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }

            // Re-enables the tab views frozen in onPreExecute.
            TabLayout tabLayout = (TabLayout) findViewById(com.jaldalio.bait.R.id.tablayout);
            for (int j = 0; j < tabLayout.getTabCount(); j++) {
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(j);
                tabView.setEnabled(true);
            }
        }
    }


    /**
     * Opens the comment sheet for video item pilih. It clears and hides layoutisi1, which holds
     * comments posted from this screen, prepares the request pair, resets the comment lists and
     * starts lihatkomen, then shows the bottom sheet. It also installs a new save handler bound to
     * this pilih, replacing the previous one, so a posted comment goes to the entry whose sheet
     * was opened last.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void clickComment(int pilih) {

        TextView tv = (TextView) findViewById(1000000 + pilih);
        //DAPATKAN VIEW
        commentContainer = findViewById(com.jaldalio.bait.R.id.layoutisi1);
        // Cards appended by createlistsementara for another entry are removed before the sheet
        // shows this entry.
        commentContainer.removeAllViewsInLayout();
        commentContainer.setVisibility(View.GONE);
        urlkomen = BuildConfig.api_url_apps + BuildConfig.url_lihatkomenvid;
        // key is MCrypt.encrypt of BuildConfig.page and encrypted is MCrypt.encrypt of the item's
        // listid value. lihatkomen reads both in doInBackground, so they must be set before
        // execute().
        key = MCrypt.encrypt(BuildConfig.page);
        encrypted = MCrypt.encrypt(listid.get(pilih));
        Log.e("IDLIHAT", listid.get(pilih));
        // New lists keep the previous entry's comments from mixing with this one. createlistkomen
        // also clears layoutisi2 before drawing.
        listidcom = new ArrayList<String>();
        listnamacom = new ArrayList<String>();
        listwaktucom = new ArrayList<String>();
        listcomcom = new ArrayList<String>();
        new lihatkomen().execute();

        // STATE_COLLAPSED moves the sheet out of its hidden state to its peek height.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        saveButton = findViewById(com.jaldalio.bait.R.id.butSimpan);
        commentInput = findViewById(com.jaldalio.bait.R.id.edtkomen);
        // setOnClickListener replaces the handler, so repeated sheet openings never stack save
        // actions.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // layoutisi1 becomes visible, so the card appended after a successful post is
                // shown.
                commentContainer.setVisibility(View.VISIBLE);
                // IS_LOGIN defaults to false, so a missing preference is treated as logged out and
                // only a toast is shown.
                boolean login = SharedPrefUtils.getBooleanPreference(IsiKategori.this, "IS_LOGIN", false);
                if (login) {
                    if (!AppHelper.isEmpty(commentInput)) {
                        urlkirimkomen = BuildConfig.api_url_apps + BuildConfig.url_kirimkomenvid;
                        // key1 starts from BuildConfig.page, "###", memberId and "###", which
                        // AppHelper.appendAndBuild combines with session.
                        key1 = AppHelper.appendAndBuild(new StringBuilder().append(BuildConfig.page).append("###")
                                .append(memberId).append("###"), session);
                        // The item's listid value and the typed text are joined with ###. For id
                        // 42 and text nice, datakirim is 42###nice, and MCrypt.encrypt of that
                        // becomes encrypted1.
                        datakirim = listid.get(pilih) + "###" + commentInput.getText().toString();
                        encrypted1 = MCrypt.encrypt(datakirim);
                        new kirimkomen().execute();
                    } else {
                        Toast.makeText(getBaseContext(), "Anda Belum Memasukkan Komentar", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", Toast.LENGTH_SHORT).show();
                }
            }
        });
        saveButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Button view = (Button) v;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.getBackground().setColorFilter(getResources().getColor(com.jaldalio.bait.R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        break;
                    }
                    default:
                        return false;
                }
                view.invalidate();
                return false;
            }
        });

    }

    /**
     * Fetches the comments of one entry behind a non-cancelable loader. It posts key and encrypted
     * to urlkomen and keeps the data array when the status is Ok. On the main thread it copies id,
     * nama, waktu and komen of each comment into the parallel comment lists, then createlistkomen
     * draws them.
     */
    @SuppressLint("StaticFieldLeak")
    public class lihatkomen extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // menampilkan progress ketika proses pengambilan data dimulai
            progressDialog = new ProgressDialog(IsiKategori.this);

            // The dialog cannot be dismissed by the user. onPostExecute is the only place that
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Window and content changes come after show(), once the dialog's window and layout
            // exist. That lets layout_loader on a transparent background replace the default
            // progress layout.
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(com.jaldalio.bait.R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", key));

            // The key pair goes into params, and the data pair goes through
            // AppHelper.addParamAndCreateParser, which returns the parser used for the POST.
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encrypted));
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(urlkomen, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // This endpoint reports status and message. Only Ok keeps the data array in
                // commentArray for onPostExecute.
                success = json.getString("status");
                pesan = json.getString("message");

                if (success.equals("Ok")) {
                    commentArray = json.getJSONArray("data");
                }
            } catch (Exception e) {
                // A null response or missing keys end here with success "Error" and the generic
                // pesan, which onPostExecute shows as a toast.
                success = "Error";
                pesan = "Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        @Override
        public void onPostExecute(final String file_url) {
            // The loader is dismissed first, so it closes on every outcome, including a status
            // that is neither Ok nor Error.
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            if (success.equals("Ok")) {
                try {
                    // A parsing error stops the loop silently. Comments parsed before it stay in
                    // the lists and are still drawn.
                    for (int i = 0; i < commentArray.length(); i++) {

                        JSONObject c = commentArray.getJSONObject(i);
                        // The fields komen, avatarfoto, views and comment serve as temporaries
                        // here. After the loop they hold the last comment's id, nama, waktu and
                        // komen.
                        komen = c.getString("id");
                        avatarfoto = c.getString("nama");
                        views = c.getString("waktu");
                        comment = c.getString("komen");
                        listidcom.add(komen);
                        listnamacom.add(avatarfoto);
                        listwaktucom.add(views);
                        listcomcom.add(comment);
                    }
                } catch (Exception e) {
                }

                // Runs even when the loop stopped early, drawing whatever reached the lists.
                createlistkomen();
            } else if (success.equals("Error")) {
                // A status other than Ok or Error produces no feedback at all.
                Toast.makeText(IsiKategori.this, pesan, Toast.LENGTH_LONG).show();
            }

        }

    }


    /**
     * Rebuilds layoutisi2 from the comment lists. Each comment becomes a white card with a round
     * initials avatar, a bold name, a time line, the text, and a divider image, in list order.
     * Hidden templates in the sheet (nama1, waktu1, isi1, grs1) lend their layout params and
     * styles. Sizes come from screenSize.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlistkomen() {

        LinearLayout layoutkomen = findViewById(com.jaldalio.bait.R.id.layoutisi2);
        layoutkomen.removeAllViewsInLayout();

        // Avatar width x and height y, letter size nameFont and divider padding structX grow with
        // the screen bucket, from 220 x 100 up to 400 x 200.
        switch (screenSize) {
            case 1:
                nameFont = 34;
                x = 220;
                y = 100;
                structX = 139;
                break;

            case 2:
                nameFont = 44;
                x = 320;
                y = 150;
                structX = 209;
                break;

            default:
                nameFont = 70;
                x = 400;
                y = 200;
                structX = 259;
                break;
        }


        // Iterates by listcomcom's size. lihatkomen fills all four comment lists together, so they
        // have equal lengths.
        for (int pilih = 0; pilih < listcomcom.size(); pilih++) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(40, 20, 20, 40);

            // The avatar has a fixed x by y size plus weight 1, sharing leftover width with the
            // text column.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    x,
                    y,
                    1.0f
            );
            imageParams.setMargins(0, 0, 20, 0);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            );
            textParams.setMargins(0, 0, 0, 0);


            LinearLayout mainlayoutsentiment = findViewById(com.jaldalio.bait.R.id.linearLayoutSample1);
            ImageView ftkom = findViewById(com.jaldalio.bait.R.id.ftkom1);
            // Templates whose layout params and text style each new card copies.
            TextView txtnama = findViewById(com.jaldalio.bait.R.id.nama1);
            TextView txtwaktu = findViewById(com.jaldalio.bait.R.id.waktu1);
            TextView txtisi = findViewById(com.jaldalio.bait.R.id.isi1);
            ImageView grs = findViewById(com.jaldalio.bait.R.id.grs1);

            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(getResources().getColor(com.jaldalio.bait.R.color.putih));

            layoutkomen.addView(linearLayout);

            LinearLayout layoutsentiment1 = new LinearLayout(this);
            layoutsentiment1.setLayoutParams(textParams);
            layoutsentiment1.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(layoutsentiment1);

            String name = listnamacom.get(pilih);

            ImageView icontext = new ImageView(this);

            ColorGenerator generator = ColorGenerator.MATERIAL;
            generator.getRandomColor();
            // TextDrawable's ColorGenerator.getColor picks a palette colour from the key's hash,
            // so the same name always gets the same avatar colour.
            int color2 = generator.getColor(name);

            // The name is trimmed and split on runs of spaces. For "rina  putri", the parts are
            // "rina" and "putri".
            String[] separated = name.trim().split(" +");

            // The name must contain at least one non-space character. For a blank name the first
            // part is empty and substring(0, 1) throws.
            String initials = separated[0].substring(0, 1);

            TextDrawable.IShapeBuilder builder;

            // With two or more parts the avatar shows the first letters of the first two. "rina
            // putri" gives "rp", drawn as "RP" because the builder is configured with toUpperCase.
            // A single part gives one letter. Both branches build the same text configuration.
            if (separated.length > 1) {
                avatarInitial = separated[1].substring(0, 1);
                builder = AppHelper.beginTextConfig(Color.WHITE)
                        .fontSize(nameFont)
                        .toUpperCase()
                        .bold()
                        .endConfig();
                initials = AppHelper.newBuilder(initials).append(avatarInitial).toString();

            } else {
                builder = AppHelper.beginTextConfig(Color.WHITE)
                        .fontSize(nameFont)
                        .toUpperCase()
                        .bold()
                        .endConfig();
            }

            // buildRound draws the initials on a filled circle of color2, scaled to the x by y
            // params.
            icontext.setImageDrawable(builder.buildRound(initials, color2));
            layoutsentiment1.addView(icontext, imageParams);

            LinearLayout sentimentlayout1 = new LinearLayout(this);
            sentimentlayout1.setLayoutParams(textParams);
            sentimentlayout1.setOrientation(LinearLayout.VERTICAL);
            layoutsentiment1.addView(sentimentlayout1);

            TextView textview = new TextView(this);
            textview.setLayoutParams(txtnama.getLayoutParams());
            textview.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(txtnama, textview, Typeface.BOLD, 15.0f);
            textview.setText(listnamacom.get(pilih));
            textview.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.hitam));
            sentimentlayout1.addView(textview);

            TextView textview1 = new TextView(this);
            textview1.setLayoutParams(txtwaktu.getLayoutParams());
            textview1.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(txtwaktu, textview1, Typeface.NORMAL, 13.0f);
            textview1.setText(listwaktucom.get(pilih));
            textview1.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));
            sentimentlayout1.addView(textview1);

            TextView textview2 = new TextView(this);
            textview2.setLayoutParams(txtisi.getLayoutParams());
            textview2.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(txtisi, textview2, Typeface.NORMAL, 13.0f);
            String komentar = listcomcom.get(pilih);
            // &amp; in the comment text is turned back into & before display.
            komentar = komentar.replace("&amp;", "&");
            textview2.setText(komentar);
            textview2.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.hitam));
            sentimentlayout1.addView(textview2);

            ImageView viewStruct = new ImageView(this);
            viewStruct.setLayoutParams(grs.getLayoutParams());
            viewStruct.setImageResource(com.jaldalio.bait.R.drawable.garis);
            // The divider is indented by structX, which lines it up with the text column to the
            // right of the avatar.
            viewStruct.setPadding(structX, 0, 40, 0);
            linearLayout.addView(viewStruct);

        }

    }

    /**
     * Appends one card for the comment just sent to commentContainer (layoutisi1) without
     * refetching. The name comes from the NAMA preference, the time line is fixed text, and the
     * body is read from commentInput. It uses the nama, waktu, isi and grs templates, and in
     * bucket 1 its avatar (240 x 110) is larger than createlistkomen's.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlistsementara() {

        // commentContainer is set by clickComment, which must have run first. kirimkomen can only
        // start from the save handler that clickComment installs.
        LinearLayout layoutkomen = commentContainer;
        TextView txtnama = findViewById(com.jaldalio.bait.R.id.nama);
        TextView txtisi = findViewById(com.jaldalio.bait.R.id.isi);
        TextView txtwaktu = findViewById(com.jaldalio.bait.R.id.waktu);
        ImageView grs = findViewById(com.jaldalio.bait.R.id.grs);

        // Same sizing as createlistkomen except bucket 1, where avatar width, height and divider
        // padding are each 20 pixels larger.
        switch (screenSize) {

            case 1:
                nameFont = 34;
                x = 240;
                y = 110;
                structX = 159;
                break;

            case 2:
                nameFont = 44;
                x = 320;
                y = 150;
                structX = 209;
                break;

            default:
                nameFont = 70;
                x = 400;
                y = 200;
                structX = 259;
                break;

        }


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(40, 20, 20, 40);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                x,
                y,
                1.0f
        );
        imageParams.setMargins(0, 0, 20, 0);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        textParams.setMargins(0, 0, 0, 0);

        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(getResources().getColor(com.jaldalio.bait.R.color.putih));

        layoutkomen.addView(linearLayout);

        LinearLayout layoutsentiment1 = new LinearLayout(this);
        layoutsentiment1.setLayoutParams(textParams);
        layoutsentiment1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(layoutsentiment1);

        // NAMA must be a non-blank string, for the same split and substring reasons as in
        // createlistkomen.
        userName = SharedPrefUtils.getStringPreference(IsiKategori.this, "NAMA");

        ImageView icontext = new ImageView(this);

        ColorGenerator generator = ColorGenerator.MATERIAL;
        generator.getRandomColor();
        int color2 = generator.getColor(userName);

        String[] separated = userName.trim().split(" +");

        String initials = separated[0].substring(0, 1);

        TextDrawable.IShapeBuilder builder;

        if (separated.length > 1) {
            avatarInitial = separated[1].substring(0, 1);
            builder = AppHelper.beginTextConfig(Color.WHITE)
                    .fontSize(nameFont)
                    .toUpperCase()
                    .bold()
                    .endConfig();
            initials = AppHelper.newBuilder(initials).append(avatarInitial).toString();

        } else {
            builder = AppHelper.beginTextConfig(Color.WHITE)
                    .fontSize(nameFont)
                    .toUpperCase()
                    .bold()
                    .endConfig();
        }

        icontext.setImageDrawable(builder.buildRound(initials, color2));
        layoutsentiment1.addView(icontext, imageParams);

        LinearLayout sentimentlayout1 = new LinearLayout(this);
        sentimentlayout1.setLayoutParams(textParams);
        sentimentlayout1.setOrientation(LinearLayout.VERTICAL);
        layoutsentiment1.addView(sentimentlayout1);

        TextView textview = new TextView(this);
        textview.setLayoutParams(txtnama.getLayoutParams());
        textview.setPadding(40, 0, 0, 0);
        AppHelper.copyTextStyle(txtnama, textview, Typeface.BOLD, 15.0f);
        textview.setText(userName);
        textview.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.hitam));
        sentimentlayout1.addView(textview);

        TextView textview1 = new TextView(this);
        textview1.setLayoutParams(txtwaktu.getLayoutParams());
        textview1.setPadding(40, 0, 0, 0);
        textview1.setTypeface(txtwaktu.getTypeface(), Typeface.NORMAL);
        textview1.setTextSize(13);
        // A fixed time line stands in for the server's time value, since this card is drawn
        // locally at send time.
        textview1.setText("0 Detik Yang Lalu");
        textview1.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.abumuda));
        sentimentlayout1.addView(textview1);

        TextView textview2 = new TextView(this);
        textview2.setLayoutParams(txtisi.getLayoutParams());
        textview2.setPadding(40, 0, 0, 0);
        AppHelper.copyTextStyle(txtisi, textview2, Typeface.NORMAL, 13.0f);
        // The text is read here, before kirimkomen's onPostExecute clears the input. Reversing
        // those two steps would produce an empty card.
        String komentar = commentInput.getText().toString();
        textview2.setText(komentar);
        textview2.setTextColor(getResources().getColor(com.jaldalio.bait.R.color.hitam));
        sentimentlayout1.addView(textview2);

        ImageView viewStruct = new ImageView(this);
        viewStruct.setLayoutParams(grs.getLayoutParams());
        viewStruct.setImageResource(com.jaldalio.bait.R.drawable.garis);
        viewStruct.setPadding(structX, 0, 40, 0);
        linearLayout.addView(viewStruct);
    }

    /**
     * Posts key1 and encrypted1 to urlkirimkomen behind a non-cancelable loader. On status Ok it
     * appends the local card and clears the input. On Error it shows pesan as a toast, and any
     * other status gives no feedback.
     */
    @SuppressLint("StaticFieldLeak")
    public class kirimkomen extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // menampilkan progress ketika proses pengiriman data dimulai
            progressDialog = new ProgressDialog(IsiKategori.this);

            progressDialog.setCancelable(false);
            progressDialog.show();

            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(com.jaldalio.bait.R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", key1));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encrypted1));
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(urlkirimkomen, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                success = json.getString("status");
                pesan = json.getString("message");

            } catch (Exception e) {
                // On failure only success changes. pesan keeps whatever message the last task
                // stored.
                success = "Error";
            }
            return null;
        }

        @Override
        public void onPostExecute(final String file_url) {
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            if (success.equals("Ok")) {
                // The local card must be built before the input is cleared, because
                // createlistsementara reads its text from commentInput.
                createlistsementara();
                commentInput.setText(null);
            } else if (success.equals("Error")) {
                Toast.makeText(IsiKategori.this, pesan, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Initialises the ads SDK, replaces interstitialAd with a fresh instance for the
     * BuildConfig.internbait unit and starts loading it. It runs from onCreate and again after
     * taps, so each call discards the previous reference. An ad already being shown keeps the
     * listener that was set on it.
     */
    public void createInterstitial() {

        // The completion callback is empty. Loading is requested right afterwards without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The ad unit id must be set before loadInterstitial issues its request.
        interstitialAd = new InterstitialAd(IsiKategori.this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        loadInterstitial();
    }

    /**
     * Requests an ad with a default AdRequest. Whether it has arrived is checked later with
     * isLoaded in the show methods.
     */
    public void loadInterstitial() {
        AdRequest adRequests = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequests);
    }

    /**
     * Opens DetailBerita for news item pilih, after an interstitial when one has loaded.
     * Navigation then happens in onAdClosed, so the detail screen opens only after the ad is
     * dismissed. With no loaded ad it opens at once. The extras carry every parallel-list field of
     * the item, with the listsumber value under the key sum.
     */
    public void showInterstitial(int pilih) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached right after show(). The close event arrives later, on the
            // main thread, so onAdClosed still fires for this ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // pilih is read when the ad closes. By then a refresh can have replaced the
                    // lists, so the index refers to whatever they hold at that moment.
                    Intent seeW = new Intent(IsiKategori.this, DetailBerita.class);
                    seeW.putExtra("id", listid.get(pilih));
                    seeW.putExtra("tglpost", listtglpost.get(pilih));
                    seeW.putExtra("kategori", listkategori.get(pilih));
                    seeW.putExtra("judul", listjudul.get(pilih));
                    seeW.putExtra("detail", listdetail.get(pilih));
                    seeW.putExtra("view", listview.get(pilih));
                    seeW.putExtra("tag", listtag.get(pilih));
                    seeW.putExtra("tglpublish", listtglpublish.get(pilih));
                    seeW.putExtra("gambar", listgambar.get(pilih));
                    seeW.putExtra("comment", listcomment.get(pilih));
                    seeW.putExtra("sum", listsumber.get(pilih));
                    seeW.putExtra("link", listlink.get(pilih));
                    startActivity(seeW);
                    overridePendingTransition(com.jaldalio.bait.R.anim.slide_in_right, com.jaldalio.bait.R.anim.slide_out_left);
                }

                @Override
                public void onAdLoaded() {

                }
            });
        } else {
            // No loaded ad: open the detail screen immediately, with the same extras and
            // transition.
            Intent seeW = new Intent(IsiKategori.this, DetailBerita.class);
            seeW.putExtra("id", listid.get(pilih));
            seeW.putExtra("tglpost", listtglpost.get(pilih));
            seeW.putExtra("kategori", listkategori.get(pilih));
            seeW.putExtra("judul", listjudul.get(pilih));
            seeW.putExtra("detail", listdetail.get(pilih));
            seeW.putExtra("view", listview.get(pilih));
            seeW.putExtra("tag", listtag.get(pilih));
            seeW.putExtra("tglpublish", listtglpublish.get(pilih));
            seeW.putExtra("gambar", listgambar.get(pilih));
            seeW.putExtra("comment", listcomment.get(pilih));
            seeW.putExtra("sum", listsumber.get(pilih));
            seeW.putExtra("link", listlink.get(pilih));
            startActivity(seeW);
            overridePendingTransition(com.jaldalio.bait.R.anim.slide_in_right, com.jaldalio.bait.R.anim.slide_out_left);

        }
    }

    /**
     * Handles a tap on news row pilih. It bumps that item's count in listview by one and redraws
     * it, formatted, in the view with id 1000000 + pilih. It then opens DetailBerita, routed
     * through showInterstitial when the counter reaches 2. Finally it finds the row by its id
     * pilih and switches its border to button_border_htam.
     */
    private void cekclick(int pilih) {

        // Example: a stored count of "120" becomes "121" in listview and is shown as 121. The
        // incremented value is also what the view extra carries.
        TextView tv = (TextView) findViewById(1000000 + pilih);
        //DAPATKAN VIEW
        listview.set(pilih, String.valueOf(Integer.parseInt(listview.get(pilih)) + 1));
        tv.setText(new DecimalFormat("#,###,###").format(Integer.parseInt(listview.get(pilih))));

        // With the counter starting at 2, taps go ad, direct, direct, ad, and so on: the counter
        // resets to 0 on the ad tap and counts 1 and 2 on the direct taps. Ads are shown only if
        // one has finished loading.
        if (adCounter >= 2) {
            adCounter = 0;
            showInterstitial(pilih);
            // Starts loading the next ad. The one being shown keeps its own listener, so its close
            // still opens the detail screen.
            createInterstitial();
        } else {
            adCounter++;
            createInterstitial();
            Intent seeW = new Intent(IsiKategori.this, DetailBerita.class);
            seeW.putExtra("id", listid.get(pilih));
            seeW.putExtra("tglpost", listtglpost.get(pilih));
            seeW.putExtra("kategori", listkategori.get(pilih));
            seeW.putExtra("judul", listjudul.get(pilih));
            seeW.putExtra("detail", listdetail.get(pilih));
            seeW.putExtra("view", listview.get(pilih));
            seeW.putExtra("tag", listtag.get(pilih));
            seeW.putExtra("tglpublish", listtglpublish.get(pilih));
            seeW.putExtra("gambar", listgambar.get(pilih));
            seeW.putExtra("comment", listcomment.get(pilih));
            seeW.putExtra("sum", listsumber.get(pilih));
            seeW.putExtra("link", listlink.get(pilih));
            startActivity(seeW);
            overridePendingTransition(com.jaldalio.bait.R.anim.slide_in_right, com.jaldalio.bait.R.anim.slide_out_left);
        }

        // The row keeps its new border when the user returns, marking it as opened.
        final LinearLayout linearLayouts = (LinearLayout) findViewById(pilih);
        linearLayouts.setBackgroundResource(com.jaldalio.bait.R.drawable.button_border_htam);

    }

    /**
     * Handles a tap on video card pilih: the same count bump as cekclick, then PlayVideo opens
     * with a downward slide. The extras name the listsumber value sumber. The ad threshold here is
     * 3, and this method changes no border.
     */
    private void cekclickvid(int pilih) {

        TextView tv = (TextView) findViewById(1000000 + pilih);
        //DAPATKAN VIEW
        listview.set(pilih, String.valueOf(Integer.parseInt(listview.get(pilih)) + 1));
        tv.setText(new DecimalFormat("#,###,###").format(Integer.parseInt(listview.get(pilih))));

        // From the initial value 2 the first video tap counts up to 3 and opens directly. The next
        // tap shows an ad and resets to 0. After that, taps go direct three times (1, 2, 3) and
        // the fourth shows an ad. The counter is shared with news taps.
        if (IsiKategori.adCounter >= 3) {
            IsiKategori.adCounter = 0;
            // Unlike the news path, the ad branch does not call createInterstitial. A new instance
            // is created on the next direct tap.
            showInterstitial1(pilih);
        } else {
            adCounter++;
            createInterstitial();
            // Direct path: a new ad starts loading, then the player opens at once.
            Intent seeW = new Intent(IsiKategori.this, PlayVideo.class);
            seeW.putExtra("id", listid.get(pilih));
            seeW.putExtra("tglpost", listtglpost.get(pilih));
            seeW.putExtra("kategori", listkategori.get(pilih));
            seeW.putExtra("judul", listjudul.get(pilih));
            seeW.putExtra("detail", listdetail.get(pilih));
            seeW.putExtra("view", listview.get(pilih));
            seeW.putExtra("tag", listtag.get(pilih));
            seeW.putExtra("tglpublish", listtglpublish.get(pilih));
            seeW.putExtra("gambar", listgambar.get(pilih));
            seeW.putExtra("comment", listcomment.get(pilih));
            seeW.putExtra("sumber", listsumber.get(pilih));
            seeW.putExtra("link", listlink.get(pilih));
            startActivity(seeW);
            overridePendingTransition(com.jaldalio.bait.R.anim.slide_in_down, com.jaldalio.bait.R.anim.slide_out_down);
        }
    }

    /**
     * Opens the item's listlink in whichever installed app handles ACTION_VIEW for that URI.
     */
    private void clicklink(int pilih) {
        TextView tv = (TextView) findViewById(1000000 + pilih);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listlink.get(pilih))));
        } catch (ActivityNotFoundException e) {
            // An empty link, or one no installed app opens, leaves the tap without effect.
        }
    }


    /**
     * Same flow as showInterstitial, but opens PlayVideo with the sumber extra key and the
     * downward transitions.
     */
    public void showInterstitial1(int pilih) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent seeW = new Intent(IsiKategori.this, PlayVideo.class);
                    seeW.putExtra("id", listid.get(pilih));
                    seeW.putExtra("tglpost", listtglpost.get(pilih));
                    seeW.putExtra("kategori", listkategori.get(pilih));
                    seeW.putExtra("judul", listjudul.get(pilih));
                    seeW.putExtra("detail", listdetail.get(pilih));
                    seeW.putExtra("view", listview.get(pilih));
                    seeW.putExtra("tag", listtag.get(pilih));
                    seeW.putExtra("tglpublish", listtglpublish.get(pilih));
                    seeW.putExtra("gambar", listgambar.get(pilih));
                    seeW.putExtra("comment", listcomment.get(pilih));
                    seeW.putExtra("sumber", listsumber.get(pilih));
                    seeW.putExtra("link", listlink.get(pilih));
                    startActivity(seeW);
                    overridePendingTransition(com.jaldalio.bait.R.anim.slide_in_down, com.jaldalio.bait.R.anim.slide_out_down);
                }

                @Override
                public void onAdLoaded() {

                }
            });
        } else {
            Intent seeW = new Intent(IsiKategori.this, PlayVideo.class);
            seeW.putExtra("id", listid.get(pilih));
            seeW.putExtra("tglpost", listtglpost.get(pilih));
            seeW.putExtra("kategori", listkategori.get(pilih));
            seeW.putExtra("judul", listjudul.get(pilih));
            seeW.putExtra("detail", listdetail.get(pilih));
            seeW.putExtra("view", listview.get(pilih));
            seeW.putExtra("tag", listtag.get(pilih));
            seeW.putExtra("tglpublish", listtglpublish.get(pilih));
            seeW.putExtra("gambar", listgambar.get(pilih));
            seeW.putExtra("comment", listcomment.get(pilih));
            seeW.putExtra("sumber", listsumber.get(pilih));
            seeW.putExtra("link", listlink.get(pilih));
            startActivity(seeW);
            overridePendingTransition(com.jaldalio.bait.R.anim.slide_in_down, com.jaldalio.bait.R.anim.slide_out_down);
        }
    }

    /**
     * Every back control routes here. The pending timer is removed, Glide's memory cache is
     * cleared on the main thread and its disk cache on a new thread, as Glide requires for each,
     * then finish() closes the screen without waiting. handler is assigned only when onCreate
     * passes all its checks.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacks(updateTimerThread);
        Glide.get(getApplication()).clearMemory();
        // The disk clear runs on a separate thread because clearDiskCache must not run on the main
        // thread. It may still be running after the activity is gone, which is why it uses the
        // application context.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplication()).clearDiskCache();
            }
        }).start();
        finish();
    }

    /**
     * Fills a UnifiedNativeAdView from a loaded UnifiedNativeAd. AppHelper registers the media,
     * headline, body, call-to-action, icon, price, stars, store and advertiser views on the ad
     * view. Each optional asset then shows its value or hides its view. A missing icon uses GONE,
     * freeing its space, while other missing assets use INVISIBLE, which keeps the layout stable.
     * setNativeAd comes only after every view is registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(com.jaldalio.bait.R.id.ad_media);
        // The ad view's findViewById lookups need these ids to exist in the ad layout. A missing
        // one leaves its getter returning null for the checks below.
        AppHelper.bindMainViews(adView, mediaView, com.jaldalio.bait.R.id.ad_headline, com.jaldalio.bait.R.id.ad_body, com.jaldalio.bait.R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, com.jaldalio.bait.R.id.ad_app_icon, com.jaldalio.bait.R.id.ad_price, com.jaldalio.bait.R.id.ad_stars, com.jaldalio.bait.R.id.ad_store);

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (AppHelper.bindAdvertiserAndGetBody(adView, com.jaldalio.bait.R.id.ad_advertiser, nativeAd) == null) {
            // When AppHelper.bindAdvertiserAndGetBody returns null, the body view stays registered
            // but invisible.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        // Each asset below follows the same pattern: hide its view when the ad lacks the asset,
        // otherwise make it visible and fill it.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AppHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        // The icon uses GONE, not INVISIBLE, so an ad without an icon gives the space to the
        // neighbouring views.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }

        // Price, store, stars and advertiser use INVISIBLE, so the ad keeps the same size whether
        // or not those assets exist.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showPriceView(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showStoreView(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getVideoController();

        // Lifecycle callbacks are registered only for ads with video. onVideoEnd just calls the
        // default implementation.
        if (vc.hasVideoContent()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

        }
    }
}
