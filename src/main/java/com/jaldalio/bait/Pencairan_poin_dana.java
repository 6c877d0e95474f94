/*
 * Lets a member trade earned points for an e-wallet balance. onCreate runs three gates in order:
 * internet connectivity, root status, and the hosts file. Only when all three pass does it read
 * the point history from the intent, build the shared request key and start nominal_dana. That
 * task fetches the redemption options, which createlist shows as a two-column grid. The redeem
 * button reads the chosen points and amount from the "JMLPOIN" and "JMLNOMINAL" preferences and,
 * after confirmation, posts them with pencairan_dana. Leaving the screen, by back press or after a
 * successful redemption, first shows an interstitial ad if one is loaded, then opens Point or
 * Profil.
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

public class Pencairan_poin_dana extends AppCompatActivity {

    public TextView poin,isi_manualpoin;
    public Button butcair;
    public RecyclerView recycleViewpen;
    public ImageButton bckCairPoint;
    /**
     * Both background tasks write status and message on their worker thread, and each task's
     * onPostExecute reads them on the UI thread. Both tasks use these same fields, so only one
     * task should be in flight at a time.
     */
    public String message,status,SesID,point,nominal,point_item,phone,nominal_item,page,member_id,
            encrypt_data,data_post_unused_placeholder;
    /**
     * encrypt_key is built once in onCreate and sent as the "key" parameter of both requests.
     * url_pencairan, poin_post and resultNominal are only set during a redemption.
     */
    public String jml_poin,poin_post,url_nominal,url_pencairan,resultNominal,encrypt_key;
    /**
     * Holds the "data" value for the redemption request. It is built in the confirm dialog's
     * positive button, just before pencairan_dana starts.
     */
    public String manual_data = null;
    public List<nominal_penarikan> itemsnominal;
    public MCrypt mCrypt;
    /**
     * date_list, item_ket, point_plus and point_mines are only carried through from the incoming
     * intent and handed back to Point on exit. nominallist and point_list are filled side by side,
     * so index i in each describes the same option.
     */
    public ArrayList<String> nominallist,point_list,date_list,item_ket,point_plus,point_mines;
    public JSONArray data_nominal;
    public Double amount;
    public DecimalFormat currencyFormatter;
    public InterstitialAd interstitialAd;

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan_poin_dana);

        //cleaning static data any
        SharedPrefUtils.setStringPreference(this,"JMLPOIN","");
        // Both selection keys start empty, so the redeem button's empty checks reject a press
        // until a new option has been chosen on this screen.
        SharedPrefUtils.setStringPreference(this,"JMLNOMINAL","");

        ConnectivityManager inte = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = inte.getAllNetworkInfo();
        boolean wifi = false;
        boolean data = false;
        // A flag is set only by a connected network whose type name is "WIFI" or "MOBILE". A
        // device linked only through some other type of network still gets the no-connection
        // dialog.
        for (NetworkInfo ni : info) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    data = true;
        }
        // The dialog cannot be cancelled and its button finishes the activity. None of the later
        // setup runs on this path, so views, ads and request fields stay unset.
        if(wifi==false&&data==false){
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
        }else{
            // The same finishing dialog is used for a rooted device, again skipping all setup.
            boolean res = RootUtil.isDeviceRooted();
            if (res) {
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
            }else{
                // an ads blocker is assumed when the hosts file mentions admob
                boolean adblok_cek = true;
                // An IOException while reading, including the UnknownHostException branch, leaves
                // adblok_cek true, so an unreadable hosts file lets setup continue.
                try (BufferedReader adblock_read = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                    String line;
                    while((line = adblock_read.readLine()) != null){
                        if(line.contains("admob")){
                            adblok_cek = false;
                            break;
                        }
                    }
                } catch (UnknownHostException e) {

                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(adblok_cek==true) {
                    // The first interstitial starts loading here, so an ad may already be ready by
                    // the time the user leaves with the back button.
                    createInterstitial();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = this.getWindow();
                        window.setStatusBarColor(this.getResources().getColor(R.color.biru));
                    }

                    Bundle extras = getIntent().getExtras();
                    // Without extras, point stays null and the Integer.parseInt below throws. This
                    // screen therefore needs a "poin" extra holding a plain integer string.
                    if (extras != null) {
                        point = extras.getString("poin");
                        date_list = (ArrayList<String>)getIntent().getSerializableExtra("tanggal");
                        item_ket = (ArrayList<String>)getIntent().getSerializableExtra("deskripsi");
                        point_plus = (ArrayList<String>)getIntent().getSerializableExtra("poinplus");
                        point_mines = (ArrayList<String>)getIntent().getSerializableExtra("poinminus");
                    }

                    recycleViewpen = (RecyclerView) findViewById(R.id.recycle);
                    // The grid stays hidden until createlist fills it. It also stays hidden on the
                    // empty and error paths of nominal_dana.
                    recycleViewpen.setVisibility(View.GONE);

                    page = BuildConfig.page;
                    url_nominal = BuildConfig.api_url_apps + BuildConfig.url_getnominal;
                    mCrypt = new MCrypt();
                    member_id = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
                    SesID = SharedPrefUtils.getStringPreference(this, "SESSION");
                    SharedPrefUtils.getStringPreference(this, "PENGALI");
                    encrypt_key = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(member_id).append("###"), SesID);
                    // encrypt_data is the "data" parameter of the options request only. The
                    // redemption request sends manual_data instead.
                    encrypt_data = MCrypt.encrypt("DANA");
                    // The request runs asynchronously, so the options arrive after onCreate
                    // returns. The point total below is shown regardless of whether the request
                    // succeeds.
                    new nominal_dana().execute();

                    // The grouping separator comes from the default locale. For example, a point
                    // extra of "15000" shows as "15,000 Poin" under an English locale or "15.000
                    // Poin" under an Indonesian one.
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String pointg = point;
                    int hasilpoint = Integer.parseInt(pointg);
                    pointg = formatter.format(hasilpoint);
                    poin = (TextView) findViewById(R.id.tulisanpoin);
                    poin.setText(pointg + " Poin");

                    phone = SharedPrefUtils.getStringPreference(this,"HP");
                    isi_manualpoin = (TextView)findViewById(R.id.isinorek);
                    // The stored phone number is only displayed. Neither request shown here sends
                    // it.
                    isi_manualpoin.setText(phone);
                    butcair = (Button) findViewById(R.id.butcair);
                    butcair.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each press builds a new InterstitialAd and starts loading it,
                            // replacing the one held in interstitialAd.
                            createInterstitial();
                            jml_poin = SharedPrefUtils.getStringPreference(Pencairan_poin_dana.this,"JMLPOIN");
                            // Strips display formatting to get the bare number, e.g. "1.500 Poin"
                            // or "1,500 Poin" becomes "1500", whichever grouping separator the
                            // locale used.
                            jml_poin = jml_poin.replace(" Poin", "");
                            jml_poin = jml_poin.replace(".", "").replace(",", "");
                            // When the stored amount uses createlist's label format, "Rp.
                            // 50.000,00" loses "Rp." to become " 50.000,00", then the dots to
                            // become " 50000,00", then ",00", leaving " 50000" with the space that
                            // followed the symbol still in front.
                            nominal_item = SharedPrefUtils.getStringPreference(Pencairan_poin_dana.this,"JMLNOMINAL");
                            nominal_item = nominal_item.replace("Rp.", "");
                            nominal_item = nominal_item.replace(".", "");
                            nominal_item = nominal_item.replace(",00", "");
                            // The trim check also rejects a value made only of spaces.
                            if(jml_poin.isEmpty()||jml_poin.trim().length() == 0){
                                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_dana.this);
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
                            }else if(nominal_item.isEmpty()||nominal_item.trim().length() == 0){
                                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_dana.this);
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
                                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_dana.this);
                                builder.setIcon(R.mipmap.ic_launcher_round);
                                builder.setTitle("Penukaran Poin");
                                // The confirmation shows the stored amount label as it is, not the
                                // cleaned nominal_item.
                                builder.setMessage("Proses Penukaran Poin Dengan Saldo DANA Nominal : "+SharedPrefUtils.getStringPreference(Pencairan_poin_dana.this, "JMLNOMINAL")+" ?");
                                builder.setNegativeButton("TIDAK",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        dialog.cancel();
                                    }
                                });
                                builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The endpoint is assembled only on confirmation.
                                        // Cancelling leaves url_pencairan and manual_data as they
                                        // were before.
                                        url_pencairan = BuildConfig.api_url_apps + BuildConfig.url_pencairanpoin;
                                        poin_post = jml_poin;
                                        // manual_data is built from the cleaned point count, the
                                        // wallet tag between "###" separators, and the cleaned
                                        // amount. AppHelper.appendAndBuild combines these for the
                                        // request body.
                                        manual_data = AppHelper.appendAndBuild(new StringBuilder().append(poin_post).append("###DANA###"), nominal_item);
                                        new pencairan_dana().execute();
                                    }
                                });
                                builder.show();
                            }
                        }
                    });
                    // The touch listener only tints the button while it is pressed. Returning
                    // false lets the click listener still receive the tap.
                    butcair.setOnTouchListener(new Button.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    Button view = (Button) v;
                                    view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    v.invalidate();
                                    break;
                                // ACTION_UP has no body and falls through into ACTION_CANCEL, so
                                // the tint is cleared both on release and on cancel.
                                case MotionEvent.ACTION_UP:

                                case MotionEvent.ACTION_CANCEL: {
                                    view = (Button) v;
                                    view.getBackground().clearColorFilter();
                                    view.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }
                    });

                    bckCairPoint = (ImageButton) findViewById(R.id.bckCairPoint);
                    bckCairPoint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The header back button goes through the same route as the system
                            // back key, including the interstitial.
                            onBackPressed();
                        }
                    });

                    // Gives the back button the same pressed-state tint as the redeem button.
                    bckCairPoint.setOnTouchListener(new ImageButton.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    ImageButton view = (ImageButton) v;
                                    view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                                    v.invalidate();
                                    break;
                                case MotionEvent.ACTION_UP:

                                case MotionEvent.ACTION_CANCEL: {
                                    view = (ImageButton) v;
                                    view.getBackground().clearColorFilter();
                                    view.invalidate();
                                    break;
                                }
                            }
                            return false;
                        }
                    });
                } else {
                    // This dialog is shown when a hosts entry mentions "admob". Like the other
                    // gates, it finishes the activity and skips setup.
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
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class nominal_dana extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Pencairan_poin_dana.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The loader layout is set after show() because a ProgressDialog installs its own
            // content when first shown, which would replace a layout set earlier.
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        /**
         * The result comes back through the activity's fields, not the return value, which is
         * always null.
         */
        public String loadNominal() {
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", encrypt_key));

            // The helper receives the list already holding "key" plus the "data" pair, and returns
            // the parser used for the POST.
            JSONParser jsonparser = AppHelper.addParamAndCreateParser(params,new BasicNameValuePair("data", encrypt_data));

            JSONObject json_nominal;
            try {
                // A JSONException leaves json_nominal null. The next block then reports that as a
                // connection failure.
                json_nominal = jsonparser.makeHttpRequest(url_nominal, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
                json_nominal = null;
            }

            // list inisialisasi
            nominallist = new ArrayList<>();
            point_list = new ArrayList<>();
            itemsnominal = new ArrayList<>();

            // A null response, or one missing "status" or "message", throws here and is turned
            // into status "Error" with the connection failure message.
            try{
                status = json_nominal.getString("status");
                message = json_nominal.getString("message");
                // data_nominal is only replaced on an "Ok" status. If "data" is missing,
                // getJSONArray throws and the catch turns the result into "Error".
                if(status.equals("Ok")) {
                    data_nominal = json_nominal.getJSONArray("data");
                }
            }catch (Exception e){
                status = "Error";
                message = "Koneksi ke server gagal !";
            }
            return null;
        }

        @Override
        public String doInBackground(String... key) {
            return loadNominal();
        }

        @Override
        public void onPostExecute(String file_url) {
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // A status other than "Ok" or "Error" shows nothing and leaves the grid hidden.
            if(status.equals("Ok")){
                if(data_nominal.length()!=0) {
                    try {
                        // Each element needs string fields "nominal" and "poin". A bad element
                        // ends the loop at that point, and the options read before it are still
                        // passed to createlist.
                        for (int i = 0; i < data_nominal.length(); i++) {
                            JSONObject c = data_nominal.getJSONObject(i);
                            nominal = c.getString("nominal");
                            point_item = c.getString("poin");
                            nominallist.add(nominal);
                            point_list.add(point_item);
                        }
                    }catch (Exception e){}
                    buildNominalList(Pencairan_poin_dana.this);
                }else {
                    recycleViewpen.setVisibility(View.GONE);
                    Toast.makeText(Pencairan_poin_dana.this, "Tidak Ada Pilihan", Toast.LENGTH_LONG).show();
                }
            } else if(status.equals("Error")){
                recycleViewpen.setVisibility(View.GONE);
                Toast.makeText(Pencairan_poin_dana.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Turns each option pair into display labels and shows them in the grid. For example, nominal
     * "50000" with poin "1500" becomes "Rp. 50.000,00" and "1,500 Poin" (the point separator
     * follows the default locale).
     */
    private void createlist(){
        for(int i=0; i  < nominallist.size(); i++) {
            Double importData = Double.parseDouble(nominallist.get(i));
            // The US currency instance fixes the layout: symbol first, then two decimals. The
            // symbols set next replace the symbol with "Rp. " and swap the separators to ',' for
            // decimals and '.' for grouping.
            DecimalFormat formatRupiah = (DecimalFormat) DecimalFormat.getCurrencyInstance(new Locale("en", "US"));
            DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
            formatRp.setCurrencySymbol("Rp. ");
            formatRp.setMonetaryDecimalSeparator(',');
            formatRp.setGroupingSeparator('.');
            formatRupiah.setDecimalFormatSymbols(formatRp);
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String pointg = point_list.get(i);
            // Each "poin" value must be a plain integer string, or parseInt throws.
            int hasilpoint = Integer.parseInt(pointg);
            pointg = formatter.format(hasilpoint);
            String pointget = AppHelper.concat(pointg," Poin");
            itemsnominal.add(new nominal_penarikan(formatRupiah.format(importData),pointget));
        }
        // The grid becomes visible only once it has labels. Turning off nested scrolling lets it
        // scroll along with its parent.
        recycleViewpen.setVisibility(View.VISIBLE);
        recycleViewpen.setNestedScrollingEnabled(false);
        recycle_Adapter_nominal_pencairan hislistrecycler = new recycle_Adapter_nominal_pencairan(this, itemsnominal);
        // Options are laid out two per row.
        RecyclerView.LayoutManager mlahlayoutmu = new GridLayoutManager(this, 2);
        recycleViewpen.setLayoutManager(mlahlayoutmu);
        recycleViewpen.setAdapter(hislistrecycler);
    }

    @SuppressLint("StaticFieldLeak")
    public class pencairan_dana extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Pencairan_poin_dana.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        public String sendPencairan() {
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", encrypt_key));

            // The body is manual_data instead of encrypt_data, but the same key goes with it.
            JSONParser jsonparser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", manual_data));

            JSONObject json_nominal;
            try {
                json_nominal = jsonparser.makeHttpRequest(url_pencairan, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
                json_nominal = null;
            }

            try {
                status = json_nominal.getString("status");
                message = json_nominal.getString("message");
                // A response missing "status", "message" or "nominal" becomes "Error". message is
                // not reset on this path, so the error dialog shows whatever the field held last.
                resultNominal = json_nominal.getString("nominal");
            } catch (Exception e) {
                status = "Error";
            }
            return null;
        }

        @Override
        public String doInBackground(String... key) {
            return sendPencairan();
        }

        @Override
        public void onPostExecute(String file_url) {
            progressDialog.dismiss();
            super.onPostExecute(file_url);
            // On success the amount is formatted for the success dialog. The two selection keys
            // are cleared, so the next press demands a fresh choice.
            if (status.equals("Ok")){
                // resultNominal must be numeric text, or parseDouble throws.
                amount = Double.parseDouble(resultNominal);
                // This uses the default-locale currency pattern, unlike createlist, which uses the
                // US pattern. Only the symbol and the two separators are overridden.
                currencyFormatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
                formatRp.setCurrencySymbol("Rp. ");
                formatRp.setMonetaryDecimalSeparator(',');
                formatRp.setGroupingSeparator('.');
                currencyFormatter.setDecimalFormatSymbols(formatRp);

                SharedPrefUtils.setStringPreference(Pencairan_poin_dana.this, "JMLPOIN", "");
                SharedPrefUtils.setStringPreference(Pencairan_poin_dana.this, "JMLNOMINAL", "");
                showSuccessDialog(Pencairan_poin_dana.this);
            }else if(status.equals("Error")){
                AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_dana.this,R.style.AlertDialog);
                // The error layout's "Ya" button is relabelled "OK" and just closes the dialog.
                // The user stays on this screen and can try again.
                View view= LayoutInflater.from(Pencairan_poin_dana.this).inflate(R.layout.dialog_error_ewalet,(RelativeLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view);
                TextView pesan = (TextView)view.findViewById(R.id.pesanDialog2);
                pesan.setText(message);
                Button yakeluar = (Button)view.findViewById(R.id.Ya);
                yakeluar.setText("OK");
                final AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                if (alertDialog.getWindow() != null){
                    AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    }

    /**
     * Static entry points that forward to the instance's private showDialog and createlist. The
     * tasks call them with the outer activity.
     */
    public static void showSuccessDialog(Pencairan_poin_dana TransferEwallet){ TransferEwallet.showDialog(); }
    public static void buildNominalList(Pencairan_poin_dana TransferEwallet){
        TransferEwallet.createlist();
    }
    /**
     * Fills a native ad view. The helpers bind the views, then each optional asset the ad lacks is
     * hidden: INVISIBLE keeps its space, while a missing icon uses GONE to collapse it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
        AppHelper.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);

        // A null result from the helper hides the body view. Otherwise the body text is shown.
        if(AppHelper.bindAdvertiserAndGetBody(adView, R.id.ad_advertiser, nativeAd) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        if(nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AppHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        if(nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        if(nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showPriceView(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if(nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showStoreView(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if(nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }

        if(nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }

        // The ad is registered with its view only after every asset view is set.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // A lifecycle callback is attached only when the ad carries video. It only passes
        // onVideoEnd through to the default.
        if(vc.hasVideoContent()){
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks(){
                @Override
                public void onVideoEnd(){
                    super.onVideoEnd();
                }
            });
        }
    }
    /**
     * Reads amount and currencyFormatter, which only pencairan_dana's success path sets. It must
     * not run before that.
     */
    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Pencairan_poin_dana.this,R.style.AlertDialog);
        View view= LayoutInflater.from(Pencairan_poin_dana.this).inflate(R.layout.dialog_sukses_ewalet,(RelativeLayout)findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        ((TextView)view.findViewById(R.id.pesanDialog3)).setText(String.valueOf(currencyFormatter.format(amount)));
        ((Button)view.findViewById(R.id.Ya)).setText("OK");
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // After closing the success dialog the user goes on to Profil, through an
                // interstitial if one is loaded.
                showInterstitial1();
            }
        });
        if (alertDialog.getWindow() != null){
            AppHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
        }
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Starts the ads SDK with an empty completion callback, then replaces interstitialAd with a
     * new ad for the unit id from BuildConfig and starts loading it.
     */
    public void createInterstitial(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The new instance drops any ad the previous one had already loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(BuildConfig.internbait);
        loadInterstitial();
    }

    @SuppressLint("MissingPermission")
    public void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The default back handling runs first, then showInterstitial decides whether to show an ad
     * before opening Point.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        showInterstitial();
    }

    public void showInterstitial(){
        // If no ad is loaded, navigation happens at once. Otherwise it waits for onAdClosed, so
        // the ad has to be dismissed before Point opens.
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached right after show(). Only onAdClosed does anything.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    Intent inten = new Intent(Pencairan_poin_dana.this, Point.class);
                    // The history lists and the point total from the incoming intent go back to
                    // Point unchanged, so it can rebuild its view.
                    inten.putExtra("tanggal", date_list);
                    inten.putExtra("deskripsi", item_ket);
                    inten.putExtra("poinplus", point_plus);
                    inten.putExtra("poinminus", point_mines);
                    inten.putExtra("poin", point);
                    startActivity(inten);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }else{
            Intent inten = new Intent(this, Point.class);
            inten.putExtra("tanggal", date_list);
            inten.putExtra("deskripsi", item_ket);
            inten.putExtra("poinplus", point_plus);
            inten.putExtra("poinminus", point_mines);
            inten.putExtra("poin", point);
            startActivity(inten);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    /**
     * Works the same way as showInterstitial, but the destination is Profil and no extras are
     * passed.
     */
    public void showInterstitial1(){
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    Intent inten = new Intent(Pencairan_poin_dana.this, Profil.class);
                    startActivity(inten);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
        }else{
            Intent inten = new Intent(this, Profil.class);
            startActivity(inten);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

}
