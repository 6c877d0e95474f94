/*
 * Confirms a password change with an OTP, then sends the change to the server. onCreate reads the
 * OTP and the old and new passwords from the launching intent, and builds the request key from
 * BuildConfig.page, IDMEMBER and SESSION. When the pin matches, the click handler joins a prefix
 * with both passwords, encrypts the string with MCrypt and starts getdata. getdata posts key and
 * data on a background thread and leaves status and message in fields. onPostExecute then reads
 * those fields and either opens Profil or shows a toast.
 */
package com.jaldalio.bait;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.goodiebag.pinview.Pinview;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OTPUbahPass extends AppCompatActivity {
    public int pinWidth, pinHeight, screenSizeTier;
    public Pinview pinView;
    public ImageButton backButton;
    public Button continueButton;
    public String encryptedPayload = null;
    public MCrypt cipher;
    /**
     * These fields are shared by the click handler, the background task and onPostExecute;
     * responseStatus and responseMessage are written off the UI thread and read after the task
     * ends.
     */
    public String prefix, memberId, oldPassword, newPassword, plainPayload, session, requestKey, requestUrl, page, otpCode, responseStatus, responseMessage;
    @Override
    public void onBackPressed() {
        startActivity(new Intent(OTPUbahPass.this, UbahPassword.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpubah_pass);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Same tiering as the other OTP screen: 720x1280 is tier 1, 1080x1920 tier 2, and anything
        // wider or taller tier 3.
        if (height <= 1400 && width <= 720) {
            screenSizeTier = 1;
        } else if (height <= 2200 && width <= 1080) {
            screenSizeTier = 2;
        } else {
            screenSizeTier = 3;
        };
        switch (screenSizeTier) {
            case 1:
                pinHeight = 70;
                pinWidth = 70;
                break;
            case 2:
                pinHeight = 110;
                pinWidth = 110;
                break;
            default:
                pinHeight = 140;
                pinWidth = 140;
        };
        pinView = findViewById(R.id.pinView);
        pinView.setPinHeight(pinHeight);
        pinView.setPinWidth(pinWidth);
        pinView.getValue();

        backButton = findViewById(R.id.bckOtp);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageButton view = (ImageButton) v;
                        view.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // falls through: releasing and cancelling both clear the pressed tint
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton view = (ImageButton) v;
                        view.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        // Fixed first segment of the plaintext payload, ahead of the two passwords.
        prefix = "nuhun";
        page = BuildConfig.page;
        requestUrl = BuildConfig.api_url_apps + BuildConfig.url_ubahpass;
        cipher = new MCrypt();
        memberId = SharedPrefUtils.getStringPreference(OTPUbahPass.this, "IDMEMBER");
        session = SharedPrefUtils.getStringPreference(OTPUbahPass.this, "SESSION");
        // Fields joined with "###". For example, page "p", member "42" and session "s" give
        // "p###42###s".
        requestKey = page + "###" + memberId + "###" + session;
        Bundle extras = getIntent().getExtras();
        // Without extras, otpCode stays null, so no entered pin can match and only the error toast
        // appears.
        if (extras != null){
            otpCode = extras.getString("otp");
            oldPassword = extras.getString("lama");
            newPassword = extras.getString("konfirm");
        }
        continueButton = findViewById(R.id.butLanjut);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinView.getValue().equals(otpCode)){
                    // For example, old "a1" and new "b2" give "nuhun###a1###b2". A password
                    // containing ### itself yields extra segments.
                    plainPayload = prefix + "###" + oldPassword + "###" +  newPassword;
                    encryptedPayload = cipher.encrypt(plainPayload);
                    // The payload is encrypted on the UI thread before the task starts, so the
                    // task only reads the finished string.
                    new OTPUbahPass.getdata().execute();
                }else {
                    Toast.makeText(OTPUbahPass.this, "Kode OTP Salah", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user stays blocked until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(OTPUbahPass.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            sendRequest();
            return null;
        }
        public String sendRequest() {

            // The request uses two form fields: "key" carries the plain joined key and "data"
            // carries the encrypted payload.
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", requestKey));
            params.add(new BasicNameValuePair("data", encryptedPayload));

            JSONObject jsonObject = null;

            try {
                // A JSONException is only logged, leaving jsonObject null for the next block.
                jsonObject = jsonParser.makeHttpRequest(requestUrl,"POST",params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The broad catch covers a null jsonObject as well as missing keys, mapping both to
            // status "Error" and a connection-failure message.
            try {
                responseStatus = jsonObject.getString("status");
                responseMessage = jsonObject.getString("message");
            } catch (Exception e) {
                responseStatus = "Error";
                responseMessage = "Koneksi ke server gagal !";
            }
            return null;
        }

        @Override
        public void onPostExecute(Object s) {
            // Dismissed before any navigation, so the dialog does not outlive the finished
            // activity.
            progressDialog.dismiss();
            super.onPostExecute(s);
            // Only "Ok" leads to Profil and only "Error" shows a toast. Any other status closes
            // the dialog and leaves the user on this screen with no message.
            if (responseStatus.equals("Ok")) {
                Intent intent = new Intent(OTPUbahPass.this, Profil.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            } else if (responseStatus.equals("Error")){
                Toast.makeText(OTPUbahPass.this, responseMessage, Toast.LENGTH_LONG).show();
            }
        }
    }
}
