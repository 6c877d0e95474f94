/*
 * Activity base for the tutorial pages. Each subclass passes one string resource, and onCreate
 * fills the judul view from the caller's judul extra and the isi view from that resource. The
 * on-screen back button and the system back both go through onBackPressed, which starts Tutorial
 * again and finishes this page.
 */
package com.jaldalio.bait;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One tutorial page (Tutor1 to Tutor4): the "judul" extra Tutorial sends as its title, a picture
 * and the page's text. Back returns to Tutorial.
 */
public abstract class TutorPage extends AppCompatActivity {
    /**
     * String resource id, fixed per subclass and read once in onCreate.
     */
    private final int text;

    TutorPage(int text) {
        this.text = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor);
        ((TextView) findViewById(R.id.judul)).setText(getIntent().getStringExtra("judul"));
        ((TextView) findViewById(R.id.isi)).setText(text);
        findViewById(R.id.bckTutor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Tutorial.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
