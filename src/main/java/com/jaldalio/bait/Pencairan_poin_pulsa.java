/*
 * Lets a member trade points for phone credit. The screen fetches the available credit amounts
 * with their point prices, shows them in a two-column grid, and on confirmation posts the
 * redemption and reports the credited amount. onCreate first checks for network,
 * RootUtil.isDeviceRooted and an /etc/hosts scan, and when any check fails it shows a dialog that
 * closes the activity. Two AsyncTasks do the network work: nominal_pulsa loads the list and calls
 * createlist, and pencairan_pulsa sends the redemption and calls showDialog. Both write the shared
 * status and pesan fields off the main thread and read them back in onPostExecute. Leaving shows
 * an interstitial ad when one is loaded, then opens Point after back or Profil after success.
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

/**
 * The activity holds all request inputs and results in fields, so the order in which onCreate, the
 * button handlers and the two tasks assign them matters.
 */
public class Pencairan_poin_pulsa extends AppCompatActivity {

    /**
     * Read from preferences in onCreate and combined with page into key.
     */
    public String id_member,session;
    public MCrypt mCrypt;

    /**
     * url_cair is assigned only when the user confirms a redemption. key is sent by both tasks.
     * cari receives the "nominal" string from a successful redemption response.
     */
    public String url_cair,key,cari;
    public TextView isipoin,setkeluaran;
    public ImageButton buback;
    public Button buttoncair;
    /**
     * status and pesan are shared by both tasks. Each doInBackground overwrites them and the
     * matching onPostExecute branches on them.
     */
    public String operators,nominalhp,hargapoin,pot,member_id,jmlpot,jmlpoinuser,status,pesan;
    /**
     * totalnominal and formatRupiah are set only after a successful redemption, and showDialog
     * reads both.
     */
    public Double totalnominal;
    public DecimalFormat formatRupiah;
    public InterstitialAd interstitialAd;
    /**
     * History lists received from the launching intent. They are only passed on to Point when
     * leaving.
     */
    public ArrayList<String> tanggal,deskripsi,poinplus,poinminus;
    /**
     * nominals, listPoin and listOperator are parallel lists filled from the same response
     * entries. nominal_pencairans holds the formatted grid items built from them.
     */
    public List<nominal_penarikan> nominal_pencairans;
    public ArrayList<String> nominals;
    public ArrayList<String> listPoin;
    public ArrayList<String> listOperator;
    public RecyclerView rv;

    /**
     * URL_POIN is the list endpoint. poinpoin is the member's point balance string, taken from the
     * "poin" extra.
     */
    public String URL_POIN,poinpoin;

    public String page;

