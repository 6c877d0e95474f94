/*
 * Dialog OK handler for the session-error case: logs the user out through SharedPrefUtils with the
 * task's activity, then cancels the dialog.
 */
package com.jaldalio.bait;

import android.content.DialogInterface;

public class LogoutListener implements DialogInterface.OnClickListener {
    public final PlayVideo.getdata3 outerTask;

    public LogoutListener(PlayVideo.getdata3 outerTask) {
        this.outerTask=outerTask;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPrefUtils.LogOut(outerTask.activity);
        dialog.cancel();
    }
}
