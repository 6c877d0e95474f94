/*
 * Shows one news article passed in through intent extras, with its title, source, date, HTML body,
 * image, view count and tag buttons, and reports the view to a server: getdata3 for a logged-in
 * reader, getdata2 for anyone else. When getdata3 returns a views value of "0", an 11-second
 * countdown runs, and getdata4 claims points at its end unless an emulator, root or installer
 * check stops it first. A bottom sheet lists comments that lihatkomen fetches and createlistkomen
 * draws, and kirimkomen posts a new comment that createlistsementara shows at once. Each request
 * is built into activity fields on the main thread and sent in a background task, and its status
 * and message fields are read back in onPostExecute. countDownTimer is the one timer that the
 * lifecycle methods cancel.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

/**
 * State lives in public fields because the inner AsyncTask subclasses read and write them
 * directly; the static lists are the only state shared across instances.
 */
public class DetailBeritaSlide extends AppCompatActivity {
    public static final String PREFS_NAME = BuildConfig.Session_key;
    /**
     * Parallel comment lists: position i in listidcom, listnamacom, listwaktucom and listcomcom
     * describes the same comment. Being static, they are shared by all instances; the comment
     * button puts fresh empty lists in place before each fetch, and lihatkomen appends to them.
     */
    public static ArrayList<String> listcomcom;
    public static ArrayList<String> listidcom;
    public static ArrayList<String> listnamacom;
    public static ArrayList<String> listwaktucom;
    public static ArrayList<String> listid,listjudul,listkategori,listtglpost,listview,listcomment,listtag,listtglpublish,listdetail,listmember,listgambar;
    public static ArrayList<String> listid1,listjudul1,listkategori1,listtglpost1,listview1,listcomment1,listtag1,listtglpublish1,listdetail1,listmember1,listgambar1;
    public LinearLayout commentContainer;
    public TextView sourceText,pointText,countText,titleText,viewCountText,commentCountText,dateText;
    public RelativeLayout bulletLayout,relativeLayout,pointNotifLayout;
    /**
     * Bucket 1, 2 or 3, chosen in onCreate from the display's pixel size; both comment builders
     * use it to pick avatar, font and divider sizes.
     */
    public int screenSize;
    public HtmlTextView contentText;

    public ImageButton backButton;
    public JSONArray commentsArray;
    /**
     * status and message carry each request's outcome from a task's background step to its
     * onPostExecute; titleValue through articleId come from the intent extras.
     */
    public String status, message, titleValue, postDate, imageUrl, viewCountValue, commentCountValue, contentHtml, articleId;
    public String tags;
    public String commentText;
    public String commentTime;
    public String commenterName;
    public String commentId;
    public String memberId,commentPlainData;
    /**
     * Request inputs are computed on the main thread and read in a task's background step, so each
     * must be assigned before that task's execute is called.
     */
    public String commentListUrl,encryptedListKey,encryptedArticleId = null;
    public String freeViewUrl,page,freeKey,viewUrl,session,authKey,viewPlainData;
    public String freeKeyPlainData,type,freeViewPlainData,encryptedViewData = null;
    public String encryptedFreeViewData = null,sendCommentUrl;
    public String encryptedComment = null;
    public ImageButton commentButton;
    public BottomSheetBehavior bottomSheet;
    public MCrypt crypter;
    public UnifiedNativeAd nativeAd;
    /**
     * Inputs of the points request, built in onCreate and read only when getdata4 runs after the
     * countdown; points and views are filled from getdata3's reply.
     */
    public String pointPlainData, encryptedPointData = null;
    public String points,views,pointUrl;
    public String userName,initial,summary,link;