    /**
     * Set only when the list response status is "Ok", and read only in that same case.
     */
    public JSONArray data_nominal;

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan_poin_pulsa);

        // Clears any earlier selection, so the redeem button's checks pass only for values written
        // after this screen opened.
        SharedPrefUtils.setStringPreference(this, "JMLPOIN", "");
        SharedPrefUtils.setStringPreference(this, "JMLNOMINAL", "");

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();

        boolean Wifi = false;
        boolean Data = false;

        // A device counts as online when any WIFI or MOBILE network reports connected. Other
        // network types are ignored.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    Wifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    Data = true;
        }

        if (Wifi || Data) {

            // A rooted device gets a non-cancelable dialog whose OK button finishes the activity.
            // Nothing else is set up in that case.
            if(RootUtil.isDeviceRooted()){
                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle("Error Aplikasi");
                builder.setCancelable(false);
                builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
                builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                builder.show();
            }
            else {

                // block stays true, and the screen loads, when no hosts line mentions admob or
                // when the file cannot be read, because an IOException is only logged.
                boolean block = true;
                String inputLine;

                // an "admob" entry in the hosts file means an ad blocker is active
                try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                    while ((inputLine = in.readLine()) != null){
                        if (inputLine.contains("admob")) {
                            block = false;
                            break;
                        }
                    }
                } catch (UnknownHostException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (block) {

                    createInterstitial();

                    // Status bar colouring needs API 21, so older devices keep the default colour.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        Window window = getWindow();
                        window.setStatusBarColor(this.getResources().getColor(R.color.biru));
                    }

                    // Without extras, poinpoin stays null and the parseInt below throws
                    // NumberFormatException.
                    Bundle paket = getIntent().getExtras();
                    if (paket != null) {
                        poinpoin = paket.getString("poin");
                        tanggal = (ArrayList<String>) getIntent().getSerializableExtra("tanggal");
                        deskripsi = (ArrayList<String>) getIntent().getSerializableExtra("deskripsi");
                        poinplus = (ArrayList<String>) getIntent().getSerializableExtra("poinplus");
                        poinminus = (ArrayList<String>) getIntent().getSerializableExtra("poinminus");
                    }

                    rv = findViewById(R.id.recycle);
                    // Stays hidden until createlist has items to show.
                    rv.setVisibility(View.GONE);

                    page = BuildConfig.page;
                    URL_POIN = BuildConfig.api_url_apps + BuildConfig.url_getnominal;

                    mCrypt = new MCrypt();
                    id_member = SharedPrefUtils.getStringPreference(this,"IDMEMBER");
                    session = SharedPrefUtils.getStringPreference(this,"SESSION");
                    SharedPrefUtils.getStringPreference(this, "PENGALI");
                    // key and emailKU must be assigned before the task below starts, because its
                    // doInBackground reads both fields.
                    key = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(id_member).append("###"), session);
                    emailKU = MCrypt.encrypt("PULSA");

                    // Runs asynchronously. The list appears later, when onPostExecute calls
                    // createlist on the main thread.
                    new nominal_pulsa().execute();

                    // The pattern groups by thousands using the default locale's separator, so a
                    // balance of "1500" shows as "1,500 Poin" or "1.500 Poin".
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    int myNumber = Integer.parseInt(poinpoin);
                    String tulisanpoin = formatter.format(myNumber);

                    isipoin = findViewById(R.id.tulisanpoin);
                    isipoin.setText(tulisanpoin+ " Poin");

                    // Shows the phone number stored under "HP" as the destination of the credit.
                    pot = SharedPrefUtils.getStringPreference(this, "HP");
                    setkeluaran = findViewById(R.id.isinorek);
                    setkeluaran.setText(pot);

                    buttoncair = findViewById(R.id.butcair);
                    buttoncair.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // cetak becomes 1 only when both a point cost and a nominal were
                            // found, which is the only case that leads on to the confirmation
                            // dialog.
                            int cetak = 0;
                            // Requests a fresh interstitial on every tap, replacing the instance
                            // created in onCreate.
                            createInterstitial();

                            // JMLPOIN holds the display text of the picked points. Stripping the
                            // suffix and the locale's grouping dots or commas leaves digits, so
                            // "1.500 Poin" and "1,500 Poin" become "1500".
                            jmlpot = SharedPrefUtils.getStringPreference(Pencairan_poin_pulsa.this, "JMLPOIN").replace(" Poin", "");
                            jmlpot = jmlpot.replace(".", "").replace(",", "");

                            // A value shaped like the grid's amount labels, for example "Rp.
                            // 10.000,00", loses "Rp.", the grouping dots and the ",00" cents,
                            // leaving " 10000" with the leading space kept.
                            jmlpoinuser = SharedPrefUtils.getStringPreference(Pencairan_poin_pulsa.this, "JMLNOMINAL").replace("Rp.", "");
                            jmlpoinuser = jmlpoinuser.replace(".", "").replace(",00","");

                            // A value that is empty or only whitespace counts as no selection.
                            // Both failures show the same prompt to pick an amount first.
                            if (!jmlpot.isEmpty() && jmlpot.trim().length()!= 0) {
                                if (!jmlpoinuser.isEmpty() && jmlpoinuser.trim().length()!= 0) {
                                    cetak = 1;
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this);
                                    builder.setIcon(R.mipmap.ic_launcher_round);
                                    builder.setTitle("Error!");
                                    builder.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                                    builder.setPositiveButton("YA", new AlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    builder.show();
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Error!");
                                builder.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                                builder.setPositiveButton("YA", new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                builder.show();
                            }

                            if (cetak == 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Penukaran Poin");
                                // The prompt shows the stored JMLNOMINAL text as it is, before the
                                // cleanup applied to jmlpoinuser.
                                builder.setMessage("Penukaran Poin Dengan Pulsa Elektrik Nominal : " + SharedPrefUtils.getStringPreference(Pencairan_poin_pulsa.this, "JMLNOMINAL") + " ?");
                                builder.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                    }
                                });
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // url_cair and secret are assigned here, before execute,
                                        // because pencairan_pulsa's doInBackground reads both
                                        // fields.
                                        url_cair = BuildConfig.api_url_apps + BuildConfig.url_pencairanpoin;
                                        member_id = jmlpot;
                                        MCrypt mcrypt = mCrypt;
                                        // The request data is built with AppHelper.appendAndBuild
                                        // from the point cost, the literal "###PULSA###" and the
                                        // cleaned nominal.
                                        secret = AppHelper.appendAndBuild(new StringBuilder().append(member_id).append("###PULSA###"), jmlpoinuser);

                                        new pencairan_pulsa().execute();

                                    }
                                });

                                builder.show();

                            }

                        }
                    });

                    // Tints the button grey while pressed and clears the tint on release or
                    // cancel. Returning false lets the click listener still fire.
                    buttoncair.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    Button view = (Button) v;
                                    view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    v.invalidate();
                                    break;
                                // ACTION_UP falls through to the ACTION_CANCEL case, so both clear
                                // the tint.
                                case MotionEvent.ACTION_UP: // Do Not break here
                                case MotionEvent.ACTION_CANCEL: {
                                    Button views = (Button) v;
                                    views.getBackground().clearColorFilter();
                                    views.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }

                    });

                    buback = findViewById(R.id.bckCairPoint);
                    buback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goes through the overridden onBackPressed, so the back button also
                            // routes through the interstitial to Point.
                            onBackPressed();
                        }
                    });

                    // Same press tint as the redeem button, applied to the back ImageButton.
                    buback.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    ImageButton view = (ImageButton) v;
                                    view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    v.invalidate();
                                    break;
                                case MotionEvent.ACTION_UP: // Do Not break here
                                case MotionEvent.ACTION_CANCEL: {
                                    ImageButton views = (ImageButton) v;
                                    views.getBackground().clearColorFilter();
                                    views.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }
                    });
                } else {

                    // Reached when a hosts line mentions admob. The activity cannot be used and OK
                    // closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this);
                    builder.setIcon(R.mipmap.ic_launcher_round);
                    builder.setTitle("Error Aplikasi");
                    builder.setCancelable(false);
                    builder.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
                    builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

                    builder.show();

                }

            }

        }
        else {

            // No connected WIFI or MOBILE network. OK closes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Error Aplikasi");
            builder.setCancelable(false);
            builder.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            builder.show();
        }

    }

    /**
     * emailKU is the "data" parameter of the list request. secret is the "data" parameter of the
     * redemption request and stays null until a redemption is confirmed.
     */
    public String emailKU;
    public String secret = null;

    /**
     * Fetches the redeemable amounts. A successful response fills the parallel lists and builds
     * the grid; an empty or failed one toasts and finishes the activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class nominal_pulsa extends AsyncTask<String, String, String> {

        public ProgressDialog loading;

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            // A non-cancelable loader blocks input while the request runs. It is dismissed first
            // in onPostExecute.
            loading = new ProgressDialog(Pencairan_poin_pulsa.this);
            loading.setCancelable(false);
            loading.show();
            loading.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, loading.getWindow());
            // Called after show(), so the loader uses layout_loader in a centred window with a
            // transparent background.
            loading.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", key));

            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", emailKU));
            JSONObject json;

            try {
                // On JSONException json becomes null, and the getString below then throws, which
                // the catch turns into status "Error".
                json = jParser.makeHttpRequest(URL_POIN, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

            // The lists are recreated on every run, so entries from an earlier run are dropped
            // before onPostExecute adds new ones.
            nominals = new ArrayList<>();
            listPoin = new ArrayList<>();
            nominal_pencairans = new ArrayList<>();
            listOperator = new ArrayList<>();

            try {
                status = json.getString("status");
                pesan = json.getString("message");

                // The comparison is exact and case-sensitive. Any other status leaves data_nominal
                // unset.
                if (status.equals("Ok")) {
                    data_nominal = json.getJSONArray("data");
                }

            } catch (Exception e) {

                // Covers a missing response, a missing key or a malformed body. pesan keeps
                // whatever value it had before.
                status = "Error";

            }

            return null;

        }


        @Override
        public void onPostExecute(String args) {

            loading.dismiss();

            super.onPostExecute(args);

            // A status that is neither "Ok" nor "Error", such as a different server string,
            // matches no branch: the loader closes and the list stays hidden.
            if (status.equals("Ok")) {

                if(data_nominal.length()!= 0){
                    try {

                        // All three fields are read before anything is added, so the lists stay
                        // the same length. A failure partway keeps the earlier entries, and
                        // createlist still runs with them.
                        for (int a = 0; a < data_nominal.length(); a++) {
                            JSONObject obj = data_nominal.getJSONObject(a);
                            nominalhp = obj.getString("nominal");
                            hargapoin = obj.getString("poin");
                            operators = obj.getString("operator");

                            nominals.add(nominalhp);
                            listPoin.add(hargapoin);
                            listOperator.add(operators);

                        }

                    }catch (Exception e) {
                        Log.e("error",e.getMessage());
                    }

                    createlist();
                } else {
                    // An "Ok" response with an empty data array means nothing can be redeemed, so
                    // the activity closes.
                    rv.setVisibility(View.GONE);
                    Toast.makeText(Pencairan_poin_pulsa.this, "Tidak Ada Pilihan", Toast.LENGTH_LONG).show();
                    finish();
                }

            } else  if(status.equals("Error")){

                rv.setVisibility(View.GONE);
                // Shows the server message, or the last stored pesan when parsing failed, then
                // closes the screen.
                Toast.makeText(Pencairan_poin_pulsa.this, pesan, Toast.LENGTH_LONG).show();
                finish();
            }

        }

    }

    /**
     * Submits the confirmed redemption. On success it shows the credited amount; on failure it
     * shows the server message in a custom dialog and keeps the screen open.
     */
    @SuppressLint("StaticFieldLeak")
    public class pencairan_pulsa extends AsyncTask<String, String, String> {

        public ProgressDialog loading;

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            loading = new ProgressDialog(Pencairan_poin_pulsa.this);
            loading.setCancelable(false);
            loading.show();
            loading.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, loading.getWindow());
            loading.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", key));

            JSONParser jParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", secret));
            JSONObject json;

            try {
                json = jParser.makeHttpRequest(url_cair, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

            // All three keys are required. If "nominal" is absent even on an "Ok" response, status
            // becomes "Error".
            try {
                status = json.getString("status");
                pesan = json.getString("message");
                cari = json.getString("nominal");

            } catch (Exception e) {

                status = "Error";

            }

            return null;

        }


        @Override
        public void onPostExecute(String args) {

            loading.dismiss();

            super.onPostExecute(args);

            if (status.equals("Ok")) {

                // cari must parse as a number, or parseDouble throws on the main thread.
                totalnominal = Double.parseDouble(cari);
                // Starts from the default locale's currency pattern and swaps in "Rp. ", a comma
                // for decimals and dots for grouping. Under a symbol-first, two-decimal pattern,
                // 25000 prints as "Rp. 25.000,00".
                formatRupiah = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatSimbol = new DecimalFormatSymbols();
                formatSimbol.setCurrencySymbol("Rp. ");
                formatSimbol.setMonetaryDecimalSeparator(',');
                formatSimbol.setGroupingSeparator('.');
                formatRupiah.setDecimalFormatSymbols(formatSimbol);

                // Clearing the selection means another redemption needs a new pick, or the
                // button's checks fail.
                SharedPrefUtils.setStringPreference(Pencairan_poin_pulsa.this, "JMLPOIN", "");
                SharedPrefUtils.setStringPreference(Pencairan_poin_pulsa.this, "JMLNOMINAL", "");

                // Must come after formatRupiah and totalnominal are set above, because showDialog
                // formats with both.
                showDialog();

            } else if (status.equals("Error")){

                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this, R.style.AlertDialog);
                // The error layout is inflated with layoutDialogContainer as its parent argument,
                // and its text is set from pesan.
                View view = LayoutInflater.from(Pencairan_poin_pulsa.this).inflate(R.layout.dialog_error_ewalet, (RelativeLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view);
                TextView dialogPesan = view.findViewById(R.id.pesanDialog2);
                dialogPesan.setText(pesan);

                Button positiveButton = view.findViewById(R.id.Ya);
                positiveButton.setText("OK");

                final AlertDialog alertDialogq = builder.create();
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogq.dismiss();
                    }
                });

                if (alertDialogq.getWindow() != null) {
                    AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialogq.getWindow());
                }
                // Not cancelable, so only the OK button closes it. The activity stays open for
                // another attempt.
                alertDialogq.setCancelable(false);
                alertDialogq.show();
            }
        }
    }

    /**
     * Turns the parallel lists into labelled grid items and shows them. It must run after
     * nominal_pulsa has filled the lists.
     */
    private void createlist() {

        // nominals, listPoin and listOperator hold the entries read, in the same order, as filled
        // by nominal_pulsa.onPostExecute.
        for (int i = 0; i < nominals.size();i++) {

            ImageView cthft = findViewById(R.id.cthft);
            // Operator names are matched exactly. An unrecognised name leaves the image background
            // unchanged.
            if (listOperator.get(i).equals("TELKOMSEL")) {
                cthft.setBackground(getResources().getDrawable(R.drawable.telkomsel));
            } else if (listOperator.get(i).equals("THREE")){
                cthft.setBackground(getResources().getDrawable(R.drawable.three));
            } else if (listOperator.get(i).equals("INDOSAT")){
                cthft.setBackground(getResources().getDrawable(R.drawable.indosat));
            } else if (listOperator.get(i).equals("XL")){
                cthft.setBackground(getResources().getDrawable(R.drawable.xl));
            } else if (listOperator.get(i).equals("SMARTFREN")){
                cthft.setBackground(getResources().getDrawable(R.drawable.smartfren));
            } else if (listOperator.get(i).equals("AXIS")){
                cthft.setBackground(getResources().getDrawable(R.drawable.axis));
            }

            //NOMINAL
            Double number_nominal = Double.parseDouble(nominals.get(i));
            // en_US fixes the pattern to symbol first with two decimals, so with the swapped
            // symbols 10000 becomes "Rp. 10.000,00".
            DecimalFormat formatRupiah = (DecimalFormat) DecimalFormat.getCurrencyInstance(new Locale("en", "US"));
            DecimalFormatSymbols formatSimbol = new DecimalFormatSymbols();
            formatSimbol.setCurrencySymbol("Rp. ");
            formatSimbol.setMonetaryDecimalSeparator(',');
            formatSimbol.setGroupingSeparator('.');
            formatRupiah.setDecimalFormatSymbols(formatSimbol);
            String nominalpulsa = String.valueOf(formatRupiah.format(number_nominal));

            //POIN
            DecimalFormat formatterpoin = new DecimalFormat("#,###,###");
            // Point prices must be integer strings within int range, or parseInt throws and the
            // grid is not built.
            int myNumberpoin = Integer.parseInt(listPoin.get(i));
            String hargapoin = formatterpoin.format(myNumberpoin);
            String tulisan = AppHelper.concat(hargapoin, " Poin");

            // Items are appended, so calling this method again adds a second copy of every entry.
            nominal_pencairans.add(new nominal_penarikan(nominalpulsa,tulisan));

        }

        rv.setVisibility(View.VISIBLE);
        // Nested scrolling is turned off, so the grid scrolls with its parent.
        rv.setNestedScrollingEnabled(false);
        recycle_Adapter_nominal_pencairan ca = new recycle_Adapter_nominal_pencairan(Pencairan_poin_pulsa.this, nominal_pencairans);
        // Two columns.
        GridLayoutManager lay = new GridLayoutManager(Pencairan_poin_pulsa.this,2);
        rv.setLayoutManager(lay);
        rv.setAdapter(ca);

    }

    /**
     * Requires a prior successful redemption, because showDialog reads formatRupiah and
     * totalnominal, which only pencairan_pulsa sets.
     */
    public static void showSuccessDialog(Pencairan_poin_pulsa activity) {
        activity.showDialog();
    }

    /**
     * Delegates to createlist, so the same requirement applies: the parallel lists must already be
     * filled.
     */
    public static void showNominalList(Pencairan_poin_pulsa activity) {
        activity.createlist();
    }

    /**
     * Fills a native ad view. Views are bound first, then every optional asset is shown only when
     * the ad supplies it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        AppHelper.bindMainViews(adView,mediaView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action);

        AppHelper.bindExtraViews(adView,R.id.ad_app_icon,R.id.ad_price,R.id.ad_stars,R.id.ad_store);

        // When the AppHelper binding returns null the body is hidden. Otherwise the body view is
        // shown with the ad's body text.
        if (AppHelper.bindAdvertiserAndGetBody(adView,R.id.ad_advertiser,nativeAd) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView,View.VISIBLE)).setText(nativeAd.getBody());
        }

        // INVISIBLE keeps the hidden asset's space in the layout. Only a missing icon uses GONE,
        // which removes its space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AppHelper.showCallToActionView(adView,View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {

            AppHelper.showIcon(nativeAd,(ImageView) adView.getIconView(),adView,View.VISIBLE);

        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showPriceView(adView,View.VISIBLE)).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showStoreView(adView,View.VISIBLE)).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showStarRating(nativeAd,(RatingBar) adView.getStarRatingView(),adView,View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd,(TextView) adView.getAdvertiserView(),adView,View.VISIBLE);
        }

        // Registers the ad with the view after every asset view has been bound and filled.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Video callbacks are attached only when the ad has video content.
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
     * Success dialog showing the credited amount formatted by formatRupiah. Its OK button
     * dismisses it and then runs the interstitial route to Profil.
     */
    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_pulsa.this, R.style.AlertDialog);
        View view = LayoutInflater.from(Pencairan_poin_pulsa.this).inflate(R.layout.dialog_sukses_ewalet, (RelativeLayout) findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        TextView dialogPesan = view.findViewById(R.id.pesanDialog3);

        // Throws if called before formatRupiah and totalnominal are assigned on a successful
        // redemption.
        dialogPesan.setText(String.valueOf(formatRupiah.format(totalnominal)));

        Button positiveButton = view.findViewById(R.id.Ya);
        positiveButton.setText("OK");

        final AlertDialog alertDialogq = builder.create();
        view.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogq.dismiss();
                showInterstitial1();
            }
        });

        if (alertDialogq.getWindow() != null) {
            AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialogq.getWindow());
        }
        alertDialogq.setCancelable(false);
        alertDialogq.show();

    }

    /**
     * Each call initialises Mobile Ads and replaces interstitialAd with a new instance. A later
     * isLoaded check therefore reflects only the most recent load request.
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
    public void loadInterstitial()
    {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
    }

    /**
     * super runs first and finishes the activity by default. showInterstitial then shows the ad or
     * opens Point.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
    }

    /**
     * With a loaded ad, navigation to Point waits for onAdClosed. Otherwise Point opens right
     * away. Both paths pass on the same history extras and balance this screen received.
     */
    public void showInterstitial(){
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
            // The listener is attached after show(), and it is what triggers the move to Point
            // once the ad closes.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdClosed() {
                    Intent i = new Intent(Pencairan_poin_pulsa.this,Point.class);
                    i.putExtra("tanggal",tanggal);
                    i.putExtra("deskripsi",deskripsi);
                    i.putExtra("poinplus",poinplus);
                    i.putExtra("poinminus",poinminus);
                    i.putExtra("poin",poinpoin);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }
        else{
            Intent i = new Intent(Pencairan_poin_pulsa.this,Point.class);
            i.putExtra("tanggal",tanggal);
            i.putExtra("deskripsi",deskripsi);
            i.putExtra("poinplus",poinplus);
            i.putExtra("poinminus",poinminus);
            i.putExtra("poin",poinpoin);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    /**
     * Same routing as showInterstitial, but the destination is Profil and no extras are passed. It
     * is used after a successful redemption.
     */
    public void showInterstitial1(){
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdClosed() {
                    Intent i = new Intent(Pencairan_poin_pulsa.this,Profil.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }
        else{
            Intent i = new Intent(Pencairan_poin_pulsa.this,Profil.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

}
