package com.jaldalio.bait;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK finishes the activity it was built for (PlayVideo or Video).
 */
public class EmulatorExitListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public EmulatorExitListener(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
