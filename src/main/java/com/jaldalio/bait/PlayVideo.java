/*
 * Streams one video, named by the "gambar" intent extra, from the API server and runs a points
 * flow around it. When the player is prepared, a logged-in user's view is reported by getdata3 and
 * a guest's by getdata2, and the points request is prepared in fields. If getdata3 gets views "0",
 * PointsCountDown counts down for eleven seconds, getdata4 sends the points request, and
 * HideCountDown clears the banner. showerrormessage meanwhile checks for an emulator, root and
 * piracy, and stops the countdown on failure. The countDownTimer field is the shared state that
 * lifecycle hooks, dialogs and tasks cancel and null.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nekolaboratory.EmulatorDetector;
import com.scottyab.rootbeer.RootBeer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PlayVideo extends AppCompatActivity {
    /**
     * Filled from intent extras in onCreate: videoId from "id", title from "judul", detailHtml
     * from "detail", and imageFile from "gambar", the file name appended to the video URL.
     * pageName comes from BuildConfig.page.
     */
    public String videoId,title,detailHtml,imageFile,pageName;
    public ImageButton backButton;
    public HtmlTextView descriptionView;
    public VideoView videoView;
    public MediaController mediaController;
    public TextView countText,pointsText;
    /**
     * Shared timer slot holding whatever getdata3 last started, a PointsCountDown or a
     * NoOpCountDown. Lifecycle hooks, failure paths and task results cancel it before anything
     * else touches the overlays. HideCountDown is never stored here.
     */
    public CountDownTimer countDownTimer;
    /**
     * bulletLayout is shown when getdata3 starts PointsCountDown and hidden by HideCountDown or by
     * any teardown. pointsLayout carries the "+N poin" banner that PointsCountDown reveals at the
     * end.
     */
    public RelativeLayout pointsLayout,bulletLayout;
    public Animation showAnimation, hideAnimation;
    /**
     * Request state shared between the UI thread and the three tasks. status and message are
     * overwritten by whichever task ran last and are read in that task's onPostExecute.
     * encryptedKey is sent as the "key" parameter by getdata3 and getdata4.
     */
    public String status,message,memberId,sessionId,encryptedKey,viewCountUrl,viewPlainData,viewFreeUrl;
    /**
     * points and views are read from getdata3's response; points is shown verbatim in the "+N
     * poin" text when the countdown ends.
     */
    public String addPointsUrl, addPointsPlainData,views,points,contentType,pageKey,encryptedPageKey,viewFreePlainData;
    public MCrypt crypter;
    /**
     * Screen-size bucket 1, 2 or 3 computed from the display metrics in onCreate.
     */
    public int screenSize;
    public InterstitialAd interstitialAd;
    /**
     * Encrypted "data" payloads for the view report, the guest view report and the points request.
     * They are null until the prepared listener fills them.
     */
    public String encryptedViewData = null,encryptedFreeViewData = null,encryptedPointsData = null;

    /**
     * Fills a native ad view asset by asset. A null asset is hidden, with INVISIBLE so it keeps
     * its space and GONE for the icon; otherwise AppHelper shows the view and the value is set.
     * setNativeAd runs after all assets are bound.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        AppHelper.bindMainViews(adView,mediaView, R.id.ad_headline, R.id.ad_body,R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView,R.id.ad_app_icon,R.id.ad_price,R.id.ad_stars,R.id.ad_store);
        // Body visibility follows the result of AppHelper's advertiser/body helper rather than
        // getBody() directly.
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
            AppHelper.showIcon(nativeAd,(ImageView) adView.getIconView(), adView,View.VISIBLE);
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
            AppHelper.showStarRating(nativeAd,(RatingBar) adView.getStarRatingView(),adView,View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd,(TextView) adView.getAdvertiserView(),adView,View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Lifecycle callbacks are attached only when the ad carries video; onVideoEnd just defers
        // to the default.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    /**
                     * This method is called when the video is finished playing.
                     */
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Walks the controller's view tree recursively, descending only through the MediaController
     * itself and LinearLayouts, and gives each SeekBar found the green_progress drawable for both
     * its track and its thumb. Children inside other ViewGroup types are not visited.
     */
    private void styleMediaController(View view) {
        if (view instanceof MediaController) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                styleMediaController(child);
            }
        } else if (view instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                styleMediaController(child);
            }
        }  else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.green_progress));
            seekBar.setThumb(getResources().getDrawable(R.drawable.green_progress));
        }
    }

    /**
     * Stops the points countdown before leaving, so its onFinish cannot start getdata4 from a
     * closing screen.
     */
    @Override
    public void onBackPressed() {
        //aman meski berkali-kali
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onBackPressed();
    }

    /**
     * Landscape hides the description and sizes the video to the display's pixel width and height
     * with no left margin. Portrait shows the description again and sets the video's size from the
     * display metrics as well.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        // Checks the orientation of the screen
        RelativeLayout.LayoutParams layoutParams;
        DisplayMetrics metrics;
        super.onConfigurationChanged(config);
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            descriptionView.setVisibility(View.GONE);
            metrics = new DisplayMetrics();
            // Metrics are re-read on each change because the display's width and height swap with
            // orientation.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.width = metrics.widthPixels;
            layoutParams.height = metrics.heightPixels;
            layoutParams.leftMargin = 0;
            videoView.setLayoutParams(layoutParams);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            descriptionView.setVisibility(View.VISIBLE);
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            layoutParams.width = metrics.widthPixels;
            layoutParams.height = metrics.heightPixels;
            layoutParams.leftMargin = 0;
            videoView.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.biru));
        }
        // Multi-window mode (API 24 and up) ends the screen. finish() only schedules the close, so
        // the setup below still runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            if(isInMultiWindowMode())
            {
                finish();
            }
        }
        countText=(TextView)findViewById(R.id.angkacount);
        pointsLayout=(RelativeLayout)findViewById(R.id.notifpoint);
        bulletLayout=(RelativeLayout)findViewById(R.id.bulet);
        bulletLayout.setVisibility(View.GONE);
        pointsText=(TextView)findViewById(R.id.tulisanpoin);
        showAnimation= AnimationUtils.loadAnimation(this,R.anim.show);
        hideAnimation=AnimationUtils.loadAnimation(this,R.anim.hide);
        DisplayMetrics metrics= new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height=metrics.heightPixels;
        int width = metrics.widthPixels;
        // Buckets the display: up to 720x1400 gives 1, up to 1080x2200 gives 2, and anything
        // larger gives 3. For example, 1080x2340 fails both height limits and gives 3, while
        // 800x1280 fails the first width limit and gives 2.
        screenSize = (height <= 1400 && width <=720) ? 1 : (height <= 2200 && width <=1080)? 2 : 3;
        Bundle extras= getIntent().getExtras();
        // Without extras there is no video to play, so the activity finishes; the back button is
        // still wired below.
        if (extras != null) {

            videoId = extras.getString("id");
            // These values are read and discarded; only id, judul, detail and gambar are kept.
            extras.getString("member");
            extras.getString("tglpost");
            extras.getString("kategori");
            title = extras.getString("judul");
            detailHtml = extras.getString("detail");
            extras.getString("view");
            extras.getString("comment");
            extras.getString("tag");
            extras.getString("tglpublish");
            imageFile = extras.getString("gambar");
            extras.getString("sumber");
            TextView judulberita=(TextView)findViewById(R.id.njudul);
            judulberita.setText(title);
            descriptionView=(HtmlTextView)findViewById(R.id.text);
            descriptionView.setHtml(detailHtml);
            // The URL is the API base, the video path and the file name concatenated with no
            // separators added.
            Uri uri=Uri.parse(BuildConfig.api_url+BuildConfig.get_videofile+imageFile);

            videoView= (VideoView)findViewById(R.id.vdVw);
            mediaController=new MediaController(this);
            mediaController.setAnchorView(videoView);
            // Recolours the controller's seek bar before the controller is attached to the view.
            styleMediaController(mediaController);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            DisplayMetrics metrics1=new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics1);
            RelativeLayout.LayoutParams layoutParams;
            // Same full-display sizing as the orientation handler uses.
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            layoutParams.width = metrics1.widthPixels;
            layoutParams.height = metrics1.heightPixels;
            layoutParams.leftMargin = 0;
            videoView.setLayoutParams(layoutParams);
            LinearLayout loadingLayout = (LinearLayout) findViewById(R.id.layoutloading);
            // The loading overlay stays up until the buffering listener reports 100 percent.
            loadingLayout.setVisibility(View.VISIBLE);
            TextView loadingText = (TextView)findViewById(R.id.txtloading1);
            loadingText.setText("Buffering video : 0%");
            loadingLayout.setVisibility(View.VISIBLE);
            // Runs on every prepare, including the one after ReplayClickListener sets the URI
            // again. Each time it starts playback, reports the view, and prepares the points
            // request fields for a later getdata4.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    videoView.start();
                    // IS_LOGIN chooses the path. Logged-in users go through getdata3, the view
                    // count with a possible points countdown; guests go through getdata2, a
                    // free-view report with no points flow.
                    if(SharedPrefUtils.getBooleanPreference(PlayVideo.this,"IS_LOGIN",false))
                    {
                        pageName = BuildConfig.page;
                        viewCountUrl = BuildConfig.api_url_apps + BuildConfig.tambah_view;
                        crypter = new MCrypt();
                        memberId = SharedPrefUtils.getStringPreference(PlayVideo.this, "IDMEMBER");
                        sessionId =SharedPrefUtils.getStringPreference(PlayVideo.this, "SESSION");
                        // The key is built by AppHelper.appendAndBuild from "page###member###"
                        // plus the session value, and is sent as "key" by getdata3 and getdata4.
                        encryptedKey =AppHelper.appendAndBuild(new StringBuilder().append(pageName).append("###").append(memberId).append("###"), sessionId);
                        contentType = "video";
                        // The plain payload is the content type and the id joined by "###", e.g.
                        // "video###42" for id 42.
                        viewPlainData = contentType + "###" + videoId;
                        encryptedViewData = crypter.encrypt(viewPlainData);
                        getdata3 penampungdata = new getdata3();
                        penampungdata.execute();
                    }
                    else
                    {
                        pageKey=BuildConfig.page;
                        encryptedPageKey = crypter.encrypt(pageKey);
                        crypter = new MCrypt();
                        viewFreeUrl = BuildConfig.api_url_apps + BuildConfig.view_free;
                        contentType = "video";
                        viewFreePlainData = contentType + "###" + videoId;
                        encryptedFreeViewData = crypter.encrypt(viewFreePlainData);
                        getdata2 penampungdata = new getdata2();
                        penampungdata.execute();
                    }

                    // These fields are filled on every prepare, but only getdata4 reads them, and
                    // getdata4 is started only from PointsCountDown, which only getdata3 creates.
                    pageName = BuildConfig.page;
                    addPointsUrl =BuildConfig.api_url_apps + BuildConfig.tambah_poin;
                    crypter = new MCrypt();
                    memberId = SharedPrefUtils.getStringPreference(PlayVideo.this, "IDMEMBER");
                    sessionId =SharedPrefUtils.getStringPreference(PlayVideo.this, "SESSION");
                    encryptedKey = AppHelper.appendAndBuild(new StringBuilder().append(pageName).append("###").append(memberId).append("###"), sessionId);
                    contentType = "video";
                    addPointsPlainData = contentType + "###" + videoId;
                    encryptedPointsData = crypter.encrypt(addPointsPlainData);
                    // Hides any replay button left from a previous completion once playback starts
                    // again.
                    ImageView imgvw=(ImageView)findViewById(R.id.btnreplay);
                    imgvw.setVisibility(View.GONE);
                    // The first child of the controller is taken to be a LinearLayout; its
                    // background is made transparent.
                    LinearLayout controllerPanel = (LinearLayout)mediaController.getChildAt(0);
                    controllerPanel.setBackgroundColor(Color.TRANSPARENT);
                    // The buffering listener is attached to the player handed to this prepare
                    // callback.
                    player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            // At exactly 100 the overlay goes away; below that the text shows the
                            // percentage, e.g. 37 gives "Buffering video : 37%".
                            if (percent == 100)
                                loadingLayout.setVisibility(View.GONE);
                            else
                                loadingText.setText(AppHelper.newBuilder("Buffering video : ").append(String.valueOf(percent)).append("%").toString());

                        }
                    });
                }
            });
            // The listener gets the same URI so the replay button can reload this video.
            videoView.setOnCompletionListener(new CompletionListener(this,uri));

        } else {
            finish();
        }
        // Wired whether or not extras were present.
        backButton=(ImageButton)findViewById(R.id.bckPlayvid);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the countdown is cancelled just as with the system
                // back key.
                PlayVideo.this.onBackPressed();
            }
        });
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action =  event.getAction();
                ImageButton c = (ImageButton)v;
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // Light grey tint while pressed, cleared on up or cancel; returning false
                        // below lets the click listener still fire.
                        c.getBackground().setColorFilter(
                                getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        c.getBackground().clearColorFilter();
                        break;
                    }
                    default:
                        return false;
                }
                c.invalidate();
                return false;
            }
        });
    }



    /**
     * Cancels and drops the countdown so that a pending onFinish cannot touch the destroyed
     * activity or start getdata4.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer!=null)
        {
            countDownTimer.cancel();
        }
        countDownTimer=null;
        bulletLayout.setVisibility(View.GONE);
        pointsLayout.setVisibility(View.GONE);

        super.onDestroy();
    }

    /**
     * onStart and onPause both discard the countdown and hide the overlays, so leaving the screen
     * stops any points countdown in progress; nothing here restarts it.
     */
    @Override
    public void onStart() {
        if (countDownTimer!=null)
        {
            countDownTimer.cancel();
        }
        countDownTimer=null;
        bulletLayout.setVisibility(View.GONE);
        pointsLayout.setVisibility(View.GONE);
        super.onStart();
    }

    /**
     * Cancelled on pause, so the countdown cannot finish and request points while the screen is
     * not in front.
     */
    @Override
    public void onPause() {
        if (countDownTimer!=null)
        {
            countDownTimer.cancel();
        }
        countDownTimer=null;
        bulletLayout.setVisibility(View.GONE);
        pointsLayout.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Guest view report: posts the encrypted page key as "key" and the free-view payload as "data"
     * to viewFreeUrl, then shows the server message as a toast when the status is "Error".
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata2 extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog ;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable loader with a centred, transparent window; the custom loader layout
            // replaces the dialog content after show().
            progressDialog = new ProgressDialog(PlayVideo.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", encryptedPageKey));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePairs,new BasicNameValuePair("data", encryptedFreeViewData));

            JSONObject json = null;
            // A JSONException leaves json null, so the next block throws on json.getString and
            // falls into the generic error values.
            try {
                json = jsonParser.makeHttpRequest(viewFreeUrl, "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                status=json.getString("status");
                message=json.getString("message");
            }
            catch (Exception ex)
            {
                status="Error";
                message = "Koneksi ke server gagal !";
            }
            return null;
        }


        @Override
        public void onPostExecute(String file_url) {
            // dismiss the dialog once the request is done
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // "Ok" needs no UI; statuses other than "Ok" and "Error" are ignored.
            if (status.equals("Ok"))
            {

            }
            else if (status.equals("Error"))
            {
                Toast.makeText(PlayVideo.this,message,Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Logged-in view report: posts encryptedKey and encryptedViewData to viewCountUrl and reads
     * status, message, "poins" and "views". On "Ok" with views "0" it starts the points countdown
     * and the device checks; other "Ok" results start an idle NoOpCountDown. Failures show a
     * dialog, which offers logout only for the message "Error! 02a".
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata3 extends AsyncTask<String, String, String> {

        // outer activity, used by the timers and dialog listeners of this task
        public final PlayVideo activity = PlayVideo.this;

        public ProgressDialog progressDialog ;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PlayVideo.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
            // Failure defaults matching the catch block below, set on the UI thread before the
            // request starts.
            status="Error";
            message = "Koneksi ke server gagal !";
            points="0";
            views="";
        }

        @Override
        public String doInBackground(String... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", encryptedKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePairs,new BasicNameValuePair("data", encryptedViewData));
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(viewCountUrl, "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                status = json.getString("status");
                message = json.getString("message");
                // The response field is named "poins"; its string value goes straight into the
                // banner text.
                points = json.getString("poins");
                views = json.getString("views");
            } catch (Exception ex) {
                status = "Error";
                message = "Koneksi ke server gagal !";
                points="0";
                views="";
            }
             return null;

        }


        @Override
        public void onPostExecute(String file_url) {
            // dismiss the dialog once the request is done
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // Any timer from an earlier getdata3, for example after a replay, is cancelled before
            // a new one takes the slot.
            if(countDownTimer!=null)countDownTimer.cancel();
            if (status.equals("Ok"))
            {
                // Only views "0" starts the points countdown. For example, "0" gives
                // PointsCountDown at 11000 ms with 1000 ms ticks, and "3" gives the idle
                // NoOpCountDown.
                if(views.equals("0"))
                {
                    bulletLayout.setVisibility(View.VISIBLE);
                    countDownTimer=new PointsCountDown(this,11000,1000).start();
                    // Device checks run after the countdown starts, so a failing check can still
                    // cancel it before any points are requested.
                    PlayVideo.this.showerrormessage();
                }
                else
                {
                    countDownTimer=new NoOpCountDown(this,100,1000).start();
                }
            }
            else
            {
                // This exact message gets the logout dialog; any other failure shows the server
                // message with an OK that only dismisses.
                if (message.equals("Error! 02a"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideo.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setCancelable(false);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
                    builder.setPositiveButton("OK", new LogoutListener(this));
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideo.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setCancelable(false);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", new CancelListener(this));
                    builder.show();
                }
            }
        }
    }

    /**
     * Points request: posts encryptedKey and encryptedPointsData to addPointsUrl. On "Ok" it
     * starts a 3-second HideCountDown that clears the banner; on "Error" it shows a toast. It is
     * started only from PointsCountDown.onFinish.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata4 extends AsyncTask<String, String, String> {
        // outer activity, used by the timer of this task
        public final PlayVideo activity = PlayVideo.this;

        public ProgressDialog progressDialog ;
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(PlayVideo.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", encryptedKey));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePairs,new BasicNameValuePair("data", encryptedPointsData));

            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(addPointsUrl, "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                status=json.getString("status");
                message=json.getString("message");
            }
            catch (Exception ex)
            {
                status="Error";
                message = "Koneksi ke server gagal !";
            }
            return null;
        }


        @Override
        public void onPostExecute(String file_url) {
            // dismiss the dialog once the request is done
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // Cancels whatever timer is in the shared slot; the HideCountDown started below is not
            // stored there.
            if(countDownTimer!=null)countDownTimer.cancel();
            if (status.equals("Ok"))
            {
                new HideCountDown(this,3000,1000).start();

            }
            else if (status.equals("Error"))
            {
                Toast.makeText(PlayVideo.this,message,Toast.LENGTH_LONG).show();
            }
        }
    }
    /*
    *fungsi showerrormessage
    * menampilkan pesan apakah user menggunakan emulator atau handphone yang telah dirooting.
     */
    private void showerrormessage()
    {
        // Checks run in order and stop at the first failure: emulator, then root, then piracy.
        // Emulator and root failures cancel the countdown, hide the overlays, and show a
        // non-cancelable dialog whose OK finishes the activity; the piracy result arrives later
        // through PiracyCallback.
        if(EmulatorDetector.isEmulator(PlayVideo.this)) {
            if(countDownTimer!=null)countDownTimer.cancel();
            countDownTimer=null;
            bulletLayout.setVisibility(View.GONE);
            pointsLayout.setVisibility(View.GONE);
            AlertDialog.Builder builder=new AlertDialog.Builder(PlayVideo.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Maaf ya...kamu tidak diijinkan menjalankan aplikasi di emulator !");
            builder.setPositiveButton("OK", new EmulatorExitListener(this));
            builder.show();

        }
        else
        {
            // Reached only when the emulator check passed.
            RootBeer rootBeer=new RootBeer(PlayVideo.this);
            if(rootBeer.isRooted())
            {
                if(countDownTimer!=null)countDownTimer.cancel();
                countDownTimer=null;
                bulletLayout.setVisibility(View.GONE);
                pointsLayout.setVisibility(View.GONE);
                AlertDialog.Builder builder=new AlertDialog.Builder(PlayVideo.this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle("Error Aplikasi");
                builder.setCancelable(false);
                builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
                builder.setPositiveButton("OK", new RootExitListener(this));
                builder.show();

            }
            else
            {
                //piracy
                PiracyChecker checker = new PiracyChecker(PlayVideo.this).enableInstallerId(InstallerID.GOOGLE_PLAY);
                // Requires the Google Play installer ID plus whatever AppHelper.configureChecker
                // enables. The check reports asynchronously to PiracyCallback, so the countdown
                // keeps running until a result arrives.
                AppHelper.configureChecker(checker, true)
                        .callback(new PiracyCallback(PlayVideo.this))
                        .start();

            }
        }
    }



}
