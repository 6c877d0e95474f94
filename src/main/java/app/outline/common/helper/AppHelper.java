// bait's helper for Pencairan_poin_ovo.java.
package app.outline.common.helper;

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
        return app.common.util.helper.AppHelper.appendAndBuild(prefix, suffix);
    }

    public static String v(String first, String second) {
        return app.common.util.helper.AppHelper.concat(first, second);
    }

    public static void K(int color, Window window) {
        app.common.util.helper.AppHelper.setWindowBackground(color, window);
    }

    public static JSONParser c(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        return app.common.util.helper.AppHelper.addParamAndCreateParser(params, pair);
    }

    public static void R(UnifiedNativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        app.common.util.helper.AppHelper.bindMainViews(adView, mediaView, headlineId, bodyId, callToActionId);
    }

    public static void Q(UnifiedNativeAdView adView, int iconId, int priceId, int starRatingId, int storeId) {
        app.common.util.helper.AppHelper.bindExtraViews(adView, iconId, priceId, starRatingId, storeId);
    }

    public static Object p(UnifiedNativeAdView adView, int advertiserId, UnifiedNativeAd ad) {
        return app.common.util.helper.AppHelper.bindAdvertiserAndGetBody(adView, advertiserId, ad);
    }

    public static View T(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showBodyView(adView, visibility);
    }

    public static View V(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showCallToActionView(adView, visibility);
    }

    public static View W(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showPriceView(adView, visibility);
    }

    public static View X(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showStoreView(adView, visibility);
    }

    public static void N(UnifiedNativeAd ad, ImageView iconView, UnifiedNativeAdView adView, int visibility) {
        app.common.util.helper.AppHelper.showIcon(ad, iconView, adView, visibility);
    }

    public static void O(UnifiedNativeAd ad, RatingBar ratingBar, UnifiedNativeAdView adView, int visibility) {
        app.common.util.helper.AppHelper.showStarRating(ad, ratingBar, adView, visibility);
    }

    public static void P(UnifiedNativeAd ad, TextView advertiserView, UnifiedNativeAdView adView, int visibility) {
        app.common.util.helper.AppHelper.showAdvertiser(ad, advertiserView, adView, visibility);
    }
}
