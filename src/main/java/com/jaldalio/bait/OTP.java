/*
 * Screen where the user enters the OTP in the forgotten-password flow. onCreate sizes the pin
 * boxes to one of three screen tiers, loads the expected code from the OTP preference, and wires
 * the back and continue buttons. Continue compares the typed pin with that stored code and opens
 * KataSandiBaru on a match, otherwise it shows a toast. Back, from the system key or the on-screen
 * button, returns to Lupa_Kata_Sandi.
 */
package com.jaldalio.bait;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.goodiebag.pinview.Pinview;

public class OTP extends AppCompatActivity {
    /**
     * screenSizeTier takes only the values 1, 2 or 3 and selects the pin box size in pixels.
     */
    public int pinWidth, pinHeight, screenSizeTier;
    public Pinview pinView;
    public ImageButton backButton;
    public Button continueButton;

    public String expectedOtp;

    @Override
    public void onBackPressed() {
        // Starts Lupa_Kata_Sandi explicitly and finishes, so back never falls through to whatever
        // was below this screen on the stack.
        startActivity(new Intent(OTP.this, Lupa_Kata_Sandi.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Both dimensions must fit for a lower tier. A 720x1280 screen is tier 1, a 1080x1920
        // screen is tier 2, a 1440x2560 screen is tier 3, and 800x1280 is tier 2 because its width
        // exceeds 720.
        if (height <= 1400 && width <= 720) {
            screenSizeTier = 1;
        } else if (height <= 2200 && width <= 1080){
            screenSizeTier = 2;
        } else {
            screenSizeTier = 3;
        };
        switch (screenSizeTier) {
            case 1:
                pinHeight = 70;
                pinWidth = 70;
                break ;
            case 2:
                pinHeight = 110;
                pinWidth = 110;
                break ;
            // Tier 3 takes the default branch.
            default:
                pinHeight = 140;
                pinWidth = 140;
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        pinView = findViewById(R.id.pinView);
        pinView.setPinHeight(pinHeight);
        pinView.setPinWidth(pinWidth);
        pinView.getValue();

        SharedPrefUtils.getStringPreference(OTP.this, "EM");
        SharedPrefUtils.getStringPreference(OTP.this, "HP");
        // Read once here, so a code saved after the screen opens is not seen until the activity is
        // recreated.
        expectedOtp = SharedPrefUtils.getStringPreference(OTP.this, "OTP");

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
                // Tints the background while pressed and clears the tint on release or cancel.
                // Returning false leaves the event unconsumed, so the click listener still fires.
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
        continueButton = (Button) findViewById(R.id.butLanjut);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.equals returns false for a null expectedOtp, so a missing stored code
                // never matches.
                if (pinView.getValue().equals(expectedOtp)) {
                    Intent intent = new Intent(OTP.this, KataSandiBaru.class);
                    startActivity(intent);
                    finish();
                }else {
                    Toast.makeText(OTP.this, "Kode OTP Salah", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
