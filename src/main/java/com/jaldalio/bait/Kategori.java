/*
 * Shows the category screen, but only after a series of checks: a network connection, a rooted
 * device, an "admob" entry in the hosts file, an emulator, and a PiracyChecker run. Each failed
 * check opens a non-cancelable dialog whose OK button finishes the activity. Once the first three
 * checks pass, a background task posts the API key to the category endpoint, fills parallel
 * id/name/logo arrays and a count, and then builds a grid of image buttons, four per row. Tapping
 * a button records that category and starts a second task for its subcategories. The chosen
 * subcategory is written to shared preferences before the content screen opens, and a bottom
 * navigation bar swaps to sibling screens, finishing this one each time.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nekolaboratory.EmulatorDetector;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kategori extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Only one of the loading panel, the scrolling grid and the error panel is visible at a time.
     * onCreate shows the loading panel, and getdata's result then switches to either the grid or
     * the error panel.
     */
    public LinearLayout linearloading, linearerror;
    public ImageButton templateButton;
    public ScrollView scrollview;
    /**
     * Number of categories from the last category response. createlist loops this many times over
     * the three parallel arrays, so it must not exceed their length. The subcategory task also
     * resets it to 0.
     */
    public int count;
    /**
     * Static, so it is shared by every instance. cekclick sets it before getdatasub starts; that
     * task's background thread sends it as the kategori parameter, and its dialog stores it in
     * preferences.
     */
    public static String idkategori;
    public String selectedCategoryName;
    /**
     * listid, listkategori and listgambar are parallel: index i holds the id, name and logo file
     * of the i-th category in server order. subCategoryNames holds the names from the last
     * subcategory response and feeds the choice dialog.
     */
    public String[] listid, listkategori, listgambar, subCategoryNames;
    //variable ambil data dari server
    public String page, url, url2, success, pesan;
    /**
     * Holds only the screen-size bits of the configuration's screenLayout, masked in onCreate.
     */
    public int screenSize;

    public UnifiedNativeAd nativeAd;
    public AdView adviews;
    public InterstitialAd interstitialAd;
    public FrameLayout frameLayout;

    /**
     * Runs the checks in a fixed order and stops at the first of three that fails: no connected
     * Wi-Fi or mobile network, RootUtil reporting root, or an ad-blocking hosts file. Each of
     * these shows a dialog and skips the rest of setup. Past those three, the emulator, RootBeer
     * and PiracyChecker results only decide which dialog appears or whether the interstitial is
     * created. The setup block below runs in every one of those branches and does not wait for the
     * piracy callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori);

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        //pengecekkan dari sisi network
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the WIFI and MOBILE type names are checked. A connected network of any other type
        // leaves both flags false, so the no-internet dialog is shown.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        if(haveConnectedWifi==false && haveConnectedMobile==false){
            AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            // Non-cancelable, so back or an outside tap cannot dismiss it; the only way out is OK,
            // which finishes the activity. Every blocking dialog below uses the same pattern.
            builder.setCancelable(false);
            builder.setMessage(
                    "Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.show();
        /* pengecekkan root */
        } else if (RootUtil.isDeviceRooted()){
            AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.show();
        } else if(isAdBlockerFilePresent()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.show();
        } else {
            /* pengecekkan emulator */
            if (EmulatorDetector.isEmulator(Kategori.this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle("Error Aplikasi");
                builder.setCancelable(false);
                builder.setMessage("Maaf ya...kamu tidak diijinkan menjalankan aplikasi di emulator !");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                builder.show();
            } else {
                /* anti root tambahan <- rootbeer */
                RootBeer rootBeer = new RootBeer(Kategori.this);
                // RootBeer is a second root check after RootUtil. Only when it also finds no root
                // does the PiracyChecker run, with Google Play as the accepted installer. allow()
                // creates and loads the interstitial, while onError and doNotAllow both show the
                // same cloning dialog.
                if (!rootBeer.isRooted()) {
                    //Don't forget to start the premium check!
                    AppHelper.configureChecker(new PiracyChecker(Kategori.this)
                            .enableInstallerId(InstallerID.GOOGLE_PLAY), true)
                            .callback(new PiracyCheckerCallback() {
                                @Override
                                public void allow() {
                                    /* interstitial ads */
                                    createInterstitial();
                                }
                                @Override
                                public void onError(@NonNull PiracyCheckerError error) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
                                    builder.setIcon(R.mipmap.ic_launcher_round);
                                    builder.setTitle("Error Aplikasi");
                                    builder.setCancelable(false);
                                    builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                                    builder.show();
                                }
                                @Override
                                public void doNotAllow(@NonNull PiracyCheckerError error, @Nullable PirateApp pirateApp) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
                                    builder.setIcon(R.mipmap.ic_launcher_round);
                                    builder.setTitle("Error Aplikasi");
                                    builder.setCancelable(false);
                                    builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                                    builder.show();
                                }
                            }).start();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setTitle("Error Aplikasi");
                    builder.setCancelable(false);
                    builder.setMessage(
                            "Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
                    builder.show();
                }
            }
            // Reached whenever the network, RootUtil and hosts-file checks pass, whatever the
            // emulator, RootBeer or piracy result. page carries the build's API key, sent as the
            // page parameter. url and url2 are the category and subcategory endpoints on the same
            // base URL.
            page = BuildConfig.api_key;
            url = BuildConfig.api_url + BuildConfig.get_category; url2 = BuildConfig.api_url + BuildConfig.get_subcategory;
            linearloading = (LinearLayout) findViewById(R.id.layoutloading);
            linearerror = (LinearLayout)  findViewById(R.id.layouterror);
            // Starts in the loading state. The grid and the error panel stay hidden until
            // getdata's onPostExecute picks one of them.
            linearloading.setVisibility(View.VISIBLE);
            scrollview = (ScrollView) findViewById(R.id.scrolllayout);
            scrollview.setVisibility(View.GONE);
            linearerror.setVisibility(View.GONE);

            // Masking with SCREENLAYOUT_SIZE_MASK drops the other screenLayout flags, leaving one
            // of the size constants.
            screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            new getdata().execute();
            // setStatusBarColor exists only from API 21, hence the version guard; older devices
            // keep the theme's status bar.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.biru));
            }
            //bottomnavigation
            BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.menuNav);
            // Marks the category tab so the bar shows this screen as current. Selecting it again
            // returns true without navigating in onNavigationItemSelected.
            MenuItem menuItem = navigation.getMenu().findItem(R.id.kategori);
            menuItem.setChecked(true);
            navigation.setOnNavigationItemSelectedListener(this);
        }
    }

    // hosts file containing "admob" means an ad blocker is installed
    private static boolean isAdBlockerFilePresent() {
        // Reads /etc/hosts line by line and returns true at the first line containing "admob"
        // anywhere in it, including commented-out lines. Reaching the end, or any read failure,
        // returns false, so a missing or unreadable file counts as no blocker. try-with-resources
        // closes the reader on every path.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("admob")) {
                    return true;
                }
            }
        } catch (UnknownHostException ignored) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    /**
     * Called only from the PiracyChecker allow() callback. The initialization listener does
     * nothing, so the ad load is requested right away without waiting for it. interstitialAd must
     * exist before showInterstitial runs, since that method dereferences it.
     */
    public void createInterstitial() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        loadInterstitial();
    }

    /**
     * Builds the category grid from the parallel arrays and count, four buttons per row, then
     * swaps the loading panel for the scroll view. It must run on the UI thread after getdata has
     * filled the arrays. It clears layoutisi first, so calling it again rebuilds the grid rather
     * than appending to it. Rows copy layoutcontoh's layout params, and buttons copy layout params
     * and scale type from a template button chosen by screen size.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist(){
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutisi);
        layout.removeAllViewsInLayout();
        LinearLayout laycontoh = (LinearLayout) findViewById(R.id.layoutcontoh);
        int jum = 4;
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        int height = display.heightPixels;
        int width = display.widthPixels;
        // The pixel-size bucket picks both the template button and the Glide target size, and both
        // limits must hold for a lower bucket. For example, 720x1280 gives bucket 1 (220x170 and
        // btncontoh). 1080x1920 gives bucket 2 (350x250 and btncontoh). 1440x2560, or any width
        // over 1080, gives bucket 3 (500x430 and btncontoh1).
        int screenBucket = 0;
        if (height <= 1400 && width <= 720) {
            screenBucket = 1; //std
        } else if (height <= 2200 && width <= 1080) {
            screenBucket = 2; //med
        } else {
            screenBucket = 3; //lrg
        }
        if (screenBucket==1 || screenBucket==2){
            templateButton = (ImageButton)findViewById(R.id.btncontoh);
        } else {
            templateButton = (ImageButton)findViewById(R.id.btncontoh1);
        }
        LinearLayout lay = null;
        ImageButton imgbut = null;
        // ke is the 1-based slot the next button takes in the current row. id is the view id of
        // the current row, equal to the index of its first category (0, 4, 8, ...).
        int ke=1,id=0;
        for(int i=0;i<count;i++){
            // Slot 1 starts a new horizontal row, gives it the id of this index, and adds the
            // first button to it. Slots 2 to 4 go to the else branch.
            if(ke==1){
                id = i;
                lay = new LinearLayout(Kategori.this);
                lay.setLayoutParams(laycontoh.getLayoutParams());
                lay.setOrientation(LinearLayout.HORIZONTAL);
                lay.setId(id);
                layout.addView(lay);
                imgbut = new ImageButton(Kategori.this);
                imgbut.setLayoutParams(templateButton.getLayoutParams());
                imgbut.setScaleType(templateButton.getScaleType());
                imgbut.setBackgroundColor(Color.TRANSPARENT);
                String url = BuildConfig.api_url + BuildConfig.url_category + listgambar[i] + "";
                // Glide loads are skipped while the activity is finishing. skipMemoryCache
                // together with DiskCacheStrategy.ALL keeps logos out of the memory cache but
                // caches them on disk, and the noimage drawable covers both loading and failed
                // loads.
                if (!url.equals("") && !url.isEmpty()) {
                    if (!isFinishing()) {
                        if (screenBucket==1) {
                            Glide.with(Kategori.this).load(url)
                                    .override(220,170)
                                    .fitCenter()
                                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgbut);
                        } else if (screenBucket==2){
                            Glide.with(Kategori.this).load(url)
                                    .override(350,250)
                                    .fitCenter()
                                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgbut);
                        } else {
                            Glide.with(Kategori.this).load(url)
                                    .override(500,430)
                                    .fitCenter()
                                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgbut);
                        }
                    }
                } else {
                    imgbut.setImageResource(R.drawable.noimage);
                }
                // Captured per button so the click reports this category's index, which cekclick
                // uses for both listid and listkategori.
                final int position = i;
                imgbut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //cek listener,posisi,id
                        cekclick(position);
                    }
                });
                // Tints the logo with abumudabgt2 while pressed and clears the tint on release or
                // cancel; other actions return early without invalidating. It always returns
                // false, so the event still reaches the click listener and the tap still opens the
                // subcategories.
                imgbut.setOnTouchListener(new View.OnTouchListener(){
                    public boolean onTouch(View v, MotionEvent event) {
                        ImageButton allbutton = (ImageButton) v;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                allbutton.getDrawable().setColorFilter(getResources().getColor(R.color.abumudabgt2), PorterDuff.Mode.SRC_ATOP);
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL: {
                                allbutton.getDrawable().clearColorFilter();
                                break;
                            }
                            default:
                                return false;
                        }
                        allbutton.invalidate();
                        return false;
                    }
                });
                lay.addView(imgbut);
                ke++;
            }else{
                //create list
                imgbut = new ImageButton(Kategori.this);
                // Slots 2 to 4 repeat the slot-1 button setup, but add the button to the existing
                // row looked up by id instead of creating one.
                imgbut.setLayoutParams(templateButton.getLayoutParams());
                imgbut.setScaleType(templateButton.getScaleType());
                imgbut.setBackgroundColor(Color.TRANSPARENT);
                String url = BuildConfig.api_url + BuildConfig.url_category + listgambar[i] + "";
                if (!url.equals("") && !url.isEmpty()) {
                    if (!isFinishing()) {
                        if (screenBucket==1) {
                            Glide.with(Kategori.this).load(url)
                                    .override(220,170)
                                    .fitCenter()
                                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgbut);
                        } else if (screenBucket==2){
                            Glide.with(Kategori.this).load(url)
                                    .override(350,250)
                                    .fitCenter()
                                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgbut);
                        } else {
                            Glide.with(Kategori.this).load(url)
                                    .override(500,430)
                                    .fitCenter()
                                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgbut);
                        }
                    }
                } else {
                    imgbut.setImageResource(R.drawable.noimage);
                }
                final int position = i;
                imgbut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //cek listener,posisi,id
                        cekclick(position);
                    }
                });
                imgbut.setOnTouchListener(new View.OnTouchListener(){
                    public boolean onTouch(View v, MotionEvent event) {
                        ImageButton allbutton = (ImageButton) v;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                allbutton.getDrawable().setColorFilter(getResources().getColor(R.color.abumudabgt2), PorterDuff.Mode.SRC_ATOP);
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL: {
                                allbutton.getDrawable().clearColorFilter();
                                break;
                            }
                            default:
                                return false;
                        }
                        allbutton.invalidate();
                        return false;
                    }
                });

                LinearLayout lin = findViewById(id);
                lin.addView(imgbut);
                // After slot 4 the counter wraps to 1, so the next category opens a new row. Trace
                // for 6 categories: i=0 opens row 0 (ke becomes 2), i=1 to 3 fill it and wrap to
                // 1, i=4 opens row 4 (ke 2), and i=5 leaves ke at 3.
                if(ke==jum){
                    ke=1;
                }else{
                    ke++;
                }
            }
        }
        // Pads the last row with invisible buttons so it holds four views like the full rows. ke
        // is the next free slot, so ke 2, 3 or 4 adds 3, 2 or 1 fillers, and ke 1 means the row is
        // already full. With 6 categories ke ends at 3 and two fillers follow. No padding runs
        // when count is 0.
        if(count>0){
            int tambah = 0;
            switch (ke){
                case 4:
                    tambah = 1; break;
                case 3:
                    tambah = 2; break;
                case 2:
                    tambah = 3; break;
            }
            for(int i=0;i<tambah;i++){
                LinearLayout lin = (LinearLayout)findViewById(id);
                ImageButton imgbut2 = new ImageButton(Kategori.this);
                imgbut2.setLayoutParams(templateButton.getLayoutParams());
                imgbut2.setScaleType(templateButton.getScaleType());
                imgbut2.setBackgroundColor(Color.TRANSPARENT);
                imgbut2.setVisibility(View.INVISIBLE);
                imgbut2.setImageResource(R.drawable.noimage);
                lin.addView(imgbut2);
            }
        }
        // Shows the grid only after every row exists. getdata's failure path handles the error
        // panel instead.
        linearloading.setVisibility(View.GONE);
        scrollview.setVisibility(View.VISIBLE);
    }

    /**
     * Records the tapped category in idkategori and selectedCategoryName before starting
     * getdatasub. That task's background work reads idkategori, and its choice dialog stores both
     * values.
     */
    private void cekclick(int i){
        idkategori = listid[i];
        selectedCategoryName = listkategori[i];
        new getdatasub().execute();
    }

    // AsyncTask mengambil JSON dari server
    public class getdata extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the UI thread: posts the API key as page to the category URL and copies each
         * data entry's trimmed id, kategori and logo into the parallel arrays. Results reach
         * onPostExecute only through the fields success, count, pesan and the arrays.
         */
        @Override
        public Object doInBackground(Object[] objects) {
            //batas ambildata
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("page", page));
            // getting JSON Object
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(url, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Checking for SUCCESS TAG
                count = 0;
                //cek koneksi dengan server
                success = json.getString("success");
                pesan = json.getString("message");
                //sukses konek dengan server
                if (success.equals("1")) {
                    //ambil data jason array
                    JSONArray listanjson = json.getJSONArray("data");
                    // An empty array is downgraded to failure, so onPostExecute shows the error
                    // panel rather than an empty grid. The zero-length arrays and a count of 0 are
                    // still set below.
                    if (listanjson.length()==0){
                        success = "0";
                    }

                    //buat array penyimpanan dari api
                    listgambar = new String[listanjson.length()];
                    listid = new String[listanjson.length()];
                    listkategori = new String[listanjson.length()];
                    // count is taken from the same length as the arrays, which keeps createlist's
                    // loop within bounds.
                    count = listanjson.length();
                    for (int i = 0; i < listanjson.length(); i++) {
                        JSONObject c = listanjson.getJSONObject(i);
                        String id = c.getString("id").trim();
                        String nama = c.getString("kategori").trim();
                        String gambar = c.getString("logo").trim();
                        //data storage untuk api
                        listid[i] = id; listkategori[i] = nama;
                        listgambar[i] = gambar;
                    }
                }else {
                    count = 0 ;
                    success = "0";
                }
            } catch (Exception e) {
                // Any exception lands here, including a missing key or the null json left when
                // makeHttpRequest threw, since the first getString then fails. It resets count and
                // reports failure with a generic message.
                count = 0 ;
                success = "0";
                pesan = "Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, reading the fields that method wrote.
         * success "1" builds the grid; anything else hides both loading and grid and shows the
         * error panel.
         */
        @Override
        public void onPostExecute(Object object) {
            super.onPostExecute(object);
            if(success.equals("1")){
                createlist();
            }else{
                linearloading.setVisibility(View.GONE);
                scrollview.setVisibility(View.GONE);
                linearerror.setVisibility(View.VISIBLE);
            }
        }
    }

    // AsyncTask mengambil JSON dari server
    public class getdatasub extends AsyncTask {
        /**
         * Fetches the subcategories of idkategori while a non-cancelable progress dialog covers
         * the screen. The dialog is created in onPreExecute and dismissed first thing in
         * onPostExecute, and each execution creates its own.
         */
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Kategori.this);
            progressDialog.setCancelable(false);
            // The dialog is shown before its window is adjusted. It is then centred, given a
            // transparent background through AppHelper, and its content replaced by layout_loader.
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            //batas ambildata
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // The page pair is added here, and the kategori pair carrying idkategori is handed to
            // the helper together with the same list, which is then sent as the request's
            // parameters.
            params.add(new BasicNameValuePair("page", page));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("kategori", idkategori));
            // getting JSON Object
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(url2, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Checking for SUCCESS TAG
                count = 0;
                //cek koneksi dengan server
                success = json.getString("success");
                pesan = json.getString("message");
                //sukses konek dengan server
                if (success.equals("1")) {
                    //ambil data jason array
                    JSONArray listanjson = json.getJSONArray("data");
                    // An empty array becomes failure, so the toast appears instead of an empty
                    // choice dialog.
                    if (listanjson.length()==0){
                        success = "0";
                    }
                    //buat array penyimpanan dari api
                    subCategoryNames = new String[listanjson.length()];
                    // Only the subkategori name of each entry is kept, untrimmed and in server
                    // order. The dialog's which index maps straight into this array.
                    for (int i = 0; i < listanjson.length(); i++) {
                        JSONObject c = listanjson.getJSONObject(i);
                        String subCategory = c.getString("subkategori");
                        subCategoryNames[i] = subCategory;
                    }
                }else {
                    count = 0 ;
                    success = "0";
                }
            } catch (Exception e) {
                // Any exception, including the null json left by a failed request, reports
                // failure. This task writes the same success, count and pesan fields as getdata.
                count = 0 ;
                success = "0";
                pesan = "Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        @Override
        public void onPostExecute(Object object) {
            // The progress dialog is dismissed before either outcome, so it never stays over the
            // choice dialog or the toast.
            progressDialog.dismiss();
            super.onPostExecute(object);
            if(success.equals("1")){
                AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
                // Choosing an item writes the category title, id and chosen subcategory to shared
                // preferences and then starts IsiKategori. The intent carries no extras, so those
                // preferences are the hand-off. This activity is not finished and stays beneath
                // the new screen.
                builder.setTitle("Pilih Sub Kategori")
                        .setItems(subCategoryNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Kategori.this,IsiKategori.class);
                                SharedPrefUtils.setStringPreference(Kategori.this, "JUDULKATEGORI", selectedCategoryName);
                                SharedPrefUtils.setStringPreference(Kategori.this, "IDKATEGORI", idkategori);
                                SharedPrefUtils.setStringPreference(Kategori.this, "SUBKATEGORI", subCategoryNames[which]);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                            }
                        });
                builder.create().show();
            }else{
                // On failure the grid stays usable: the loading and error panels are hidden, the
                // grid is shown, and a toast says there are no subcategories.
                linearloading.setVisibility(View.GONE);
                scrollview.setVisibility(View.VISIBLE);
                linearerror.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(), "Tidak Ada Sub Kategori", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Back asks for confirmation instead of leaving at once. NO only cancels the dialog; YES
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Kategori.this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //closed activity
                        finish();
                    }
                });
        builder.show();
    }


    /**
     * Each other tab starts its screen without a transition animation and finishes this one, while
     * the category tab is already current and does nothing. The profile tab opens the login screen
     * with a slide when the IS_LOGIN preference is false or missing. Every path returns true, so
     * the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.beranda:
                intent = new Intent(Kategori.this,MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                return true;
            case R.id.video:
                intent = new Intent(Kategori.this,Video.class);
                startActivity(intent);
                overridePendingTransition(R.anim.no_slide,R.anim.no_slide);
                finish();
                return true;
            case R.id.kategori:
                return true;
            case R.id.profil:
                if(!SharedPrefUtils.getBooleanPreference(Kategori.this, "IS_LOGIN", false)) {
                    Intent intent3 = new Intent(Kategori.this,Activity_LOgin.class);
                    startActivity(intent3);
                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                    finish();
                } else{
                    intent = new Intent(Kategori.this,Profil.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.no_slide,R.anim.no_slide);
                    finish();
                }
                return true;
            case R.id.bantuan:
                intent = new Intent(Kategori.this,Bantuan.class);
                startActivity(intent);
                overridePendingTransition(R.anim.no_slide,R.anim.no_slide);
                finish();
                return true;
        }
        return true;
    }

    /* INTERSTITIAL ADS */

    @SuppressLint("MissingPermission")
    public void loadInterstitial(){
        // Requests one interstitial into interstitialAd, which createInterstitial must already
        // have created. Whether it loaded is only seen later through isLoaded().
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Ends the activity, showing the interstitial first if one has loaded. Either way, Glide's
     * memory cache is cleared on the calling thread and its disk cache on a new thread, since
     * Glide clears memory on the main thread and disk only off it. When the ad shows, that cleanup
     * and finish wait for onAdClosed.
     */
    public void showInterstitial(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached after show(), and only onAdClosed acts; onAdLoaded stays
            // empty because the ad is already loaded at this point.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    Glide.get(Kategori.this.getApplication()).clearMemory();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.get(Kategori.this.getApplication()).clearDiskCache();
                        }
                    }).start();
                    finish();
                }
            });
        } else {
            Glide.get(Kategori.this.getApplication()).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(Kategori.this.getApplication()).clearDiskCache();
                }
            }).start();
            finish();
        }
    }
}
