package com.jaldalio.bait;

import android.content.DialogInterface;

public class MainActivity$cekversion$11 implements DialogInterface.OnClickListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$11(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // closeactivity runs before finish, and the dialog is dismissed only after both.
        this.task.mainActivity.closeactivity();
        this.task.mainActivity.finish();
        dialog.dismiss();
    }
}
