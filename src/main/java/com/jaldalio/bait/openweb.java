/*
 * Activity that loads the weblink extra into a WebView under a header set from the head extra. The
 * back button and system back both close it with the reverse slide.
 */
package com.jaldalio.bait;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the source page of an article or video (extra weblink) inside the app, titled with the
 * source name (extra head).
 */
public class openweb extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openweb);
        // Both values come from the same extras bundle; a missing head key gives null, which
        // leaves the header empty.
        Bundle bundle = getIntent().getExtras();
        TextView head = findViewById(R.id.headweb);
        head.setText(bundle.getString("head"));
        webView = findViewById(R.id.web);
        // Links on the page open in this screen too.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("weblink"));
        ImageButton backButton = findViewById(R.id.bckweb);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen, even after links were followed inside the page, because
        // the WebView's own history is not consulted.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
