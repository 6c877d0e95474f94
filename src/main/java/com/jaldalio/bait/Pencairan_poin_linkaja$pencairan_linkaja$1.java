package com.jaldalio.bait;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler for the OK button of the withdrawal error dialog.
 */
public class Pencairan_poin_linkaja$pencairan_linkaja$1 implements View.OnClickListener {
    public final AlertDialog alertDialog;

    /**
     * The task argument isn't kept. Only the dialog is needed, so it can be dismissed.
     */
    public Pencairan_poin_linkaja$pencairan_linkaja$1(Pencairan_poin_linkaja.pencairan_linkaja pencairanlinkaja, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
