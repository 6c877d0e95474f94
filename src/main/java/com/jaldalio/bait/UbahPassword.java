/*
 * Starts a password change. It checks the three password boxes, joins a prefix, the old password
 * and the confirmed new password with "###", and encrypts the result with MCrypt. It then posts
 * that payload in the background together with a key built from the page value, the stored member
 * id and the session. On "Ok" it passes the returned OTP code and both passwords to OTPUbahPass;
 * on "Error" it shows the message. The click handler and the background task share activity
 * fields: the click writes the payload, and the task writes status, message and otpCode for its
 * completion step to read.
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UbahPassword extends AppCompatActivity {
    /**
     * The payload fields are written on each tap. The status, message and otpCode fields are
     * written by fetchResponse on the background thread and read in onPostExecute.
     */
    public String dataPrefix ,page ,plainData ,encryptedData = null ,requestKey,apiUrl,status,message,memberId,session,otpCode;
    public ImageButton backButton;
    public Button registerButton;
    public EditText oldPasswordField,newPasswordField,confirmPasswordField;
    public MCrypt crypt;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubah_password);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        backButton = findViewById(R.id.bckeditProf2);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageButton press = (ImageButton)view;
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:{
                        press.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        press.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        press.getBackground().clearColorFilter();
                        press.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        press.getBackground().clearColorFilter();
                        press.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        oldPasswordField = findViewById(R.id.edtkataSandiL);
        newPasswordField = findViewById(R.id.edtkataSandi);
        confirmPasswordField = findViewById(R.id.edtKonkataSandi);
        // This fixed value is the first "###"-separated segment of the plaintext payload.
        dataPrefix = "nyuwun";
        page = BuildConfig.page;
        apiUrl = BuildConfig.api_url_apps + BuildConfig.url_ubahpass;
        crypt = new MCrypt();
        memberId = SharedPrefUtils.getStringPreference(UbahPassword.this, "IDMEMBER");
        session = SharedPrefUtils.getStringPreference(UbahPassword.this,"SESSION");
        // The key is computed once when the screen is created, from BuildConfig.page and the
        // stored IDMEMBER and SESSION. A session that changes while this screen stays open is not
        // picked up.
        requestKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);

        registerButton = findViewById(R.id.butDaftar);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first failing one shows its toast. A request is
                // sent only when all three boxes are filled and the confirmation equals the new
                // password. For example, old "a" and new and confirm "b" give the plaintext
                // "nyuwun###a###b".
                if (AppHelper.isEmpty(oldPasswordField)) Toast.makeText(UbahPassword.this, "Kata Sandi Lama Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
                else if (AppHelper.isEmpty(newPasswordField)) Toast.makeText(UbahPassword.this, "Kata Sandi Baru Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
                else if (AppHelper.isEmpty(confirmPasswordField)) Toast.makeText(UbahPassword.this,"Konfirmasi Kata Sandi Baru Tidak Boleh Kosong",Toast.LENGTH_LONG).show();
                else if (confirmPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
                            // The confirmation box supplies the new-password segment; it equals
                            // the new box at this point.
                            plainData = dataPrefix + "###" +oldPasswordField.getText().toString() + "###" +confirmPasswordField.getText().toString();
                            encryptedData = crypt.encrypt(plainData);
                            // A fresh task is created on each tap because an AsyncTask instance
                            // can run only once.
                            new getdata().execute();
                } else {
                    Toast.makeText(UbahPassword.this, "Kata Sandi Tidak Sama", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Only closes the screen, with no custom transition.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * An inner class, so it reads requestKey, encryptedData and apiUrl and writes the result
     * fields of the enclosing activity. It uses raw AsyncTask types, so results pass through those
     * fields rather than the return value.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(UbahPassword.this);
            // The dialog cannot be cancelled and covers the screen, so the user cannot back out or
            // tap send again while the request runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // After the dialog is shown, it is centred, its window background is made transparent,
            // and its content is replaced with layout_loader.
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT,progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        /**
         * Runs on the background thread. It posts the "key" and "data" parameters to apiUrl and
         * stores the outcome in status, message and otpCode.
         */
        public String fetchResponse() {
            // fetching the data
            JSONObject json = null;
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", requestKey));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(
                    params,
                    new BasicNameValuePair("data", encryptedData)
            );
            // A JSONException is only printed, which leaves json null for the reads below.
            try {
                json = jsonParser.makeHttpRequest(apiUrl, "POST", params);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // A failed parse leaves json null, and any missing key throws. Both cases land in the
            // catch and set status to "Error", even if "status" itself was read as "Ok". A refusal
            // from the server has no "otpcode" and lands there too, keeping the server's message
            // over the failure text set below.
            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");
                otpCode = json.getString("otpcode");
            } catch (Exception e) {
                status = "Error";
            }
            // Always returns null, because the caller reads the shared fields instead.
            return null;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return fetchResponse();
        }

        @Override
        public void onPostExecute(Object o) {
            // The dialog is dismissed before the outcome is checked, so it closes whatever the
            // result.
            progressDialog.dismiss();
            super.onPostExecute(o);
            // status is never null here, because fetchResponse sets it on both paths. A status
            // that is neither "Ok" nor "Error" leaves the screen unchanged with no message.
            if (status.equals("Ok")) {
                Intent ubahPass = new Intent(UbahPassword.this,OTPUbahPass.class);
                ubahPass.putExtra("otp",otpCode);
                // Both passwords travel to the next screen as plain extras, "lama" and "konfirm",
                // alongside the OTP code.
                ubahPass.putExtra("lama",oldPasswordField.getText().toString());
                ubahPass.putExtra("konfirm",confirmPasswordField.getText().toString());
                startActivity(ubahPass);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }else if (status.equals("Error")){
                Toast.makeText(UbahPassword.this,message,Toast.LENGTH_LONG).show();
            }

        }
    }
}
