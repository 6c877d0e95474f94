package com.jaldalio.bait;

import android.view.View;

public class MainActivity$cekversion$4 implements View.OnClickListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$4(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onClick(View it) {
        // Reloads the screen by finishing this activity and starting it again with its own intent.
        this.task.mainActivity.finish();
        this.task.mainActivity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        this.task.mainActivity.startActivity(this.task.mainActivity.getIntent());
    }
}
