/*
 * Shows the result of a payout notification. On start it reads the stored member id, session and
 * IDPOIN value, encrypts the IDPOIN value and posts it with a session key to the payout endpoint
 * from a background task. The task stores the reply's status, message and data array in fields of
 * the activity. onPostExecute then reads them on the main thread and either reveals the success or
 * failure views already in the layout, or returns to MainActivity when the request or its parsing
 * failed. The OK button leaves the screen, going back or to Profil depending on the stored KLIK
 * value.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class PencairanNotif extends AppCompatActivity {
    public MCrypt crypt;
    public JSONArray data;
    public Button tombolOk;
    /**
     * The request inputs are filled in onCreate, and status, responseMessage and the per-item
     * nominal, via, proses and keterangan by the pencairan task; status is written on the
     * background thread and read afterwards in onPostExecute.
     */
    public String page, memberId, session, password, idPoin, key, datas = null, responseMessage,
            url, nominal, via, proses, keterangan, status;
    public DecimalFormat formatter;
    public Double uang;
    public GifImageView gifberhasil;
    public ImageView centang;
    public TextView judulberhasil, isiberhasil;
    public ImageView gifgagal;
    public ImageView silang;
    public TextView judulgagal, isigagal;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan_notif);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.biru));
        }
        // Must run before setOnClic, which dereferences tombolOk.
        InitializeView();

        setOnClic();
        page = BuildConfig.page;
        url = BuildConfig.api_url_apps + BuildConfig.url_pencairannotif;
        crypt = new MCrypt();
        memberId = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
        session = SharedPrefUtils.getStringPreference(this, "SESSION");
        // Built from page, memberId and session, with ### after the first two; key, url and datas
        // must be set before the task starts because doInBackground reads them straight from the
        // fields.
        key = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);
        password = SharedPrefUtils.getStringPreference(this, "IDPOIN");
        idPoin = password;
        // Only the encrypted IDPOIN value is sent, as the data parameter.
        datas = MCrypt.encrypt(password);
        // Started last so every field the request uses is already set.
        new pencairan().execute();
    }
    private void InitializeView(){
        tombolOk = (Button) findViewById(R.id.butOk);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void setOnClic(){
        tombolOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the stored KLIK value is exactly this text does the button go back;
                // any other value opens Profil.
                if ((SharedPrefUtils.getStringPreference(PencairanNotif.this, "KLIK")).equals("Dari halaman notif")) {
                    onBackPressed();
                } else {
                    Intent intent = new Intent(PencairanNotif.this, Profil.class);
                    startActivity(intent);
                }
                // Runs in both branches so this screen does not stay on the back stack.
                finish();
            }
        });
        // Gives press feedback by tinting the button background with abumuda while pressed and
        // clearing it on release or cancel.
        tombolOk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tombolOk.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        tombolOk.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        tombolOk.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // fires.
                return false;
            }
        });
    }
    @SuppressLint("StaticFieldLeak")
    public class pencairan extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PencairanNotif.this);
            // Not cancelable, so the user cannot leave the loader while the request runs;
            // onPostExecute is the only place it is dismissed.
            progressDialog.setCancelable(false);
            progressDialog.show();
            Window gravity = progressDialog.getWindow();
            gravity.setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... f_url) {
            String hasil = null;
            // Building Parameters
            ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
            params2.add(new BasicNameValuePair("key", key));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params2, new BasicNameValuePair("data", datas));
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(url,"POST", params2);
            } catch (JSONException e) {
                // If the request throws, json stays null; the dereference below then fails, is
                // caught, and status becomes Error.
                e.printStackTrace();
            }
            try {
                status = json.getString("status");
                responseMessage = json.getString("message");
                // data is read from the reply only when status is Ok; otherwise the field is left
                // untouched.
                if (status.equals("Ok")) {
                    data = json.getJSONArray("data");
                }
            }catch (Exception e){
                // Any failure reading the reply, including a missing status or message key,
                // becomes Error, which onPostExecute answers by going to MainActivity.
                status = "Error";
                return hasil;
            }
            // hasil is never assigned, so the result is always null; the outcome lives in status.
            return hasil;
        }

        @Override
        public void onPostExecute(String ab) {
            progressDialog.dismiss();
            super.onPostExecute(ab);
            if (status.equals("Ok")) {
                try {
                    // Each entry overwrites the four fields, so only the last entry in data is
                    // shown; an entry missing a key throws and stops the loop there, keeping the
                    // values already read.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        nominal = item.getString("nominal").trim();
                        via =  item.getString("via").trim();
                        proses =  item.getString("proses").trim();
                        keterangan =  item.getString("keterangan").trim();
                    }
                }catch (Exception e){
                    Log.e ("error", e.getMessage());
                }
                // Only the exact text "BERHASIL" counts as success. Any other value, or none when
                // the data held no complete entry, shows the failure view with keterangan as the
                // reason.
                if ("BERHASIL".equals(proses)){
                    uang = Double.parseDouble(nominal);
                    // The currency instance follows the device locale for the number of decimals,
                    // while the symbols below replace its symbol and separators; a nominal of
                    // 1500000 is grouped as 1.500.000, with ',' before any decimals and "Rp. " in
                    // front.
                    formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                    // formatting
                    DecimalFormatSymbols formatnew = new DecimalFormatSymbols();
                    formatnew.setCurrencySymbol("Rp. ");
                    formatnew.setMonetaryDecimalSeparator(',');
                    formatnew.setGroupingSeparator('.');
                    formatter.setDecimalFormatSymbols(formatnew);
                    gifberhasil = (GifImageView) findViewById(R.id.gifImageViewberhasil);
                    gifberhasil.setVisibility(View.VISIBLE);
                    centang = (ImageView) findViewById(R.id.centang);
                    centang.setVisibility(View.VISIBLE);
                    judulberhasil = (TextView) findViewById(R.id.judulberhasil);
                    judulberhasil.setVisibility(View.VISIBLE);
                    isiberhasil = (TextView) findViewById(R.id.isiberhasil);
                    isiberhasil.setVisibility(View.VISIBLE);
                    isiberhasil.setText("Ada pemasukan uang sejumlah " +
                            String.valueOf(formatter.format(uang)) +
                            " telah masuk ke saldo " +via+ " Anda.");
                }else {
                    gifgagal = (ImageView) findViewById(R.id.gifImageViewgagal);
                    gifgagal.setVisibility(View.VISIBLE);
                    silang = (ImageView) findViewById(R.id.silang);
                    silang.setVisibility(View.VISIBLE);
                    judulgagal = (TextView) findViewById(R.id.judulgagal);
                    judulgagal.setVisibility(View.VISIBLE);
                    isigagal = (TextView) findViewById(R.id.isigagal);
                    isigagal.setVisibility(View.VISIBLE);
                    isigagal.setText("Alasan :\n" +keterangan+
                            "\n\nJika ada pertanyaan silahkan hubungi kontak BAIT. Terima kasih");
                }
            }
            else if (status.equals("Error")) {
                // Error covers both a failed request and an unreadable reply; any other status
                // matches neither branch and leaves the screen with no result view shown.
                Intent loginnya = new Intent(PencairanNotif.this, MainActivity.class);
                startActivity(loginnya);
                finish();
            }
        }
    }
}
