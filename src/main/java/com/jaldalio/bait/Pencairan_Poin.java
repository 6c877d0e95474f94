/*
 * Creating the screen clears the JMLPOIN and JMLNOMINAL choice and runs three checks in order:
 * network, root, and an "admob" entry in /etc/hosts. The first failure shows a dialog that closes
 * the screen. Otherwise it loads an interstitial, reads the extras and starts nominal_bank, which
 * fills the two-column list through createlist. The withdraw button reads the chosen option back
 * from the prefs and, after a confirmation, pencairan_bank sends it. showDialog reports the
 * result. showInterstitial opens the next screen, either Profil after success or Point on back.
 * The tasks write status and message in the background and read them in onPostExecute.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
 * Withdraws points to the member's bank account (NAMABANK, REKENINGBANK, ATASNAMA), the same flow
 * as the Pencairan_poin_* wallet screens: nominal list, confirm, withdrawal, and back to Point with
 * the five extras it was started with.
 */
public class Pencairan_Poin extends AppCompatActivity {

    public TextView poin,isi_manualpoin;
    public Button butcair;
    public RecyclerView recycleViewpen;
    public ImageButton bckCairPoint;
    /**
     * encrypt_key holds "page###member_id###SesID" as plain text and is sent as the key value in
     * that form. encrypt_data is the MCrypt hex of "BANK".
     */
    public String message,status,SesID,point,page,member_id,encrypt_data;
    public String jml_poin,nominal_item,url_nominal,url_pencairan,resultNominal,encrypt_key;
    /**
     * Stays null until the confirmation's YES button builds it.
     */
    public String manual_data = null;
    public List<nominal_penarikan> itemsnominal;
    /**
     * date_list, item_ket, point_plus and point_mines are only carried through, to be handed back
     * to Point.
     */
    public ArrayList<String> nominallist,point_list,date_list,item_ket,point_plus,point_mines;
    public JSONArray data_nominal;
    public Double amount;
    public DecimalFormat currencyFormatter;
    public InterstitialAd interstitialAd;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan_poin);

        // Clears any choice left from an earlier visit, so the withdraw button's emptiness check
        // holds until a new option is picked.
        SharedPrefUtils.setStringPreference(this,"JMLPOIN","");
        SharedPrefUtils.setStringPreference(this,"JMLNOMINAL","");

        ConnectivityManager inte = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        // Any WIFI or MOBILE network that reports connected counts as online.
        for (NetworkInfo ni : inte.getAllNetworkInfo()) {
            if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE")) && ni.isConnected())
                connected = true;
        }
        boolean adblok_cek = true;
        // Any line containing "admob" fails the check. If the file cannot be read, the IOException
        // leaves adblok_cek true and the check passes.
        try (BufferedReader adblock_read = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
            String line;
            while((line = adblock_read.readLine()) != null){
                if(line.contains("admob")){
                    adblok_cek = false;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only the first failing check is shown. The screen is then left without its views set up,
        // and the OK button finishes it.
        if(!connected){
            showCheckError("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
        }else if(RootUtil.isDeviceRooted()){
            showCheckError("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
        }else if(!adblok_cek){
            showCheckError("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
        }else{
            createInterstitial();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(this.getResources().getColor(R.color.biru));
            }

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                point = extras.getString("poin");
                // The casts are unchecked, and the fields stay null when the extras are missing.
                date_list = (ArrayList<String>)getIntent().getSerializableExtra("tanggal");
                item_ket = (ArrayList<String>)getIntent().getSerializableExtra("deskripsi");
                point_plus = (ArrayList<String>)getIntent().getSerializableExtra("poinplus");
                point_mines = (ArrayList<String>)getIntent().getSerializableExtra("poinminus");
            }

            recycleViewpen = (RecyclerView) findViewById(R.id.recycle);
            // Hidden until createlist has rows to show.
            recycleViewpen.setVisibility(View.GONE);

            page = BuildConfig.page;
            url_nominal = BuildConfig.api_url_apps + BuildConfig.url_getnominal;
            member_id = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
            SesID = SharedPrefUtils.getStringPreference(this, "SESSION");
            encrypt_key = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(member_id).append("###"), SesID);
            encrypt_data = MCrypt.encrypt("BANK");
            // The task is started before the views below are set. onPostExecute runs on the UI
            // thread, so it cannot run until this onCreate has returned.
            new nominal_bank().execute();

            poin = (TextView) findViewById(R.id.tulisanpoin);
            // point is parsed as an int. The grouping follows the device locale, so 1500000 shows
            // as "1,500,000 Poin" or "1.500.000 Poin".
            poin.setText(new DecimalFormat("#,###,###").format(Integer.parseInt(point)) + " Poin");

            isi_manualpoin = (TextView)findViewById(R.id.isinorek);
            isi_manualpoin.setText(SharedPrefUtils.getStringPreference(this,"NAMABANK") + " " + SharedPrefUtils.getStringPreference(this,"REKENINGBANK")
                    + "\na.n. " + SharedPrefUtils.getStringPreference(this,"ATASNAMA"));
            butcair = (Button) findViewById(R.id.butcair);
            butcair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap starts a new interstitial load, replacing the previous ad object.
                    createInterstitial();
                    jml_poin = SharedPrefUtils.getStringPreference(Pencairan_Poin.this,"JMLPOIN");
                    // Strips the text back to digits: "10.000 Poin" becomes "10000".
                    jml_poin = jml_poin.replace(" Poin", "");
                    jml_poin = jml_poin.replace(".", "").replace(",", "");
                    nominal_item = SharedPrefUtils.getStringPreference(Pencairan_Poin.this,"JMLNOMINAL");
                    // "Rp. 50.000,00" loses "Rp.", the dots and ",00" and becomes " 50000". The
                    // leading space is kept, because trim is used only in the check below.
                    nominal_item = nominal_item.replace("Rp.", "");
                    nominal_item = nominal_item.replace(".", "");
                    nominal_item = nominal_item.replace(",00", "");
                    // Empty after stripping means no option has been chosen yet.
                    if(jml_poin.trim().length() == 0 || nominal_item.trim().length() == 0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_Poin.this);
                        builder.setIcon(R.mipmap.ic_launcher_round);
                        builder.setTitle("Error!");
                        builder.setMessage("Pilih Terlebih Dahulu Nominal Penukaran !");
                        builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_Poin.this);
                        builder.setIcon(R.mipmap.ic_launcher_round);
                        builder.setTitle("Penukaran Poin");
                        builder.setMessage("Proses Penukaran Poin Ke Rekening Bank " + SharedPrefUtils.getStringPreference(Pencairan_Poin.this, "NAMABANK")
                                + " Nominal : " + SharedPrefUtils.getStringPreference(Pencairan_Poin.this, "JMLNOMINAL") + " ?");
                        builder.setNegativeButton("TIDAK",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
                        builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                url_pencairan = BuildConfig.api_url_apps + BuildConfig.url_pencairanpoin;
                                // manual_data is sent as plain text, not through MCrypt: points
                                // "10000" and nominal "50000" give "10000###BANK###50000".
                                manual_data = AppHelper.appendAndBuild(new StringBuilder().append(jml_poin).append("###BANK###"), nominal_item);
                                new pencairan_bank().execute();
                            }
                        });
                        builder.show();
                    }
                }
            });

            bckCairPoint = (ImageButton) findViewById(R.id.bckCairPoint);
            bckCairPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** The start-up check dialogs: not cancelable, OK finishes. */
    private void showCheckError(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Error Aplikasi");
        builder.setCancelable(false);
        builder.setMessage(text);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK closes this screen only.
                finish();
            }
        });
        builder.show();
    }

    /**
     * Shared by both tasks. It is not cancelable, so back cannot dismiss it while a request runs.
     */
    private ProgressDialog showLoader() {
        ProgressDialog progressDialog = new ProgressDialog(Pencairan_Poin.this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
        progressDialog.setContentView(R.layout.layout_loader);
        return progressDialog;
    }

    @SuppressLint("StaticFieldLeak")
    public class nominal_bank extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = showLoader();
        }

        @Override
        public String doInBackground(String... key) {
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", encrypt_key));
            JSONParser jsonparser = AppHelper.addParamAndCreateParser(params,new BasicNameValuePair("data", encrypt_data));
            // The lists are recreated on every run. They are filled only in onPostExecute, on the
            // UI thread.
            nominallist = new ArrayList<>();
            point_list = new ArrayList<>();
            itemsnominal = new ArrayList<>();
            try{
                // Any failure sets "Error". If the request fails before message is read, message
                // keeps the value it held before.
                JSONObject json_nominal = jsonparser.makeHttpRequest(url_nominal, "POST", params);
                status = json_nominal.getString("status");
                message = json_nominal.getString("message");
                if(status.equals("Ok")) {
                    // data_nominal is set only on "Ok", which is the one branch below that reads
                    // it.
                    data_nominal = json_nominal.getJSONArray("data");
                }
            }catch (Exception e){
                status = "Error";
            }
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // A status other than "Ok" or "Error" changes nothing: the list stays hidden and no
            // toast appears.
            if(status.equals("Ok")){
                if(data_nominal.length()!=0) {
                    try {
                        for (int i = 0; i < data_nominal.length(); i++) {
                            JSONObject c = data_nominal.getJSONObject(i);
                            nominallist.add(c.getString("nominal"));
                            point_list.add(c.getString("poin"));
                        }
                    }catch (Exception e){}
                    createlist();
                }else {
                    recycleViewpen.setVisibility(View.GONE);
                    Toast.makeText(Pencairan_Poin.this, "Tidak Ada Pilihan", Toast.LENGTH_LONG).show();
                }
            } else if(status.equals("Error")){
                recycleViewpen.setVisibility(View.GONE);
                Toast.makeText(Pencairan_Poin.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void createlist(){
        for(int i=0; i  < data_nominal.length(); i++) {
            // A US currency pattern with the symbols swapped: nominal "50000" becomes "Rp.
            // 50.000,00".
            DecimalFormat formatRupiah = (DecimalFormat) DecimalFormat.getCurrencyInstance(new Locale("en", "US"));
            DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
            formatRp.setCurrencySymbol("Rp. ");
            formatRp.setMonetaryDecimalSeparator(',');
            formatRp.setGroupingSeparator('.');
            formatRupiah.setDecimalFormatSymbols(formatRp);
            // Points use the device locale's grouping, for example "10,000 Poin".
            String pointg = new DecimalFormat("#,###,###").format(Integer.parseInt(point_list.get(i)));
            itemsnominal.add(new nominal_penarikan(formatRupiah.format(Double.parseDouble(nominallist.get(i))), AppHelper.concat(pointg," Poin")));
        }
        recycleViewpen.setVisibility(View.VISIBLE);
        recycleViewpen.setNestedScrollingEnabled(false);
        // Two options per row.
        recycleViewpen.setLayoutManager(new GridLayoutManager(this, 2));
        recycleViewpen.setAdapter(new recycle_Adapter_nominal_pencairan(this, itemsnominal));
    }

    @SuppressLint("StaticFieldLeak")
    public class pencairan_bank extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = showLoader();
        }

        @Override
        public String doInBackground(String... key) {
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", encrypt_key));
            JSONParser jsonparser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", manual_data));
            try {
                // "nominal" is required too. If a reply has status "Ok" but no nominal, the status
                // becomes "Error" and the server's message shows in the error dialog.
                JSONObject json_nominal = jsonparser.makeHttpRequest(url_pencairan, "POST", params);
                status = json_nominal.getString("status");
                message = json_nominal.getString("message");
                resultNominal = json_nominal.getString("nominal");
            } catch (Exception e) {
                status = "Error";
            }
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            if (status.equals("Ok")){
                amount = Double.parseDouble(resultNominal);
                // Unlike createlist, this uses the device's default currency pattern, so the digit
                // layout around "Rp. " depends on the locale.
                currencyFormatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                formatRp.setCurrencySymbol("Rp. ");
                formatRp.setMonetaryDecimalSeparator(',');
                formatRp.setGroupingSeparator('.');
                currencyFormatter.setDecimalFormatSymbols(formatRp);
                // Clears the choice after success, so another withdrawal needs a new pick.
                SharedPrefUtils.setStringPreference(Pencairan_Poin.this, "JMLPOIN", "");
                SharedPrefUtils.setStringPreference(Pencairan_Poin.this, "JMLNOMINAL", "");
                showDialog(R.layout.dialog_sukses_ewalet, R.id.pesanDialog3, currencyFormatter.format(amount));
            }else if(status.equals("Error")){
                showDialog(R.layout.dialog_error_ewalet, R.id.pesanDialog2, message);
            }
        }
    }

    /** The result dialog: OK after a success goes on to Profil, after an error only closes it. */
    private void showDialog(final int layout, int messageId, String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_Poin.this,R.style.AlertDialog);
        View view= LayoutInflater.from(Pencairan_Poin.this).inflate(layout,(RelativeLayout)findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        ((TextView)view.findViewById(messageId)).setText(text);
        ((Button)view.findViewById(R.id.Ya)).setText("OK");
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The layout tells the dialogs apart: only the success layout moves on to Profil.
                if (layout == R.layout.dialog_sukses_ewalet) {
                    showInterstitial(new Intent(Pencairan_Poin.this, Profil.class));
                }
            }
        });
        // getWindow() can return null, so the background is set only when a window exists.
        if (alertDialog.getWindow() != null){
            AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
        }
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void createInterstitial(){
        // Initialisation runs on every call; its completion callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // A new ad object replaces the old one each time. showInterstitial checks whichever one
        // was loaded last.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed(){
        // The default back handling already finishes this screen. Point is then started with the
        // same five values it passed in.
        super.onBackPressed();
        Intent inten = new Intent(this, Point.class);
        inten.putExtra("tanggal", date_list);
        inten.putExtra("deskripsi", item_ket);
        inten.putExtra("poinplus", point_plus);
        inten.putExtra("poinminus", point_mines);
        inten.putExtra("poin", point);
        showInterstitial(inten);
    }

    /** Opens the next screen, after the interstitial closes when one is loaded. */
    public void showInterstitial(final Intent next){
        // When the ad is not loaded yet, or its load failed, the next screen opens at once.
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next screen opens only after the user closes the ad.
                    startActivity(next);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }else{
            startActivity(next);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }
}
