/*
 * Shows the member's notifications as a list fetched from the server, lets the user open or delete
 * one, and shows banner and interstitial ads. onCreate builds a request key from BuildConfig.page,
 * the stored member id and the session, then runs the Notif task. Notif fills nine static parallel
 * lists, one entry per notification at the same index in each, and createlist turns them into
 * rows. Tapping a row or its delete button stores a key, data and URL in fields and then runs
 * Notifumum or HapusNotif; these read the fields in the background and report back through status
 * and message fields.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * State is shared between the UI thread and the AsyncTask inner classes through public fields.
 * Each task reads fields set before execute() and writes status and message fields that its
 * onPostExecute reads.
 */
public class HalamanNotifikasi extends AppCompatActivity {
    public Context context;
    public MCrypt crypt;
    /**
     * notifStatus and notifMessage carry the list result from doInBackground to onPostExecute.
     * date through detail only hold the row being parsed in the loop that fills the lists.
     */
    public String session, memberId, encryptedKey, page, notifUrl, date, notifId, type, code, message, read, nominal, process, detail, notifStatus, notifMessage;
    public LinearLayout noDataLayout, layoutloading;
    public CoordinatorLayout mainContent;
    public SwipeRefreshLayout pullToRefresh;
    /**
     * Assigned only when the list reply status is "Ok", and onPostExecute reads its length only in
     * that branch.
     */
    public JSONArray notifications = null;
    public Double amount;
    public DecimalFormat currencyFormat;
    /**
     * cekclick fills the detail fields before Notifumum runs. detailTitle and detailHtml come from
     * the already loaded list, not from the detail reply.
     */
    public String detailHtml, detailTitle, detailUrl, detailKey, detailData, notifumumStatus, notifumumMessage;
    public ImageButton backButton;
    /**
     * clickHapus fills the delete fields before HapusNotif runs. deleteStatus and deleteMessage
     * carry the result from the worker thread to onPostExecute.
     */
    public String deleteStatus, deleteKey, deleteData, deleteUrl, deleteMessage;
    /**
     * Nine parallel lists in server order. Index i in each list belongs to row i, whose container
     * gets view id i. They are static, so they outlive this activity, and each list fetch replaces
     * them.
     */
    public static ArrayList<String> listtgl = null;
    public static ArrayList<String> listid = null;
    public static ArrayList<String> listjen = null;
    public static ArrayList<String> listkod = null;
    public static ArrayList<String> listpes = null;
    public static ArrayList<String> listlih = null;
    public static ArrayList<String> listnom = null;
    public static ArrayList<String> listpros = null;
    public static ArrayList<String> listdet = null;
    /**
     * Created and loaded in onCreate through createInterstitial, and shown by showInterstitial on
     * the plain back path if it has loaded by then.
     */
    public InterstitialAd interstitialAd;
    public UnifiedNativeAd nativeAd;
    public FrameLayout frameLayout;
    public AdView adView;
    /**
     * Pixel sizes that createlist chooses from the display size. The tiers are worked through
     * there.
     */
    public int screenTier, iconWidth, deleteButtonWidth, textLeftMargin, textRightMargin, deleteButtonHeight;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halaman_notifikasi);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.biru));
        }
        // The ad load starts first, which gives it the whole visit to finish before a back press
        // may show it.
        createInterstitial();
        layoutloading = findViewById(R.id.layoutloading);
        // Only the loading view is visible until Notif finishes. Either createlist or the
        // empty-list branch then shows the content and the ads.
        layoutloading.setVisibility(View.VISIBLE);
        adView = findViewById(R.id.adView);
        frameLayout = findViewById(R.id.frameLayout);
        adView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        context = this;
        noDataLayout = findViewById(R.id.layoutnodata);
        noDataLayout.setVisibility(View.GONE);
        mainContent = findViewById(R.id.main_content);
        mainContent.setVisibility(View.GONE);
        pullToRefresh = findViewById(R.id.swipe_container);
        // Pull-to-refresh puts the screen back into the loading state and fetches again. The old
        // rows are removed first because createlist only adds views, so without this the list
        // would appear twice.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                LinearLayout layoutisi = findViewById(R.id.layoutisi);
                layoutisi.removeAllViewsInLayout();
                layoutloading.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                new Notif().execute();
            }
        });
        backButton = findViewById(R.id.bckNtf);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tints the back button while it is pressed and clears the tint on up or cancel. Returning
        // false lets the click listener still run.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageButton img = (ImageButton) v;
                        img.getBackground().setColorFilter(HalamanNotifikasi.this.getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton img = (ImageButton) v;
                        img.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        page = BuildConfig.page;
        notifUrl = BuildConfig.api_url_apps + BuildConfig.url_notif;
        crypt = new MCrypt();
        memberId = SharedPrefUtils.getStringPreference(HalamanNotifikasi.this, "IDMEMBER");
        session = SharedPrefUtils.getStringPreference(HalamanNotifikasi.this, "SESSION");
        // The key is page, "###", the member id and "###", passed with the session to
        // AppHelper.appendAndBuild. It must be set before the Notif run below, which posts it.
        encryptedKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);
        LinearLayout layoutisi = findViewById(R.id.layoutisi);
        // Any existing rows are cleared before the first fetch so createlist starts from an empty
        // container.
        layoutisi.removeAllViewsInLayout();
        new Notif().execute();

    }

    /**
     * Handles a tap on row i. A "poin" row stores its code as IDPOIN and a KLIK marker, then opens
     * PencairanNotif. Any other row sets up a detail request whose reply decides whether the
     * dialog opens.
     */
    private void cekclick(int i) {
        ImageButton img = findViewById(i + 1000);
        if (listjen.get(i).equals("poin")) {
            Intent intent = new Intent(HalamanNotifikasi.this, PencairanNotif.class);
            SharedPrefUtils.setStringPreference(HalamanNotifikasi.this, "IDPOIN", listkod.get(i));
            SharedPrefUtils.setStringPreference(HalamanNotifikasi.this, "KLIK", "Dari halaman notif");
            startActivity(intent);
        } else {
            detailTitle = listpes.get(i);
            detailHtml = listdet.get(i);
            // showDialogdetail shows this row's text once the server confirms it.
            detailKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);
            // Only the row's id, passed through MCrypt.encrypt, goes in the data parameter. The
            // key uses the same format as the list request.
            detailData = MCrypt.encrypt(listid.get(i));
            detailUrl = BuildConfig.api_url_apps + BuildConfig.url_detailnotifumum;
            // Notifumum reads detailKey, detailData and detailUrl from the fields, so all three
            // must be set before execute().
            new Notifumum().execute();
        }
    }

    /**
     * Prepares a delete request for row i and asks the user to confirm. The request fields are
     * filled before the dialog opens, so the Yes handler only has to start HapusNotif.
     */
    private void clickHapus(int i) {
        final ImageButton img = findViewById(i + 1000);
        deleteKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);
        deleteData = MCrypt.encrypt(listid.get(i));
        deleteUrl = BuildConfig.api_url_apps + BuildConfig.url_hapusntf;
        AlertDialog.Builder dialog = new AlertDialog.Builder(HalamanNotifikasi.this);
        dialog.setIcon(R.mipmap.ic_launcher_round);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage("Apakah Anda Yakin Ingin Menghapus Notifikasi ini?");
        // "Tidak" just closes the dialog. The prepared fields stay set, but nothing is sent.
        dialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // "Ya" sends the request for the row chosen above; the list refreshes only if the server
        // answers "Ok".
        dialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new HapusNotif().execute();
            }
        });
        dialog.show();
    }

    /**
     * Fills a loaded native ad into its view. Each optional asset is filled when present and
     * hidden when null. Missing text assets become INVISIBLE and keep their layout space, while a
     * missing icon becomes GONE.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        AppHelper.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // A null result from AppHelper.bindAdvertiserAndGetBody hides the body view; otherwise the
        // body text is set and shown.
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

        // Called only after every asset view has been bound and filled above.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();
        // For video ads the lifecycle callback only forwards onVideoEnd to the default handler.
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
     * Shows the detailTitle and detailHtml set by cekclick for the tapped row.
     */
    private void showDialogdetail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HalamanNotifikasi.this, R.style.AlertDialog);
        // The title and HTML body come from the fields that cekclick set for the tapped row.
        View viewdialog = LayoutInflater.from(this).inflate(R.layout.dialog_detail_umum, (RelativeLayout) findViewById(R.id.layoutDialogContainer));
        builder.setView(viewdialog);
        TextView textView = viewdialog.findViewById(R.id.juduldialog);
        textView.setText(detailTitle);
        ((HtmlTextView) viewdialog.findViewById(R.id.pesanDialog2)).setHtml(detailHtml);
        ((Button) viewdialog.findViewById(R.id.Ya)).setText("OK");
        final AlertDialog dialog = builder.create();
        viewdialog.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // Makes the dialog window transparent so that only the inflated layout draws a background.
        if (dialog.getWindow() != null) {
            AppHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
        }
        // Back or an outside tap closes the dialog the same way the OK button does.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Sends the delete request that clickHapus prepared on a worker thread, then reloads the list
     * when the server answers "Ok".
     */
    @SuppressLint("StaticFieldLeak")
    public class HapusNotif extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable loader covers the screen during the request. Its window is centered
            // and made transparent, and layout_loader replaces the default content after show().
            progressDialog = new ProgressDialog(HalamanNotifikasi.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(Object[] objects) {
            ArrayList<NameValuePair> arrdata = new ArrayList<NameValuePair>();
            arrdata.add(new BasicNameValuePair("key", deleteKey));
            // Posts the key and data pairs built from the fields that clickHapus set.
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(arrdata, new BasicNameValuePair("data", deleteData));
            JSONObject json = null;
            try {
                // On a JSONException json stays null, so reading it below throws and falls into
                // the Error branch.
                json = jsonParser.makeHttpRequest(deleteUrl, "POST", arrdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any failure reading the response becomes "Error" with the connection message.
            // onPostExecute reacts only to "Ok" or "Error".
            try {
                deleteStatus = json.getString("status");
                deleteMessage = json.getString("message");
            } catch (Exception e) {
                deleteStatus = "Error";
                deleteMessage = "Koneksi ke server gagal !";
            }
            return null;
        }

        @Override
        public void onPostExecute(Object s) {
            // The loader is dismissed before the branches below, so it closes whatever the result.
            progressDialog.dismiss();
            super.onPostExecute(s);
            // On "Ok" the rows are cleared and Notif runs again, so the rows come back renumbered
            // from the new lists. Statuses other than "Ok" and "Error" change nothing.
            if (deleteStatus.equals("Ok")) {
                LinearLayout layoutisi = findViewById(R.id.layoutisi);
                layoutisi.removeAllViewsInLayout();
                new Notif().execute();
            } else if (deleteStatus.equals("Error")) {
                Toast.makeText(HalamanNotifikasi.this, deleteMessage, Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Asks the server about the row chosen in cekclick. Only an "Ok" reply opens the detail
     * dialog, and that dialog shows text already stored from the list.
     */
    @SuppressLint("StaticFieldLeak")
    public class Notifumum extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HalamanNotifikasi.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(Object[] objects) {
            ArrayList<NameValuePair> arrdata = new ArrayList<NameValuePair>();
            arrdata.add(new BasicNameValuePair("key", detailKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(arrdata, new BasicNameValuePair("data", detailData));
            JSONObject json = null;
            try {
                // As in HapusNotif, a failed request leaves json null and ends in the Error branch
                // below.
                json = jsonParser.makeHttpRequest(detailUrl, "POST", arrdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                notifumumStatus = json.getString("status");
                notifumumMessage = json.getString("message");

            } catch (Exception e) {
                notifumumStatus = "Error";
                notifumumMessage = "Koneksi ke server gagal !";
            }
            return null;
        }

        @Override
        public void onPostExecute(Object s) {
            progressDialog.dismiss();
            super.onPostExecute(s);
            if (notifumumStatus.equals("Ok")) {
                // The reply's message is not used on success; the dialog reads detailTitle and
                // detailHtml.
                showDialogdetail();
            } else if (notifumumStatus.equals("Error")) {
                Toast.makeText(HalamanNotifikasi.this, notifumumMessage, Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * Fetches the whole notification list and either builds the rows, shows the empty view, or
     * sends the user back to login.
     */
    @SuppressLint("StaticFieldLeak")
    public class Notif extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Object[] params) {
            ArrayList<NameValuePair> arrdata = new ArrayList<NameValuePair>();
            // Only the key pair is posted; the server works out the member from it.
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(arrdata, new BasicNameValuePair("key", encryptedKey));
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(notifUrl, "POST", arrdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The lists are recreated only after both status and message have been read. If there
            // is no response or a field is missing, the status becomes "Error" and the lists are
            // left as they were.
            try {
                notifStatus = json.getString("status");
                notifMessage = json.getString("message");
                listtgl = new ArrayList<String>();
                listid = new ArrayList<String>();
                listjen = new ArrayList<String>();
                listkod = new ArrayList<String>();
                listpes = new ArrayList<String>();
                listlih = new ArrayList<String>();
                listnom = new ArrayList<String>();
                listpros = new ArrayList<String>();
                listdet = new ArrayList<String>();
                // The data array is read only for "Ok". A missing data field also lands in the
                // catch and turns the result into "Error".
                if (notifStatus.equals("Ok")) {
                    notifications = json.getJSONArray("data");
                }
            } catch (Exception e) {
                notifStatus = "Error";
                notifMessage = "Koneksi ke server gagal !";
            }
            return null;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onPostExecute(Object s) {
            super.onPostExecute(s);
            if (notifStatus.equals("Ok")) {
                // An empty array shows the no-data view together with the ads and main content,
                // and createlist is not called.
                if (notifications.length() == 0) {
                    pullToRefresh.setRefreshing(false);
                    noDataLayout.setVisibility(View.VISIBLE);
                    layoutloading.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                    mainContent.setVisibility(View.VISIBLE);
                } else {
                    try {
                        // Each row reads all nine fields before adding any, so a row with a
                        // missing field adds nothing and ends the loop. Rows parsed before it stay
                        // in the lists and are shown.
                        for (int i = 0; i < notifications.length(); i++) {
                            JSONObject obj = notifications.getJSONObject(i);
                            date = obj.getString("tanggal");
                            notifId = obj.getString("id");
                            type = obj.getString("jenis");
                            code = obj.getString("kode");
                            message = obj.getString("pesan");
                            read = obj.getString("lihat");
                            nominal = obj.getString("nominal");
                            process = obj.getString("proses");
                            detail = obj.getString("detail");

                            listtgl.add(date);
                            listid.add(notifId);
                            listjen.add(type);
                            listkod.add(code);
                            listpes.add(message);
                            listlih.add(read);
                            listnom.add(nominal);
                            listpros.add(process);
                            listdet.add(detail);
                        }
                    } catch (Exception e) {

                    }
                    // Builds one view per list entry. The loading view is hidden there, not here.
                    createlist();
                }
                pullToRefresh.setRefreshing(false);
            } else if (notifStatus.equals("Error")) {
                // "Error! 02a" gets a fixed session-ended message. Any other error shows its own
                // message, including the local connection-failure text. Both dialogs log out and
                // open the login screen, so a failed connection also ends the session.
                if (notifMessage.equals("Error! 02a")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(HalamanNotifikasi.this);
                    dialog.setIcon(R.mipmap.ic_launcher_round);
                    dialog.setCancelable(false);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    dialog.setMessage("Session Anda Telah Berakhir,Silahkan Login Kembali");
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPrefUtils.LogOut(HalamanNotifikasi.this);
                            dialog.cancel();
                            final Intent intent = new Intent(HalamanNotifikasi.this, Activity_LOgin.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.show();
                    // Only the loading view is hidden; the main content stays hidden behind the
                    // non-cancelable dialog.
                    layoutloading.setVisibility(View.GONE);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(HalamanNotifikasi.this);
                    dialog.setIcon(R.mipmap.ic_launcher_round);
                    dialog.setCancelable(false);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    dialog.setMessage(notifMessage);
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPrefUtils.LogOut(HalamanNotifikasi.this);
                            dialog.cancel();
                            final Intent intent = new Intent(HalamanNotifikasi.this, Activity_LOgin.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.show();
                    layoutloading.setVisibility(View.GONE);
                }

            }
        }
    }

    public void createInterstitial() {
        // The initialization result is ignored, and the interstitial load below starts without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        interstitialAd = new InterstitialAd(HalamanNotifikasi.this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        // Loading right away gives the ad the rest of the visit to be ready for showInterstitial.
        loadInterstitial();
    }

    /**
     * Adds one row per list entry to layoutisi. Each row is a vertical container with a frame
     * (unread icon, text column, delete button) and a divider, and at the end the content and ads
     * are shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist() {
        LinearLayout llmain = findViewById(R.id.layoutisi);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // The tier depends on both dimensions. For example, 720x1280 is tier 1, 1080x1920 is tier
        // 2, and 1080x2340 is tier 3 because its height exceeds 2200.
        if (screenHeight <= 1400 && screenWidth <= 720) {
            // Ukuran ikon umum untuk smartphone dengan layar kecil
            screenTier = 1;
        } else if (screenHeight <= 2200 && screenWidth <= 1080) {
            // Ukuran ikon untuk smartphone dengan layar sedang
            screenTier = 2;
        } else {
            // Ukuran ikon untuk smartphone dengan layar besar
            screenTier = 3;

        }
        // Raw pixel values. For example, tier 3 gives a 40 px icon, 80 px text margins on each
        // side and a 50x70 delete button.
        switch (screenTier) {
            case 1:
                iconWidth = 20;
                textLeftMargin = 60;
                textRightMargin = 60;
                deleteButtonWidth = 30;
                deleteButtonHeight = 40;
                break;
            case 2:
                iconWidth = 30;
                textLeftMargin = 80;
                textRightMargin = 90;
                deleteButtonWidth = 40;
                deleteButtonHeight = 50;
                break;
            default:
                iconWidth = 40;
                textLeftMargin = 80;
                textRightMargin = 80;
                deleteButtonWidth = 50;
                deleteButtonHeight = 70;
                break;
        }
        // These parameter objects are built once and shared by every row, so changing one changes
        // every row.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(20, 20, 20, 20);

        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                iconWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        imageParams.setMargins(0, 0, 20, 0); // Margin kanan gambar

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(20, 0, 0, 0);
        LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tParams.setMargins(textLeftMargin, 0, textRightMargin, 0);
        FrameLayout.LayoutParams deleteButtonParams = new FrameLayout.LayoutParams(
                deleteButtonWidth,
                deleteButtonHeight);
        deleteButtonParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        deleteButtonParams.setMargins(0, 0, 40, 0);
        // Views from the layout serve only as templates. Their LayoutParams objects are reused as
        // they are, and their typefaces are copied.
        LinearLayout mainLayout = findViewById(R.id.linearLayoutSample);
        TextView waktu = findViewById(R.id.waktu);
        TextView judulnotf = findViewById(R.id.judul);
        TextView nominal = findViewById(R.id.nominal);
        final ImageView read = findViewById(R.id.read);
        ImageButton trash = findViewById(R.id.sampah);
        ImageView gr = findViewById(R.id.garis);
        // Iterates by listtgl's size. This matches the other lists because the parse loop adds to
        // all nine together.
        for (int i = 0; i < listtgl.size(); i++) {
            final ImageView imageView = new ImageView(this);
            final int index = i;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(containerParams);
            linearLayout.setId(i);
            // Hides the unread icon at once, on this screen only. The lists are not changed, so
            // the next fetch shows whatever the server reports.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView.setVisibility(View.INVISIBLE);
                    cekclick(index);
                }
            });
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.putih));
            llmain.addView(linearLayout);
            FrameLayout frame_child = new FrameLayout(this);
            frame_child.setLayoutParams(textParams);
            linearLayout.addView(frame_child);
            // "1" in listlih marks the entry as seen. INVISIBLE keeps the icon's width, so the
            // text lines up with unread rows.
            if (listlih.get(i).equals("1")) {
                imageView.setVisibility(View.INVISIBLE);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(imageParams);
            imageView.setBackground(getResources().getDrawable(R.drawable.ic_read));
            imageView.setPadding(0, 0, 0, 0);
            frame_child.addView(imageView);
            LinearLayout llchild = new LinearLayout(this);
            llchild.setLayoutParams(tParams);
            llchild.setOrientation(LinearLayout.VERTICAL);
            frame_child.addView(llchild);
            TextView textView1 = new TextView(this);
            textView1.setLayoutParams(waktu.getLayoutParams());
            textView1.setPadding(20, 0, 0, 0);
            textView1.setTypeface(waktu.getTypeface(), Typeface.NORMAL);
            textView1.setTextSize(13);
            // The server's date text is shown with " WIB" appended.
            textView1.setText(listtgl.get(i)+" WIB");
            textView1.setTextColor(getResources().getColor(R.color.abumuda));
            llchild.addView(textView1);
            TextView textView2 = new TextView(this);
            textView2.setLayoutParams(judulnotf.getLayoutParams());
            textView2.setPadding(20, 0, 0, 0);
            AppHelper.copyTextStyle(judulnotf, textView2, Typeface.NORMAL, 13);
            textView2.setText(listpes.get(i));
            textView2.setTextColor(getResources().getColor(R.color.hitam));
            llchild.addView(textView2);
            if (listjen.get(i).equals("poin")) {
                // "poin" rows get a third line with the amount formatted as currency.
                amount = Double.parseDouble(listnom.get(i));
                currencyFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                // The symbols use "Rp. ", '.' for grouping and ',' for decimals, so 1500000 shows
                // its whole part as 1.500.000. The number of decimal places comes from the default
                // locale's currency instance.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setCurrencySymbol("Rp. ");
                symbols.setMonetaryDecimalSeparator(',');
                symbols.setGroupingSeparator('.');
                currencyFormat.setDecimalFormatSymbols(symbols);
                TextView textView3 = new TextView(this);
                textView3.setLayoutParams(nominal.getLayoutParams());
                textView3.setPadding(20, 0, 0, 0);
                AppHelper.copyTextStyle(nominal, textView3, Typeface.NORMAL, 13);
                textView3.setText(String.valueOf(currencyFormat.format(amount)));
                // A process value of "GAGAL" colors the amount red; any other value colors it
                // green.
                if (listpros.get(i).equals("GAGAL")) {
                    textView3.setTextColor(getResources().getColor(R.color.merah));
                } else {
                    textView3.setTextColor(getResources().getColor(R.color.hijau));
                }
                llchild.addView(textView3);
            }
            ImageButton imgButton = new ImageButton(this);
            imgButton.setLayoutParams(deleteButtonParams);
            imgButton.setBackground(getResources().getDrawable(R.drawable.ic_delete));
            // Delete buttons get ids from 9000 upward so they differ from the row container ids,
            // which start at 0.
            imgButton.setId(i + 9000);
            final int finalI = i;
            // finalI captures this loop's index for the listener, which runs later.
            imgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickHapus(finalI);
                }
            });
            frame_child.addView(imgButton);
            // Tints the delete button while it is pressed. Returning false lets its click listener
            // still fire.
            imgButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            ImageButton img = (ImageButton) v;
                            img.getBackground().setColorFilter(HalamanNotifikasi.this.getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            ImageButton img = (ImageButton) v;
                            img.getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                        }
                    }
                    return false;
                }
            });
            // The divider reuses the sample divider's layout params and sits below the frame in
            // the row.
            ImageView imgltkndhi = new ImageView(context);
            imgltkndhi.setLayoutParams(gr.getLayoutParams());
            imgltkndhi.setBackgroundResource(R.drawable.garis);
            linearLayout.addView(imgltkndhi);
        }
        // Shows the content and ads and hides the loading and no-data views once every row is
        // added.
        mainContent.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        layoutloading.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("MissingPermission")
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * KLIK is a preference that the opening screen set. The value "Dari notif atas" goes to
     * MainActivity; any other value goes back with a slide animation and may show the
     * interstitial.
     */
    @Override
    public void onBackPressed() {
        if (SharedPrefUtils.getStringPreference(HalamanNotifikasi.this, "KLIK").equals("Dari notif atas")) {
            Intent jj = new Intent(HalamanNotifikasi.this, MainActivity.class);
            startActivity(jj);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            showInterstitial();
        }
        // finish() runs in both branches, so this screen always closes here.
        finish();
    }

    /**
     * Shows the interstitial only if it has loaded, otherwise finishes at once. The listener is
     * attached after show() and finishes the activity again when the ad closes.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    HalamanNotifikasi.this.finish();
                }
            });
        } else {
            finish();
        }
    }
}
