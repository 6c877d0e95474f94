/*
 * The first step of a password reset. The continue button checks the email's shape and encrypts
 * it. Then getdata posts it with the encrypted page key to the lupasandi endpoint. The reply must
 * carry status, message and otpcode. On "Ok" the plain email and the code are saved and OTP opens;
 * any other result shows the message in a dialog and stays here. status, message and otpCode are
 * written in the background and read in onPostExecute.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forgot password, step 1: asks the server to mail a one-time code to the member's email, keeps the
 * email and the code in the prefs OTP reads (EM, OTP) and opens OTP.
 */
public class Lupa_Kata_Sandi extends AppCompatActivity {
    public String encryptedKey, encryptedEmail, apiUrl, status, message, otpCode;
    public EditText emailField;

    /**
     * Back always returns to the login screen and finishes this one.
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
        setContentView(R.layout.activity_lupa_kata_sandi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Needs Lollipop, where setStatusBarColor was added.
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        apiUrl = BuildConfig.api_url_apps + BuildConfig.url_lupasandi;
        encryptedKey = MCrypt.encrypt(BuildConfig.page);

        findViewById(R.id.bckLupa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        emailField = findViewById(R.id.edtnama);
        findViewById(R.id.butLanjut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isEmpty(emailField)) {
                    Toast.makeText(getBaseContext(), "Email Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                } else if (!(emailField.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9.-]+"))) {
                    Toast.makeText(getBaseContext(), "Email Tidak Valid", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the encrypted email is sent. The plain text is read from the field
                    // again after the reply to be saved.
                    encryptedEmail = MCrypt.encrypt(emailField.getText().toString());
                    new getdata().execute();
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<Void, Void, Void> {
        public ProgressDialog loader;

        @Override
        public void onPreExecute() {
            loader = new ProgressDialog(Lupa_Kata_Sandi.this);
            loader.setCancelable(false);
            loader.show();
            loader.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, loader.getWindow());
            loader.setContentView(R.layout.layout_loader);
        }

        @Override
        public Void doInBackground(Void... args) {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", encryptedKey));
            JSONParser parser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedEmail));
            JSONObject json = null;
            try {
                json = parser.makeHttpRequest(apiUrl, "POST", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Shown when no readable reply arrives; a reply's own message replaces it.
            message = "Koneksi ke server gagal !";
            // otpcode is required as well. If a reply has status "Ok" and a message but no
            // otpcode, status becomes "Error" and the dialog shows the server's message.
            try {
                status = json.getString("status");
                message = json.getString("message");
                otpCode = json.getString("otpcode");
            } catch (Exception e) {
                status = "Error";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            loader.dismiss();
            if (status.equals("Ok")) {
                // Saves the email as typed, not encrypted, along with the code the server
                // returned, for the OTP screen.
                SharedPrefUtils.setStringPreference(Lupa_Kata_Sandi.this, "EM", emailField.getText().toString());
                SharedPrefUtils.setStringPreference(Lupa_Kata_Sandi.this, "OTP", otpCode);
                startActivity(new Intent(Lupa_Kata_Sandi.this, OTP.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            } else {
                AlertDialog.Builder adb = new AlertDialog.Builder(Lupa_Kata_Sandi.this);
                adb.setIcon(R.mipmap.ic_launcher_round);
                // The dialog cannot be cancelled, so only OK closes it.
                adb.setCancelable(false);
                adb.setTitle(getResources().getString(R.string.app_name));
                adb.setMessage(message);
                adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the dialog leaves the email field as it is, so the user can
                        // correct it and try again.
                        dialog.cancel();
                    }
                });
                adb.show();
            }
        }
    }
}
