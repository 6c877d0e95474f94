package com.jaldalio.bait;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MainActivity$getdailyreward$2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainActivity$getdailyreward$2(MainActivity.getdailyreward getdailyreward, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog without any other action.
        this.dialog.cancel();
    }
}
