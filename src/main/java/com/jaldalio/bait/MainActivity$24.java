package com.jaldalio.bait;

import android.content.DialogInterface;

public class MainActivity$24 implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainActivity$24(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This closes the activity whichever button was pressed, since the button index is
        // ignored.
        this.activity.finish();
    }
}
