package com.jaldalio.bait;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public class MainActivity$23 extends PiracyCheckerCallback {
    public final MainActivity activity;

    public MainActivity$23(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void allow() {
        // versionname is set before cekversion starts, so it is already in place when the task
        // runs.
        this.activity.versionname = "1.2.4";
        this.activity.new cekversion().execute(new String[0]);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way to dismiss it, and OK closes the
     * activity.
     */
    @Override
    public void doNotAllow(@NonNull PiracyCheckerError error, @Nullable PirateApp app) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Error Aplikasi");
        builder.setCancelable(false);
        // This text is the same as in onError. Change both together.
        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity$23.this.activity.finish();
            }
        });
        builder.show();
    }

    /**
     * A checker error is handled exactly like a failed check, so the app never continues without a
     * positive result.
     */
    @Override
    public void onError(@NonNull PiracyCheckerError error) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Error Aplikasi");
        builder.setCancelable(false);
        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity$23.this.activity.finish();
            }
        });
        builder.show();
    }
}
