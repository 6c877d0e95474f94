// bait's helper for MainActivity.java and Search.java.
package app.shared.code.helper;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.javiersantos.piracychecker.PiracyChecker;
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

    public static String appendAndBuild(StringBuilder prefix, String session) {
        return app.common.util.helper.AppHelper.appendAndBuild(prefix, session);
    }

    public static StringBuilder newBuilder(String text) {
        return app.common.util.helper.AppHelper.newBuilder(text);
    }

    public static void setWindowBackground(int color, Window window) {
        app.common.util.helper.AppHelper.setWindowBackground(color, window);
    }

    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, BasicNameValuePair pair) {
        return app.common.util.helper.AppHelper.addParamAndCreateParser(params, pair);
    }

    public static PiracyChecker configureChecker(PiracyChecker checker, boolean debug) {
        return app.common.util.helper.AppHelper.configureChecker(checker, debug);
    }

    public static void copyTextStyle(TextView source, TextView target, int style, float size) {
        app.common.util.helper.AppHelper.copyTextStyle(source, target, style, size);
    }

    public static void bindMainViews(UnifiedNativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        app.common.util.helper.AppHelper.bindMainViews(adView, mediaView, headlineId, bodyId, callToActionId);
    }

    public static void bindExtraViews(UnifiedNativeAdView adView, int iconId, int priceId, int starRatingId, int storeId) {
        app.common.util.helper.AppHelper.bindExtraViews(adView, iconId, priceId, starRatingId, storeId);
    }

    public static Object bindAdvertiserAndGetBody(UnifiedNativeAdView adView, int advertiserId, UnifiedNativeAd ad) {
        return app.common.util.helper.AppHelper.bindAdvertiserAndGetBody(adView, advertiserId, ad);
    }

    public static View showBodyView(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showBodyView(adView, visibility);
    }

    public static View showCallToActionView(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showCallToActionView(adView, visibility);
    }

    public static View showPriceView(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showPriceView(adView, visibility);
    }

    public static View showStoreView(UnifiedNativeAdView adView, int visibility) {
        return app.common.util.helper.AppHelper.showStoreView(adView, visibility);
    }

    public static void showIcon(UnifiedNativeAd ad, ImageView iconView, UnifiedNativeAdView adView, int visibility) {
        app.common.util.helper.AppHelper.showIcon(ad, iconView, adView, visibility);
    }

    public static void showStarRating(UnifiedNativeAd ad, RatingBar ratingBar, UnifiedNativeAdView adView, int visibility) {
        app.common.util.helper.AppHelper.showStarRating(ad, ratingBar, adView, visibility);
    }

    public static void showAdvertiser(UnifiedNativeAd ad, TextView advertiserView, UnifiedNativeAdView adView, int visibility) {
        app.common.util.helper.AppHelper.showAdvertiser(ad, advertiserView, adView, visibility);
    }
}
