package com.jaldalio.bait;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MainActivity$getdailyreward$1 implements View.OnClickListener {
    public final MainActivity.getdailyreward rewardTask;
    public final AlertDialog dialog;

    public MainActivity$getdailyreward$1(MainActivity.getdailyreward getdailyreward, AlertDialog alertDialog) {
        this.rewardTask = getdailyreward;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // This overwrites the activity's shared url field. The paging handlers set url again
        // before each fetch.
        this.rewardTask.mainActivity.url = "https://play.google.com/store/apps/details?id=com.jaldalio.bait&hl=en_US";
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(this.rewardTask.mainActivity.url));
        int sdkInt = Build.VERSION.SDK_INT;
        // NO_HISTORY | MULTIPLE_TASK | NEW_DOCUMENT
        i.addFlags(1208483840);
        this.rewardTask.mainActivity.startActivity(i);
        // The dialog is cancelled only after the store page has been launched.
        this.dialog.cancel();
    }
}
