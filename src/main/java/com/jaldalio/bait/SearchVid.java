/*
 * Lets the user search videos by keyword, lists the results page by page as rows built in code,
 * and opens a comment sheet for any row. onCreate first checks three conditions: neither Wi-Fi nor
 * mobile data connected, RootUtil reporting a rooted device, or /etc/hosts mentioning admob. If
 * any of them holds it shows a dialog whose only button closes the screen; otherwise it wires the
 * search button, pull-to-refresh and end-of-scroll paging. Each fetch runs getdata, which fills
 * static parallel lists in the background and lets createlist add only the new rows, with sign as
 * the busy flag and awal/data as offset and page size. Tapping a row raises its view count and
 * opens PlayVideo, sometimes after an interstitial chosen by Video.adCounter, while the comment
 * icon loads comments with lihatkomen and posts new ones with kirimkomen. All three tasks write
 * the shared success and pesan fields.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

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
 * Rows are found again by view id: createlist gives row i the id i and its view-count text the id
 * 1000 + i, and the click handlers use those ids with findViewById to change the tapped row in
 * place.
 */
public class SearchVid extends AppCompatActivity {

    /**
     * total counts rows already built, so createlist numbers the next page from there; count is
     * the number of videos in the last getdata response. awal is the row offset sent to the server
     * and data the page size, which every caller sets to 5. screenSize is a 1 to 3 bucket from the
     * display's pixel size; the list and comment builders use it to pick the pixel and text sizes
     * they store in the other int fields.
     */
    public int total, screenSize,awal,data,btnsize,count,iconTopMargin,rowHeight
            ,textTopMargin,videoHeight,playsizebutton,countTextSize;
    public LinearLayout layoutloading,layouterror,layoutnodata,commentLayout;
    public CoordinatorLayout scroll;
    public FrameLayout frameLayout;
    public EditText searchInput,commentInput;
    public ImageButton backButton;
    /**
     * sign is the fetch guard: "Y" while a getdata request is pending, "N" once its onPostExecute
     * has run, and the refresh and scroll listeners start a fetch only on "N". filter holds the
     * search text sent with each request and idKategori stays empty on this screen. success and
     * pesan hold the status and message of whichever of the three tasks wrote them last.
     */
    public String page, url, filter, sign, idKategori,success,pesan,memberId,sessionId;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public SwipeRefreshLayout pullToRefresh;
    public NestedScrollView nestedScrollView;
    public BottomSheetBehavior bottomSheet;
    public Button saveButton;

    //get comment
    public String commentUrl,commentKey,commentData=null;
    /**
     * Holds the "data" array of the last comment fetch whose status was "Ok"; lihatkomen's
     * onPostExecute walks it into the commentX fields and from there into the static comment
     * lists.
     */
    public JSONArray dataArray;
    public String commentId,commentName,commentTime,commentText;
    /**
     * Parallel lists of comment id, name, time and text for the sheet that is open. clickComment
     * replaces them with new empty lists each time, and createlistkomen reads index i of each list
     * for one card, so all four must keep the same length.
     */
    public static ArrayList<String> listidcom,listnamacom,listwaktucom,listcomcom;
    public MCrypt crypt;
    /**
     * Avatar text size, avatar width and height, and the left padding of the divider under each
     * comment, picked by screenSize in createlistkomen and createlistsementara.
     */
    public int avatarTextSize,avatarWidth,avatarHeight,dividerPadding;
    public String initial,userName;

    //send comment
    public String sendCommentUrl,sendCommentKey,commentPayload,sendCommentData = null;

    /**
     * Parallel lists indexed by row position: getdata appends one entry per received video to the
     * lists it fills, and createlist, the click handlers and the PlayVideo intents all read the
     * same index. They are static and get new instances whenever a search or refresh restarts from
     * offset 0.
     */
    public static ArrayList<String> listid,listmember,listtglpost,listkategori,listjudul,listdetail,listview,
            listtag,listtglpublish,listgambar,listcomment,listsumber,listlink;

