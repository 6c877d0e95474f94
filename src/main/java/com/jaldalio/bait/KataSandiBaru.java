/*
 * The last step of a password reset. The save button checks the two fields and encrypts
 * "email###password" with MCrypt. Then getdata posts that value, together with the encrypted page
 * key, to the sandibaru endpoint. The activity and the task share the fields: the URL, key and
 * data are set on the UI thread before execute(), and status and message are written in
 * doInBackground and read in onPostExecute. Only an "Ok" status moves on to the login screen.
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
 * Forgot password, step 3 (after OTP): takes the new password twice and sends it with the email
 * kept in pref EM, then returns to login.
 */
public class KataSandiBaru extends AppCompatActivity {
    /**
     * Filled on the UI thread before the task starts, and read or overwritten by getdata.
     */
    public String email, encryptedKey, encryptedData, apiUrl, status, message;
    public EditText newPasswordField, confirmPasswordField;

    /**
     * Back always goes to the login screen, not to the OTP screen, and finish removes this screen
     * from the stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Activity_LOgin.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kata_sandi_baru);
        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        apiUrl = BuildConfig.api_url_apps + BuildConfig.url_sandibaru;
        // Computed once per screen. Because the cipher and its IV are fixed, the same value is
        // sent every time.
        encryptedKey = MCrypt.encrypt(BuildConfig.page);
        // The email is read once when the screen is created and reused on every save.
        email = SharedPrefUtils.getStringPreference(this, "EM");

        findViewById(R.id.bckSandiBaru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        newPasswordField = findViewById(R.id.edtkataSandi);
        confirmPasswordField = findViewById(R.id.edtKonkataSandi);
        findViewById(R.id.butSimpan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty new password, empty confirmation, then an exact,
                // case-sensitive match. For example "abc" and "abd" gives "Kata Sandi Tidak Sama".
                if (AppHelper.isEmpty(newPasswordField)) Toast.makeText(KataSandiBaru.this, "Kata Sandi Baru Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
                else if (AppHelper.isEmpty(confirmPasswordField)) Toast.makeText(KataSandiBaru.this, "Konfirmasi Kata Sandi Baru Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
                else if (confirmPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
                    encryptedData = MCrypt.encrypt(email + "###" + confirmPasswordField.getText().toString());
                    // Each valid tap starts a new task. The loader is not cancelable, so it blocks
                    // further taps while a request runs.
                    new getdata().execute();
                } else {
                    Toast.makeText(KataSandiBaru.this, "Kata Sandi Tidak Sama", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // The loader is shown first and then its window is adjusted. Its content is replaced
            // by layout_loader, so the default spinner does not appear.
            progressDialog = new ProgressDialog(KataSandiBaru.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Void doInBackground(Void... args) {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", encryptedKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedData));
            JSONObject json = null;
            try {
                // A failed request or a non-JSON reply leaves json null.
                json = jsonParser.makeHttpRequest(apiUrl, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Shown when no readable reply arrives; a reply's own message replaces it.
            message = "Koneksi ke server gagal !";
            // A null json throws on the first read and gives "Error" with the default message. If
            // status reads but "message" is missing, status is overwritten with "Error" and the
            // default message stays.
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
            // The toast shows on every outcome, the server's message or the connection error
            // alike.
            progressDialog.dismiss();
            Toast.makeText(KataSandiBaru.this, message, Toast.LENGTH_LONG).show();
            // Only the exact string "Ok" leaves this screen; any other status keeps the user here
            // to try again.
            if (status.equals("Ok")) {
                startActivity(new Intent(KataSandiBaru.this, Activity_LOgin.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        }
    }
}
