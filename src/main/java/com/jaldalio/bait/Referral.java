/*
 * Shows the referral estimate and one list row per referred member, all built from intent extras
 * with no network call.
 */
package com.jaldalio.bait;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Referral list: each member who registered with this member's code, with their points (the lists
 * Profil passes as nama and poin), and the estimate Profil passes as estimasi.
 */
public class Referral extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        findViewById(R.id.bckReferral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both lists arrive as Serializable extras; points must have at least as many entries as
        // names, since rows pair them by index.
        ArrayList<String> names = (ArrayList<String>) getIntent().getSerializableExtra("nama");
        ArrayList<String> points = (ArrayList<String>) getIntent().getSerializableExtra("poin");
        ((TextView) findViewById(R.id.txtestimasi)).setText(getIntent().getStringExtra("estimasi") + " Poin");
        // Each row joins name and points, so a names entry A with a points entry 20 gives A : 20
        // Poin, shown as one line by simple_list_item_1.
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            rows.add(names.get(i) + " : " + points.get(i) + " Poin");
        }
        ((ListView) findViewById(R.id.listReferral)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
