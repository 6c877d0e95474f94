/*
 * Receives the result of the PiracyChecker that PlayVideo.showerrormessage starts. A passing check
 * leaves the points countdown running. A failed check and a checker error get the same teardown:
 * the activity's countdown is cancelled and dropped, the bullet and points layouts are hidden, and
 * a non-cancelable dialog appears whose OK button finishes the activity.
 */
package com.jaldalio.bait;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public class PiracyCallback extends PiracyCheckerCallback {
    public final PlayVideo activity;

    public PiracyCallback(PlayVideo activity) {
        super();
        this.activity=activity;
    }

    /**
     * Nothing to do; the countdown that leads to the points request keeps running.
     */
    @Override
    public void allow() {
        //do nothing
    }

    @Override
    public void doNotAllow(@NonNull PiracyCheckerError piracyCheckerError, @Nullable PirateApp pirateApp) {
        // Cancelling stops PointsCountDown before its onFinish, so no getdata4 points request is
        // sent; nulling then empties the shared slot.
        if (activity.countDownTimer!=null)
        {
            activity.countDownTimer.cancel();
        }
        activity.countDownTimer=null;
        activity.bulletLayout.setVisibility(View.GONE);
        activity.pointsLayout.setVisibility(View.GONE);
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Error Aplikasi");
        // Back or outside taps cannot dismiss the dialog, so OK, which finishes the activity, is
        // the only way out.
        builder.setCancelable(false);
        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.finish();
            }
        });
        builder.show();
    }

    @Override
    public void onError(@NonNull PiracyCheckerError piracyCheckerError) {
        // Same teardown as doNotAllow: a checker error is handled exactly like a failed check.
        if (activity.countDownTimer!=null)
        {
            activity.countDownTimer.cancel();
        }
        activity.countDownTimer=null;
        activity.bulletLayout.setVisibility(View.GONE);
        activity.pointsLayout.setVisibility(View.GONE);
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Error Aplikasi");
        builder.setCancelable(false);
        builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.finish();
            }
        });
        builder.show();
    }
}
