/*
 * Shows one news article whose fields arrive as intent extras: title, source, date, HTML body,
 * image, formatted view count and tag buttons, plus a bottom sheet holding its comments. onCreate
 * records the view on the server. Logged-in members go through getdata3, which sends a
 * session-based key and the encrypted "berita###id" pair; guests go through getdata2. When
 * getdata3 reports "views" equal to "0", an 11-second countdown starts, and when it finishes
 * getdata4 requests points. An emulator, root or installer check can cancel that countdown and
 * close the screen behind a dialog. All tasks write into the shared fields status and message,
 * which each onPostExecute reads, so a task's values last only until the next task overwrites
 * them.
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

public class DetailBerita extends AppCompatActivity{

 public String page,pageKey,plainPageKey,encodedPage;
 public static ArrayList<String> listid;
 public static ArrayList<String> listtglpost;
 public static ArrayList<String> listkategori;
 public static ArrayList<String> listjudul;
 public static ArrayList<String> listgambar;
 public static ArrayList<String> listdetail;
 public static ArrayList<String> listview;
 public static ArrayList<String> listcomment;
 public static ArrayList<String> listmember;
 public static ArrayList<String> listtag;
 public static ArrayList<String> listtglpublish;
 /**
  * Comment columns filled side by side by lihatkomen, so index i in each of these four lists
  * belongs to the same comment. They are static and shared by every instance of this screen, and
  * the comment button replaces all four with fresh lists before each load.
  */
 public static ArrayList<String> listidcom;
 public static ArrayList<String> listnamacom;
 public static ArrayList<String> listwaktucom;
 public static ArrayList<String> listcomcom;
 /**
  * Article fields copied from the intent extras in onCreate. viewText must parse as an int, and
  * tags must be non-null for the tag split.
  */
 public String newsId,postDate,title,detail,viewText,commentTotal,tags,image,summary,link;
 public TextView titleView,commentCountText,sourceView,dateView,viewsText;
 public HtmlTextView bodyView;
 public UnifiedNativeAd nativeAd;
 public LinearLayout commentLayout;
 public BottomSheetBehavior bottomSheet;
 public ImageButton backButton,commentButton;
 public Button saveButton;
 public EditText commentInput;
 public TextView countdownView,pointsText;
 public RelativeLayout contentLayout,pointNotif,bulletLayout;
 public MCrypt crypter;
 /**
  * Plain and MCrypt-encrypted payloads and endpoint URLs for the point request, plus the user name
  * and initials used by the comment cards.
  */
 public String encodedPointData = null, plainPointData,addPointUrl,userName,initial;
 /**
  * encodedNewsId carries the bare news id for lihatkomen. encodedCommentData holds "id###text" for
  * kirimkomen, and encodedViewData holds "berita###id" for getdata3.
  */
 public String encodedNewsId = null, encodedCommentData = null, encodedViewData = null, plainViewData,addViewUrl;
 public String encodedViewFreeData = null, plainViewFreeData,viewFreeUrl;
 public String memberId;
 /**
  * sessionKey is rebuilt in onCreate from the page key, member id and session. getdata3, getdata4
  * and kirimkomen all send it as "key".
  */
 public String session,sessionKey;
 /**
  * The point countdown, or null when none is running. It is cancelled and cleared by onPause,
  * onStart, onDestroy, back press, the source link and every getdata3 result, so only one timer is
  * tracked at a time.
  */
 public CountDownTimer countDownTimer;
 public Animation animShow, animHide;
 public String commentsUrl,plainCommentData,sendCommentUrl;
 /**
  * Result fields shared by all tasks: doInBackground writes them and onPostExecute reads them on
  * the main thread. points and viewCount are set only by getdata3.
  */
 public String message,status,points,viewCount,contentType;
 public JSONArray commentsArray;
 public String commentId, commentName, commentTime, commentText;
 public int dividerPadding;
 public int avatarWidth,avatarHeight;
 /**
  * screenSizeClass is 1, 2 or 3 from onCreate. The two card builders use it to pick fontSize,
  * avatar size and divider padding.
  */
 public int screenSizeClass,fontSize;

 @Override
 @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled", "MissingPermission"})
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_detail_berita);
  // finish() does not return from onCreate. The rest of the setup below, including the network
  // task, still runs; its result is dropped once the screen is destroyed.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
   finish(); //close this screen in multi window mode
  }
  // Sorts the screen into three size classes by raw pixels. For example, 720x1280 passes h<=1400
  // and w<=720 and gives 1. 1080x2160 passes h<=2200 and w<=1080 and gives 2. 1440x2960 gives 3. A
  // 720-wide screen 1600 pixels tall also lands in class 2.
  DisplayMetrics metrics = new DisplayMetrics();
  getWindowManager().getDefaultDisplay().getMetrics(metrics); // Ambil resolusi HP
  int h = metrics.heightPixels; //ambil tinggi
  int w = metrics.widthPixels; // ambil lebar
  if (h <= 1400 && w <= 720) { // layar kecil
   screenSizeClass = 1;
  } else if (h <= 2200 && w <= 1080) { // layar sedang
   screenSizeClass = 2;
  } else { // layar besar
   screenSizeClass = 3;
  }
  if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
   Window window=this.getWindow();
   window.setStatusBarColor(getResources().getColor(R.color.biru));
  }
  // All view setup and every network request sits inside this check. Without extras only the bare
  // layout is shown and none of the fields above are filled.
  Bundle bundle=getIntent().getExtras();
  if (bundle!=null){
   newsId= bundle.getString("id");
   postDate = bundle.getString("tglpost");
   String category = bundle.getString("kategori");
   title = bundle.getString("judul");
   detail = bundle.getString("detail");
   viewText = bundle.getString("view");
   commentTotal = bundle.getString("comment");
   tags = bundle.getString("tag");
   String publishDate = bundle.getString("tglpublish");
   image= bundle.getString("gambar");
   summary= bundle.getString("sum");
   link= bundle.getString("link");
   titleView=(TextView)findViewById(R.id.jud);
   sourceView=(TextView)findViewById(R.id.sum);
   dateView=(TextView)findViewById(R.id.tgl);
   bodyView=(HtmlTextView) findViewById(R.id.text);
   bulletLayout = findViewById(R.id.bulet);
   bulletLayout.setVisibility(View.GONE);
   viewsText =(TextView)findViewById(R.id.textview);
   commentCountText =(TextView)findViewById(R.id.textkomentar);
   bodyView.setLinksClickable(false);
   // The handler body is empty, so an anchor tap routed here has no effect.
   bodyView.setOnClickATagListener(new OnClickATagListener() {
    @Override
    public void onClick(View widget, @Nullable String href) {
    }
   });
   DecimalFormat formatter = new DecimalFormat("#,###,###");
   // Groups digits in threes, so "1234567" shows as "1,234,567". A viewText that is null or not an
   // integer makes parseInt throw here.
   String yourFormattedString = formatter.format(Integer.parseInt(viewText));
   viewsText.setText(yourFormattedString);
   commentCountText.setText(commentTotal +" Komentar");
   // The text stays hidden but still holds the count. kirimkomen parses it back and increments it
   // after each sent comment.
   commentCountText.setVisibility(View.GONE);
   sourceView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Leaving for the web page stops any running point countdown, so the page does not count
        // toward points.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
     Intent i = new Intent(DetailBerita.this, openweb.class);
     i.putExtra("weblink",link);
     i.putExtra("head",summary);
     startActivity(i);
     overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
   });
   // Members record the view through getdata3, which can start the point countdown. Guests use
   // getdata2, which only records the view.
   if (SharedPrefUtils.getBooleanPreference(DetailBerita.this, "IS_LOGIN", false)) {
    pageKey = BuildConfig.page;
    addViewUrl = BuildConfig.api_url_apps + BuildConfig.tambah_view;
    crypter = new MCrypt();
    memberId = SharedPrefUtils.getStringPreference(DetailBerita.this,"IDMEMBER");
    session = SharedPrefUtils.getStringPreference(DetailBerita.this,"SESSION");
    // Passes the page key and member id, each followed by "###", together with the session to
    // AppHelper.appendAndBuild. The result is sent as "key" by getdata3, getdata4 and kirimkomen.
    sessionKey = AppHelper.appendAndBuild(new StringBuilder().append(pageKey).append("###").append(memberId).append("###"),session);
    contentType = "berita";
    // Payload is the content type and id joined by "###". For example, id "42" gives
    // "berita###42", which is then MCrypt-encrypted.
    plainViewData = contentType+ "###" +newsId;
    encodedViewData = MCrypt.encrypt(plainViewData);
    new getdata3().execute();
   } else {
    // Guests have no session, so the key sent is the encrypted page constant itself.
    page = BuildConfig.page;
    encodedPage = MCrypt.encrypt(page);
    crypter = new MCrypt();
    viewFreeUrl = BuildConfig.api_url_apps + BuildConfig.view_free;
    contentType = "berita";
    plainViewFreeData = contentType+ "###" +newsId;
    encodedViewFreeData = MCrypt.encrypt(plainViewFreeData);
    new getdata2().execute();
   }
   // These lines run for both members and guests, so sessionKey and the point payload are rebuilt
   // whatever the login state. The point payload uses the same "berita###id" form as the view
   // payload.
   pageKey = BuildConfig.page;
   addPointUrl = BuildConfig.api_url_apps + BuildConfig.tambah_poin;
   crypter = new MCrypt();
   memberId = SharedPrefUtils.getStringPreference(DetailBerita.this,"IDMEMBER");
   session = SharedPrefUtils.getStringPreference(DetailBerita.this,"SESSION");
   sessionKey = AppHelper.appendAndBuild(new StringBuilder().append(pageKey).append("###").append(memberId).append("###"),session);
   contentType = "berita";
   plainPointData = contentType+ "###" +newsId;
   encodedPointData = MCrypt.encrypt(plainPointData);
   commentLayout=(LinearLayout)findViewById(R.id.layoutisi);
   bottomSheet=BottomSheetBehavior.from(findViewById(R.id.botom_sheet));
   // The comment sheet starts hidden. It appears only after the comment button starts a load.
   bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
   commentButton = findViewById(R.id.coment);
   commentButton.setVisibility(View.VISIBLE);
   commentButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     // Clears layoutisi, where createlistsementara appends locally sent comments. Loaded comments
     // go to layoutisi1 instead, so reopening the sheet drops the local cards and shows only the
     // server list.
     commentLayout.removeAllViewsInLayout();
     commentLayout.setVisibility(View.GONE);
     commentsUrl = BuildConfig.api_url_apps + BuildConfig.url_lihatkomen;
     // lihatkomen sends the encrypted page constant as key and the encrypted bare news id as data,
     // not the "berita###id" form used elsewhere.
     plainPageKey =  MCrypt.encrypt(BuildConfig.page);
     encodedNewsId = MCrypt.encrypt(newsId);
     // New lists on each press keep repeated opens from doubling entries, since lihatkomen only
     // appends.
     listidcom = new ArrayList<String>();
     listnamacom =  new ArrayList<String>();
     listwaktucom = new ArrayList<String>();
     listcomcom =  new ArrayList<String>();
     new lihatkomen().execute();
     // The sheet opens at once; the list is filled when lihatkomen finishes.
     bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
   });
   commentButton.setOnTouchListener(new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
     switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
       ImageButton v1 = (ImageButton) v;
       // Tints the button while pressed and clears the tint on release or cancel. Returning false
       // lets the click listener still receive the tap.
       v1.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
       v1.invalidate();
       break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
       ImageButton v2 = (ImageButton) v;
       v2.getBackground().clearColorFilter();
       v2.invalidate();
       break;
     }
     return false;
    }
   });
   saveButton = findViewById(R.id.butSimpan);
   commentInput = findViewById(R.id.edtkomen);
   saveButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     // The local comment area is shown before the login check, so it becomes visible even when the
     // send is refused.
     commentLayout.setVisibility(View.VISIBLE);
     if (SharedPrefUtils.getBooleanPreference(DetailBerita.this, "IS_LOGIN", false)) {
      if (AppHelper.isEmpty(commentInput)) {
       Toast.makeText(getBaseContext(), "Anda Belum Memasukkan Komentar", Toast.LENGTH_SHORT).show();
      } else {
       sendCommentUrl = BuildConfig.api_url_apps + BuildConfig.url_kirimkoment;
       // Comment payload is the news id and raw input joined by "###". For example, "42###Bagus"
       // is encrypted before sending.
       plainCommentData = newsId + "###" + commentInput.getText().toString();
       encodedCommentData = MCrypt.encrypt(plainCommentData);
       new kirimkomen().execute();
      }
     } else {
      Toast.makeText(getBaseContext(), "Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", Toast.LENGTH_SHORT).show();
     }
    }
   });
   saveButton.setOnTouchListener(new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
     switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
       Button v1 = (Button) v;
       v1.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
       v1.invalidate();
       break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
       Button v2 = (Button) v;
       v2.getBackground().clearColorFilter();
       v2.invalidate();
       break;
     }
     return false;
   }
   });
   countdownView = findViewById(R.id.angkacount);
   pointNotif = findViewById(R.id.notifpoint);
   pointNotif.setVisibility(View.GONE);
   titleView.setText(title);
   // Shown as "Sumber : " followed by summary. Tapping this view opens link in the web screen.
   sourceView.setText(AppHelper.newBuilder("Sumber : ") .append(summary).toString());
   dateView.setText(postDate);
   pointsText = findViewById(R.id.tulisanpoin);
   bodyView.setHtml(detail);
   contentLayout = findViewById(R.id.relatif);
   ImageView imageView=(ImageView)findViewById(R.id.ft);
   // The image name from the extras is appended to the base image URL and path from BuildConfig.
   String imageUrl = BuildConfig.api_url+BuildConfig.get_imagenew + image;
   // Skips the image load when finish() already ran above, such as in multi-window mode. The
   // memory cache is skipped, but the disk cache keeps all versions, and noimage shows while
   // loading or on failure.
   if(!this.isFinishing()){
   Glide.with(getBaseContext())
           .load(imageUrl).error(R.drawable.noimage)
           .placeholder(R.drawable.noimage)
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .fitCenter()
          .into(imageView);
   }
   LinearLayout lBtn=(LinearLayout)findViewById(R.id.layouttag);
   lBtn.removeAllViewsInLayout();
   LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
           LinearLayout.LayoutParams.WRAP_CONTENT,
           LinearLayout.LayoutParams.WRAP_CONTENT);
   param.setMargins(0, 0, 20, 0);
   Log.e("TAG",tags);
   // One button per comma-separated tag, with no trimming. For example, "a, b" gives "a" and " b",
   // and an empty string still gives one empty button. The buttons have no click listener.
   String[] tagsList = tags.split(",");
   for(int i=0; i<tagsList.length;i++)
   {
    Button btn =new Button(getBaseContext());
    btn.setText(tagsList[i]);
    btn.setTextSize(10f);
    btn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    btn.setBackgroundResource(R.drawable.form_border_tag);
    btn.setPadding(15,2,15,2);
    btn.setGravity(Gravity.CENTER);
    btn.setTextColor(getResources().getColor(R.color.abutag));
    lBtn.addView(btn,param);
   }
   backButton = findViewById(R.id.bckdetail);
   backButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     onBackPressed();
    }
   });
   backButton.setOnTouchListener(new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
     switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
       ImageButton v1 = (ImageButton) v;
       v1.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
       v1.invalidate();
       break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
       ImageButton v2 = (ImageButton) v;
       v2.getBackground().clearColorFilter();
       v2.invalidate();
       break;
     }
     return false;
    }
   });
   // animShow plays when the points badge appears at countdown end. animHide plays when getdata4's
   // display timer ends.
   animShow = AnimationUtils.loadAnimation(this, R.anim.show);
   animHide = AnimationUtils.loadAnimation(this, R.anim.hide);
  }
 }

 /**
  * Hides the soft keyboard from whichever view currently has focus; does nothing when no view has
  * focus.
  */
 private void hide() {
  // Check if no view has focus:
  InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
  View currentFocusedView = DetailBerita.this.getCurrentFocus();
  if (currentFocusedView != null) {
   inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }
 }

 /**
  * Cancels the countdown so no point request fires after leaving, then sets the reverse slide
  * animation and closes the screen.
  */
 @Override
 public void onBackPressed() {
  if (countDownTimer!=null) {
   countDownTimer.cancel();
  }

   overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
   finish();
 }

 /**
  * Binds the asset views by id through AppHelper, then handles each optional asset (body, call to
  * action, icon, price, store, rating and advertiser). An asset the ad lacks is hidden; otherwise
  * it is shown with its value. The icon uses GONE while the rest use INVISIBLE, keeping their
  * layout space. setNativeAd is called only after every view is filled, and a video callback is
  * attached only when the ad has video content.
  */
 private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
  AppHelper.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline,R.id.ad_body, R.id.ad_call_to_action);
  AppHelper.bindExtraViews(adView,R.id.ad_app_icon, R.id.ad_price,R.id.ad_stars, R.id.ad_store);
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
   AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(),adView,View.VISIBLE);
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
   AppHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(),adView,View.VISIBLE);
  }
  if (nativeAd.getAdvertiser() == null) {
   adView.getAdvertiserView().setVisibility(View.INVISIBLE);
  } else {
   AppHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(),adView,View.VISIBLE);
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
  * Records a guest view. It posts the encrypted page key and encrypted "berita###id" to
  * viewFreeUrl behind a non-cancelable loader. Afterwards it only shows a toast when status is
  * "Error"; it starts no countdown and awards no points.
  */
 @SuppressLint("StaticFieldLeak")
 public class getdata2 extends AsyncTask<String, Void, String> {
  public ProgressDialog progressDialog;
  @Override
  public String doInBackground(String... arg0) {
   ArrayList<NameValuePair> params = new ArrayList<>();
   params.add(new BasicNameValuePair("key", encodedPage));
   JSONParser jsonParser1 = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encodedViewFreeData));
   JSONObject json1 = null;
   try {
    json1 = jsonParser1.makeHttpRequest(viewFreeUrl,"POST", params);
   } catch (JSONException e) {
    e.printStackTrace();
   }
   // If makeHttpRequest threw, json1 is still null, so getString throws here. That lands in the
   // catch, as does a missing key, and sets the Error pair.
   try {
    status = json1.getString("status");
    message = json1.getString("message");
   } catch (Exception e){
    status = "Error";
    message = "Koneksi ke server gagal !";
   }
   return null;
  }

  @Override
  public void onPostExecute(String result) {
   // A screen closed or recreated meanwhile has no window left for its dialog.
   if (isDestroyed()) { return; }
   // The loader is dismissed first so any toast or dialog that follows is not hidden behind it.
   progressDialog.dismiss();
   super.onPostExecute(result);
   if (status.equals("Error")) {
    Toast.makeText(DetailBerita.this, message, Toast.LENGTH_LONG).show();
   }
  }
  @Override
  public void onPreExecute() {
   super.onPreExecute();
   progressDialog = new ProgressDialog(DetailBerita.this);
   progressDialog.setCancelable(false);
   progressDialog.show();
   progressDialog.getWindow().setGravity(Gravity.CENTER);
   AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
   progressDialog.setContentView(R.layout.layout_loader);
  }
 }

 /**
  * Records a member's view with sessionKey and reads "status", "message", "poins" and "views".
  * onPostExecute uses them to choose between the point countdown, a do-nothing timer, a
  * session-expired logout dialog or a plain error dialog.
  */
 @SuppressLint("StaticFieldLeak")
 public class getdata3 extends AsyncTask<String, Void, String> {
  public ProgressDialog progressDialog;
  @Override
  public String doInBackground(String... arg0) {
   ArrayList<NameValuePair> params = new ArrayList<>();
   params.add(new BasicNameValuePair("key", sessionKey));
   JSONParser jsonParser1 = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encodedViewData));
   JSONObject json1 = null;
   try {
    json1 = jsonParser1.makeHttpRequest(addViewUrl,"POST", params);
   } catch (JSONException e) {
    e.printStackTrace();
   }
   try {
    status = json1.getString("status");
    message = json1.getString("message");
    // points is shown in the badge when the countdown ends. viewCount decides whether a countdown
    // runs at all.
    points = json1.getString("poins");
    viewCount = json1.getString("views");
   } catch (Exception e){
    status = "Error";
    message = "Koneksi ke server gagal !";
    points = "0";
    viewCount = "";
   }
   return null;
  }

  @Override
  public void onPostExecute(String result) {
   if (isDestroyed()) { return; }
   progressDialog.dismiss();
   super.onPostExecute(result);
   // Any earlier timer is dropped before a new one may start, keeping at most one tracked
   // countdown.
   if (countDownTimer != null) {
    countDownTimer.cancel();
   }
   countDownTimer = null;
   if (status.equals("Ok")) {
    // Only a "views" value of exactly "0" starts the 11-second countdown. Any other value,
    // including "" from a failed parse, goes to the short empty timer below.
    if (viewCount.equals("0")) {
     bulletLayout.setVisibility(View.VISIBLE);
     // Ticks about once per second for 11 s. The shown number is millis/1000 truncated, so 9400 ms
     // displays "9".
     countDownTimer = new CountDownTimer(11000, 1000) {
      public void onTick(long millisUntilFinished) {
       String remainingSec = String.valueOf(millisUntilFinished / 1000);
       countdownView.setText(remainingSec);
       pointNotif.setVisibility(View.GONE);
      }

      @RequiresApi(api = Build.VERSION_CODES.KITKAT)
      public void onFinish() {
       countdownView.setText("0");
       // Badge text is "+" followed by points and " poin". For example, "5" gives "+5 poin".
       pointsText.setText(AppHelper.newBuilder("+").append(points).append(" poin") .toString());
       pointNotif.setVisibility(View.VISIBLE);
       pointNotif.startAnimation(animShow);
       // The point request fires only when the timer completes. Any cancel before then, from
       // pause, back, the source link or a failed check, means no getdata4 call.
       new getdata4().execute();
      }
     };
     // The timer is already running when the checks below execute. A failed check cancels it and
     // hides the bullet and badge before showing its dialog.
     countDownTimer.start();
     // The emulator dialog cannot be dismissed except with OK, which closes the screen.
     if (EmulatorDetector.isEmulator(DetailBerita.this)) {
      if (countDownTimer != null) {
       countDownTimer.cancel();
      }
      countDownTimer = null;
      bulletLayout.setVisibility(View.GONE);
      pointNotif.setVisibility(View.GONE);
      AlertDialog.Builder builder = new AlertDialog.Builder(DetailBerita.this);
      builder.setIcon(R.mipmap.ic_launcher_round);
      builder.setTitle("Error Aplikasi");
      builder.setCancelable(false);
      builder.setMessage("Maaf ya...kamu tidak diijinkan menjalankan aplikasi di emulator !");
      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int which) {
        finish();
       }
      });
      builder.show();
     } else if (new RootBeer(DetailBerita.this).isRooted()) {
      if (countDownTimer != null) {
       countDownTimer.cancel();
      }
      countDownTimer = null;
      bulletLayout.setVisibility(View.GONE);
      pointNotif.setVisibility(View.GONE);
      AlertDialog.Builder builder = new AlertDialog.Builder(DetailBerita.this);
      builder.setIcon(R.mipmap.ic_launcher_round);
      builder.setTitle("Error Aplikasi");
      builder.setCancelable(false);
      builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int which) {
        finish();
       }
      });
      builder.show();
     } else {
      // Runs only on a non-emulator, non-rooted device and only allows an install from Google
      // Play. The result arrives later through the callback. allow() does nothing, so the
      // countdown keeps running; doNotAllow and onError both cancel it and show a closing dialog.
      PiracyChecker checker = new PiracyChecker(DetailBerita.this);
      boolean showDebugLogs = true;
      checker.enableInstallerId(InstallerID.GOOGLE_PLAY);
      AppHelper.withDebug(checker, showDebugLogs).callback((PiracyCheckerCallback)(new PiracyCheckerCallback() {
       public void allow() {
       }

       public void doNotAllow(@NonNull PiracyCheckerError error, @Nullable PirateApp pirateApp) {
        if (countDownTimer != null) {
         countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);
        pointNotif.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailBerita.this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Error Aplikasi");
        builder.setCancelable(false);
        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
          finish();
         }
        });
        builder.show();
       }

       public void onError(@NonNull PiracyCheckerError error) {
        if (countDownTimer != null) {
         countDownTimer.cancel();
        }
        countDownTimer = null;
        bulletLayout.setVisibility(View.GONE);
        pointNotif.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailBerita.this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Error Aplikasi");
        builder.setCancelable(false);
        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
          finish();
         }
        });
        builder.show();
       }
      }
      )).start();
    }
    } else {
     // With a view count other than "0", a 100 ms timer with empty callbacks is stored instead, so
     // the field is non-null but nothing visible happens.
     countDownTimer = new CountDownTimer(100, 1000) {
      public void onTick(long millisUntilFinished) {

      }

      @RequiresApi(api = Build.VERSION_CODES.KITKAT)
      public void onFinish() {

      }
     };
     countDownTimer.start();
    }
   } else {
    // This exact message is treated as an expired session. Pressing OK logs the member out through
    // SharedPrefUtils; any other message is shown as is.
    if (message.equals("Error! 02a")) {
     AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
             DetailBerita.this);
     alertDialogBuilder.setIcon(R.mipmap.ic_launcher_round);
     alertDialogBuilder.setCancelable(false);
     alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
     alertDialogBuilder.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
     alertDialogBuilder.setPositiveButton("OK",
             new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
               SharedPrefUtils.LogOut(DetailBerita.this);
               dialog.cancel();
              }
             });

     alertDialogBuilder.show();
    } else {
     AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
             DetailBerita.this);
     alertDialogBuilder.setIcon(R.mipmap.ic_launcher_round);
     alertDialogBuilder.setCancelable(false);
     alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
     alertDialogBuilder.setMessage(message);
     alertDialogBuilder.setPositiveButton("OK",
             new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
              }
             });

     alertDialogBuilder.show();
    }
   }
  }
  @Override
  public void onPreExecute() {
   super.onPreExecute();
   progressDialog = new ProgressDialog(DetailBerita.this);
   progressDialog.setCancelable(false);
   progressDialog.show();
   progressDialog.getWindow().setGravity(Gravity.CENTER);
   AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
   progressDialog.setContentView(R.layout.layout_loader);
   // Defaults are set before the request, so these values stand if doInBackground never assigns
   // them.
   status = "Error";
   message = "Koneksi ke server gagal !";
   points = "0";
   viewCount = "";
  }
 }

 @SuppressLint("StaticFieldLeak")
 public class getdata4 extends AsyncTask<String, Void, String> {
  public ProgressDialog progressDialog;
  @Override
  public String doInBackground(String... arg0) {
   ArrayList<NameValuePair> params = new ArrayList<>();
   params.add(new BasicNameValuePair("key", sessionKey));
   JSONParser jsonParser1 = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encodedPointData));
   JSONObject json1 = null;
   try {
    json1 = jsonParser1.makeHttpRequest(addPointUrl,"POST", params);
   } catch (JSONException e) {
    e.printStackTrace();
   }
   try {
    status = json1.getString("status");
    message = json1.getString("message");
   } catch (Exception e){
    status = "Error";
    message = "Koneksi ke server gagal !";
   }
   return null;
  }
  @Override
  public void onPostExecute(String result) {
   if (isDestroyed()) { return; }
   progressDialog.dismiss();
   super.onPostExecute(result);
   // The countdown that triggered this request has already finished by now, so the cancel only
   // affects a timer stored since then.
   if (countDownTimer != null) {
    countDownTimer.cancel();
   }
   if (status.equals("Ok")) {
    // This display timer is not kept in countDownTimer, so lifecycle methods and back press do not
    // cancel it.
    new CountDownTimer(3000, 1000) {
     public void onTick(long millisUntilFinished) {
      pointNotif.setVisibility(View.VISIBLE);
     }

     public void onFinish() {
      bulletLayout.setVisibility(View.GONE);
      pointNotif.setVisibility(View.GONE);
      pointNotif.startAnimation(animHide);
     }

    }.start();
   } else {
    // A status other than "Ok" or "Error" shows nothing.
    if (status.equals("Error")) {
     Toast.makeText(DetailBerita.this,message,Toast.LENGTH_LONG).show();
    }

   }
  }
  @Override
  public void onPreExecute() {
   super.onPreExecute();
   progressDialog = new ProgressDialog(DetailBerita.this);
   progressDialog.setCancelable(false);
   progressDialog.show();
   progressDialog.getWindow().setGravity(Gravity.CENTER);
   AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
   progressDialog.setContentView(R.layout.layout_loader);
  }
 }

 @SuppressLint("StaticFieldLeak")
 public class lihatkomen extends AsyncTask<String, Void, String> {
  public ProgressDialog progressDialog;
  @Override
  public String doInBackground(String... arg0) {
   ArrayList<NameValuePair> params = new ArrayList<>();
   params.add(new BasicNameValuePair("key", plainPageKey));
   JSONParser jsonParser1 = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encodedNewsId));
   JSONObject json1 = null;
   try {
    json1 = jsonParser1.makeHttpRequest(commentsUrl,"POST", params);
   } catch (JSONException e) {
    e.printStackTrace();
   }
   try {
    status = json1.getString("status");
    message = json1.getString("message");
    if (status.equals("Ok")) {
     // The "data" array is read only for "Ok". On any other status commentsArray keeps whatever it
     // held before.
     commentsArray = json1.getJSONArray("data");
    }
   } catch (Exception e){
    // Only status is reset here. message keeps what this response set or the last task left, and
    // that value is what the toast shows.
    status = "Error";
   }
   return null;
  }
  @Override
  public void onPostExecute(String result) {
   if (isDestroyed()) { return; }
   progressDialog.dismiss();
   super.onPostExecute(result);
   if (status.equals("Ok")) {
    try {
     // All four getString calls come before any add, so an object missing a key stops the loop
     // before the lists go out of step. The swallowed exception still lets the comments read so
     // far be drawn.
     for(int i=0;i<commentsArray.length();i++) {
      JSONObject obj = commentsArray.getJSONObject(i);
      commentId = obj.getString("id");
      commentName = obj.getString("nama");
      commentTime = obj.getString("waktu");
      commentText = obj.getString("komen");
      listidcom.add(commentId);
      listnamacom.add(commentName);
      listwaktucom.add(commentTime);
      listcomcom.add(commentText);
     }
    } catch (Exception ignored) {}
    createlistkomen();
   } else {
    if (status.equals("Error")) {
     Toast.makeText(DetailBerita.this,message,Toast.LENGTH_LONG).show();
    }
   }
  }
  @Override
  public void onPreExecute() {
   super.onPreExecute();
   progressDialog = new ProgressDialog(DetailBerita.this);
   progressDialog.setCancelable(false);
   progressDialog.show();
   progressDialog.getWindow().setGravity(Gravity.CENTER);
   AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
   progressDialog.setContentView(R.layout.layout_loader);
  }

 }

 @SuppressLint("StaticFieldLeak")
 public class kirimkomen extends AsyncTask<String, Void, String> {
  public ProgressDialog progressDialog;
  @Override
  public String doInBackground(String... arg0) {
   ArrayList<NameValuePair> params = new ArrayList<>();
   params.add(new BasicNameValuePair("key", sessionKey));
   JSONParser jsonParser1 = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encodedCommentData));
   JSONObject json1 = null;
   try {
    json1 = jsonParser1.makeHttpRequest(sendCommentUrl,"POST", params);
   } catch (JSONException e) {
    e.printStackTrace();
   }
   try {
    status = json1.getString("status");
    message = json1.getString("message");

   } catch (Exception e){
    status = "Error";
   }
   return null;
  }
  @Override
  public void onPostExecute(String result) {
   if (isDestroyed()) { return; }
   progressDialog.dismiss();
   super.onPostExecute(result);
   if (status.equals("Ok")) {
    // Strips the suffix and adds one. For example, "12 Komentar" becomes "12" and then "13
    // Komentar".
    String komencount = commentCountText.getText().toString().replaceAll(" Komentar","");
    int total = Integer.parseInt(komencount) + 1;
    commentCountText.setText(total +" Komentar");
    commentCountText.setVisibility(View.GONE);
    // createlistsementara reads commentInput for the card text, so it must run before the input is
    // cleared on the next line.
    createlistsementara();
    commentInput.setText(null);
   } else {
    if (status.equals("Error")) {
     Toast.makeText(DetailBerita.this,message,Toast.LENGTH_LONG).show();
    }
   }
  }
  @Override
  public void onPreExecute() {
   super.onPreExecute();
   progressDialog = new ProgressDialog(DetailBerita.this);
   progressDialog.setCancelable(false);
   progressDialog.show();
   progressDialog.getWindow().setGravity(Gravity.CENTER);
   AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
   progressDialog.setContentView(R.layout.layout_loader);
  }

 }

 /**
  * Clears layoutisi1 and draws one card per loaded comment, reading the four static lists at the
  * same index. Each card has a round initials avatar colored by ColorGenerator.getColor on the
  * name, so the same name always gets the same color. Next to the avatar come name, time and text
  * views styled from template views in the layout, and the card ends with a divider image. The
  * size class sets font size, avatar size and divider padding, e.g. class 2 gives 44, 320x150 and
  * 209.
  */
 @SuppressLint("ClickableViewAccessibility")
 public void createlistkomen() {
  LinearLayout lBtn=(LinearLayout)findViewById(R.id.layoutisi1);
  lBtn.removeAllViewsInLayout();
  if (screenSizeClass == 1) { // layar kecil
   fontSize = 34;
   avatarWidth = 240;
   avatarHeight = 110;
   dividerPadding = 159;
  } else if (screenSizeClass == 2) { // layar sedang
   fontSize = 44;
   avatarWidth = 320;
   avatarHeight = 150;
   dividerPadding = 209;
  } else { // layar besar
   fontSize = 70;
   avatarWidth = 400;
   avatarHeight = 200;
   dividerPadding = 259;
  }
  // listcomcom's size drives the loop; the other three lists are read at the same index and are
  // filled in step by lihatkomen.
  for (int i = 0; i < listcomcom.size(); i++) {
   LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
   param1.setMargins(40,20,20,40);
   LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams( avatarWidth, avatarHeight, 1);
   param2.setMargins(0, 0, 20, 0);
   LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
   param3.setMargins(0, 0, 0, 0);
   // These views from the layout are templates only: their layout params and text style are copied
   // onto each new view.
   LinearLayout linearcom = findViewById(R.id.linearLayoutSample1);
   ImageView imgkom = findViewById(R.id.ftkom1);
   TextView nama = findViewById(R.id.nama1);
   TextView waktu = findViewById(R.id.waktu1);
   TextView comment = findViewById(R.id.isi1);
   ImageView gariskom = findViewById(R.id.grs1);
   LinearLayout lhbr = new LinearLayout(DetailBerita.this);
   lhbr.setLayoutParams(param1);
   lhbr.setOrientation(LinearLayout.VERTICAL);
   lhbr.setBackgroundColor(getResources().getColor(R.color.putih));
   lBtn.addView(lhbr);
   LinearLayout lhbrv = new LinearLayout(DetailBerita.this);
   lhbrv.setLayoutParams(param3);
   lhbrv.setOrientation(LinearLayout.HORIZONTAL);
   lhbr.addView(lhbrv);
   String text = listnamacom.get(i);
   ImageView imgkomen = new ImageView(this);
   ColorGenerator generator = ColorGenerator.MATERIAL; // teks material color
   int color1 = generator.getRandomColor(); //ambil warna acak
   // Color is derived from the name text, so it stays the same across reloads.
   int color = generator.getColor(text); // group teks warna berdasarkan teks
   String word,firstWord,nextWord;
   // Initials come from the first letter of the first two space-separated words. For example,
   // "Budi Santoso" gives "BS" and "Budi" gives "B". Spaces around or between the words
   // don't count; an empty name makes substring(0, 1) throw.
   firstWord = text.trim().split(" +")[0]; //ambil kata pertama
   if(text.trim().split(" +").length > 1) { // cek jumlah spasi
    nextWord = text.trim().split(" +")[1];   // ambil kata kedua
    initial = nextWord.substring(0, 1); // iambil 1 huruf depan dari kata ke2
    word = AppHelper.newBuilder(firstWord.substring(0, 1) ).append(initial).toString(); // ambil 1 huruf depan dari kata ke1 dan gabung dengan kata ke2
    TextDrawable drawable = AppHelper.beginTextConfig(Color.WHITE) // text color
     .fontSize(fontSize) /* size */
     .toUpperCase() // huruf besar
     .bold() // tebal
     .endConfig()
     .buildRound(word, color); // buat hurup inisial (teks, warna group)
    imgkomen.setImageDrawable(drawable); // masukkan teks ke gambar
   }else{
    word = firstWord.substring(0, 1); //ambil 1 huruf depan dari kata pertama
    TextDrawable drawable = AppHelper.beginTextConfig(Color.WHITE) // text color
     .fontSize(fontSize) /* size */
     .toUpperCase() // huruf besar
     .bold() // tebal
     .endConfig()
     .buildRound(word, color); // buat hurup inisial (teks, warna group)
    imgkomen.setImageDrawable(drawable); // masukkan teks ke gambar
   }
   lhbrv.addView(imgkomen,param2);
   LinearLayout lhbrv1 = new LinearLayout(DetailBerita.this);
   lhbrv1.setLayoutParams(param3);
   lhbrv1.setOrientation(LinearLayout.VERTICAL);
   lhbrv.addView(lhbrv1);
   final TextView namanya = new TextView(DetailBerita.this);
   // Copies the template's layout params and style, then applies a fixed 40 px left padding and
   // its own color.
   namanya.setLayoutParams(nama.getLayoutParams());
   namanya.setPadding(40,0,0,0);
   AppHelper.copyTextStyle(nama,namanya,Typeface.BOLD,15);
   namanya.setText(listnamacom.get(i));
   namanya.setTextColor(getResources().getColor(R.color.hitam));
   lhbrv1.addView(namanya);
   final TextView waktukomen = new TextView(DetailBerita.this);
   waktukomen.setLayoutParams(waktu.getLayoutParams());
   waktukomen.setPadding(40,0,0,0);
   AppHelper.copyTextStyle(waktu,waktukomen,Typeface.NORMAL,13);
   waktukomen.setText(listwaktucom.get(i));
   waktukomen.setTextColor(getResources().getColor(R.color.abumuda));
   lhbrv1.addView(waktukomen);
   final TextView isi = new TextView(DetailBerita.this);
   isi.setLayoutParams(comment.getLayoutParams());
   isi.setPadding(40,0,0,0);
   AppHelper.copyTextStyle(comment,isi,Typeface.NORMAL,13);
   // Only "&amp;" is unescaped. Other HTML entities are shown as they arrive.
   isi.setText(listcomcom.get(i).replace("&amp;", "&"));
   isi.setTextColor(getResources().getColor(R.color.hitam));
   lhbrv1.addView(isi);
   ImageView imgGaris = new ImageView(DetailBerita.this);
   imgGaris.setLayoutParams(gariskom.getLayoutParams());
   imgGaris.setImageResource(R.drawable.garis);
   // Left padding follows the size class, indenting the divider past the avatar column: 159, 209
   // or 259 px.
   imgGaris.setPadding(dividerPadding,0,40,0);
   lhbr.addView(imgGaris);
  }
 }

 /**
  * Appends a single card to commentLayout for the comment just sent, without reloading from the
  * server. The name comes from the "NAMA" preference and the text from commentInput, with the
  * fixed time "0 Detik Yang Lalu". It uses the same avatar and layout scheme as createlistkomen
  * but different template view ids.
  */
 @SuppressLint("ClickableViewAccessibility")
 public void createlistsementara() {
  if (screenSizeClass == 1) { // layar kecil
   fontSize = 34;
   avatarWidth = 240;
   avatarHeight = 100;
   dividerPadding = 159;
  } else if (screenSizeClass == 2) { // layar sedang
   fontSize = 44;
   avatarWidth = 320;
   avatarHeight = 150;
   dividerPadding = 209;
  } else { // layar besar
   fontSize = 70;
   avatarWidth = 400;
   avatarHeight = 200;
   dividerPadding = 259;
  }
  LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
  param1.setMargins(40,20,20,40);
  LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams( avatarWidth, avatarHeight,1);
  param2.setMargins(0, 0, 20, 0);
  LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
  param3.setMargins(0, 0, 0, 0);
  LinearLayout linearcom = findViewById(R.id.linearLayoutSample);
  ImageView imgkom = findViewById(R.id.ftkom);
  TextView nama = findViewById(R.id.nama);
  TextView waktu = findViewById(R.id.waktu);
  TextView comment = findViewById(R.id.isi);
  ImageView gariskom = findViewById(R.id.grs);
  LinearLayout lhbr = new LinearLayout(DetailBerita.this);
  lhbr.setLayoutParams(param1);
  lhbr.setOrientation(LinearLayout.VERTICAL);
  lhbr.setBackgroundColor(getResources().getColor(R.color.putih));
  commentLayout.addView(lhbr);
  LinearLayout lhbrv = new LinearLayout(DetailBerita.this);
  lhbrv.setLayoutParams(param3);
  lhbrv.setOrientation(LinearLayout.HORIZONTAL);
  lhbr.addView(lhbrv);
  // The avatar initials and color come from the stored user name, so the local card matches how
  // the server list will color this name.
  userName = SharedPrefUtils.getStringPreference(DetailBerita.this,"NAMA");
  ImageView imgkomen = new ImageView(this);
  ColorGenerator generator = ColorGenerator.MATERIAL; // teks material color
  int color1 = generator.getRandomColor(); //ambil warna acak
  int color = generator.getColor(userName); // group teks warna berdasarkan teks
  String word,firstWord,nextWord;
  firstWord = userName.trim().split(" +")[0]; //ambil kata pertama
  if(userName.trim().split(" +").length > 1) { // cek jumlah spasi
   nextWord = userName.trim().split(" +")[1];   // ambil kata kedua
   initial = nextWord.substring(0, 1); // iambil 1 huruf depan dari kata ke2
   word = AppHelper.newBuilder(firstWord.substring(0, 1) ).append(initial).toString(); // ambil 1 huruf depan dari kata ke1 dan gabung dengan kata ke2
   TextDrawable drawable = AppHelper.beginTextConfig(Color.WHITE) // text color
    .fontSize(fontSize) /* size */
    .toUpperCase() // huruf besar
    .bold() // tebal
    .endConfig()
    .buildRound(word, color); // buat hurup inisial (teks, warna group)
   imgkomen.setImageDrawable(drawable); // masukkan teks ke gambar
  }else{
   word = firstWord.substring(0, 1); //ambil 1 huruf depan dari kata pertama
   TextDrawable drawable = AppHelper.beginTextConfig(Color.WHITE) // text color
    .fontSize(fontSize) /* size */
    .toUpperCase() // huruf besar
    .bold() // tebal
    .endConfig()
    .buildRound(word, color); // buat hurup inisial (teks, warna group)
   imgkomen.setImageDrawable(drawable); // masukkan teks ke gambar
  }
  lhbrv.addView(imgkomen,param2);
  LinearLayout lhbrv1 = new LinearLayout(DetailBerita.this);
  lhbrv1.setLayoutParams(param3);
  lhbrv1.setOrientation(LinearLayout.VERTICAL);
  lhbrv.addView(lhbrv1);
  final TextView namanya = new TextView(DetailBerita.this);
  namanya.setLayoutParams(nama.getLayoutParams());
  namanya.setPadding(40,0,0,0);
  AppHelper.copyTextStyle(nama,namanya,Typeface.BOLD,15);
  namanya.setText(userName);
  namanya.setTextColor(getResources().getColor(R.color.hitam));
  lhbrv1.addView(namanya);
  //Add timestamp
  final TextView waktukomen = new TextView(DetailBerita.this);
  waktukomen.setLayoutParams(waktu.getLayoutParams());
  waktukomen.setPadding(40,0,0,0);
  waktukomen.setTypeface(waktu.getTypeface(),Typeface.NORMAL);
  waktukomen.setTextSize(13f);
  waktukomen.setText("0 Detik Yang Lalu");
  waktukomen.setTextColor(getResources().getColor(R.color.abumuda));
  lhbrv1.addView(waktukomen);
  final TextView isi = new TextView(DetailBerita.this);
  isi.setLayoutParams(comment.getLayoutParams());
  isi.setPadding(40,0,0,0);
  AppHelper.copyTextStyle(comment,isi,Typeface.NORMAL,13);
  // Local text is shown as typed, so no "&amp;" replacement is applied here.
  isi.setText(commentInput.getText().toString());
  isi.setTextColor(getResources().getColor(R.color.hitam));
  lhbrv1.addView(isi);
  ImageView imgGaris = new ImageView(DetailBerita.this);
  imgGaris.setLayoutParams(gariskom.getLayoutParams());
  imgGaris.setImageResource(R.drawable.garis);
  imgGaris.setPadding(dividerPadding,0,40,0);
  lhbr.addView(imgGaris);
 }

 /**
  * Any trip to the background stops the countdown and hides its badges, so the reward needs the
  * full countdown with the screen in front.
  */
 @Override
 public void onPause() {
  if (countDownTimer != null) {
   countDownTimer.cancel();
  }
  countDownTimer = null;
  bulletLayout.setVisibility(View.GONE);
  pointNotif.setVisibility(View.GONE);
  super.onPause();
 }

 /**
  * Drops the timer so it cannot call getdata4 after the screen is gone.
  */
 @Override
 public void onDestroy() {
  if (countDownTimer != null) {
   countDownTimer.cancel();
  }
  countDownTimer = null;
  bulletLayout.setVisibility(View.GONE);
  pointNotif.setVisibility(View.GONE);
  super.onDestroy();
 }

 /**
  * Returning to the screen does not restart the countdown; only a new getdata3 result starts one.
  */
 @Override
 public void onStart() {
  if (countDownTimer != null) {
   countDownTimer.cancel();
  }
  countDownTimer = null;
  bulletLayout.setVisibility(View.GONE);
  pointNotif.setVisibility(View.GONE);
  super.onStart();
 }
}
