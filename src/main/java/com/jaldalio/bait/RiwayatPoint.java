/*
 * Shows a member's point history for a chosen date range. The user picks start and end dates in
 * two date dialogs, which write Indonesian-formatted text into two text views. A search or a
 * pull-to-refresh clears the static row lists and the row container, encrypts the joined range and
 * starts a getdata task. That task posts the member key and the encrypted range to the history
 * endpoint in the background and leaves status, message and the data array in activity fields.
 * Back on the UI thread, it fills four parallel static lists and calls createlist to build one row
 * per entry, while a separate helper binds native ad assets to an ad view.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI state lives in public fields: onCreate fills the view references, and onCreate or the
 * listeners write the request fields authKey, dateRange and encryptedData before the getdata task
 * reads them.
 */
public class RiwayatPoint extends AppCompatActivity {

    public LinearLayout noDataLayout;
    public CoordinatorLayout mainContent;
    public Context context;

    public ImageButton backButton;

    /**
     * The two clickable layouts open date dialogs, and the two text views hold the chosen dates as
     * display text; that same text is later joined and sent, so the shown format is the format the
     * server receives.
     */
    public RelativeLayout startDateLayout,endDateLayout;
    public TextView startDateView,endDateView;
    public Button searchButton;

    public MCrypt crypt;
    /**
     * encryptedData stays null until a search or refresh sets it; authKey is built once in
     * onCreate and reused by every request.
     */
    public String encryptedData=null,dateRange,page,session,authKey,memberId,description;

    public SwipeRefreshLayout pullToRefresh;

    /**
     * Four parallel lists in which index i of each list belongs to the same history entry;
     * onPostExecute fills them together and createlist reads them together. Being static, they are
     * shared by every instance of this activity, and each search or refresh replaces them with new
     * lists.
     */
    public static ArrayList<String>listtanggal,listdesc,listplus,listminus;

    /**
     * Assigned only when the response status is "Ok"; otherwise it keeps the array from the last
     * successful request.
     */
    public JSONArray dataArray;
    /**
     * date, plusPoint and poinMinus are scratch values written per entry while parsing; status and
     * message carry the outcome of requestData to onPostExecute, because doInBackground returns
     * null.
     */
    public String date,plusPoint,poinMinus,status,message,historyUrl;

