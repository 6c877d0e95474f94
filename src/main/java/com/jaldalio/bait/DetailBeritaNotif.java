/*
 * Shows one news story, chosen by the ID stored under IDBERITA in shared preferences, and lets the
 * user read and post comments on it. onCreate builds the request parameters and starts
 * tampilberita, whose result fills the title, source, date, HTML body, image, counts and tag
 * buttons. For a logged-in user whose story comes back with read flag "0", an 11-second countdown
 * runs, and when it ends getdata4 posts the point request. The comment button starts lihatkomen,
 * which fills four static parallel lists that createlistkomen turns into rows; the save button
 * starts kirimkomen, after which createlistsementara adds the user's own comment as a local row.
 * All four tasks share the status, message and dataArray fields, and the countdown is cancelled
 * and its views hidden on start, pause, destroy and back.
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
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nekolaboratory.EmulatorDetector;
import com.scottyab.rootbeer.RootBeer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

public class DetailBeritaNotif extends AppCompatActivity {
    public static ArrayList<String> listid = null;
    public static ArrayList<String> listjudul = null;
    public static ArrayList<String> listtglpost = null;
    public static ArrayList<String> listkategori = null;
    public static ArrayList<String> listdetail = null;
    public static ArrayList<String> listview = null;
    public static ArrayList<String> listcomment = null;
    public static ArrayList<String> listtag = null;
    public static ArrayList<String> listtglpublish = null;
    public static ArrayList<String> listgambar = null;
    public static ArrayList<String> listmember = null;
    /**
     * Request state shared by the tasks. status and message are overwritten in each task's
     * background step and read in its onPostExecute, so they hold the outcome of whichever request
     * wrote last. sessionKey feeds tampilberita, memberAuthKey feeds kirimkomen and getdata4, and
     * encryptedPageKey feeds lihatkomen.
     */
    public String memberId, status, message, pageBerita, pageKomen, tambahPoinUrl, poinValue, beritaType,
            beritaPlainData, beritaIdValue,
            lihatKomenUrl,encryptedPageKey,
            kirimKomenUrl, memberAuthKey, session, commentData;
    public static ArrayList<String> listid1 = null;
    public static ArrayList<String> listjudul1 = null;
    public static ArrayList<String> listtglpost1 = null;
    public static ArrayList<String> listkategori1 = null;
    public static ArrayList<String> listdetail1 = null;
    public static ArrayList<String> listview1 = null;
    public static ArrayList<String> listcomment1 = null;
    public static ArrayList<String> listtag1 = null;
    public static ArrayList<String> listtglpublish1 = null;
    public static ArrayList<String> listgambar1 = null;
    public static ArrayList<String> listmember1 = null;
    /**
     * Four parallel lists that lihatkomen fills and createlistkomen reads by a shared index, so
     * entry k of each belongs to the same comment. They are static, so every instance of this
     * activity shares them, and the comment button replaces them with new empty lists before each
     * fetch.
     */
    public static ArrayList<String> listidcom = null;
    public static ArrayList<String> listnamacom = null;
    public static ArrayList<String> listwaktucom = null;
    public static ArrayList<String> listcomcom = null;
    public ImageButton komenButton;
    public String encryptedBeritaData = null, encryptedBeritaId = null,
            encryptedComment = null, encryptedBeritaIdValue = null;
    /**
     * Holds the story array after tampilberita's request and the comment array after lihatkomen's
     * request. Each onPostExecute reads it right after its own background step has set it.
     */
    public JSONArray dataArray;
    /**
     * readStatus is set only when a logged-in user's story request returns "Ok"; onPostExecute
     * starts the point countdown only when it equals "0".
     */
    public String readStatus, sessionKey, detailUrl;
    public MCrypt crypt;
    public TextView judulText, sumberText, poinText, tglText, commentCountText, viewCountText, angkaCountText;
    public HtmlTextView htmlText;
    public String beritaId;
    public RelativeLayout relatifLayout, bulletLayout, notifPointLayout;
    public Button simpanButton;
    public EditText commentEdit;
    public String commentId, commentName, commentTime, commentText, userName, nameInitial;
    public LinearLayout contentLayout;
    /**
     * Values chosen from screenSize by createlistkomen and createlistsementara: textSize is the
     * font size of the round initials image, imageWidth and imageHeight size that image, and
     * iconPadding is the left padding of each row's divider image.
     */
    public int textSize, imageWidth, imageHeight,iconPadding;
    public BottomSheetBehavior bottomSheet;
    /**
     * The one tracked countdown. Code that starts a new countdown cancels this one first, and the
     * security checks and lifecycle methods cancel it and set it to null so later null checks skip
     * it.
     */
    public CountDownTimer countDownTimer;
    public ImageButton backButton;
    public Animation animShow, animHide;
    public UnifiedNativeAd nativeAd;
    public static final String PREFS_NAME = BuildConfig.Session_key;
    /**
     * Takes the value 1, 2 or 3, set in onCreate from the display size in pixels. It is read only
     * when comment rows are built.
     */
    public int screenSize;

    /**
     * Reads the story ID and login state, starts the story request, and wires the comment, save
     * and back buttons. The fields used by the tasks are assigned here before any task that reads
     * them is started.
     */
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_berita_notif);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, so older devices keep the theme's status
            // bar color.
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                // finish() does not return early, so the rest of onCreate still runs and the story
                // request still starts; the activity closes after this method ends.
                finish();
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills displayMetrics with the default display's size in pixels, which the
        // thresholds below compare against.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        //layar kecil
        if(height <=1400 && width <= 720){
            screenSize =1;
        }
        //layar medium
        else if(height <=2200 && width <= 1080){
            screenSize =2;
        }
        //layar besar
        else{
            screenSize =3;
        }
        // The story ID is read from shared preferences rather than from the launching intent, so
        // whatever opens this screen must store IDBERITA first.
        beritaId = SharedPrefUtils.getStringPreference(DetailBeritaNotif.this, "IDBERITA");

        judulText = findViewById(R.id.jud);
        sumberText = findViewById(R.id.sum);
        tglText = findViewById(R.id.tgl);
        htmlText = findViewById(R.id.text);
        bulletLayout = findViewById(R.id.bulet);
        bulletLayout.setVisibility(View.GONE);
        poinText = findViewById(R.id.tulisanpoin);
        viewCountText = findViewById(R.id.textview);
        commentCountText = findViewById(R.id.textkomentar);

        htmlText.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public void onClick(View widget, @Nullable String href) {
            }
        });
        boolean cek = SharedPrefUtils.getBooleanPreference(DetailBeritaNotif.this, "IS_LOGIN", false);
        // A logged-in user sends a key built from the page value, member ID and session; a guest
        // sends "0". Both branches encrypt the same story ID as the data.
        if (cek == true) {
            pageBerita = BuildConfig.page;
            detailUrl = BuildConfig.api_url_apps + BuildConfig.url_detailnotif;

            crypt = new MCrypt();
            memberId = SharedPrefUtils.getStringPreference(DetailBeritaNotif.this, "IDMEMBER");
            session = SharedPrefUtils.getStringPreference(DetailBeritaNotif.this, "SESSION");
            // AppHelper.appendAndBuild receives the builder already holding the page value, "###",
            // the member ID and "###", together with the session.
            sessionKey = AppHelper.appendAndBuild(new StringBuilder().append(pageBerita).append("###").append(memberId).append("###"), session);
            beritaIdValue = beritaId;
            encryptedBeritaIdValue = MCrypt.encrypt(beritaIdValue);
            // tampilberita's background step reads sessionKey, encryptedBeritaIdValue and
            // detailUrl, so all three are assigned before the task starts.
            new tampilberita().execute();
        } else {
            crypt = new MCrypt();
            detailUrl = BuildConfig.api_url_apps + BuildConfig.url_detailnotif;
            // With this key the response is read only for its story array; the read flag and point
            // value are not looked at, so a guest gets no countdown.
            sessionKey = "0";
            beritaIdValue = beritaId;
            encryptedBeritaIdValue = MCrypt.encrypt(beritaIdValue);
            new tampilberita().execute();


        }
        // Hidden here but still filled by tampilberita; kirimkomen parses this text to bump the
        // count, so its "<number> Komentar" form must be kept.
        commentCountText.setVisibility(View.GONE);
        pageKomen = BuildConfig.page;
        tambahPoinUrl = BuildConfig.api_url_apps + BuildConfig.tambah_poin;

        crypt = new MCrypt();
        memberId = SharedPrefUtils.getStringPreference(DetailBeritaNotif.this, "IDMEMBER");
        session = SharedPrefUtils.getStringPreference(DetailBeritaNotif.this, "SESSION");
        // Built whether or not the user is logged in. It is sent by kirimkomen, which first checks
        // login, and by getdata4, which runs only after the countdown that only logged-in users
        // get.
        memberAuthKey = AppHelper.appendAndBuild(new StringBuilder().append(pageKomen).append("###").append(memberId).append("###"), session);
        beritaType = "berita";
        // For example, story ID 57 gives "berita###57", which is encrypted and sent by getdata4 as
        // its data.
        beritaPlainData = beritaType + "###"+ beritaId;
        encryptedBeritaData = MCrypt.encrypt(beritaPlainData);
        contentLayout = findViewById(R.id.layoutisi);
        // get the bottom sheet view
        View bottomSheetView = findViewById(R.id.botom_sheet);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        // The comment sheet starts hidden and is brought up only by the comment button.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        komenButton = findViewById(R.id.coment);
        komenButton.setVisibility(View.VISIBLE);
        // Each tap refetches the full comment list. The locally added rows in contentLayout are
        // dropped because the fetched list should already contain the user's posted comments.
        komenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.removeAllViewsInLayout();
                contentLayout.setVisibility(View.GONE);
                lihatKomenUrl = BuildConfig.api_url_apps + BuildConfig.url_lihatkomen;
                encryptedPageKey = MCrypt.encrypt(BuildConfig.page);
                encryptedBeritaId = MCrypt.encrypt(beritaId);
                // New lists are created before the task starts because lihatkomen's onPostExecute
                // appends to them; reusing old lists would show each comment once per tap.
                listidcom = new ArrayList<String>();
                listnamacom = new ArrayList<String>();
                listwaktucom = new ArrayList<String>();
                listcomcom = new ArrayList<String>();
                new lihatkomen().execute();
                // Moving from hidden to collapsed shows the sheet at its peek height while the
                // comments load.
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // The touch listener only tints the background while pressed. Returning false leaves the
        // event unconsumed, so the click listener still fires.
        komenButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageButton btn = (ImageButton) view;
                        btn.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
                        btn.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton btn = (ImageButton) view;
                        btn.getBackground().clearColorFilter();
                        btn.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        simpanButton = findViewById(R.id.butSimpan);
        commentEdit = findViewById(R.id.edtkomen);
        simpanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes contentLayout visible again, since the comment button hides it, so the row
                // added by createlistsementara after a post can be seen.
                contentLayout.setVisibility(View.VISIBLE);
                // Login is checked at tap time rather than reusing the onCreate value, so the
                // current preference decides.
                boolean cek1 = SharedPrefUtils.getBooleanPreference(DetailBeritaNotif.this, "IS_LOGIN", false);
                if (cek1 == true) {
                    // The comment is sent only when AppHelper.isEmpty reports the field as
                    // non-empty; otherwise a toast asks for text.
                    if (!AppHelper.isEmpty(commentEdit)) {


                        kirimKomenUrl = BuildConfig.api_url_apps + BuildConfig.url_kirimkoment;

                        // The story ID and the typed text are joined with "###", for example
                        // "57###Great article", and encrypted as the request data.
                        commentData = beritaId + "###" + commentEdit.getText().toString();
                        encryptedComment = MCrypt.encrypt(commentData);

                        new kirimkomen().execute();

                    } else {
                        Toast.makeText(getBaseContext(), "Anda Belum Memasukkan Komentar", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getBaseContext(), "Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", Toast.LENGTH_SHORT).show();

                }
            }
        });
        simpanButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Button btn = (Button) view;
                        btn.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        btn.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button btn = (Button) view;
                        btn.getBackground().clearColorFilter();
                        btn.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        angkaCountText = findViewById(R.id.angkacount);
        notifPointLayout = (RelativeLayout) findViewById(R.id.notifpoint);
        // The point notice stays hidden until the countdown finishes.
        notifPointLayout.setVisibility(View.GONE);
        relatifLayout = findViewById(R.id.relatif);
        final ImageView imageView = (ImageView) findViewById(R.id.ft);
        backButton = findViewById(R.id.bckdetail);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delegates to onBackPressed, which also cancels the countdown and opens
                // MainActivity.
                onBackPressed();
            }
        });
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageButton btn = (ImageButton) view;
                        btn.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        btn.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton btn = (ImageButton) view;
                        btn.getBackground().clearColorFilter();
                        btn.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        // animShow is played when the point notice appears at the end of the countdown, and
        // animHide when getdata4's display timer ends.
        animShow = AnimationUtils.loadAnimation(this, R.anim.show);
        animHide = AnimationUtils.loadAnimation(this, R.anim.hide);
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. Nothing happens when no
     * view has focus.
     */
    private void hide() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loads the story: the background step posts the key and encrypted story ID, and onPostExecute
     * fills the views and decides whether the point countdown runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class tampilberita extends AsyncTask {
        public ProgressDialog progressDialog;

        /**
         * Shows a non-cancelable loading dialog that onPostExecute dismisses, so the user cannot
         * interact with the screen while the request runs.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(DetailBeritaNotif.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // These window calls follow show(), once the dialog's window exists; setContentView
            // then replaces the default progress content with the custom loader layout on a
            // transparent background.
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        /**
         * Returns null in every case; its results are left in status, message, dataArray,
         * readStatus and poinValue for onPostExecute.
         */
        public String loadBerita() {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", sessionKey));

            // The helper receives the list holding the key pair plus the encrypted data pair and
            // returns the parser; the same list is then passed as the request parameters.
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePairs, new BasicNameValuePair("data", encryptedBeritaIdValue));
            JSONObject jsonObject = null;

            try {
                jsonObject = jsonParser.makeHttpRequest(detailUrl,
                        "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set before parsing so that if the request gave no object, the getString below
            // throws, the catch sets "Error", and this connection message is the one shown.
            message = "Koneksi ke server gagal !";
            try {
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");

                if (status.equals("Ok")) {
                    // The read flag and point value are read only for a logged-in user, matching
                    // the login check in onPostExecute that decides whether to use them.
                    if ((SharedPrefUtils.getBooleanPreference(DetailBeritaNotif.this, "IS_LOGIN", false)) == true) {
                        dataArray = jsonObject.getJSONArray("berita");

                        readStatus = jsonObject.getString("baca");
                        poinValue = jsonObject.getString("poin");
                    } else {
                        dataArray = jsonObject.getJSONArray("berita");
                    }
                }
            } catch (Exception e) {
                // Any failure, including a missing "berita" array or missing keys, turns into
                // "Error"; the message then holds either the server's text or the connection
                // message.
                status = "Error";
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            // Cancels any earlier countdown before this result may start a new one, so two
            // countdowns never update the same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (status.equals("Ok")) {
                try {

                    // Every element writes to the same views, so when the array holds more than
                    // one story the last one is what stays on screen.
                    for (int i = 0; i < dataArray.length(); i++) {
                        final JSONObject berita = dataArray.getJSONObject(i);
                        String id = berita.getString("id").trim();
                        String tglpost = berita.getString("tglpost").trim();
                        String kategori = berita.getString("kategori").trim();
                        String judul = berita.getString("judul").trim();
                        String detail = berita.getString("detail").trim();
                        String view = berita.getString("view").trim();
                        String komen = berita.getString("comment").trim();
                        String tag = berita.getString("tag").trim();
                        String tglpublish = berita.getString("tglpublish").trim();
                        String gambar = berita.getString("gambar").trim();
                        String sumber = berita.getString("sumber").trim();
                        String link = berita.getString("link");

                        // The view count must parse as an int. For example, "1234567" is shown as
                        // 1,234,567, with the grouping sign taken from the default locale.
                        int viewCount = Integer.parseInt(view);
                        NumberFormat format = new DecimalFormat("#,###,###");
                        String jumlahview = format.format(viewCount);

                        viewCountText.setText(jumlahview);
                        // This "<count> Komentar" form is what kirimkomen strips and parses after
                        // a successful post.
                        commentCountText.setText(komen + " Komentar");
                        judulText.setText(judul);
                        sumberText.setText("Sumber : " + sumber);
                        tglText.setText(tglpost);

                        // link is captured from this loop pass. The click also cancels the
                        // countdown, so opening the source forfeits the point timer.
                        sumberText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                startActivity(i);
                            }
                        });

                        htmlText.setHtml(detail);
                        ImageView imageView = findViewById(R.id.ft);
                        String imageUrl = BuildConfig.api_url + BuildConfig.get_imagenew + gambar;
                        // Skips starting the image load when the activity is already finishing.
                        if (!DetailBeritaNotif.this.isFinishing()) {
                            // The memory cache is skipped while all disk caching is on, so a
                            // repeat view of the same image reads from disk instead of memory; the
                            // noimage drawable is shown while loading and on failure.
                            Glide.with(getBaseContext())
                                    .load(imageUrl)
                                    .error(R.drawable.noimage)
                                    .placeholder(R.drawable.noimage)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .fitCenter()

                                    .into(imageView);
                        }
                        LinearLayout layoutTag = findViewById(R.id.layouttag);
                        // Existing tag buttons are removed first so they are not duplicated when
                        // the views are filled again.
                        layoutTag.removeAllViewsInLayout();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 20, 0);

                        // The tag string is split on commas without trimming. For example,
                        // "politik,ekonomi" gives two buttons, and an empty tag string still gives
                        // one button with no text.
                        String[] tgs = tag.split(",");
                        for (int j = 0; j < tgs.length; j++) {
                            Button tagText = null;
                            tagText = new Button(getBaseContext());
                            tagText.setText(tgs[j]);
                            tagText.setTextSize(10);
                            tagText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tagText.setBackground(getResources().getDrawable(R.drawable.form_border_tag));
                            tagText.setPadding(15, 2, 15, 2);
                            tagText.setGravity(Gravity.CENTER);
                            tagText.setTextColor(getResources().getColor(R.color.abutag));
                            layoutTag.addView(tagText, layoutParams);
                        }
                    }
                } catch (Exception e) {
                }
                // Any exception while filling the views is swallowed, so views set before the
                // failure keep their values and this countdown step still runs.
                if ((SharedPrefUtils.getBooleanPreference(DetailBeritaNotif.this, "IS_LOGIN", false)) == true) {
                    if (readStatus.equals("0")) {
                        bulletLayout.setVisibility(View.VISIBLE);

                        // Runs 11 seconds with a tick each second. Integer division truncates, so
                        // a tick at 10999 ms shows 10 and one at 999 ms shows 0; onFinish then
                        // sets 0 explicitly.
                        countDownTimer = new CountDownTimer(11000, 1000) {
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void onTick(long millisUntilFinished) {

                                String remaining = String.valueOf(millisUntilFinished / 1000);
                                angkaCountText.setText(remaining);
                                // Each tick hides the point notice, so it appears only when
                                // onFinish shows it.
                                notifPointLayout.setVisibility(View.GONE);

                            }

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void onFinish() {

                                angkaCountText.setText("0");

                                // For example, poin "5" is shown as "+5 poin" just before the
                                // point request is sent.
                                poinText.setText("+"+poinValue+" poin");
                                notifPointLayout.setVisibility(View.VISIBLE);
                                notifPointLayout.startAnimation(animShow);
                                // The point request starts only from here, so it runs only if the
                                // countdown ends without being cancelled by a check, the source
                                // link, back or a lifecycle method.
                                new getdata4().execute();
                            }
                        }.start();

                        // Stop the point countdown on emulators, rooted devices and non-Play installs
                        if (EmulatorDetector.isEmulator(DetailBeritaNotif.this)) {
                            // The countdown was started just above, so it is cancelled before the
                            // dialog appears and can never reach onFinish. The dialog cannot be
                            // dismissed without OK, and OK closes the activity.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = null;
                            bulletLayout.setVisibility(View.GONE);
                            notifPointLayout.setVisibility(View.GONE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(DetailBeritaNotif.this);
                            builder.setIcon(R.mipmap.ic_launcher_round);
                            builder.setTitle("Error Aplikasi");
                            builder.setCancelable(false);
                            builder.setMessage("Maaf ya...kamu tidak diijinkan menjalankan aplikasi di emulator !");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    finish();

                                }
                            });
                            builder.show();
                        } else {
                            // Checked only when the emulator check passes; a rooted device gets
                            // the same cancel, hide and closing dialog as an emulator.
                            RootBeer rootBeer = new RootBeer(DetailBeritaNotif.this);
                            if (rootBeer.isRooted()) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                countDownTimer = null;
                                bulletLayout.setVisibility(View.GONE);
                                notifPointLayout.setVisibility(View.GONE);
                                AlertDialog.Builder builder = new AlertDialog.Builder(DetailBeritaNotif.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Error Aplikasi");
                                builder.setCancelable(false);
                                builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        finish();

                                    }
                                });
                                builder.show();
                            } else {
                                // Checked only when neither earlier check triggered. The checker
                                // reports through the callback below after start(), while the
                                // countdown keeps running until a failing result cancels it.
                                final PiracyChecker checker = new PiracyChecker(DetailBeritaNotif.this);
                                AppHelper.configureChecker(checker.enableInstallerId(InstallerID.GOOGLE_PLAY), true).callback(new PiracyCheckerCallback() {
                                    // A passing check does nothing, so the countdown already
                                    // started continues to its end.
                                    @Override
                                    public void allow() {
                                    }

                                    @Override
                                    public void doNotAllow(@NonNull PiracyCheckerError error, @Nullable PirateApp pirateApp) {

                                        // A failing check handles the countdown the same way as
                                        // the emulator and root cases: it is cancelled, nulled and
                                        // its views hidden before the closing dialog appears.
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        countDownTimer = null;
                                        bulletLayout.setVisibility(View.GONE);
                                        notifPointLayout.setVisibility(View.GONE);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailBeritaNotif.this);
                                        builder.setIcon(R.mipmap.ic_launcher_round);
                                        builder.setTitle("Error Aplikasi");
                                        builder.setCancelable(false);
                                        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                finish();

                                            }
                                        });
                                        builder.show();
                                    }

                                    @Override
                                    public void onError(@NonNull PiracyCheckerError error) {

                                        // An error while checking is treated exactly like a failed
                                        // check, with the same dialog and closing of the activity.
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        countDownTimer = null;
                                        bulletLayout.setVisibility(View.GONE);
                                        notifPointLayout.setVisibility(View.GONE);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailBeritaNotif.this);
                                        builder.setIcon(R.mipmap.ic_launcher_round);
                                        builder.setTitle("Error Aplikasi");
                                        builder.setCancelable(false);
                                        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                finish();

                                            }
                                        });
                                        builder.show();
                                    }
                                }).start();
                            }
                        }
                    } else {
                        // The duration is shorter than the tick interval and both callbacks are
                        // empty, so this timer ends after about 100 ms with no visible effect; it
                        // leaves countDownTimer pointing at a timer that later cancels are
                        // harmless on.
                        countDownTimer = new CountDownTimer(100, 1000) {
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)

                            public void onTick(long millisUntilFinished) {


                            }

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void onFinish() {

                            }
                        }.start();
                    }


                } else {
                    // Same empty short timer as for an already-read story, used here for a guest.
                    countDownTimer = new CountDownTimer(100, 1000) {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)

                        public void onTick(long millisUntilFinished) {


                        }

                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        public void onFinish() {

                        }
                    }.start();
                }
            } else if (status.equals("Error")) {
                // The server message "Error! 02a" gets a fixed session-expired text. OK logs out,
                // opens MainActivity and closes this screen.
                if (message.equals("Error! 02a")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailBeritaNotif.this);
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher_round);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                    alertDialogBuilder.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            SharedPrefUtils.LogOut(DetailBeritaNotif.this);
                            Intent i = new Intent(DetailBeritaNotif.this, MainActivity.class);
                            startActivity(i);
                            finish();
                            dialog.cancel();
                        }
                    });
                    alertDialogBuilder.show();
                } else {
                    // Any other error, including the connection message, is shown as received and
                    // ends the same way, with a logout and a return to MainActivity.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailBeritaNotif.this);
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher_round);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            SharedPrefUtils.LogOut(DetailBeritaNotif.this);
                            Intent i = new Intent(DetailBeritaNotif.this, MainActivity.class);
                            startActivity(i);
                            finish();
                            dialog.cancel();
                        }
                    });
                    alertDialogBuilder.show();
                }
            }
        }


        @Override
        public Object doInBackground(Object[] params) {
            return loadBerita();
        }
    }
    /**
     * Posts the user's comment. On success the visible count is incremented and the comment is
     * added locally instead of reloading the list.
     */
    @SuppressLint("StaticFieldLeak")
    public class kirimkomen extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(DetailBeritaNotif.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(Object[] params) {
            return sendComment();
        }

        /**
         * Returns null; the outcome is left in status and message. A null response or missing keys
         * gives status "Error" with the connection message.
         */
        public String sendComment() {

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Sends the member key built in onCreate and the encrypted "<story ID>###<text>" value
            // set by the save button just before this task starts.
            nameValuePairs.add(new BasicNameValuePair("key", memberAuthKey));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePairs, new BasicNameValuePair("data", encryptedComment));
            JSONObject jsonObject = null;

            try {
                jsonObject = jsonParser.makeHttpRequest(kirimKomenUrl,
                        "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message = "Koneksi ke server gagal !";
            try {
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");

            } catch (Exception e) {
                status = "Error";
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            if (status.equals("Ok")) {
                // Strips the suffix and adds one. For example, "12 Komentar" becomes 12 and then
                // "13 Komentar", so the text must still hold the form set by tampilberita.
                String komencount = commentCountText.getText()
                        .toString().replaceAll(" Komentar", "");
                int jum = Integer.parseInt(komencount) + 1;

                commentCountText.setText(jum + " Komentar");
                // createlistsementara reads the text from commentEdit, so it must run before the
                // field is cleared on the next line.
                createlistsementara();
                commentEdit.setText(null);
            } else if (status.equals("Error")) {
                Toast.makeText(DetailBeritaNotif.this, message, Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Fetches all comments for the story. onPostExecute appends them to the static lists that the
     * comment button has just replaced, then draws them.
     */
    @SuppressLint("StaticFieldLeak")
    public class lihatkomen extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(DetailBeritaNotif.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(Object[] params) {
            return loadComments();
        }

        public String loadComments() {


            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The key is the encrypted page value rather than the member key, so this request does
            // not depend on login.
            nameValuePairs.add(new BasicNameValuePair("key", encryptedPageKey));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePairs, new BasicNameValuePair("data", encryptedBeritaId));
            JSONObject jsonObject = null;

            try {
                jsonObject = jsonParser.makeHttpRequest(lihatKomenUrl,
                        "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message = "Koneksi ke server gagal !";
            try {
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");

                if (status.equals("Ok")) {
                    // dataArray is replaced only when the status is "Ok", so onPostExecute reads
                    // the comment array only in that case.
                    dataArray = jsonObject.getJSONArray("data");
                }


            } catch (Exception e) {
                status = "Error";
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            if (status.equals("Ok")) {
                try {
                    // The four lists grow together per element. If an element lacks a field, the
                    // catch ends the loop and only the earlier comments are kept.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject komen = dataArray.getJSONObject(i);
                        commentId = komen.getString("id");
                        commentName = komen.getString("nama");
                        commentTime = komen.getString("waktu");
                        commentText = komen.getString("komen");

                        listidcom.add(commentId);
                        listnamacom.add(commentName);
                        listwaktucom.add(commentTime);
                        listcomcom.add(commentText);
                    }
                } catch (Exception e) {

                }

                // Runs even after a partial parse, drawing whatever the lists hold.
                createlistkomen();
            } else if (status.equals("Error")) {
                Toast.makeText(DetailBeritaNotif.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Draws every fetched comment into layoutisi1 after clearing it. Each row is a white vertical
     * box holding a horizontal line with the initials image and a text column of name, time and
     * body, followed by a divider image.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    public void createlistkomen() {


        LinearLayout.LayoutParams layoutParams, layoutParams2, layoutParams3;

        // For example, screenSize 2 gives font size 44, a 320 by 150 avatar and a divider padding
        // of 209.
        if (screenSize  == 1){
            textSize =34;
            imageWidth = 240;
            imageHeight =110;
            iconPadding=159;
        }
        else if (screenSize  == 2){
            textSize =44;
            imageWidth = 320;
            imageHeight = 150;
            iconPadding=209;
        }

        else{
            textSize =70;
            imageWidth = 400;
            imageHeight = 200;
            iconPadding=259;
        }

        LinearLayout layout = findViewById(R.id.layoutisi1);
        // Cleared first so repeated fetches replace the rows instead of adding to them.
        layout.removeAllViewsInLayout();


        // Indexes all four lists by k and loops to the size of listcomcom, so the lists must be
        // the same length, which lihatkomen's parallel adds ensure.
        for (int k = 0; k < listcomcom.size(); k++) {
            // New layout parameter objects are made for each row so that no two rows share one
            // instance.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(40, 20, 20, 40);
            layoutParams2 = new LinearLayout.LayoutParams(imageWidth, imageHeight, 1);
            layoutParams2.setMargins(0, 0, 20, 0);

            layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams3.setMargins(0, 0, 0, 0);

            // The template views from the layout are read only as sources of layout parameters and
            // text style for the new views; they are not added to any row.
            LinearLayout linearLayout = this.findViewById(R.id.linearLayoutSample1);
            final ImageView ft = this.findViewById(R.id.ftkom1);

            TextView nama = this.findViewById(R.id.nama1);
            final TextView waktu = this.findViewById(R.id.waktu1);
            TextView isi = this.findViewById(R.id.isi1);
            ImageView garis = this.findViewById(R.id.grs1);

            final LinearLayout comContainer = new LinearLayout(DetailBeritaNotif.this);
            comContainer.setLayoutParams(layoutParams);
            comContainer.setOrientation(LinearLayout.VERTICAL);
            comContainer.setBackgroundColor(getResources().getColor(R.color.putih));
            layout.addView(comContainer);
            final LinearLayout linear = new LinearLayout(DetailBeritaNotif.this);
            linear.setLayoutParams(layoutParams3);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            comContainer.addView(linear);
            String shapenama = listnamacom.get(k);
            ImageView imgpath = new ImageView(this);
            ColorGenerator generator = ColorGenerator.MATERIAL;
            generator.getRandomColor();
            // The MATERIAL generator picks its color from the name key, so the same commenter gets
            // the same avatar color on every row and every fetch.
            int color = generator.getColor(shapenama);

            // The initials are the first letter of the first space-separated part, plus the first
            // letter of the second part if there is one. For example, "Budi Santoso" becomes "BS".
            // Outer spaces are trimmed and runs of spaces split once, so no part is empty; the
            // name must still be non-blank for substring(0, 1) to work.
            String[] parts = shapenama.trim().split(" +");
            String shape = parts[0].substring(0, 1);

            if (parts.length > 1) {
                nameInitial = parts[1].substring(0, 1);
                // Two initials are drawn in bold white and upper-cased on a round background, for
                // example "budi santoso" becomes "BS"; a one-part name such as "Budi" draws "B".
                TextDrawable drawable1 = AppHelper.beginTextConfig(Color.WHITE).fontSize(textSize).toUpperCase().bold().endConfig().buildRound(AppHelper.newBuilder(shape).append(nameInitial).toString(), color);
                imgpath.setImageDrawable(drawable1);
            } else {

                TextDrawable drawable1 = AppHelper.beginTextConfig(Color.WHITE).fontSize(textSize).toUpperCase().bold().endConfig().buildRound(shape, color);
                imgpath.setImageDrawable(drawable1);
            }


            linear.addView(imgpath, layoutParams2);
            final LinearLayout linear1 = new LinearLayout(DetailBeritaNotif.this);
            linear1.setLayoutParams(layoutParams3);
            linear1.setOrientation(LinearLayout.VERTICAL);
            linear.addView(linear1);
            final TextView q1 = new TextView(DetailBeritaNotif.this);
            // Each new text view copies its template's layout parameters and, through
            // AppHelper.copyTextStyle, takes its template's typeface with the given style and
            // size, here bold at 15.
            q1.setLayoutParams(nama.getLayoutParams());
            q1.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(nama, q1,
                    Typeface.BOLD, 15);
            q1.setText(listnamacom.get(k));
            q1.setTextColor(getResources().getColor(R.color.hitam));
            linear1.addView(q1);

            final TextView q2 = new TextView(DetailBeritaNotif.this);
            q2.setLayoutParams(waktu.getLayoutParams());
            q2.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(waktu, q2,
                    Typeface.NORMAL, 13);
            q2.setText(listwaktucom.get(k));
            q2.setTextColor(getResources().getColor(R.color.abumuda));
            linear1.addView(q2);

            final TextView q3 = new TextView(DetailBeritaNotif.this);
            q3.setLayoutParams(isi.getLayoutParams());
            q3.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(isi, q3,
                    Typeface.NORMAL, 13);
            // Only the &amp; entity is turned back into "&"; other entities are shown as received.
            q3.setText(listcomcom.get(k).replace("&amp;", "&"));
            q3.setTextColor(getResources().getColor(R.color.hitam));
            linear1.addView(q3);

            final ImageView q6 = new ImageView(DetailBeritaNotif.this);
            q6.setLayoutParams(garis.getLayoutParams());
            q6.setImageResource(R.drawable.garis);
            // The divider's left padding grows with the screen tier, from 159 to 259, so the line
            // starts under the text column instead of under the avatar.
            q6.setPadding(iconPadding, 0, 40, 0);
            comContainer.addView(q6);

        }
    }


    /**
     * Leaving by back cancels the countdown, so no point request is sent, then opens MainActivity
     * with a slide transition and closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(countDownTimer !=null) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent(DetailBeritaNotif.this, MainActivity.class);
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
        startActivity(intent);
        finish();
    }

    /**
     * Cancels the countdown and hides its views so a pending onFinish cannot start getdata4 after
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);
        notifPointLayout.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Pausing cancels the countdown; nothing restarts it when the activity returns, so leaving
     * mid-countdown forfeits the point for this visit.
     */
    @Override
    public void onPause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);
        notifPointLayout.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Clears any countdown and hides the bullet and point views whenever the activity becomes
     * visible, so a countdown from before a stop never carries over.
     */
    @Override
    public void onStart() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);

        notifPointLayout.setVisibility(View.GONE);
        super.onStart();
    }

    /**
     * Binds a native ad's assets to its view through AppHelper, hiding each optional asset the ad
     * does not provide, and registers the ad with the view.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        AppHelper.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media),
                R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);

        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store);

        // When AppHelper.bindAdvertiserAndGetBody returns null the body view is made invisible;
        // otherwise it is shown with the ad's body text.
        if (AppHelper.bindAdvertiserAndGetBody(adView, R.id.ad_advertiser, nativeAd)
                == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView, View.VISIBLE))
                    .setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the layout space of a missing asset, so the ad view does not shift;
            // the icon alone uses GONE and gives up its space.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);

        } else {
            ((Button) AppHelper.showCallToActionView(adView, View.VISIBLE))
                    .setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(nativeAd,
                    (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }


        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showPriceView(adView, View.VISIBLE))
                    .setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showStoreView(adView, View.VISIBLE))
                    .setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showStarRating(nativeAd,
                    (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd,
                    (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }
        // Registering the ad comes after all asset views are bound, as the ads library requires
        // for clicks and impressions to reach the bound views.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Video callbacks are attached only when the ad has video content; the end callback only
        // calls the default.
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
     * Sends the point request after the countdown ends and, on success, shows the point notice for
     * about three seconds before hiding it.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata4 extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(DetailBeritaNotif.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(Object[] params) {
            return addPoint();
        }

        public String addPoint() {

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Sends the member key and the encrypted "berita###<story ID>" value built in
            // onCreate.
            nameValuePairs.add((new BasicNameValuePair("key", memberAuthKey)));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePairs, new BasicNameValuePair("data", encryptedBeritaData));
            JSONObject jsonObject = null;

            try {
                jsonObject = jsonParser.makeHttpRequest(tambahPoinUrl,
                        "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message = "Koneksi ke server gagal !";
            try {
                // As with the other requests, a null response or missing keys becomes status
                // "Error" with the connection message, which is shown as a toast.
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");

            } catch (Exception e) {
                status = "Error";
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            // Cancels the tracked countdown, which by now has usually finished already.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (status.equals("Ok")) {

                // This display timer is not stored in countDownTimer, so the lifecycle methods do
                // not cancel it. Its ticks keep the notice visible, and onFinish hides the bullet
                // and notice and plays the hide animation.
                new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        notifPointLayout.setVisibility(View.VISIBLE);

                    }

                    public void onFinish() {
                        bulletLayout.setVisibility(View.GONE);
                        notifPointLayout.setVisibility(View.GONE);
                        notifPointLayout.startAnimation(animHide);
                    }
                }.start();
            } else if (status.equals("Error")) {
                Toast.makeText(DetailBeritaNotif.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Adds one row for the comment just posted to contentLayout, without clearing it, using the
     * same size tiers and row structure as createlistkomen. The name comes from the NAMA
     * preference and the body from commentEdit.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    public void createlistsementara() {


        LinearLayout.LayoutParams layoutParams, layoutParams2, layoutParams3;

        if (screenSize == 1) {
            textSize = 34;
            imageWidth = 240;
            imageHeight = 110;
            iconPadding=159;
        } else if (screenSize == 2) {
            textSize = 44;
            imageWidth = 320;
            imageHeight = 150;
            iconPadding=209;
        } else {
            textSize = 70;
            imageWidth = 400;
            imageHeight = 200;
            iconPadding=259;
        }

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(40, 20, 20, 40);
        layoutParams2 = new LinearLayout.LayoutParams(imageWidth, imageHeight, 1);
        layoutParams2.setMargins(0, 0, 20, 0);

        layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams3.setMargins(0, 0, 0, 0);

        LinearLayout linearLayout = this.findViewById(R.id.linearLayoutSample);
        final ImageView ft = this.findViewById(R.id.ftkom);
        TextView nama = this.findViewById(R.id.nama);
        final TextView waktu = this.findViewById(R.id.waktu);
        TextView isi = this.findViewById(R.id.isi);
        ImageView garis = this.findViewById(R.id.grs);

        final LinearLayout comContainer = new LinearLayout(DetailBeritaNotif.this);
        comContainer.setLayoutParams(layoutParams);
        comContainer.setOrientation(LinearLayout.VERTICAL);
        comContainer.setBackgroundColor(getResources().getColor(R.color.putih));
        // The row goes into contentLayout, not the fetched-comments container, so it stays until
        // the comment button clears contentLayout.
        contentLayout.addView(comContainer);
        final LinearLayout linear = new LinearLayout(DetailBeritaNotif.this);
        linear.setLayoutParams(layoutParams3);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        comContainer.addView(linear);
        userName = SharedPrefUtils.getStringPreference(DetailBeritaNotif.this, "NAMA");
        ImageView imgpath = new ImageView(this);
        ColorGenerator generator = ColorGenerator.MATERIAL;
        generator.getRandomColor();
        // Coloring by the stored name gives the local row the same avatar color as this user's
        // fetched comments, as long as the server shows the same name.
        int color = generator.getColor(userName);

        // The same initials rule applies as in createlistkomen. The stored name must be non-blank.
        String[] parts = userName.trim().split(" +");
        String shape = parts[0].substring(0, 1);

        if (parts.length > 1) {
            nameInitial = parts[1].substring(0, 1);
            TextDrawable drawable1 = AppHelper.beginTextConfig(Color.WHITE).fontSize(textSize).toUpperCase().bold().endConfig().buildRound(AppHelper.newBuilder(shape).append(nameInitial).toString(), color);
            imgpath.setImageDrawable(drawable1);
        } else {

            TextDrawable drawable1 = AppHelper.beginTextConfig(Color.WHITE).fontSize(textSize).toUpperCase().bold().endConfig().buildRound(shape, color);
            imgpath.setImageDrawable(drawable1);
        }


        linear.addView(imgpath, layoutParams2);
        final LinearLayout linear1 = new LinearLayout(DetailBeritaNotif.this);
        linear1.setLayoutParams(layoutParams3);
        linear1.setOrientation(LinearLayout.VERTICAL);
        linear.addView(linear1);
        final TextView q1 = new TextView(DetailBeritaNotif.this);
        q1.setLayoutParams(nama.getLayoutParams());
        q1.setPadding(40, 0, 0, 0);
        AppHelper.copyTextStyle(nama, q1,
                Typeface.BOLD, 15);
        q1.setText(userName);
        q1.setTextColor(getResources().getColor(R.color.hitam));
        linear1.addView(q1);

        final TextView q2 = new TextView(DetailBeritaNotif.this);
        q2.setLayoutParams(waktu.getLayoutParams());
        q2.setPadding(40, 0, 0, 0);
        q2.setTypeface(waktu.getTypeface(), Typeface.NORMAL);
        q2.setTextSize(13);
        // The time label is fixed text because the row is built before any server timestamp
        // exists; refetching replaces it.
        q2.setText("0 Detik Yang Lalu");
        q2.setTextColor(getResources().getColor(R.color.abumuda));
        linear1.addView(q2);

        final TextView q3 = new TextView(DetailBeritaNotif.this);
        q3.setLayoutParams(isi.getLayoutParams());
        q3.setPadding(40, 0, 0, 0);
        AppHelper.copyTextStyle(isi, q3,
                Typeface.NORMAL, 13);
        // Reads the text still in the field; kirimkomen clears the field only after this method
        // returns.
        q3.setText(commentEdit.getText().toString());
        q3.setTextColor(getResources().getColor(R.color.hitam));
        linear1.addView(q3);

        final ImageView q6 = new ImageView(DetailBeritaNotif.this);
        q6.setLayoutParams(garis.getLayoutParams());
        q6.setImageResource(R.drawable.garis);
        q6.setPadding(iconPadding, 0, 40, 0);
        comContainer.addView(q6);

    }


}
