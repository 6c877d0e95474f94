package com.jaldalio.bait;

import android.content.Intent;
import android.view.View;

public class MainActivity$cekversion$2 implements View.OnClickListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$2(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onClick(View it) {
        Intent cari = new Intent(this.task.mainActivity, Search.class);
        // overridePendingTransition must follow startActivity directly so the slide animation
        // applies to this launch.
        this.task.mainActivity.startActivity(cari);
        this.task.mainActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
