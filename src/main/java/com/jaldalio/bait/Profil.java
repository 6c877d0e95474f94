/*
 * Shows the signed-in member's profile screen. onCreate first runs a chain of device checks:
 * network, an ad-blocking entry in the hosts file, two root checks, an emulator check and the
 * installer check. A failing check opens a non-cancelable dialog whose button closes the activity.
 * The network, hosts-file and first root branches return early, while the emulator and second root
 * branches let setup continue behind the dialog. After the checks it wires navigation, menu rows
 * and touch highlights, then starts getdata. That task posts a token on a worker thread and fills
 * the shared fields and static lists that onPostExecute renders and the click handlers forward to
 * other screens. An interstitial ad is requested at start and shown on back press, before an exit
 * confirmation.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the profile tab that also handles its own bottom-navigation selections, so the
 * listener registered in onCreate is this instance.
 */
public class Profil extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{

    /**
     * Values taken from the server response, written by getdata and read by onPostExecute and the
     * click handlers; they stay null until a response with status Ok has been parsed, so tapping a
     * box earlier forwards null extras.
     */
    public String page,apiUrl,memberId,session,token,status,message,points,estimate,conversionRate,
            name,phone,email,address,country,bankName,accountNumber,accountHolder,
            date,description,pointPlus,pointMinus,refName,referral,refPoints,myRef,reward;
    public MCrypt crypt;
    /**
     * Raw arrays from the response, stored by doInBackground only when status is Ok and walked
     * entry by entry in onPostExecute.
     */
    public JSONArray dataArray,bankArray,pointList,refList;
    public RelativeLayout profileMenu,bankMenu,passwordMenu;
    public Button logoutButton;
    /**
     * Each box gets a click listener that opens a detail screen and a touch listener that tints
     * its background while pressed.
     */
    public LinearLayout pointBox,referralBox,rewardBox;
    public TextView nameView,codeView,pointView,referralView,rewardView;
    /**
     * Static, so every Profil instance shares them; onCreate replaces them with fresh empty lists
     * on each creation and onPostExecute appends to them, and Point and Referral receive these
     * list objects as ArrayList extras.
     */
    public static ArrayList<String> listtanggal,listdesc,listplus,listminus,listnamaref,listpoinref;

    //iklan
    public InterstitialAd interstitialAd;
    public AdView adviews;
    public UnifiedNativeAd nativeAd;
    public FrameLayout frameLayout;


