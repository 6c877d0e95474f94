/*
 * Shows four tutorial rows. Tapping a row reads that row's title text, passes it under the extra
 * "judul" to the matching Tutor1–Tutor4 screen, and closes this one. Leaving by the toolbar button
 * or the system back key goes to Bantuan with a reverse slide. A separate routine fills a native
 * ad view from a UnifiedNativeAd, showing or hiding each optional asset view depending on whether
 * the ad supplies it. The back button gets a pressed tint from a touch listener, while its click
 * listener does the navigation.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class Tutorial extends AppCompatActivity {
    /**
     * The four tappable rows are looked up once in onCreate, and each gets its own click listener.
     */
    public RelativeLayout tutorial1Layout ,tutorial2Layout,tutorial3Layout,tutorial4Layout;

    /**
     * Each title view is looked up only when its row is tapped, so these fields stay null until
     * then.
     */
    public TextView titleText1,titleText2,titleText3,titleText4;
    public ImageButton backButton;
    public UnifiedNativeAd nativeAd;
    public FrameLayout frameLayout;
    public InterstitialAd interstitialAd;
    public AdView adviews;

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        backButton = findViewById(R.id.bckTutorial);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Tints the button background with abumuda while it is pressed. Returning false leaves the
        // event unconsumed, so the click listener above still runs and calls onBackPressed.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageButton press = (ImageButton)view;
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:{
                        press.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        press.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        press.getBackground().clearColorFilter();
                        press.invalidate();
                        break;
                    }
                    // Cancel clears the tint too, so a press that slides off the button or is
                    // taken by a parent does not leave it tinted.
                    case MotionEvent.ACTION_CANCEL: {
                        press.getBackground().clearColorFilter();
                        press.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        tutorial1Layout = (RelativeLayout)findViewById(R.id.tut1);
        tutorial1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is read at tap time, so whatever the row currently displays is what
                // gets sent as "judul".
                titleText1=(TextView)findViewById(R.id.tulsatu);
                Intent intent = new Intent(Tutorial.this ,Tutor1.class);
                intent.putExtra("judul",titleText1.getText().toString());
                startActivity(intent);
                // The slide transition is set right after startActivity, so it applies to this
                // switch of screens.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing drops this screen from the back stack, so going back from a tutorial
                // page does not return to this instance.
                finish();
            }
        });
        // Follows the same pattern as the first row: the title from tuldua goes to Tutor2.
        tutorial2Layout = (RelativeLayout)findViewById(R.id.tut2);
        tutorial2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText2=(TextView)findViewById(R.id.tuldua);
                Intent intent = new Intent(Tutorial.this ,Tutor2.class);
                intent.putExtra("judul",titleText2.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
        // Follows the same pattern: the title from tultiga goes to Tutor3.
        tutorial3Layout = (RelativeLayout)findViewById(R.id.tut3);
        tutorial3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText3=(TextView)findViewById(R.id.tultiga);
                Intent intent = new Intent(Tutorial.this ,Tutor3.class);
                intent.putExtra("judul",titleText3.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
        // Follows the same pattern: the title from tulempat goes to Tutor4.
        tutorial4Layout = (RelativeLayout)findViewById(R.id.tut4);
        tutorial4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText4=(TextView)findViewById(R.id.tulempat);
                Intent intent = new Intent(Tutorial.this ,Tutor4.class);
                intent.putExtra("judul",titleText4.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
    }

    /**
     * Fills the asset views of anadView from nativeAd. For each optional asset, a null value hides
     * its view and a present value shows it through AppHelper and sets its content. Most assets
     * use INVISIBLE, which keeps the layout's spacing stable.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView anadView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        MediaView mediaView = anadView.findViewById(R.id.ad_media);
        AppHelper.bindMainViews(anadView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AppHelper.bindExtraViews(anadView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // When bindAdvertiserAndGetBody returns null, the body view is hidden but keeps its space; otherwise
        // the body text is shown.
        if (AppHelper.bindAdvertiserAndGetBody(anadView,R.id.ad_advertiser,nativeAd) == null) {
            anadView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(anadView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            anadView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            Button cts = (Button) AppHelper.showCallToActionView(anadView, View.VISIBLE);
            cts.setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // The icon uses GONE rather than INVISIBLE, so its space collapses when the ad has no
            // icon.
            anadView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(nativeAd,(ImageView)anadView.getIconView(),anadView,View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            anadView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView prc = (TextView)AppHelper.showPriceView(anadView, View.VISIBLE);
            prc.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            anadView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showStoreView(anadView, View.VISIBLE)).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            anadView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showStarRating(nativeAd,(RatingBar)anadView.getStarRatingView(),anadView,View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            anadView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd,(TextView)anadView.getAdvertiserView(),anadView,View.VISIBLE);
        }

        // Hands the populated view over to the Google Mobile Ads SDK.
        anadView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // The registered callback only calls super in onVideoEnd, so nothing extra happens when a
        // video finishes.
        if (vc.hasVideoContent()) {
            // Register callbacks that the VideoController calls on video lifecycle events.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Replaces the default back behaviour: it opens Bantuan with a left slide and then finishes.
     * The toolbar back button reaches this method as well.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Tutorial.this, Bantuan.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
