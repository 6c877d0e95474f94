/*
 * Dialog button handler that cancels the clicked dialog; its constructor argument is ignored.
 */
package com.jaldalio.bait;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {


    public CancelListener(PlayVideo.getdata3 getdata3) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
