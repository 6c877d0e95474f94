/*
 * Runs the gift redemption screen. It first checks for a network connection, then for a rooted
 * device, then for an "admob" line in the hosts file, and ends with a blocking dialog on the first
 * check that fails. Otherwise the gift task loads the gift list in the background, fills parallel
 * lists and calls createlist, which shows the gifts in a two-column grid. The redeem button reads
 * the chosen gift from preferences, validates it and the shipping address, and asks for
 * confirmation. It then encrypts a payload for pencairan_barang to post; on success a dialog shows
 * the amount, then the interstitial ad, then the profile screen. The background tasks write the
 * status, message and result fields from a worker thread and read them back in onPostExecute, and
 * the back button goes through the ad to the Point screen.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Penukaranhadiah extends AppCompatActivity{

    /**
     * Gift-list endpoint, set in onCreate; redeemUrl stays null until the user confirms a
     * redemption.
     */
    public String apiUrl;
    /**
     * Sent as the "key" parameter by both background requests, so it must be set before either
     * task runs.
     */
    public String apiKey;
    public String redeemUrl;

    /**
     * Encrypted request body for the gift list. encryptedRedeemData is only built in the confirm
     * handler, just before the redeem task starts.
     */
    public String giftData;
    public String encryptedRedeemData = null;

    public EditText addressInput;

    /**
     * Point balance received from the "poin" extra. It is parsed as a base-10 integer for the
     * header and handed back unchanged to the Point screen.
     */
    public String points;
    /**
     * totalPoints and nominal hold the chosen gift's points and value after the display text is
     * stripped to digits; redeemPoints copies totalPoints at confirm time.
     */
    public String totalPoints;
    public String redeemPoints;
    public String nominal;

    /**
     * The success path sets nominalValue and rupiahFormat before it calls showDialog, which reads
     * both.
     */
    public Double nominalValue;

    public String nominalResult;

    public DecimalFormat rupiahFormat;

    public String memberId;
    public String session;
    public String pageName;

    public Button redeemButton;
    public ImageButton backButton;
    public InterstitialAd interstitialAd;
    public MCrypt crypt;
    public TextView pointText;

    /**
     * These four lists come from the intent extras and are only passed back to the Point screen
     * when leaving; this class never reads or changes them.
     */
    public ArrayList<String> dates;
    public ArrayList<String> descriptions;
    public ArrayList<String> pointsPlus;
    public ArrayList<String> pointsMinus;

    public RecyclerView itemList;

    /**
     * status and message are shared by both background tasks. Each doInBackground writes them and
     * its onPostExecute reads them; AsyncTask makes the worker's writes visible on the main
     * thread.
     */
    public String status;
    public String message;
    public JSONArray itemsJson;

    public List<hadiah_penarikan> items;

    /**
     * Parallel lists: index i in each refers to the same gift, and createlist reads them together
     * by index.
     */
    public ArrayList<String> itemImages;
    public ArrayList<String> itemNames;
    public ArrayList<String> itemPoints;
    public ArrayList<String> itemIds;
    public ArrayList<String> itemStocks;

    /**
     * Hold only the most recently parsed gift while the list is being built.
     */
    public String itemName;
    public String itemPoint;
    public String itemImage;

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penukaranhadiah);

        // Both selection keys are reset so that the redeem click sees an empty value unless a gift
        // has been chosen since this screen opened.
        SharedPrefUtils.setStringPreference(Penukaranhadiah.this, "JMLPOIN", "");
        SharedPrefUtils.setStringPreference(Penukaranhadiah.this, "JMLNOMINAL", "");

        // Each flag becomes 1 if any network of that type reports connected; both at 0 means there
        // is no usable connection.
        int Posisi_Network = 0;
        int Modem_Network = 0;

        ConnectivityManager cm = (ConnectivityManager) Penukaranhadiah.this.getSystemService(Context.CONNECTIVITY_SERVICE);

        for (NetworkInfo netInfo : cm.getAllNetworkInfo()) {

            if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (netInfo.isConnected()) {
                    Posisi_Network = 1;
                }
            }
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (netInfo.isConnected()) {
                    Modem_Network = 1;
                }
            }
        }

        // Stays true unless some hosts-file line contains "admob". True lets setup continue; false
        // leads to the blocking dialog at the end of onCreate.
        boolean adsBlocked = true;

        String addressIp = "/etc/hosts";

        // The checks run in a fixed order (connection, then root, then hosts file), so only the
        // first failing check shows its dialog.
        if ((Posisi_Network == 0) && (Modem_Network == 0))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            // Not cancelable, so the only way out is OK, which finishes the activity.
            builder.setCancelable(false);
            builder.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
        else if (RootUtil.isDeviceRooted()) {
            // Reached only when a connection exists. A rooted device gets the same kind of
            // non-cancelable dialog that closes the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } else {

            // An "admob" entry in the hosts file means an ad blocker is active
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(addressIp)))) {
                String line;
                // Stops reading at the first matching line; one match is enough to change the
                // flag.
                while ((line = br.readLine()) != null) {
                    if (line.contains("admob")) {
                        adsBlocked = false;
                        break;
                    }
                }
            } catch (UnknownHostException e) {
            } catch (IOException e) {
                // If the hosts file cannot be read, the flag keeps its value of true and the
                // screen continues normally.
                e.printStackTrace();
            }
            if (adsBlocked) {
                // Starts loading an interstitial early so that it may be ready when the user
                // leaves or finishes a redemption.
                createInterstitial();

                // Window.setStatusBarColor exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.setStatusBarColor(this.getResources().getColor(R.color.biru));
                }

                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    points = extras.getString("poin");
                    // Unchecked casts: each extra is assumed to be a serialized ArrayList of
                    // strings, as the Point screen receives them back.
                    dates = (ArrayList<String>) getIntent().getSerializableExtra("tanggal");
                    descriptions = (ArrayList<String>) getIntent().getSerializableExtra("deskripsi");
                    pointsPlus = (ArrayList<String>) getIntent().getSerializableExtra("poinplus");
                    pointsMinus = (ArrayList<String>) getIntent().getSerializableExtra("poinminus");
                }

                itemList = (RecyclerView) findViewById(R.id.recycle);

                // The grid stays hidden until createlist has an adapter to give it.
                itemList.setVisibility(View.GONE);

                pageName = BuildConfig.page;
                apiUrl = BuildConfig.api_url_apps + BuildConfig.url_gethadiah;

                crypt = new MCrypt();

                this.memberId = SharedPrefUtils.getStringPreference(Penukaranhadiah.this, "IDMEMBER");
                this.session = SharedPrefUtils.getStringPreference(Penukaranhadiah.this, "SESSION");
                SharedPrefUtils.getStringPreference(Penukaranhadiah.this, "PENGALI");

                // Joins the page name, member id and session with "###" separators into the
                // request key used by both tasks.
                this.apiKey = AppHelper.appendAndBuild(new StringBuilder().append(pageName).append("###").append(this.memberId).append("###"), this.session);
                this.giftData = MCrypt.encrypt("GIFT");

                // The task runs asynchronously, so the rest of onCreate finishes before the list
                // arrives; its loader dialog covers the screen meanwhile.
                new gift().execute();

                DecimalFormat formatter = new DecimalFormat("#,###,###");
                // The grouping separator follows the default locale: a "poin" of "1250" shows as
                // "1,250" or "1.250" before " Poin" is appended.
                String tulisprice = formatter.format(Integer.parseInt(points));

                pointText = (TextView) findViewById(R.id.tulisanpoin);
                pointText.setText(tulisprice + " Poin");

                SharedPrefUtils.getStringPreference(Penukaranhadiah.this, "HP");

                // The address field starts blank on each visit; its text becomes the shipping
                // address in the payload.
                addressInput = findViewById(R.id.isinorek);
                addressInput.setText("");

                // KLIK BUTTON CAIR
                redeemButton = (Button) findViewById(R.id.butcair);
                // The click validates in order (address, then points, then value) and shows the
                // confirmation dialog only when all three are present.
                redeemButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        createInterstitial();

                        totalPoints = SharedPrefUtils.getStringPreference(Penukaranhadiah.this, "JMLPOIN");
                        // The stored selection is display text. Stripping the suffix and the
                        // locale's grouping dots or commas turns "1.250 Poin" or "1,250 Poin" into
                        // "1250" for Integer.parseInt below.
                        totalPoints = totalPoints.replace(" Poin", "");
                        totalPoints = totalPoints.replace(".", "").replace(",", "");
                        // Reduces the stored value text to digits: "Rp.12.500,00" becomes
                        // "12.500,00", then "12500,00", then "12500".
                        nominal = SharedPrefUtils.getStringPreference(Penukaranhadiah.this, "JMLNOMINAL");
                        nominal = nominal.replace("Rp.", "");
                        nominal = nominal.replace(".", "");
                        nominal = nominal.replace(",00", "");

                        // Rejects an address that is empty or only whitespace before either
                        // selection key is looked at.
                        if (!AppHelper.isEmpty(addressInput) && addressInput.getText().toString().trim().length() != 0) {

                            // An empty value here means no gift was chosen since the key was last
                            // cleared.
                            if (totalPoints.isEmpty() || totalPoints.trim().length() == 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Error!");
                                builder.setMessage("Pilih Terlebih Dahulu Barang Yang Kamu Inginkan !");
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();

                            } else if (nominal.isEmpty() || nominal.trim().length() == 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Error!");
                                builder.setMessage("Pilih Terlebih Dahulu Barang Yang Kamu Inginkan !");
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();

                            } else {

                                DecimalFormat formatter = new DecimalFormat("#,###,###");

                                // totalPoints must reduce to plain digits at this point, or
                                // Integer.parseInt throws.
                                String tulisprice = formatter.format(Integer.parseInt(totalPoints));

                                AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Penukaran Poin");
                                // The summary shows the gift name stored under "NAMABARANG", the
                                // regrouped points and the address exactly as typed.
                                builder.setMessage("Detail penukaran poin : \n\nNama Barang : " + SharedPrefUtils.getStringPreference(Penukaranhadiah.this, "NAMABARANG") + "\nJumlah Poin : " + tulisprice + "\nAlamat Pengiriman :\n" + addressInput.getText().toString()  + "\n\nLanjutkan penukaran poin ?");

                                builder.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The endpoint and payload are fixed only once the user
                                        // confirms, so cancelling leaves nothing pending.
                                        redeemUrl = BuildConfig.api_url_apps + BuildConfig.url_tukarbarang;
                                        redeemPoints = totalPoints;
                                        // The payload is points, the literal GIFT, the value and
                                        // the address, joined by "###", e.g.
                                        // "1250###GIFT###12500###" followed by the address, then
                                        // encrypted.
                                        encryptedRedeemData = crypt.encrypt(redeemPoints + "###GIFT###" + nominal + "###" + addressInput.getText().toString() + "" );

                                        // A new task instance on each confirm; an AsyncTask can
                                        // only be executed once.
                                        new pencairan_barang().execute();
                                    }
                                });
                                builder.show();
                            }
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
                            builder.setIcon(R.mipmap.ic_launcher_round);
                            builder.setTitle("Error!");
                            builder.setMessage("Ups...kamu belum mengisi alamat pengiriman barang !");
                            builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    }
                });

                // KLIK TOMBOL CAIR KETIKA DI TAHAN
                redeemButton.setOnTouchListener(new View.OnTouchListener() {

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Tints the button grey while pressed and clears the tint on release or
                        // cancel, which gives press feedback.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                Button view = (Button) v;
                                view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                view.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL: {
                                Button view = (Button) v;
                                view.getBackground().clearColorFilter();
                                view.invalidate();
                                break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the click listener still
                        // fires.
                        return false;
                    }
                });

                // BACK TO POINT
                backButton = (ImageButton) findViewById(R.id.bckCairPoint);
                backButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Routes through onBackPressed so the back button and the system back key
                        // both go to the ad and then the Point screen.
                        onBackPressed();
                    }
                });
                backButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                ImageButton view = (ImageButton) v;
                                view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                view.invalidate();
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
            } else {
                // Reached when a hosts line mentioned "admob". The screen is never set up and OK
                // closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle("Error Aplikasi");
                builder.setCancelable(false);
                builder.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Converts the parallel lists into gift entries and attaches them to the grid. It runs once
     * the gift task has filled the lists.
     */
    private void createlist() {

        DecimalFormat formatter;
        String tulisprice;

        // Iterates by the size of itemPoints and indexes the other four lists with the same i, so
        // they must be at least as long.
        for (int i = 0; i < itemPoints.size(); i++) {

            formatter = new DecimalFormat("#,###,###");
            // Each point string must be an integer, e.g. "5000" becomes "5,000" or "5.000" by
            // locale, then "5,000 Poin".
            tulisprice = formatter.format(Integer.parseInt(itemPoints.get(i)));

            items.add(new hadiah_penarikan(itemNames.get(i), AppHelper.concat(tulisprice, " Poin"), itemImages.get(i), itemStocks.get(i), itemIds.get(i)));
        }

        itemList.setVisibility(View.VISIBLE);

        // Disabled nested scrolling lets the grid scroll with any enclosing scroll container
        // instead of on its own.
        itemList.setNestedScrollingEnabled(false);

        RecyclerView.Adapter adapter;

        adapter = new recycle_Adapter_hadiah(Penukaranhadiah.this, items);

        // Two columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(Penukaranhadiah.this, 2);
        itemList.setLayoutManager(layoutManager);
        itemList.setAdapter(adapter);
    }

    /**
     * Sends the encrypted redemption to the server off the main thread, then shows a success or
     * error dialog from the returned status.
     */
    @SuppressLint("StaticFieldLeak")
    public class pencairan_barang extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Penukaranhadiah.this);
            progressDialog.setCancelable(false);
            // show() comes before setContentView because the dialog installs its own layout when
            // first shown, which would replace a loader layout set earlier.
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The return value is unused; the outcome travels through the status, message and
            // nominalResult fields.
            return requestRedeem();
        }

        @Override
        public void onPostExecute(Object o) {

            // The loader is dismissed first so that the result dialog is not hidden behind it.
            progressDialog.dismiss();
            super.onPostExecute(o);

            // Only "Ok" and "Error" are handled; any other status closes the loader and shows
            // nothing.
            if (status.equals("Ok")) {

                // nominalResult must parse as a double, e.g. "12500" becomes 12500.0, which the
                // success dialog formats.
                nominalValue = Double.parseDouble(nominalResult);
                // Currency format with "Rp. " as symbol, dots for grouping and a comma for
                // decimals, so 12500 reads "Rp. 12.500" plus any fraction digits the locale's
                // currency pattern adds.
                rupiahFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                formatRp.setCurrencySymbol("Rp. ");
                formatRp.setMonetaryDecimalSeparator(',');
                formatRp.setGroupingSeparator('.');

                rupiahFormat.setDecimalFormatSymbols(formatRp);

                // Clearing the selection means a second click on the button is rejected until a
                // new gift is chosen.
                SharedPrefUtils.setStringPreference(Penukaranhadiah.this, "JMLPOIN", "");
                SharedPrefUtils.setStringPreference(Penukaranhadiah.this, "JMLNOMINAL", "");

                // rupiahFormat and nominalValue are assigned above, before showDialog reads them.
                showSuccessDialog(Penukaranhadiah.this);

            } else if (status.equals("Error")) {
                // Error dialog with the server's message text and a single OK that only dismisses
                // it, so the user stays on the screen.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Penukaranhadiah.this, R.style.AlertDialog);
                View layoutView = LayoutInflater.from(Penukaranhadiah.this).inflate(R.layout.dialog_error_ewalet,
                        (RelativeLayout) findViewById(R.id.layoutDialogContainer));
                dialogBuilder.setView(layoutView);
                ((TextView) layoutView.findViewById(R.id.pesanDialog2)).setText(message);
                ((Button) layoutView.findViewById(R.id.Ya)).setText("OK");
                // Not cancelable, so it closes only through its OK button.
                final AlertDialog alertDialog = dialogBuilder.create();
                layoutView.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });
                if (alertDialog.getWindow() != null) {
                    AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                alertDialog.setCancelable(false);
                alertDialog.show();

            }
        }

        /**
         * Posts the key and encrypted payload to redeemUrl and copies the server's fields into the
         * activity.
         */
        public String requestRedeem() {

            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Penukaranhadiah.this.apiKey));

            BasicNameValuePair nameValuePair = new BasicNameValuePair("data", Penukaranhadiah.this.encryptedRedeemData);
            // The helper is given the key list and the data pair together; the same list is passed
            // to the request below.
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, nameValuePair);

            // getting JSON Object
            JSONObject json = null;
            try {
                // A JSONException is only logged and leaves json null; the next block then catches
                // the resulting failure.
                json = jsonParser.makeHttpRequest(redeemUrl,
                        "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // All three keys must be present. A missing "nominal", or no response at all,
                // turns the status into "Error" even if the server replied "Ok".
                status = json.getString("status");
                message = json.getString("message");
                nominalResult = json.getString("nominal");

            } catch (Exception e) {
                status = "Error";
            }
            return null;
        }
    }

    /**
     * Loads the gift list off the main thread, then either fills the grid or tells the user that
     * no gifts are available and leaves.
     */
    @SuppressLint("StaticFieldLeak")
    public class gift extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Penukaranhadiah.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return requestGiftList();
        }

        @Override
        public void onPostExecute(Object o) {

            progressDialog.dismiss();
            super.onPostExecute(o);

            // Fresh lists on each run, so a repeated load never appends to earlier results.
            itemNames = new ArrayList<>();
            itemPoints = new ArrayList<>();
            items = new ArrayList<>();
            itemImages = new ArrayList<>();
            itemIds = new ArrayList<>();
            itemStocks = new ArrayList<>();

            if (status.equals("Ok")) {
                // BARANG SUDAH DIDAPATKAN
                if (itemsJson.length() != 0) {
                    try {
                        // Each entry needs the keys namabarang, poin, image, idbarang and stok as
                        // strings.
                        for (int i = 0; i < itemsJson.length(); i++) {

                            JSONObject c = null;
                            c = itemsJson.getJSONObject(i);
                            itemName = c.getString("namabarang");
                            itemPoint = c.getString("poin");
                            itemImage = c.getString("image");

                            itemNames.add(itemName);
                            itemPoints.add(itemPoint);
                            itemImages.add(itemImage);
                            itemIds.add(c.getString("idbarang"));
                            itemStocks.add(c.getString("stok"));
                        }
                    } catch (Exception ex) {
                        // A failing entry stops the loop; entries parsed before it stay in the
                        // lists, and the grid is still built from them.
                        Log.e("error", ex.getMessage());
                    }
                    // Goes through the static helper to the instance method createlist.
                    refreshItemList(Penukaranhadiah.this);
                } else {
                    itemList.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setTitle("BAIT");
                    builder.setCancelable(false);
                    builder.setMessage("Mohon maaf daftar barang masih belum tersedia. Mohon bersabar karena kami sedang menyiapkan barang menarik untuk kamu !");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
                    builder.show();
                }

            } else if (status.equals("Error")) {

                // The grid stays hidden, and the non-cancelable dialog's OK leaves through
                // onBackPressed.
                itemList.setVisibility(View.GONE);

                AlertDialog.Builder builder = new AlertDialog.Builder(Penukaranhadiah.this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle("BAIT");
                builder.setCancelable(false);
                builder.setMessage("Mohon maaf daftar barang masih belum tersedia. Mohon bersabar karena kami sedang menyiapkan barang menarik untuk kamu !");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });
                builder.show();
            }
        }

        /**
         * Posts the key and encrypted GIFT marker to apiUrl; it sets itemsJson only when the
         * status is "Ok".
         */
        public String requestGiftList() {

            JSONObject json = null;
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Penukaranhadiah.this.apiKey));

            BasicNameValuePair nameValuePair = new BasicNameValuePair("data", Penukaranhadiah.this.giftData);
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, nameValuePair);

            try {
                json = jsonParser.makeHttpRequest(apiUrl,
                        "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                status = json.getString("status");
                message = json.getString("message");

                // A missing "data" array with "Ok" throws here and ends with status "Error".
                if (status.equals("Ok")) {
                    itemsJson = json.getJSONArray("data");
                }

            } catch (Exception e) {
                status = "Error";
            }
            return null;
        }
    }

    /**
     * Calls the private showDialog on the given activity.
     */
    public static void showSuccessDialog(Penukaranhadiah ewalletActivity) {
        ewalletActivity.showDialog();
    }

    /**
     * Calls the private createlist on the given activity.
     */
    public static void refreshItemList(Penukaranhadiah activity) {
        activity.createlist();
    }

    /**
     * Fills a native ad view from a UnifiedNativeAd. Each optional asset that is null hides its
     * view; otherwise the view is made visible and given the asset.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        AppHelper.bindMainViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (AppHelper.bindAdvertiserAndGetBody(adView, R.id.ad_advertiser, nativeAd) == null) {
            // The body is hidden when the helper returns null; otherwise it is shown with the ad's
            // body text.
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
            // A missing icon uses GONE, not INVISIBLE, so it takes no layout space; the other
            // missing assets keep their space.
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // The lifecycle callbacks are registered only for ads with video; onVideoEnd only defers
        // to the default behaviour.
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
     * Shows the success dialog with the redeemed value formatted by rupiahFormat. Its OK leads to
     * the interstitial and then the profile screen.
     */
    private void showDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Penukaranhadiah.this, R.style.AlertDialog);
        View layoutView = LayoutInflater.from(Penukaranhadiah.this).inflate(R.layout.dialog_sukses_ewalet,
                (RelativeLayout) findViewById(R.id.layoutDialogContainer));

        // The value text uses nominalValue and rupiahFormat, so both must be set before this call,
        // as the success path does.
        dialogBuilder.setView(layoutView);

        ((TextView) layoutView.findViewById(R.id.pesanDialog3)).setText(String.valueOf(rupiahFormat.format(nominalValue)));

        ((Button) layoutView.findViewById(R.id.Ya)).setText("OK");
        final AlertDialog alertDialog = dialogBuilder.create();
        // Dismissing first keeps the dialog from remaining over the ad or the next screen.
        layoutView.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                showInterstitial1();

            }
        });

        if (alertDialog.getWindow() != null) {
            AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
        }
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Initializes the ads SDK and starts loading a new interstitial. Each call replaces the field,
     * so an ad loaded earlier is dropped; it is called in onCreate and on each redeem click.
     */
    public void createInterstitial() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Created here only; if onCreate stopped at an error dialog, this field was never
        // assigned.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        loadInterstitial();
    }

    @SuppressLint("MissingPermission")
    public void loadInterstitial() {

        // Loads asynchronously; isLoaded() stays false until the load finishes, and the show
        // methods check that.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The default back handling runs first; then showInterstitial shows the ad or opens the Point
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
    }

    /**
     * The Point screen receives the same extras this screen got, so its history and balance are
     * restored. The ad path opens it only after the ad closes.
     */
    public void showInterstitial() {
        // Show the ad if it's ready, otherwise go straight to the point screen.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is set right after show(); the navigation runs in onAdClosed, when the
            // user dismisses the ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(Penukaranhadiah.this, Point.class);
                    intent.putExtra("tanggal", dates);
                    intent.putExtra("deskripsi", descriptions);
                    intent.putExtra("poinplus", pointsPlus);
                    intent.putExtra("poinminus", pointsMinus);
                    intent.putExtra("poin", points);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    // finish() after the transition keeps this screen off the back stack.
                    finish();
                }

                @Override
                public void onAdLoaded() {

                }
            });
        } else {
            // Fallback when no ad is ready: same extras and transition, without waiting.
            Intent intent = new Intent(Penukaranhadiah.this, Point.class);
            intent.putExtra("tanggal", dates);
            intent.putExtra("deskripsi", descriptions);
            intent.putExtra("poinplus", pointsPlus);
            intent.putExtra("poinminus", pointsMinus);
            intent.putExtra("poin", points);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    /**
     * Same pattern as showInterstitial but leads to the profile screen with no extras. It is used
     * after a successful redemption.
     */
    public void showInterstitial1() {
        // Show the ad if it's ready, otherwise go straight to the profile screen.
        if (interstitialAd.isLoaded()) {
            // Navigation waits for onAdClosed, so the profile screen opens only once the ad is
            // gone.
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(Penukaranhadiah.this, Profil.class);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }

                @Override
                public void onAdLoaded() {

                }
            });
        } else {
            // No ad ready: the profile screen opens at once and this activity finishes.
            Intent intent = new Intent(Penukaranhadiah.this, Profil.class);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }
}