    public EditText commentInput;
    public Button saveButton;
    /**
     * Avatar size, initials font size and divider left padding, set from screenSize each time
     * comment cards are built.
     */
    public int avatarHeight,avatarWidth;
    public int fontSize,dividerPadding;
    /**
     * The reward countdown, at most one at a time: code that starts a new one or leaves the screen
     * cancels the old one first, and the lifecycle methods set the field back to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Entrance and exit animations for the points notice, loaded at the end of onCreate.
     */
    public Animation animShow, animHide;
    /**
     * Builds the whole screen from the extras and starts the view request. Without extras, none of
     * the views, listeners or requests are set up.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_berita_slide);
        // The status bar colour can only be set from API 21, so older devices keep the theme's
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = DetailBeritaSlide.this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.biru));
        }
        // In multi-window mode the activity asks to close; finish() only schedules that, so the
        // rest of onCreate still runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                DetailBeritaSlide.this.finish();
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int h = displayMetrics.heightPixels;
        int w = displayMetrics.widthPixels;
        // Both height and width must fit a bucket. For example 720x1280 gives 1 and 1080x1920
        // gives 2, while 1080x2340 gives 3 because 2340 exceeds 2200; a 720x1600 screen lands in
        // 2, since 1600 exceeds 1400.
        if ((h <= 1400) && (w <= 720)) {
            screenSize = 1;
        } else if ((h <= 2200) && (w <= 1080)) {
            screenSize = 2;
        } else {
            screenSize = 3;
        }

        // Every extra is read as a string; member, kategori and tglpublish are read, but their
        // values are not kept.
        Bundle receivedIntent = getIntent().getExtras();
        if (receivedIntent != null) {
            articleId = receivedIntent.getString("id");
            receivedIntent.getString("member");
            postDate = receivedIntent.getString("tglpost");
            receivedIntent.getString("kategori");
            titleValue = receivedIntent.getString("judul");
            contentHtml = receivedIntent.getString("detail");
            viewCountValue = receivedIntent.getString("view");
            commentCountValue = receivedIntent.getString("comment");
            tags = receivedIntent.getString("tag");
            receivedIntent.getString("tglpublish");
            imageUrl = receivedIntent.getString("gambar");
            Log.e("ashajshaj",imageUrl);
            summary = receivedIntent.getString("sum");
            link = receivedIntent.getString("link");
            Log.e("as",viewCountValue);
            titleText = findViewById(R.id.jud);

            sourceText = findViewById(R.id.sum);

            dateText = findViewById(R.id.tgl);
            contentText = findViewById(R.id.text);

            // The countdown bullet stays hidden until getdata3 starts a reward countdown.
            bulletLayout = findViewById(R.id.bulet);
            bulletLayout.setVisibility(View.GONE);
            pointText = findViewById(R.id.tulisanpoin);
            viewCountText = findViewById(R.id.textview);
            commentCountText = findViewById(R.id.textkomentar);
            // Taps on links in the HTML body go to a listener whose body is empty.
            contentText.setOnClickATagListener(new OnClickATagListener() {
                @Override
                public void onClick(View widget, @Nullable String href) {
                }
            });
            // The view count must be a whole number within int range or parseInt throws. Grouping
            // follows the default locale, so "1234567" shows as 1,234,567 under an English locale
            // and 1.234.567 under an Indonesian one.
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String formatedviews = formatter.format(Integer.parseInt(viewCountValue));
            viewCountText.setText(formatedviews);
            // The hidden count text keeps the form "<n> Komentar", e.g. "5 Komentar", because
            // kirimkomen parses the number back out of it after a successful post.
            commentCountText.setText(commentCountValue + " Komentar");
            commentCountText.setVisibility(View.GONE);

            // Tapping the source line opens link with whichever app handles ACTION_VIEW for that
            // URI.
            sourceText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The reward countdown is stopped before leaving; onPause would also stop it
                    // once the other app comes to the front.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    try {
                        startActivity(myIntent);
                    } catch (ActivityNotFoundException e) {
                        // An empty link, or one no installed app opens, leaves the tap without effect.
                    }

                }
            });

            // The login flag decides which view request is sent: logged-in readers send a
            // member-bound key and may earn points, others send a key made from the page value
            // alone.
            boolean loginStatus = SharedPrefUtils.getBooleanPreference(DetailBeritaSlide.this,"IS_LOGIN",false);
            if (loginStatus) {
                page = BuildConfig.page;
                viewUrl = BuildConfig.api_url_apps + BuildConfig.tambah_view;

                crypter = new MCrypt();
                memberId = SharedPrefUtils.getStringPreference(this,"IDMEMBER");
                session = SharedPrefUtils.getStringPreference(this,"SESSION");
                // The member key starts as page, ###, member id, ### and is completed with the
                // session by AppHelper.appendAndBuild.
                authKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);
                type = "berita";
                // The view payload is the content type and article id joined by ###, e.g.
                // "berita###123" for article id 123, encrypted before sending.
                viewPlainData = type + "###" + articleId;
                encryptedViewData = MCrypt.encrypt(viewPlainData);
                Log.e("jahsjah",viewPlainData);
                // getdata3's result is delivered on the main thread only after onCreate returns,
                // so countText, pointNotifLayout and the animations assigned further down are
                // ready when it runs.
                new getdata3().execute();

            } else {
                freeKeyPlainData = BuildConfig.page;
                // Without login, the encrypted page value serves as the request key.
                freeKey = MCrypt.encrypt(freeKeyPlainData);
                crypter = new MCrypt();
                freeViewUrl = BuildConfig.api_url_apps + BuildConfig.view_free;
                type = "berita";
                freeViewPlainData = type + "###" + articleId;
                encryptedFreeViewData = MCrypt.encrypt(freeViewPlainData);
                new getdata2().execute();

            }
            // The points request is prepared for every reader because getdata4 reads these fields
            // later without rebuilding them; getdata4 only starts from the countdown that getdata3
            // sets up.
            page = BuildConfig.page;
            pointUrl = BuildConfig.api_url_apps + BuildConfig.tambah_poin;
            crypter = new MCrypt();
            memberId = SharedPrefUtils.getStringPreference(this,"IDMEMBER");
            session = SharedPrefUtils.getStringPreference(this,"SESSION");
            authKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);
            type = "berita";
            pointPlainData = type + "###" + articleId;
            Log.e("DATA",pointPlainData);
            encryptedPointData = MCrypt.encrypt(pointPlainData);

            commentContainer = (LinearLayout) DetailBeritaSlide.this.findViewById(R.id.layoutisi);
            // The comment sheet starts hidden; the comment button later shows it in its collapsed
            // state.
            bottomSheet = BottomSheetBehavior.from(findViewById(R.id.botom_sheet));
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

            commentButton = findViewById(R.id.coment);
            commentButton.setVisibility(View.VISIBLE);
            // Each tap starts a fresh fetch: the container for locally posted comments is emptied
            // and hidden, the static lists are replaced so lihatkomen appends into empty ones, and
            // the sheet is collapsed into view while the request runs.
            commentButton.setOnClickListener(new Button.OnClickListener() {

                public void onClick(View view) {
                    commentContainer.removeAllViewsInLayout();
                    commentContainer.setVisibility(View.GONE);
                    commentListUrl = BuildConfig.api_url_apps + BuildConfig.url_lihatkomen ;
                    // The list request's key is the encrypted page value, and its data is the
                    // encrypted article id.
                    encryptedListKey= MCrypt.encrypt(BuildConfig.page);
                    encryptedArticleId = MCrypt.encrypt(articleId);
                    listidcom= new ArrayList<>();
                    listnamacom= new ArrayList<>();
                    listwaktucom= new ArrayList<>();
                    listcomcom= new ArrayList<>();
                    new lihatkomen().execute();
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

                }
            });
            // Pressed-state tint: a colour filter on down, cleared on up or cancel. Returning
            // false leaves the event unconsumed, so the click listener still receives the tap.
            commentButton.setOnTouchListener(new Button.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ((ImageButton) v).getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            ((ImageButton) v).getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                        }
                    }
                    return false;
                }
            });


            saveButton = (Button) findViewById(R.id.butSimpan);
            commentInput = (EditText) findViewById(R.id.edtkomen);
            // Posting needs a login and non-empty input. The payload is article id and text joined
            // by ###, e.g. "123###Bagus", encrypted and sent by kirimkomen.
            saveButton.setOnClickListener(new Button.OnClickListener() {

                public void onClick(View view) {
                    // The container for posted comments is made visible even when the post is then
                    // refused.
                    commentContainer.setVisibility(View.VISIBLE);
                    boolean loginStatus = SharedPrefUtils.getBooleanPreference(DetailBeritaSlide.this,"IS_LOGIN",false);

                    if (loginStatus) {
                        if (AppHelper.isEmpty(commentInput)) {
                            Toast.makeText(getBaseContext(), "Anda Belum Memasukkan Komentar", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            sendCommentUrl = BuildConfig.api_url_apps + BuildConfig.url_kirimkoment;
                            commentPlainData = articleId + "###" + commentInput.getText().toString();
                            encryptedComment = MCrypt.encrypt(commentPlainData);
                            new kirimkomen().execute();

                        }
                    }
                    else{
                        Toast.makeText(getBaseContext(), "Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Same pressed-state tint as the comment button, with a different colour.
            saveButton.setOnTouchListener(new Button.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ((Button) v).getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            ((Button) v).getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                        }
                    }
                    return false;
                }
            });

            countText = (TextView) findViewById(R.id.angkacount);

            pointNotifLayout = (RelativeLayout) findViewById(R.id.notifpoint);
            // The points notice stays hidden until the countdown ends.
            pointNotifLayout.setVisibility(View.GONE);

            titleText.setText(titleValue);
            // The source line reads "Sumber : " followed by the sum extra; a tap on it opens the
            // link extra.
            sourceText.setText(AppHelper.newBuilder("Sumber : ").append(summary).toString());
            dateText.setText(postDate);
            contentText.setHtml(contentHtml);


            relativeLayout = (RelativeLayout) findViewById(R.id.relatif);
            ImageView m_profile = (ImageView)findViewById(R.id.ft);

            String image = imageUrl;
            // Glide is not started for a finishing activity. The image skips the memory cache but
            // uses every disk cache strategy, and noimage shows while loading and on failure.
            if(!isFinishing()){
                Glide.with(getBaseContext())
                        .load(image)
                        .error(R.drawable.noimage)
                        .placeholder(R.drawable.noimage)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(m_profile);
            }

            // One button per comma-separated tag. String.split keeps spaces and drops trailing
            // empty pieces, so "a, b," gives "a" and " b", while an empty tag string still gives
            // one blank button.
            final LinearLayout layoutfs = (LinearLayout)findViewById(R.id.layouttag);
            layoutfs.removeAllViewsInLayout();
            final LinearLayout.LayoutParams ppuluhtags = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 20 px right margin separates the tag buttons.
            ppuluhtags.setMargins(0, 0, 20, 0);

            final String[] parts = tags.split(",");
            for (int lk = 0; lk < parts.length; lk++) {
                Button btn = new Button(getBaseContext());
                btn.setText(parts[lk]);
                btn.setTextSize(10);
                btn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn.setBackgroundResource(R.drawable.form_border_tag);
                btn.setPadding(15,2,15,2);
                btn.setGravity(Gravity.CENTER);
                btn.setTextColor(getResources().getColor(R.color.abutag));

                layoutfs.addView(btn,
                        ppuluhtags);
            }

            backButton = findViewById(R.id.bckdetail);
            // Goes through onBackPressed so its timer cancel and slide transition apply to this
            // button too.
            backButton.setOnClickListener(new Button.OnClickListener() {

                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Same pressed-state tint as the other buttons; returning false lets the click
            // through.
            backButton.setOnTouchListener(new Button.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ((ImageButton) v).getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            ((ImageButton) v).getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                        }
                    }
                    return false;
                }
            });



            // Loaded last but still in time: the timer that uses them exists only after getdata3's
            // reply arrives.
            animShow = AnimationUtils.loadAnimation( this, R.anim.show);

            animHide = AnimationUtils.loadAnimation( this, R.anim.hide);
        }
    }

    /**
     * Closes the soft keyboard for whichever view has focus; with no focused view it does nothing.
     */
    private void hide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fills a native ad view. The main and extra asset views are bound through AppHelper, each
     * optional asset is shown with its value or hidden when the ad lacks it, and only then is the
     * ad attached.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

