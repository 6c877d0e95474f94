// bait's helpers, shared by the screens.
package app.common.util.helper;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jaldalio.bait.JSONParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class AppHelper {
    private AppHelper() {
    }

    /**
     * Appends suffix to the caller's own builder, so that builder keeps the suffix afterwards.
     * Pencairan_Poin uses it to end "page###member_id###" with the session id, giving for example
     * "baitapps###12###abc".
     */
    public static String appendAndBuild(StringBuilder prefix, String suffix) {
        return prefix.append(suffix).toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Plain string concatenation, so a null argument turns into the text "null": concat("10,000",
     * " Poin") gives "10,000 Poin".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Only a zero-length text counts as empty; a field holding just spaces passes this check.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * The screens pass Color.TRANSPARENT here so the loader layout shows without the dialog's own
     * frame behind it.
     */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Adds pair to params in place, after whatever the caller added first. The screens add "key"
     * before calling, so the form is sent as key and then data.
     */
    public static JSONParser addParamAndCreateParser(ArrayList<NameValuePair> params, NameValuePair pair) {
        params.add(pair);
        return new JSONParser();
    }

    public static PiracyChecker configureChecker(PiracyChecker checker, boolean debug) {
        return checker;
    }

    public static PiracyChecker withDebug(PiracyChecker checker, boolean debug) {
        // Delegates to configureChecker, so this method and configurePiracyChecker both return the
        // checker they are given.
        return configureChecker(checker, debug);
    }

    public static PiracyChecker configurePiracyChecker(PiracyChecker checker, boolean debug) {
        return configureChecker(checker, debug);
    }

    public static TextDrawable.IConfigBuilder beginTextConfig(int textColor) {
        return TextDrawable.builder().beginConfig().textColor(textColor);
    }

    /**
     * Takes the typeface from source but applies style to it. The size goes through
     * TextView.setTextSize(float), so it is read as scaled pixels.
     */
    public static void copyTextStyle(TextView source, TextView target, int style, float size) {
        target.setTypeface(source.getTypeface(), style);
        target.setTextSize(size);
    }

    /**
     * Each view is looked up inside adView, so the ids must belong to the ad layout or a null view
     * gets registered.
     */
    public static void bindMainViews(UnifiedNativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    public static void bindExtraViews(UnifiedNativeAdView adView, int iconId, int priceId, int starRatingId, int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starRatingId));
        adView.setStoreView(adView.findViewById(storeId));
    }

    /**
     * Reads the headline view that bindMainViews registered, so that method must run first. The
     * body comes back for the caller to place.
     */
    public static Object bindAdvertiserAndGetBody(UnifiedNativeAdView adView, int advertiserId, UnifiedNativeAd ad) {
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        return ad.getBody();
    }

    /**
     * Returns the registered view so the caller can fill it. A view that was never bound is null
     * here and throws.
     */
    public static View showBodyView(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getBodyView();
        view.setVisibility(visibility);
        return view;
    }

    public static View showCallToActionView(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getCallToActionView();
        view.setVisibility(visibility);
        return view;
    }

    public static View showPriceView(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getPriceView();
        view.setVisibility(visibility);
        return view;
    }

    public static View showStoreView(UnifiedNativeAdView adView, int visibility) {
        View view = adView.getStoreView();
        view.setVisibility(visibility);
        return view;
    }

    /**
     * The drawable goes to iconView, but the visibility goes to the icon view registered on
     * adView. ad.getIcon() is dereferenced, so the caller must check that an icon exists.
     */
    public static void showIcon(UnifiedNativeAd ad, ImageView iconView, UnifiedNativeAdView adView, int visibility) {
        iconView.setImageDrawable(ad.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }

    public static void showStarRating(UnifiedNativeAd ad, RatingBar ratingBar, UnifiedNativeAdView adView, int visibility) {
        // floatValue() unboxes the Double, so an ad with no rating throws here unless the caller
        // checks first.
        ratingBar.setRating(ad.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void showAdvertiser(UnifiedNativeAd ad, TextView advertiserView, UnifiedNativeAdView adView, int visibility) {
        advertiserView.setText(ad.getAdvertiser());
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