    /**
     * Binds a loaded native ad to an ad view: each asset view is looked up by id and registered
     * first, then filled or hidden depending on whether the ad supplies that asset.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the view's space in the layout; the icon below uses GONE instead,
            // which collapses its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Video callbacks are registered only when the ad carries video content, and the end
        // callback just defers to the default behaviour.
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
     * Builds the history list by hand. For each index of the four parallel lists it adds a
     * vertical row holding the time, a frame with the "Poin" label and the amount, the description
     * and a divider image, then reveals the content. The loop reads all four lists at index i, so
     * they must be the same length.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist(){
        // The container for the rows; search and refresh empty it before each new request, so rows
        // from an earlier call are not kept.
        LinearLayout lay = (LinearLayout)findViewById(R.id.layoutisi);
        // Each layout params object is created once per call and shared by the matching views of
        // every row.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setMargins(5,10,20,0);

        RelativeLayout.LayoutParams layout1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        LinearLayout.LayoutParams layoutl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Row margins are 45 left, 0 top, 20 right and 30 bottom, in raw pixels as LayoutParams
        // takes them.
        layoutl.setMargins(45,0,20,30);

        FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout2.setMargins(0,20,45,0);
        // Right gravity places the amount at the right edge of the frame, opposite the "Poin"
        // label.
        layout2.gravity = Gravity.RIGHT;


        // These layout views serve only as style templates: their typefaces, and the divider's
        // layout params, are copied into every generated row.
        TextView judul = (TextView)findViewById(R.id.txjudul);
        TextView ppoin = (TextView)findViewById(R.id.txppoin);
        TextView ttanggal = (TextView)findViewById(R.id.txtanggal);
        TextView tdesk = (TextView)findViewById(R.id.txdes);
        ImageView imggr = (ImageView)findViewById(R.id.garis);

        // The loop bound comes from listtanggal alone.
        for (int i=0;i<listtanggal.size();i++){
            LinearLayout linear = new LinearLayout(context);
            linear.setLayoutParams(layoutl);
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            linear.setOrientation(LinearLayout.VERTICAL);
            lay.addView(linear);

            TextView tgl = new TextView(context);//buat textview
            // The server's date text gets a fixed " WIB" suffix.
            tgl.setText(listtanggal.get(i)+" WIB");//Set untuk isi di textview
            tgl.setTextColor(getResources().getColor(R.color.abumuda));//warna
            tgl.setLayoutParams(layout);
            tgl.setTypeface(ttanggal.getTypeface());////jenis font
            tgl.setTextSize(14);//ukuran
            linear.addView(tgl);

            // A FrameLayout stacks its children, so the label and the amount share one line, with
            // the amount pushed right by layout2's gravity.
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(layout);
            linear.addView(frame);

            TextView poin = new TextView(context);//buat textview
            poin.setText("Poin");//Set untuk isi di textview
            poin.setTextColor(getResources().getColor(R.color.hitam));//warna
            poin.setLayoutParams(layout);
            poin.setTypeface(judul.getTypeface());////jenis font
            poin.setTextSize(16);//ukuran
            frame.addView(poin);

            // Both amounts are parsed before the branch, so each must be a plain integer string;
            // an empty or decimal value throws NumberFormatException. The pattern groups thousands
            // with the default locale's separator, so "1500" becomes "1,500" under an English
            // locale.
            String points = new DecimalFormat("#,###,###").format(Integer.parseInt(listplus.get(i)));
            String pointm = new DecimalFormat("#,###,###").format(Integer.parseInt(listminus.get(i)));

            // The choice compares text, not numbers. Only the exact string "0" shows the plus
            // amount in green; any other minus value, even "00", shows the minus amount in red.
            // For example, plus "250" with minus "0" shows 250 in green.
            if (listminus.get(i).equals("0")){
                TextView ppoints = new TextView(context);//buat textview
                ppoints.setText(points);//Set untuk isi di textview
                ppoints.setTextSize(16);//ukuran
                ppoints.setTypeface(ppoin.getTypeface());////jenis font
                // This call replaces the typeface set on the line before, so the amount uses the
                // default bold face.
                ppoints.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ppoints.setTextColor(getResources().getColor(R.color.hijau));
                ppoints.setLayoutParams(layout2);
                frame.addView(ppoints);
            }
            else{
                // Same view as the branch above, but it shows the minus amount in red.
                TextView ppoints = new TextView(context);//buat textview
                ppoints.setText(pointm);//Set untuk isi di textview
                ppoints.setTextSize(16);//ukuran
                ppoints.setTypeface(ppoin.getTypeface());////jenis font
                ppoints.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ppoints.setTextColor(getResources().getColor(R.color.merah));
                ppoints.setLayoutParams(layout2);
                frame.addView(ppoints);
            }

            TextView desk = new TextView(context);//buat textview
            desk.setText(listdesc.get(i));//Set untuk isi di textview
            desk.setTextColor(getResources().getColor(R.color.hitam));//warna
            desk.setLayoutParams(layout);
            desk.setTypeface(tdesk.getTypeface());////jenis font
            desk.setTextSize(16);//ukuran
            linear.addView(desk);

            // The divider reuses the template image's layout params object.
            ImageView garis = new ImageView(context);//buat imageview
            garis.setLayoutParams(imggr.getLayoutParams());
            garis.setBackgroundResource(R.drawable.garis);
            linear.addView(garis);
        }
        // The content is shown and the empty state hidden only after all rows are added; the
        // refresh spinner is also stopped here, in addition to onPostExecute.
        mainContent.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check around it.
        setContentView(R.layout.activity_riwayat_point);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.biru));
        }

        // Both the empty state and the main content start hidden; onCreate sends no request, so
        // they stay hidden until the first search or pull-to-refresh finishes.
        noDataLayout = (LinearLayout) findViewById(R.id.layoutnodata);
        noDataLayout.setVisibility(View.GONE);

        mainContent = (CoordinatorLayout)findViewById(R.id.main_content);
        mainContent.setVisibility(View.GONE);



        context = this;

        // The lists must exist before any request, because onPostExecute adds to them directly.
        listtanggal = new ArrayList<>();
        listdesc = new ArrayList<>();
        listplus = new ArrayList<>();
        listminus = new ArrayList<>();

        // The page and the history URL come from build configuration; the URL is the apps API base
        // joined with the history path.
        page = BuildConfig.page;
        historyUrl = BuildConfig.api_url_apps+BuildConfig.url_historypoin;

        crypt = new MCrypt();

        /* Get Shared Preference Data*/
        memberId = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
        // memberId and session feed the request key built next. They are read only here, so the
        // key stays fixed for the life of the activity.
        session = SharedPrefUtils.getStringPreference(this, "SESSION");

        // Request key built from page, member id and session
        authKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"),session);


