/*
 * Runs the screen where a member trades points for GOPAY balance. onCreate stops the screen with a
 * non-cancelable dialog in three cases: no Wi-Fi or mobile network is connected, RootUtil reports
 * a rooted device, or /etc/hosts mentions admob. Otherwise it starts loading an interstitial ad,
 * fills the header from intent extras and preferences, and runs nominal_gopay to fetch the offered
 * amounts, which createlist shows in a two-column grid. The withdraw button reads the chosen
 * amount from the JMLPOIN and JMLNOMINAL preferences, asks for confirmation and runs
 * pencairan_gopay. Both tasks post the same signedKey and pass their results to onPostExecute
 * through activity fields. Leaving goes through an interstitial to Point on back, or to Profil
 * after a successful withdrawal.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pencairan_poin_gopay extends AppCompatActivity {

    /**
     * Built once in onCreate and sent as the "key" value by both background tasks.
     */
    public String signedKey;
    public String memberId, session;
    public String pageName;
    public String nominalUrl, withdrawUrl;
    /**
     * Assigned only when the list request returns status "Ok"; nominal_gopay.onPostExecute reads
     * its length only in that case.
     */
    public JSONArray nominalArray = null;
    /**
     * Shared by both tasks: each doInBackground writes status and message, and its own
     * onPostExecute reads them back on the main thread.
     */
    public String status;
    public String message;
    public String nominalItem, pointItem;
    /**
     * Parallel lists filled from the same "data" item, so index i of each describes one choice;
     * createlist reads them by that shared index.
     */
    public ArrayList<String> nominals;
    public ArrayList<String> pointValues;
    public String encryptedWallet;
    /**
     * Amount text the server returns for a successful withdrawal, parsed into amount in
     * pencairan_gopay.onPostExecute.
     */
    public String nominalResult;

    public RecyclerView recycleView;
    /**
     * Recreated empty by requestNominalList and filled by createlist with one display row per
     * offered amount.
     */
    public List<nominal_penarikan> nominalList;

    public MCrypt crypt;
    public Button withdrawButton;
    public TextView pointsText, accountText;
    public String phoneNumber, points;
    /**
     * Taken fresh from preferences on each withdraw tap, with display formatting stripped.
     */
    public String pointsInput, nominalValue, pointsToWithdraw;
    /**
     * amount and rupiahFormat are set together in pencairan_gopay.onPostExecute before showDialog
     * formats the confirmed amount with them.
     */
    public Double amount;
    public DecimalFormat rupiahFormat;
    public ImageButton backButton;

    public InterstitialAd interstitialAd;
    /**
     * Extras received from the caller and kept only so showInterstitial can pass them back to
     * Point.
     */
    public ArrayList<String> dates, descriptions, pointsPlus, pointsMinus;

    @Override
    @SuppressWarnings("ConstantConditions")
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan_poin_gopay);

        // Clearing both keys means the withdraw button sees no selection until new values are
        // stored during this visit, instead of acting on a choice left from an earlier one.
        SharedPrefUtils.setStringPreference(Pencairan_poin_gopay.this, "JMLPOIN", "");
        SharedPrefUtils.setStringPreference(Pencairan_poin_gopay.this, "JMLNOMINAL", "");

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean wifi = false;
        boolean internet = false;
        int adss = 1;

        assert connectivityManager != null;
        // A connection counts if any entry whose type name is WIFI reports connected; the next
        // loop does the same for MOBILE, and either one is enough.
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo())
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (networkInfo.isConnected())
                    wifi = true;

        assert connectivityManager != null;
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo())
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (networkInfo.isConnected())
                    internet = true;

        // The three checks are exclusive branches and only the last else builds the screen. Each
        // stop dialog is non-cancelable, and its OK finishes the activity.
        if (!wifi && !internet){
            AlertDialog.Builder aa = new AlertDialog.Builder(Pencairan_poin_gopay.this);
            aa.setIcon(R.mipmap.ic_launcher_round);
            aa.setTitle("Error Aplikasi");
            aa.setCancelable(false);
            aa.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            aa.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            aa.show();
        } else if(RootUtil.isDeviceRooted()){
            AlertDialog.Builder aa = new AlertDialog.Builder(Pencairan_poin_gopay.this);
            aa.setIcon(R.mipmap.ic_launcher_round);
            aa.setTitle("Error Aplikasi");
            aa.setCancelable(false);
            aa.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
            aa.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            aa.show();
        }else{
            // an ad blocker usually redirects admob hosts in /etc/hosts
            // Any line containing "admob" stops the screen. If the file can't be read, adss
            // stays 1 and the screen goes on as normal.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                String host;
                while ((host = bufferedReader.readLine()) != null) {
                    if (host.contains("admob")) {
                        adss = 0;
                        break;
                    }
                }
            } catch (UnknownHostException ignored) {
            } catch (IOException e) {
                e.printStackTrace();
            }
            // adss is 0 only when a hosts line contained "admob"; a read failure leaves it at 1.
            if(adss ==0){
                AlertDialog.Builder aa = new AlertDialog.Builder(Pencairan_poin_gopay.this);
                aa.setIcon(R.mipmap.ic_launcher_round);
                aa.setTitle("Error Aplikasi");
                aa.setCancelable(false);
                aa.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
                aa.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                aa.show();
            }else{
                // Starts loading an ad now, so one may be ready when the user leaves through
                // onBackPressed or the success dialog.
                createInterstitial();
                // Window.setStatusBarColor exists only from Lollipop on, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.setStatusBarColor(this.getResources().getColor(R.color.biru));
                }

                // The caller must pass "poin" as a whole-number string, because it is parsed with
                // Integer.parseInt below. The four lists are only carried for the trip back to
                // Point.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    points = extras.getString("poin");
                    dates = (ArrayList<String>) getIntent().getSerializableExtra("tanggal");
                    descriptions = (ArrayList<String>) getIntent().getSerializableExtra("deskripsi");
                    pointsPlus = (ArrayList<String>) getIntent().getSerializableExtra("poinplus");
                    pointsMinus = (ArrayList<String>) getIntent().getSerializableExtra("poinminus");
                }

                // The grid stays hidden until createlist has rows to show.
                recycleView = findViewById(R.id.recycle);
                recycleView.setVisibility(View.GONE);
                pageName = BuildConfig.page;
                nominalUrl = BuildConfig.api_url_apps+BuildConfig.url_getnominal;
                crypt = new MCrypt();
                memberId = SharedPrefUtils.getStringPreference(Pencairan_poin_gopay.this, "IDMEMBER");
                session = SharedPrefUtils.getStringPreference(Pencairan_poin_gopay.this, "SESSION");
                SharedPrefUtils.getStringPreference(Pencairan_poin_gopay.this, "PENGALI");
                // The key starts as pageName + "###" + memberId + "###", and session goes through
                // AppHelper.appendAndBuild. Both requests send it as "key".
                signedKey = AppHelper.appendAndBuild(new StringBuilder().append(pageName).append("###").append(memberId).append("###"), session);
                // Encrypted wallet name, sent as the "data" value of the list request in
                // nominal_gopay.
                encryptedWallet = MCrypt.encrypt("GOPAY");
                // Runs in the background and fills the grid from its onPostExecute, so the setup
                // below does not wait for it.
                nominal_gopay asyncTask = new nominal_gopay();
                asyncTask.execute();

                // Grouping uses the default locale's separator: 1500000 shows as "1,500,000 Poin"
                // under en-US and "1.500.000 Poin" under an Indonesian locale.
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                String formattedPoints = formatter.format(Integer.parseInt(points));
                pointsText = findViewById(R.id.tulisanpoin);
                pointsText.setText(formattedPoints+" Poin");

                // The stored phone number is shown as the receiving account.
                phoneNumber = SharedPrefUtils.getStringPreference(Pencairan_poin_gopay.this, "HP");
                accountText = findViewById(R.id.isinorek);
                accountText.setText(phoneNumber);

                withdrawButton = findViewById(R.id.butcair);
                withdrawButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("NullableProblems")
                    @Override
                    public void onClick(View view) {
                        // Each tap replaces interstitialAd with a freshly loading instance.
                        createInterstitial();
                        // Strips the display suffix and the locale's grouping dots or commas, so
                        // "1.500 Poin" and "1,500 Poin" become "1500".
                        pointsInput = SharedPrefUtils.getStringPreference(Pencairan_poin_gopay.this, "JMLPOIN").replace(" Poin", "").replace(".","").replace(",","");
                        // Removes "Rp.", every dot and ",00". The createlist label "Rp. 25.000,00"
                        // becomes " 25000", which keeps the space that followed the symbol.
                        nominalValue = SharedPrefUtils.getStringPreference(Pencairan_poin_gopay.this, "JMLNOMINAL").replace("Rp.", "").replace(".", "").replace(",00", "");
                        AlertDialog.Builder adb;
                        // Empty or spaces-only text counts as no choice. Every branch assigns adb,
                        // so the show() at the end of onClick has a builder in all three cases.
                        if (pointsInput.isEmpty() || (pointsInput.trim().length() == 0)){
                            adb = new AlertDialog.Builder(Pencairan_poin_gopay.this);
                            adb.setIcon(R.mipmap.ic_launcher_round);
                            adb.setTitle("Error!");
                            adb.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                            adb.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        } else{
                            // The same check for the amount text, in case only the points key
                            // holds a value.
                            if (nominalValue.isEmpty() || (nominalValue.trim().length() == 0)){
                                adb = new AlertDialog.Builder(Pencairan_poin_gopay.this);
                                adb.setIcon(R.mipmap.ic_launcher_round);
                                adb.setTitle("Error!");
                                adb.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                                adb.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }else{
                                adb = new AlertDialog.Builder(Pencairan_poin_gopay.this);
                                adb.setIcon(R.mipmap.ic_launcher_round);
                                adb.setTitle("Penukaran Poin");
                                // The prompt shows the amount text as stored, not the stripped
                                // nominalValue.
                                adb.setMessage("Penukaran Poin Dengan Saldo GOPAY Nominal : "+SharedPrefUtils.getStringPreference(Pencairan_poin_gopay.this, "JMLNOMINAL") +" ?");
                                adb.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                                adb.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // These fields are set before execute because the task
                                        // reads them from the activity, not from execute
                                        // arguments.
                                        withdrawUrl = BuildConfig.api_url_apps+BuildConfig.url_pencairanpoin;
                                        pointsToWithdraw = pointsInput;
                                        // The request text starts as pointsToWithdraw +
                                        // "###GOPAY###", and AppHelper.appendAndBuild adds
                                        // nominalValue. pencairan_gopay reads the result from
                                        // encryptedRequest.
                                        encryptedRequest = AppHelper.appendAndBuild(new StringBuilder().append(pointsToWithdraw).append("###GOPAY###"), nominalValue);
                                        pencairan_gopay asyncTask = new pencairan_gopay();
                                        asyncTask.execute();
                                    }
                                });
                            }
                        }
                        adb.show();
                    }
                });

                // Tints the button while pressed and clears the tint on release or cancel.
                // Returning false leaves the event to normal click handling, so onClick still
                // fires.
                withdrawButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // pressed state
                                Button view = (Button) v;
                                view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                v.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                            {
                                // normal state
                                Button view = (Button) v;
                                view.getBackground().clearColorFilter();
                                v.invalidate();
                                break;
                            }
                        }
                        return false;
                    }
                });

                // The on-screen arrow goes through onBackPressed, so it leaves the same way as the
                // system back key: by way of the interstitial, to Point.
                backButton = findViewById(R.id.bckCairPoint);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                // The same pressed-state tint as the withdraw button, again returning false so the
                // click still fires.
                backButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // pressed state
                                ImageButton view = (ImageButton) v;
                                view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                v.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                            {
                                // normal state
                                ImageButton view = (ImageButton) v;
                                view.getBackground().clearColorFilter();
                                v.invalidate();
                                break;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Null until the user confirms a withdrawal. It is written on the main thread just before
     * pencairan_gopay starts and read in that task's doInBackground.
     */
    public String encryptedRequest = null;

    /**
     * Posts the withdrawal in the background and reports the outcome through status, message and
     * nominalResult.
     */
    @SuppressLint("StaticFieldLeak")
    public class pencairan_gopay extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable loader blocks input during the request. show() runs before
            // setContentView so the loader layout replaces the dialog's default content rather
            // than being overwritten when the dialog is first created.
            progressDialog = new ProgressDialog(Pencairan_poin_gopay.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The return value is unused; results travel through activity fields.
            return requestWithdrawal();
        }

        public String requestWithdrawal() {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // The key goes in first. AppHelper.addParamAndCreateParser then receives the list and
            // the "data" pair, and the parser it returns posts this same list to withdrawUrl.
            params.add(new BasicNameValuePair("key", signedKey));

            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedRequest));

            JSONObject jsonObject = null;
            try {
                jsonObject = jsonParser.makeHttpRequest(withdrawUrl, "POST", params);
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }
            // A missing response or a missing key sets status to "Error". The network call itself
            // only reports JSONException. A refusal without "nominal" keeps the server's message
            // over the failure text set here.
            message = "Koneksi ke server gagal !";
            try {
                // The reads run in order, so a throw at "nominal" leaves the status and message
                // already read from the server in place until status is overwritten with "Error".
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");
                nominalResult = jsonObject.getString("nominal");
            } catch (Exception e) {
                status = "Error";
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Dismissed first on every path, before any result dialog appears.
            progressDialog.dismiss();
            super.onPostExecute(result);
            // Only "Ok" and "Error" are handled; any other status string from the server closes
            // the loader and shows nothing.
            if (status.equals("Ok")) {
                // nominalResult must be numeric text, for example "25000" becomes 25000.0; other
                // text throws here.
                amount =  Double.parseDouble(nominalResult);
                // Starts from the default locale's currency pattern and swaps in "Rp. ", a comma
                // decimal and dot grouping, so under en-US 25000.0 prints "Rp. 25.000,00". Other
                // locales keep their own symbol position and decimal count.
                rupiahFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                formatRp.setCurrencySymbol("Rp. ");
                formatRp.setMonetaryDecimalSeparator(',');
                formatRp.setGroupingSeparator('.');
                rupiahFormat.setDecimalFormatSymbols(formatRp);
                // Clearing the selection makes a further tap on the button ask the user to choose
                // again.
                SharedPrefUtils.setStringPreference(Pencairan_poin_gopay.this, "JMLPOIN", "");
                SharedPrefUtils.setStringPreference(Pencairan_poin_gopay.this, "JMLNOMINAL", "");
                showSuccessDialog(Pencairan_poin_gopay.this);

            }
            else if (status.equals("Error")) {
                // Built like showDialog's success dialog, with a transparent window, not
                // cancelable and closed only by its OK button. The screen stays open so the user
                // can retry.
                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_gopay.this, R.style.AlertDialog);
                View view = LayoutInflater.from(Pencairan_poin_gopay.this).inflate(
                        R.layout.dialog_error_ewalet,
                        (RelativeLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                ((TextView) view.findViewById(R.id.pesanDialog2)).setText(message);
                ((Button) view.findViewById(R.id.Ya)).setText("OK");
                final AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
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
    }

    @SuppressLint("StaticFieldLeak")
    public class nominal_gopay extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Pencairan_poin_gopay.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return requestNominalList();
        }

        public String requestNominalList() {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", signedKey));
            // Same request shape as requestWithdrawal, with encryptedWallet as the "data" value
            // and nominalUrl as the target.
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedWallet));

            JSONObject jsonObject = null;
            try {
                jsonObject = jsonParser.makeHttpRequest(nominalUrl, "POST", params);
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }

            // Fresh lists on each run, so a repeat fetch replaces the earlier choices instead of
            // adding to them.
            nominals = new ArrayList<String>();
            pointValues = new ArrayList<String>();
            nominalList = new ArrayList<nominal_penarikan>();

            try {
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");
                // "data" is read only on "Ok". If it is missing, the throw turns the result into
                // "Error" with the failure text.
                if (status.equals("Ok")) {
                    nominalArray = jsonObject.getJSONArray("data");
                }
            } catch (Exception e) {
                // Also reached when jsonObject is null because the request threw, which makes
                // getString fail.
                status = "Error";
                message = "Koneksi ke server gagal !";
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            progressDialog.dismiss();
            super.onPostExecute(result);

            if (status.equals("Ok")) {
                // An "Ok" reply with no items leaves the grid hidden and only shows a short
                // notice.
                if(nominalArray.length()==0){
                    recycleView.setVisibility(View.GONE);
                    Toast.makeText(Pencairan_poin_gopay.this, "Tidak Ada Pilihan", Toast.LENGTH_LONG).show();
                }else{
                    try {
                        // Both fields of an item are read before either add, so an item missing
                        // "poin" is skipped in both lists and they stay aligned. A throw ends the
                        // loop but keeps the earlier items, and the grid is still built from
                        // those.
                        for (int i = 0; i < nominalArray.length(); i++) {
                            JSONObject nominal = nominalArray.getJSONObject(i);
                            nominalItem = nominal.getString("nominal");
                            pointItem = nominal.getString("poin");
                            nominals.add(nominalItem);
                            pointValues.add(pointItem);
                        }
                    } catch (Exception e) {
                    }

                    populateNominalList(Pencairan_poin_gopay.this);
                }
            }
            else if (status.equals("Error")) {
                // Shows the server's message, or the connection failure message.
                recycleView.setVisibility(View.GONE);
                Toast.makeText(Pencairan_poin_gopay.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Static entry point that forwards to the instance's createlist.
     */
    public static void populateNominalList(Pencairan_poin_gopay gopay) {
        gopay.createlist();
    }

    private void createlist() {
        // Turns each nominal and point pair into one display row, then shows the grid.
        for (int i = 0; i < nominals.size(); i++) {
            // pointValues entries must be whole numbers like "1500": a value such as "1500.0"
            // makes parseInt below throw and stops the method before the grid is shown.
            Double nominalAmount = Double.parseDouble(nominals.get(i));
            // The en-US currency pattern keeps the label layout the same on every device; with the
            // swapped symbols, 25000 becomes "Rp. 25.000,00".
            DecimalFormat rupiah = (DecimalFormat) DecimalFormat.getCurrencyInstance(new Locale("en", "US"));
            DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
            formatRp.setCurrencySymbol("Rp. ");
            formatRp.setMonetaryDecimalSeparator(',');
            formatRp.setGroupingSeparator('.');
            rupiah.setDecimalFormatSymbols(formatRp);

            DecimalFormat formatter = new DecimalFormat("#,###,###");
            // Points use the default locale's grouping, so 1500 shows as "1,500 Poin" or "1.500
            // Poin"; the withdraw button strips either separator.
            String pointP = formatter.format(Integer.parseInt(pointValues.get(i)));
            nominal_penarikan penarikan = new nominal_penarikan(String.valueOf(rupiah.format(nominalAmount)), AppHelper.concat(pointP, " Poin"));
            nominalList.add(penarikan);
        }

        // With nested scrolling off, the grid moves with its parent's scroll. The layout manager
        // puts two choices on each row.
        recycleView.setVisibility(View.VISIBLE);
        recycleView.setNestedScrollingEnabled(false);
        recycle_Adapter_nominal_pencairan recycleAdapter = new recycle_Adapter_nominal_pencairan(this, nominalList);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(recycleAdapter);
    }

    /**
     * Static entry point that forwards to the instance's showDialog.
     */
    public static void showSuccessDialog(Pencairan_poin_gopay gopay) {
        gopay.showDialog();
    }

    @SuppressLint("InflateParams")
    private void showDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_gopay.this, R.style.AlertDialog);
        View view = LayoutInflater.from(Pencairan_poin_gopay.this).inflate(
                R.layout.dialog_sukses_ewalet,
                (RelativeLayout) findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        ((TextView) view.findViewById(R.id.pesanDialog3)).setText(String.valueOf(rupiahFormat.format(amount)));
        ((Button) view.findViewById(R.id.Ya)).setText("OK");
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("NullableProblems")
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
     * Binds a native ad's assets to adView. Each optional asset that is null has its view hidden:
     * INVISIBLE keeps the view's space, while a missing icon uses GONE and frees it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        AppHelper.bindMainViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);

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

        // The ad is attached only after every asset view is bound and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // When the ad has video, the end callback only runs the default onVideoEnd.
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
     * Each call initializes MobileAds and replaces interstitialAd with a new instance for
     * BuildConfig.internbait, then starts loading it. The previous instance and its listener are
     * dropped.
     */
    public void createInterstitial(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        loadInterstitial();
    }

    @SuppressLint("MissingPermission")
    public void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        showInterstitial();
    }

    /**
     * If an ad is loaded, the move to Point waits until the ad closes; otherwise Point starts at
     * once. Both paths pass the same five extras back and use the same slide animation.
     */
    public void showInterstitial(){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(){}

                @Override
                public void onAdClosed() {
                    Intent i = new Intent(Pencairan_poin_gopay.this, Point.class);
                    i.putExtra("tanggal", dates);
                    i.putExtra("deskripsi", descriptions);
                    i.putExtra("poinplus", pointsPlus);
                    i.putExtra("poinminus", pointsMinus);
                    i.putExtra("poin", points);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }else{
            Intent i = new Intent(Pencairan_poin_gopay.this, Point.class);
            i.putExtra("tanggal", dates);
            i.putExtra("deskripsi", descriptions);
            i.putExtra("poinplus", pointsPlus);
            i.putExtra("poinminus", pointsMinus);
            i.putExtra("poin", points);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    /**
     * The same pattern as showInterstitial, but after a successful withdrawal, and it opens Profil
     * with no extras.
     */
    public void showInterstitial1(){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(){}

                @Override
                public void onAdClosed() {
                    Intent i = new Intent(Pencairan_poin_gopay.this, Profil.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }else{
            Intent i = new Intent(Pencairan_poin_gopay.this, Profil.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }
}