    /**
     * Runs the three checks before any wiring, and only the last branch, reached when all of them
     * pass, sets up the screen. A failing check shows a non-cancelable dialog whose OK button
     * calls finish(). No fetch starts here, so the list stays empty until the search button is
     * pressed.
     */
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_vid);
        // The interstitial starts loading before the checks, so it is created even when one of
        // them later closes the screen.
        createInterstitial();

        // Multi-window mode exists from API 24, hence the guard; finish() only asks for the
        // activity to close, and the rest of this method still runs in the same call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                finish();
            }
        }

        // The device counts as online only when a network whose type name is WIFI or MOBILE
        // reports isConnected(); any other type leaves both flags false. For example, Wi-Fi off
        // with mobile data connected sets only dataOn, which is enough to pass.
        final ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
        boolean wifiOn = false, dataOn = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) wifiOn = true;

            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) dataOn = true;
        }
        if(wifiOn == false && dataOn == false){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();

                }
            });
            builder.show();
        }else if (RootUtil.isDeviceRooted()) {
            // Reached only when a network is connected; RootUtil.isDeviceRooted decides this
            // second check, and its dialog behaves like the one above.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();

                }
            });
            builder.show();
        }else {
            // an "admob" entry in the hosts file means an ad blocker is active
            boolean adsBlockerEnable = false;
            // Reads the hosts file line by line and stops at the first line that contains the
            // substring admob anywhere. If the file can't be opened or read, the exception is
            // printed or ignored and the flag stays false, so the screen continues.
            try (FileInputStream lecteur = new FileInputStream("/etc/hosts");
                 BufferedReader lecteurAvecBuffer = new BufferedReader(new InputStreamReader(lecteur))) {
                String ligne;
                while ((ligne = lecteurAvecBuffer.readLine()) != null) {
                    if (ligne.contains("admob")) {
                        adsBlockerEnable = true;
                        break;
                    }
                }
            } catch (UnknownHostException u) {

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (adsBlockerEnable) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle("Error Aplikasi");
                builder.setCancelable(false);
                builder.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();

                    }
                });
                builder.show();
            } else {
                // setStatusBarColor exists from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.setStatusBarColor(this.getResources().getColor(R.color.biru));
                }

                // Member id and session are copied once here from SharedPrefUtils; the key for
                // sending a comment is built from these copies, read when the screen is created.
                String idm = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
                memberId = idm;
                String session = SharedPrefUtils.getStringPreference(this, "SESSION");
                sessionId = session;

                View bottomSheet1 = findViewById(R.id.botom_sheet);
                // The comment sheet starts hidden; clickComment sets it to STATE_COLLAPSED to show
                // it.
                bottomSheet = BottomSheetBehavior.from(bottomSheet1);

                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);


                // Buckets the display by pixels, not density, and both limits of a bucket must
                // hold: 720 x 1280 gives 1, 1080 x 1920 gives 2, and 1080 x 2340 gives 3 because
                // its height passes 2200. A 1440-wide display is 3 whatever its height.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;

                if (height <= 1400 && width <= 720) {
                    screenSize = 1;
                } else if (height <= 2200 && width <= 1080) {
                    screenSize = 2;
                } else {
                    screenSize = 3;
                }

                if(screenSize == 1){
                    btnsize = 60;
                }else {
                    btnsize = 80;
                }
                FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(btnsize,btnsize);
                rl.gravity = Gravity.END;

                searchInput = (EditText)findViewById(R.id.search);
                layoutloading = (LinearLayout) findViewById(R.id.layoutloading);
                layouterror = (LinearLayout) findViewById(R.id.layouterror);
                layoutnodata = (LinearLayout) findViewById(R.id.layoutnodata);
                scroll = (CoordinatorLayout) findViewById(R.id.main_content);
                // Starting paging state: offset 0, page size 5, no filter, and sign "Y", so the
                // refresh and scroll listeners do nothing until the first search has finished.
                page = BuildConfig.api_key;
                url = BuildConfig.api_url + BuildConfig.get_video;
                awal = 0;
                data = 5;
                filter = "";
                idKategori = "";
                sign = "Y";

                listid = new ArrayList<>();
                listmember = new ArrayList<>();
                listtglpost = new ArrayList<>();
                listkategori = new ArrayList<>();
                listjudul = new ArrayList<>();
                listdetail = new ArrayList<>();
                listview = new ArrayList<>();
                listtag = new ArrayList<>();
                listtglpublish = new ArrayList<>();
                listgambar = new ArrayList<>();
                listcomment = new ArrayList<>();
                listsumber = new ArrayList<>();
                listlink = new ArrayList<>();

                total = 0;
                // Clears any rows from layoutisi and hides the loading, result and error views;
                // layoutnodata keeps whatever visibility the layout gives it.
                LinearLayout parentLayout = (LinearLayout) SearchVid.this.findViewById(R.id.layoutisi);
                parentLayout.removeAllViewsInLayout();
                layoutloading.setVisibility(View.GONE);
                scroll.setVisibility(View.GONE);
                layouterror.setVisibility(View.GONE);

                pullToRefresh = (SwipeRefreshLayout) SearchVid.this.findViewById(R.id.swipe_container);
                pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        if(sign.equals("N") && searchInput.getText().toString().length() > 0){
                            pullToRefresh.setRefreshing(true);
                            awal = 0;
                            data = 5;
                            sign = "Y";
                            filter = "";
                            idKategori = "";

                            listid = new ArrayList<>();
                            listmember = new ArrayList<>();
                            listtglpost = new ArrayList<>();
                            listkategori = new ArrayList<>();
                            listjudul = new ArrayList<>();
                            listdetail = new ArrayList<>();
                            listview = new ArrayList<>();
                            listtag = new ArrayList<>();
                            listtglpublish = new ArrayList<>();
                            listgambar = new ArrayList<>();
                            listcomment = new ArrayList<>();
                            listsumber = new ArrayList<>();
                            listlink = new ArrayList<>();

                            total = 0;

                            LinearLayout parentLayout = (LinearLayout) SearchVid.this.findViewById(R.id.layoutisi);
                            parentLayout.removeAllViewsInLayout();
                            layoutloading.setVisibility(View.VISIBLE);
                            scroll.setVisibility(View.GONE);
                            layouterror.setVisibility(View.GONE);
                            layoutnodata.setVisibility(View.GONE);
                            GifImageView GifImageView = (GifImageView)findViewById(R.id.loaderpage);
                            GifImageView.setVisibility(View.GONE);
                            nestedScrollView.scrollTo(0,0);


                            // you'll get the refresh here
                            getdata ampunade = new getdata();
                            ampunade.execute();
                        }


                    }

                });
                nestedScrollView = (NestedScrollView) SearchVid.this.findViewById(R.id.scroll);
                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY != 0) {
                            LinearLayout isiBawahGambar = (LinearLayout) findViewById(R.id.layoutisi);
                            int scrollViewHeight = isiBawahGambar.getMeasuredHeight();
                            int currentScrollPosition = nestedScrollView.getScrollY();

                            if ((currentScrollPosition + nestedScrollView.getHeight()) >= scrollViewHeight && sign.equals("N") && searchInput.getText().toString().length() > 0) {
                                // reach the end
                                sign = "Y";
                                awal += data;
                                filter = "";
                                idKategori = "";
                                data = 5;
                                success = "0";

                                layoutnodata.setVisibility(View.GONE);
                                layouterror.setVisibility(View.GONE);
                                layoutloading.setVisibility(View.GONE);
                                scroll.setVisibility(View.VISIBLE);
                                GifImageView GifImageView = (GifImageView)findViewById(R.id.loaderpage);
                                GifImageView.setVisibility(View.VISIBLE);

                                getdata ampunade = new getdata();
                                ampunade.execute();
                            }
                        }
                    }
                });



                backButton = (ImageButton)findViewById(R.id.bckSearch);

                // The back arrow goes through onBackPressed, which this class overrides to
                // finish().
                backButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

                // Tints the button background while a finger is down and clears the tint on
                // release or cancel. Returning false leaves the event unconsumed, so the click
                // listener still fires.
                backButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                ImageButton view = (ImageButton) v;
                                view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                v.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL: {
                                ImageButton view = (ImageButton) v;
                                view.getBackground().clearColorFilter();
                                v.invalidate();
                                break;
                            }
                        }
                        return false;
                    }

                });


                ImageButton getVideo = (ImageButton) findViewById(R.id.img);
                getVideo.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // Only an empty field is refused with a toast; the text is not trimmed, so
                        // a field holding only spaces still starts a search.
                        if(searchInput.getText().toString().length() == 0 ) {
                            Toast.makeText(getBaseContext(), "Silahkan isi terlebih dahulu kata kunci video !", Toast.LENGTH_SHORT).show();
                        } else {
                            layoutloading = (LinearLayout) findViewById(R.id.layoutloading);
                            layouterror = (LinearLayout) findViewById(R.id.layouterror);
                            layoutnodata = (LinearLayout) findViewById(R.id.layoutnodata);
                            scroll = (CoordinatorLayout) findViewById(R.id.main_content);
                            page = BuildConfig.api_key;
                            url = BuildConfig.api_url + BuildConfig.get_video;
                            awal = 0;
                            data = 5;
                            // The search text is taken once here as the filter for page one; the
                            // refresh and scroll handlers below re-read the field for their
                            // requests.
                            filter = searchInput.getText().toString();
                            idKategori = "";
                            sign = "Y";

                            // New list objects, together with total back at 0, make createlist
                            // number rows, their view ids and list indexes from 0 again.
                            listid = new ArrayList<>();
                            listmember = new ArrayList<>();
                            listtglpost = new ArrayList<>();
                            listkategori = new ArrayList<>();
                            listjudul = new ArrayList<>();
                            listdetail = new ArrayList<>();
                            listview = new ArrayList<>();
                            listtag = new ArrayList<>();
                            listtglpublish = new ArrayList<>();
                            listgambar = new ArrayList<>();
                            listcomment = new ArrayList<>();
                            listsumber = new ArrayList<>();
                            listlink = new ArrayList<>();

                            total = 0;
                            LinearLayout parentLayout = (LinearLayout) findViewById(R.id.layoutisi);
                            parentLayout.removeAllViewsInLayout();
                            layoutloading.setVisibility(View.VISIBLE);
                            scroll.setVisibility(View.GONE);
                            layouterror.setVisibility(View.GONE);

                            // sign was set to "Y" above, so scroll paging and refresh stay idle
                            // until this request's onPostExecute sets it back to "N".
                            getdata ampunade = new getdata();
                            ampunade.execute();
                        }
                    }
                });

                // Same press tint as the back button, with a different color resource.
                getVideo.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                ImageButton view = (ImageButton) v;
                                view.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
                                v.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL: {
                                ImageButton view = (ImageButton) v;
                                view.getBackground().clearColorFilter();
                                v.invalidate();
                                break;
                            }
                        }
                        return false;
                    }

                });

                pullToRefresh = (SwipeRefreshLayout) SearchVid.this.findViewById(R.id.swipe_container);
                pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh reloads the current search from offset 0, but only when
                        // sign is "N", meaning no fetch is pending and one has already finished.
                        // The filter is re-read from the field, so edited text applies here
                        // without pressing search.
                        if(sign.equals("N")){
                            pullToRefresh.setRefreshing(true);
                            awal = 0;
                            data = 5;
                            sign = "Y";
                            filter = searchInput.getText().toString();
                            idKategori = "";

                            listid = new ArrayList<>();
                            listmember = new ArrayList<>();
                            listtglpost = new ArrayList<>();
                            listkategori = new ArrayList<>();
                            listjudul = new ArrayList<>();
                            listdetail = new ArrayList<>();
                            listview = new ArrayList<>();
                            listtag = new ArrayList<>();
                            listtglpublish = new ArrayList<>();
                            listgambar = new ArrayList<>();
                            listcomment = new ArrayList<>();
                            listsumber = new ArrayList<>();
                            listlink = new ArrayList<>();

                            total = 0;

                            LinearLayout parentLayout = (LinearLayout) SearchVid.this.findViewById(R.id.layoutisi);
                            parentLayout.removeAllViewsInLayout();
                            layoutloading.setVisibility(View.VISIBLE);
                            scroll.setVisibility(View.GONE);
                            layouterror.setVisibility(View.GONE);
                            layoutnodata.setVisibility(View.GONE);
                            GifImageView GifImageView = (GifImageView)findViewById(R.id.loaderpage);
                            GifImageView.setVisibility(View.GONE);
                            // Returns the scroll position to the top, since the rows are rebuilt
                            // starting with the first one.
                            nestedScrollView.scrollTo(0,0);


                            // you'll get the refresh here
                            getdata ampunade = new getdata();
                            ampunade.execute();
                        }


                    }

                });

                nestedScrollView = (NestedScrollView) SearchVid.this.findViewById(R.id.scroll);
                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Loads the next page when the bottom of the row container is in view. For
                        // example, with layoutisi measured at 3000 px and an 1800 px viewport,
                        // scrollY 1200 gives 1200 + 1800 >= 3000 and triggers. Events with scrollY
                        // 0 are skipped, so a list that fits on screen never pages from here.
                        if (scrollY != 0) {
                            LinearLayout isiBawahGambar = (LinearLayout) findViewById(R.id.layoutisi);
                            int scrollViewHeight = isiBawahGambar.getMeasuredHeight();
                            int currentScrollPosition = nestedScrollView.getScrollY();

                            // Both the bottom test and sign "N" are required; setting sign to "Y"
                            // at once makes the stream of scroll events that follows fail this
                            // test until getdata's onPostExecute resets it.
                            if ((currentScrollPosition + nestedScrollView.getHeight()) >= scrollViewHeight && sign.equals("N")) {
                                // reach the end
                                sign = "Y";
                                // awal grows by the page size just used, before data is set again:
                                // 0 becomes 5, then 10, while data stays 5. The filter is re-read
                                // from the field for this page too.
                                awal += data;
                                filter = searchInput.getText().toString();
                                idKategori = "";
                                data = 5;
                                success = "0";

                                // Unlike a new search, the current rows stay visible and only the
                                // GIF loader at the bottom shows while the next page loads.
                                layoutnodata.setVisibility(View.GONE);
                                layouterror.setVisibility(View.GONE);
                                layoutloading.setVisibility(View.GONE);
                                scroll.setVisibility(View.VISIBLE);
                                GifImageView GifImageView = (GifImageView)findViewById(R.id.loaderpage);
                                GifImageView.setVisibility(View.VISIBLE);

                                getdata ampunade = new getdata();
                                ampunade.execute();
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Static entry point the row click listeners call with this activity and the row index; it
     * forwards to cekclickvid.
     */
    public static void onVideoClick(SearchVid adp, int position) {
        adp.cekclickvid(position);
    }

    /**
     * Raises the tapped row's view count, opens PlayVideo either directly or through
     * showInterstitial, and then changes the row's background. position indexes the static lists,
     * so it must be below their size.
     */
    private void cekclickvid(final int position){
        // findViewById searches depth-first and returns the first match; among the three views of
        // this row that share id 1000 + position, the view-count text is added first and is the
        // one returned.
        TextView view = (TextView)findViewById(position+1000);
        // Counts are kept as strings, so the stored value must parse as an int; the raised value
        // is written back to listview, so the count passed to PlayVideo includes this tap.
        int viewnumber = Integer.parseInt(listview.get(position));
        listview.set(position, String.valueOf(viewnumber + 1));
        // DecimalFormat groups digits with the default locale's separator; a stored "1234" becomes
        // 1235 and shows as 1,235 in an English locale.
        DecimalFormat residence = new DecimalFormat("#,###,###");
        view.setText((residence.format(Integer.parseInt(listview.get(position)))));

        // Video.adCounter is a static counter: at 3 or more it returns to 0 and showInterstitial
        // handles the opening, otherwise it is raised and the video opens directly. Starting from
        // 0, taps one to three open directly and the fourth goes through the ad.
        if(Video.adCounter >= 3){
            Video.adCounter = 0;
            showInterstitial(position);
        }else {
            Video.adCounter++;
            // A new interstitial is created and starts loading on each direct open, before the
            // next turn of the counter.
            createInterstitial();

            // The extras are read from the same index of each list, including the view count
            // raised above.
            Intent intent = new Intent(this, PlayVideo.class);
            //get data dari array
            intent.putExtra("id", listid.get(position));
            intent.putExtra("tglpost", listtglpost.get(position));
            intent.putExtra("kategori", listkategori.get(position));
            intent.putExtra("judul", listjudul.get(position));
            intent.putExtra("detail", listdetail.get(position));
            intent.putExtra("view", listview.get(position));
            intent.putExtra("tag", listtag.get(position));
            intent.putExtra("tglpublish", listtglpublish.get(position));
            intent.putExtra("gambar", listgambar.get(position));
            intent.putExtra("comment", listcomment.get(position));
            intent.putExtra("sumber", listsumber.get(position));

            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }
        // findViewById(position) returns the row layout, since a parent is checked before its
        // children and the play button inside shares that id; the new background drawable marks
        // the row as tapped.
        LinearLayout parent = (LinearLayout)SearchVid.this.findViewById(position);
        parent.setBackgroundResource(R.drawable.button_border_htam);
    }

    /**
     * Entry point for a row's source text; forwards to clicklink.
     */
    public static void onLinkClick(SearchVid adp, int position) {
        adp.clicklink(position);
    }

    /**
     * The stored link is opened with ACTION_VIEW. A link that no installed app handles leaves the
     * tap without effect.
     */
    private void clicklink(int position){
        TextView view = (TextView)findViewById(position+1000);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(listlink.get(position)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Entry point for a row's comment icon; forwards to clickComment.
     */
    public static void onCommentClick(SearchVid adp, int position) {
        adp.clickComment(position);
    }

    /**
     * Opens the comment sheet for one video: the comment lists are reset, lihatkomen starts
     * fetching while the sheet shows collapsed, and the save button gets a listener bound to this
     * position. That listener replaces one set for an earlier video, so a new comment goes to the
     * video whose sheet was opened last.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void clickComment(final int position){
        // layoutisi1 holds comments posted from this screen and layoutisi2 the fetched ones.
        // Clearing both when the sheet opens keeps one video's comments from showing under
        // another, also when the fetch fails.
        commentLayout = (LinearLayout) findViewById(R.id.layoutisi1);
        commentLayout.removeAllViewsInLayout();
        commentLayout.setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.layoutisi2)).removeAllViewsInLayout();
        TextView view = (TextView)findViewById(position+1000);


        commentUrl = BuildConfig.api_url_apps + BuildConfig.url_lihatkomenvid;
        // The request key is the encrypted BuildConfig.page and the data is this row's encrypted
        // video id; lihatkomen sends both as POST fields to commentUrl.
        commentKey = MCrypt.encrypt(BuildConfig.page);

        commentData = MCrypt.encrypt(listid.get(position));

        // New lists before the task starts, so createlistkomen shows only this video's comments
        // even when an earlier fetch had filled them.
        listidcom = new ArrayList<>();
        listnamacom = new ArrayList<>();
        listwaktucom = new ArrayList<>();
        listcomcom = new ArrayList<>();




        lihatkomen ampunade = new lihatkomen();
        ampunade.execute();

        // The sheet opens at once; the comments appear when lihatkomen's onPostExecute calls
        // createlistkomen.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        saveButton = (Button) findViewById(R.id.butSimpan);
        commentInput = (EditText) findViewById(R.id.edtkomen);

        saveButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The container for posted comments is made visible on every tap, even when the
                // checks below stop the send.
                commentLayout.setVisibility(View.VISIBLE);
                // Login state is read from preferences at each tap; sending needs IS_LOGIN true
                // and a field that AppHelper.isEmpty does not report as empty.
                boolean isLogin = SharedPrefUtils.getBooleanPreference(SearchVid.this,"IS_LOGIN", false);
                if(isLogin){
                    if (!AppHelper.isEmpty(commentInput)) {
                        sendCommentUrl = BuildConfig.api_url_apps + BuildConfig.url_kirimkomenvid;
                        // The key joins BuildConfig.page and memberId with "###" separators and is
                        // finished by AppHelper.appendAndBuild with the session. The payload is
                        // "videoId###text".
                        sendCommentKey = AppHelper.appendAndBuild(new StringBuilder(BuildConfig.page + "###" + memberId + "###"), sessionId);
                        // The payload joins this video's id and the untrimmed field text with
                        // "###" and is then encrypted into sendCommentData for kirimkomen.
                        commentPayload = listid.get(position) + "###" + commentInput.getText().toString();
                        sendCommentData = crypt.encrypt(commentPayload);
                        kirimkomen ampunade = new kirimkomen();
                        ampunade.execute();

                    }else {
                        Toast.makeText(getBaseContext(), "Anda Belum Memasukkan Komentar", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getBaseContext(), "Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same press tint as the other buttons, applied to the save button's background.
        saveButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Button view = (Button) v;
                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button view = (Button) v;
                        view.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }

        });
    }



    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        AppHelper.bindMainViews(adView, mediaView, R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView,R.id.ad_app_icon,R.id.ad_price,R.id.ad_stars,R.id.ad_store);
        if (AppHelper.bindAdvertiserAndGetBody(adView,R.id.ad_advertiser,nativeAd) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView,View.VISIBLE)).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AppHelper.showCallToActionView(adView,View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(), adView,View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showPriceView(adView,View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showStoreView(adView,View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView,View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView,View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Appends one row per video of the last page, for list indexes total up to total + count - 1,
     * to layoutisi, then shows the results and sets sign to "N". With total 5 and count 3 it
     * builds rows 5, 6 and 7 and leaves total at 8. screenSize must already be set, since the
     * sizes come from it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist(){
        final LinearLayout parentLayout = (LinearLayout) findViewById(R.id.layoutisi);
        int textsize;
        int imagetitlesize;
        // Pixel and text sizes per bucket; bucket 2, for example, gives a 900 px thumbnail area, a
        // 250 px play button and a 150 px stats row, and any value other than 1 or 2 takes the
        // largest set.
        switch (screenSize) {
            case 1:
                rowHeight = 120;
                videoHeight = 600;
                textsize = 14;
                imagetitlesize = 13;
                countTextSize = 13;

                iconTopMargin = 30;
                textTopMargin = 20;
                playsizebutton = 200;
                break;
            case 2:
                rowHeight = 150;
                videoHeight = 900;
                textsize = 14;
                imagetitlesize = 14;
                countTextSize = 14;

                iconTopMargin = 30;
                textTopMargin = 20;
                playsizebutton = 250;
                break;
            default:
                rowHeight = 200;
                videoHeight = 950;
                textsize = 16;
                imagetitlesize = 17;
                countTextSize = 17;

                iconTopMargin = 30;
                textTopMargin = 20;
                playsizebutton = 400;
                break;
        }
        int end = count + total;
        for (int i = total; i < end; i++) {
            final int position = i;
            // Each row is a vertical layout with id i holding a frame (thumbnail, centred play
            // button, title strip) and a block with source, post date and a stats row. A 1 px
            // divider follows as a sibling in layoutisi, so the container's children alternate row
            // and divider.
            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParam.setMargins(20,20,20,20);
            final LinearLayout secondLayout = new LinearLayout(this);
            secondLayout.setOrientation(LinearLayout.VERTICAL);
            secondLayout.setBackgroundResource(R.drawable.button_border_hijau);
            secondLayout.setId(i);
            parentLayout.addView(secondLayout, linearLayoutParam);

            FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,videoHeight);
            FrameLayout thirdLayout = new FrameLayout(this);
            secondLayout.addView(thirdLayout, frameLayoutParam);

            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            // The thumbnail shows only its background drawable, scaled with FIT_XY; tapping it
            // does the same as the play button.
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.imagevideo);
            String imageurl = BuildConfig.api_url + BuildConfig.get_videofile + listgambar.get(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onVideoClick(SearchVid.this, position);
                }
            });
            thirdLayout.addView(imageView, imageViewParams);

            // Square play button of playsizebutton pixels, centred in the frame; its params are
            // set after addView, replacing the defaults the frame gives it.
            FrameLayout.LayoutParams imageViewParams2 = new FrameLayout.LayoutParams(playsizebutton,playsizebutton);
            imageViewParams2.gravity = Gravity.CENTER;

            ImageView buttonImageView = new ImageView(this);
            buttonImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            buttonImageView.setBackgroundResource(R.drawable.play);

            buttonImageView.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                buttonImageView.setElevation(3);
            }

            buttonImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onVideoClick(SearchVid.this, position);
                }
            });
            // Same press tint as the other buttons, applied to the play image's background
            // drawable.
            buttonImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            ImageView view = (ImageView) v;
                            view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            ImageView view = (ImageView) v;
                            view.getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                        }
                    }
                    return false;
                }

            });


            buttonImageView.setVisibility(View.GONE);
            // The play button takes the row's id i as well; findViewById(i) still reaches the row
            // first because a parent is checked before its children.
            buttonImageView.setId(i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                buttonImageView.setElevation(5);
            }
            thirdLayout.addView(buttonImageView);
            buttonImageView.setLayoutParams(imageViewParams2);
            buttonImageView.setVisibility(View.VISIBLE);

            // The title sits at the bottom of the frame, over the thumbnail, on a translucent
            // background in imagetitlesize.
            FrameLayout.LayoutParams textImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            textImageParams.gravity = Gravity.BOTTOM;
            TextView textView = new TextView(this);
            textView.setText(String.valueOf(listjudul.get(i)));
            textView.setPadding(20, 15, 20, 15);
            textView.setTextSize(imagetitlesize);
            textView.setTextColor(getResources().getColor(R.color.putih));
            textView.setBackgroundColor(getResources().getColor(R.color.hitamtrans));
            thirdLayout.addView(textView);
            textView.setLayoutParams(textImageParams);

            LinearLayout.LayoutParams linearLayout4403Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            final LinearLayout fourthLayout = new LinearLayout(this);
            fourthLayout.setOrientation(LinearLayout.VERTICAL);
            secondLayout.addView(fourthLayout, linearLayout4403Params);

            LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // The source line doubles as the video's link: tapping it calls onLinkClick, which
            // opens listlink at this index.
            final TextView textViewsumber = new TextView(this);
            textViewsumber.setText("Sumber : " + listsumber.get(i));
            textViewsumber.setTextSize(textsize);
            textViewsumber.setPadding(8,10,8,0);
            textViewsumber.setTextColor(getResources().getColor(R.color.merah));
            textViewsumber.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onLinkClick(SearchVid.this, position);
                }
            });
            fourthLayout.addView(textViewsumber, textViewParams1);

            LinearLayout.LayoutParams textViewParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView2 = new TextView(this);
            textView2.setText(listtglpost.get(i));
            textView2.setTextSize(textsize);
            textView2.setPadding(8,10,8,0);
            textView2.setTextColor(getResources().getColor(R.color.abumuda));
            fourthLayout.addView(textView2, textViewParams2);


            // Fixed-height horizontal stats row holding the view icon, view count, comment icon,
            // comment count and an empty image, spaced by the left margins set below.
            LinearLayout.LayoutParams linearLayout5Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
            LinearLayout fifthLayout = new LinearLayout(this);
            fifthLayout.setOrientation(LinearLayout.HORIZONTAL);
            fourthLayout.addView(fifthLayout, linearLayout5Params);

            LinearLayout.LayoutParams imageView80Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView80Params.setMargins(20,iconTopMargin, 0,0);
            LinearLayout.LayoutParams textView83Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            textView83Params.setMargins(40,textTopMargin, 0,0);
            LinearLayout.LayoutParams imageView90Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView90Params.setMargins(120,iconTopMargin, 0,0);
            LinearLayout.LayoutParams textView93Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            textView93Params.setMargins(40,textTopMargin, 0,0);

            ImageView imageViewicon1 = new ImageView(this);
            imageViewicon1.setBackgroundResource(R.drawable.ic_viewv);
            fifthLayout.addView(imageViewicon1, imageView80Params);

            // The view count gets id 1000 + i, which cekclickvid uses to update it after a tap;
            // the comment icon and comment count below get the same id.
            TextView textView83 = new TextView(this);
            textView83.setId(1000 + i);
            textView83.setText(listview.get(i));
            textView83.setTextSize(countTextSize);
            textView83.setTextColor(getResources().getColor(R.color.abumuda));
            fifthLayout.addView(textView83, textView83Params);

            ImageView imageViewicon2 = new ImageView(this);
            imageViewicon2.setBackgroundResource(R.drawable.ic_comv);
            imageViewicon2.setId(1000 + i);
            // position1 copies the loop variable, because the click listener may only capture an
            // effectively final value and i keeps changing.
            int position1 = i;
            imageViewicon2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onCommentClick(SearchVid.this, position1);
                }
            });
            fifthLayout.addView(imageViewicon2, imageView90Params);

            TextView textView93 = new TextView(this);
            textView93.setId(1000 + i);
            textView93.setText(listcomment.get(i));
            textView93.setTextSize(countTextSize);
            textView93.setTextColor(getResources().getColor(R.color.abumuda));
            fifthLayout.addView(textView93, textView93Params);

            LinearLayout.LayoutParams imageViewLikeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            imageViewLikeParams.setMargins(50,0,0,0);

            ImageView imageLike =  new ImageView(this);
            imageLike.setScaleType(ImageView.ScaleType.FIT_XY);
            fifthLayout.addView(imageLike,imageViewLikeParams);

            //ini buat garisnya di bawah keterangan
            LinearLayout.LayoutParams linearLayoutGarisParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);

            // A 1 px high divider after each row, added to layoutisi itself rather than inside the
            // row.
            View bar = new View(this);
            bar.setBackgroundColor(0xffcccccc);

            parentLayout.addView(bar,linearLayoutGarisParam);
            // total grows with each built row, so the next page starts its ids and list indexes
            // after this one.
            total ++;
        }

        {
            // Runs once after the loop: results shown, refresh spinner and bottom GIF loader
            // stopped, and sign set to "N" so refresh and scroll paging work again.
            layoutloading.setVisibility(View.GONE);
            scroll.setVisibility(View.VISIBLE);
            layouterror.setVisibility(View.GONE);
            layoutnodata.setVisibility(View.GONE);
            pullToRefresh.setRefreshing(false);

            GifImageView GifImageView = (GifImageView)findViewById(R.id.loaderpage);
            GifImageView.setVisibility(View.GONE);
            sign = "N";
        }
    }

    /**
     * Rebuilds layoutisi2 from the four comment lists, one card per index: a round avatar with
     * initials, then name, time and text. The layout's nama1, waktu1, isi1 and grs1 views serve as
     * templates whose layout params each card copies, so they must exist in the sheet layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlistkomen(){
        final LinearLayout parentLayout = (LinearLayout) findViewById(R.id.layoutisi2);
        // Clearing first means a repeated call shows each comment once, not twice.
        parentLayout.removeAllViewsInLayout();
        switch (screenSize) {
            case 1:
                avatarTextSize = 34;
                avatarWidth = 240;
                avatarHeight = 110;
                dividerPadding = 159;
                break;
            case 2:
                avatarTextSize = 44;
                avatarWidth = 320;
                avatarHeight = 150;
                dividerPadding = 209;
                break;
            default:
                avatarTextSize = 70;
                avatarWidth = 400;
                avatarHeight = 200;
                dividerPadding = 259;
                break;
        }
        for (int i = 0; i < listcomcom.size(); i++) {
            LinearLayout.LayoutParams linearLayoutParam     = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParam.setMargins(40,20,20,40);
            LinearLayout.LayoutParams layoutAvatarParam     = new LinearLayout.LayoutParams(avatarWidth, avatarHeight,1.0f);
            layoutAvatarParam.setMargins(0,0,20,0);
            LinearLayout.LayoutParams layoutTextParam       = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            layoutTextParam.setMargins(0,0,0,0);

            TextView nama                                   = (TextView)findViewById(R.id.nama1);
            TextView waktu                                  = (TextView)findViewById(R.id.waktu1);
            TextView isi                                    = (TextView)findViewById(R.id.isi1);
            ImageView grs                                   = (ImageView)findViewById(R.id.grs1);

            LinearLayout layoutUtama = new LinearLayout(this);
            layoutUtama.setLayoutParams(linearLayoutParam);
            layoutUtama.setOrientation(LinearLayout.VERTICAL);
            layoutUtama.setBackgroundColor(getResources().getColor(R.color.putih));
            parentLayout.addView(layoutUtama);

            LinearLayout layout2 = new LinearLayout(this);
            layout2.setLayoutParams(layoutTextParam);
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            layoutUtama.addView(layout2);

            final ImageView imageProfile = new ImageView(this);
            final String fullName   = listnamacom.get(i);
            // The avatar color comes from ColorGenerator.getColor on the name, so the same name
            // gets the same color on every card.
            ColorGenerator generator        = ColorGenerator.MATERIAL;
            int color                       = generator.getRandomColor();
            color                           = generator.getColor(fullName);
            // The initials are the first letter of the first word plus, when there is one, the
            // first letter of the second; "ab cd" becomes "AC" after toUpperCase. Extra spaces
            // don't count; the name must be non-empty, or substring(0,1) throws.
            String fName                    = fullName.trim().split(" +")[0].substring(0,1);
            TextDrawable.IShapeBuilder drawable;
            if(fullName.trim().split(" +").length > 1){
                initial                     = fullName.trim().split(" +")[1].substring(0,1);
                drawable = AppHelper.beginTextConfig(Color.WHITE).fontSize(avatarTextSize).toUpperCase().bold().endConfig();
                fName                       += initial;
            }else {
                drawable = AppHelper.beginTextConfig(Color.WHITE).fontSize(avatarTextSize).toUpperCase().bold().endConfig();
            }
            TextDrawable textDrawable       = drawable.buildRound(fName,color);
            imageProfile.setImageDrawable(textDrawable);
            layout2.addView(imageProfile,layoutAvatarParam);


            LinearLayout layout3 = new LinearLayout(this);
            layout3.setLayoutParams(layoutTextParam);
            layout3.setOrientation(LinearLayout.VERTICAL);
            layout2.addView(layout3);


            TextView textName       = new TextView(this);
            textName.setLayoutParams(nama.getLayoutParams());
            textName.setPadding(40,0,0,0);
            AppHelper.copyTextStyle(nama,textName,Typeface.BOLD,15);
            textName.setText(listnamacom.get(i));
            textName.setTextColor(getResources().getColor(R.color.hitam));
            layout3.addView(textName);

            TextView textWaktu      = new TextView(this);
            textWaktu.setLayoutParams(waktu.getLayoutParams());
            textWaktu.setPadding(40,0,0,0);
            AppHelper.copyTextStyle(waktu,textWaktu,Typeface.NORMAL,13);
            textWaktu.setText(listwaktucom.get(i));
            textWaktu.setTextColor(getResources().getColor(R.color.abumuda));
            layout3.addView(textWaktu);

            TextView textIsi = new TextView(this);
            textIsi.setLayoutParams(   isi.getLayoutParams());
            textIsi.setPadding(40,0,0,0);
            AppHelper.copyTextStyle(isi,textIsi,Typeface.NORMAL,13);
            String tes = listcomcom.get(i);
            // Only the "&amp;" entity is turned back into "&" in the comment text.
            tes =tes.replace("&amp;", "&");
            textIsi.setText(tes);
            textIsi.setTextColor(getResources().getColor(R.color.hitam));
            layout3.addView(textIsi);

            ImageView garis = new ImageView(this);
            garis.setLayoutParams(grs.getLayoutParams());
            garis.setImageResource(R.drawable.garis);
            // The divider is indented by dividerPadding on the left, 159 to 259 px depending on
            // the bucket, and 40 px on the right.
            garis.setPadding(dividerPadding,0,40,0);
            layoutUtama.addView(garis);
        }

    }

    /**
     * Appends to commentLayout (layoutisi1) one card for a comment this user just posted, built
     * like a fetched one but from local data: the NAMA preference, a fixed time label and the
     * current text of commentInput. It must run before that field is cleared, and commentLayout
     * must have been set by clickComment.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlistsementara(){
        switch (screenSize) {
            case 1:
                avatarTextSize = 34;
                avatarWidth = 240;
                avatarHeight = 110;
                dividerPadding = 159;
                break;
            case 2:
                avatarTextSize = 44;
                avatarWidth = 320;
                avatarHeight = 150;
                dividerPadding = 209;
                break;
            default:
                avatarTextSize = 70;
                avatarWidth = 400;
                avatarHeight = 200;
                dividerPadding = 259;
                break;
        }

            LinearLayout.LayoutParams linearLayoutParam     = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParam.setMargins(40,20,20,40);
            LinearLayout.LayoutParams layoutAvatarParam     = new LinearLayout.LayoutParams(avatarWidth, avatarHeight,1.0f);
            layoutAvatarParam.setMargins(0,0,20,0);
            LinearLayout.LayoutParams layoutTextParam       = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            layoutTextParam.setMargins(0,0,0,0);

        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.linearLayoutSamplesatu);
        ImageView fotoku = (ImageView)findViewById(R.id.ftkom);
            TextView nama                                   = (TextView)findViewById(R.id.nama);
            TextView waktu                                  = (TextView)findViewById(R.id.waktu);
            TextView isi                                    = (TextView)findViewById(R.id.isi);
            ImageView grs                                   = (ImageView)findViewById(R.id.grs);

            LinearLayout layoutUtama = new LinearLayout(this);
            layoutUtama.setLayoutParams(linearLayoutParam);
            layoutUtama.setOrientation(LinearLayout.VERTICAL);
            layoutUtama.setBackgroundColor(getResources().getColor(R.color.putih));
            commentLayout.addView(layoutUtama);

            LinearLayout layout2 = new LinearLayout(this);
            layout2.setLayoutParams(layoutTextParam);
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            layoutUtama.addView(layout2);

         final ImageView imageProfile = new ImageView(this);
            userName                        = SharedPrefUtils.getStringPreference(this,"NAMA");
            ColorGenerator generator        = ColorGenerator.MATERIAL;
            int color                       = generator.getRandomColor();
            color                           = generator.getColor(userName);
            // The stored NAMA value follows the same initials rule as the fetched comments: it
            // must be non-empty.
            String fName                    = userName.trim().split(" +")[0].substring(0,1);
            TextDrawable.IShapeBuilder drawable;
            if(userName.trim().split(" +").length > 1){
                initial                     = userName.trim().split(" +")[1].substring(0,1);
                drawable = AppHelper.beginTextConfig(Color.WHITE).fontSize(avatarTextSize).toUpperCase().bold().endConfig();
                fName                       += initial;
            }else {
                drawable = AppHelper.beginTextConfig(Color.WHITE).fontSize(avatarTextSize).toUpperCase().bold().endConfig();
            }
            TextDrawable textDrawable       = drawable.buildRound(fName,color);
            imageProfile.setImageDrawable(textDrawable);

            layout2.addView(imageProfile,layoutAvatarParam);


            LinearLayout layout3 = new LinearLayout(this);
            layout3.setLayoutParams(layoutTextParam);
            layout3.setOrientation(LinearLayout.VERTICAL);
            layout2.addView(layout3);

            TextView textName       = new TextView(this);
            textName.setLayoutParams(nama.getLayoutParams());
            textName.setPadding(40,0,0,0);
            AppHelper.copyTextStyle(nama,textName,Typeface.BOLD,15);
            textName.setText(userName);
            textName.setTextColor(getResources().getColor(R.color.hitam));
            layout3.addView(textName);

            TextView textWaktu      = new TextView(this);
            textWaktu.setLayoutParams(waktu.getLayoutParams());
            textWaktu.setPadding(40,0,0,0);
            textWaktu.setTypeface(waktu.getTypeface(), Typeface.NORMAL);
            textWaktu.setTextSize(13);
            // A fixed label; the card is not refreshed, and it stays until clickComment clears
            // layoutisi1 for the next sheet.
            textWaktu.setText("0 Detik Yang Lalu");
            textWaktu.setTextColor(getResources().getColor(R.color.abumuda));
            layout3.addView(textWaktu);

            TextView textIsi = new TextView(this);
            textIsi.setLayoutParams(   isi.getLayoutParams());
            textIsi.setPadding(40,0,0,0);
            AppHelper.copyTextStyle(isi,textIsi,Typeface.NORMAL,13);
            // Reads the field as it is now; kirimkomen clears it right after this method returns.
            textIsi.setText(commentInput.getText().toString());
            textIsi.setTextColor(getResources().getColor(R.color.hitam));
            layout3.addView(textIsi);

            ImageView garis = new ImageView(this);
            garis.setLayoutParams(grs.getLayoutParams());
            garis.setImageResource(R.drawable.garis);
            garis.setPadding(dividerPadding,0,40,0);
            layoutUtama.addView(garis);
    }

    /**
     * Fetches one page of search results: doInBackground posts page, id, filter, awal and data to
     * url and appends each returned video to the static lists. onPostExecute then picks between
     * the error view, new rows, the rows already shown or the no-data view. Callers set sign to
     * "Y" and the paging fields before execute().
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Glide's memory cache is cleared here on the UI thread, where clearMemory has to be
            // called, before each fetch.
            Glide.get(getApplication()).clearMemory();
        }

        @Override
        public String doInBackground(String... params) {
            ArrayList<NameValuePair> parameterData = new ArrayList<NameValuePair>();
            parameterData.add(new BasicNameValuePair("page", page));
            parameterData.add(new BasicNameValuePair("id", idKategori));
            parameterData.add(new BasicNameValuePair("filter", filter));
            // awal is the row offset for this page; the page size data is passed separately to
            // addParamAndCreateParser.
            parameterData.add(new BasicNameValuePair("awal", String.valueOf(awal)));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(parameterData, new BasicNameValuePair("data", String.valueOf(data)));
            JSONObject json;

            // If makeHttpRequest throws JSONException, json is null and the first getString below
            // throws; the catch then records success "0" with a fixed message, which onPostExecute
            // shows as the error view.
            try {
                json = jsonParser.makeHttpRequest(url, "POST", parameterData);
            } catch (JSONException e) {
                json = null;
                e.printStackTrace();
            }
            try {
                // count is reset before parsing so any failure leaves it 0; on success "1" it
                // becomes the data array's length, which createlist uses as the number of new
                // rows.
                count = 0;
                success = json.getString("success");
                pesan = json.getString("message");
                if (success.equals("1")) {
                    JSONArray jsonArray = json.getJSONArray("data");
                    count = jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // Every field is read before anything is appended, so an item missing one
                        // throws here without adding a partial entry for that item.
                        String id = jsonObj.getString("id").trim();
                        String tglpost = jsonObj.getString("tglpost").trim();
                        String kategori = jsonObj.getString("kategori").trim();
                        String judul = jsonObj.getString("judul").trim();
                        // Only the "&amp;" entity is turned back into "&", and only in the title.
                        String JudulandroidTengah = judul.replace("&amp;", "&");
                        String detail = jsonObj.getString("detail").trim();
                        String view = jsonObj.getString("view").trim();
                        String comment = jsonObj.getString("comment").trim();
                        String tag = jsonObj.getString("tag").trim();
                        String tglpublish = jsonObj.getString("tglpublish").trim();
                        String gambar = jsonObj.getString("gambar").trim();
                        String sumber = jsonObj.getString("sumber").trim();
                        String link = jsonObj.getString("link").trim();

                        listid.add(id);
                        listtglpost.add(tglpost);
                        listkategori.add(kategori);
                        listjudul.add(JudulandroidTengah);
                        listdetail.add(detail);
                        listview.add(view);
                        listtag.add(tag);
                        listtglpublish.add(tglpublish);
                        listgambar.add(gambar);
                        listcomment.add(comment);
                        listsumber.add(sumber);
                        listlink.add(link);
                    }
                } else {
                    // A success value other than "1" or "0" leaves count 0 and success as
                    // received, so onPostExecute shows the existing rows or the no-data view
                    // rather than the error view.
                    if (success.equals("0")) {
                        count = 0;
                        success = "0";
                    }
                }
            } catch (Exception e) {
                count = 0;
                success = "0";
                pesan = "Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            nestedScrollView.setEnabled(false); //matikan scroll

            // Failure path: sign goes back to "N" so the user can retry by pulling or scrolling,
            // and the error view shows while the rows already built stay in the visible scroll
            // area.
            if (success.equals("0")) {
                sign = "N";
                pullToRefresh.setRefreshing(false);
                layoutloading.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
                layouterror.setVisibility(View.VISIBLE);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                // count above 0 builds the new rows. An empty page keeps the rows already shown
                // when total is above 0, for example the page after the last five results; with
                // nothing shown at all it switches to the no-data view.
                if (count > 0) {
                    createlist();
                }else {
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
                        if (adView != null) {
                            adView.setVisibility(View.GONE);
                        }
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // This path always ends with the GIF loader hidden and sign "N"; createlist has
                // done the same when it ran.
                GifImageView GifImageView = (GifImageView)findViewById(R.id.loaderpage);
                GifImageView.setVisibility(View.GONE);
                sign = "N";
                pullToRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Fetches the comments of the video set up by clickComment while a non-cancelable loader
     * dialog shows. doInBackground only stores status, message and the data array; the lists and
     * cards are built in onPostExecute on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class lihatkomen extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SearchVid.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }
        @Override
        public String doInBackground(String... params) {
            ArrayList<NameValuePair> parameterData = new ArrayList<NameValuePair>();
            parameterData.add(new BasicNameValuePair("key",commentKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(parameterData, new BasicNameValuePair("data", commentData));
            JSONObject json;
            try {
                json = jsonParser.makeHttpRequest(commentUrl, "POST", parameterData);
            } catch (JSONException e) {
                json = null;
                e.printStackTrace();
            }
            // Status "Ok" keeps the data array; a null response or a missing field lands in the
            // catch as "Error"; any other status is stored as it came and later shows nothing.
            try {
                success = json.getString("status");
                pesan = json.getString("message");
                if (success.equals("Ok")) {
                    dataArray = json.getJSONArray("data");
                }
            } catch (Exception e) {
                success = "Error";
            }
            return null;
        }


        @Override
        public void onPostExecute(String file_url) {
            // The dialog is dismissed before any branch, so it closes on every outcome.
            progressDialog.dismiss();
            super.onPostExecute(file_url);

            if (success.equals("Ok")) {
                // A malformed entry ends the loop silently, and the entries parsed before it are
                // still shown by createlistkomen.
                try {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObj = dataArray.getJSONObject(i);

                        commentId = jsonObj.getString("id");
                        commentName = jsonObj.getString("nama");
                        commentTime = jsonObj.getString("waktu");
                        commentText = jsonObj.getString("komen");

                        listidcom.add(commentId);
                        listnamacom.add(commentName);
                        listwaktucom.add(commentTime);
                        listcomcom.add(commentText);


                    }
                }catch (Exception e){
                }
                createlistkomen();
            }
            else {
                if (success.equals("Error")) {
                    // Only the "Error" status shows a toast, with the text held in pesan.
                    Toast.makeText(SearchVid.this, pesan, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Posts the comment prepared by the save button, sending sendCommentKey as key and the
     * encrypted payload as data to sendCommentUrl, with the same loader dialog as lihatkomen. On
     * status "Ok" the new comment is shown locally with createlistsementara instead of fetching
     * the list again.
     */
    @SuppressLint("StaticFieldLeak")
    public class kirimkomen extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(SearchVid.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }
        @Override
        public String doInBackground(String... params) {
            ArrayList<NameValuePair> parameterData = new ArrayList<NameValuePair>();
            parameterData.add(new BasicNameValuePair("key",sendCommentKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(parameterData, new BasicNameValuePair("data", sendCommentData));
            JSONObject json;
            try {
                json = jsonParser.makeHttpRequest(sendCommentUrl, "POST", parameterData);
            } catch (JSONException e) {
                json = null;
                e.printStackTrace();
            }
            try {
                // A null response or a missing field turns into "Error"; any other status is kept
                // and leads to neither the card nor a toast.
                success = json.getString("status");
                pesan = json.getString("message");

            } catch (Exception e) {
                success = "Error";
            }
            return null;
        }


        @Override
        public void onPostExecute(String file_url) {
            progressDialog.dismiss();
            super.onPostExecute(file_url);

            if (success.equals("Ok")) {
                createlistsementara();
                // Cleared only after createlistsementara, which reads the field's text for the new
                // card.
                commentInput.setText(null);

            }
            else {
                if (success.equals("Error")) {
                    Toast.makeText(SearchVid.this, pesan, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Initializes MobileAds, replaces interstitialAd with a new instance for the
     * BuildConfig.internbait unit and starts loading it. It runs from onCreate and after each
     * direct video open, and every call drops the previous instance.
     */
    public void createInterstitial(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        loadInterstitial();

    }

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }
    /**
     * Shows the interstitial when it has loaded and opens PlayVideo for position once it is
     * closed; otherwise the video opens at once with the same extras. Either way the lists must
     * still hold position when the intent is built.
     */
    public void showInterstitial(final int position){

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached right after show(); onAdClosed runs when the user dismisses
            // the ad, which is when the video opens.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent12 = new Intent(SearchVid.this, PlayVideo.class);
                    //get data dari array
                    intent12.putExtra("id", listid.get(position));
                    intent12.putExtra("tglpost", listtglpost.get(position));
                    intent12.putExtra("kategori", listkategori.get(position));
                    intent12.putExtra("judul", listjudul.get(position));
                    intent12.putExtra("detail", listdetail.get(position));
                    intent12.putExtra("view", listview.get(position));
                    intent12.putExtra("tag", listtag.get(position));
                    intent12.putExtra("tglpublish", listtglpublish.get(position));
                    intent12.putExtra("gambar", listgambar.get(position));
                    intent12.putExtra("comment", listcomment.get(position));
                    intent12.putExtra("sumber", listsumber.get(position));

                    startActivity(intent12);
                    overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                }

                @Override
                public void onAdLoaded() {

                }
            });
        }else {
            Intent intent12 = new Intent(SearchVid.this, PlayVideo.class);
            //get data dari array
            intent12.putExtra("id", listid.get(position));
            intent12.putExtra("tglpost", listtglpost.get(position));
            intent12.putExtra("kategori", listkategori.get(position));
            intent12.putExtra("judul", listjudul.get(position));
            intent12.putExtra("detail", listdetail.get(position));
            intent12.putExtra("view", listview.get(position));
            intent12.putExtra("tag", listtag.get(position));
            intent12.putExtra("tglpublish", listtglpublish.get(position));
            intent12.putExtra("gambar", listgambar.get(position));
            intent12.putExtra("comment", listcomment.get(position));
            intent12.putExtra("sumber", listsumber.get(position));

            startActivity(intent12);
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }


    }

    /**
     * Back finishes the activity; the back arrow in the search bar calls this method too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
