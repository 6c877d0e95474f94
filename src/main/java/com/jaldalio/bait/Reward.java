/*
 * Shows a reward screen with two parts: the reward amount passed in the launching intent, and
 * three collapsible sections of ranked names and amounts fetched from a server. Two tabs switch
 * the sections between the current ranking and the winners data. onCreate sizes the name column
 * from the screen, builds a session key from stored preferences, wires the buttons and section
 * toggles, then starts getpemenang. The background step of getpemenang fills twelve index-aligned
 * lists that createlist1, createlist2 and createlist3 turn into rows. Selecting a tab only changes
 * modetab and rebuilds rows from those lists, with no new request. A rules button runs getaturan,
 * which fetches HTML into aturanDetail and opens it in a dialog; both tasks share responseStatus
 * and responseMessage and, on an expired session, log out to MainActivity.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Activity whose public fields are shared by onCreate, the list builders and the two AsyncTask
 * inner classes; the tasks' doInBackground methods write several of these fields from a background
 * thread and onPostExecute reads them back on the UI thread.
 */
public class Reward extends AppCompatActivity {

    /**
     * Filled in onCreate with ten identical text entries, and listPoins with ten copies of one
     * formatted amount; the two lists are kept index-aligned.
     */
    public ArrayList<String> listNamas;
    public ArrayList<String> listPoins;

    public Context context;
    public ImageButton aturanButton;

    /**
     * responseStatus and responseMessage are written by whichever task last ran doInBackground and
     * read by both tasks in onPostExecute. aturanDetail holds the rules HTML, hadiah the raw
     * reward string from the intent, and namahadiah and jumlahhadiah the last name and amount
     * parsed from a reward entry.
     */
    public String responseMessage,responseStatus,aturanDetail,page,memberId,sessionId,sessionKey,url,aturanurl,hadiah,namahadiah,jumlahhadiah;
    public ImageButton bckbtn;

    public MCrypt mCrypt;

    /**
     * Filled by getpemenang: namaPemenang, namaPemenang2 and namaPemenang3 take the names from the
     * reward1, reward2 and reward3 arrays of the winner data, and the nilaiPoin lists take their
     * amounts. The namaPantauan and nilaiPoinPantauan lists take the same arrays from the current
     * data. Each name list stays index-aligned with its amount list.
     */
    public ArrayList<String> namaPemenang,nilaiPoin,namaPemenang2,nilaiPoin2,namaPemenang3,nilaiPoin3,namaPantauan,nilaiPoinPantauan,namaPantauan2,nilaiPoinPantauan2,namaPantauan3,nilaiPoinPantauan3;

    /**
     * Hold the arrays from the last getpemenang reply. reward1 to reward3 are overwritten for each
     * winner element and reward11 to reward33 for each current element, so after parsing they
     * refer to the last element's arrays.
     */
    public JSONArray winnerData,currentData,reward1,reward2,reward3,reward11,reward22,reward33;

    /**
     * jumpinLayout, jampoinLayout and kecepatanLayout are the tappable headers of sections one to
     * three. Each one shows or hides its matching layoutisi container and swaps which of its atas
     * and bawah images is visible.
     */
    public RelativeLayout jumpinLayout,jampoinLayout,kecepatanLayout;
    public LinearLayout layoutisi1,layoutisi2,layoutisi3;
    public ImageView atas1,bawah1,atas2,bawah2,atas3,bawah3;
    /**
     * Shows the formatted reward amount taken from the intent extra hdh.
     */
    public TextView jumpoin;

    //tab
    public TabLayout tabLayout;
    public ImageView tabIconView;
    public CoordinatorLayout clContainer;

    /**
     * Either Realtime or Pemenang; the createlist methods read the winner lists only when it
     * equals Pemenang and the current lists for any other value.
     */
    public String modetab;

    /**
     * Rank counters for the six row builds. Each is reset to 1 before its loop and raised after
     * every row, so the Nth row shows rank N. The TERKINI counters are used in the Pemenang branch
     * and the BULANLALU counters in the other branch.
     */
    public int WPTERKINI=0;
    public int WPTERKINI2=0;
    public int WPTERKINI3=0;
    public int WPBULANLALU=0;
    public int WPBULANLALU2=0;
    public int WPBULANLALU3=0;

    //tampil aturan main
    public JSONArray ViewData = null;

    /**
     * s_layar is the screen size class from 1 to 3 chosen in onCreate. tamw is the pixel width and
     * tamr the pixel left margin of each row's name text, which places the name to the right of
     * the rank marker.
     */
    public int s_layar,tamw,tamr;

    public InterstitialAd interstitialAd;


    public int[] tabIcons = {
            R.drawable.jam_tidak,
            R.drawable.piala_tdk
    };

    public int[] tabIconsya = {
            R.drawable.piala_iya,
            R.drawable.jam_iya
    };





