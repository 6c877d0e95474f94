/*
 * Runs a screen where a member trades points for OVO balance. onCreate first checks for a
 * connected network, a non-rooted device and a hosts file with no "admob" line; if any check
 * fails, it shows a dialog that can't be cancelled, whose OK finishes the screen. Otherwise
 * nominal_ovo POSTs for the redeemable options, fills the parallel nominals and points lists, and
 * createlist turns them into a two-column grid. The choice is read back from the JMLPOIN and
 * JMLNOMINAL preferences, and pencairan_ovo submits it. Both tasks share the status and message
 * fields, and the interstitial ad decides when the screen moves on to Point or Profil.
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

public class Pencairan_poin_ovo extends AppCompatActivity {
    public RecyclerView recycleView;
    /**
     * Shared state for the two tasks: status and message are written by whichever task's
     * background step ran last and read in that task's onPostExecute. authKey and the url fields
     * are set on the UI thread before a task starts. encryptedPayload stays null until the confirm
     * dialog's YA builds it.
     */
    public String url,encryptedData,encryptedPayload=null, memberId,status,message,nominalItem,poinItem, poinAmount,nominal,pointTotal,phoneNumber,page,session,authKey,nominalResponse,withdrawPoin,withdrawUrl;
    /**
     * nominals and points are parallel: index i of each comes from the same JSON object.
     * fetchNominals recreates both lists before each request.
     */
    public ArrayList<String> nominals;
    public ArrayList<String> points;
    /**
     * Display items built by createlist from the two lists above and handed to the grid adapter.
     * Reset to empty in fetchNominals.
     */
    public List<nominal_penarikan> withdrawList;
    /**
     * Assigned only when the nominal response status is "Ok". On any other status it keeps its
     * previous value, which may be null.
     */
    public JSONArray dataArray;
    public MCrypt crypt;
    public ImageButton backButton;
    /**
     * Set by pencairan_ovo's onPostExecute and read by showDialog to print the granted amount, so
     * both must be set before showDialog runs.
     */
    public Double nominalValue;
    /**
     * Replaced with a new, unloaded object on each createInterstitial call. isLoaded stays false
     * until that request finishes.
     */
    public InterstitialAd interstitialAd;
    public Button cairButton;
    public TextView poinText, accountText;
    public DecimalFormat currencyFormat;
    /**
     * These four lists and pointTotal arrive from the calling screen and are passed back unchanged
     * to Point when this screen leaves via showInterstitial.
     */
    public ArrayList<String> dates;
    public ArrayList<String> descriptions;
    public ArrayList<String> plusPoints;
    public ArrayList<String> minusPoints;
    @Override
    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan_poin_ovo);
        // Clears any previous selection, so the cair button reports "choose first" until a new
        // grid item is picked.
        SharedPrefUtils.setStringPreference(Pencairan_poin_ovo.this,"JMLPOIN", "");
        SharedPrefUtils.setStringPreference(Pencairan_poin_ovo.this,"JMLNOMINAL", "");
        /*Cek Koneksi Internet di Handphone*/
        ConnectivityManager conMngr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets Wifi or Paket when an interface of that type reports connected. Any other interface
        // type leaves both flags alone.
        NetworkInfo[] netInfo = conMngr.getAllNetworkInfo();
        boolean Wifi = false;
        boolean Paket = false;
        // Starts true and becomes false only when a hosts line mentions "admob". If the file can't
        // be read, it stays true and the screen continues.
        boolean Uri = true;
        for(NetworkInfo net : netInfo) {
            if ((net.getTypeName().equalsIgnoreCase("WIFI")) && (net.isConnected())){
                Wifi = true;
            }else if ((net.getTypeName().equalsIgnoreCase("MOBILE")) && (net.isConnected())){
                Paket = true;
            }
        }
        // Either connection type is enough to go on to the root and ad-blocker checks.
        if ((Wifi == true) || (Paket == true))
        {
            /*Cek Root Device*/
            boolean root = RootUtil.isDeviceRooted();
            if(root == false)
            {
                /*Cek Ads Blocker Handphone*/
                // Any line of the hosts file containing "admob", including commented lines,
                // counts as a blocker and stops the search.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("admob")) {
                            Uri = false;
                            break;
                        }
                    }
                } catch (UnknownHostException ignored) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Uri == true) {
                    /*Definisi Ad*/
                    createInterstitial();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
                    }
                    /*Ambil Nilai Dari Aktivitas Sebelumnya*/
                    Bundle extras = getIntent().getExtras();
                    // Without extras, pointTotal stays null and the four history lists stay null.
                    // Those same values are later passed on to Point.
                    if (extras != null) {
                        pointTotal = extras.getString("poin");
                        dates=(ArrayList<String>) getIntent().getSerializableExtra("tanggal");
                        descriptions=(ArrayList<String>) getIntent().getSerializableExtra("deskripsi");
                        plusPoints=(ArrayList<String>) getIntent().getSerializableExtra("poinplus");
                        minusPoints=(ArrayList<String>) getIntent().getSerializableExtra("poinminus");
                    }

                    recycleView = (RecyclerView)findViewById(R.id.recycle);
                    // Stays hidden until createlist has items to show, and is hidden again if the
                    // request fails or returns nothing.
                    recycleView.setVisibility(View.GONE);
                    page = BuildConfig.page;
                    url = BuildConfig.api_url_apps+BuildConfig.url_getnominal;
                    crypt = new MCrypt();

                    memberId = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
                    session = SharedPrefUtils.getStringPreference(this, "SESSION");
                    String pengali = SharedPrefUtils.getStringPreference(this, "PENGALI");
                    // The builder starts as page###memberId###, and AppHelper.appendAndBuild is
                    // given the session to add. The result is sent as the "key" parameter of both
                    // the nominal and the withdrawal requests.
                    authKey = AppHelper.appendAndBuild(new StringBuilder(page+"###"+memberId+"###"),session);
                    // Sent as the "data" parameter of the nominal request only. The withdrawal
                    // request sends encryptedPayload instead.
                    encryptedData = MCrypt.encrypt("OVO");
                    /*Eksekusi Asynctask Untuk Mengambil Nilai Pilihan Nominal Tukar Poin!*/
                    new nominal_ovo().execute();

                    // Uses the device locale's grouping symbol. For example, a pointTotal of
                    // "12500" shows as "12,500 Poin" with English symbols, or "12.500 Poin" with
                    // Indonesian ones.
                    DecimalFormat myFormatter = new DecimalFormat("#,###,###");
                    String formattedinput = myFormatter.format(Integer.parseInt(pointTotal));
                    poinText =(TextView)findViewById(R.id.tulisanpoin);
                    poinText.setText(formattedinput+" Poin");

                    phoneNumber = SharedPrefUtils.getStringPreference(this, "HP");
                    accountText =(TextView)findViewById(R.id.isinorek);
                    accountText.setText(phoneNumber);
                    /*Button Cair*/
                    cairButton = (Button)findViewById(R.id.butcair);
                    cairButton.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("MissingPermission")
                        public void onClick(View v) {
                            // Makes a fresh ad object on each press, so the ad that
                            // showInterstitial1 may show after a successful withdrawal is the one
                            // loaded here.
                            createInterstitial();
                            /*Cek Nilai Poin Dan Nominal Yang Dipilih Tersedia*/
                            AlertDialog.Builder builder;
                            // Turns the stored display text back into bare digits, e.g. "1.500
                            // Poin" becomes "1500". Every "." and "," is dropped, so the grouping
                            // of any locale is understood.
                            poinAmount = SharedPrefUtils.getStringPreference(Pencairan_poin_ovo.this,"JMLPOIN").replace(" Poin","").replace(".","").replace(",","");
                            // Strips the "Rp." prefix, dots and a trailing ",00". For example, a
                            // stored "Rp. 50.000,00" becomes " 50000", keeping the space that
                            // followed the symbol.
                            nominal = SharedPrefUtils.getStringPreference(Pencairan_poin_ovo.this,"JMLNOMINAL").replace("Rp.","").replace(".","").replace(",00","");
                            // An empty point value or an empty nominal each lead to the same
                            // "choose first" error dialog with a single YA button that only
                            // dismisses.
                            if(poinAmount.isEmpty()||poinAmount.trim().length() == 0) {
                                builder = new AlertDialog.Builder(Pencairan_poin_ovo.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Error!");
                                builder.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }else if(nominal.isEmpty()||nominal.trim().length() == 0) {
                                builder = new AlertDialog.Builder(Pencairan_poin_ovo.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Error!");
                                builder.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }else{
                                // Both values are present, so the user is asked to confirm,
                                // showing the nominal exactly as stored. Only YA sends the
                                // request.
                                builder = new AlertDialog.Builder(Pencairan_poin_ovo.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Penukaran Poin");
                                builder.setMessage("Penukaran Poin Dengan Saldo OVO Nominal : "+SharedPrefUtils.getStringPreference(Pencairan_poin_ovo.this,"JMLNOMINAL")+" ?");
                                builder.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        withdrawUrl = BuildConfig.api_url_apps+BuildConfig.url_pencairanpoin;
                                        withdrawPoin = poinAmount;
                                        // Joins the points and nominal around the fixed
                                        // "###OVO###" marker. For example, poinAmount "1500" and
                                        // nominal "50000" give the builder "1500###OVO###" with
                                        // "50000" passed to appendAndBuild.
                                        encryptedPayload = AppHelper.appendAndBuild(new StringBuilder(withdrawPoin + "###OVO###"), nominal);
                                        new Pencairan_poin_ovo.pencairan_ovo().execute();
                                    }
                                });
                            }
                            // Shows whichever of the three builders the checks above chose.
                            builder.show();
                        }
                    });
                    // Tints the button while pressed and clears the tint on release or cancel.
                    // Returning false lets the click listener still receive the click.
                    cairButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    v.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    v.invalidate();
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL: {
                                    v.getBackground().clearColorFilter();
                                    v.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }
                    });
                    /*Button Back*/
                    backButton = (ImageButton)findViewById(R.id.bckCairPoint);
                    backButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Goes through this activity's onBackPressed override, which hands
                            // navigation to showInterstitial.
                            onBackPressed();
                        }
                    });
                    backButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    v.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    v.invalidate();
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL: {
                                    v.getBackground().clearColorFilter();
                                    v.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }
                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setTitle("Error Aplikasi");
                    builder.setCancelable(false);
                    builder.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle("Error Aplikasi");
                builder.setCancelable(false);
                builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Loads the redeemable options. onPreExecute shows a loader that can't be cancelled,
     * doInBackground calls fetchNominals off the UI thread, and onPostExecute, back on the UI
     * thread, dismisses the loader and builds the grid or reports the outcome.
     */
    @SuppressLint("StaticFieldLeak")
    public class nominal_ovo extends AsyncTask<String, String, String> {
        public ProgressDialog loader;
        public void onPreExecute(){
            super.onPreExecute();
            loader = new ProgressDialog(Pencairan_poin_ovo.this);
            loader.setCancelable(false);
            loader.show();
            loader.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, loader.getWindow());
            // Called after show(), so layout_loader replaces the layout the ProgressDialog sets up
            // when first shown.
            loader.setContentView(R.layout.layout_loader);
        }
        public String doInBackground(String... aurl) {
            fetchNominals(); return null;
        }
        public void onPostExecute(String unused) {
            loader.dismiss();
            super.onPostExecute(unused);
            // A status other than "Ok" or "Error" only dismisses the loader and leaves the grid
            // hidden.
            if (status.equals("Ok"))
            {
                if (dataArray.length() != 0)
                {
                    // If any entry lacks "nominal" or "poin", the exception ends the loop. Entries
                    // added before it are kept, and refreshList still runs with them.
                    try {
                        for (int i = 0; i < dataArray.length(); i++)
                        {
                            JSONObject object = dataArray.getJSONObject(i);
                            nominalItem = object.getString("nominal");
                            poinItem = object.getString("poin");
                            nominals.add(nominalItem);
                            points.add(poinItem);
                        }
                    }catch (Exception ignored){}
                    refreshList(Pencairan_poin_ovo.this);
                } else{
                    recycleView.setVisibility(View.GONE);
                    Toast.makeText(Pencairan_poin_ovo.this, "Tidak Ada Pilihan",Toast.LENGTH_LONG).show();
                }
            } else if(status.equals("Error")){
                recycleView.setVisibility(View.GONE);
                Toast.makeText(Pencairan_poin_ovo.this, message,Toast.LENGTH_LONG).show();
            }
        }
        /**
         * Runs on the background thread. The key is added to param, then
         * AppHelper.addParamAndCreateParser is given the data pair and returns the parser. A
         * request failure or a missing field, including a null response, falls into the catch and
         * sets status to "Error". In that case message keeps whatever was last read, which is what
         * the error toast shows.
         */
        public String fetchNominals(){
            ArrayList<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("key",authKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(param, new BasicNameValuePair("data", encryptedData));
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(url, "POST", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Recreated before the response is read, so each run starts with empty lists even when
            // the request fails.
            nominals = new ArrayList<>();
            points = new ArrayList<>();
            withdrawList = new ArrayList<>();
            try {
                status = json.getString("status");
                message = json.getString("message");
                if (status.equals("Ok"))
                {
                    dataArray = json.getJSONArray("data");
                }
            }catch (Exception e) {
                status = "Error";
            }
            return null;
        }
    }
    /**
     * Builds one display item for each entry read from dataArray, using the nominal and point
     * strings at the same index, then shows them in a two-column grid.
     */
    private void createlist()
    {
        // The loop runs over nominals' size, so points needs at least as many entries, which holds
        // when both come from the same loop in onPostExecute.
        for (int i = 0; i < nominals.size(); i++)
        {
            Double nominalValue = Double.parseDouble(nominals.get(i));
            // The en-US currency pattern with these symbols gives two decimals. For example,
            // "50000" parses to 50000.0 and formats as "Rp. 50.000,00". The points formatter uses
            // device-locale grouping, so "1500" gives "1,500 Poin" or "1.500 Poin".
            DecimalFormat currencyFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance(new Locale("en", "US"));
            DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
            formatRp.setCurrencySymbol("Rp. ");
            formatRp.setMonetaryDecimalSeparator(',');
            formatRp.setGroupingSeparator('.');
            currencyFormat.setDecimalFormatSymbols(formatRp);
            DecimalFormat myFormatter = new DecimalFormat("#,###,###");
            String formattedinput = myFormatter.format(Integer.parseInt(points.get(i)));
            withdrawList.add(new nominal_penarikan(String.valueOf(currencyFormat.format(nominalValue)), AppHelper.concat(formattedinput," Poin")));
        }
        recycleView.setVisibility(View.VISIBLE);
        // Turns off the grid's own nested scrolling, and the adapter receives the activity as its
        // context.
        recycleView.setNestedScrollingEnabled(false);
        recycle_Adapter_nominal_pencairan adapters = new recycle_Adapter_nominal_pencairan(this,withdrawList);
        recycleView.setLayoutManager(new GridLayoutManager(Pencairan_poin_ovo.this,2));
        recycleView.setAdapter(adapters);
    }
    /**
     * Submits the confirmed withdrawal using withdrawUrl and encryptedPayload set by the YA
     * button. Its loader and thread split match nominal_ovo. On success it shows the amount the
     * server returned; on error it shows the server message and stays on this screen.
     */
    @SuppressLint("StaticFieldLeak")
    public class pencairan_ovo extends AsyncTask<String, String, String> {
        public ProgressDialog loader;
        public void onPreExecute(){
            super.onPreExecute();
            loader = new ProgressDialog(Pencairan_poin_ovo.this);
            loader.setCancelable(false);
            loader.show();
            loader.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, loader.getWindow());
            loader.setContentView(R.layout.layout_loader);
        }
        public String doInBackground(String... aurl) {
            submitWithdraw(); return null;
        }
        public void onPostExecute(String unused) {
            loader.dismiss();
            super.onPostExecute(unused);
            if (status.equals("Ok"))
            {
                // Parses the amount returned by the server, not the one selected. It is formatted
                // with the device locale's currency pattern but with the Rp. symbols, so its
                // decimal count depends on the device locale.
                nominalValue = Double.parseDouble(nominalResponse);
                currencyFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                formatRp.setCurrencySymbol("Rp. ");
                formatRp.setMonetaryDecimalSeparator(',');
                formatRp.setGroupingSeparator('.');
                currencyFormat.setDecimalFormatSymbols(formatRp);

                // Clears the selection so a second press of cair needs a fresh choice.
                SharedPrefUtils.setStringPreference(Pencairan_poin_ovo.this,"JMLPOIN", "");
                SharedPrefUtils.setStringPreference(Pencairan_poin_ovo.this,"JMLNOMINAL", "");
                showSuccessDialog(Pencairan_poin_ovo.this);
            } else if(status.equals("Error")){
                // Error dialog built from the dialog_error_ewalet layout, showing the server or
                // last-read message. It can't be cancelled, and its OK only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_ovo.this, R.style.AlertDialog);
                View view = LayoutInflater.from(Pencairan_poin_ovo.this).inflate(
                        R.layout.dialog_error_ewalet,
                        (RelativeLayout)findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                TextView textTitle = (TextView) view.findViewById(R.id.pesanDialog2);
                textTitle.setText(message);

                Button okay = (Button) view.findViewById(R.id.Ya);
                okay.setText("OK");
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
        /**
         * Reads status, message and nominal from the withdrawal response. If any is missing, or
         * the request gave no response, the catch sets status to "Error".
         */
        public String submitWithdraw(){
            ArrayList<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("key",authKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(param, new BasicNameValuePair("data", encryptedPayload));

            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(withdrawUrl, "POST", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                status = json.getString("status");
                message = json.getString("message");
                nominalResponse = json.getString("nominal");
            }catch (Exception e) {
                status = "Error";
            }
            return null;
        }
    }
    /**
     * Static entry point that runs showDialog on the given activity, used from pencairan_ovo's
     * onPostExecute.
     */
    public static void showSuccessDialog(final Pencairan_poin_ovo pencairan_poin_ovo)
    {
        pencairan_poin_ovo.showDialog();
    }
    /**
     * Success dialog built from the dialog_sukses_ewalet layout. It prints currencyFormat applied
     * to nominalValue, so it must only run after pencairan_ovo has set both. It can't be
     * cancelled, and its OK leads on to showInterstitial1.
     */
    private void showDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_sukses_ewalet,
                (RelativeLayout)findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        TextView textNilai = (TextView) view.findViewById(R.id.pesanDialog3);
        textNilai.setText(String.valueOf(currencyFormat.format(nominalValue)));
        Button okay = (Button) view.findViewById(R.id.Ya);
        okay.setText("OK");

        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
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
     * Static entry point that runs createlist on the given activity once nominal_ovo has filled
     * the lists.
     */
    public static void refreshList(final Pencairan_poin_ovo pencairan_poin_ovo)
    {
        pencairan_poin_ovo.createlist();
    }
    /**
     * Initializes MobileAds with a listener that does nothing, then creates a new interstitial for
     * the BuildConfig.internbait unit and starts loading it.
     */
    public void createInterstitial()
    {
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
    public void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * The super call runs first, then showInterstitial decides whether an ad is shown before Point
     * opens.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        showInterstitial();
    }
    /**
     * Fills a native ad view. Each optional asset that is null is hidden: INVISIBLE keeps its
     * space, while the icon uses GONE and collapses. Whether the body shows depends on what
     * AppHelper.bindAdvertiserAndGetBody returns. setNativeAd is called only after every view is
     * bound.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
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
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // The video callback is registered only when the ad has video, and its end handler only
        // calls super.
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
     * If the interstitial is loaded, it is shown and closing it opens Point. Otherwise Point opens
     * at once. Both paths pass back the five values this screen received and finish this activity.
     */
    public void showInterstitial()
    {
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
            // The listener is attached right after show(). Its onAdClosed fires only when the user
            // closes the ad, so navigation waits for that.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed()
                {
                    Intent intent = new Intent(Pencairan_poin_ovo.this, Point.class);
                    intent.putExtra("tanggal", dates);
                    intent.putExtra("deskripsi", descriptions);
                    intent.putExtra("poinplus", plusPoints);
                    intent.putExtra("poinminus", minusPoints);
                    intent.putExtra("poin", pointTotal);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }else{
            Intent intent = new Intent(Pencairan_poin_ovo.this, Point.class);
            intent.putExtra("tanggal", dates);
            intent.putExtra("deskripsi", descriptions);
            intent.putExtra("poinplus", plusPoints);
            intent.putExtra("poinminus", minusPoints);
            intent.putExtra("poin", pointTotal);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }
    /**
     * Same ad-then-navigate flow as showInterstitial, but it opens Profil without extras. It is
     * reached from the success dialog's OK.
     */
    public void showInterstitial1()
    {
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed()
                {
                    Intent intent = new Intent(Pencairan_poin_ovo.this, Profil.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }else{
            Intent intent = new Intent(Pencairan_poin_ovo.this, Profil.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }
}
