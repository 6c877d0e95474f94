/*
 * Lets a member exchange points for a LINK AJA payout. onCreate checks for a network, a rooted
 * device and an "admob" entry in /etc/hosts, and only when all three pass does it build the
 * screen, load an interstitial ad and start nominal_linkaja. That task leaves the server's
 * nominal/point pairs in the shared lists nominals and pointValues, which createlist turns into a
 * two-column grid. The withdraw button reads the choice from the JMLPOIN and JMLNOMINAL
 * preferences, asks for confirmation and runs pencairan_linkaja. Success leads to Profil and back
 * leads to Point, each after the interstitial if it has loaded.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

public class Pencairan_poin_linkaja extends AppCompatActivity {
    /**
     * Shared between the UI thread and the two AsyncTasks: onCreate sets apiKey and
     * encryptedProvider before any task starts. Each task's background step writes status, message
     * and its result field, and its onPostExecute reads them back. The "= null" applies only to
     * encryptedData; the other fields are null by default anyway.
     */
    public String page, points, pointTotal, nominalInput, apiUrl, session, memberId, accountNumber,
            nominalValue, pointValue, status, message, apiKey, withdrawUrl, nominalResult,
            encryptedProvider, pointInput, encryptedData = null;
    public TextView accountText, pointText;
    /**
     * Assigned only when the fetch reply has status "Ok", and onPostExecute reads it only in that
     * case.
     */
    public JSONArray nominalData;
    public Button withdrawButton;
    public RecyclerView recyclerView;
    /**
     * Recreated empty by each fetchNominals call and filled by createlist, so a second fetch does
     * not append to old items.
     */
    public List<nominal_penarikan> nominalItems;
    public InterstitialAd interstitialAd;
    /**
     * Parallel lists: index i of nominals and index i of pointValues come from the same server
     * entry and always grow together.
     */
    public ArrayList<String> pointValues, nominals;
    /**
     * Received through the intent extras and handed back unchanged to Point when the user goes
     * back.
     */
    public ArrayList<String> dates, descriptions, pointsPlus, pointsMinus;
    public ImageButton backButton;
    public MCrypt crypt;
    /**
     * amount and rupiahFormat are set in pencairan_linkaja.onPostExecute just before showDialog
     * reads them.
     */
    public Double amount;
    public DecimalFormat rupiahFormat;

    @Override
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan_poin_linkaja);

        // Clears any earlier choice, so the withdraw button reports "choose first" until a new
        // value is stored under these keys.
        SharedPrefUtils.setStringPreference(this, "JMLPOIN", "");
        SharedPrefUtils.setStringPreference(this, "JMLNOMINAL", "");

        boolean haveConnectedWifi = false, haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Either a connected WIFI or a connected MOBILE entry is enough; the type names are
        // compared without regard to case.
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) haveConnectedMobile = true;
        }

        if (haveConnectedWifi || haveConnectedMobile) {
            // The root check runs before anything else is set up. The dialog cannot be cancelled,
            // so OK, which finishes the activity, is the only way out.
            if (RootUtil.isDeviceRooted()) {
                AlertDialog.Builder logOff = new AlertDialog.Builder(Pencairan_poin_linkaja.this);
                logOff.setIcon(R.mipmap.ic_launcher_round);
                logOff.setTitle("Error Aplikasi");
                logOff.setCancelable(false);
                logOff.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
                logOff.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                logOff.show();
            } else {
                boolean adsblokirenable = false;
                // Scans the hosts file line by line and treats any line containing "admob" as an
                // ad blocker. If the file cannot be read, the flag stays false and the screen
                // loads normally.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                            new FileInputStream("/etc/hosts")))) {

                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("admob")) {
                            adsblokirenable = true;
                            break;
                        }
                    }
                } catch (UnknownHostException ue) {
                } catch (IOException e) {
                    // UnknownHostException is a subclass of IOException and is caught first
                    // without logging; any other read error is only logged.
                    e.printStackTrace();
                }

                // The rest of the screen is built only on this branch, so every view field stays
                // null when the ad-blocker dialog is shown instead.
                if (!adsblokirenable) {
                    //Ad
                    createInterstitial();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getWindow().setStatusBarColor(getResources().getColor(R.color.biru));

                    // Without extras, points stays null and the Integer.parseInt call below
                    // receives null.
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        points = extras.getString("poin");
                        dates = (ArrayList<String>) getIntent().getSerializableExtra("tanggal");
                        descriptions = (ArrayList<String>) getIntent().getSerializableExtra("deskripsi");
                        pointsPlus = (ArrayList<String>) getIntent().getSerializableExtra("poinplus");
                        pointsMinus = (ArrayList<String>) getIntent().getSerializableExtra("poinminus");
                    }

                    recyclerView = (RecyclerView) findViewById(R.id.recycle);
                    recyclerView.setVisibility(View.GONE);

                    // Uses the default locale's grouping separator: "12500" becomes "12,500" under
                    // en-US and "12.500" under id-ID.
                    DecimalFormat pointFormatter = new DecimalFormat("#,###,###");
                    String pointAmount = pointFormatter.format(Integer.parseInt(points));

                    // The request key joins page, memberId and two "###" separators, and
                    // AppHelper.appendAndBuild adds the session to it.
                    page = BuildConfig.page;
                    apiUrl = BuildConfig.api_url_apps + BuildConfig.url_getnominal;
                    crypt = new MCrypt();

                    memberId = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
                    session = SharedPrefUtils.getStringPreference(this, "SESSION");
                    SharedPrefUtils.getStringPreference(this, "PENGALI");
                    StringBuilder passKey = new StringBuilder().append(page).append("###").append(memberId).append("###");
                    apiKey = AppHelper.appendAndBuild(passKey, session);
                    String provider = "LINK AJA";
                    // The provider name goes out encrypted as the "data" field of the nominal
                    // request.
                    encryptedProvider = MCrypt.encrypt(provider);

                    // Must come after apiKey, encryptedProvider and recyclerView are set, because
                    // the background step reads the first two and onPostExecute uses recyclerView.
                    new nominal_linkaja().execute();

                    pointText = findViewById(R.id.tulisanpoin);
                    pointText.setText(pointAmount + " Poin");

                    // The phone number stored under HP is shown as the destination account.
                    accountNumber = SharedPrefUtils.getStringPreference(this, "HP");
                    accountText = findViewById(R.id.isinorek);
                    accountText.setText(accountNumber);

                    withdrawButton = findViewById(R.id.butcair);
                    withdrawButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Each click creates and loads a fresh interstitial, replacing the one
                            // loaded in onCreate.
                            createInterstitial();

                            // Strips the label and the locale's grouping separator from the
                            // stored pick, e.g. "1.500 Poin" or "1,500 Poin" becomes "1500".
                            pointTotal = SharedPrefUtils.getStringPreference(Pencairan_poin_linkaja.this, "JMLPOIN");
                            pointTotal = pointTotal.replace(" Poin", "");
                            pointTotal = pointTotal.replace(".", "").replace(",", "");

                            // Traced example: a stored "Rp. 10.000,00" loses "Rp." to give "
                            // 10.000,00", then the dots to give " 10000,00", then ",00" to give "
                            // 10000". The space after the prefix is kept.
                            nominalInput = SharedPrefUtils.getStringPreference(Pencairan_poin_linkaja.this, "JMLNOMINAL");
                            nominalInput = nominalInput.replace("Rp.", "");
                            nominalInput = nominalInput.replace(".", "");
                            nominalInput = nominalInput.replace(",00", "");

                            // trim() also catches a value that is only spaces. The nominal check
                            // below uses the same test and shows the same message.
                            if (pointTotal.isEmpty() || pointTotal.trim().length() == 0) {
                                AlertDialog.Builder logOff = new AlertDialog.Builder(Pencairan_poin_linkaja.this);
                                logOff.setIcon(R.mipmap.ic_launcher_round);
                                logOff.setTitle("Error!");
                                logOff.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                                logOff.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                logOff.show();
                            } else {
                                // A stored value of just "Rp. " would reduce to " " here and be
                                // rejected by the trim test.
                                if (nominalInput.isEmpty() || nominalInput.trim().length() == 0) {
                                    AlertDialog.Builder logOff = new AlertDialog.Builder(Pencairan_poin_linkaja.this);
                                    logOff.setIcon(R.mipmap.ic_launcher_round);
                                    logOff.setTitle("Error!");
                                    logOff.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                                    logOff.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    logOff.show();
                                } else {
                                    AlertDialog.Builder logOff = new AlertDialog.Builder(Pencairan_poin_linkaja.this);
                                    logOff.setIcon(R.mipmap.ic_launcher_round);
                                    logOff.setTitle("Penukaran Poin");
                                    // Shows the raw stored nominal text, not the stripped
                                    // nominalInput.
                                    logOff.setMessage("Penukaran Poin Dengan LINK AJA Nominal : " + SharedPrefUtils.getStringPreference(Pencairan_poin_linkaja.this, "JMLNOMINAL") + " ?");
                                    logOff.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    });
                                    logOff.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // withdrawUrl and encryptedData must be set before
                                            // execute, because submitWithdrawal reads both. For
                                            // points "1500" the builder holds "1500###LINK AJA###"
                                            // before appendAndBuild adds the nominal.
                                            withdrawUrl = BuildConfig.api_url_apps + BuildConfig.url_pencairanpoin;
                                            pointInput = pointTotal;
                                            StringBuilder passKey = new StringBuilder().append(pointInput).append("###LINK AJA###");
                                            encryptedData = AppHelper.appendAndBuild(passKey, nominalInput);
                                            new pencairan_linkaja().execute();
                                        }
                                    });
                                    logOff.show();
                                }
                            }
                        }
                    });
                    // Tints the button while it is pressed. ACTION_CANCEL also clears the tint, so
                    // it does not stay when the finger slides off. Returning false lets the click
                    // listener still fire.
                    withdrawButton.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    withdrawButton.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    withdrawButton.invalidate();
                                    break;
                                }
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP: {
                                    withdrawButton.getBackground().clearColorFilter();
                                    withdrawButton.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }
                    });

                    // Back runs onBackPressed, which also decides whether the interstitial is
                    // shown before returning to Point.
                    backButton = (ImageButton) findViewById(R.id.bckCairPoint);
                    backButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
                    // Same press tint as the withdraw button, with the same reason for returning
                    // false.
                    backButton.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    backButton.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    backButton.invalidate();
                                    break;
                                }
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP: {
                                    backButton.getBackground().clearColorFilter();
                                    backButton.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }
                    });
                } else {
                    // The ad-blocker dialog cannot be cancelled, and OK closes the activity.
                    AlertDialog.Builder logOff = new AlertDialog.Builder(Pencairan_poin_linkaja.this);
                    logOff.setIcon(R.mipmap.ic_launcher_round);
                    logOff.setTitle("Error Aplikasi");
                    logOff.setCancelable(false);
                    logOff.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
                    logOff.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    logOff.show();
                }
            }
        } else {
            // Shown when no WIFI or MOBILE entry is connected; OK finishes the activity.
            AlertDialog.Builder logOff = new AlertDialog.Builder(Pencairan_poin_linkaja.this);
            logOff.setIcon(R.mipmap.ic_launcher_round);
            logOff.setTitle("Error Aplikasi");
            logOff.setCancelable(false);
            logOff.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            logOff.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            logOff.show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class nominal_linkaja extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loader cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(Pencairan_poin_linkaja.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            // Called after show(), since ProgressDialog builds its own layout when first shown and
            // would replace content set earlier.
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Always returns null; results travel through the activity's fields rather than the
            // return value.
            return fetchNominals();
        }

        @Override
        public void onPostExecute(Object o) {
            progressDialog.dismiss();
            super.onPostExecute(o);

            // A status other than "Ok" or "Error" falls through both branches, so no list and no
            // message appear.
            if (status.equals("Ok")) {
                if (nominalData.length() != 0) {
                    // Both values of an entry are read before either is added, so the two lists
                    // stay the same length. If entry 3 lacks "poin", entries 1 and 2 are kept, the
                    // rest are skipped and the grid is still built.
                    try {
                        for (int i = 0; i < nominalData.length(); i++) {
                            JSONObject details = nominalData.getJSONObject(i);
                            nominalValue = details.getString("nominal");
                            pointValue = details.getString("poin");
                            nominals.add(nominalValue);
                            pointValues.add(pointValue);
                        }
                    } catch (Exception e) {
                    }
                    createListFrom(Pencairan_poin_linkaja.this);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(Pencairan_poin_linkaja.this, "Tidak Ada Pilihan", Toast.LENGTH_LONG).show();
                }
            } else {
                // message is either the server's text or the fallback that fetchNominals sets when
                // the reply could not be read.
                if (status.equals("Error")) {
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(Pencairan_poin_linkaja.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Posts the key and the encrypted provider to the nominal URL. A JSONException from the
         * request leaves json null; the getString call then throws, and the catch turns that into
         * status "Error".
         */
        public String fetchNominals() {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("key", apiKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedProvider));
            JSONObject json;
            try {
                json = jsonParser.makeHttpRequest(apiUrl, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

            // Created before the reply is parsed, so onPostExecute always finds non-null lists
            // even when the request failed.
            nominals = new ArrayList<String>();
            pointValues = new ArrayList<String>();
            nominalItems = new ArrayList<nominal_penarikan>();

            // Reading "message" or "data" can fail after status was already set to "Ok"; the catch
            // then overwrites it with "Error" and the fallback text.
            try {
                status = json.getString("status");
                message = json.getString("message");

                if (status.equals("Ok")) {
                    nominalData = json.getJSONArray("data");
                }
            } catch (Exception e) {
                status = "Error";
                message = "Koneksi ke server gagal !";
            }
            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class pencairan_linkaja extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Pencairan_poin_linkaja.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        /**
         * Posts the key and encryptedData to withdrawUrl. A failed request leaves json null, which
         * ends in the catch below with status "Error".
         */
        public String submitWithdrawal() {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("key", apiKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedData));
            JSONObject json;
            try {
                json = jsonParser.makeHttpRequest(withdrawUrl, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

            // A reply without "nominal" counts as "Error", even if its status was "Ok", and keeps
            // the server's message over the failure text set here.
            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");
                nominalResult = json.getString("nominal");
            } catch (Exception e) {
                status = "Error";
            }
            return null;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Returns null; status, message and nominalResult carry the result to onPostExecute.
            return submitWithdrawal();
        }

        @Override
        public void onPostExecute(Object o) {
            progressDialog.dismiss();
            super.onPostExecute(o);

            // Only this branch reads nominalResult, which submitWithdrawal sets only on a complete
            // reply.
            if (status.equals("Ok")) {
                // The number pattern comes from the default locale's currency format and the
                // symbols are fixed here. Under en-US, "10000" becomes 10000.0 and is later shown
                // as "Rp. 10.000,00".
                amount = Double.parseDouble(nominalResult);
                rupiahFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatSimbol = new DecimalFormatSymbols();
                formatSimbol.setCurrencySymbol("Rp. ");
                formatSimbol.setMonetaryDecimalSeparator(',');
                formatSimbol.setGroupingSeparator('.');
                rupiahFormat.setDecimalFormatSymbols(formatSimbol);

                // A completed withdrawal clears the choice, so the next attempt needs a new pick.
                SharedPrefUtils.setStringPreference(Pencairan_poin_linkaja.this, "JMLPOIN", "");
                SharedPrefUtils.setStringPreference(Pencairan_poin_linkaja.this, "JMLNOMINAL", "");

                // Must follow the two assignments above, because showDialog formats amount with
                // rupiahFormat.
                showSuccessDialog(Pencairan_poin_linkaja.this);
            } else if (status.equals("Error")) {
                // Uses the custom error layout, showing the server's message or the fallback
                // failure text.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_linkaja.this, R.style.AlertDialog);
                View view = LayoutInflater.from(Pencairan_poin_linkaja.this).inflate(
                        R.layout.dialog_error_ewalet,
                        (RelativeLayout) Pencairan_poin_linkaja.this.findViewById(R.id.layoutDialogContainer)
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
                // getWindow() is checked for null before its background is made transparent.
                if (alertDialog.getWindow() != null) {
                    AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                // Not cancellable, so the OK button is the only way to close the dialog.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    }

    /**
     * Static entry point that runs the private success dialog on the given activity.
     */
    public static void showSuccessDialog(Pencairan_poin_linkaja context) {
        context.showDialog();
    }

    /**
     * Static entry point that runs createlist on the given activity.
     */
    public static void createListFrom(Pencairan_poin_linkaja context) {
        context.createlist();
    }

    /**
     * Turns each nominal/point pair into a grid item. With nominal "10000" and points "1500", the
     * texts are "Rp. 10.000,00" and "1,500 Poin" under an en-US default locale. A value that does
     * not parse throws here.
     */
    private void createlist() {
        Double number;
        DecimalFormat format;
        DecimalFormat pointFormatter;
        String pointAmount;

        for (int i = 0; i < nominals.size(); i++) {
            number = Double.parseDouble(nominals.get(i));

            // The en-US pattern puts the symbol first with two decimals; the symbols below replace
            // the separators with "." for grouping and "," for cents.
            format = (DecimalFormat) DecimalFormat.getCurrencyInstance(new Locale("en", "US"));
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setCurrencySymbol("Rp. ");
            symbols.setMonetaryDecimalSeparator(',');
            symbols.setGroupingSeparator('.');

            format.setDecimalFormatSymbols(symbols);
            pointFormatter = new DecimalFormat("#,###,###");
            // Points must be whole numbers, because Integer.parseInt rejects "1500.0".
            pointAmount = pointFormatter.format(Integer.parseInt(pointValues.get(i)));

            nominalItems.add(new nominal_penarikan(String.valueOf(format.format(number)), AppHelper.concat(pointAmount, " Poin")));
        }

        // The grid is shown only once it holds items, and it has two columns. Nested scrolling is
        // turned off.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        recycle_Adapter_nominal_pencairan adapter = new recycle_Adapter_nominal_pencairan(this, nominalItems);
        recyclerView.setLayoutManager(new GridLayoutManager(Pencairan_poin_linkaja.this, 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills a native ad view: each optional asset is hidden when the ad lacks it and filled in
     * otherwise. A missing icon uses GONE, which frees its space, while the other missing assets
     * use INVISIBLE and keep their slot.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        AppHelper.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // The body check goes by the value AppHelper.bindAdvertiserAndGetBody returns, not by
        // nativeAd.getBody() directly.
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
        // Called after every asset view has been set, so the ad is attached to a fully bound view.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // Video callbacks are registered only when the ad actually has video content.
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
     * Success dialog showing the paid amount. OK dismisses it and goes on to Profil through
     * showInterstitial1.
     */
    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_sukses_ewalet,
                (RelativeLayout) findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        ((TextView) view.findViewById(R.id.pesanDialog3)).setText(String.valueOf(rupiahFormat.format(amount)));
        ((Button) view.findViewById(R.id.Ya)).setText("OK");
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.Ya).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showInterstitial1();
                    }
                }
        );
        if (alertDialog.getWindow() != null) {
            AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
        }
        // Not cancellable, so the user always passes through OK and on to Profil.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Each call starts SDK initialization, replaces interstitialAd with a new instance and begins
     * an asynchronous load. A show that comes soon after may therefore find the ad not yet loaded.
     */
    public void createInterstitial() {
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
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * super.onBackPressed runs first, then showInterstitial decides between showing the ad and
     * going straight to Point.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
    }

    /**
     * If the ad has loaded, it is shown and the move to Point waits for it to close. Otherwise the
     * move happens at once. Both paths pass back the same extras this activity received.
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
                    Intent intent = new Intent(Pencairan_poin_linkaja.this, Point.class);
                    intent.putExtra("tanggal", dates);
                    intent.putExtra("deskripsi", descriptions);
                    intent.putExtra("poinplus", pointsPlus);
                    intent.putExtra("poinminus", pointsMinus);
                    intent.putExtra("poin", points);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(Pencairan_poin_linkaja.this, Point.class);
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
     * Same flow as showInterstitial, but it leads to Profil and passes no extras.
     */
    public void showInterstitial1() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(Pencairan_poin_linkaja.this, Profil.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(Pencairan_poin_linkaja.this, Profil.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }
}
