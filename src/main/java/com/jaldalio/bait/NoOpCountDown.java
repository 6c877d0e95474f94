/*
 * Countdown with an empty tick and finish. getdata3 starts a 100 ms instance when the reported
 * views are not "0", which leaves countDownTimer holding an idle timer.
 */
package com.jaldalio.bait;

import android.os.Build;
import android.os.CountDownTimer;

import androidx.annotation.RequiresApi;

public class NoOpCountDown extends CountDownTimer {
    public NoOpCountDown(PlayVideo.getdata3 outerTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    @Override
    public void onTick(long millis) {}

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onFinish() {}
}