    /**
     * Suppressed because several views get onTouch listeners for the press highlight alongside
     * their click listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);

        //intersial iklan
        createInterstitial();

        //cek koneksi internet
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the manager lists is scanned; only a connected one whose type name is WIFI
        // or MOBILE (case-insensitive) sets a flag, and any other type name is ignored even when
        // connected.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean conexionWifi = false, conexionMovil = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    conexionWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    conexionMovil = true;
        }
        // Neither Wi-Fi nor mobile is connected: the dialog's only button finishes the activity,
        // and the return keeps all setup below from running.
        if (!(conexionWifi || conexionMovil)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.show();
            return;
        }else {
            //cek apakah menggunakan hp termodifikasi semacam root
            if (RootUtil.isDeviceRooted()==false) {
                //cek ads blocker
                boolean blok= false;
                // Reads the device hosts file line by line and flags ad blocking at the first line
                // containing admob; a read failure is caught and leaves the flag false, so the
                // check passes when the file cannot be read.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("admob")) {
                            blok=true;
                            break;
                        }
                    }
                }catch (UnknownHostException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Hosts-based blocking found: close through the dialog and return before any
                // setup.
                if (blok==true){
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
                    return;
                }else {
                    //cek emulator
                    if (EmulatorDetector.isEmulator(this)) {
                        // Emulator detected: the dialog closes the activity on OK, but no return
                        // follows, so the rest of onCreate, including the data request, still runs
                        // behind the non-cancelable dialog.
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
                    }else {
                        //cek root
                        RootBeer rootBeer = new RootBeer(this);
                        // Second root check with RootBeer, reached only after RootUtil reported no
                        // root; like the emulator branch it does not return.
                        if (rootBeer.isRooted()==true) {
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
                        }else {
                            //cek clone
                            PiracyChecker checker = new PiracyChecker(this)
                                    .enableInstallerId(InstallerID.GOOGLE_PLAY);

                            // The installer check runs asynchronously: start() returns at once and
                            // onCreate carries on; allow() leaves the screen as is, while
                            // doNotAllow and onError both show the same dialog that finishes the
                            // activity.
                            AppHelper.configurePiracyChecker(checker, true).callback(new PiracyCheckerCallback() {
                                @Override
                                public void allow() {
                                    //berjalan normal
                                }

                                @Override
                                public void doNotAllow(@NonNull PiracyCheckerError error, @Nullable PirateApp app) {
                                    new AlertDialog.Builder(Profil.this)
                                            .setTitle("Error Aplikasi")
                                            .setCancelable(false)
                                            .setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            })
                                            .setIcon(R.mipmap.ic_launcher_round)
                                            .show();
                                }

                                @Override
                                public void onError(@NonNull PiracyCheckerError error) {
                                    new AlertDialog.Builder(Profil.this)
                                            .setTitle("Error Aplikasi")
                                            .setCancelable(false)
                                            .setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            })
                                            .setIcon(R.mipmap.ic_launcher_round)
                                            .show();
                                }
                            }).start();
                        }
                    }
                }
            }else {
                // RootUtil reported a rooted device: close through the dialog and return before
                // setup.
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
                return;
            }
        }

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }

        //Mengambil field dari BuildConfig
        page=BuildConfig.page;
        // Endpoint is the apps base URL followed by the profile path, both from BuildConfig; page
        // becomes the first part of the token.
        apiUrl=BuildConfig.api_url_apps+BuildConfig.url_getdataprofil;

        //inisialisasi utils
        crypt=new MCrypt();

        //mengambil shared preferences
        memberId = SharedPrefUtils.getStringPreference(this,"IDMEMBER");
        // Member id and session are read from stored preferences and, together with page, make up
        // the token that getdata posts.
        session = SharedPrefUtils.getStringPreference(this,"SESSION");

        //inisialisasi array list
        listtanggal=new ArrayList<>();
        // The lists are recreated on every onCreate, so entries from an earlier instance are
        // dropped before getdata appends the new response.
        listdesc=new ArrayList<>();
        listplus=new ArrayList<>();
        listminus=new ArrayList<>();
        listnamaref=new ArrayList<>();
        listpoinref=new ArrayList<>();

        //membuat token
        token=AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"),session);

        //inisialisasi component layout
        nameView=findViewById(R.id.yvnama);
        codeView=findViewById(R.id.tvkode);

        //inisialisasi dan membuat item navigasi bawah
        BottomNavigationView navProfil=findViewById(R.id.menuNav);
        // The profile item is checked by hand because this activity is the profile tab; selecting
        // it again matches no case in onNavigationItemSelected and does nothing.
        navProfil.getMenu().findItem(R.id.profil).setChecked(true);
        navProfil.setOnNavigationItemSelectedListener(this);

        //navigasi ubah profil
        profileMenu=findViewById(R.id.menu1);
        profileMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intent ke menu ubah profil
                Intent intent=new Intent(Profil.this,UbahProf.class);
                // These fields come from the last parsed data entry; before the response arrives
                // they are null and UbahProf receives null extras.
                intent.putExtra("nama",name);
                intent.putExtra("ponsel",phone);
                intent.putExtra("email",email);
                intent.putExtra("negara",country);
                intent.putExtra("alamat",address);
                intent.putExtra("myref",myRef);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        //navigasi ubah bank
        bankMenu=findViewById(R.id.menu2);
        bankMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intent ke menu ubah bank
                Intent intent=new Intent(Profil.this,UbahRekeningBank.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        //navigasi ubah password
        passwordMenu=findViewById(R.id.menu3);
        passwordMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intent ke menu ubah password
                Intent intent=new Intent(Profil.this,UbahPassword.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        //navigasi ketika kolom point di klik
        pointBox=findViewById(R.id.kotakPoin);
        // Opens the point history with whatever has been parsed so far; before the response
        // arrives the lists are empty and points is null.
        pointBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intent ke menu poin
                Intent intent=new Intent(Profil.this,Point.class);
                intent.putExtra("tanggal",listtanggal);
                intent.putExtra("deskripsi",listdesc);
                intent.putExtra("poinplus",listplus);
                intent.putExtra("poinminus",listminus);
                intent.putExtra("poin",points);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Profil is closed here, so leaving Point does not return to this instance; the
                // referral and reward handlers keep it open.
                finish();
            }
        });
        pointBox.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        LinearLayout v = (LinearLayout) view;
                        // SRC_ATOP tints only the drawable's opaque pixels; UP and CANCEL both
                        // clear the filter, so a press that slides off the box does not leave it
                        // tinted.
                        v.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        LinearLayout v = (LinearLayout) view;
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the highlight.
                return false;
            }
        });

        LinearLayout layout_saldo = findViewById(R.id.lyaoutsaldo);
        // The balance row opens the same Point screen with the same extras as the point box, and
        // also finishes this activity.
        layout_saldo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intent ke menu poin
                Intent intent=new Intent(Profil.this,Point.class);
                intent.putExtra("tanggal",listtanggal);
                intent.putExtra("deskripsi",listdesc);
                intent.putExtra("poinplus",listplus);
                intent.putExtra("poinminus",listminus);
                intent.putExtra("poin",points);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
        layout_saldo.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        LinearLayout v = (LinearLayout) view;
                        v.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        LinearLayout v = (LinearLayout) view;
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        //kolom referral
        referralBox=findViewById(R.id.kotakrefer);
        referralBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intent ke menu referral
                Intent intent=new Intent(Profil.this,Referral.class);
                // Names and points are parallel lists, index i of one matching index i of the
                // other, sent with the raw estimate string.
                intent.putExtra("nama",listnamaref);
                intent.putExtra("poin",listpoinref);
                intent.putExtra("estimasi",estimate);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        referralBox.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        LinearLayout v = (LinearLayout) view;
                        v.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        LinearLayout v = (LinearLayout) view;
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        //kolom reward
        rewardBox=findViewById(R.id.kotak_rew);
        rewardBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intent ke menu hadiah
                Intent intent=new Intent(Profil.this,Reward.class);
                // reward is the raw response string, not the grouped value shown in rewardView.
                intent.putExtra("hdh",reward);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        rewardBox.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        LinearLayout v = (LinearLayout) view;
                        v.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        LinearLayout v = (LinearLayout) view;
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        //button logout
        logoutButton=findViewById(R.id.butKeluar);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //konfirmasi logout
                AlertDialog.Builder builder = new AlertDialog.Builder(Profil.this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage("Kamu yakin ingin keluar dari akun anda ?");
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichArrow) {
                        dialog.cancel();
                    }
                });

                // YES clears the stored login through SharedPrefUtils.LogOut, opens MainActivity
                // and finishes this screen; NO only cancels the dialog.
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //keluar dari akun
                        SharedPrefUtils.LogOut(getApplication());
                        //intent ke main activity
                        Intent intent = new Intent(Profil.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.show();
            }
        });
        // Same press highlight as the boxes, cast to Button because this listener sits on the
        // logout button.
        logoutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Button v = (Button) view;
                        v.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button v = (Button) view;
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        //mengambil data profil
        getdata ld=new getdata();
        // The request starts here, before the three count views are looked up below.
        ld.execute();

        // These lookups still come before any use, since onPostExecute is posted to the main
        // thread and cannot run until onCreate returns.
        pointView=findViewById(R.id.poin);
        referralView=findViewById(R.id.orang);
        rewardView=findViewById(R.id.angkareward);

    }

    /**
     * Called from onCreate before the device checks, so the SDK is initialized and an ad is
     * requested even when a check then closes the screen.
     */
    public void createInterstitial() {
        // Initialization is not awaited; the listener is empty and the ad request follows
        // immediately.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        interstitialAd = new InterstitialAd(Profil.this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        loadInterstitial();
    }