        AppHelper.bindMainViews(adView,mediaView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView,R.id.ad_app_icon,R.id.ad_price,R.id.ad_stars,R.id.ad_store);

        // A null result from bindAdvertiserAndGetBody hides the body; otherwise the body view is
        // made visible with the ad's body text.
        if ((AppHelper.bindAdvertiserAndGetBody(adView,R.id.ad_advertiser,nativeAd)) == null) {
            // INVISIBLE keeps the view's space so the layout doesn't shift; only the icon uses
            // GONE and gives its space up.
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
            AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(),adView,View.VISIBLE);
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
            AppHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(),adView,View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd,(TextView) adView.getAdvertiserView(),adView,View.VISIBLE);
        }

        // setNativeAd comes after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Video lifecycle callbacks are set only for ads with video content; the end callback adds
        // nothing to the default.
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
     * Records a view for a reader without login. A success changes nothing on screen; an "Error"
     * status shows the message in a toast.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata2 extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable loader. show() comes before setContentView because the dialog
            // creates its standard layout while showing, which would replace a layout set earlier;
            // the transparent window background leaves only the loader layout visible.
            progressDialog = new ProgressDialog(DetailBeritaSlide.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }


        /**
         * Posts data and key to the free view URL and turns the reply into status and message. The
         * key pair goes into the list here, and the data pair is handed to
         * AppHelper.addParamAndCreateParser with that list.
         */
        public String sendFreeView() {
            ArrayList<NameValuePair> rparams = new ArrayList<>();
            NameValuePair rp = new BasicNameValuePair("data", encryptedFreeViewData);
            NameValuePair rp1 = new BasicNameValuePair("key", freeKey);
            rparams.add(rp1);
            JSONObject json = null;
            JSONParser jParser = AppHelper.addParamAndCreateParser(rparams,rp);
            try {
                json = jParser.makeHttpRequest(freeViewUrl,
                        "POST", rparams);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Failures end alike. With no reply, json stays null, so getString throws and is
            // caught. A reply with status but no message sets status first, then the throw resets
            // it to "Error", and message keeps this default text.
            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");

            } catch (Exception e) {
                status = "Error";
            }

            // Returns null; onPostExecute receives it as file_url, and the outcome travels in
            // status and message instead.
            return null;
        }

        @Override
        public String doInBackground(String... args) {
            return sendFreeView();
        }

        @Override
        public void onPostExecute(String file_url) {

            // A screen closed or recreated meanwhile has no window left for its dialog.
            if (isDestroyed()) { return; }
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // Only the exact strings "Ok" and "Error" are handled; any other status shows nothing.
            if (status.equals("Ok")) {


            } else if (status.equals("Error")) {
                Toast.makeText(DetailBeritaSlide.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Records a logged-in view, and the same reply gives the points the article is worth and a
     * views value; a views value of "0" starts the reward countdown and the device checks.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata3 extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DetailBeritaSlide.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);

        }

        /**
         * Uses authKey and encryptedViewData, both set in the login branch of onCreate before this
         * task started.
         */
        public String sendViewAndPoints() {
            ArrayList<NameValuePair> params1 = new ArrayList<>();
            NameValuePair rp = new BasicNameValuePair("data", encryptedViewData);
            NameValuePair rp1 = new BasicNameValuePair("key", authKey);
            params1.add(rp1);
            JSONObject json = null;
            JSONParser jParser = AppHelper.addParamAndCreateParser(params1,rp);
            try {
                json = jParser.makeHttpRequest(viewUrl,
                        "POST", params1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");
                // points and views are read after status and message, and a missing key turns
                // status into "Error", so an "Ok" status always arrives with non-null points and
                // views.
                points = json.getString("poins");
                views = json.getString("views");

            } catch (Exception e) {
                status = "Error";
            }

            return null;
        }

        @Override
        public String doInBackground(String... args) {
            return sendViewAndPoints();
        }


        @Override
        public void onPostExecute(String file_url) {

            if (isDestroyed()) { return; }
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // Any earlier countdown is stopped before a new one may replace it.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (status.equals("Ok")) {
                // Only the exact string "0" starts a reward.
                if (views.equals("0")) {
                    bulletLayout.setVisibility(View.VISIBLE);
                    // Counts 11000 ms with a tick every 1000 ms. onTick shows whole seconds left
                    // by integer division, e.g. 9870 ms shows 9, and onFinish then writes 0.
                    countDownTimer = new CountDownTimer(11000,1000) {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onFinish() {
                            // At the end the notice shows "+<points> poin", e.g. "+10 poin" for
                            // points "10", slides in with animShow, and getdata4 claims the
                            // points.
                            countText.setText("0");
                            pointText.setText(AppHelper.newBuilder("+").append(points).append(" poin").toString());
                            pointNotifLayout.setVisibility(View.VISIBLE);
                            pointNotifLayout.startAnimation(animShow);
                            new getdata4().execute();
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            countText.setText(String.valueOf(millisUntilFinished / 1000));
                            // Keeps the notice hidden while the count runs.
                            pointNotifLayout.setVisibility(View.GONE);
                        }
                    }.start();

                    // The countdown is already running when these checks start. They run in order:
                    // emulator, then root, then installer. Each failing check cancels the
                    // countdown, clears the field, hides the bullet and notice, and shows a
                    // non-cancelable dialog whose OK closes the activity.
                    final Context context = DetailBeritaSlide.this;
                    if (EmulatorDetector.isEmulator(context)) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                        bulletLayout.setVisibility(View.GONE);
                        pointNotifLayout.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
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
                    }
                    else {
                        final Context contexts = DetailBeritaSlide.this;
                        RootBeer rootBeer = new RootBeer(contexts);
                        if (rootBeer.isRooted()) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = null;
                            bulletLayout.setVisibility(View.GONE);
                            pointNotifLayout.setVisibility(View.GONE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(contexts);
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
                            // The installer check passes only for installs from Google Play, and
                            // AppHelper.configureChecker does the rest of the setup. Its result
                            // comes through the callback: allow does nothing, so the countdown
                            // goes on, while doNotAllow and onError both stop the reward and close
                            // the screen.
                            PiracyChecker checker;
                            checker = new PiracyChecker(contexts)
                                    .enableInstallerId(InstallerID.GOOGLE_PLAY);

                            checker = AppHelper.configureChecker(checker,true);

                            checker.callback(new PiracyCheckerCallback() {
                                @Override
                                public void allow() {

                                }

                                @Override
                                public void doNotAllow (@NonNull PiracyCheckerError error, @Nullable PirateApp app){
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    countDownTimer = null;
                                    bulletLayout.setVisibility(View.GONE);
                                    pointNotifLayout.setVisibility(View.GONE);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(contexts);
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
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    countDownTimer = null;
                                    bulletLayout.setVisibility(View.GONE);
                                    pointNotifLayout.setVisibility(View.GONE);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(contexts);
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
                    // Any other views value gets no countdown and no notice; the timer stored here
                    // has empty callbacks, and a later cancel stops it.
                    countDownTimer = new CountDownTimer(100, 1000) {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                }

            }
            else if (status.equals("Error")) {
                // This one message text leads to a dialog whose OK logs the user out through
                // SharedPrefUtils.LogOut; any other error message is shown as written in a plain
                // dialog.
                if (message.equals("Error! 02a")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DetailBeritaSlide.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setCancelable(false);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPrefUtils.LogOut(DetailBeritaSlide.this);
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DetailBeritaSlide.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setCancelable(false);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        }
    }
    /**
     * Claims the points for the article with the request prepared in onCreate; only the
     * countdown's onFinish starts it.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata4 extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DetailBeritaSlide.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }


        /**
         * Sends encryptedPointData, the same type###id form as the view request, with the member
         * key built in onCreate.
         */
        public String sendAddPoints() {
            ArrayList<NameValuePair> params1 = new ArrayList<>();
            NameValuePair rp = new BasicNameValuePair("data", encryptedPointData);
            NameValuePair rp1 = new BasicNameValuePair("key", authKey);
            params1.add(rp1);
            JSONObject json = null;
            JSONParser jParser = AppHelper.addParamAndCreateParser(params1,rp);
            try {
                json = jParser.makeHttpRequest(pointUrl,
                        "POST", params1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");

            } catch (Exception e) {
                status = "Error";
            }

            return null;
        }

        @Override
        public String doInBackground(String... args) {
            return sendAddPoints();
        }

        @Override
        public void onPostExecute(String file_url) {

            if (isDestroyed()) { return; }
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // The countdown that started this task has already finished; the cancel only affects
            // whatever timer the field still holds.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (status.equals("Ok")) {
                // On success the notice stays visible for 3000 ms, with each tick setting it
                // visible again. Then the notice and the bullet are hidden and animHide plays.
                // This timer is held in no field.
                new CountDownTimer(3000,1000) {
                    @Override
                    public void onFinish() {
                        bulletLayout.setVisibility(View.GONE);
                        pointNotifLayout.setVisibility(View.GONE);
                        pointNotifLayout.startAnimation(animHide);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        pointNotifLayout.setVisibility(View.VISIBLE);
                    }
                }.start();
            }else if (status.equals("Error")) {
                Toast.makeText(DetailBeritaSlide.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Rebuilds the fetched comment list inside layoutisi1, one card per entry in the static lists,
     * in the order received. Each card is a white vertical box holding a row (avatar, then a
     * column of name, time and text) with a divider below the row.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlistkomen()

    {
        final LinearLayout mainLayouts = (LinearLayout) DetailBeritaSlide.this.findViewById(R.id.layoutisi1);
        // Clearing first means each fetch replaces the shown cards instead of adding to them.
        mainLayouts.removeAllViewsInLayout();

        // Avatar, font and divider sizes depend on the screen size bucket
        if (screenSize == 1)
        {
            fontSize = 34;
            avatarWidth = 240;
            avatarHeight = 110;
            dividerPadding = 159;
        }
        else if (screenSize == 2){
            fontSize = 44;
            avatarWidth = 320;
            avatarHeight = 150;
            dividerPadding = 209;
        }
        else
        {
            fontSize = 70;
            avatarWidth = 400;
            avatarHeight = 200;
            dividerPadding = 259;
        }

        // listcomcom sets the count, and the other lists are read at the same index; this holds
        // because lihatkomen appends to all four together.
        for (int lk=0 ; lk<listcomcom.size();lk++) {
            LinearLayout.LayoutParams mainparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainparam.setMargins(40, 20, 20, 40);
            // The avatar gets the bucket's fixed size and weight 1, sharing the row's spare width
            // with the text column.
            LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(avatarWidth, avatarHeight, 1);
            prms.setMargins(0, 0, 20, 0);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params2.setMargins(0, 0, 0, 0);
            // The template views found by id lend their layout params and text style to the new
            // views.
            LinearLayout tLayout = (LinearLayout) findViewById(R.id.linearLayoutSample1);
            ImageView txtimage = (ImageView) findViewById(R.id.ftkom1);
            TextView nama = (TextView) findViewById(R.id.nama1);
            TextView waktu = (TextView) findViewById(R.id.waktu1);
            TextView isi = (TextView) findViewById(R.id.isi1);
            ImageView garis = (ImageView) findViewById(R.id.grs1);

            final LinearLayout clayout3 = new LinearLayout(DetailBeritaSlide.this);
            clayout3.setLayoutParams(mainparam);
            clayout3.setOrientation(LinearLayout.VERTICAL);
            clayout3.setBackgroundColor(getResources().getColor(R.color.putih));
            mainLayouts.addView(clayout3);


            final LinearLayout clayout = new LinearLayout(DetailBeritaSlide.this);
            clayout.setLayoutParams(params2);
            clayout.setOrientation(LinearLayout.HORIZONTAL);
            clayout3.addView(clayout);


            String nickName = listnamacom.get(lk);
            ImageView tvv = new ImageView(DetailBeritaSlide.this);
            // ColorGenerator.getColor picks the colour from the key's hash, so one name keeps the
            // same avatar colour across cards and fetches.
            ColorGenerator generator = ColorGenerator.MATERIAL;
            generator.getRandomColor();
            int color = generator.getColor(nickName);
            // Initials are the first letter of the first word plus the first letter of the second
            // word, if there is one. The builder makes them upper case, so "budi santoso" shows
            // "BS" and "budi" shows "B". Extra spaces don't count; an empty name throws in
            // substring.
            String[] splitsa = nickName.trim().split(" +");
            String inisial = splitsa[0].substring(0, 1);
            TextDrawable.IShapeBuilder builders;
            if (splitsa.length > 1) {
                initial = splitsa[1].substring(0, 1);
                builders = AppHelper.beginTextConfig(Color.WHITE).fontSize(fontSize).toUpperCase().bold().endConfig();
                inisial = AppHelper.newBuilder(inisial).append(initial).toString();
            } else {
                builders = AppHelper.beginTextConfig(Color.WHITE).fontSize(fontSize).toUpperCase().bold().endConfig();
            }
            tvv.setImageDrawable(builders.buildRound(inisial, color));


            clayout.addView(tvv, prms);


            final LinearLayout clayout1 = new LinearLayout(DetailBeritaSlide.this);
            clayout1.setLayoutParams(params2);
            clayout1.setOrientation(LinearLayout.VERTICAL);
            clayout.addView(clayout1);


            TextView nama1 = new TextView(DetailBeritaSlide.this);
            // The new views take only their layout params from the templates; padding, style, text
            // and colour are set here.
            nama1.setLayoutParams(nama.getLayoutParams());
            nama1.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(nama,nama1,Typeface.BOLD,15.0f);
            nama1.setText(listnamacom.get(lk));
            nama1.setTextColor(getResources().getColor(R.color.hitam));
            clayout1.addView(nama1);

            TextView waktu1 = new TextView(DetailBeritaSlide.this);
            waktu1.setLayoutParams(waktu.getLayoutParams());
            waktu1.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(waktu,waktu1,Typeface.NORMAL,13.0f);
            waktu1.setText(listwaktucom.get(lk));
            waktu1.setTextColor(getResources().getColor(R.color.abumuda));
            clayout1.addView(waktu1);


            TextView isi1 = new TextView(DetailBeritaSlide.this);
            isi1.setLayoutParams(isi.getLayoutParams());
            isi1.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(isi,isi1,Typeface.NORMAL,13.0f);
            // Only the &amp; entity is decoded. For example, "A &amp; B" becomes "A & B", and any
            // other entity is shown as written.
            String komennnew = listcomcom.get(lk).replace("&amp;", "&");
            isi1.setText(komennnew);
            isi1.setTextColor(getResources().getColor(R.color.hitam));
            clayout1.addView(isi1);


            ImageView garis1 = new ImageView(DetailBeritaSlide.this);
            garis1.setLayoutParams(garis.getLayoutParams());
            garis1.setImageResource(R.drawable.garis);
            // The divider's left padding follows the bucket, e.g. 209 px in bucket 2 next to 320
            // px avatars.
            garis1.setPadding(dividerPadding, 0, 40, 0);
            clayout3.addView(garis1);

        }

    }
    /**
     * Adds one card for a comment just posted to commentContainer, not to the fetched list, with
     * the stored NAMA preference as author and the input box as text. It must run before the input
     * is cleared, which kirimkomen does right after calling it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlistsementara()

    {
        // Avatar, font and divider sizes depend on the screen size bucket
        if (screenSize == 1)
        {
            fontSize = 34;
            avatarWidth = 240;
            avatarHeight = 110;
            dividerPadding = 159;
        }
        else if (screenSize == 2){
            fontSize = 44;
            avatarWidth = 320;
            avatarHeight = 150;
            dividerPadding = 209;
        }
        else
        {
            fontSize = 70;
            avatarWidth = 400;
            avatarHeight = 200;
            dividerPadding = 259;
        }

            LinearLayout.LayoutParams mainparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainparam.setMargins(40, 20, 20, 40);
            LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(avatarWidth, avatarHeight, 1);
            prms.setMargins(0, 0, 20, 0);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params2.setMargins(0, 0, 0, 0);
            LinearLayout tLayout = (LinearLayout) findViewById(R.id.linearLayoutSample);
            ImageView txtimage = (ImageView) findViewById(R.id.ftkom);
            TextView nama = (TextView) findViewById(R.id.nama);
            TextView waktu = (TextView) findViewById(R.id.waktu);
            TextView isi = (TextView) findViewById(R.id.isi);
            ImageView garis = (ImageView) findViewById(R.id.grs);

            final LinearLayout clayout3 = new LinearLayout(DetailBeritaSlide.this);
            clayout3.setLayoutParams(mainparam);
            clayout3.setOrientation(LinearLayout.VERTICAL);
            clayout3.setBackgroundColor(getResources().getColor(R.color.putih));
            // Each call appends to commentContainer without clearing it, so several posts in a row
            // stack up until the comment button empties the container.
            commentContainer.addView(clayout3);


            final LinearLayout clayout = new LinearLayout(DetailBeritaSlide.this);
            clayout.setLayoutParams(params2);
            clayout.setOrientation(LinearLayout.HORIZONTAL);
            clayout3.addView(clayout);

            // Initials and colour come from the user's stored name by the same rules as for
            // fetched comments.
            userName = SharedPrefUtils.getStringPreference(this,"NAMA");
            ImageView tvv = new ImageView(DetailBeritaSlide.this);
            ColorGenerator generator = ColorGenerator.MATERIAL;
            generator.getRandomColor();
            int color = generator.getColor(userName);
            String[] splitsa = userName.trim().split(" +");
            String inisial = splitsa[0].substring(0, 1);
            TextDrawable.IShapeBuilder builders;
            if (splitsa.length > 1) {
                initial = splitsa[1].substring(0, 1);
                builders = AppHelper.beginTextConfig(Color.WHITE).fontSize(fontSize).toUpperCase().bold().endConfig();
                inisial = AppHelper.newBuilder(inisial).append(initial).toString();
            } else {
                builders = AppHelper.beginTextConfig(Color.WHITE).fontSize(fontSize).toUpperCase().bold().endConfig();
            }
            tvv.setImageDrawable(builders.buildRound(inisial, color));


            clayout.addView(tvv, prms);


            final LinearLayout clayout1 = new LinearLayout(DetailBeritaSlide.this);
            clayout1.setLayoutParams(params2);
            clayout1.setOrientation(LinearLayout.VERTICAL);
            clayout.addView(clayout1);


            TextView nama1 = new TextView(DetailBeritaSlide.this);
            nama1.setLayoutParams(nama.getLayoutParams());
            nama1.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(nama,nama1,Typeface.BOLD,15.0f);
            nama1.setText(userName);
            nama1.setTextColor(getResources().getColor(R.color.hitam));
            clayout1.addView(nama1);

            TextView waktu1 = new TextView(DetailBeritaSlide.this);
            waktu1.setLayoutParams(waktu.getLayoutParams());
            waktu1.setPadding(40, 0, 0, 0);
            waktu1.setTypeface(waktu.getTypeface(), Typeface.NORMAL);
            waktu1.setTextSize(13f);
            // The time is fixed text, because the server's time for the new comment is not
            // fetched.
            waktu1.setText("0 Detik Yang Lalu");
            waktu1.setTextColor(getResources().getColor(R.color.abumuda));
            clayout1.addView(waktu1);


            TextView isi1 = new TextView(DetailBeritaSlide.this);
            isi1.setLayoutParams(isi.getLayoutParams());
            isi1.setPadding(40, 0, 0, 0);
            AppHelper.copyTextStyle(isi,isi1,Typeface.NORMAL,13.0f);
            // Reads the input box directly, so the text shown is whatever the box holds when this
            // runs.
            isi1.setText(commentInput.getText().toString());
            isi1.setTextColor(getResources().getColor(R.color.hitam));
            clayout1.addView(isi1);


            ImageView garis1 = new ImageView(DetailBeritaSlide.this);
            garis1.setLayoutParams(garis.getLayoutParams());
            garis1.setImageResource(R.drawable.garis);
            garis1.setPadding(dividerPadding, 0, 40, 0);
            clayout3.addView(garis1);
    }
    /**
     * Fetches the article's comments. An "Ok" status copies each one into the static lists before
     * createlistkomen draws them, and an "Error" status shows the message in a toast.
     */
    @SuppressLint("StaticFieldLeak")
    public class lihatkomen extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DetailBeritaSlide.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        /**
         * The list key is the encrypted page value rather than the member key, so comments load
         * for readers without login too.
         */
        public String fetchComments() {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            NameValuePair rp = new BasicNameValuePair("data", encryptedArticleId);
            NameValuePair rp1 = new BasicNameValuePair("key",encryptedListKey);
            params.add(rp1);
            JSONObject json = null;
            JSONParser jParser = AppHelper.addParamAndCreateParser(params,rp);
            try {
                json = jParser.makeHttpRequest(commentListUrl,"POST",params);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // status and message are activity fields shared by every task, and each onPostExecute
            // reads whatever was written last. A missing key or no response sets status to "Error"
            // with the connection message.
            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");
                // data is read only with an "Ok" status, the only case in which onPostExecute uses
                // it.
                if (status.equals("Ok")) {
                    commentsArray = json.getJSONArray("data");
                }

            } catch (Exception e) {
                status = "Error";
            }


            return null;
        }

        @Override
        public String doInBackground(String... args) {
            return fetchComments();
        }
        @Override
        public void onPostExecute(String file_url) {

            if (isDestroyed()) { return; }
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            if (status.equals("Ok")) {
                try {
                    // All four reads come before the four adds, so a comment with a missing key
                    // adds nothing and the lists stay the same length. The catch ends the loop
                    // there: later comments are dropped, and those already read are still drawn.
                    for (int i =0;i<commentsArray.length();i++)
                    {
                        JSONObject getobj=commentsArray.getJSONObject(i);
                        commentId = getobj.getString("id");
                        commenterName = getobj.getString("nama");
                        commentTime = getobj.getString("waktu");
                        commentText = getobj.getString("komen");
                        listidcom.add(commentId);
                        listnamacom.add(commenterName);
                        listwaktucom.add(commentTime);
                        listcomcom.add(commentText);
                    }

                }catch (Exception e)
                {

                }

                // Runs even when the loop stopped early, drawing whatever the lists hold.
                createlistkomen();

            }
            else if (status.equals("Error")) {
                Toast.makeText(DetailBeritaSlide.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Sends the encrypted comment with the member key. On "Ok" it raises the hidden comment count,
     * shows the comment locally and empties the input, in that order.
     */
    @SuppressLint("StaticFieldLeak")
    public class kirimkomen extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DetailBeritaSlide.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);

        }


        /**
         * The key is the authKey built in onCreate from the member id and session read there.
         */
        public String sendComment() {
            ArrayList<NameValuePair> rparams = new ArrayList<NameValuePair>();
            NameValuePair rp = new BasicNameValuePair("data", encryptedComment);
            NameValuePair rp1 = new BasicNameValuePair("key",authKey);
            rparams.add(rp1);
            JSONObject json = null;



            JSONParser jParser = AppHelper.addParamAndCreateParser(rparams,rp);
            try {
                json = jParser.makeHttpRequest(sendCommentUrl,"POST",rparams);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");
            } catch (Exception e) {
                status = "Error";
            }

            return null;
        }

        @Override
        public String doInBackground(String... args) {
            return sendComment();
        }
        @Override
        public void onPostExecute(String file_url) {

            if (isDestroyed()) { return; }
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            if (status.equals("Ok")) {

                // Strips the " Komentar" suffix and parses the rest: "5 Komentar" gives 5, and the
                // text becomes "6 Komentar". The count text must keep that form or parseInt
                // throws.
                int sa = Integer.parseInt(commentCountText.getText().toString().replaceAll(" Komentar",""));
                Log.e("asaas",String.valueOf(sa));
                commentCountText.setText(String.valueOf(sa+1)+" Komentar");
                // Must come before the input is cleared, because it copies the text from the input
                // box.
                createlistsementara();


                commentInput.setText(null);

            } else if (status.equals("Error")) {
                Toast.makeText(DetailBeritaSlide.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * super.onBackPressed finishes the activity, and the slide transition set afterwards applies
     * to that exit. The countdown is cancelled so its onFinish cannot start getdata4 on a closing
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Stops the countdown and clears the field so no onFinish can start getdata4 once the activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);
        pointNotifLayout.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Leaving the screen, even briefly, ends the reward countdown: the field is cleared and the
     * bullet and notice are hidden. Nothing restarts it on return, since only onCreate starts
     * getdata3.
     */
    @Override
    public void onPause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);
        pointNotifLayout.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Same reset as onPause. On first launch it runs before getdata3's reply can be delivered, so
     * it never cancels a countdown that reply starts.
     */
    @Override
    public void onStart() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);
        pointNotifLayout.setVisibility(View.GONE);
        super.onStart();
    }
}
