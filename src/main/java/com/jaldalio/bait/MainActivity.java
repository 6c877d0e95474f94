/*
 * Runs the app's home news screen. On launch it passes a chain of device and install checks, then
 * asks the server for version, maintenance and banner settings, and only after that builds the
 * screen and loads articles. Articles arrive in pages of 15 from a POST request and are kept in
 * twelve parallel static lists, one entry per article at the same index, while a second request
 * fills the slider lists and the urls arrays handed to SlidingImageAdapter. The background loads
 * are AsyncTask subclasses that write shared fields (success, pesan, count, total, sign) and then
 * hand off to createlist, which appends one card per new article. Tapping a card opens
 * DetailBerita with that article's fields, after an interstitial ad when one is ready, and Back
 * asks before closing.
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
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nekolaboratory.EmulatorDetector;
import com.scottyab.rootbeer.RootBeer;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home screen activity that is also its own bottom navigation listener: the home item does
 * nothing, and each other item stops the slider timer and replaces this activity with another
 * screen.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{
    /**
     * Expected package name. onCreate compares getPackageName against it and shows a blocking
     * error dialog when they differ, as happens when the app runs under a copied or renamed
     * package.
     */
    public static final String PLAYSTOREAPPID = "com.jaldalio.bait";
    /**
     * Slider pager, static so updateTimerThread can reach it. init assigns it only after slide
     * data has arrived and the urls arrays are filled.
     */
    @SuppressLint("StaticFieldLeak")
    public static ViewPager mPager;


    /**
     * Article feed held as twelve parallel lists: index i in each list belongs to the same article
     * and matches card id i built by createlist. getdata appends to them page by page. The first
     * load, a tab change and pull to refresh each replace all twelve with new empty lists and
     * reset total to 0, so lists and cards stay in step.
     */
    public static ArrayList<String> listid;
    public static ArrayList<String> listtglpost;
    public static ArrayList<String> listkategori;
    public static ArrayList<String> listjudul;
    public static ArrayList<String> listdetail;
    public static ArrayList<String> listview;
    public static ArrayList<String> listtag;
    public static ArrayList<String> listtglpublish;
    public static ArrayList<String> listgambar;
    public static ArrayList<String> listcomment;
    public static ArrayList<String> listsumber;
    public static ArrayList<String>listlink;

    /**
     * Slider articles, again parallel by index. getdataslide replaces all of them on each
     * successful response and then copies them into the urls arrays for the adapter.
     */
    public static ArrayList<String> listidslide;
    public static ArrayList<String> listtglpostslide;
    public static ArrayList<String> listkategorislide;
    public static ArrayList<String> listjudulslide;
    public static ArrayList<String> listdetailslide;
    public static ArrayList<String> listviewslide;
    public static ArrayList<String> listtagslide;
    public static ArrayList<String> listtglpublishslide;
    public static ArrayList<String> listcommentslide;
    public static ArrayList<String> listsumberslide;
    public static ArrayList<String> listlinkslide;

    /**
     * String state shared by the tasks and listeners. page, url, filter and the ints awal and data
     * form the feed request; success and pesan are overwritten by getdata and cekversion in turn;
     * sign is "Y" while a feed load is pending and "N" once the screen can take another; todayDate
     * is a day-month-year string compared with the stored banner date.
     */
    public String page,url,filter,sign,pesan,success,slideSuccess,slideImage,maintenanceNote,redeemText, loginState,sessionKey,dailyPoints,
            todayDate,updateDetail,maintenanceFlag,mustUpdate,latestVersion,bannerPic,currentVersion,dailyStatus;
    /**
     * Layout and paging numbers. awal is the offset and data the page size sent to the server,
     * total counts cards already built, count the articles in the latest page, slideCount the data
     * length seen by the slide request, and screenSize (1, 2 or 3) picks the pixel and text sizes
     * used by initial and createlist.
     */
    public int tabsize,awal, data, total,count,slideCount,tinggi,tulisan,viewCountWidth,commentLeftMargin,commentRightMargin,left,logosize,logo2,btnsize,screenSize;
    /**
     * Slide image names; getdata and getdataslide each rebuild this list from the response's slide
     * array.
     */
    public static ArrayList<String> listslide;
    public ArrayList<Integer> image = new ArrayList<>() ;
    public BottomNavigationView bottomNav;
    public CoordinatorLayout scroll;
    public LinearLayout layoutloading,layoutloadingkecil,layouterror,layoutnodata;
    public FrameLayout frameLayout;
    public AnimationDrawable anim;
    public Handler handler;
    /**
     * currentPage and NUM_PAGES drive the slider's auto-advance; adClickCount decides in cekclick
     * whether a card tap goes through the interstitial path.
     */
    public static int currentPage,NUM_PAGES,adClickCount;
    /**
     * Slider arrays passed to SlidingImageAdapter, one value per slide in each: urls holds the
     * full image address, and urls2 to urls12 hold title, id, post date, category, detail, view
     * count, tag, publish date, comment count, source and link.
     */
    public static String[] urls,urls2,urls3,urls4,urls5,urls6,urls7,urls8,
            urls9,urls10,urls11,urls12;
    public SwipeRefreshLayout pullToRefresh;
    public ImageButton searchButton,notifButton;
    public CardView firstCard,secondCard;
    public View dialogView;
    public UnifiedNativeAd nativeAd;
    public LayoutInflater inflater;
    public InterstitialAd interstitialAd;
    public NestedScrollView nestedScrollView;
    public RelativeLayout slideContainer;
    /**
     * JSON arrays from the version response; cekversion reads the last element of each.
     */
    public JSONArray versionArray;
    public JSONArray maintenanceArray;
    public JSONArray bannerArray;

    /**
     * Runs a chain of checks and contacts the server only when all of them pass: network, the
     * RootUtil root check, an ad entry in the hosts file, emulator detection, a RootBeer root
     * check, then the installer check, whose allow callback starts cekversion. Each failure shows
     * a non-cancelable dialog whose OK finishes the activity. createInterstitial runs first so an
     * ad is already loading by the time the feed appears.
     */
    @Override
    @SuppressLint({"WrongThread", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        createInterstitial();
        // isInMultiWindowMode exists only from Android N, hence the version guard; a split-screen
        // launch is ended at once.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                finish();
            }
        }
        // Starting at 1 makes the first card tap take the interstitial path in cekclick.
        adClickCount = 1;
        redeemText="";
      // A copy installed under a different package name gets a dialog that finishes the activity
      // when OK is pressed.
      if (!getPackageName().equals(PLAYSTOREAPPID))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        // The device counts as online when any WIFI or MOBILE network reports connected; network
        // types other than these two are not considered.
        boolean _notConnectedNet = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") && networkInfo.isConnected()) {
                _notConnectedNet = false;
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()) {
                _notConnectedNet = false;
            }
        }
        // Without a connection none of the later checks run and the server is never asked.
        if (_notConnectedNet)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.show();
        }
        else {
            // RootUtil is asked first; RootBeer gives a second root check further down, after the
            // hosts file and emulator checks.
            if (RootUtil.isDeviceRooted()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
            }
            else
            {
                // an "admob" entry in the hosts file means an ad blocker is active
                boolean blocked=false;
                // The try-with-resources closes the reader even when the loop stops early at the
                // first matching line.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        // A plain substring match, so any line mentioning the word, comment lines
                        // included, counts as a block entry.
                        if(line.contains("admob")){
                            blocked=true;
                            break;
                        }
                    }
                } catch (UnknownHostException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!blocked)
                {
                    // Emulator detection comes after the ad-block check and before the second root
                    // check.
                    if (EmulatorDetector.isEmulator(this))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                    }
                    else
                    {
                        // Only a device that RootBeer also reports as not rooted reaches the
                        // installer check.
                        final RootBeer rootBeer = new RootBeer(this);
                        if (!rootBeer.isRooted()) {
                            // The installer check is limited to the Play store; any further
                            // checker settings come from AppHelper.configureChecker. start()
                            // reports through the callback, and startup continues only in allow.
                            AppHelper.configureChecker(new PiracyChecker(this).enableInstallerId(InstallerID.GOOGLE_PLAY), true).callback(new PiracyCheckerCallback() {
                                @Override
                                public void allow() {
                                    // currentVersion must be set before cekversion runs, because
                                    // its onPostExecute compares it with the server's latest
                                    // version.
                                    currentVersion = BuildConfig.VERSION_NAME;
                                    new cekversion().execute();
                                }
                                @Override
                                public void doNotAllow(@NonNull PiracyCheckerError error, @Nullable PirateApp app) {
                                    // MainActivity.this is needed here because this inside the
                                    // anonymous callback refers to the callback object.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    builder.setIcon(R.mipmap.ic_launcher_round);
                                    builder.setCancelable(false);
                                    builder.setTitle("Error Aplikasi");
                                    builder.setMessage("Maaf, ini bukan aplikasi asli kami tetapi versi crack / bajakan !");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                                    builder.show();
                                }
                                // A checker error is handled exactly like a failed check.
                                @Override
                                public void onError(@NonNull PiracyCheckerError error) {
                                    doNotAllow(error, null);
                                }
                            }).start();
                        }
                        else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                        }
                    }
                }
                else
                {
                    // Reached when the hosts file contains an ad entry; the dialog's OK finishes
                    // the activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                }
            }
        }
    }

    /**
     * Starts the frame animation held by the pesanDialog image inside dialogView. dialogView must
     * already be inflated from a layout whose pesanDialog drawable is an AnimationDrawable, or the
     * cast fails. The start is posted to the view so it runs on a later main-thread pass, after
     * the view is attached.
     */
    private void Animation() {
        ImageView img = dialogView.findViewById(R.id.pesanDialog);
        anim = (AnimationDrawable) img.getDrawable();
        img.post(animationRunnable);
    }
    /**
     * Started by cekversion with a one-minute delay and removed through handler.removeCallbacks
     * when the screen is left through the bottom navigation or the exit dialog.
     */
    public Runnable updateTimerThread = new Runnable() {

        public void run() {
            // Advances the slider one page per run from the page shown and wraps back to the first
            // page after the last one, then runs again after the same interval.
            currentPage = mPager.getCurrentItem() + 1;
            // With three slides, from page 2 the next index is 3, which equals NUM_PAGES, so the
            // pager goes back to page 0.
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            mPager.setCurrentItem(currentPage, true);
            // 60000 ms gives one page per minute; because the runnable posts itself again, it
            // keeps going until removed.
            handler.postDelayed(updateTimerThread, 60000);
        }

    };
    /**
     * Posted by Animation so that start runs after the image view is attached.
     */
    public Runnable animationRunnable = new Runnable() {
        public void run() {
            anim.start();
        }
    };
    /**
     * Handles a tap on card j: raises its view count both on screen and in listview, opens the
     * article, through the interstitial path while adClickCount is 1 or more, and finally swaps
     * the card's background drawable.
     */
    private void cekclick(int j) {
        // createlist gave each view-count label the id 1000000 plus its row index, so 1000000+j
        // finds the label of card j.
        TextView tv = findViewById((1000000+j));
        // listview holds counts as text, so the value is parsed, raised by one and stored back;
        // for example "1234" becomes "1235" and is shown as 1,235. A value that isn't a plain
        // integer makes parseInt throw.
        listview.set(j, String.valueOf(Integer.parseInt(listview.get(j)) + 1));
        tv.setText( new DecimalFormat("#,###,###").format(Integer.parseInt(listview.get(j))));
        // The count is put back to 1 and a new interstitial is created right after showing, so the
        // next tap has a fresh ad loading.
        if (adClickCount >= 1)
        {
            adClickCount = 1;
            showInterstitial(j);
            createInterstitial();
        }
        else
        {
            // Taken only when adClickCount is below 1: the tap is counted and the article opens at
            // once without an ad.
            adClickCount = adClickCount + 1;
            createInterstitial();
            // The detail screen receives all twelve fields of article j as string extras under
            // fixed keys.
            Intent intent = new Intent(this, DetailBerita.class);
            intent.putExtra("id", listid.get(j));
            intent.putExtra("tglpost", listtglpost.get(j));
            intent.putExtra("kategori", listkategori.get(j));
            intent.putExtra("judul", listjudul.get(j));
            intent.putExtra("detail", listdetail.get(j));
            intent.putExtra("view", listview.get(j));
            intent.putExtra("tag", listtag.get(j));
            intent.putExtra("tglpublish", listtglpublish.get(j));
            intent.putExtra("gambar", listgambar.get(j));
            intent.putExtra("comment", listcomment.get(j));
            intent.putExtra("sum", listsumber.get(j));
            intent.putExtra("link", listlink.get(j));
            startActivity(intent);
        }
        // Applies the slide transition to whichever screen or ad was just started.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Card views use the row index as their id, so j finds this card again.
        LinearLayout ll = findViewById(j);
        ll.setBackgroundResource(R.drawable.button_border_htam);
    }
    /**
     * Builds the slider from the urls arrays. getdataslide calls it only after filling them, so
     * each array has one entry per slide. NUM_PAGES is taken from urls and is what
     * updateTimerThread wraps around at.
     */
    private void init() {
        mPager=  findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImageAdapter(this,urls,urls2,urls3,urls4,urls5,urls6,urls7,
                                                    urls8, urls9,urls10,urls11,urls12));
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // The radius is given in pixels, so 5 is scaled by density; at density 2.0 the dots get a
        // 10 px radius.
        indicator.setRadius(5 * density);
        NUM_PAGES =urls.length;
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pos) {
            }
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int pos) {
                // Keeps currentPage in step with manual swipes.
                currentPage = pos;
            }
        });
    }
    /**
     * Starts a fresh MainActivity; the failed-connection dialog in cekversion uses it as its
     * retry.
     */
    public void closeactivity()
    {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the current task and starts a fresh MainActivity
        // as its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Opens article pilih, after an interstitial when one has finished loading. With a loaded ad
     * the detail screen starts from onAdClosed, so the user sees it once the ad is dismissed;
     * without one it starts at once with the same twelve extras.
     */
    public void showInterstitial(int pilih) {
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(MainActivity.this, DetailBerita.class);
                    intent.putExtra("id", listid.get(pilih));
                    intent.putExtra("tglpost", listtglpost.get(pilih));
                    intent.putExtra("kategori", listkategori.get(pilih));
                    intent.putExtra("judul", listjudul.get(pilih));
                    intent.putExtra("detail", listdetail.get(pilih));
                    intent.putExtra("view", listview.get(pilih));
                    intent.putExtra("tag", listtag.get(pilih));
                    intent.putExtra("tglpublish", listtglpublish.get(pilih));
                    intent.putExtra("gambar", listgambar.get(pilih));
                    intent.putExtra("comment", listcomment.get(pilih));
                    intent.putExtra("sum", listsumber.get(pilih));
                    intent.putExtra("link", listlink.get(pilih));
                    startActivity(intent);
                }
            });
        }
        else
        {
            Intent intent = new Intent(this, DetailBerita.class);
            intent.putExtra("id", listid.get(pilih));
            intent.putExtra("tglpost", listtglpost.get(pilih));
            intent.putExtra("kategori", listkategori.get(pilih));
            intent.putExtra("judul", listjudul.get(pilih));
            intent.putExtra("detail", listdetail.get(pilih));
            intent.putExtra("view", listview.get(pilih));
            intent.putExtra("tag", listtag.get(pilih));
            intent.putExtra("tglpublish", listtglpublish.get(pilih));
            intent.putExtra("gambar", listgambar.get(pilih));
            intent.putExtra("comment", listcomment.get(pilih));
            intent.putExtra("sum", listsumber.get(pilih));
            intent.putExtra("link", listlink.get(pilih));
            startActivity(intent);
        }
    }
    /**
     * Initializes the Mobile Ads SDK, then replaces interstitialAd with a new instance for the
     * BuildConfig.internbait unit and starts loading it. The completion callback is empty, so
     * loading does not wait for initialization to finish.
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
     * Requests an ad with default targeting; isLoaded turns true only once this load completes,
     * and showInterstitial and showInterstitial1 check that flag.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Exit flow for Back: shows a loaded interstitial first and asks the exit question when it
     * closes, otherwise asks at once. NO only closes the question. YES stops the slider timer,
     * clears Glide's memory cache on the main thread and its disk cache on a new thread, then
     * finishes the activity.
     */
    public void showInterstitial1() {
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The slider runnable is removed first so it does not fire on a
                            // finished activity.
                            handler.removeCallbacks(updateTimerThread);
                            Glide.get(MainActivity.this).clearMemory();
                            new Thread(new Runnable() {
                                public void run(){
                                    try {
                                        // Glide requires clearDiskCache to run off the main
                                        // thread, hence the separate thread; any exception from it
                                        // is ignored.
                                        Glide.get(getApplicationContext()).clearDiskCache();

                                    } catch (final Exception e) {
                                    }
                                }
                            }).start();
                            finish();
                        }
                    });
                    builder.show();
                }
            });
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setCancelable(false);
            builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Same steps as the YES button shown after an ad.
                    handler.removeCallbacks(updateTimerThread);
                    Glide.get(MainActivity.this).clearMemory();
                    new Thread(new Runnable() {
                        public void run(){
                            try {
                                Glide.get(getApplicationContext()).clearDiskCache();

                            } catch (final Exception e) {
                            }
                        }
                    }).start();
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Back never closes the screen directly; every press goes through showInterstitial1's
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        showInterstitial1();
    }
    /**
     * Replaces each tab's label with a TextView so its size and weight can be set. Tab 0 starts
     * bold, dark and at tabsize+2, the rest gray at tabsize, matching what onTabSelected and
     * onTabUnselected apply later. tabsize must already be set, which cekversion does before
     * calling this.
     */
    private void initial(){
        TabLayout tabLayout = findViewById(R.id.tablayout);
        for(int i = 0;i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                final TextView textView = new TextView(this);
                tab.setCustomView(textView);
                // The params are read after setCustomView, because that call is what gives the new
                // view layout params to change.
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setText(tab.getText());
                if (i == 0)
                {
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextSize(tabsize+2);
                    textView.setTextColor(getResources().getColor(R.color.hitam));
                }
                else
                {
                    textView.setTextSize(tabsize);
                    textView.setTextColor(Color.GRAY);
                }
            }
        }
    }
    /**
     * Shows the banner image bannerPic in a non-cancelable dialog whose close button saves
     * todayDate under KONDISIDIALOG. Callers show it only when that saved value is empty or
     * differs from todayDate and bannerPic is not empty, so closing it keeps it away until the
     * date changes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void  showDialogreward(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pemberitahuan_reward,(RelativeLayout)findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        final ImageView imageView = view.findViewById(R.id.gbr);
        final ImageButton close =  view.findViewById(R.id.butOk);
        final AlertDialog dialog = builder.create();
        // The banner address is the API base, the image path and the picture name joined with no
        // separator.
        String gambar = BuildConfig.api_url+BuildConfig.get_imagenew+bannerPic;
        // Skips the image load once the activity is finishing.
        if (!isFinishing())
        {
            Glide.with(this)
                    .load(gambar)
                    .fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide go on to set the image or
                        // the error drawable as usual.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(5))
                            .error(R.drawable.noimage)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
        // Tints the button while pressed and clears the tint on release or cancel. Returning false
        // leaves the event to the click listener below.
        close.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the date is what keeps the banner from showing again the same day.
                SharedPrefUtils.setStringPreference(MainActivity.this,"KONDISIDIALOG",todayDate);
                dialog.cancel();
            }
        });

        // Makes the dialog window transparent so only the inflated layout shows.
        if (dialog.getWindow() != null){
            AppHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
        }
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Appends one card per article of the latest page, for list indices total through
     * total+count-1, then hides every loader and sets sign to "N" so the screen can take the next
     * load. After the first page, for example, total is 0 and count 15, so rows 0 to 14 are built
     * and total ends at 15; the next page of 15 builds rows 15 to 29.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist(){
        LinearLayout ll = findViewById(R.id.layoutisi);
        // Pixel sizes per screen class: tinggi is the row height, viewCountWidth the width of the
        // view-count label, left its start margin, commentLeftMargin and commentRightMargin place
        // the comment count, and tulisan the title size in sp.
        if (screenSize ==1)
                {
                    tinggi=250;
                    viewCountWidth=100;
                    commentLeftMargin=180;
                    left=60;
                    commentRightMargin=20;
                    tulisan=14;
                }
                else if (screenSize ==2)
                {
                    tinggi=350;
                    left=80;
                    commentRightMargin=50;
                    tulisan=16;
                    viewCountWidth=170;
                    commentLeftMargin=250;
                }
                else
                {
                    tinggi=450;
                    viewCountWidth=200;
                    commentLeftMargin=350;
                    left=100;
                    commentRightMargin=80;
                    tulisan=16;
                }

        // The image and the text column both use MATCH_PARENT with weight 1, so the row is split
        // into two equal halves.
        LinearLayout.LayoutParams cardParam = (new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        cardParam.setMargins(20, 20, 0, 0);
        LinearLayout.LayoutParams card2Param = (new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tinggi, 1.0F));
        card2Param.setMargins(0, 0, 0, 0);
        // These views already in the layout serve only as templates: their layout params and
        // typefaces are copied onto the new views.
        final TextView judul =  findViewById(R.id.judul);
        final TextView tag =  findViewById(R.id.sumber);
        final TextView menit =  findViewById(R.id.menit);
        final TextView tulview =  findViewById(R.id.tulview);
        // The loop stops at total+count, the index just past the page's last article.
        int jumlahistem = count+(total);
        for (int i = total; i < jumlahistem; i++) {
            final LinearLayout.LayoutParams cardParams = (new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cardParams.setMargins(20,10,20,10);
            // j is a final copy of i so each card's listener opens its own row.
            final int j = i;
            //card
            LinearLayout card = new LinearLayout(this);
            card.setLayoutParams(cardParams);
            // The card id equals the list index, which cekclick uses to find the card again.
            card.setId(i);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                cekclick(j);
                    }
                });
            // Tints the card while pressed; returning false lets the click listener still receive
            // the tap.
            card.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            view.getBackground().clearColorFilter();
                            view.invalidate();
                            break;
                        default:
                            return false;
                    }
                    return false;
                }
            });
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundResource(R.drawable.form_border_coklat);
            ll.addView(card);

            //LL
            LinearLayout llRow = new LinearLayout(this);
            llRow.setLayoutParams(card2Param);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            card.addView(llRow);

            //add Image
            ImageView cardImage = new ImageView(this);
            cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image address is the API base, the image path and the article's gambar value
            // joined with no separator.
            String url = BuildConfig.api_url+BuildConfig.get_imagenew+listgambar.get(i);
            // Image loads are skipped once the activity is finishing.
            if (!isFinishing())
            {
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .fitCenter()
                        .skipMemoryCache(true)
                        .override(300,300)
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
                        .into(cardImage);
            }
            // cardParam adds a margin on the top and start of the image only.
            llRow.addView(cardImage, cardParam);

            //ll
            LinearLayout ll2 = new LinearLayout(this);
            ll2.setLayoutParams(card2Param);
            ll2.setOrientation(LinearLayout.VERTICAL);
            llRow.addView(ll2);

            // Post date line shown above the title.
            TextView menit4 = new TextView(this);
            ViewGroup.LayoutParams layoutParamTxt = menit.getLayoutParams();
            menit4.setLayoutParams(layoutParamTxt);
            menit4.setPadding(20,0,0,0);
            AppHelper.copyTextStyle(menit, menit4,Typeface.NORMAL, 13.0F);
            menit4.setText(listtglpost.get(i));
            menit4.setTextColor(getResources().getColor(R.color.abumuda));
           ll2.addView(menit4);

            TextView judul3 = new TextView(this);
            ViewGroup.LayoutParams layoutParamJudul = judul.getLayoutParams();
            judul3.setLayoutParams(layoutParamJudul);
            judul3.setPadding(20,0,40,0);
            judul3.setTypeface(judul.getTypeface(), Typeface.NORMAL);
            judul3.setTextSize(tulisan);
            // The title shows at most three lines and ends with an ellipsis when longer.
            judul3.setMaxLines(3);
            judul3.setEllipsize(TextUtils.TruncateAt.END);
            judul3.setText(listjudul.get(i));
            judul3.setTextColor(getResources().getColor(R.color.hitam));
            ll2.addView(judul3);

            RelativeLayout rl = new RelativeLayout(this);
            ll2.addView(rl);

            // Params for the view icon: pinned to the bottom of the RelativeLayout with a small
            // start margin.
            RelativeLayout.LayoutParams layoutParamLL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamLL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParamLL.setMargins(25,0,0,0);

            // The view count is also bottom-aligned, with width viewCountWidth and start margin
            // left, both chosen by screenSize.
            RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(viewCountWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            viewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            viewParam.setMargins(left,0,0,0);

            ImageView view2 = new ImageView(this);
            view2.setScaleType(ImageView.ScaleType.FIT_XY);
            view2.setLayoutParams(layoutParamLL);
            view2.setBackgroundResource(R.drawable.ic_view);
            view2.setPadding(20,0,0,0);
            rl.addView(view2);

            // Counts are shown with grouping, so "1234567" appears as 1,234,567; a value that
            // isn't a plain integer makes parseInt throw.
            final String re = new DecimalFormat("#,###,###").format(Integer.parseInt(listview.get(i)));
            TextView view21 = new TextView(this);
            view21.setLayoutParams(viewParam);
            view21.setPadding(10,0,0,0);
            view21.setTypeface(tulview.getTypeface(), Typeface.NORMAL);
            view21.setTextSize(13);
            // 1000000 plus the index keeps label ids clear of the card ids 0, 1, 2 and so on, as
            // long as the list stays below a million rows, and lets cekclick find the label again.
            int idview=1000000+i;
            view21.setId(idview);
            view21.setText(re);
            view21.setMaxLines(1);
            view21.setEllipsize(TextUtils.TruncateAt.END);
            view21.setTextColor(getResources().getColor(R.color.abumuda));
            rl.addView(view21);

            // The comment block is bottom-aligned and pinned to the end of the row, with margins
            // chosen by screenSize.
            RelativeLayout.LayoutParams layoutParamLL2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamLL2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParamLL2.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            layoutParamLL2.setMargins(commentLeftMargin,0,commentRightMargin,0);

            // Inside the comment block both the icon and its count sit on the bottom edge.
            LinearLayout.LayoutParams layoutParamLL3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamLL3.gravity = Gravity.BOTTOM;

            LinearLayout llcom = new LinearLayout(this);
            llcom.setLayoutParams(layoutParamLL2);
            llcom.setOrientation(LinearLayout.HORIZONTAL);
            rl.addView(llcom);

            ImageView ic_comment2 = new ImageView(this);
            ic_comment2.setScaleType(ImageView.ScaleType.FIT_XY);
            ic_comment2.setBackgroundResource(R.drawable.ic_comment);
            ic_comment2.setPadding(20,0,0,0);
            ic_comment2.setLayoutParams(layoutParamLL3);
            llcom.addView(ic_comment2);

            // Comment counts are formatted the same way as view counts.
            final String re2 = new DecimalFormat("#,###,###").format(Integer.parseInt(listcomment.get(i)));
            TextView tulcom = new TextView(this);
            tulcom.setPadding(20,0,0,0);
            tulcom.setTypeface(tulview.getTypeface(), Typeface.NORMAL);
            tulcom.setTextSize(13);
            tulcom.setId(idview);
            tulcom.setText(re2);
            tulcom.setMaxLines(1);
            tulcom.setEllipsize(TextUtils.TruncateAt.END);
            ic_comment2.setLayoutParams(layoutParamLL3);
            tulcom.setTextColor(getResources().getColor(R.color.abumuda));
            llcom.addView(tulcom);

            // The source line sits below the row, directly in the card, on one line ending in an
            // ellipsis.
            TextView judul2 = new TextView(this);
            ViewGroup.LayoutParams layoutParamTag = tag.getLayoutParams();
            judul2.setLayoutParams(layoutParamTag);
            judul2.setPadding(20,20,0,20);
            judul2.setTypeface(tag.getTypeface(), Typeface.NORMAL);
            judul2.setTextSize(14);
            judul2.setMaxLines(1);
            judul2.setEllipsize(TextUtils.TruncateAt.END);
            judul2.setText("Sumber / Penulis : "+listsumber.get(i));
            judul2.setTextColor(getResources().getColor(R.color.merah));
            card.addView(judul2);
            // total advances once per card built, so it stays equal to the number of rows on
            // screen and to the next list index to draw.
            total = total + 1;
        }
        // Once rows exist, every loading, error and empty view is hidden and the list is shown.
        layoutloading.setVisibility(View.GONE);
        layoutloadingkecil.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);
        layouterror.setVisibility(View.GONE);
        layoutnodata.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        GifImageView gifImageView =  findViewById(R.id.loaderpage);
        gifImageView.setVisibility(View.GONE);
        // Setting sign to "N" allows the next bottom-of-list load and pull to refresh.
        sign ="N";
    }
    /**
     * Fills a native ad view. AppHelper binds the asset views first; then each optional asset's
     * view is hidden when the ad lacks that asset and shown with its value otherwise. INVISIBLE
     * keeps the missing asset's space, while a missing icon uses GONE and frees it. setNativeAd
     * comes only after all assets are in place.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        AppHelper.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline
                , R.id.ad_body, R.id.ad_call_to_action);

        // Set other ad assets.
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price
                , R.id.ad_stars, R.id.ad_store);

        // The body view is hidden when AppHelper.bindAdvertiserAndGetBody returns null and filled
        // from the ad's body otherwise.
        if (AppHelper.bindAdvertiserAndGetBody(adView, R.id.ad_advertiser, nativeAd) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AppHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(),
                    adView, View.VISIBLE);
        }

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
            AppHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(),
                    adView, View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // For video ads a lifecycle callback is set; its onVideoEnd only calls the default
        // behavior.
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
     * Home does nothing because this is the home screen. Each other item removes the slider
     * callback before leaving, starts its screen with no transition and finishes this activity.
     * Profile goes to Profil when IS_LOGIN is true and to the login screen with a slide otherwise.
     * Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()){
            case R.id.beranda:
                break;
            case R.id.kategori:
                handler.removeCallbacks(updateTimerThread);
                intent = new Intent(this,Kategori.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                break;
            case R.id.video:
                handler.removeCallbacks(updateTimerThread);
                intent = new Intent(this, Video.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                break;
            case R.id.bantuan:
                handler.removeCallbacks(updateTimerThread);
                intent = new Intent(this, Bantuan.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                break;
            case R.id.profil:
                handler.removeCallbacks(updateTimerThread);
                // A missing IS_LOGIN preference counts as logged out.
                boolean sLoggedIn = SharedPrefUtils.getBooleanPreference(MainActivity.this,"IS_LOGIN",false);
                if(sLoggedIn)
                {
                    intent = new Intent(this, Profil.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                    finish();
                    break;
                }

                else
                {
                    startActivity(new Intent(MainActivity.this, Activity_LOgin.class));
                    this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
        }
        return true;
    }
    /**
     * Loads one page of articles for filter, starting at offset awal with page size data, and
     * appends it to the article lists. Tabs are disabled for the length of the load and enabled
     * again afterwards, so the filter can't change mid-load.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Glide's memory cache is emptied before each page.
            Glide.get(MainActivity.this).clearMemory();
            TabLayout tabLayout =  findViewById(R.id.tablayout);
            // The tab views are the children of the TabLayout's first child, the strip that holds
            // them, so each one is reached through getChildAt(0) and then disabled.
            for(int i=0; i< tabLayout.getTabCount(); i++) {
                ViewGroup tab = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabChild = (ViewGroup) tab.getChildAt(i);
                tabChild.setEnabled(false);
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The request carries page, filter and awal here; data is handed to
            // AppHelper.addParamAndCreateParser together with params, and that call returns the
            // parser used below.
            final ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("page", page));
            params.add(new BasicNameValuePair("filter", filter));
            params.add(new BasicNameValuePair("awal", String.valueOf(awal)));

            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", String.valueOf(data)));
            // Getting JSON from URL
            JSONObject jObj = null;
            // If the request throws, jObj stays null and the first getString in the next block
            // fails, so the page ends in the catch with success "0".
            try {
                jObj = jParser.makeHttpRequest(url, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // count is cleared first so a failed parse reports no new rows.
                count=0;
                success = jObj.getString("success");
                pesan = jObj.getString("message");
                // success "1" means articles follow. Each is appended, so the lists grow page by
                // page until a reset replaces them.
                if (success.equals("1")) {
                    JSONArray artikel = jObj.getJSONArray("data");
                    // count is the number of articles in this page, the amount createlist will
                    // build.
                    count = artikel.length();
                    for (int i = 0; i < artikel.length(); i++) {
                        JSONObject a = artikel.getJSONObject(i);
                        // Storing each json item in variable
                        String p = a.getString("id").trim();
                        String pos = a.getString("tglpost").trim();
                        String kat = a.getString("kategori").trim();
                        String jud = a.getString("judul").trim();
                        // Only &amp; is decoded, so "A &amp; B" becomes "A & B" and other entities
                        // stay as they are.
                        jud = jud.replace("&amp;", "&");
                        String isi = a.getString("detail").trim();
                        String viw = a.getString("view").trim();
                        String comm = a.getString("comment").trim();
                        String tag = a.getString("tag").trim();
                        String tglpublish = a.getString("tglpublish").trim();
                        String gam = a.getString("gambar").trim();
                        String sum = a.getString("sumber").trim();
                        String lin = a.getString("link");
                        listid.add(p);
                        listtglpost.add(pos);
                        listkategori.add(kat);
                        listjudul.add(jud);
                        listdetail.add(isi);
                        listview.add(viw);
                        listtag.add(tag);
                        listtglpublish.add(tglpublish);
                        listgambar.add(gam);
                        listcomment.add(comm);
                        listsumber.add(sum);
                        listlink.add(lin);
                    }
                    // The same response carries a slide array; listslide is rebuilt from it, one
                    // image name per slide, separate from the article lists.
                    JSONArray slide = jObj.getJSONArray("slide");
                    listslide = new ArrayList<>();
                    // mengambil data slide
                    for (int i = 0; i < slide.length(); i++) {
                        JSONObject a = slide.getJSONObject(i);
                        slideImage = a.getString("gambar").trim();
                        // menambah ke array list
                        listslide.add(slideImage);
                    }
                }else if(success.equals("0"))
                {
                    count= 0;
                    success = "0";
                }
            } catch (Exception e){
                count= 0;
                success = "0";
                pesan="Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            nestedScrollView.setEnabled(false);
            // Three outcomes: a failure shows the error view; new rows go to createlist, which
            // hides the loaders itself; an empty page keeps the rows already shown when total is
            // above 0, or shows the empty view when nothing has loaded yet.
            if (success.equals("0")) {
                sign ="N";
                pullToRefresh.setRefreshing(false);
                layoutloading.setVisibility(View.GONE);
                layoutloadingkecil.setVisibility(View.GONE);
                ((GifImageView) findViewById(R.id.loaderpage)).setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
                layouterror.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
            }
            else
            {
                if (count > 0){
                    createlist();
                }
                else {
                    // An empty later page leaves the existing cards in place and hides the slider.
                    if (total > 0)
                    {
                        layoutloading.setVisibility(View.GONE);
                        layoutloadingkecil.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        layouterror.setVisibility(View.GONE);
                        slideContainer.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.GONE);
                    }
                    else
                    {
                        layoutloading.setVisibility(View.GONE);
                        layoutloadingkecil.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        layouterror.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.GONE);
                        slideContainer.setVisibility(View.GONE);
                    }
                    // sign goes back to "N" here only for an empty page; the failure branch and
                    // createlist set it for the other cases.
                    sign ="N";
                }
                GifImageView gif =  findViewById(R.id.loaderpage);
                gif.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
            // Tabs are enabled again whatever the outcome.
            TabLayout tabLayout =  findViewById(R.id.tablayout);
            for(int i=0; i< tabLayout.getTabCount(); i++) {
                ViewGroup tab = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabChild = (ViewGroup) tab.getChildAt(i);
                tabChild.setEnabled(true);
            }
        }
    }
    /**
     * Sends the same request as getdata but keeps only the slide part: it rebuilds all slide
     * lists, copies them into the urls arrays and calls init to show the slider. Its outcome is
     * held in slideSuccess and slideCount so it leaves getdata's success and count alone.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdataslide extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TabLayout tabLayout =  findViewById(R.id.tablayout);
            for(int i=0; i< tabLayout.getTabCount(); i++) {
                ViewGroup tab = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabChild = (ViewGroup) tab.getChildAt(i);
                tabChild.setEnabled(false);
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            final ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("page", page));
            params.add(new BasicNameValuePair("filter", filter));
            params.add(new BasicNameValuePair("awal", String.valueOf(awal)));

            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", String.valueOf(data)));
            // Getting JSON from URL
            JSONObject jObj = null;
            try {
                jObj = jParser.makeHttpRequest(url, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // slideCount is cleared first so a failed parse shows no slider.
                slideCount=0;
                slideSuccess = jObj.getString("success");
                pesan = jObj.getString("message");
                if (slideSuccess.equals("1")) {
                    JSONArray artikel = jObj.getJSONArray("data");
                    // slideCount is the length of the data array, not of slide, so the slider
                    // appears only when the page also returned articles.
                    slideCount = artikel.length();
                    JSONArray slide = jObj.getJSONArray("slide");
                    // All slide lists are replaced with new ones here, so slides never pile up
                    // across loads.
                    listslide = new ArrayList<>();
                    listidslide = new ArrayList<>();
                    listtglpostslide = new ArrayList<>();
                    listkategorislide= new ArrayList<>();
                    listjudulslide= new ArrayList<>();
                    listdetailslide= new ArrayList<>();
                    listviewslide= new ArrayList<>();
                    listtagslide= new ArrayList<>();
                    listtglpublishslide= new ArrayList<>();
                    listcommentslide= new ArrayList<>();
                    listsumberslide= new ArrayList<>();
                    listlinkslide=new ArrayList<>();
                    // mengambil data slide
                    for (int i = 0; i < slide.length(); i++) {
                        JSONObject a = slide.getJSONObject(i);
                        // Storing each json item in variable
                        String id = a.getString("id").trim();
                        String tglpos = a.getString("tglpost").trim();
                        String katg = a.getString("kategori").trim();
                        String judu = a.getString("judul").trim();
                        judu = judu.replace("&amp;", "&");
                        String detal = a.getString("detail").trim();
                        String vie = a.getString("view").trim();
                        String comms = a.getString("comment").trim();
                        String tagg = a.getString("tag").trim();
                        String tglpulish = a.getString("tglpublish").trim();
                        String sumb = a.getString("sumber").trim();
                        String lin = a.getString("link");
                        slideImage = a.getString("gambar").trim();
                        // menambah ke array list
                        listslide.add(slideImage);
                        listjudulslide.add(judu);
                        listidslide.add(id);
                        listtglpostslide.add(tglpos);
                        listkategorislide.add(katg);
                        listdetailslide.add(detal);
                        listviewslide.add(vie);
                        listtagslide.add(tagg);
                        listtglpublishslide.add(tglpulish);
                        listcommentslide.add (comms);
                        listsumberslide.add (sumb);
                        listlinkslide.add(lin);
                    }
                }else if(slideSuccess.equals("0"))
                {
                    slideCount= 0;
                    slideSuccess = "0";
                }
            } catch (Exception e){
                slideCount= 0;
                slideSuccess = "0";
                pesan="Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            nestedScrollView.setEnabled(false);
            // A failed slide load shows the error view, just as a failed feed load does.
            if (slideSuccess.equals("0")) {
                sign ="N";
                pullToRefresh.setRefreshing(false);
                layoutloading.setVisibility(View.GONE);
                layoutloadingkecil.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
                layouterror.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
            }
            else
            {
                if (slideCount > 0){
                    slideContainer.setVisibility(View.VISIBLE);
                    // toArray sizes each array to the slide count. The loop below writes the same
                    // values again, except that urls gets the full image address built from the
                    // API base and image path.
                    urls = listslide.toArray(new String[0]);
                    urls2 = listjudulslide.toArray(new String[0]);
                    urls3 = listidslide.toArray(new String[0]);
                    urls4 = listtglpostslide.toArray(new String[0]);
                    urls5 = listkategorislide.toArray(new String[0]);
                    urls6 = listdetailslide.toArray(new String[0]);
                    urls7 = listviewslide.toArray(new String[0]);
                    urls8 = listtagslide.toArray(new String[0]);
                    urls9 = listtglpublishslide.toArray(new String[0]);
                    urls10 = listcommentslide.toArray(new String[0]);
                    urls11 = listsumberslide.toArray(new String[0]);
                    urls12= listlinkslide.toArray(new String[0]);
                    for (int i=0;i < listslide.size(); i++)
                    {
                        urls[i] = BuildConfig.api_url+BuildConfig.get_imagenew+listslide.get(i);
                        urls2[i] = listjudulslide.get(i);
                        urls3[i] = listidslide.get(i);
                        urls4[i] = listtglpostslide.get(i);
                        urls5[i] = listkategorislide.get(i);
                        urls6[i] = listdetailslide.get(i);
                        urls7[i] = listviewslide.get(i);
                        urls8[i] = listtagslide.get(i);
                        urls9[i] = listtglpublishslide.get(i);
                        urls10[i] = listcommentslide.get(i);
                        urls11[i] = listsumberslide.get(i);
                        urls12[i] = listlinkslide.get(i);
                    }
                    // init must come after the arrays are filled, since it hands them to the
                    // adapter and reads NUM_PAGES from urls.
                    init();
                }
                else {
                    if (total > 0)
                    {
                        layoutloading.setVisibility(View.GONE);
                        layoutloadingkecil.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        layouterror.setVisibility(View.GONE);
                        slideContainer.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.GONE);
                    }
                    else
                    {
                        layoutloading.setVisibility(View.GONE);
                        layoutloadingkecil.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        layouterror.setVisibility(View.GONE);
                        layoutnodata.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.GONE);
                        slideContainer.setVisibility(View.GONE);
                    }
                    sign ="N";
                }
                GifImageView gif =  findViewById(R.id.loaderpage);
                gif.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
            TabLayout tabLayout =  findViewById(R.id.tablayout);
            for(int i=0; i< tabLayout.getTabCount(); i++) {
                ViewGroup tab = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabChild = (ViewGroup) tab.getChildAt(i);
                tabChild.setEnabled(true);
            }
        }
    }
    /**
     * Fetches version, maintenance, banner and redeem-text settings behind a loader dialog, then
     * decides what happens next: maintenance stops the app, a required newer version shows the
     * update dialog, and otherwise the main screen is set up and the first feed load starts. A
     * failed request offers an OK button that restarts the activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class cekversion extends AsyncTask<String, String, String>
    {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setCancelable(false);
            pDialog.show();
            // setContentView follows show because a dialog installs its default layout when first
            // shown, which would replace a loader layout set before that.
            pDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, pDialog.getWindow());
            pDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        protected String doInBackground(String... arg0) {
            final ArrayList<NameValuePair> params = new ArrayList<>();

            // The only parameter is page, set to the API key; the address is the API base joined
            // with the version path.
            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("page", BuildConfig.api_key));
            // Getting JSON from URL
            JSONObject jObj = null;
            try {
                jObj = jParser.makeHttpRequest(BuildConfig.api_url+BuildConfig.url_versi, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try{
                // success is the same field getdata writes later; onPostExecute reads it before
                // any feed load starts.
                success = jObj.getString("success");
                pesan = jObj.getString("message");
                if (success.equals("1")) {
                    versionArray=jObj.getJSONArray("versi");
                    maintenanceArray=jObj.getJSONArray("maint");
                    bannerArray=jObj.getJSONArray("blockbanner");
                    redeemText = jObj.getString("penukaran");
                }
                // Each loop keeps the last element's values: with two version entries,
                // latestVersion, updateDetail and mustUpdate come from the second. On a response
                // other than "1" the arrays are not read from it, and a versionArray that is still
                // null sends the loop into the catch, which sets success "0".
                for (int i = 0; i < versionArray.length(); i++) {
                    JSONObject v = versionArray.getJSONObject(i);
                    // Storing each json item in variable
                    latestVersion = v.getString("version");
                    updateDetail = v.getString("detail");
                    mustUpdate = v.getString("mustupdate");
                }
                for (int i = 0; i < maintenanceArray.length(); i++) {
                    JSONObject m = maintenanceArray.getJSONObject(i);
                    // Storing each json item in variable
                    maintenanceFlag= m.getString("maintenance");
                    maintenanceNote = m.getString("note");
                }

                // An empty banner array leaves bannerPic as "", which every banner check treats as
                // no banner.
                if (bannerArray.length() > 0)
                {
                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject m = bannerArray.getJSONObject(i);
                        // Storing each json item in variable
                        bannerPic= m.getString("pic");
                    }
                }
                else
                {
                    bannerPic= "";
                }
            }
            catch (Exception ex){
                success ="0";
                Log.e("error","Koneksi ke server gagal !");
            }
            return null;
        }
        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            pDialog.dismiss();
            if (success.equals("1")) {
                // Maintenance "Y" takes priority over everything else: the dialog's only button
                // finishes this activity and those below it in the task with the same affinity,
                // then System.exit ends the process.
                if (maintenanceFlag.equals("Y"))
                {
                    inflater = LayoutInflater.from(MainActivity.this);
                    dialogView = inflater.inflate(R.layout.layout_notifikasimaintanance, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setView(dialogView);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("");
                    TextView maintenance = dialogView.findViewById(R.id.maintanance);
                    Button btnOk =  dialogView.findViewById(R.id.btnok);
                    maintenance.setText(maintenanceNote);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // ActivityCompat covers versions before Lollipop.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                finishAffinity();
                            } else {
                                ActivityCompat.finishAffinity(MainActivity.this);
                            }
                            System.exit(0);
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }
                else {
                    // The versions are compared as strings, so any difference at all counts as
                    // outdated; the update dialog appears only when mustupdate is also "Y", and
                    // with "N" the app continues normally.
                    if (!currentVersion.equals(latestVersion) && mustUpdate.equals("Y"))
                    {
                        showUpdateDialog();
                    }
                    else
                    {
                        // todayDate uses the default locale, so month names follow the device
                        // language; it must match the value saved by showDialogreward for the
                        // once-per-day banner rule to hold.
                        Date c = Calendar.getInstance().getTime();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                        todayDate = df.format(c);
                        // The slider timer starts now, with its first page turn one minute away.
                        handler = new Handler();
                        handler.postDelayed(updateTimerThread, 60000);
                        // Fresco is set up with buffer memory and the Java transcoder, and native
                        // code is disabled.
                        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getBaseContext())
                                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                                .experiment().setNativeCodeDisabled(true)
                                .build();
                        Fresco.initialize(getApplicationContext(), config);

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;

                        // Screens are grouped by pixel size: 720 x 1280 gives 1, 1080 x 1920 gives
                        // 2, and 1080 x 2340 gives 3 because its height is above 2200.
                        if(height <= 1400 && width <= 720)
                        {
                            screenSize =1;
                        }
                        else if(height <= 2200 && width <= 1080)
                        {
                            screenSize =2;
                        }
                        else
                        {
                            screenSize =3;
                        }
                        
                        // tabsize feeds initial and the tab listener; logosize, logo2 and btnsize
                        // are set per class as well.
                        switch (screenSize)
                        {
                            case 1:
                                tabsize=14;
                                logosize=250;
                                btnsize=50;
                            break;
                            case 2:
                                tabsize=16;
                                logosize=350;
                                logo2=130;
                                btnsize=80;
                                break;
                            case 3:
                                tabsize=20;
                                logosize=400;
                                btnsize=80;
                                break;
                        }
                        layoutloading = findViewById(R.id.layoutloading);
                        layoutloadingkecil = findViewById(R.id.layoutloading2);
                        layouterror = findViewById(R.id.layouterror);
                        layoutnodata = findViewById(R.id.layoutnodata);
                        frameLayout = findViewById(R.id.frameLayout);
                        // Reload finishes this activity and starts it again with the same intent.
                        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                                startActivity(getIntent());
                            }
                        });
                        scroll = findViewById(R.id.main_content);
                        slideContainer = findViewById(R.id.isislide);
                        initial();
                        // First-load state: offset 0, page size 15 and the "terbaru" filter, with
                        // sign "Y" until the feed arrives.
                        page = BuildConfig.api_key;
                        url = BuildConfig.api_url+BuildConfig.get_news;
                        awal = 0;
                        data = 15;
                        filter = "terbaru";
                        sign ="Y";
                        // Fresh lists and total 0 make the first page start at card index 0.
                        listid = new ArrayList<>();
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
                        ((ViewGroup) findViewById(R.id.layoutisi)).removeAllViewsInLayout();
                        // The full-screen loader shows while the list itself stays hidden until
                        // createlist or onPostExecute shows it.
                        layoutloading.setVisibility(View.VISIBLE);
                        layoutloadingkecil.setVisibility(View.GONE);
                        scroll.setVisibility(View.GONE);
                        layouterror.setVisibility(View.GONE);
                        // setStatusBarColor exists only from Lollipop.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = MainActivity.this.getWindow();
                            window.setStatusBarColor(getResources().getColor(R.color.biru));
                        }
                        searchButton = findViewById(R.id.search);
                        searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this, Search.class);
                                startActivity(intent);
                                MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        });
                        // Tints the search button while pressed; returning false keeps the click
                        // listener working.
                        searchButton.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                switch (motionEvent.getAction()){
                                    case MotionEvent.ACTION_DOWN:
                                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                        view.invalidate();
                                        break;

                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        view.getBackground().clearColorFilter();
                                        view.invalidate();
                                        break;
                                    default:
                                        return false;
                                }
                                return false;
                            }
                        });

                        // Both cards open their screens with a slide and finish this activity.
                        secondCard = findViewById(R.id.b);
                        secondCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this, RiwayatPoint.class);
                                startActivity(intent);
                                MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finish();
                            }
                        });

                        firstCard = findViewById(R.id.a);
                        firstCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this, Penukaran.class);
                                startActivity(intent);
                                MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finish();
                            }
                        });

                        notifButton = findViewById(R.id.notif);
                        notifButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Logged-in users go to the notification screen and this activity
                                // stays open underneath; otherwise this activity is finished.
                                SharedPrefUtils.setStringPreference(MainActivity.this, "KLIK", "Dari Main");
                                Intent intent =  new Intent(MainActivity.this, HalamanNotifikasi.class);
                                startActivity(intent);
                                MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                if (!SharedPrefUtils.getBooleanPreference(MainActivity.this, "IS_LOGIN", false)) {
                                    finish();
                                }
                            }
                        });
                        notifButton.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                switch (motionEvent.getAction()){
                                    case MotionEvent.ACTION_DOWN:
                                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                        view.invalidate();
                                        break;

                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        view.getBackground().clearColorFilter();
                                        view.invalidate();
                                        break;
                                    default:
                                        return false;
                                }
                                return false;
                            }
                        });

                        TabLayout tabLayout =  findViewById(R.id.tablayout);
                        // Selecting a tab restyles its label, maps its position to a filter,
                        // resets the paging state exactly as the first load does, and starts both
                        // the feed and slide loads.
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected (TabLayout.Tab tab){
                                TextView txt_name = (TextView) tab.getCustomView();
                                txt_name.setTypeface(null, Typeface.BOLD);
                                txt_name.setTextColor(getResources().getColor(R.color.hitam));
                                txt_name.setTextSize(tabsize + 2);
                                // Positions 0 to 5 each pick a filter; 6 and above load "otomotif".
                                switch (tab.getPosition()) {
                                    case 0:
                                        filter = "terbaru";
                                        break;
                                    case 1:
                                        filter = "trending";
                                        break;
                                    case 2:
                                        filter = "populer";
                                        break;
                                    case 3:
                                        filter = "baitnews";
                                        break;
                                    case 4:
                                        filter = "kesehatan";
                                        break;
                                    case 5:
                                        filter = "olahraga";
                                        break;
                                    default:
                                        filter = "otomotif";
                                        break;
                                }
                                // The selected tab's label is disabled.
                                Objects.requireNonNull(tab.getCustomView()).setEnabled(false);
                                awal = 0;
                                data = 15;
                                sign = "Y";
                                listid = new ArrayList<>();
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
                                ((ViewGroup) findViewById(R.id.layoutisi)).removeAllViewsInLayout();
                                layoutloading.setVisibility(View.VISIBLE);
                                layoutloadingkecil.setVisibility(View.GONE);
                                scroll.setVisibility(View.GONE);
                                layouterror.setVisibility(View.GONE);
                                layoutnodata.setVisibility(View.GONE);
                                slideContainer.setVisibility(View.GONE);
                                GifImageView gifImageView3 =  findViewById(R.id.loaderpage);
                                gifImageView3.setVisibility(View.GONE);
                                // The new filter's list starts from its first row.
                                nestedScrollView.scrollTo(0, 0);
                                page = BuildConfig.api_key;
                                url = BuildConfig.api_url + BuildConfig.get_news;
                                new getdata().execute();
                                // execute() uses the default serial executor, so the slide
                                // request starts only after getdata's background work has
                                // finished.
                                new getdataslide().execute();
                                // The banner rule is checked again on each tab change, so a banner
                                // not yet closed today can reappear.
                                String conditionDialog3 = SharedPrefUtils.getStringPreference(MainActivity.this,"KONDISIDIALOG");
                                if((TextUtils.isEmpty(conditionDialog3) || !conditionDialog3.equals(todayDate)) && !bannerPic.equals(""))
                                {
                                    showDialogreward();
                                }
                            }
                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                TextView txt_name = (TextView) tab.getCustomView();
                                // The label goes back to the unselected style set by initial.
                                txt_name.setTypeface(null, Typeface.NORMAL);
                                txt_name.setTextColor(Color.GRAY);
                                txt_name.setTextSize(tabsize);
                            }
                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                        pullToRefresh = findViewById(R.id.swipe_container);
                        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Pull to refresh resets the same state as a tab change but keeps
                                // the current filter. It is acted on only when no load is running.
                                if (!sign.equals("N")) {
                                    return;
                                }
                                pullToRefresh.setRefreshing(true);
                                awal = 0;
                                data = 15;
                                sign = "Y";
                                listid = new ArrayList<>();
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
                                ((ViewGroup) findViewById(R.id.layoutisi)).removeAllViewsInLayout();
                                layoutloading.setVisibility(View.GONE);
                                layoutloadingkecil.setVisibility(View.VISIBLE);
                                scroll.setVisibility(View.GONE);
                                layouterror.setVisibility(View.GONE);
                                layoutnodata.setVisibility(View.GONE);
                                GifImageView gifImageView3 =  findViewById(R.id.loaderpage);
                                gifImageView3.setVisibility(View.GONE);
                                nestedScrollView.scrollTo(0, 0);
                                page = BuildConfig.api_key;
                                url = BuildConfig.api_url + BuildConfig.get_news;
                                // The feed and slide loads plus the banner check run in the same
                                // order as on a tab change.
                                new getdata().execute();
                                new getdataslide().execute();
                                String conditionDialog4 = SharedPrefUtils.getStringPreference(MainActivity.this,"KONDISIDIALOG");
                                if((TextUtils.isEmpty(conditionDialog4) || !conditionDialog4.equals(todayDate)) && !bannerPic.equals(""))
                                {
                                    showDialogreward();
                                }
                            }
                        });

                        // Bottom-of-list paging: a new page is requested only while sign is "N",
                        // so scroll events during a load are ignored.
                        nestedScrollView = findViewById(R.id.scroll);
                        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Load the next page once the list has been scrolled to its bottom.
                                if (scrollY != 0 && ((LinearLayout) findViewById(R.id.layoutisi)).getMeasuredHeight() <= nestedScrollView.getScrollY() + nestedScrollView.getHeight() && sign.equals("N")) {
                                    nestedScrollView.setEnabled(false);
                                    sign = "Y";
                                    // The offset moves past the rows already requested: awal 0 with
                                    // data 15 gives awal 15, then 30 on the next page.
                                    awal = awal + data;
                                    data = 15;
                                    // success is cleared before the request; getdata overwrites it
                                    // from the response.
                                    success = "0";
                                    layoutnodata.setVisibility(View.GONE);
                                    layouterror.setVisibility(View.GONE);
                                    layoutloading.setVisibility(View.GONE);
                                    layoutloadingkecil.setVisibility(View.GONE);
                                    scroll.setVisibility(View.VISIBLE);
                                    ((GifImageView) findViewById(R.id.loaderpage)).setVisibility(View.VISIBLE);
                                    page = BuildConfig.api_key;
                                    url = BuildConfig.api_url + BuildConfig.get_news;
                                    new getdata().execute();
                                }
                            }
                        });

                        bottomNav = findViewById(R.id.menuNav);
                        Menu menuNav =  bottomNav.getMenu();
                        // Marks the home item as the current one before the listener is attached.
                        MenuItem beranda = menuNav.findItem(R.id.beranda);
                        beranda.setChecked(true);
                        bottomNav.setOnNavigationItemSelectedListener(MainActivity.this);

                        final TextView mTv = findViewById(R.id.tv);
                        // Selecting the view lets a marquee-style TextView scroll without focus.
                        mTv.setSelected(true);
                        // The redeem text from cekversion is rendered as HTML.
                        mTv.setText(Html.fromHtml(redeemText));

                        loginState = "";
                        // With a non-empty member id the daily reward check runs first and its
                        // onPostExecute starts the feed; with no id or an empty one the feed
                        // starts straight away in one of the branches below.
                        String id = SharedPrefUtils.getStringPreference(MainActivity.this,"IDMEMBER");
                        if(id != null)
                        {
                            if(!id.isEmpty() ){
                                if(!id.equals("")){
                                    new MCrypt();
                                    String session = SharedPrefUtils.getStringPreference(MainActivity.this,"SESSION");
                                    // The session key input is page, "###", id, "###" in that
                                    // order. For example, page P and id 42 give "P###42###" before
                                    // appendAndBuild combines it with the stored session.
                                    StringBuilder to_encrypt = new StringBuilder().append(BuildConfig.page).append("###").append(id).append("###");
                                    sessionKey = AppHelper.appendAndBuild(to_encrypt,session);
                                    // dailyPoints starts empty and is filled only when the reward
                                    // response is "Ok".
                                    dailyPoints="";
                                    new getdailyreward().execute();
                                }
                                else
                                {
                                    // Feed, slides and banner check start directly when the id is
                                    // empty.
                                    new getdata().execute();
                                    new getdataslide().execute();
                                    String conditionDialog = SharedPrefUtils.getStringPreference(MainActivity.this,"KONDISIDIALOG");
                                    if((TextUtils.isEmpty(conditionDialog) || !conditionDialog.equals(todayDate))
                                            && !bannerPic.equals(""))
                                    {
                                        showDialogreward();
                                    }
                                }
                            }
                            else
                            {
                                new getdata().execute();
                                new getdataslide().execute();
                                String conditionDialog = SharedPrefUtils.getStringPreference(MainActivity.this,"KONDISIDIALOG");
                                if((TextUtils.isEmpty(conditionDialog) || !conditionDialog.equals(todayDate))
                                        && !bannerPic.equals(""))
                                {
                                    showDialogreward();
                                }
                            }
                        }
                        else
                        {
                            // Same start when no id is stored at all.
                            new getdata().execute();
                            new getdataslide().execute();
                            String conditionDialog = SharedPrefUtils.getStringPreference(MainActivity.this,"KONDISIDIALOG");
                            if((TextUtils.isEmpty(conditionDialog) || !conditionDialog.equals(todayDate))
                                    && !bannerPic.equals(""))
                            {
                                showDialogreward();
                            }
                        }
                    }
                }
            }
            else {
                // Reached when the version request fails or its response lacks a field; the OK
                // button below restarts the app as a new task.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage("Koneksi ke server gagal, silahkan tekan tombol OK untuk mencoba lagi !");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // closeactivity starts the app again as a fresh task, so OK retries.
                        closeactivity();
                        finish();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * For a logged-in member, asks the server for today's reward using sessionKey, then starts the
     * feed and slide loads and the banner check, and, when the status is "Ok", shows the points in
     * a dialog with two buttons.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdailyreward extends AsyncTask<String, String, String>
    {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, pDialog.getWindow());
            pDialog.setContentView(R.layout.layout_loader);
            // Cleared first; pesan is shared with the other tasks and may still hold the version
            // check's value. The reward's status has a field of its own, since the feed loads
            // started below write success while this dialog is decided.
            dailyStatus = "";
            pesan = "";
        }

        @Override
        protected String doInBackground(String... arg0) {
            final ArrayList<NameValuePair> params = new ArrayList<>();

            // The only parameter is key, the session key built in cekversion; the address comes
            // from api_url_apps joined with the getdaily path.
            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("key", sessionKey));
            // Getting JSON from URL
            JSONObject jObj = null;
            try {
                jObj = jParser.makeHttpRequest(BuildConfig.api_url_apps+BuildConfig.getdaily, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the request threw, jObj is null and getString throws, so the catch marks the
            // status "0".
            try{
                dailyStatus = jObj.getString("status");
                pesan = jObj.getString("message");
                // Points are read only for "Ok"; any other status leaves dailyPoints empty, as
                // cekversion left it.
                if (dailyStatus.equals("Ok")) {
                    dailyPoints = jObj.getString("poinharian");
                }
            }
            catch (Exception ex){
                dailyStatus ="0";
                pesan="Koneksi ke server gagal !";
            }
            return null;
        }
        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            pDialog.dismiss();
            // The feed loads start before any dialog is shown, so the list loads behind the
            // dialogs.
            new getdata().execute();
            new getdataslide().execute();
            String conditionDialog = SharedPrefUtils.getStringPreference(MainActivity.this,"KONDISIDIALOG");
            if((TextUtils.isEmpty(conditionDialog) || !conditionDialog.equals(todayDate)) && !bannerPic.equals(""))
            {
                showDialogreward();
            }
            if (dailyStatus.equals("Ok")){
                inflater = LayoutInflater.from(MainActivity.this);
                dialogView = inflater.inflate(R.layout.layout_rewardharian, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setView(dialogView);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                final AlertDialog alert11 = builder.create();
                final TextView poin = dialogView.findViewById(R.id.poin);
                Button submit = dialogView.findViewById(R.id.submit);
                Button cancel = dialogView.findViewById(R.id.cancel);
                // The points show with a plus sign and the word Poin, so "25" appears as "+25
                // Poin".
                String plusnpoin = "+" + dailyPoints +" Poin";
                poin.setText(plusnpoin);
                // Alpha goes from 0 to 1 in 300 ms after a 20 ms offset and reverses forever,
                // which makes the points blink.
                Animation mAnimation = new AlphaAnimation(0.0f, 1.0f);
                mAnimation.setDuration(300);
                mAnimation.setStartOffset(20);
                mAnimation.setRepeatMode(Animation.REVERSE);
                mAnimation.setRepeatCount(Animation.INFINITE);
                poin.startAnimation(mAnimation);
                submit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // This overwrites the shared url field; the paging handlers set url again
                        // before each fetch.
                        url = "https://play.google.com/store/apps/details?id=com.jaldalio.bait&hl=en_US";
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The store page opens in its own document and task and leaves no history
                        // entry behind.
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        startActivity(i);
                        alert11.cancel();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Cancel only closes the dialog; the feed loads already running are
                        // unaffected.
                        alert11.cancel();
                    }
                });
                alert11.show();
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with the server's update text in the maintanance view of the
     * update layout; its button is the only way out.
     */
    public void showUpdateDialog (){
        inflater = LayoutInflater.from(MainActivity.this);
        dialogView =  inflater.inflate(R.layout.layout_mustupdate, null);
        AlertDialog.Builder builder =  new AlertDialog.Builder(MainActivity.this);
        builder.setView(dialogView);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("");
        TextView maintenance = dialogView.findViewById(R.id.maintanance);
        Button btnOk = dialogView.findViewById(R.id.btnok);
        // updateDetail comes from the last entry of the version array read by cekversion.
        maintenance.setText(updateDetail);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Opens the store app's listing for this package through ACTION_VIEW, or the
                    // web listing when no store app handles it. The dialog is not cancelable, so
                    // this button is its only way out, and it finishes the activity.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                }
                finish();
            }
        });

        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();
        alert11.show();
    }
}