    @SuppressLint("MissingPermission")
    public void loadInterstitial() {
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back closes the activity only through YES in the exit dialog,
        // shown either at once or after the ad.
        showInterstitial();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        Intent intent;
        // Each other tab starts its activity with the no-slide animation and finishes this one, so
        // tabs replace each other instead of stacking.
        switch(menuItem.getItemId()){
            case R.id.beranda:
                intent=new Intent(Profil.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                break;
            case R.id.kategori:
                intent=new Intent(Profil.this, Kategori.class);
                startActivity(intent);
                overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                break;
            case R.id.video:
                intent=new Intent(Profil.this, Video.class);
                startActivity(intent);
                overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                break;
            case R.id.bantuan:
                intent=new Intent(Profil.this, Bantuan.class);
                startActivity(intent);
                overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
                finish();
                break;
        }
        // Returns true for every id, so the tapped item is displayed as selected.
        return true;
    }

    public void showInterstitial() {
        // A loaded ad is shown and the exit dialog waits for onAdClosed; if no ad has loaded yet,
        // the same dialog appears at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached right after show(), and its close callback is what brings
            // up the confirmation.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Profil.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichArrow) {
                            dialog.cancel();
                        }
                    });

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The memory cache is cleared on the main thread and the disk cache on
                            // a new thread, since Glide's disk clearing must run off the main
                            // thread; finish() does not wait for it.
                            Glide.get(getApplication()).clearMemory();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.get(getApplication()).clearDiskCache();
                                }
                            }).start();
                            finish();
                        }
                    });
                    builder.show();

                }

                @Override
                public void onAdLoaded() {

                }

            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Profil.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichArrow) {
                    dialog.cancel();
                }
            });

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Glide.get(getApplication()).clearMemory();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.get(getApplication()).clearDiskCache();
                        }
                    }).start();
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Raw-typed task that loads the profile. onPreExecute shows the loader, doInBackground posts
     * and parses on a worker thread into the outer fields, and onPostExecute renders on the main
     * thread. As an inner class it holds the activity, hence the suppressed lint.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask {
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the screen stays blocked until the response has been handled.
            progressDialog = new ProgressDialog(Profil.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            // The content is swapped to the loader layout after show(), over the window background
            // made transparent just before, so only the layout is visible.
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Always returns null; results travel through the outer fields, which onPostExecute
            // reads after this finishes.
            String returnString=null;
            //menjalankan proses get data profil ke server
            ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
            //memasukkan input ke HTTP POST
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params2,new BasicNameValuePair("key",token));
            // The posted key is the token built in onCreate from page, member id and session
            // joined with ### separators through AppHelper.appendAndBuild.
            JSONObject json= null;
            try {
                // If this throws JSONException, json stays null and the first getString below
                // throws, landing in the catch that sets status to Error.
                json = jsonParser.makeHttpRequest(apiUrl, "POST",params2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //membaca data dari json
            try {
                //mengambil status dan message
                status=json.getString("status");
                // status must equal Ok exactly, case included; any other value skips parsing and
                // leaves message for onPostExecute to show.
                message=json.getString("message");
                //jika status yang diterima ok
                if (status.equals("Ok")){
                    points=json.getString("poin");
                    referral=json.getString("referral");
                    estimate=json.getString("estimasi");
                    conversionRate=json.getString("konversi");
                    reward=json.getString("hadiah");
                    // The conversion rate is saved as PENGALI before the arrays are read, so it
                    // persists even if a later getJSONArray fails.
                    SharedPrefUtils.setStringPreference(Profil.this,"PENGALI",conversionRate);
                    //mengambil data profil di json
                    dataArray=json.getJSONArray("data");
                    //mengambil list bank
                    bankArray=json.getJSONArray("bank");
                    //mengambil pooint list
                    pointList=json.getJSONArray("list_poin");
                    //mengambil referral list
                    refList=json.getJSONArray("list_reff");
                }
            }catch (Exception e){
                // Any missing key or parse failure turns the whole result into Error, even when
                // some fields were already set; message keeps what was read, or stays null if the
                // failure came first.
                status="Error";
            }
            return returnString;
        }

        @Override
        public void onPostExecute(Object result){
            // Dismissed first so that every branch below runs with the loader gone.
            progressDialog.dismiss();
            super.onPostExecute(result);
            //jika status yang diterima ok
            if (status.equals("Ok")){
                // points and reward are parsed as int, so they must be whole-number strings within
                // int range; a decimal or empty value throws here, outside any try. The pattern
                // groups thousands with the locale separator, e.g. 1250000 becomes 1,250,000 in an
                // English locale.
                String p=new DecimalFormat("#,###,###").format(Integer.parseInt(points));
                String hdh=new DecimalFormat("#,###,###").format(Integer.parseInt(reward));
                // The balance is points times rate as doubles, rounded to a whole number by the
                // pattern: 12500 points at rate 0.5 gives 6250.0, shown as Rp 6,250.
                String s=new DecimalFormat("#,###,###").format(Double.parseDouble(points)*Double.parseDouble(conversionRate));
                // The rate keeps at most two decimals and drops trailing zeros: 0.5 shows as 0.5,
                // and 0.125 as 0.12 under DecimalFormat's default half-even rounding.
                String pg=new DecimalFormat("#,###,###.##").format(Double.parseDouble(conversionRate));
                pointView.setText(p);
                // The referral count is shown exactly as received, without grouping.
                referralView.setText(referral);
                rewardView.setText(hdh);
                TextView Saldo=((TextView) findViewById(R.id.txtsaldo));
                TextView PN=((TextView) findViewById(R.id.txttukar));
                Saldo.setText("Rp "+s);
                PN.setText("1 Poin = Rp "+pg);
                // One try covers all four loops; a bad entry silently stops everything after it,
                // leaving earlier items added and later ones missing.
                try {
                    // With several data entries each one overwrites the last, so the final entry
                    // is what the fields, preferences and views hold; an empty array leaves the
                    // fields null and the views unchanged.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject c = dataArray.getJSONObject(i);
                        //mengambil data profil
                        name=c.getString("nama");
                        phone=c.getString("nohp");
                        email=c.getString("email");
                        country=c.getString("negara");
                        address=c.getString("alamat");
                        myRef=c.getString("myref");
                        // Phone and own referral code are also persisted as HP and MYREF.
                        SharedPrefUtils.setStringPreference(Profil.this,"HP",phone);
                        SharedPrefUtils.setStringPreference(Profil.this,"MYREF",myRef);
                        nameView.setText(name);
                        codeView.setText(myRef);
                    }

                    // Bank details only go to preferences, the last entry winning;
                    // UbahRekeningBank is started without extras.
                    for (int i = 0; i < bankArray.length(); i++) {
                        JSONObject c = bankArray.getJSONObject(i);
                        //mengambil data bank
                        bankName=c.getString("namabank");
                        accountNumber=c.getString("rekening");
                        accountHolder=c.getString("atasnama");
                        SharedPrefUtils.setStringPreference(Profil.this,"NAMABANK",bankName);
                        SharedPrefUtils.setStringPreference(Profil.this,"REKENINGBANK",accountNumber);
                        SharedPrefUtils.setStringPreference(Profil.this,"ATASNAMA",accountHolder);
                    }

                    for (int i = 0; i < pointList.length(); i++) {
                        JSONObject c = pointList.getJSONObject(i);
                        //mengambil point list
                        date=c.getString("tanggal");
                        description=c.getString("deskripsi");
                        pointPlus=c.getString("poin_plus");
                        pointMinus=c.getString("poin_minus");
                        // The four lists grow in step, so index i across them describes one
                        // history entry for the Point screen.
                        listtanggal.add(date);
                        listdesc.add(description);
                        listplus.add(pointPlus);
                        listminus.add(pointMinus);
                    }

                    // Referee names and points are appended in step, like the point history.
                    for (int i = 0; i < refList.length(); i++) {
                        JSONObject c = refList.getJSONObject(i);
                        //mengambil referral list
                        refName=c.getString("nama_ref");
                        refPoints=c.getString("poin_ref");
                        listnamaref.add(refName);
                        listpoinref.add(refPoints);
                    }
                }catch (Exception e){}
            }else {
                // This exact message value is treated as an expired session: OK logs out, opens
                // MainActivity and closes this screen.
                if ("Error! 02a".equals(message)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(Profil.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setCancelable(false);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichArrow) {
                            SharedPrefUtils.LogOut(Profil.this);
                            Intent intent=new Intent(Profil.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }else {
                    // Any other failure shows message as received, and the button only dismisses
                    // the dialog, leaving the screen with unfilled views.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Profil.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setCancelable(false);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichArrow) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        }
    }
}
