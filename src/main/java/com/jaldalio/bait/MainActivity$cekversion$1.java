package com.jaldalio.bait;

import android.view.View;

public class MainActivity$cekversion$1 implements View.OnClickListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$1(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onClick(View it) {
        // Closes the activity. Nothing else happens on this click.
        this.task.mainActivity.finish();
    }
}
