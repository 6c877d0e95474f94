/*
 * Shows a profile in five disabled text boxes, filled from the extras of the starting intent; the
 * back button or back key only closes the screen. The back button gets a pressed tint on touch in
 * the same way as the other screens in this package.
 */
package com.jaldalio.bait;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class UbahProf extends AppCompatActivity {
    public ImageButton backButton;
    /**
     * All five boxes are disabled below, so this screen only displays values and never edits them.
     */
    public EditText nameField,npwpField,usernameField,phoneField,referralField;
    public String name,npwp,email,country,address;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubah_prof);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        backButton = findViewById(R.id.bckUbahProf);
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
        nameField = findViewById(R.id.edtnama);
        npwpField = findViewById(R.id.edtnpwp);
        usernameField = findViewById(R.id.edtnamaPengguna);
        phoneField = findViewById(R.id.edtnoPonsel);
        referralField = findViewById(R.id.edtreferal);

        nameField.setEnabled(false);
        npwpField.setEnabled(false);
        usernameField.setEnabled(false);
        phoneField.setEnabled(false);
        referralField.setEnabled(false);

        // Without extras, the string fields stay null and setText(null) leaves the boxes empty.
        Bundle promt = getIntent().getExtras();
        if (promt != null ){
            name = promt.getString("nama");
            // npwp holds the "ponsel" extra, which phoneField displays below.
            npwp = promt.getString("ponsel");
            email = promt.getString("email");
            country = promt.getString("negara");
            address = promt.getString("alamat");
            promt.getString("myref");
        }

        nameField.setText(name);
        // Each value goes into the box of its label: edtnpwp is the email box, edtnamaPengguna the
        // country box and edtnoPonsel the phone box, as in Registrasi; edtreferal shows the address.
        npwpField.setText(email);
        usernameField.setText(country);
        phoneField.setText(npwp);
        referralField.setText(address);

    }

    /**
     * Only finishes, returning to whichever screen started this one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
