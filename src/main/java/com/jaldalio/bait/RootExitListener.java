package com.jaldalio.bait;

import android.content.DialogInterface;

/**
 * OK closes the PlayVideo screen only.
 */
public class RootExitListener implements DialogInterface.OnClickListener {
    public final PlayVideo activity;

    public RootExitListener(PlayVideo activity) {

        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
