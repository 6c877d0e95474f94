// bait's helper for RiwayatPencairanPoin.java.
package app.shared.common.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jaldalio.bait.JSONParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AppHelper {
    private AppHelper() {
    }

    public static String appendToString(StringBuilder prefix, String session) {
        return prefix.append(session).toString();
    }

    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static JSONParser addPairAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        params.add(pair);
        return new JSONParser();
    }

    public static void bindPrimaryAdViews(UnifiedNativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    public static void bindSecondaryAdViews(UnifiedNativeAdView adView, int iconId, int priceId, int starRatingId, int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starRatingId));
        adView.setStoreView(adView.findViewById(storeId));
    }

    public static Object bindAdvertiserAndGetBody(UnifiedNativeAdView adView, int advertiserId, UnifiedNativeAd ad) {
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        return ad.getBody();
    }

    public static View setBodyViewVisibility(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getBodyView();
        view.setVisibility(visibility);
        return view;
    }

    public static View setCallToActionViewVisibility(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getCallToActionView();
        view.setVisibility(visibility);
        return view;
    }

    public static View setPriceViewVisibility(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getPriceView();
        view.setVisibility(visibility);
        return view;
    }

    public static View setStoreViewVisibility(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getStoreView();
        view.setVisibility(visibility);
        return view;
    }

    public static void bindIcon(UnifiedNativeAd ad, ImageView iconView, UnifiedNativeAdView adView, int visibility) {
        iconView.setImageDrawable(ad.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }

    public static void bindStarRating(UnifiedNativeAd ad, RatingBar ratingBar, UnifiedNativeAdView adView, int visibility) {
        ratingBar.setRating(ad.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void bindAdvertiser(UnifiedNativeAd ad, TextView advertiserView, UnifiedNativeAdView adView, int visibility) {
        advertiserView.setText(ad.getAdvertiser());
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
