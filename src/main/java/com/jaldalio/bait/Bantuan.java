/*
 * The help tab screen. A tap on the tutorial entry and every bottom-navigation choice go through
 * open, which starts the target, sets its animation and finishes this screen. The profile choice
 * reads the IS_LOGIN preference to pick between Profil and the login screen. Back never leaves
 * directly; it asks for confirmation first.
 */
package com.jaldalio.bait;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Help tab: the bottom navigation shared with the other main screens and an entry that opens
 * Tutorial. Like the other tabs, every screen it opens replaces it.
 */
public class Bantuan extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bantuan);
        findViewById(R.id.tutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(Tutorial.class, R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        BottomNavigationView navigation = findViewById(R.id.menuNav);
        // Marks the help item so the bar shows this tab as the current one.
        navigation.getMenu().findItem(R.id.bantuan).setChecked(true);
        navigation.setOnNavigationItemSelectedListener(this);
    }

    private void open(Class<?> screen, int enterAnim, int exitAnim) {
        startActivity(new Intent(Bantuan.this, screen));
        // overridePendingTransition has to follow startActivity for the animation to apply. finish
        // then drops this screen from the back stack.
        overridePendingTransition(enterAnim, exitAnim);
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Tapping the help item itself matches no case and opens nothing.
        switch (item.getItemId()) {
            case R.id.beranda:
                open(MainActivity.class, R.anim.no_slide, R.anim.no_slide);
                break;
            case R.id.kategori:
                open(Kategori.class, R.anim.no_slide, R.anim.no_slide);
                break;
            case R.id.video:
                open(Video.class, R.anim.no_slide, R.anim.no_slide);
                break;
            case R.id.profil:
                // A missing IS_LOGIN preference counts as false, so the login screen opens.
                if (SharedPrefUtils.getBooleanPreference(Bantuan.this, "IS_LOGIN", false))
                    open(Profil.class, R.anim.no_slide, R.anim.no_slide);
                else
                    open(Activity_LOgin.class, R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back asks before closing, as on the other tabs. NO only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(Bantuan.this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
        // A null listener means NO just dismisses the dialog.
        builder.setNegativeButton("NO", null);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }
}
