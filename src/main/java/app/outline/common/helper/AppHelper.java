// bait's helper for Pencairan_poin_ovo.java.
package app.outline.common.helper;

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

    public static String z(StringBuilder prefix, String suffix) {
        return prefix.append(suffix).toString();
    }

    public static String v(String first, String second) {
        return first + second;
    }

    public static void K(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static JSONParser c(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        params.add(pair);
        return new JSONParser();
    }

    public static void R(UnifiedNativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    public static void Q(UnifiedNativeAdView adView, int iconId, int priceId, int starRatingId, int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starRatingId));
        adView.setStoreView(adView.findViewById(storeId));
    }

    public static Object p(UnifiedNativeAdView adView, int advertiserId, UnifiedNativeAd ad) {
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        return ad.getBody();
    }

    public static View T(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getBodyView();
        view.setVisibility(visibility);
        return view;
    }

    public static View V(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getCallToActionView();
        view.setVisibility(visibility);
        return view;
    }

    public static View W(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getPriceView();
        view.setVisibility(visibility);
        return view;
    }

    public static View X(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getStoreView();
        view.setVisibility(visibility);
        return view;
    }

    public static void N(UnifiedNativeAd ad, ImageView iconView, UnifiedNativeAdView adView, int visibility) {
        iconView.setImageDrawable(ad.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }

    public static void O(UnifiedNativeAd ad, RatingBar ratingBar, UnifiedNativeAdView adView, int visibility) {
        ratingBar.setRating(ad.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void P(UnifiedNativeAd ad, TextView advertiserView, UnifiedNativeAdView adView, int visibility) {
        advertiserView.setText(ad.getAdvertiser());
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