    /**
     * Sets up every field that the tasks and list builders read. getpemenang's results arrive only
     * after this method returns, because onPostExecute is posted to the UI thread.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.biru));
        }


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // For example, 1080×2160 gives 2160 ≤ 2200 and 1080 ≤ 1080, so class 2 (tamw 550, tamr
        // 150). 720×1280 gives class 1 and 1440×2560 gives class 3.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // Both limits must hold for a class. For example, 800×1280 passes the height test for
        // class 1, but 800 is more than 720, so the screen falls to class 2.
        if(height <= 1400 && width <=720){
            s_layar = 1;
        }else if(height <=2200 && width <=1080){
            s_layar = 2;
        }else{
            s_layar = 3;
        }

        // The default branch covers class 3. Larger classes get a wider name column and a larger
        // left offset for the name.
        switch(s_layar){
            case 1:
                tamw = 400;
                tamr = 120;
                break;
            case 2:
                tamw = 550;
                tamr = 150;
                break;
            default:
                tamw = 600;
                tamr = 170;

        }

        // The winner list URL and the rules URL are both built from the same BuildConfig base,
        // api_url_apps.
        page = BuildConfig.page;
        url = BuildConfig.api_url_apps + BuildConfig.url_winner;
        mCrypt = new MCrypt();

        memberId = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
        sessionId = SharedPrefUtils.getStringPreference(this, "SESSION");
        // The key posted to both endpoints starts from page, ###, memberId and ###, and
        // AppHelper.appendAndBuild completes it with sessionId.
        sessionKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), sessionId);

        aturanurl = BuildConfig.api_url_apps + BuildConfig.url_aturanmain;

        bckbtn = (ImageButton)findViewById(R.id.bckRew);

        listNamas = new ArrayList<>();
        listPoins = new ArrayList<>();


        // The pattern #,###,### groups digits in threes with the locale's separator, so 200000
        // prints as 200,000 in an English locale; this string fills listPoins ten times.
        int mentah = Integer.parseInt("200000");
        String tampilh = new DecimalFormat("#,###,###").format(mentah);

        String reward1s = "AIUEOsddfdsfsd fsdf sdfsd fsdfs df sdf sdf sd fsd fsdf sdf sdf sdf dsf ";


        for(int o = 0; o<10;o++) {

            listNamas.add(String.valueOf(1) + " " + reward1s);
            listPoins.add(tampilh);

        }

        // The reward amount arrives in the extra hdh as a string. It must be a plain integer
        // within int range: Integer.parseInt below throws NumberFormatException for null, empty,
        // decimal or larger values, and the exception is not caught here.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            hadiah = extras.getString("hdh");
        }

        jumpoin = (TextView) findViewById(R.id.txjmlreward);


        // For example, hdh 1500000 is shown as 1,500,000 with English grouping.
        int nilmen = Integer.parseInt(hadiah);
        String formattedReward = new DecimalFormat("#,###,###").format(nilmen);
        jumpoin.setText(formattedReward);


        // The list builders create every row view with this context.
        context = this;





        // clContainer is set visible at the end of each createlist call, once rows are built.
        clContainer = findViewById(R.id.main_content1);

        jumpinLayout = (RelativeLayout)findViewById(R.id.jumpoin);
        jampoinLayout = (RelativeLayout)findViewById(R.id.refterbanyak);
        kecepatanLayout = (RelativeLayout)findViewById(R.id.poinrefterbanyak);


        atas1 =  (ImageView) findViewById(R.id.atas1);
        bawah1 =  (ImageView) findViewById(R.id.bawah1);
        layoutisi1 = (LinearLayout)findViewById (R.id.layoutisi1);

        atas2 =  (ImageView) findViewById(R.id.atas2);
        bawah2 =  (ImageView) findViewById(R.id.bawah2);
        layoutisi2 = (LinearLayout)findViewById (R.id.layoutisi2);


        atas3 =  (ImageView) findViewById(R.id.atas3);
        bawah3 =  (ImageView) findViewById(R.id.bawah3);
        layoutisi3 = (LinearLayout)findViewById (R.id.layoutisi3);



        // The back button goes through onBackPressed, which closes this screen.
        bckbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View V) {

                onBackPressed();
            }
        });

        // Returns false, so the touch is not consumed and the click listener still fires; the tint
        // is visual feedback only. ACTION_DOWN tints the background with SRC_ATOP, and both
        // ACTION_UP and ACTION_CANCEL clear the tint, so a cancelled gesture also restores the
        // button. The view must have a background, since getBackground is used directly.
        bckbtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Warna background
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
                        view.invalidate();
                        break;
                    }
                }

                return false;
            }
        });
        aturanButton = (ImageButton) findViewById(R.id.aturan);

        aturanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a fresh getaturan request; the rules dialog opens only when that
                // request returns a non-empty detail.
                new getaturan().execute();
            }
        });

        // The same press tint and clear as the back button, and it also returns false so the click
        // still runs.
        aturanButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Warna background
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
                        view.invalidate();
                        break;
                    }
                }

                return false;
            }
        });


        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        // Must be set before any createlist call. Realtime matches tab 0, which TabLayout selects
        // when the first tab is added.
        modetab = "Realtime";

        // The tabs are added before the selection listener is attached, so the initial selection
        // of tab 0 does not trigger a rebuild; the first rows come from getpemenang instead.
        setupTabIcons();

        // Runs asynchronously. Its onPostExecute is queued on the UI thread, so the section setup
        // below always finishes before any rows are built.
        new getpemenang().execute();

        // All three sections start collapsed, which matches the expanded flags that start false in
        // their click listeners.
        layoutisi1.setVisibility(View.GONE);
        atas1.setVisibility(View.GONE);
        bawah1.setVisibility(View.VISIBLE);

        // expanded tracks whether this section is open. Each click flips all three views together,
        // so the arrows and the content always agree.
        jumpinLayout.setOnClickListener(new View.OnClickListener() {

            // The flag is a field of this listener instance, so each section keeps its own state.
            boolean expanded = false;
            public void onClick(View V) {

                expanded = !expanded;

                atas1.setVisibility(expanded ? View.VISIBLE : View.GONE);
                bawah1.setVisibility(expanded ?  View.GONE: View.VISIBLE);
                layoutisi1.setVisibility( expanded ?  View.VISIBLE: View.GONE);

            }
        });

        // Press tint for the section header uses abumudabgt2 on a RelativeLayout background;
        // returning false lets the header's click toggle still run.
        jumpinLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Warna background
                    case MotionEvent.ACTION_DOWN: {
                        RelativeLayout view = (RelativeLayout) v;
                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt2), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        RelativeLayout view = (RelativeLayout) v;
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }

                return false;
            }
        });


        // Section two also starts collapsed; it holds the reward1 rows built by createlist2.
        layoutisi2.setVisibility(View.GONE);
        atas2.setVisibility(View.GONE);
        bawah2.setVisibility(View.VISIBLE);

        // Same toggle as section one, acting on atas2, bawah2 and layoutisi2.
        jampoinLayout.setOnClickListener(new View.OnClickListener() {

            boolean expanded = false;
            public void onClick(View V) {

                expanded = !expanded;

                atas2.setVisibility(expanded ? View.VISIBLE : View.GONE);
                bawah2.setVisibility(expanded ?  View.GONE: View.VISIBLE);
                layoutisi2.setVisibility( expanded ?  View.VISIBLE: View.GONE);

            }
        });

        jampoinLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Warna background
                    case MotionEvent.ACTION_DOWN: {
                        RelativeLayout view = (RelativeLayout) v;
                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt2), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        RelativeLayout view = (RelativeLayout) v;
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }

                return false;
            }
        });



        // Section three also starts collapsed; it holds the reward3 rows built by createlist3.
        layoutisi3.setVisibility(View.GONE);
        atas3.setVisibility(View.GONE);
        bawah3.setVisibility(View.VISIBLE);

        // Same toggle as section one, acting on atas3, bawah3 and layoutisi3.
        kecepatanLayout.setOnClickListener(new View.OnClickListener() {

            boolean expanded = false;
            public void onClick(View V) {

                expanded = !expanded;

                atas3.setVisibility(expanded ? View.VISIBLE : View.GONE);
                bawah3.setVisibility(expanded ?  View.GONE: View.VISIBLE);
                layoutisi3.setVisibility( expanded ?  View.VISIBLE: View.GONE);

            }
        });

        // Same press tint as the other section headers.
        kecepatanLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Warna background
                    case MotionEvent.ACTION_DOWN: {
                        RelativeLayout view = (RelativeLayout) v;
                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt2), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        RelativeLayout view = (RelativeLayout) v;
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }

                return false;
            }
        });

    }

    @Override
    public void onBackPressed(){
        // The default back handling runs first, then finish() ends this activity.
        super.onBackPressed();
        finish();
    }






    /**
     * Static entry point that getaturan uses to open the rules dialog on the given activity. It
     * must be called on the UI thread, as it is from onPostExecute.
     */
    public static void openAturanDialog(Reward reward){
        reward.showDialogaturan();
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The media view is passed to AppHelper.bindMainViews together with the headline, body and
        // call-to-action ids, and bindExtraViews takes the icon, price, rating and store ids. The
        // getters used below, such as getBodyView and getIconView, return the views bound here.
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        // Set other ad assets.
        AppHelper.bindMainViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (AppHelper.bindAdvertiserAndGetBody(adView, R.id.ad_advertiser, nativeAd) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        // A missing call to action leaves its button invisible but still taking up space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AppHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        // The icon uses GONE instead of INVISIBLE, so a missing icon frees its space rather than
        // leaving a blank gap.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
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

        // The star rating is handed to AppHelper with the RatingBar only when the ad has one;
        // otherwise the bar keeps its space but is hidden.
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
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // The video controller is read after setNativeAd. The lifecycle callback is attached only
        // when the ad has video content, and its onVideoEnd defers to the default behaviour.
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
     * Adds the two tabs and gives each a white 15sp TextView as its custom view, with the first
     * one bold. It then attaches the listener that switches modetab and rebuilds every section.
     * The \n in each title splits the title over two lines.
     */
    private void setupTabIcons() {
        tabLayout.addTab(tabLayout.newTab().setText("Peringkat\nTerkini"));
        tabLayout.addTab(tabLayout.newTab().setText("Pemenang\nBulan Lalu"));

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The ImageView is set as custom view and then replaced by the TextView on the
                // next call, so the tab shows the TextView. tabIconView keeps the last ImageView
                // created. The listener below casts getCustomView to TextView, which depends on
                // the TextView being set last.
                tabIconView = new ImageView(this);
                tab.setCustomView(tabIconView);

                TextView textView = new TextView(this);
                tab.setCustomView(textView);
                // getLayoutParams is non-null here only because setCustomView has already added
                // the TextView to the tab's view, so these lines must stay after that call.
                textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setText(tab.getText());
                tabIconView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabIconView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabIconView.setPadding(0,0,30,0);

                // Tab 0 starts bold because TabLayout selects the first added tab; tab 1 starts in
                // the normal face.
                if (i == 0) {
                    tabIconView.setImageResource(R.drawable.jam_iya);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    tabIconView.setImageResource(R.drawable.piala_iya);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setTypeface(null, Typeface.NORMAL);
                }


                textView.setTextSize(15.0f);
                textView.setTextColor(getResources().getColor(R.color.putih));
            }
        }


        // onTabSelected collapses all sections, sets modetab from the tab position, and rebuilds
        // all three sections from the stored lists. onTabUnselected only unbolds the old tab, and
        // onTabReselected re-applies the selected style. The rebuild expects getpemenang to have
        // created the lists already.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabll = (TextView)tab.getCustomView();
                tabll.setTypeface(null, Typeface.BOLD);
                tabll.setTextColor(getResources().getColor(R.color.putih));
                tabll.setTextSize(15.0f);

                // Every section is collapsed before the rebuild, so each one reopens showing rows
                // from the newly selected data.
                layoutisi1.setVisibility(View.GONE);
                atas1.setVisibility(View.GONE);
                bawah1.setVisibility(View.VISIBLE);
                layoutisi2.setVisibility(View.GONE);
                atas2.setVisibility(View.GONE);
                bawah2.setVisibility(View.VISIBLE);
                layoutisi3.setVisibility(View.GONE);
                atas3.setVisibility(View.GONE);
                bawah3.setVisibility(View.VISIBLE);

                // Position 0 maps to Realtime and any other position to Pemenang; with two tabs,
                // that is only tab 1.
                if (tab.getPosition() == 0) {
                    modetab = "Realtime";
                } else {
                    modetab = "Pemenang";
                }

                // The order of these three calls does not matter: each builds its own container
                // and uses its own rank counter.
                createlist1();
                createlist2();
                createlist3();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabll = (TextView)tab.getCustomView();
                tabll.setTypeface(null, Typeface.NORMAL);
                tabll.setTextColor(getResources().getColor(R.color.putih));

                tabll.setTextSize(15.0f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView tabll = (TextView)tab.getCustomView();
                tabll.setTypeface(null, Typeface.BOLD);
                tabll.setTextColor(getResources().getColor(R.color.putih));
                tabll.setTextSize(15.0f);
            }
        });
    }


    /**
     * Shows the rules from aturanDetail, so it may only be called after getaturan has set that
     * field. The task reaches it through openAturanDialog.
     */
    private void showDialogaturan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_aturan_main, (RelativeLayout) findViewById(R.id.layoutDialogContainer));
        builder.setView(view);

        HtmlTextView pesan = (HtmlTextView) view.findViewById(R.id.pesan);
        // setHtml renders aturanDetail as HTML text. getaturan only reaches this method after
        // checking that the text is not empty.
        pesan.setHtml(aturanDetail);

        // The dialog is created before the close button's listener is attached, so the listener
        // can capture it as a final local.
        final AlertDialog alertDialog = builder.create();


        view.findViewById(R.id.butsilang).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Warna background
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
                        view.invalidate();
                        break;
                    }
                }

                return false;
            }
        });

        // The close button cancels the dialog; setCancelable(true) below also lets the back key
        // close it.
        view.findViewById(R.id.butsilang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        // getWindow can return null, so the transparent background is applied only when a window
        // exists, leaving just the inflated layout's own drawing visible.
        if (alertDialog.getWindow() != null) {
            AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
        }

        alertDialog.setCancelable(true);
        alertDialog.show();


    }





    /**
     * Rebuilds section one from the reward2 lists: winner rows in Pemenang mode and current rows
     * otherwise. Each row is a vertical LinearLayout wrapping a FrameLayout that stacks a rank
     * marker, the name and the formatted amount on top of each other.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist1() {
        // Old rows are removed first, so a rebuild after a tab switch replaces the section's rows
        // instead of appending to them.
        layoutisi1.removeAllViewsInLayout();

        if(modetab.equals("Pemenang")) {
            // These LayoutParams objects are created once per call and shared by every row built
            // in it; the row frame gets a 25 px side margin.
            FrameLayout.LayoutParams llListParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            llListParent.setMargins(25, 10, 25, 0);

            FrameLayout.LayoutParams tvNamaParent = new FrameLayout.LayoutParams(
                    tamw, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The name has a fixed width of tamw and a left margin of tamr, for example 550 and
            // 150 on a class-2 screen, so long names wrap inside that column.
            tvNamaParent.setMargins(tamr, 10, 40, 0);

            FrameLayout.LayoutParams tvProgressParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The rank marker sits 40 px from the frame's left edge, inside the space left by the
            // name's tamr offset.
            tvProgressParent.setMargins(40, 10, 40, 0);

            RelativeLayout.LayoutParams tvComplainParent = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            tvComplainParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            LinearLayout.LayoutParams llList = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llList.setMargins(25, 0, 25, 30);

            FrameLayout.LayoutParams tvNama = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Used for the amount: gravity RIGHT pins it to the frame's right edge, 45 px in, and
            // the 20 px top margin lowers it slightly below the name.
            tvNama.setMargins(0, 20, 45, 0);
            tvNama.gravity = Gravity.RIGHT;


            // The header TextViews only supply typefaces, so the row text uses the same fonts as
            // the headers.
            TextView header1 = (TextView) findViewById(R.id.txjudul);
            TextView header2 = (TextView) findViewById(R.id.txno);
            TextView header3 = (TextView) findViewById(R.id.txppoin);

            // Rank restarts at 1 for each build, and the loop raises it after every row, so the
            // row at index no gets rank no + 1.
            WPTERKINI = 1;

            for (int no = 0; no < namaPemenang2.size(); no++) {

                LinearLayout lList = new LinearLayout(context);
                lList.setLayoutParams(llList);
                // An empty click listener still marks the row clickable, so it takes the pressed
                // state without running any action.
                lList.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
                lList.setOrientation(LinearLayout.VERTICAL);
                layoutisi1.addView(lList);

                FrameLayout fl = new FrameLayout(context);
                fl.setLayoutParams(llListParent);
                lList.addView(fl);
                int rank = WPTERKINI;

                // Rank starts at 1, so every row takes one branch: ranks 1 to 3 get the peringkat1
                // to peringkat3 images, and from 4 onward an orange text built from # and the rank
                // is shown instead.
                if (rank == 1) {
                    ImageView imageView1 = new ImageView(context);
                    imageView1.setImageResource(R.drawable.peringkat1);
                    imageView1.setLayoutParams(tvProgressParent);
                    fl.addView(imageView1);
                } else if (rank == 2) {
                    ImageView imageView2 = new ImageView(context);
                    imageView2.setImageResource(R.drawable.peringkat2);
                    imageView2.setLayoutParams(tvProgressParent);
                    fl.addView(imageView2);
                } else if (rank == 3) {
                    ImageView imageView3 = new ImageView(context);
                    imageView3.setImageResource(R.drawable.peringkat3);
                    imageView3.setLayoutParams(tvProgressParent);
                    fl.addView(imageView3);
                } else if (rank > 3) {
                    TextView tvCStatus = new TextView(context);
                    tvCStatus.setText(AppHelper.newBuilder("#").append(String.valueOf(WPTERKINI)).toString());
                    tvCStatus.setTextColor(getResources().getColor(R.color.orange));
                    tvCStatus.setLayoutParams(tvProgressParent);
                    tvCStatus.setTypeface(header1.getTypeface());
                    tvCStatus.setTextSize(16);
                    fl.addView(tvCStatus);
                }


                TextView tvNama1 = new TextView(context);
                tvNama1.setText(namaPemenang2.get(no));
                tvNama1.setTextColor(getResources().getColor(R.color.hitam));
                tvNama1.setLayoutParams(tvNamaParent);
                tvNama1.setTypeface(header1.getTypeface());
                tvNama1.setTextSize(16);
                fl.addView(tvNama1);


                // nilaiPoin2 values must be integer strings within int range; parseInt throws
                // otherwise and nothing here catches the exception. The lists are index-aligned
                // because getpemenang adds each name and its amount in the same step. A value of
                // 1234567 shows as 1,234,567 with English grouping.
                int namilpoin = Integer.parseInt(nilaiPoin2.get(no));
                String npoin = new DecimalFormat("#,###,###").format(namilpoin);

                TextView tvStatus = new TextView(context);
                tvStatus.setText(npoin);
                tvStatus.setTextSize(16);
                tvStatus.setTypeface(header3.getTypeface());
                // This second setTypeface call replaces the header3 typeface, so the amount always
                // appears in the default bold face.
                tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
                tvStatus.setTextColor(getResources().getColor(R.color.hijau));
                tvStatus.setLayoutParams(tvNama);

                fl.addView(tvStatus);

                WPTERKINI++;

            }
        }else{

            FrameLayout.LayoutParams llListParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            llListParent.setMargins(25, 10, 25, 0);

            FrameLayout.LayoutParams tvNamaParent = new FrameLayout.LayoutParams(
                    tamw, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvNamaParent.setMargins(tamr, 10, 40, 0);

            FrameLayout.LayoutParams tvProgressParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvProgressParent.setMargins(40, 10, 40, 0);

            RelativeLayout.LayoutParams tvComplainParent = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            tvComplainParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            LinearLayout.LayoutParams llList = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llList.setMargins(25, 0, 25, 30);

            FrameLayout.LayoutParams tvNama = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvNama.setMargins(0, 20, 45, 0);
            tvNama.gravity = Gravity.RIGHT;


            TextView header1 = (TextView) findViewById(R.id.txjudul);
            TextView header2 = (TextView) findViewById(R.id.txno);
            TextView header3 = (TextView) findViewById(R.id.txppoin);

            WPBULANLALU = 1;

            for (int no = 0; no < namaPantauan2.size(); no++) {

                LinearLayout lList = new LinearLayout(context);
                lList.setLayoutParams(llList);
                lList.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
                lList.setOrientation(LinearLayout.VERTICAL);
                layoutisi1.addView(lList);

                FrameLayout fl = new FrameLayout(context);
                fl.setLayoutParams(llListParent);
                lList.addView(fl);
                int rank = WPBULANLALU;

                if (rank == 1) {
                    ImageView imageView1 = new ImageView(context);
                    imageView1.setImageResource(R.drawable.peringkat1);
                    imageView1.setLayoutParams(tvProgressParent);
                    fl.addView(imageView1);
                } else if (rank == 2) {
                    ImageView imageView2 = new ImageView(context);
                    imageView2.setImageResource(R.drawable.peringkat2);
                    imageView2.setLayoutParams(tvProgressParent);
                    fl.addView(imageView2);
                } else if (rank == 3) {
                    ImageView imageView3 = new ImageView(context);
                    imageView3.setImageResource(R.drawable.peringkat3);
                    imageView3.setLayoutParams(tvProgressParent);
                    fl.addView(imageView3);
                } else if (rank > 3) {
                    TextView tvCStatus = new TextView(context);
                    tvCStatus.setText(AppHelper.newBuilder("#").append(String.valueOf(WPBULANLALU)).toString());
                    tvCStatus.setTextColor(getResources().getColor(R.color.orange));
                    tvCStatus.setLayoutParams(tvProgressParent);
                    tvCStatus.setTypeface(header1.getTypeface());
                    tvCStatus.setTextSize(16);
                    fl.addView(tvCStatus);
                }


                TextView tvNama1 = new TextView(context);
                tvNama1.setText(namaPantauan2.get(no));
                tvNama1.setTextColor(getResources().getColor(R.color.hitam));
                tvNama1.setLayoutParams(tvNamaParent);
                tvNama1.setTypeface(header1.getTypeface());
                tvNama1.setTextSize(16);
                fl.addView(tvNama1);


                // nilaiPoinPantauan2 has the same integer-string rule as the winner amounts.
                int namilpoin = Integer.parseInt(nilaiPoinPantauan2.get(no));
                String npoin = new DecimalFormat("#,###,###").format(namilpoin);

                TextView tvStatus = new TextView(context);
                tvStatus.setText(npoin);
                tvStatus.setTextSize(16);
                tvStatus.setTypeface(header3.getTypeface());
                tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
                tvStatus.setTextColor(getResources().getColor(R.color.hijau));
                tvStatus.setLayoutParams(tvNama);

                fl.addView(tvStatus);

                WPBULANLALU++;

            }
        }
        // Shown after either branch, even when the list was empty and no rows were added.
        clContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Same row building as createlist1, but for section two and the reward1 lists: namaPemenang
     * and nilaiPoin in Pemenang mode, namaPantauan and nilaiPoinPantauan otherwise, with
     * WPTERKINI2 and WPBULANLALU2 as counters.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist2() {
        // Clears section two before refilling it, so switching tabs never doubles its rows.
        layoutisi2.removeAllViewsInLayout();

        if(modetab.equals("Pemenang")) {
            FrameLayout.LayoutParams llListParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            llListParent.setMargins(25, 10, 25, 0);

            FrameLayout.LayoutParams tvNamaParent = new FrameLayout.LayoutParams(
                    tamw, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvNamaParent.setMargins(tamr, 10, 40, 0);

            FrameLayout.LayoutParams tvProgressParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvProgressParent.setMargins(40, 10, 40, 0);

            RelativeLayout.LayoutParams tvComplainParent = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            tvComplainParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            LinearLayout.LayoutParams llList = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llList.setMargins(25, 0, 25, 30);

            FrameLayout.LayoutParams tvNama = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvNama.setMargins(0, 20, 45, 0);
            tvNama.gravity = Gravity.RIGHT;


            TextView header1 = (TextView) findViewById(R.id.txjudul);
            TextView header2 = (TextView) findViewById(R.id.txno);
            TextView header3 = (TextView) findViewById(R.id.txppoin);

            // Restarts the rank at 1 for the reward1 winner rows.
            WPTERKINI2 = 1;

            for (int no = 0; no < namaPemenang.size(); no++) {

                LinearLayout lList = new LinearLayout(context);
                lList.setLayoutParams(llList);
                lList.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
                lList.setOrientation(LinearLayout.VERTICAL);
                layoutisi2.addView(lList);

                FrameLayout fl = new FrameLayout(context);
                fl.setLayoutParams(llListParent);
                lList.addView(fl);
                int rank = WPTERKINI2;

                if (rank == 1) {
                    ImageView imageView1 = new ImageView(context);
                    imageView1.setImageResource(R.drawable.peringkat1);
                    imageView1.setLayoutParams(tvProgressParent);
                    fl.addView(imageView1);
                } else if (rank == 2) {
                    ImageView imageView2 = new ImageView(context);
                    imageView2.setImageResource(R.drawable.peringkat2);
                    imageView2.setLayoutParams(tvProgressParent);
                    fl.addView(imageView2);
                } else if (rank == 3) {
                    ImageView imageView3 = new ImageView(context);
                    imageView3.setImageResource(R.drawable.peringkat3);
                    imageView3.setLayoutParams(tvProgressParent);
                    fl.addView(imageView3);
                } else if (rank > 3) {
                    TextView tvCStatus = new TextView(context);
                    tvCStatus.setText(AppHelper.newBuilder("#").append(String.valueOf(WPTERKINI2)).toString());
                    tvCStatus.setTextColor(getResources().getColor(R.color.orange));
                    tvCStatus.setLayoutParams(tvProgressParent);
                    tvCStatus.setTypeface(header1.getTypeface());
                    tvCStatus.setTextSize(16);
                    fl.addView(tvCStatus);
                }


                TextView tvNama1 = new TextView(context);
                tvNama1.setText(namaPemenang.get(no));
                tvNama1.setTextColor(getResources().getColor(R.color.hitam));
                tvNama1.setLayoutParams(tvNamaParent);
                tvNama1.setTypeface(header1.getTypeface());
                tvNama1.setTextSize(16);
                fl.addView(tvNama1);


                // Amounts must parse as int; for example, 250000 becomes 250,000 with English
                // grouping.
                int namilpoin = Integer.parseInt(nilaiPoin.get(no));
                String npoin = new DecimalFormat("#,###,###").format(namilpoin);

                TextView tvStatus = new TextView(context);
                tvStatus.setText(npoin);
                tvStatus.setTextSize(16);
                tvStatus.setTypeface(header3.getTypeface());
                tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
                tvStatus.setTextColor(getResources().getColor(R.color.hijau));
                tvStatus.setLayoutParams(tvNama);

                fl.addView(tvStatus);

                WPTERKINI2++;

            }
        }else{

            FrameLayout.LayoutParams llListParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            llListParent.setMargins(25, 10, 25, 0);

            FrameLayout.LayoutParams tvNamaParent = new FrameLayout.LayoutParams(
                    tamw, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvNamaParent.setMargins(tamr, 10, 40, 0);

            FrameLayout.LayoutParams tvProgressParent = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvProgressParent.setMargins(40, 10, 40, 0);

            RelativeLayout.LayoutParams tvComplainParent = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            tvComplainParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            LinearLayout.LayoutParams llList = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llList.setMargins(25, 0, 25, 30);

            FrameLayout.LayoutParams tvNama = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvNama.setMargins(0, 20, 45, 0);
            tvNama.gravity = Gravity.RIGHT;


            TextView header1 = (TextView) findViewById(R.id.txjudul);
            TextView header2 = (TextView) findViewById(R.id.txno);
            TextView header3 = (TextView) findViewById(R.id.txppoin);

            // Restarts the rank at 1 for the reward1 current rows.
            WPBULANLALU2 = 1;

            for (int no = 0; no < namaPantauan.size(); no++) {

                LinearLayout lList = new LinearLayout(context);
                lList.setLayoutParams(llList);
                lList.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
                lList.setOrientation(LinearLayout.VERTICAL);
                layoutisi2.addView(lList);

                FrameLayout fl = new FrameLayout(context);
                fl.setLayoutParams(llListParent);
                lList.addView(fl);
                int rank = WPBULANLALU2;

                if (rank == 1) {
                    ImageView imageView1 = new ImageView(context);
                    imageView1.setImageResource(R.drawable.peringkat1);
                    imageView1.setLayoutParams(tvProgressParent);
                    fl.addView(imageView1);
                } else if (rank == 2) {
                    ImageView imageView2 = new ImageView(context);
                    imageView2.setImageResource(R.drawable.peringkat2);
                    imageView2.setLayoutParams(tvProgressParent);
                    fl.addView(imageView2);
                } else if (rank == 3) {
                    ImageView imageView3 = new ImageView(context);
                    imageView3.setImageResource(R.drawable.peringkat3);
                    imageView3.setLayoutParams(tvProgressParent);
                    fl.addView(imageView3);
                } else if (rank > 3) {
                    TextView tvCStatus = new TextView(context);
                    tvCStatus.setText(AppHelper.newBuilder("#").append(String.valueOf(WPBULANLALU2)).toString());
                    tvCStatus.setTextColor(getResources().getColor(R.color.orange));
                    tvCStatus.setLayoutParams(tvProgressParent);
                    tvCStatus.setTypeface(header1.getTypeface());
                    tvCStatus.setTextSize(16);
                    fl.addView(tvCStatus);
                }


                TextView tvNama1 = new TextView(context);
                tvNama1.setText(namaPantauan.get(no));
                tvNama1.setTextColor(getResources().getColor(R.color.hitam));
                tvNama1.setLayoutParams(tvNamaParent);
                tvNama1.setTypeface(header1.getTypeface());
                tvNama1.setTextSize(16);
                fl.addView(tvNama1);


                int namilpoin = Integer.parseInt(nilaiPoinPantauan.get(no));
                String npoin = new DecimalFormat("#,###,###").format(namilpoin);

                TextView tvStatus = new TextView(context);
                tvStatus.setText(npoin);
                tvStatus.setTextSize(16);
                tvStatus.setTypeface(header3.getTypeface());
                tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
                tvStatus.setTextColor(getResources().getColor(R.color.hijau));
                tvStatus.setLayoutParams(tvNama);

                fl.addView(tvStatus);

                WPBULANLALU2++;

            }
        }
        // Made visible at the end of every build, whichever mode ran.
        clContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Same row building for section three from the reward3 lists: namaPemenang3 and nilaiPoin3 in
     * Pemenang mode, namaPantauan3 and nilaiPoinPantauan3 otherwise, counted by WPTERKINI3 and
     * WPBULANLALU3.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist3() {
        layoutisi3.removeAllViewsInLayout();

     if(modetab.equals("Pemenang")) {
                FrameLayout.LayoutParams llListParent = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                llListParent.setMargins(25, 10, 25, 0);

                FrameLayout.LayoutParams tvNamaParent = new FrameLayout.LayoutParams(
                        tamw, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvNamaParent.setMargins(tamr, 10, 40, 0);

                FrameLayout.LayoutParams tvProgressParent = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvProgressParent.setMargins(40, 10, 40, 0);

                RelativeLayout.LayoutParams tvComplainParent = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                tvComplainParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                LinearLayout.LayoutParams llList = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llList.setMargins(25, 0, 25, 30);

                FrameLayout.LayoutParams tvNama = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvNama.setMargins(0, 20, 45, 0);
                tvNama.gravity = Gravity.RIGHT;


                TextView header1 = (TextView) findViewById(R.id.txjudul);
                TextView header2 = (TextView) findViewById(R.id.txno);
                TextView header3 = (TextView) findViewById(R.id.txppoin);

                // Restarts the rank at 1 for the reward3 winner rows.
                WPTERKINI3 = 1;

                for (int no = 0; no < namaPemenang3.size(); no++) {

                    LinearLayout lList = new LinearLayout(context);
                    lList.setLayoutParams(llList);
                    lList.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                        }
                    });
                    lList.setOrientation(LinearLayout.VERTICAL);
                    layoutisi3.addView(lList);

                    FrameLayout fl = new FrameLayout(context);
                    fl.setLayoutParams(llListParent);
                    lList.addView(fl);
                    int rank = WPTERKINI3;

                    if (rank == 1) {
                        ImageView imageView1 = new ImageView(context);
                        imageView1.setImageResource(R.drawable.peringkat1);
                        imageView1.setLayoutParams(tvProgressParent);
                        fl.addView(imageView1);
                    } else if (rank == 2) {
                        ImageView imageView2 = new ImageView(context);
                        imageView2.setImageResource(R.drawable.peringkat2);
                        imageView2.setLayoutParams(tvProgressParent);
                        fl.addView(imageView2);
                    } else if (rank == 3) {
                        ImageView imageView3 = new ImageView(context);
                        imageView3.setImageResource(R.drawable.peringkat3);
                        imageView3.setLayoutParams(tvProgressParent);
                        fl.addView(imageView3);
                    } else if (rank > 3) {
                        TextView tvCStatus = new TextView(context);
                        tvCStatus.setText(AppHelper.newBuilder("#").append(String.valueOf(WPTERKINI3)).toString());
                        tvCStatus.setTextColor(getResources().getColor(R.color.orange));
                        tvCStatus.setLayoutParams(tvProgressParent);
                        tvCStatus.setTypeface(header1.getTypeface());
                        tvCStatus.setTextSize(16);
                        fl.addView(tvCStatus);
                    }


                    TextView tvNama1 = new TextView(context);
                    tvNama1.setText(namaPemenang3.get(no));
                    tvNama1.setTextColor(getResources().getColor(R.color.hitam));
                    tvNama1.setLayoutParams(tvNamaParent);
                    tvNama1.setTypeface(header1.getTypeface());
                    tvNama1.setTextSize(16);
                    fl.addView(tvNama1);


                    // The same integer-string rule applies to nilaiPoin3, and nothing here catches
                    // a parse failure.
                    int namilpoin = Integer.parseInt(nilaiPoin3.get(no));
                    String npoin = new DecimalFormat("#,###,###").format(namilpoin);

                    TextView tvStatus = new TextView(context);
                    tvStatus.setText(npoin);
                    tvStatus.setTextSize(16);
                    tvStatus.setTypeface(header3.getTypeface());
                    tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
                    tvStatus.setTextColor(getResources().getColor(R.color.hijau));
                    tvStatus.setLayoutParams(tvNama);

                    fl.addView(tvStatus);

                    WPTERKINI3++;

                }
            }else{

                FrameLayout.LayoutParams llListParent = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                llListParent.setMargins(25, 10, 25, 0);

                FrameLayout.LayoutParams tvNamaParent = new FrameLayout.LayoutParams(
                        tamw, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvNamaParent.setMargins(tamr, 10, 40, 0);

                FrameLayout.LayoutParams tvProgressParent = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvProgressParent.setMargins(40, 10, 40, 0);

                RelativeLayout.LayoutParams tvComplainParent = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                tvComplainParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                LinearLayout.LayoutParams llList = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llList.setMargins(25, 0, 25, 30);

                FrameLayout.LayoutParams tvNama = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvNama.setMargins(0, 20, 45, 0);
                tvNama.gravity = Gravity.RIGHT;


                TextView header1 = (TextView) findViewById(R.id.txjudul);
                TextView header2 = (TextView) findViewById(R.id.txno);
                TextView header3 = (TextView) findViewById(R.id.txppoin);

                // Restarts the rank at 1 for the reward3 current rows.
                WPBULANLALU3 = 1;

                for (int no = 0; no < namaPantauan3.size(); no++) {

                    LinearLayout lList = new LinearLayout(context);
                    lList.setLayoutParams(llList);
                    lList.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                        }
                    });
                    lList.setOrientation(LinearLayout.VERTICAL);
                    layoutisi3.addView(lList);

                    FrameLayout fl = new FrameLayout(context);
                    fl.setLayoutParams(llListParent);
                    lList.addView(fl);
                    int rank = WPBULANLALU3;

                    if (rank == 1) {
                        ImageView imageView1 = new ImageView(context);
                        imageView1.setImageResource(R.drawable.peringkat1);
                        imageView1.setLayoutParams(tvProgressParent);
                        fl.addView(imageView1);
                    } else if (rank == 2) {
                        ImageView imageView2 = new ImageView(context);
                        imageView2.setImageResource(R.drawable.peringkat2);
                        imageView2.setLayoutParams(tvProgressParent);
                        fl.addView(imageView2);
                    } else if (rank == 3) {
                        ImageView imageView3 = new ImageView(context);
                        imageView3.setImageResource(R.drawable.peringkat3);
                        imageView3.setLayoutParams(tvProgressParent);
                        fl.addView(imageView3);
                    } else if (rank > 3) {
                        TextView tvCStatus = new TextView(context);
                        tvCStatus.setText(AppHelper.newBuilder("#").append(String.valueOf(WPBULANLALU3)).toString());
                        tvCStatus.setTextColor(getResources().getColor(R.color.orange));
                        tvCStatus.setLayoutParams(tvProgressParent);
                        tvCStatus.setTypeface(header1.getTypeface());
                        tvCStatus.setTextSize(16);
                        fl.addView(tvCStatus);
                    }


                    TextView tvNama1 = new TextView(context);
                    tvNama1.setText(namaPantauan3.get(no));
                    tvNama1.setTextColor(getResources().getColor(R.color.hitam));
                    tvNama1.setLayoutParams(tvNamaParent);
                    tvNama1.setTypeface(header1.getTypeface());
                    tvNama1.setTextSize(16);
                    fl.addView(tvNama1);


                    int namilpoin = Integer.parseInt(nilaiPoinPantauan3.get(no));
                    String npoin = new DecimalFormat("#,###,###").format(namilpoin);

                    TextView tvStatus = new TextView(context);
                    tvStatus.setText(npoin);
                    tvStatus.setTextSize(16);
                    tvStatus.setTypeface(header3.getTypeface());
                    tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
                    tvStatus.setTextColor(getResources().getColor(R.color.hijau));
                    tvStatus.setLayoutParams(tvNama);

                    fl.addView(tvStatus);

                    WPBULANLALU3++;

                }
            }
        // As in the other builders, the container becomes visible whether or not rows were added.
        clContainer.setVisibility(View.VISIBLE);

    }





    /**
     * Fetches the rules text. onPreExecute shows a loader and clears aturanDetail on the UI
     * thread, and doInBackground posts the session key to aturanurl and stores the outcome in
     * shared fields. onPostExecute then opens the rules dialog or an error alert. The lint warning
     * is suppressed because, as an inner class, the task holds a reference to the activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class getaturan extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<>();

            // AppHelper adds the key pair holding sessionKey to params and returns the parser used
            // for the request.
            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("key", sessionKey));

            JSONObject c = null;
            try {
                // A JSONException here is only logged. c then stays null, so c.getString throws in
                // the next block and the outer catch reports Error.
                c = jParser.makeHttpRequest(aturanurl, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                responseStatus = c.getString("status");
                responseMessage = c.getString("message");

                // Only an Ok status reads data. Any other status leaves aturanDetail as the empty
                // string set in onPreExecute.
                if (responseStatus.equals("Ok")) {
                    ViewData = c.getJSONArray("data");


                    // With several elements, each one overwrites aturanDetail, so the last
                    // element's detail is kept; an empty array leaves the empty string. A failure
                    // inside the loop is only logged and keeps whatever was read before it.
                    try {
                        for(int i = 0; i < ViewData.length(); i++)

                        {
                            JSONObject json_DataStats = ViewData.getJSONObject(i);

                            aturanDetail = json_DataStats.getString("detail");


                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }



                }
            } catch (Exception e) {
                // Any failure outside the inner loop, including a missing status or message,
                // becomes Error with a connection-failed message.
                responseStatus = "Error";
                responseMessage = "Koneksi ke server gagal !";
            }
            return null;
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            // The loader cannot be cancelled by the user and is dismissed only in onPostExecute.
            // getWindow is called after show, and setContentView replaces the default progress
            // content with layout_loader.
            this.progressDialog = new ProgressDialog(Reward.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);

            // Cleared on the UI thread before the request, so rules text from an earlier run is
            // not shown again when this run finds no detail.
            aturanDetail = "";

        }


        @Override
        public void onPostExecute(String file_url) {
            // The loader is dismissed first, whatever the outcome.
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // Ok with an empty detail shows nothing. A status other than Ok or Error also shows
            // nothing.
            if (responseStatus.equals("Ok")) {
                if (!aturanDetail.isEmpty()) {
                    openAturanDialog(Reward.this);
                }
            } else if (responseStatus.equals("Error")) {
                AlertDialog.Builder dialog;

                // The exact message Error! 02a is treated as an expired session: the alert cannot
                // be dismissed except by OK, which logs out. Any other Error shows the message
                // text with an OK that only closes the alert.
                if ("Error! 02a".equals(responseMessage)) {
                    dialog = new AlertDialog.Builder(Reward.this);
                    dialog.setIcon(R.mipmap.ic_launcher_round);
                    dialog.setCancelable(false);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    dialog.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
                    dialog.setPositiveButton("OK", new aturanlogoutlistener(this));
                } else {
                    dialog = new AlertDialog.Builder(Reward.this);
                    dialog.setIcon(R.mipmap.ic_launcher_round);
                    dialog.setCancelable(false);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    dialog.setMessage(responseMessage);
                    dialog.setPositiveButton("OK", new aturanCancelListener(this));
                }

                dialog.show();

            }
        }
    }



    /**
     * A static class, so it keeps no reference to the activity; the task argument is accepted but
     * not stored, and OK only closes the alert.
     */
    public static class aturanCancelListener implements DialogInterface.OnClickListener {
        public aturanCancelListener(getaturan task) {
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
        }
    }
    /**
     * An inner class, so onClick can reach Reward.this for the logout and the navigation.
     */
    public class aturanlogoutlistener implements DialogInterface.OnClickListener {
        public final getaturan task;

        public aturanlogoutlistener(getaturan task) {
            this.task = task;
        }

        // Ends the expired session and returns to the login screen.
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {

            // Clears the stored session through SharedPrefUtils.LogOut before starting
            // MainActivity, then finishes this screen so that back does not return to it.
            SharedPrefUtils.LogOut(Reward.this);
            Intent i = new Intent(Reward.this, MainActivity.class);
            Reward.this.startActivity(i);
            Reward.this.finish();
            dialog.cancel();
        }
    }


    /**
     * Fetches the ranking data. onPreExecute shows a loader, and doInBackground resets the twelve
     * lists and fills them from the winner and current arrays of the reply. onPostExecute then
     * builds all three sections on Ok, or shows an error or session-expired alert on Error.
     */
    @SuppressLint("StaticFieldLeak")
    public class getpemenang extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<>();

            // The same key as the rules request, posted to the winner URL built in onCreate.
            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("key", sessionKey));

            JSONObject c = null;
            try {
                c = jParser.makeHttpRequest(url, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                // All twelve lists are replaced on every run, before the reply is read, so rows
                // from an earlier response never carry over. A failed request or a non-"Ok" status
                // leaves them empty.
                namaPemenang2 = new ArrayList<>();
                nilaiPoin2 = new ArrayList<>();
                namaPantauan2 = new ArrayList<>();
                nilaiPoinPantauan2 = new ArrayList<>();
                namaPemenang = new ArrayList<>();
                nilaiPoin = new ArrayList<>();
                namaPantauan = new ArrayList<>();
                nilaiPoinPantauan = new ArrayList<>();
                namaPemenang3 = new ArrayList<>();
                nilaiPoin3 = new ArrayList<>();
                namaPantauan3 = new ArrayList<>();
                nilaiPoinPantauan3 = new ArrayList<>();

                // If makeHttpRequest threw, c is still null here, so this line throws. The outer
                // catch then sets responseStatus to "Error", which means a failed request always
                // ends on the error branch. A reply without "status" or "message" ends the same way.
                responseStatus = c.getString("status");
                responseMessage = c.getString("message");

                // Both winner and current must be arrays. If either is missing, getJSONArray
                // throws, and the outer catch turns the run into Error with every list left empty.
                if (responseStatus.equals("Ok")) {
                    winnerData = c.getJSONArray("winner");

                    currentData = c.getJSONArray("current");

                    try {
                        // Each winner element must hold the arrays reward1, reward2 and reward3.
                        // With two winner elements, their reward1 entries are joined in order into
                        // one list. A failure stops the winner loop only: entries added before it
                        // stay, and parsing of current still runs.
                        for(int i = 0; i < winnerData.length(); i++)

                        {
                            JSONObject json_DataStats = winnerData.getJSONObject(i);

                            reward1 = json_DataStats.getJSONArray("reward1");
                            reward2 = json_DataStats.getJSONArray("reward2");
                            reward3 = json_DataStats.getJSONArray("reward3");

                            for(int n = 0; n < reward1.length(); n++)
                            {
                                JSONObject jobjreward = reward1.getJSONObject(n);

                                // Both getString calls come before the adds, so a missing nama or
                                // jumlah throws before either list grows, which keeps each name
                                // list aligned with its amount list.
                                namahadiah = jobjreward.getString("nama");
                                jumlahhadiah = jobjreward.getString("jumlah");

                                namaPemenang.add(namahadiah);
                                nilaiPoin.add(jumlahhadiah);

                            }

                            for(int n = 0; n < reward2.length(); n++)
                            {
                                JSONObject jobjreward = reward2.getJSONObject(n);

                                namahadiah = jobjreward.getString("nama");
                                jumlahhadiah = jobjreward.getString("jumlah");

                                namaPemenang2.add(namahadiah);
                                nilaiPoin2.add(jumlahhadiah);

                            }

                            for(int n = 0; n < reward3.length(); n++)
                            {
                                JSONObject jobjreward = reward3.getJSONObject(n);

                                namahadiah = jobjreward.getString("nama");
                                jumlahhadiah = jobjreward.getString("jumlah");

                                namaPemenang3.add(namahadiah);
                                nilaiPoin3.add(jumlahhadiah);

                            }



                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    try {
                        // The current data is parsed the same way into the namaPantauan lists,
                        // with its own catch so that a winner failure cannot stop it.
                        for(int i = 0; i < currentData.length(); i++)
                        {
                            JSONObject json_DataStats1 = currentData.getJSONObject(i);

                            reward11 = json_DataStats1.getJSONArray("reward1");
                            reward22 = json_DataStats1.getJSONArray("reward2");
                            reward33 = json_DataStats1.getJSONArray("reward3");


                            for(int n = 0; n < reward11.length(); n++)
                            {
                                JSONObject jobjreward = reward11.getJSONObject(n);

                                namahadiah = jobjreward.getString("nama");
                                jumlahhadiah = jobjreward.getString("jumlah");

                                namaPantauan.add(namahadiah);
                                nilaiPoinPantauan.add(jumlahhadiah);



                            }

                            for(int n = 0; n < reward22.length(); n++)
                            {
                                JSONObject jobjreward = reward22.getJSONObject(n);

                                namahadiah = jobjreward.getString("nama");
                                jumlahhadiah = jobjreward.getString("jumlah");

                                namaPantauan2.add(namahadiah);
                                nilaiPoinPantauan2.add(jumlahhadiah);

                            }

                            for(int n = 0; n < reward33.length(); n++)
                            {
                                JSONObject jobjreward = reward33.getJSONObject(n);

                                namahadiah = jobjreward.getString("nama");
                                jumlahhadiah = jobjreward.getString("jumlah");

                                namaPantauan3.add(namahadiah);
                                nilaiPoinPantauan3.add(jumlahhadiah);

                            }


                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Reached for a null reply, a missing status or message, or a missing winner or
                // current array.
                responseStatus = "Error";
                responseMessage = "Koneksi ke server gagal !";
            }
            return null;
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            // As in getaturan, the loader is non-cancelable and is replaced by layout_loader after
            // show.
            this.progressDialog = new ProgressDialog(Reward.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);

        }


        @Override
        public void onPostExecute(String file_url) {
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // Ok rebuilds all three sections for the current modetab. Error shows an alert, and
            // any other status changes nothing on screen.
            if (responseStatus.equals("Ok")) {
                createlist1();
                createlist2();
                createlist3();
            } else if (responseStatus.equals("Error")) {
                AlertDialog.Builder dialog;

                // The same Error! 02a session check as getaturan, with listeners bound to this
                // task.
                if ("Error! 02a".equals(responseMessage)) {
                    dialog = new AlertDialog.Builder(Reward.this);
                    dialog.setIcon(R.mipmap.ic_launcher_round);
                    dialog.setCancelable(false);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    dialog.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
                    dialog.setPositiveButton("OK", new winnerlogoutlistener(this));
                } else {
                    dialog = new AlertDialog.Builder(Reward.this);
                    dialog.setIcon(R.mipmap.ic_launcher_round);
                    dialog.setCancelable(false);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    dialog.setMessage(responseMessage);
                    dialog.setPositiveButton("OK", new winnerCancelListener(this));
                }

                dialog.show();

            }
        }
    }


    /**
     * A static class that keeps no activity reference; OK only closes the alert.
     */
    public static class winnerCancelListener implements DialogInterface.OnClickListener {
        public winnerCancelListener(getpemenang task) {
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
        }
    }
    /**
     * An inner class, so onClick can reach Reward.this.
     */
    public class winnerlogoutlistener implements DialogInterface.OnClickListener {
        public final getpemenang task;

        public winnerlogoutlistener(getpemenang task) {
            this.task = task;
        }

        // Ends the expired session and returns to the login screen.
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {

            // Logs out first, then starts MainActivity and finishes this screen, so back does not
            // return here.
            SharedPrefUtils.LogOut(Reward.this);
            Intent i = new Intent(Reward.this, MainActivity.class);
            Reward.this.startActivity(i);
            Reward.this.finish();
            dialog.cancel();
        }
    }

}
