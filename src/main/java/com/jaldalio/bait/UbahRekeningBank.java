/*
 * Form that edits a member's bank name, account number and account holder, starting from the
 * stored prefs. A save goes through three steps. The click handler checks the fields and encrypts
 * them into a shared field. The getdata task then posts that data with the key built in onCreate.
 * On an Ok status, onPostExecute writes the three prefs and moves on to Profil. Every reply's
 * message is shown as a toast, whether or not the save succeeded.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank account form: edits the bank name, account number and holder kept in the prefs NAMABANK,
 * REKENINGBANK and ATASNAMA, saves them on the server and in those prefs, then opens Profil.
 */
public class UbahRekeningBank extends AppCompatActivity {
    /**
     * These fields are shared between the click handler and getdata. requestKey and apiUrl are set
     * once in onCreate, encryptedData is set on each valid save, and doInBackground sets status
     * and message for onPostExecute to read.
     */
    public String requestKey, encryptedData, apiUrl, status, message;
    public EditText bankNameField, accountNumberField, accountHolderField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubah_rekening_bank);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        findViewById(R.id.bckRekening).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bankNameField = findViewById(R.id.edtnamaBank);
        accountNumberField = findViewById(R.id.edtrekening);
        accountHolderField = findViewById(R.id.edtatasNama);
        // The fields start from the stored values, so saving without edits sends the current
        // values again.
        bankNameField.setText(SharedPrefUtils.getStringPreference(this, "NAMABANK"));
        accountNumberField.setText(SharedPrefUtils.getStringPreference(this, "REKENINGBANK"));
        accountHolderField.setText(SharedPrefUtils.getStringPreference(this, "ATASNAMA"));

        apiUrl = BuildConfig.api_url_apps + BuildConfig.url_ubahrekening;
        // Built once per screen from BuildConfig.page, IDMEMBER and SESSION with ### between them;
        // a later change to those prefs takes effect only when the screen is created again.
        requestKey = AppHelper.appendAndBuild(new StringBuilder().append(BuildConfig.page).append("###")
                .append(SharedPrefUtils.getStringPreference(this, "IDMEMBER")).append("###"), SharedPrefUtils.getStringPreference(this, "SESSION"));

        findViewById(R.id.butSimpan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in field order, and only the first empty field gets a toast; no
                // request starts until all three pass.
                if (AppHelper.isEmpty(bankNameField)) Toast.makeText(UbahRekeningBank.this, "Nama Bank Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
                else if (AppHelper.isEmpty(accountNumberField)) Toast.makeText(UbahRekeningBank.this, "Nomor Rekening Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
                else if (AppHelper.isEmpty(accountHolderField)) Toast.makeText(UbahRekeningBank.this, "Atas Nama Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
                else {
                    // The values are joined with ### in the order bank name, account number,
                    // holder, and only then encrypted.
                    encryptedData = MCrypt.encrypt(bankNameField.getText().toString() + "###" + accountNumberField.getText().toString()
                            + "###" + accountHolderField.getText().toString());
                    // Each valid press starts a new task, and the non-cancelable loader from
                    // onPreExecute covers the screen while it runs.
                    new getdata().execute();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only closes the form; nothing is saved or sent.
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // The dialog is shown on the main thread before the request starts. Its window is then
            // centred, made transparent and given the loader layout, and that setContentView after
            // show replaces the dialog's default content.
            progressDialog = new ProgressDialog(UbahRekeningBank.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Void doInBackground(Void... args) {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", requestKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedData));
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(apiUrl, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Shown when no readable reply arrives; a reply's own message replaces it.
            message = "Koneksi ke server gagal !";
            // A null json, left when the request threw, makes getString throw, and so does a
            // missing key; either way status becomes Error. If status is read but message is
            // missing, status is still overwritten with Error and the failure text stays.
            try {
                status = json.getString("status");
                message = json.getString("message");
            } catch (Exception e) {
                status = "Error";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            Toast.makeText(UbahRekeningBank.this, message, Toast.LENGTH_LONG).show();
            // Only the exact status Ok saves; any other status leaves the form open after the
            // toast, so the user can press save again.
            if (status.equals("Ok")) {
                // The prefs are written only after the server accepts, from the fields' current
                // text.
                SharedPrefUtils.setStringPreference(UbahRekeningBank.this, "NAMABANK", bankNameField.getText().toString());
                SharedPrefUtils.setStringPreference(UbahRekeningBank.this, "REKENINGBANK", accountNumberField.getText().toString());
                SharedPrefUtils.setStringPreference(UbahRekeningBank.this, "ATASNAMA", accountHolderField.getText().toString());
                // Profil opens with the forward slide and this form finishes, so back from Profil
                // does not come back here.
                startActivity(new Intent(UbahRekeningBank.this, Profil.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }
    }
}
