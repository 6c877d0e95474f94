package com.jaldalio.bait;

import android.content.Intent;
import android.view.View;

public class MainActivity$cekversion$5 implements View.OnClickListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$5(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onClick(View it) {
        // Logged-in users go to the notification screen and this activity stays open underneath.
        if (SharedPrefUtils.getBooleanPreference(this.task.mainActivity, "IS_LOGIN", false)) {
            SharedPrefUtils.setStringPreference(this.task.mainActivity, "KLIK", "Dari Main");
            Intent notif = new Intent(this.task.mainActivity, HalamanNotifikasi.class);
            this.task.mainActivity.startActivity(notif);
            this.task.mainActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }
        // Without a login, the same screen opens but this activity is finished, so back does not
        // return here.
        SharedPrefUtils.setStringPreference(this.task.mainActivity, "KLIK", "Dari Main");
        Intent notif2 = new Intent(this.task.mainActivity, HalamanNotifikasi.class);
        this.task.mainActivity.startActivity(notif2);
        this.task.mainActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        this.task.mainActivity.finish();
    }
}