        backButton = (ImageButton)findViewById(R.id.bckRwtPoint);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The touch listener only handles the visual: on press it tints the background light grey,
        // and on release or cancel it clears the tint.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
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
                // Returning false leaves the event unconsumed, so the click listener above still
                // receives the tap and calls onBackPressed.
                return false;
            }
        });

        startDateLayout = (RelativeLayout)findViewById(R.id.awal);
        endDateLayout = (RelativeLayout)findViewById(R.id.sampai);

        startDateView = (TextView)findViewById(R.id.tga);
        endDateView = (TextView)findViewById(R.id.tgb);

        searchButton = (Button)findViewById(R.id.butCari);

        // Both dialogs open on the date read once here, when the screen is created. The month is
        // zero-based, as Calendar gives it and DatePickerDialog expects.
        Calendar minDate = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        String strDate = sdf.format(cal.getTime());
        int year = minDate.get(Calendar.YEAR);
        int month = minDate.get(Calendar.MONTH);
        int day = minDate.get(Calendar.DAY_OF_MONTH);

        // Opens a date dialog whose callback turns the chosen date into display text for the start
        // field.
        startDateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DatePickerDialog(RiwayatPoint.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Shown as "dd <Indonesian month name> yyyy"
                        month = month + 1;
                        // The picker delivers zero-based months, hence the +1 before matching.
                        // Each branch sets the Indonesian month name with spaces around it and
                        // prefixes a zero to single-digit days; for example, day 5 of zero-based
                        // month 2 gives "05 Maret " followed by the year.
                        String tgla="";
                        if (month==1){
                            tgla=" Januari ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }

                        }
                        else if (month==2){
                            tgla=" Februari ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==3){
                            tgla=" Maret ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==4){
                            tgla=" April ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==5){
                            tgla=" Mei ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==6){
                            tgla=" Juni ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==7){
                            tgla=" Juli ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==8){
                            tgla=" Agustus ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==9){
                            tgla=" September ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==10){
                            tgla=" Oktober ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==11){
                            tgla=" November ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else{
                            // Every value not matched by 1 to 11 lands here, which in practice is
                            // month 12.
                            tgla=" Desember ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        // Only display text is kept, not a Calendar value, so this text is the
                        // sole record of the chosen start date.
                        startDateView.setText(tgla);
                    }
                }, year, month, day).show();
            }
        });

        // Same dialog and formatting as the start field, but the result goes to the end field.
        endDateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DatePickerDialog(RiwayatPoint.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        month = month + 1;
                        String tgla="";
                        if (month==1){
                            tgla=" Januari ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }

                        }
                        else if (month==2){
                            tgla=" Februari ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==3){
                            tgla=" Maret ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==4){
                            tgla=" April ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==5){
                            tgla=" Mei ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==6){
                            tgla=" Juni ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==7){
                            tgla=" Juli ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==8){
                            tgla=" Agustus ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==9){
                            tgla=" September ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==10){
                            tgla=" Oktober ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else if (month==11){
                            tgla=" November ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        else{
                            tgla=" Desember ";
                            if (dayOfMonth<10){
                                tgla=new StringBuilder().append(0).append(dayOfMonth).append(tgla).append(year).toString();
                            }
                            else{
                                tgla=new StringBuilder().append(dayOfMonth).append(tgla).append(year).toString();
                            }
                        }
                        // As with the start date, only the formatted text is stored.
                        endDateView.setText(tgla);
                    }
                }, year, month, day).show();
            }
        });

        // The search checks the start date, then the end date, and shows a toast for the first one
        // left empty. Only when both are set does it reset the lists, clear the rows and start a
        // request.
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (startDateView.getText().toString().isEmpty()){
                    Toast.makeText(RiwayatPoint.this,"Tanggal Awal Harus Diisi",Toast.LENGTH_LONG).show();
                }
                else if (endDateView.getText().toString().isEmpty()){
                    Toast.makeText(RiwayatPoint.this,"Tanggal Akhir Harus Diisi",Toast.LENGTH_LONG).show();
                }
                else{
                    // Assigning fresh lists discards the entries from the previous request before
                    // new ones are added.
                    listtanggal = new ArrayList<>();
                    listdesc = new ArrayList<>();
                    listplus = new ArrayList<>();
                    listminus = new ArrayList<>();

                    // The range is the two display strings joined with "###", for example "05
                    // Maret <year>###10 Maret <year>", before it is encrypted.
                    dateRange = startDateView.getText().toString()+"###"+endDateView.getText().toString();
                    encryptedData = crypt.encrypt(dateRange);

                    LinearLayout lay = (LinearLayout)findViewById(R.id.layoutisi);
                    // Old rows are removed before the request, so createlist starts from an empty
                    // container.
                    lay.removeAllViewsInLayout();

                    // A new task is created for each request, because an AsyncTask instance can be
                    // executed only once.
                    new getdata().execute();
                }
            }
        });

        // The refresh repeats the search steps without checking the date fields, so with both
        // fields empty the range sent is just "###".
        pullToRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                listtanggal = new ArrayList<>();
                listdesc = new ArrayList<>();
                listplus = new ArrayList<>();
                listminus = new ArrayList<>();

                dateRange = startDateView.getText().toString()+"###"+endDateView.getText().toString();
                encryptedData = crypt.encrypt(dateRange);

                LinearLayout lay = (LinearLayout)findViewById(R.id.layoutisi);
                lay.removeAllViewsInLayout();

                new getdata().execute();
            }
        });

    }

    /**
     * Loads the history. onPreExecute shows a loader on the UI thread, doInBackground runs
     * requestData off it, and onPostExecute reads the fields requestData set and updates the
     * views. As an inner class it keeps a reference to the activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<String, Integer , String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(RiwayatPoint.this);
            // Not cancellable, so back cannot dismiss the loader; only onPostExecute closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            // The content is set after show(), which replaces the dialog's own progress layout
            // with the loader layout on a transparent background.
            progressDialog.setContentView(R.layout.layout_loader);
        }
        @Override
        public String doInBackground(String... strings) {
            // The returned value is always null; results travel through the activity fields
            // instead.
            return requestData();
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is closed before any branch, so it goes away on success, empty and error
            // results alike.
            progressDialog.dismiss();

            super.onPostExecute(result);

            // requestData always leaves status set, either from the response or as "Error". Any
            // other status text matches neither branch, so no view changes after the dialog
            // closes.
            if (status.equals("Ok")){

                // An empty array shows the empty-state layout together with the content area.
                if (dataArray.length() == 0) {
                    pullToRefresh.setRefreshing(false);
                    noDataLayout.setVisibility(View.VISIBLE);
                    mainContent.setVisibility(View.VISIBLE);
                } else {

                    // Each element must have all four keys. A missing key throws, ends the loop at
                    // that element and is swallowed, so entries parsed before it still reach
                    // createlist.
                    try {
                        for (int i=0; i<dataArray.length(); i++) {
                            JSONObject dataHisPoin = dataArray.getJSONObject(i);
                            date = dataHisPoin.getString("tanggal");
                            description = dataHisPoin.getString("deskripsi");
                            plusPoint = dataHisPoin.getString("poin_plus");
                            poinMinus = dataHisPoin.getString("poin_minus");

                            // All four lists receive one value per element, which keeps their
                            // indexes aligned.
                            listtanggal.add(date);
                            listdesc.add(description);
                            listplus.add(plusPoint);
                            listminus.add(poinMinus);
                        }
                    } catch (Exception e) {

                    }
                    pullToRefresh.setRefreshing(false);
                    // createlist builds rows from the full list contents and stops the spinner
                    // again.
                    createlist();
                }

            }else if (status.equals("Error")) {
                // This branch covers both a server "Error" status and any failure inside
                // requestData(), including a null response, for which message is set there.
                pullToRefresh.setRefreshing(false);
                mainContent.setVisibility(View.VISIBLE);
                // The toast shows the server's message, or the connection-failure text set by
                // requestData.
                Toast.makeText(RiwayatPoint.this, message, Toast.LENGTH_LONG).show();
            }
        }
        /**
         * Builds the POST parameters, sends them to the history URL and records the outcome in
         * status, message and dataArray. Every failure while reading the response becomes the
         * "Error" status rather than escaping.
         */
        public String requestData() {
            ArrayList<NameValuePair> nameValuePair = new ArrayList<>();

            // authKey is sent as "key", and the encrypted range is handed to the helper as "data".
            nameValuePair.add(new BasicNameValuePair("key", authKey));

            // Getting JSON from URL
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(nameValuePair,
                    new BasicNameValuePair("data", encryptedData));

            JSONObject jsonObject = null;
            // A JSONException here is only logged and leaves jsonObject null; the next block then
            // fails on that null and reports the connection error.
            try {
                jsonObject = jsonParser.makeHttpRequest(historyUrl,"POST", nameValuePair);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                // Both status and message must be present; if message is missing, the catch
                // overwrites even an "Ok" status with "Error".
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");

                if (status.equals("Ok")){
                    // The data array is read only for an "Ok" status.
                    dataArray = jsonObject.getJSONArray("data");
                }
            }catch (Exception e){

                // The fixed failure text replaces any message read before the exception.
                status = "Error";
                message = "Koneksi ke server gagal !";

            }

            return null;
        }
    }
}
